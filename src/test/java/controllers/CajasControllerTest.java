package controllers;

import static org.junit.jupiter.api.Assertions.*;
import static views.PruebaPantallas.ejecutar;

import config.UserSession;
import helpers.reutilizacion.RSObjectArray;
import java.sql.ResultSet;
import java.time.LocalDate;
import models.CajasModel;
import org.junit.jupiter.api.Test;

/** Issue 11: a till, its daily box on a date of its own, the day's totals, the edit and the closing. */
class CajasControllerTest {

    private final CajasController cajas = new CajasController();
    private final CajasModel modelo = new CajasModel();

    @Test
    void abreUnaCajaPorFechaMuestraSusTotalesLaEditaYLaCierra() throws Exception {
        UserSession.setSession("admin", "pos", "pos", "pos");
        String nombre = "Caja prueba " + System.nanoTime();
        String fecha = LocalDate.of(2200, 1, 1).plusDays(System.nanoTime() % 200000).toString();
        assertTrue(cajas.newCaja(new Object[]{nombre, "1", fecha + " 07:00:00"}));
        ResultSet rs = modelo.getCajas("", "1", nombre);
        assertTrue(rs.next());
        String caja = rs.getString("id");
        int producto = 0, pdf = 0;
        try {
            assertFalse(cajas.existeCajaEnFecha(fecha, ""));
            assertTrue(cajas.newCajaDiaria(new Object[]{"1", caja, "150000", "apertura", fecha, "1", fecha + " 08:00:00"}));
            assertTrue(cajas.existeCajaEnFecha(fecha, ""), "una segunda caja en la fecha se rechaza");

            // Ventas y compras del mismo día, como las dejan los módulos de ventas y de compras.
            producto = ejecutar("INSERT INTO productos (codigounicoproducto, nombre, stockactual, precio) VALUES (?, 'P', 0, 5000)", nombre);
            pdf = ejecutar("INSERT INTO pdf (proveedorid, almacenid, seriepdf, nombrepdf) VALUES (0, 0, '000001', ?)", nombre);
            ejecutar("INSERT INTO kardex (productoid, pdfid, stock, valorunitario, total, fecharegistro) VALUES (?, ?, 7, 5000, 35000, ?)", producto, pdf, fecha + " 09:00:00");
            for (int monto : new int[]{20000, 9000}) {
                ejecutar("INSERT INTO ventas (estatusventasid, subtotal, monto, fecharegistro) VALUES (2, ?, ?, ?)", monto, monto, fecha + " 10:00:00");
            }
            String diaria = "" + ejecutar("SELECT id FROM cajasdiarias WHERE cajaid=?", caja);

            // El filtro por responsable (un alias) va como lo pasa la lista.
            rs = modelo.getCajasDiariasIa(diaria, "1", "(admin)");
            assertTrue(rs.next());
            assertEquals(29000, rs.getDouble("total_ventas"));
            assertEquals(35000, rs.getDouble("total_facturas"));
            assertEquals(179000, rs.getDouble("diferencia"), "ventas + base");
            assertFalse(modelo.getCajasDiariasIa(diaria, "", "nadie-" + nombre).next());

            RSObjectArray cambios = new RSObjectArray();
            cambios.add("usuarioid", "1");
            cambios.add("cajaid", caja);
            cambios.add("observaciones", "base corregida");
            cambios.add("base", "180000");
            assertTrue(cajas.updateInfoCajaDiaria(diaria, cambios));
            RSObjectArray cierre = new RSObjectArray();
            cierre.add("estatus", "0");
            cierre.add("observaciones", "base corregida");
            cierre.add("descripcioncancelo", "cuadre correcto");
            cierre.add("usuariocerroid", "1");
            cierre.add("fechacerro", fecha + " 20:00:00");
            assertTrue(cajas.updateEstatusCaja(diaria, cierre));

            rs = modelo.getCajasDiariasIa(diaria, "0", "");
            assertTrue(rs.next(), "la caja queda cerrada");
            assertEquals(209000, rs.getDouble("diferencia"));
            assertEquals("cuadre correcto", rs.getString("descripcioncancelo"));
            assertEquals(1, rs.getInt("usuariocerroid"));
        } finally {
            ejecutar("DELETE FROM ventas WHERE fecharegistro BETWEEN ? AND ?", fecha, fecha + " 23:59:59");
            ejecutar("DELETE FROM kardex WHERE productoid=?", producto);
            ejecutar("DELETE FROM pdf WHERE id=?", pdf);
            ejecutar("DELETE FROM productos WHERE id=?", producto);
            ejecutar("DELETE FROM cajasdiarias WHERE cajaid=?", caja);
            ejecutar("DELETE FROM cajas WHERE id=?", caja);
        }
    }
}
