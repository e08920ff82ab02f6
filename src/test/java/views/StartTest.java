/*
 * Walks the start-up path under a temporary user.home. The server form saves the credentials file,
 * which closes it and opens the login. A second start goes straight to a new login, and logging in
 * replaces the Menu singleton. A photo chooser is dismissed by a timer while the Menu still
 * paints. Cambiar servidor refuses a database that does not exist and then saves a valid one. The
 * finally block restores user.home and disposes every window.
 */
package views;

import static org.junit.jupiter.api.Assertions.*;

import controllers.LoginController;
import controllers.UsuariosController;
import helpers.reutilizacion.General;
import helpers.reutilizacion.LocalSessionStore;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/** Issue 4: first start (server form, saved credentials), the next start, the login and the Menu. */
class StartTest {

    @Test
    void serverFormSavesTheCredentialsThenTheStartGoesToTheLoginAndTheLoginOpensTheMenu() throws Exception {
        // A temporary home keeps the stored credentials of this run away from the real user's
        // file.
        Path home = Files.createTempDirectory("home");
        String old = System.getProperty("user.home");
        // LocalSessionStore reads user.home when it loads, which is first done below.
        System.setProperty("user.home", home.toString());
        try {
            // Swing work runs on the event thread, and invokeAndWait lets the asserts follow only
            // after it is done.
            SwingUtilities.invokeAndWait(() -> new LoginController().showLoginServer());
            LoginServer server = LoginController.principalLOGServer;
            SwingUtilities.invokeAndWait(() -> {
                server.txtBaseDatos.setText("pos");
                server.txtUsuario.setText("pos");
                server.txtPassword.setText("pos");
                server.btnAceptar.doClick();
            });
            assertTrue(Files.exists(home.resolve(".hostingpos_session.properties")));
            assertArrayEquals(new String[]{"pos", "pos", "pos"}, LocalSessionStore.loadCredentials());
            assertFalse(server.isDisplayable(), "the server form closes");
            Login primero = LoginController.principalLOG;
            assertTrue(primero.isShowing());

            // The next start finds the credentials and goes straight to the login.
            Login.main(new String[0]);
            // An empty task queued after main's work makes the test wait until that work has run.
            SwingUtilities.invokeAndWait(() -> { });
            Login login = LoginController.principalLOG;
            assertNotSame(primero, login);
            // The second start reuses no new server form, since credentials were found.
            assertSame(server, LoginController.principalLOGServer);

            // Keeping the old instance shows that logging in builds a new Menu.
            Menu antes = Menu.getInstancia();
            SwingUtilities.invokeAndWait(() -> {
                login.txtUsuario.setText("admin");
                login.txtPassword.setText("admin");
                login.btnIngresar.doClick();
            });
            assertNotSame(antes, Menu.getInstancia());
            assertTrue(Menu.getInstancia().isShowing());
            assertFalse(login.isDisplayable(), "the login closes");
            assertEquals("admin", UsuariosController.sesion.getValue("usuario"));

            // A file chooser switches the look and feel; the Menu and its Inicio tabs still draw.
            javax.swing.Timer cierra = new javax.swing.Timer(200, e -> {
                for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) w.dispose();
            });
            cierra.start();
            SwingUtilities.invokeAndWait(() -> {
                // A chooser closed without a choice gives no photo.
                assertNull(General.getFoto());
                Menu m = Menu.getInstancia();
                // Painting into an off-screen image checks that the Menu still draws after the
                // look and feel changed.
                m.paint(new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
            });
            cierra.stop();

            // "Cambiar servidor" tries the database given next: one that doesn't exist is refused.
            SwingUtilities.invokeAndWait(() -> {
                new LoginController().showLogin();
                // The button is found by its text, and clicking it opens a fresh server form.
                PruebaPantallas.buscar(LoginController.principalLOG, JButton.class, b -> "Cambiar servidor".equals(b.getText())).doClick();
            });
            LoginServer otro = LoginController.principalLOGServer;
            otro.txtBaseDatos.setText("noexiste");
            otro.txtUsuario.setText("pos");
            otro.txtPassword.setText("pos");
            // A single connection alert is expected, and the form stays open for another try.
            assertEquals(List.of("No se pudo conectar con el servidor"), PruebaPantallas.alertas(otro.btnAceptar::doClick));
            assertTrue(otro.isDisplayable());
            // At this point no credentials are stored.
            assertNull(LocalSessionStore.loadCredentials());
            otro.txtBaseDatos.setText("pos");
            // With a valid database no alert opens and the three credentials are saved again.
            assertEquals(List.of(), PruebaPantallas.alertas(otro.btnAceptar::doClick));
            assertArrayEquals(new String[]{"pos", "pos", "pos"}, LocalSessionStore.loadCredentials());
        } finally {
            // user.home is restored even when an assertion fails, and the windows are then
            // disposed on the event thread.
            System.setProperty("user.home", old);
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) w.dispose();
            });
        }
    }
}
