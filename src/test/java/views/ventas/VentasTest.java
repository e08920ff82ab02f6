/*
 * Drives sales from start to finish against the shared database. Sales are written through the
 * controllers, then checked in the info windows, the till form and the paged list, and by SQL on
 * stock, status and box totals. JUnit makes a new instance for each test, so marca, a nanoTime
 * string, tags the client, product, sellers and list filter of that one test, and cerrar removes
 * those rows afterwards. venta builds a two-line sale and porConfirmar opens its pending window;
 * the tests chain these with the helpers that read stock and box totals.
 */
package views.ventas;

import static org.junit.jupiter.api.Assertions.*;
import static views.PruebaPantallas.*;

import controllers.DetalleVentasController;
import controllers.ProductosController;
import controllers.UsuariosController;
import controllers.VentasController;
import helpers.reutilizacion.APCombo;
import helpers.reutilizacion.ActionsButtonsTable;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.util.EnumSet;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;
import models.CajasModel;
import models.VentasModel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import views.inicio.tabIndicadoresVentas;

/** Issue 10: sales as the till, the sales list and the info screens join the controllers. */
class VentasTest {

    /**
     * The paging state lives in this one controller: paginaFinal and the list calls after it must
     * use the same instance.
     */
    private final VentasController ventasCL = new VentasController();
    private final String marca = String.valueOf(System.nanoTime());
    /**
     * The id the test takes from ejecutar for the INSERT. Every sale refers to it and cleanup
     * deletes by it.
     */
    private int cliente;

    @BeforeEach
    void preparar() throws Exception {
        sesion();
        cliente = ejecutar("INSERT INTO clientes (nombre, apellido1, cedula, telefono) VALUES ('Cli', 'Prueba', ?, ?)", marca, marca);
    }

    /** The rows made here are removed, so they don't crowd the shared database's lists. */
    @AfterEach
    void cerrar() throws Exception {
        // Disposing every window means ventana in the next test cannot pick up a window left open
        // by this one.
        for (Window w : Window.getWindows()) w.dispose();
        // Sales are deleted together with their lines before the client they point to. The LEFT
        // JOIN also catches sales that have no lines.
        String[][] borrar = {{"DELETE V, D FROM ventas V LEFT JOIN detalleventas D ON D.ventaid = V.id WHERE V.clientesid = ?", "" + cliente},
            {"DELETE FROM clientes WHERE id = ?", "" + cliente}, {"DELETE FROM productos WHERE codigounicoproducto = ?", "VT" + marca},
            {"DELETE FROM usuarios WHERE apellido1 = ?", "V" + marca}};
        for (String[] b : borrar) ejecutar(b[0], b[1]);
    }

    private static int stock(int producto) throws Exception {
        return ejecutar("SELECT stockactual FROM productos WHERE id=?", producto);
    }

    private int producto() throws Exception {
        // Every product starts with stock 10 at a price of 25000, and the stock assertions count
        // from those numbers.
        return ejecutar("INSERT INTO productos (codigounicoproducto, nombre, stockactual, precio, garantia) VALUES (?, 'Producto prueba', 10, 25000, '3')", "VT" + marca);
    }

    /** A seller with the given estatus; gives the cédula. */
    private String vendedor(int estatus) throws Exception {
        // The estatus digit is appended to the user name and the cédula, so a test can make both a
        // disabled and an enabled seller. With marca "123", estatus 1 gives the cédula "1231".
        ejecutar("INSERT INTO usuarios (nombre, apellido1, usuario, cedula, tipo, estatus) VALUES ('Ven', ?, ?, ?, 'Empleado', ?)",
                "V" + marca, "v" + marca + estatus, marca + estatus, estatus);
        return marca + estatus;
    }

    /** The till's columns: cliente, estatus, atiende, subtotal, descuento, monto, metodo, obs, registro, fecha, fecha por confirmar. */
    private Integer venta(int estatus, Object producto) {
        // A pending sale (estatus 1) gets its date in the last column and leaves the sale date
        // empty; any other estatus does the reverse. The lines match the totals: 2 × 25000 + 1 ×
        // 10000 = 60000, less 6000 discount gives 54000.
        Integer id = ventasCL.newVenta(new Object[]{cliente, estatus, 1, 60000, 6000, 54000, "Efectivo Tarjeta", "", General.getUsuario(),
            estatus == 1 ? "" : General.getNow(), estatus == 1 ? General.getNow() : ""});
        DetalleVentasController detalle = new DetalleVentasController();
        assertTrue(detalle.newDetalle(new Object[]{id, producto, 2, 25000, "Producto prueba"}));
        // An empty product makes a quick-sale line that refers to no product.
        assertTrue(detalle.newDetalle(new Object[]{id, "", 1, 10000, "Cable suelto"}));
        return id;
    }

    /** The pending sale's window, with the sales list and the dashboard it refreshes. */
    private infoVentaConfirmar porConfirmar(Integer id) {
        // Both are built fresh on every call, before viewinfoConfirmar opens the window.
        new principal();
        new tabIndicadoresVentas();
        ventasCL.viewinfoConfirmar(id);
        return ventana(infoVentaConfirmar.class);
    }

    private static double totalCaja(int diaria) throws Exception {
        // Reads total_ventas from the first row of the daily box query; the result of next is not
        // checked.
        ResultSet rs = new CajasModel().getCajasDiariasIa("" + diaria, "", "");
        rs.next();
        return rs.getDouble("total_ventas");
    }

    private static AbstractButton boton(Window w, String texto) {
        // Matches on the exact button text, so a relabelled button is not found.
        return buscar(w, AbstractButton.class, b -> texto.equals(b.getText()));
    }

    @Test
    void paidSaleIsShownWithItsTotalsAndLinesAndDeletingItGivesTheStockBack() throws Exception {
        int producto = producto();
        // A paid sale (2) is saved without taking stock itself. The update below takes the 2 units
        // off by hand: 10 − 2 = 8.
        Integer id = venta(2, producto);
        RSObjectArray cantidad = new RSObjectArray();
        cantidad.add("stockactual", 2);
        new ProductosController().updateCantidadProducto(producto, cantidad);
        assertEquals(8, stock(producto));

        ventasCL.viewinfo(id);
        infoVenta info = ventana(infoVenta.class);
        // Amounts are shown with comma grouping, so 60000 appears as "60,000".
        assertEquals("60,000", info.lblSubtotal.getText());
        assertEquals("6,000", info.lblDescuento.getText(), "the discount reaches the screen under its own key");
        assertEquals("54,000", info.lblTotal.getText());
        assertEquals("Efectivo Tarjeta", info.lblMetodoPago.getText());

        // Deleting the sale gives the 2 units back, returning stock to 10.
        assertTrue(new VentasModel().deleteVenta(id.toString()));
        assertEquals(10, stock(producto));
    }

    @Test
    void confirmingAPendingSaleClosesAloneRefusesADisabledSellerAndTakesStockOnlyForProducts() throws Exception {
        int producto = producto();
        Integer id = venta(1, producto);
        infoVentaConfirmar w = porConfirmar(id);
        // Sends the system close event instead of calling dispose, so the window's own close
        // handling is what is tested. A fresh window is then opened for the rest of the test.
        w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
        assertFalse(w.isDisplayable(), "the system close disposes only this window");
        w = porConfirmar(id);
        // The window's only password field holds the cédula of the seller who confirms.
        JPasswordField cedula = buscar(w, JPasswordField.class, x -> true);

        cedula.setText(vendedor(0));
        assertEquals(List.of("El Usuario esta innabilitado No Se prodra realizar la venta"), alertas(boton(w, "Marcar vendida")::doClick));
        // Status 1 means the sale is still pending, so the refused seller changed nothing.
        assertEquals(1, ejecutar("SELECT estatusventasid FROM ventas WHERE id=?", id));

        cedula.setText(vendedor(1));
        assertEquals(List.of("La Venta fue confirmada con Exito"), alertas(boton(w, "Marcar vendida")::doClick));
        assertEquals(2, ejecutar("SELECT estatusventasid FROM ventas WHERE id=?", id));
        // Only the product line's 2 units come off the 10; the 10000 quick-sale line has no stock
        // to take.
        assertEquals(8, stock(producto), "the quick-sale line takes no stock");
    }

    @Test
    void cancelledSaleKeepsWhoAndWhyAndCountAndListAgreeUnderThatFilter() throws Exception {
        // Saved as pending at the till (whose Agregar refuses a disabled product), with a box open today; an unknown
        // canceller cancels nothing; cancelled, it adds nothing to the day's box.
        int caja = ejecutar("INSERT INTO cajas (nombre) VALUES (?)", "VT" + marca);
        // Opens the daily box for today, so the cancelled sale would land in it if it were
        // counted.
        int diaria = ejecutar("INSERT INTO cajasdiarias (cajaid, fechaapertura, fecharegistro) VALUES (?, CURDATE(), NOW())", caja);
        Integer id;
        try {
            double antes = totalCaja(diaria);
            int producto = producto();
            String cedula = vendedor(1);
            new tabIndicadoresVentas();
            formInsert till = new formInsert(new principal(), 1);
            ejecutar("UPDATE productos SET estatus=0 WHERE id=?", producto);
            // Looks up the disabled product with quantity "10" before agregarProducto tries to add
            // it.
            till.agregarProductoBuscado("VT" + marca, "10");
            assertEquals(List.of("El Producto está inhabilitado"), alertas(till::agregarProducto));
            assertEquals(0, buscar(till, JTable.class, x -> true).getRowCount(), "Agregar refuses a disabled product");
            ejecutar("UPDATE productos SET estatus=1 WHERE id=?", producto);
            till.agregarProducto();
            JComboBox<?> clientes = buscar(till, JComboBox.class, x -> true);
            // Selects the test's client by matching its id against each APCombo value, whatever
            // position it holds in the list.
            for (int i = 0; i < clientes.getItemCount(); i++) {
                if (("" + cliente).equals(((APCombo) clientes.getItemAt(i)).getValue())) clientes.setSelectedIndex(i);
            }
            buscar(till, JPasswordField.class, x -> true).setText(cedula);
            // Both messages must appear, in this order: the ticket question first, then the
            // success message.
            assertEquals(List.of("¿Deseas imprimir el ticket de esta venta?", "Venta Realizada con éxito"),
                    alertas(boton(till, "Venta Para Confirmar")::doClick));

            // The newest sale for this client is the one the till just saved.
            id = ejecutar("SELECT MAX(id) FROM ventas WHERE clientesid=?", cliente);
            infoVentaConfirmar w = porConfirmar(id);
            // Seller cédulas made here are marca plus one digit, so a 9 in front gives a cédula
            // that no seller made here carries.
            buscar(w, JPasswordField.class, x -> true).setText("9" + marca);
            assertEquals(List.of("El Usuario no esta registrado"), alertas(boton(w, "Cancelar Venta")::doClick));
            assertEquals(1, ejecutar("SELECT estatusventasid FROM ventas WHERE id=?", id), "not cancelled under the seller looked up before");
            buscar(w, JPasswordField.class, x -> true).setText(cedula);
            buscar(w, JTextArea.class, x -> true).setText("prueba");
            assertEquals(List.of("La Venta fue Cancelada con Exito"), alertas(boton(w, "Cancelar Venta")::doClick));
            // The box total equals the value read before, so the cancelled sale added nothing to
            // it.
            assertEquals(antes, totalCaja(diaria));
        } finally {
            ejecutar("DELETE FROM cajasdiarias WHERE cajaid=?", caja);
            ejecutar("DELETE FROM cajas WHERE id=?", caja);
        }

        VentasModel modelo = new VentasModel();
        // Tab "3" with the seller's surname as filter must give exactly this one sale. The count
        // under the same filter must also be 1.
        ResultSet rs = modelo.getVentas("", "3", "V" + marca, 0, 0);
        assertTrue(rs.next());
        assertEquals(id.intValue(), rs.getInt("id"));
        assertFalse(rs.next());
        assertEquals(1, modelo.contarVentas("3", "V" + marca));

        ventasCL.viewinfoCancelada(id);
        infoVentaCancelada cancelada = ventana(infoVentaCancelada.class);
        // The cancelled screen names the seller who cancelled and shows the reason typed in.
        assertTrue(cancelada.lblAccion.getText().contains("V" + marca));
        assertEquals("prueba", cancelada.txtObservaciones.getText());
    }

    @Test
    void listPagesTheTabAndOffersDeleteOnlyToNonEmployees() throws Exception {
        int producto = producto();
        // Twenty-one pending sales at twenty rows per page make two pages, the second holding one
        // row.
        for (int i = 0; i < 21; i++) venta(1, producto);
        JTable tabla = new JTable(new DefaultTableModel(null, new String[]{"Nº", "Acciones", "Cliente", "Atendida por", "Estatus", "Registrada por", "Fecha", "Monto"}));
        JLabel contador = new JLabel();

        // The filter marca matches this test's client, so only its 21 sales are listed.
        ventasCL.listarVentasAccion(tabla, contador, "1", marca);
        assertEquals(20, tabla.getRowCount());
        assertEquals("Página 1 de 2", contador.getText());
        // With the session type in place when the test starts, the actions in column 1 include
        // Eliminar.
        assertTrue(((EnumSet<?>) tabla.getValueAt(0, 1)).contains(ActionsButtonsTable.Eliminar));
        ventasCL.paginaFinal();
        ventasCL.listarVentasAccion(tabla, contador, "1", marca);
        assertEquals(1, tabla.getRowCount());
        assertEquals("Página 2 de 2", contador.getText());

        // Changing the type in the static session affects the next list call; the controller is
        // still on page 2, so row 0 is that page's only sale.
        UsuariosController.sesion.add("tipo", "Empleado");
        ventasCL.listarVentasAccion(tabla, contador, "1", marca);
        assertFalse(((EnumSet<?>) tabla.getValueAt(0, 1)).contains(ActionsButtonsTable.Eliminar));
    }
}
