/*
 * Drives the purchase screens by reflection. Text fields are filled by name and private event
 * handlers are invoked directly, while alertas gathers the messages each one shows. A shared
 * helper builds a purchase of two fresh products from a new supplier. The tests save, edit, open,
 * download and disable it, checking stock, kardex lines and the pdf table through the controllers
 * and models. Other tests cover disabling a purchase with no lines, the cash grid, saving with no
 * supplier chosen, and a file too large for one statement.
 */
package views.kardex;

import static org.junit.jupiter.api.Assertions.*;

import static views.PruebaPantallas.alertas;
import static views.PruebaPantallas.campo;
import static views.PruebaPantallas.ventana;

import controllers.KardexController;
import controllers.PdfController;
import controllers.ProductosController;
import controllers.ProveedoresController;
import helpers.reutilizacion.APCombo;
import helpers.reutilizacion.General;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import models.KardexModel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import views.PruebaPantallas;

/** Issue 9: a purchase of two products with its PDF, driven through the purchase screens as a user would. */
class ComprasTest {

    /**
     * One controller serves each test's listing, editing, viewing and status calls.
     */
    private final PdfController pdfCL = new PdfController();

    @BeforeAll
    static void sesion() {
        PruebaPantallas.sesion();
    }

    /**
     * The named component must be a JTextField; any other type fails with ClassCastException.
     */
    private static void texto(Object o, String nombre, String valor) throws Exception {
        ((JTextField) campo(o, nombre)).setText(valor);
    }

    /** Runs an event handler or the action of the screen (handlers ignore their event); returns the alerts it shows. */
    private static List<String> accion(Object o, String metodo) throws Exception {
        // The first declared method with that name is used; findFirst().get() throws if there is
        // none.
        Method m = Arrays.stream(o.getClass().getDeclaredMethods()).filter(x -> x.getName().equals(metodo)).findFirst().get();
        m.setAccessible(true);
        return alertas(() -> {
            try {
                // An array of nulls, one per parameter, so a handler receives a null event.
                m.invoke(o, new Object[m.getParameterCount()]);
            } catch (ReflectiveOperationException e) {
                // Unwraps the handler's own exception so the test failure shows it rather than the
                // reflection wrapper.
                throw new IllegalStateException(e.getCause());
            }
        });
    }

    /** A new supplier and two products (stock 12 and 3) picked into the purchase form: 5 at 2000 and 7 at 1500. */
    private formInsertInventario compraConDosProductos(String t, Path pdf) throws Exception {
        // The supplier's name is "Proveedor" plus t and its RUC is "RUC" plus t; the combo is
        // later matched on both.
        assertTrue(new ProveedoresController().newProveedor(new Object[]{null, "Prov", "Kdx", null, "300", "p@kdx.co", 1, "RUC" + t, "Proveedor " + t, 1, General.getNow()}));
        ProductosController prod = new ProductosController();
        // Stock 12 for Arroz and 3 for Azucar.
        assertTrue(prod.newP(null, "KDXA" + t, "Arroz " + t, null, 12, 1000, "0", "kdx", 1, 1, General.getNow(), null));
        assertTrue(prod.newP(null, "KDXB" + t, "Azucar " + t, null, 3, 1000, "0", "kdx", 1, 1, General.getNow(), null));
        formInsertInventario f = new formInsertInventario(new principal());
        for (String[] l : new String[][]{{"KDXA" + t, "5", "2000"}, {"KDXB" + t, "7", "1500"}}) {
            // For each line: search by code, select the first result, load it with the click
            // handler, enter quantity and price, then add it.
            texto(f, "txtBuscarProducto", l[0]);
            accion(f, "txtBuscarProductoKeyReleased");
            ((JTable) campo(f, "tabla")).setRowSelectionInterval(0, 0);
            accion(f, "tablaMouseClicked");
            texto(f, "cantidad", l[1]);
            texto(f, "precioP", l[2]);
            accion(f, "rSButtonIconUno1ActionPerformed");
        }
        JComboBox<?> cbx = (JComboBox<?>) campo(f, "cbxProveedorPro");
        for (int i = 0; i < cbx.getItemCount(); i++) {
            // The combo key joins the name and the RUC with a space.
            if (((APCombo) cbx.getItemAt(i)).getKey().equals("Proveedor " + t + " RUC" + t)) {
                cbx.setSelectedIndex(i);
            }
        }
        texto(f, "nombrePdf", "Factura " + t);
        // The private path is set directly so the save reads this file.
        Field ruta = formInsertInventario.class.getDeclaredField("ruta_archivo");
        ruta.setAccessible(true);
        ruta.set(f, pdf.toString());
        return f;
    }

    @Test
    void purchaseRaisesStockIsListedOpenedEditedAndDisabled(@TempDir Path home) throws Exception {
        String t = "a" + System.nanoTime();
        // The header plus t makes the content unique; it is later compared byte for byte with the
        // downloaded copy.
        Path pdf = Files.write(home.resolve("factura.pdf"), ("%PDF-1.4 " + t).getBytes());
        assertEquals(List.of("Registro Realizado con éxito"), accion(compraConDosProductos(t, pdf), "btnRegistrarActionPerformed"));

        JTable compras = new JTable(new DefaultTableModel(0, 8));
        // Status "1" lists active purchases, and exactly one matches this run's name.
        pdfCL.listarPdf(compras, "1", "Factura " + t);
        assertEquals(1, compras.getRowCount());
        String id = compras.getValueAt(0, 0).toString();

        // Each line keeps the quantity received, and the product's stock rose by it.
        JTable lineas = new JTable(new DefaultTableModel(0, 8));
        new KardexController().listarKardex(lineas, id, "");
        assertEquals(2, lineas.getRowCount());
        for (int i = 0; i < 2; i++) {
            boolean arroz = lineas.getValueAt(i, 2).equals("KDXA" + t);
            assertEquals(arroz ? "5" : "7", lineas.getValueAt(i, 5).toString());
            // Column 4 holds the stock after the entry: 12 + 5 = 17 and 3 + 7 = 10.
            assertEquals(arroz ? "17" : "10", lineas.getValueAt(i, 4).toString());
        }
        ResultSet rs = new KardexModel().getKardex(id, "");
        assertTrue(rs.next());
        assertEquals("Factura " + t, rs.getString("nombrepdf"));

        // Edited without a new file: the stored PDF stays.
        pdfCL.showEditinfo(id);
        // ventana picks up the edit window that showEditinfo opened.
        formUpdateInventario edicion = ventana(formUpdateInventario.class);
        texto(edicion, "serie", "000123");
        texto(edicion, "nombrePdf", "Editada " + t);
        assertEquals(List.of("Registro Actualizado con éxito"), accion(edicion, "accion"));

        String userHome = System.getProperty("user.home");
        // user.home points at the temp dir so the download goes under it; the finally block
        // restores the old value.
        System.setProperty("user.home", home.toString());
        try {
            pdfCL.viewinfo(id);
            infoInventario info = ventana(infoInventario.class);
            // Written out to Downloads (made here) even where no viewer opens it, and the screen goes on.
            accion(info, "btnPdfActionPerformed");
            assertArrayEquals(Files.readAllBytes(pdf), Files.readAllBytes(home.resolve("Downloads/factura.pdf")));
            assertEquals(List.of("Compra Inhabilitada con Exito"), accion(info, "accion"));
        } finally {
            System.setProperty("user.home", userHome);
        }
        // Status "0" together with the edited name finds the row, showing that both the rename and
        // the disable took effect.
        pdfCL.listarPdf(compras, "0", "Editada " + t);
        assertEquals(1, compras.getRowCount());
    }

    @Test
    void disablingAPurchaseWithoutLinesReportsTheFailure() throws Exception {
        // A pdf row with no kardex lines, and 0 for both supplier and store.
        int pdf = PruebaPantallas.ejecutar("INSERT INTO pdf (proveedorid, almacenid, seriepdf, nombrepdf, estatus) VALUES (0, 0, '000001', ?, 1)", "Sin lineas");
        try {
            assertFalse(pdfCL.updateEstatus(pdf, "1"), "no row changes, so no success");
            // The status is still 1 after the failed update.
            assertEquals(1, PruebaPantallas.ejecutar("SELECT estatus FROM pdf WHERE id=?", pdf));
        } finally {
            PruebaPantallas.ejecutar("DELETE FROM pdf WHERE id=?", pdf);
        }
    }

    @Test
    void theCashGridShowsTheRowItIsGiven() {
        JTable grid = new JTable(new DefaultTableModel(0, 9));
        pdfCL.listarCajas(grid, "7", 1, "C1", "Uno", 1000, 2, 2000, "5");
        assertEquals(1, grid.getRowCount());
        // Column 3 shows the code argument "C1".
        assertEquals("C1", grid.getValueAt(0, 3));
    }

    @Test
    void savingWithoutAChosenSupplierShowsItsAlertAndSavesNothing(@TempDir Path home) throws Exception {
        String t = "b" + System.nanoTime();
        formInsertInventario f = compraConDosProductos(t, Files.write(home.resolve("f.pdf"), new byte[]{1}));
        // Text typed into the supplier box that names no supplier
        ((JComboBox<?>) campo(f, "cbxProveedorPro")).setSelectedItem("Proveedor que no existe");
        // The typed text is not an APCombo, so no alert shows; only the label turns bg_danger.
        assertEquals(List.of(), accion(f, "btnRegistrarActionPerformed"));
        JLabel aviso = (JLabel) campo(f, "lblErrorProveedor");
        assertEquals(" Este Campo es requerido", aviso.getText());
        assertEquals(General.bg_danger, aviso.getForeground());
        JTable compras = new JTable(new DefaultTableModel(0, 8));
        // With an empty status filter, still no purchase carries this run's name.
        pdfCL.listarPdf(compras, "", "Factura " + t);
        assertEquals(0, compras.getRowCount());
    }

    @Test
    void aPurchaseTheDatabaseRefusesShowsTheErrorAndRaisesNoStock(@TempDir Path home) throws Exception {
        String t = "c" + System.nanoTime();
        // A scanned invoice larger than the server takes in one statement.
        Path pdf = Files.write(home.resolve("grande.pdf"), new byte[PruebaPantallas.ejecutar("SELECT @@max_allowed_packet") + 1]);
        assertEquals(List.of("No se pudo completar la solicitud"), accion(compraConDosProductos(t, pdf), "btnRegistrarActionPerformed"));
        // Arroz keeps its starting 12 and has no kardex rows, so the failed save left neither
        // partial stock nor lines.
        assertEquals(12, PruebaPantallas.ejecutar("SELECT stockactual FROM productos WHERE codigounicoproducto=?", "KDXA" + t));
        assertEquals(0, PruebaPantallas.ejecutar("SELECT COUNT(*) FROM kardex K JOIN productos P ON P.id=K.productoid WHERE P.codigounicoproducto=?", "KDXA" + t));
    }
}
