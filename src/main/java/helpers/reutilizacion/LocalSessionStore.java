/*
 * Keeps one set of database credentials between runs in a properties file in the user's home
 * directory. saveCredentials writes the name, the user and a CryptoUtil-encrypted password.
 * loadCredentials reads them back and decrypts the password, and clearCredentials deletes the
 * file.
 */
package helpers.reutilizacion;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class LocalSessionStore {

    private static final String FILE_PATH = System.getProperty("user.home") + "/.hostingpos_session.properties";

    /**
     * Overwrites any earlier file. A null argument makes Properties.setProperty throw
     * NullPointerException, which is not caught because only IOException is handled.
     */
    public static void saveCredentials(String dbName, String dbUser, String dbPass) {
        try {
            Properties props = new Properties();
            props.setProperty("dbName", dbName);
            props.setProperty("dbUser", dbUser);
            props.setProperty("dbPass", CryptoUtil.encrypt(dbPass));

            try (FileOutputStream out = new FileOutputStream(FILE_PATH)) {
                props.store(out, "Credenciales HostingPOS");
            }
            System.out.println("✅ Credenciales guardadas en " + FILE_PATH);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns {dbName, dbUser, dbPass} in that order. It returns null when the file is absent,
     * when any of the three keys is missing, or when reading or decrypting throws.
     */
    public static String[] loadCredentials() {
        File file = new File(FILE_PATH);
        if (!file.exists()) return null;

        try (FileInputStream in = new FileInputStream(file)) {
            Properties props = new Properties();
            props.load(in);

            String dbName = props.getProperty("dbName");
            String dbUser = props.getProperty("dbUser");
            String encPass = props.getProperty("dbPass");

            if (dbName != null && dbUser != null && encPass != null) {
                String dbPass = CryptoUtil.decrypt(encPass);
                return new String[]{dbName, dbUser, dbPass};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void clearCredentials() {
        File file = new File(FILE_PATH);
        if (file.exists()) file.delete();
    }
}
