/*
 * Exercises the till workflow against the database. One test creates a till, opens its daily box
 * on a date picked to avoid collisions, and inserts that day's sales and a purchase entry. It then
 * checks the model's daily-box totals, edits and closes the box, and reads it back as closed. The
 * other test drives the opening form through reflected fields, first with text that names nothing
 * and then with a till deleted just before saving. Each test removes the rows it added in a
 * finally block.
 */
package controllers;

import static org.junit.jupiter.api.Assertions.*;
import static views.PruebaPantallas.ejecutar;

import config.UserSession;
import helpers.reutilizacion.APCombo;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;
import models.CajasModel;
import org.junit.jupiter.api.Test;
import views.PruebaPantallas;
import views.cajas.formOpenCaja;

/** Issue 11: a till, its daily box on a date of its own, the day's totals, the edit and the closing. */
class CajasControllerTest {

    private final CajasController cajas = new CajasController();
    private final CajasModel modelo = new CajasModel();

    @Test
    void abreUnaCajaPorFechaMuestraSusTotalesLaEditaYLaCierra() throws Exception {
        UserSession.setSession("admin", "pos", "pos", "pos");
        String nombre = "Caja prueba " + System.nanoTime();
        // The offset comes from the clock and spans up to 200000 days, so concurrent or repeated
        // runs rarely land on a date that already holds a box, which the first existeCajaEnFecha
        // check requires.
        String fecha = LocalDate.of(2200, 1, 1).plusDays(System.nanoTime() % 200000).toString();
        assertTrue(cajas.newCaja(new Object[]{nombre, "1", fecha + " 07:00:00"}));
        // The nanoTime suffix makes the name unique, so the first row is the till just created.
        ResultSet rs = modelo.getCajas("", "1", nombre);
        assertTrue(rs.next());
        String caja = rs.getString("id");
        // These start at 0 so the cleanup deletes keyed on them can still run if an insert is
        // never reached.
        int producto = 0, pdf = 0;
        try {
            assertFalse(cajas.existeCajaEnFecha(fecha, ""));
            // The base of 150000 is the figure the difference totals below build on.
            assertTrue(cajas.newCajaDiaria(new Object[]{"1", caja, "150000", "apertura", fecha, "1", fecha + " 08:00:00"}));
            assertTrue(cajas.existeCajaEnFecha(fecha, ""), "una segunda caja en la fecha se rechaza");

            // Ventas y compras del mismo día, como las dejan los módulos de ventas y de compras.
            producto = ejecutar("INSERT INTO productos (codigounicoproducto, nombre, stockactual, precio) VALUES (?, 'P', 0, 5000)", nombre);
            // The purchase entry is 7 units at 5000, so its total of 35000 is what total_facturas
            // reports for the day.
            pdf = ejecutar("INSERT INTO pdf (proveedorid, almacenid, seriepdf, nombrepdf) VALUES (0, 0, '000001', ?)", nombre);
            ejecutar("INSERT INTO kardex (productoid, pdfid, stock, valorunitario, total, fecharegistro) VALUES (?, ?, 7, 5000, 35000, ?)", producto, pdf, fecha + " 09:00:00");
            // Two sales with status 2, 20000 and 9000, give the 29000 expected as total_ventas.
            for (int monto : new int[]{20000, 9000}) {
                ejecutar("INSERT INTO ventas (estatusventasid, subtotal, monto, fecharegistro) VALUES (2, ?, ?, ?)", monto, monto, fecha + " 10:00:00");
            }
            // ejecutar returns the first value of a query, so this is the daily box's id, turned
            // into a string.
            String diaria = "" + ejecutar("SELECT id FROM cajasdiarias WHERE cajaid=?", caja);

            // El filtro por responsable (un alias) va como lo pasa la lista.
            rs = modelo.getCajasDiariasIa(diaria, "1", "(admin)");
            assertTrue(rs.next());
            assertEquals(29000, rs.getDouble("total_ventas"));
            assertEquals(35000, rs.getDouble("total_facturas"));
            // 150000 base plus 29000 in sales is 179000; the 35000 in purchases is not taken off.
            assertEquals(179000, rs.getDouble("diferencia"), "ventas + base");
            // A responsible filter that matches nobody yields no row, even with the status filter
            // left empty.
            assertFalse(modelo.getCajasDiariasIa(diaria, "", "nadie-" + nombre).next());

            RSObjectArray cambios = new RSObjectArray();
            cambios.add("usuarioid", "1");
            cambios.add("cajaid", caja);
            cambios.add("observaciones", "base corregida");
            cambios.add("base", "180000");
            // This edit raises the base from 150000 to 180000, and the closing check relies on
            // that change.
            assertTrue(cajas.updateInfoCajaDiaria(diaria, cambios));
            RSObjectArray cierre = new RSObjectArray();
            cierre.add("estatus", "0");
            cierre.add("observaciones", "base corregida");
            cierre.add("descripcioncancelo", "cuadre correcto");
            cierre.add("usuariocerroid", "1");
            cierre.add("fechacerro", fecha + " 20:00:00");
            assertTrue(cajas.updateEstatusCaja(diaria, cierre));

            // Once closed, the box is only found under status "0".
            rs = modelo.getCajasDiariasIa(diaria, "0", "");
            assertTrue(rs.next(), "la caja queda cerrada");
            // The edited base is the one used: 180000 plus the 29000 in sales gives 209000.
            assertEquals(209000, rs.getDouble("diferencia"));
            assertEquals("cuadre correcto", rs.getString("descripcioncancelo"));
            assertEquals(1, rs.getInt("usuariocerroid"));
        } finally {
            // The date string with no time sorts before any timestamp of that day, so the range
            // takes every sale inserted above.
            ejecutar("DELETE FROM ventas WHERE fecharegistro BETWEEN ? AND ?", fecha, fecha + " 23:59:59");
            ejecutar("DELETE FROM kardex WHERE productoid=?", producto);
            ejecutar("DELETE FROM pdf WHERE id=?", pdf);
            ejecutar("DELETE FROM productos WHERE id=?", producto);
            // Daily boxes are removed before the till they point to through cajaid.
            ejecutar("DELETE FROM cajasdiarias WHERE cajaid=?", caja);
            ejecutar("DELETE FROM cajas WHERE id=?", caja);
        }
    }

    /**
     * Every item must be an APCombo or the cast fails; with no break in the loop, the last item
     * whose key starts with the text stays selected.
     */
    private static void elegir(JComboBox<?> cbx, String texto) {
        for (int i = 0; i < cbx.getItemCount(); i++) {
            if (((APCombo) cbx.getItemAt(i)).getKey().startsWith(texto)) cbx.setSelectedIndex(i);
        }
    }

    @Test
    void elFormularioDeAperturaRechazaUnTextoSinCajaYAvisaSiNoSeGuarda() throws Exception {
        PruebaPantallas.sesion();
        String nombre = "Caja form " + System.nanoTime();
        // This is a far-future date picked the same way as above, so no box exists on it before
        // the form runs.
        LocalDate fecha = LocalDate.of(2200, 1, 1).plusDays(System.nanoTime() % 200000);
        assertTrue(cajas.newCaja(new Object[]{nombre, "1", "2026-01-01 07:00:00"}));
        // The user's name and surname put "Resp Caja " at the start of its combo key, and reusing
        // the unique name for cedula and login keeps them from clashing.
        int usuario = ejecutar("INSERT INTO usuarios (nombre, apellido1, cedula, usuario, password, tipo) VALUES ('Resp', 'Caja', ?, ?, 'x', 'Vendedor')", nombre, nombre);
        formOpenCaja f = new formOpenCaja(new views.cajas.principal());
        try {
            // Both amount fields are filled so that only the till and user choices can block the
            // save.
            PruebaPantallas.<JTextComponent>campo(f, "txtventaDB").setText("5000");
            PruebaPantallas.<JTextComponent>campo(f, "txtVenta").setText("5.000");
            // The chooser takes a Date, so the day is converted at local midnight.
            PruebaPantallas.<com.toedter.calendar.JDateChooser>campo(f, "fecha").setDate(Date.from(fecha.atStartOfDay(ZoneId.systemDefault()).toInstant()));
            JComboBox<?> cbxCajas = PruebaPantallas.campo(f, "cbxCajas"), cbxUsuarios = PruebaPantallas.campo(f, "cbxUsuarios");
            AbstractButton aceptar = PruebaPantallas.campo(f, "rSButtonIconShadow2");
            // Text typed into the editable boxes that names no till or user is refused as no choice.
            cbxCajas.setSelectedItem("Caja que no existe");
            cbxUsuarios.setSelectedItem("Nadie");
            // No alert is expected here; the refusal shows only as the two error labels turning to
            // the danger colour.
            assertEquals(List.of(), PruebaPantallas.alertas(aceptar::doClick));
            assertEquals(General.bg_danger, PruebaPantallas.<JLabel>campo(f, "lblErrorCaja").getForeground());
            assertEquals(General.bg_danger, PruebaPantallas.<JLabel>campo(f, "lblErrorUsuario").getForeground());
            // The till is deleted from another terminal before the opening is saved: the form's error alert.
            elegir(cbxCajas, nombre);
            elegir(cbxUsuarios, "Resp Caja " + nombre);
            // Valid items are chosen first, then the till row is removed, so the form passes its
            // own checks and fails only when it saves.
            ejecutar("DELETE FROM cajas WHERE nombre=?", nombre);
            List<String> avisos = PruebaPantallas.alertas(aceptar::doClick);
            assertEquals("No se pudo completar la solicitud", avisos.get(avisos.size() - 1));
            // The failed save leaves no box on the chosen date.
            assertFalse(cajas.existeCajaEnFecha(fecha.toString(), ""));
        } finally {
            // The form is disposed before its till and user rows are deleted.
            f.dispose();
            ejecutar("DELETE FROM cajas WHERE nombre=?", nombre);
            ejecutar("DELETE FROM usuarios WHERE id=?", usuario);
        }
    }
}
