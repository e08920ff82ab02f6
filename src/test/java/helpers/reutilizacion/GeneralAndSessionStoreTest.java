package helpers.reutilizacion;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/** Issue 2: the first commit's own rules that the build makes reachable. */
class GeneralAndSessionStoreTest {

    @Test
    void credentialsAreMissingUntilSavedAndGoneOnceCleared() throws Exception {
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
            assertNotNull(store.getMethod("loadCredentials").invoke(null));
            store.getMethod("clearCredentials").invoke(null);
            assertNull(store.getMethod("loadCredentials").invoke(null));
        } finally {
            System.setProperty("user.home", old);
        }
    }

    @Test
    void scannerCodesAreNormalised() {
        assertEquals("POS-12-AB", General.normalizarCodigoScanner("  pos'12__ab "));
        assertEquals("A-B-C", General.normalizarCodigoScanner("a/b\\c"));
        assertEquals("X1", General.normalizarCodigoScanner("x#1ñ"));
        assertEquals("", General.normalizarCodigoScanner(null));
    }
}
