/*
 * Works the loyalty points screens and PuntosController against the database, with a fresh
 * customer in each test. Forms are driven by finding components by type and predicate with buscar.
 * The cédula is typed and its action fired as Enter would, and the Guardar button is clicked,
 * while alertas collects the messages. Results are checked through listarClente, through the
 * points list filled into a plain table, and through the info window found by ventana. Every
 * window is disposed after each test.
 */
package views.services;

import static org.junit.jupiter.api.Assertions.*;
import static views.PruebaPantallas.*;

import RSMaterialComponent.RSButtonMaterialIconOne;
import RSMaterialComponent.RSTextFieldMaterialIcon;

import com.toedter.calendar.JDateChooser;

import controllers.ClientesController;
import controllers.PuntosController;

import helpers.reutilizacion.General;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Issue 13, loyalty points: add by cédula, list and search, change, view; an unknown cédula. */
class PuntosJobsTest {

    private final PuntosController puntos = new PuntosController();
    /**
     * JUnit builds a new instance per test, so each test gets its own cédula of "P" plus up to
     * nine digits.
     */
    private final String cedula = "P" + System.nanoTime() % 1_000_000_000L;

    @BeforeAll
    static void iniciar() {
        sesion();
    }

    @AfterEach
    void cerrar() {
        // Disposes every window so forms left by one test are not found by the next.
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            w.dispose();
        }
    }

    private void nuevoCliente() {
        assertTrue(new ClientesController().newCli(null, "Pía", "Puntos", null, cedula, "Femenino", "T" + cedula,
                null, null, 1, General.getUsuario(), General.getNow()));
    }

    private boolean nuevosPuntos(int cantidad) {
        // Links the points to the idcliente that listarClente returns, so the customer must exist
        // first.
        return puntos.newPuntos(new Object[]{puntos.listarClente(cedula).getValue("idcliente"), 1, General.getUsuario(),
            cantidad, General.getUsuario(), General.getNow(), "2026-01-01", "2026-12-31"});
    }

    private JTable lista(String filtro) {
        JTable tabla = new JTable(new DefaultTableModel(0, 8));
        // "1" is the status filter, and the filter text narrows the rows to the cédula.
        puntos.listarPuntosAccion(tabla, "1", filtro);
        return tabla;
    }

    /** Types the cédula in the form and presses Enter, as a scanner does; returns the alerts. */
    private List<String> buscarEn(formInsertPuntosCB form) {
        // The predicate accepts any field, so the first one buscar meets is used as the cédula
        // box.
        RSTextFieldMaterialIcon campo = buscar(form, RSTextFieldMaterialIcon.class, t -> true);
        campo.setText(cedula);
        return alertas(campo::postActionEvent);
    }

    private List<String> guardar(formInsertPuntosCB form) {
        return alertas(() -> buscar(form, RSButtonMaterialIconOne.class, b -> "Guardar".equals(b.getText())).doClick());
    }

    @Test
    void altaPorCedulaYBusquedaEnLaLista() {
        nuevoCliente();
        assertEquals("Sin Puntos", puntos.listarClente(cedula).getValue("puntos"));
        formInsertPuntosCB form = new formInsertPuntosCB(new tabServicePuntos());
        assertEquals(List.of(), buscarEn(form));
        // After the search, the points box is found as the field with empty text.
        buscar(form, RSTextFieldMaterialIcon.class, t -> t.getText().isEmpty()).setText("120");
        // The first chooser with no date gets the start. The same search then finds the other
        // chooser for the end.
        buscar(form, JDateChooser.class, d -> d.getDate() == null).setDate(General.toDate("2026-01-01", "yyyy-MM-dd"));
        buscar(form, JDateChooser.class, d -> d.getDate() == null).setDate(General.toDate("2026-12-31", "yyyy-MM-dd"));
        assertEquals(List.of("Puntos guardados con éxito"), guardar(form));
        JTable tabla = lista(cedula);
        assertEquals(1, tabla.getRowCount(), "the search finds the customer's row");
        // Column 5 shows the points.
        assertEquals("120", tabla.getValueAt(0, 5));
    }

    @Test
    void cambiarLosPuntosDeLaFilaYDosFilasSeListan() {
        nuevoCliente();
        assertTrue(nuevosPuntos(40));
        formInsertPuntosCB form = new formInsertPuntosCB(new tabServicePuntos());
        buscarEn(form);
        // The box showing 40 holds the loaded points. Writing 300 there changes that row, as the
        // check through listarClente shows.
        buscar(form, RSTextFieldMaterialIcon.class, t -> t.getText().equals("40")).setText("300");
        assertEquals(List.of("Puntos guardados con éxito"), guardar(form));
        assertEquals("300", puntos.listarClente(cedula).getValue("puntos"));
        assertTrue(nuevosPuntos(50));
        JTable tabla = lista(cedula);
        assertEquals(2, tabla.getRowCount(), "a customer with two points rows is still listed");
        // The two rows show 300 and 50, so their values are not merged.
        assertNotEquals(tabla.getValueAt(0, 5), tabla.getValueAt(1, 5), "each row shows its own points");
    }

    @Test
    void unaCedulaDesconocidaSeAvisa() {
        // Nothing was created, so the cédula is unknown.
        assertNull(puntos.listarClente(cedula));
        formInsertPuntosCB form = new formInsertPuntosCB(new tabServicePuntos());
        assertEquals(List.of("⚠ No existe un cliente con esa cédula."), buscarEn(form));
        // A save after a failed search is refused.
        assertEquals(List.of("Busque primero el cliente por su cédula."), guardar(form));
    }

    @Test
    void verMuestraElClienteYSusPuntos() {
        nuevoCliente();
        assertTrue(nuevosPuntos(75));
        // viewinfo takes the customer id and opens infoPuntos, which ventana fetches.
        puntos.viewinfo(puntos.listarClente(cedula).getValue("idcliente"));
        infoPuntos ficha = ventana(infoPuntos.class);
        assertNotNull(buscar(ficha, JLabel.class, l -> cedula.equals(l.getText())));
        assertNotNull(buscar(ficha, JLabel.class, l -> "75".equals(l.getText())));
    }
}
