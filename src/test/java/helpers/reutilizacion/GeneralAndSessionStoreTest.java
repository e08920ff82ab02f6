package helpers.reutilizacion;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/** Issue 2: the first commit's own rules that the build makes reachable. */
class GeneralAndSessionStoreTest {

    @Test
    void credentialsAreSavedEncryptedLoadedAndCleared() throws Exception {
        Path home = Files.createTempDirectory("home");
        String old = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        try {
            // FILE_PATH is read when the class loads, so load it in a fresh class loader under the temp home.
            ClassLoader cl = new java.net.URLClassLoader(new java.net.URL[]{
                LocalSessionStore.class.getProtectionDomain().getCodeSource().getLocation()}, null);
            Class<?> store = cl.loadClass("helpers.reutilizacion.LocalSessionStore");
            assertNull(store.getMethod("loadCredentials").invoke(null));
            store.getMethod("saveCredentials", String.class, String.class, String.class).invoke(null, "pos", "usr", "s3cr'et");
            String file = Files.readString(home.resolve(".hostingpos_session.properties"));
            assertFalse(file.contains("s3cr'et"), "the password is not stored in plain text");
            assertArrayEquals(new String[]{"pos", "usr", "s3cr'et"}, (String[]) store.getMethod("loadCredentials").invoke(null));
            store.getMethod("clearCredentials").invoke(null);
            assertNull(store.getMethod("loadCredentials").invoke(null));
        } finally {
            System.setProperty("user.home", old);
        }
    }

    @Test
    void insertSqlQuotesEscapesAndTurnsEmptyIntoNull() {
        assertEquals("INSERT INTO t (a,b,c) VALUES ('O''Br\\\\n',NULL,'5')",
                General.getSQLInsert("t", new Object[]{"a", "b", "c"}, new Object[]{"O'Br\\n", "", 5}));
        assertEquals("INSERT INTO t (a) VALUES (NULL)", General.getSQLInsert("t", new Object[]{"a"}, new Object[]{""}));
    }

    @Test
    void scannerCodesAreNormalised() {
        assertEquals("POS-12-AB", General.normalizarCodigoScanner("  pos'12__ab "));
        assertEquals("A-B-C", General.normalizarCodigoScanner("a/b\\c"));
        assertEquals("X1", General.normalizarCodigoScanner("x#1ñ"));
        assertEquals("", General.normalizarCodigoScanner(null));
    }
}
