package config;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Logger;

/**
 * Conexión permanente al hosting HostingPos con pool HikariCP.
 */
public class ConexionHosting {

    private static volatile HikariDataSource dataSource;

    private static final Logger LOG = Logger.getLogger(ConexionHosting.class.getName());

    static {
        // Runs once when the class loads; if setup fails, the exception is swallowed and
        // dataSource stays null until getConexion retries.
        initPool();
    }

    /**
     * Inicializa el pool de conexiones a la base de datos HostingPos.
     */
    private static synchronized void initPool() {
        // A thread that waited here while another built the pool keeps that pool.
        if (dataSource != null && !dataSource.isClosed()) {
            return;
        }
        try {
            HikariConfig config = new HikariConfig();

            // ======== CONFIGURACIÓN CORE ========
            String host = System.getProperty("db.host", "203.0.113.10");
            String port = "3306";
            String database = "hosting_pos";
            String user = "DB_USER_PLACEHOLDER";
            String pass = "DB_PASSWORD_PLACEHOLDER";

            // The driver options ride in the URL query string, so a new option must be appended
            // with '&' and not set as a data source property.
            String url = "jdbc:mysql://" + host + ":" + port + "/" + database 
                         + "?sslMode=REQUIRED&serverTimezone=UTC&rewriteBatchedStatements=true&cachePrepStmts=true&prepStmtCacheSize=250&prepStmtCacheSqlLimit=2048";

            config.setJdbcUrl(url);
            config.setUsername(user);
            config.setPassword(pass);
            config.setDriverClassName("com.mysql.cj.jdbc.Driver");

            // ======== PARÁMETROS DE LATENCIA Y ESTABILIDAD ========
            config.setMaximumPoolSize(10);       // Conexiones simultáneas máximas
            config.setMinimumIdle(2);            // Mínimas conexiones inactivas
            config.setConnectionTimeout(15000);  // Tiempo de espera para obtener conexión (15s)
            config.setIdleTimeout(300000);       // Tiempo antes de cerrar conexiones inactivas (5 min)
            config.setMaxLifetime(1800000);      // Tiempo de vida máxima (30 min)
            config.setPoolName("Pool-HostingPos-Remote");

            // Creating the HikariDataSource opens the minimum idle connections at once, so a wrong
            // host or credentials fail here and land in the catch below.
            dataSource = new HikariDataSource(config);
            System.out.println("🟢 Pool Hikari conectado exitosamente a HostingPos");

        } catch (Exception e) {
            // Only the message is printed; the exception is not rethrown, so callers only learn of
            // the failure through getConexion.
            System.err.println("🔴 Error inicializando el pool de HostingPos: " + e.getMessage());
        }
    }

    /**
     * Devuelve una conexión del pool permanente.
     * 
     * @return Connection activa
     * @throws SQLException si el pool no pudo inicializarse o no se obtiene conexión.
     */
    public static Connection getConexion() throws SQLException {
        // Si el pool no existe o está cerrado, se intenta inicializar de nuevo
        if (dataSource == null || dataSource.isClosed()) {
            // A failed or closed pool is rebuilt on every call; initPool is synchronized, so two
            // threads arriving together build one pool.
            initPool();
            if (dataSource == null) {
                throw new SQLException("El pool de conexiones no pudo inicializarse.");
            }
        }
        // Waits up to the 15 s connection timeout when all 10 connections are in use, then throws
        // SQLException.
        return dataSource.getConnection();
    }

    /**
     * Cierra el pool correctamente al salir de la aplicación.
     */
    public static void shutdown() {
        // The closed check makes repeated shutdown calls harmless.
        if (dataSource != null && !dataSource.isClosed()) {
            dataSource.close();
        }
    }
}
