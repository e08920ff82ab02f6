package config;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Administrador centralizado de conexiones usando Connection Pool (HikariCP).
 * SIEMPRE usar getConexion().
 */
public class DBManager {
    private static final Logger LOGGER = Logger.getLogger(DBManager.class.getName());
    private static volatile HikariDataSource dataSource;

    // Inicialización perezosa (Double-Checked Locking)
    private static HikariDataSource getDataSource() {
        // The check outside the lock skips synchronization once the pool exists; the check inside
        // stops two threads from both building it.
        if (dataSource == null) {
            synchronized (DBManager.class) {
                if (dataSource == null) {
                    try {
                        HikariConfig config = new HikariConfig();
                        
                        // Configuración base de conexión
                        String url = "jdbc:mysql://" + System.getProperty("db.host", "203.0.113.10") + ":3306/" + UserSession.getBaseDatos();
                        config.setJdbcUrl(url);
                        config.setUsername(UserSession.getDbUser());
                        config.setPassword(UserSession.getDbPass());
                        config.setDriverClassName("com.mysql.cj.jdbc.Driver");
                        
                        // Optimizaciones para alta velocidad
                        config.addDataSourceProperty("cachePrepStmts", "true");
                        config.addDataSourceProperty("prepStmtCacheSize", "250");
                        config.addDataSourceProperty("prepStmtCacheSqlLimit", "2048");
                        config.addDataSourceProperty("useServerPrepStmts", "true");
                        config.addDataSourceProperty("sslMode", "REQUIRED");
                        config.addDataSourceProperty("serverTimezone", "UTC");
                        // The code writes '' into date and id columns and reads such rows back.
                        config.addDataSourceProperty("jdbcCompliantTruncation", "false");
                        config.addDataSourceProperty("zeroDateTimeBehavior", "CONVERT_TO_NULL");
                        
                        // Optimizaciones para estabilidad remota
                        config.setMaximumPoolSize(10); // Máximo 10 conexiones simultáneas
                        config.setMinimumIdle(2);
                        config.setIdleTimeout(30000);
                        config.setConnectionTimeout(30000);
                        config.setMaxLifetime(1800000); // 30 minutos

                        // An exception here leaves dataSource null, so the next call tries the
                        // whole setup again.
                        dataSource = new HikariDataSource(config);
                    } catch (Exception e) {
                        LOGGER.log(Level.SEVERE, "Error al configurar el Pool de Conexiones", e);
                        // The original exception is logged but not attached as the cause, so a
                        // caller's stack trace ends here.
                        throw new RuntimeException("No se pudo inicializar el pool de conexiones.");
                    }
                }
            }
        }
        return dataSource;
    }

    /**
     * Obtiene una conexión del pool. 
     * ADVERTENCIA: ¡SIEMPRE usa try-with-resources para cerrar la conexión y devolverla al pool!
     * Ej: try (Connection con = DBManager.getConexion()) { ... }
     */
    public static Connection getConexion() throws SQLException {
        return getDataSource().getConnection();
    }

    /**
     * Cierra todas las conexiones vivas del pool al cerrar la aplicación.
     */
    public static void shutdown() {
        if (dataSource != null) {
            dataSource.close();
            dataSource = null;
        }
    }
}
