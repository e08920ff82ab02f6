/*
 * Runs the sales dashboard against the database and a local SMTP listener that stores each
 * received mail as a file. It seeds a category, a product with stock 20, two customers and a
 * disabled seller. The main customer gets two pending sales of 2 units each and the other customer
 * one sale of 1 unit. The test then drives the panel's combos, discount table and buttons. Mails
 * are checked by reading the listener's folder, stock and batch rows by SQL, and the range report
 * through the PDF written under a temporary home. The finally block restores the mail account,
 * user.home and the socket, then deletes the seeded rows, children first.
 */
package views.inicio;

import static org.junit.jupiter.api.Assertions.*;
import static views.PruebaPantallas.alertas;
import static views.PruebaPantallas.ejecutar;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.toedter.calendar.JDateChooser;
import config.UserSession;
import controllers.CorreosController;
import helpers.reutilizacion.APCombo;
import helpers.reutilizacion.Alert;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;
import java.awt.Window;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.Test;
import smtp.ServidorSmtp;

/**
 * Issue 12: a customer's pending sales are mailed ("¿Para Confirmar?", stock untouched), then
 * confirmed as one batch with a category discount (stock down once); a disabled seller and a
 * missing customer confirm nothing. Issue 25: typed text in the combos counts as no choice, a
 * customer whose cedula starts with another's stays out of that one's report and stock, and an
 * invalid discount neither mails nor confirms.
 */
class TabIndicadoresVentasTest {

    /**
     * Up to nine digits of nanoTime go into the codes, cédulas, phones and addresses, so rows from
     * earlier runs are unlikely to clash.
     */
    private final String s = String.valueOf(System.nanoTime() % 1000000000L);
    private tabIndicadoresVentas panel;

    @Test
    @SuppressWarnings("unchecked")
    void pendingSalesAreMailedThenConfirmedAsOneBatch() throws Exception {
        UserSession.setSession("admin", "pos", "pos", "pos");
        // A fresh temporary home holds both the Desktop the range report is written to and the
        // correos folder the listener fills.
        File home = Files.createTempDirectory("dash-home").toFile(), correos = new File(home, "correos");
        // The old user.home is kept so the finally block can put it back.
        String homeAntes = System.getProperty("user.home");
        System.setProperty("user.home", home.getPath());
        // Port 0 lets the system pick a free port, bound to loopback only; smtp.server then
        // carries that host and port.
        ServerSocket smtp = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("smtp.server", "127.0.0.1:" + smtp.getLocalPort());
        // The listener runs on a daemon thread, so it cannot keep the JVM alive after the test.
        hilo(() -> ServidorSmtp.atender(smtp, correos));
        // The configured mail account, kept so the finally block can restore it after the test
        // account replaces it.
        RSObjectArray cuenta = new CorreosController().listarCorreo();
        int[] ventas = new int[3];
        int cat = ejecutar("INSERT INTO productoscategoria (categoria, estatus) VALUES (?, 1)", "Cat" + s);
        int prod = ejecutar("INSERT INTO productos (codigounicoproducto, nombre, categoriaid, stockactual, precio) VALUES (?, 'Prod', ?, 20, 1000)", "P" + s, cat);
        int cli = ejecutar("INSERT INTO clientes (nombre, apellido1, cedula, telefono, correo) VALUES ('Cli', 'Prueba', ?, ?, ?)", "9" + s, s, "c" + s + "@example.com");
        // This cédula is the first customer's plus a trailing 1. A prefix match on cédula would
        // therefore pull this 1-unit sale into the first customer's report and stock.
        int otro = ejecutar("INSERT INTO clientes (nombre, apellido1, cedula, telefono) VALUES ('Otro', 'Prueba', ?, ?)", "9" + s + "1", s + "1");
        // estatus 0 keeps the seller disabled until the later UPDATE sets it to 1.
        int vendedor = ejecutar("INSERT INTO usuarios (nombre, apellido1, cedula, usuario, password, tipo, estatus) VALUES ('Ven', 'Dedor', ?, ?, 'x', 'Empleado', 0)", "8" + s, "v" + s);
        for (int i = 0; i < 2; i++) {
            // Two pending sales for the main customer, each of 2 units at 1000, so 2000 apiece.
            ventas[i] = ejecutar("INSERT INTO ventas (clientesid, estatusventasid, usuarioatiendeid, subtotal, monto, fecharegistro, fechamarcoporconfirmar) VALUES (?, 1, ?, 2000, 2000, '', NOW())", cli, vendedor);
            ejecutar("INSERT INTO detalleventas (ventaid, productoid, cantidad, precio, descripcion) VALUES (?, ?, 2, 1000, 'Prod')", ventas[i], prod);
        }
        ventas[2] = ejecutar("INSERT INTO ventas (clientesid, estatusventasid, usuarioatiendeid, subtotal, monto, fecharegistro, fechamarcoporconfirmar) VALUES (?, 1, ?, 1000, 1000, '', NOW())", otro, vendedor);
        ejecutar("INSERT INTO detalleventas (ventaid, productoid, cantidad, precio, descripcion) VALUES (?, ?, 1, 1000, 'Prod')", ventas[2], prod);
        RSObjectArray prueba = new RSObjectArray();
        // Both the saved account and the test account get an editor id and edit time, since each
        // is later passed to updateInfo.
        for (RSObjectArray c : new RSObjectArray[]{cuenta, prueba}) {
            c.add("usuarioeditoid", "1");
            c.add("fechaedito", General.getNow());
        }
        prueba.add("nombre", "tienda" + s + "@example.com");
        prueba.add("clave", "clave");
        // Replacing the account puts this run's suffix into the sender address, which the From
        // header check looks for.
        new CorreosController().updateInfo(prueba);
        try {
            panel = new tabIndicadoresVentas();
            AbstractButton porConfirmar = campo("btnPorConfimar");
            // With no customer chosen, the click shows no alert, only the required-field label,
            // and jButtonEnviar stays enabled.
            assertEquals(List.of(), alertas(porConfirmar::doClick));
            assertEquals(" Este Campo es requerido", this.<JLabel>campo("lblErrorCliente").getText());
            assertTrue(this.<AbstractButton>campo("jButtonEnviar").isEnabled(), "sin cliente no se envía nada");

            JComboBox<?> clientes = campo("cbxCliente"), categorias = campo("cbxCategoria");
            JTable descuentos = campo("tablaDetalle1");
            ((JComboBox<Object>) clientes).setSelectedItem("texto libre");
            // Free text in the combo is not an APCombo. The click must show nothing and leave
            // index 0 selected.
            assertEquals(List.of(), alertas(porConfirmar::doClick), "un texto que no es cliente es no elegir");
            assertEquals(0, clientes.getSelectedIndex());
            ((JComboBox<Object>) categorias).setSelectedItem("texto libre");
            this.<AbstractButton>campo("btnAgregarDescuento").doClick();
            // A free-text category adds no discount row.
            assertEquals(0, descuentos.getRowCount());

            for (int i = 0; i < clientes.getItemCount(); i++) {
                // Picks the customer by matching the APCombo value to the inserted id, not by
                // display text.
                if (((APCombo) clientes.getItemAt(i)).getValue().equals(String.valueOf(cli))) clientes.setSelectedIndex(i);
            }
            // conCorreo also waits for the alert raised from the mail thread, so both messages are
            // collected in order.
            assertEquals(List.of("Reporte Generado con éxito", "El reporte fue enviado correctamente al cliente"), conCorreo(porConfirmar::doClick));
            String correo = esperarCorreo(correos, 1);
            assertTrue(correo.contains("To: c" + s + "@example.com") && correo.contains("From: HostingPOS <tienda" + s + "@example.com>"));
            assertTrue(correo.contains("reporte_ventas_Por_Confirmar_"), "lleva el PDF");
            // Still 20, because the pending report leaves stock alone.
            assertEquals(20, ejecutar("SELECT stockactual FROM productos WHERE id=?", prod), "el reporte no toca el stock");

            for (int i = 0; i < categorias.getItemCount(); i++) {
                if (((APCombo) categorias.getItemAt(i)).getValue().equals(String.valueOf(cat))) categorias.setSelectedIndex(i);
            }
            // A valid 10 percent discount for the seeded category becomes the first table row.
            this.<JTextComponent>campo("txtDescuento").setText("10");
            this.<AbstractButton>campo("btnAgregarDescuento").doClick();
            this.<JTextComponent>campo("ceduAtiende").setText("8" + s);
            // Called directly on the panel with the disabled seller's cédula; it must alert and
            // leave both sales at estatusventasid 1.
            assertEquals(List.of("El Usuario esta innabilitado No Se prodra realizar la venta"), alertas(panel::enviarCorreoYconfirmarCompras));
            assertEquals(2, ejecutar("SELECT COUNT(*) FROM ventas WHERE estatusventasid=1 AND clientesid=?", cli), "un vendedor inhabilitado no confirma");

            ejecutar("UPDATE usuarios SET estatus=1 WHERE id=?", vendedor);
            // Index 1 picks another combo entry. Its "1o" discount lands in table row 2, while row
            // 1 keeps the valid 10.
            categorias.setSelectedIndex(1);
            this.<JTextComponent>campo("txtDescuento").setText("1o");
            this.<AbstractButton>campo("btnAgregarDescuento").doClick();
            assertEquals(List.of("El descuento en la fila 2 no es válido"), alertas(porConfirmar::doClick));
            assertTrue(this.<AbstractButton>campo("jButtonEnviar").isEnabled(), "un descuento inválido no se envía");
            // ceduAtiende is filled again before each direct call to the panel.
            this.<JTextComponent>campo("ceduAtiende").setText("8" + s);
            assertEquals(List.of("El descuento en la fila 2 no es válido"), alertas(panel::enviarCorreoYconfirmarCompras));
            assertEquals(2, ejecutar("SELECT COUNT(*) FROM ventas WHERE estatusventasid=1 AND clientesid=?", cli), "un descuento inválido no confirma");
            ((DefaultTableModel) descuentos.getModel()).removeRow(1);
            this.<JTextComponent>campo("ceduAtiende").setText("8" + s);
            assertEquals(List.of("Reporte Generado con éxito", "El reporte fue enviado correctamente al cliente"), conCorreo(panel::enviarCorreoYconfirmarCompras));
            assertTrue(esperarCorreo(correos, 2).contains("Ventas_Confrimadas_"));
            // Two sales of 2 units each give 20 - 4 = 16. The other customer's single unit would
            // make it 15 if that sale were confirmed too.
            assertEquals(16, ejecutar("SELECT stockactual FROM productos WHERE id=?", prod), "el stock baja una sola vez");
            // One batch row for the customer; ejecutar returns the single id it selects.
            int lote = ejecutar("SELECT id FROM lote_confirmacion WHERE clientesid=?", cli);
            // Both sales move to estatusventasid 2, linked to the seller and to the batch.
            assertEquals(2, ejecutar("SELECT COUNT(*) FROM ventas WHERE estatusventasid=2 AND usuariomarcovendidaid=? AND loteconfirmacionid=?", vendedor, lote));
            // 2000 + 2000 = 4000, less 10 percent of 4000, gives 3600.
            assertEquals(3600, ejecutar("SELECT montofinal FROM lote_confirmacion WHERE id=?", lote));
            // The detail row stores the 400 taken off, with the category name and porcentaje '10'.
            assertEquals(400, ejecutar("SELECT descuento FROM lote_confirmacion_detalle WHERE loteconfirmacionid=? AND categoria=? AND porcentaje='10'", lote, "Cat" + s));

            // Today's range: its counts and report button lie inside their panel; the button writes the report.
            this.<JDateChooser>campo("chooserDateDesde").setDate(new java.util.Date());
            this.<JDateChooser>campo("chooserDateHasta").setDate(new java.util.Date());
            // At least 2, because other sales dated today may already exist.
            assertTrue(Integer.parseInt(this.<JLabel>campo("atendidasTotalPorFecha").getText()) >= 2);
            // Packing inside a frame gives the components real bounds; before layout they are all
            // zero-sized.
            JFrame marco = new JFrame();
            marco.add(panel);
            marco.pack();
            for (String parte : new String[]{"atendidasTotalPorFecha", "BtnReporteRango"}) {
                JComponent c = campo(parte);
                // Each part's right edge must not pass the gradient panel's width.
                assertTrue(c.getX() + c.getWidth() <= this.<JComponent>campo("rSPanelMaterialGradient3").getWidth(), parte);
            }
            alertas(this.<AbstractButton>campo("BtnReporteRango")::doClick);
            // Read from the temporary home's Desktop, since user.home points there.
            PdfReader pdf = new PdfReader(new File(home, "Desktop/reporte_ventas_Por_Rango.pdf").getPath());
            assertTrue(PdfTextExtractor.getTextFromPage(pdf, 1).contains("Cli Prueba"));
        } finally {
            new CorreosController().updateInfo(cuenta);
            System.setProperty("user.home", homeAntes);
            smtp.close();
            // Deletes run children first: batch details, batches, sale lines, sales, then the
            // product, category, customers and seller. No row is removed while another still
            // points to it.
            for (Object[] b : new Object[][]{{"DELETE FROM lote_confirmacion_detalle WHERE loteconfirmacionid IN (SELECT id FROM lote_confirmacion WHERE clientesid=?)", cli},
                {"DELETE FROM lote_confirmacion WHERE clientesid=?", cli}, {"DELETE FROM detalleventas WHERE ventaid IN (?, ?, ?)", ventas[0], ventas[1], ventas[2]},
                {"DELETE FROM ventas WHERE clientesid IN (?, ?)", cli, otro}, {"DELETE FROM productos WHERE id=?", prod}, {"DELETE FROM productoscategoria WHERE id=?", cat},
                {"DELETE FROM clientes WHERE id IN (?, ?)", cli, otro}, {"DELETE FROM usuarios WHERE id=?", vendedor}}) {
                // The first element is the SQL; copyOfRange passes the rest as its parameters.
                ejecutar((String) b[0], Arrays.copyOfRange(b, 1, b.length));
            }
        }
    }

    /**
     * Lets the thread body throw checked exceptions, which Runnable cannot.
     */
    interface Tarea { void correr() throws Exception; }

    private static void hilo(Tarea t) {
        // Any exception, including one from the socket closing in the finally block, ends the
        // thread silently.
        Thread h = new Thread(() -> { try { t.correr(); } catch (Exception e) { } });
        h.setDaemon(true);
        h.start();
    }

    /** Runs the job, closing the alerts, until the mail thread's alert has shown and been closed; gives their messages. */
    private static List<String> conCorreo(Runnable trabajo) {
        return alertas(() -> {
            trabajo.run();
            try {
                // First waits up to 750 × 20 ms, or 15 seconds, for an Alert to show, then waits
                // until none is showing.
                for (int i = 0; i < 750 && !avisoAbierto(); i++) Thread.sleep(20);
                while (avisoAbierto()) Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
    }

    private static boolean avisoAbierto() {
        // Any Alert window still showing counts, whichever code opened it.
        for (Window w : Window.getWindows()) if (w instanceof Alert && w.isShowing()) return true;
        return false;
    }

    private <T> T campo(String nombre) throws Exception {
        return views.PruebaPantallas.campo(panel, nombre);
    }

    private static String esperarCorreo(File carpeta, int n) throws Exception {
        // Polls up to 150 times at 100 ms, about 15 seconds in all.
        for (int i = 0; i < 150; i++) {
            File[] f = carpeta.listFiles();
            if (f != null && f.length >= n) {
                // Sorting by path puts the files in name order, and index n - 1 is taken as the
                // n-th mail.
                java.util.Arrays.sort(f);
                // ISO-8859-1 maps every byte to a character, so reading never fails on raw mail
                // bytes.
                return Files.readString(f[n - 1].toPath(), java.nio.charset.StandardCharsets.ISO_8859_1);
            }
            Thread.sleep(100);
        }
        // fail throws; its generic return type only lets the method compile.
        return fail("no llegó el correo " + n);
    }
}
