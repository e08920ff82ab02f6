/*
 * Drives the customer jobs through ClientesController and its screens. Each test adds customers
 * whose cedula and phone carry a per-instance suffix, then checks them in the sale list and the
 * searchable table. The record view deactivates a customer, and the edit form saves a new phone.
 * Repeated cedula or phone is refused with the model's alerts. Windows opened by a test are
 * disposed after it.
 */
package views.clientes;

import static org.junit.jupiter.api.Assertions.*;
import static views.PruebaPantallas.*;

import RSMaterialComponent.RSButtonMaterialIconOne;
import RSMaterialComponent.RSTextFieldMaterialIcon;

import controllers.ClientesController;

import helpers.reutilizacion.General;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Issue 6, customers: add, list and search, view, edit, deactivate; duplicate fields. */
class ClientesJobsTest {

    private final ClientesController cli = new ClientesController();
    /**
     * JUnit builds a new instance for each test, so each test gets its own suffix and its cedulas
     * and phones don't collide.
     */
    private final String sufijo = Long.toString(System.nanoTime() % 1_000_000_000L);

    @BeforeAll
    static void iniciar() {
        // The logged session is loaded once, since General.getUsuario and the screens read it.
        sesion();
    }

    @AfterEach
    void cerrar() {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            w.dispose();
        }
    }

    /**
     * The phone is "T" followed by the cedula, which the edit test later finds and the duplicate
     * test reuses.
     */
    private String nuevo(String marca) {
        String cedula = marca + sufijo;
        assertTrue(cli.newCli(null, "Ana", "Prueba", null, cedula, "Femenino", "T" + cedula, null,
                null, 1, General.getUsuario(), General.getNow()));
        return cedula;
    }

    private List<String> cedulasEnLaVenta() throws Exception {
        List<String> cedulas = new ArrayList<>();
        // getClientes is the list the sale screen offers, so only active customers are expected in
        // it.
        ResultSet rs = cli.getClientes();
        while (rs.next()) {
            cedulas.add(rs.getString("cedula"));
        }
        return cedulas;
    }

    @Test
    void losAgregadosSeOfrecenEnLaVentaYSeBuscan() throws Exception {
        String a = nuevo("A"), b = nuevo("B");
        assertTrue(cedulasEnLaVenta().containsAll(List.of(a, b)));
        // Eleven columns match what listarClientes fills: the cedula is column 5 and the status
        // label column 10.
        JTable tabla = new JTable(new DefaultTableModel(0, 11));
        cli.listarClientes(tabla, "1", b);
        assertEquals(1, tabla.getRowCount());
        assertEquals(b, tabla.getValueAt(0, 5));
    }

    @Test
    void verYDesactivarDesdeLaFicha() throws Exception {
        String cedula = nuevo("V");
        // The customers' screen is built before the controller opens the record over it.
        new principal();
        String id = cli.buscarCliente(cedula, null).getValue("id").toString();
        cli.viewinfo(id);
        // ventana keeps the last matching window that is showing and disposes any others.
        infoCliente ficha = ventana(infoCliente.class);
        assertNotNull(buscar(ficha, JLabel.class, l -> cedula.equals(l.getText())));
        // The button is found by its label and clicked, and the success alert it opens is closed
        // and collected.
        List<String> avisos = alertas(() -> buscar(ficha, RSButtonMaterialIconOne.class, b -> "Desactivar".equals(b.getText())).doClick());
        assertEquals(List.of("Cliente desactivado con éxito"), avisos);
        assertFalse(cedulasEnLaVenta().contains(cedula));
        JTable tabla = new JTable(new DefaultTableModel(0, 11));
        cli.listarClientes(tabla, "0", cedula);
        assertEquals("Inactivo", tabla.getValueAt(0, 10));
    }

    @Test
    void editarDesdeElFormulario() throws Exception {
        String cedula = nuevo("E");
        new principal();
        cli.showEditinfo(cli.buscarCliente(cedula, null).getValue("id"));
        formUpdate form = ventana(formUpdate.class);
        // The phone field is the one whose text is "T" plus the cedula, and its new value starts
        // with "N".
        buscar(form, RSTextFieldMaterialIcon.class, t -> t.getText().equals("T" + cedula)).setText("N" + cedula);
        List<String> avisos = alertas(() -> buscar(form, RSButtonMaterialIconOne.class, b -> "Guardar".equals(b.getText())).doClick());
        assertEquals(List.of("Cliente guardado con éxito"), avisos);
        assertEquals("N" + cedula, cli.buscarCliente(cedula, null).getValue("telefono"));
        assertEquals("", cli.buscarCliente(cedula, null).getValue("correo"), "an empty e-mail stays NULL");
    }

    @Test
    void repetidosLosAvisaElModelo() {
        String cedula = nuevo("R");
        List<String> avisos = alertas(() -> {
            // Only the cedula repeats here; in the next call only the phone repeats, so each alert
            // names one field.
            assertFalse(cli.newCli(null, "Otra", "Prueba", null, cedula, "Femenino", "X" + cedula, null, null, 1, General.getUsuario(), General.getNow()));
            assertFalse(cli.newCli(null, "Otra", "Prueba", null, "Y" + cedula, "Femenino", "T" + cedula, null, null, 1, General.getUsuario(), General.getNow()));
        });
        // The model's texts are matched exactly, including the double space in the phone message.
        assertEquals(List.of("⚠ La cedula ya está registrado.", "⚠ El telefono  ya está registrado."), avisos);
    }
}
