/*
 * Keeps the logged-in user's name, database name and database credentials in static fields shared
 * by the whole program. DBManager reads these when it first builds its pool, so setSession must
 * run before the first DBManager.getConexion call.
 */
package config;

/**
 * Clase para guardar información de sesión del usuario logueado
 */
public class UserSession {
    private static String usuario;
    private static String baseDatos;
    private static String dbUser;
    private static String dbPass;

    public static void setSession(String usuario, String baseDatos, String dbUser, String dbPass) {
        UserSession.usuario = usuario;
        UserSession.baseDatos = baseDatos;
        UserSession.dbUser = dbUser;
        UserSession.dbPass = dbPass;
    }

    public static String getUsuario() {
        return usuario;
    }

    public static String getBaseDatos() {
        return baseDatos;
    }

    public static String getDbUser() {
        return dbUser;
    }

    public static String getDbPass() {
        return dbPass;
    }
}
