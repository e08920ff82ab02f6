/*
 * Exercises a product's QR records. A product is created, and a QR record is added for it and
 * found in the active list by its text with the product's code and name. The record is then edited
 * and its status changed, so it drops out of the active list and reads back as inactive. A product
 * that still has QR records must refuse deletion.
 */
package controllers;

import static org.junit.jupiter.api.Assertions.*;

import config.UserSession;
import helpers.reutilizacion.RSObjectArray;
import java.sql.ResultSet;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import models.ProductosModel;
import models.QrModel;
import org.junit.jupiter.api.Test;

/** Issue 8: QR records of a product, through QrController and QrModel. */
class QrControllerTest {

    @Test
    void qrIsCreatedListedEditedDisabledAndKeepsItsProduct() throws Exception {
        UserSession.setSession("admin", "pos", "pos", "pos");
        // A base-36 uppercase form of the clock gives a short, unique suffix for codes and texts.
        String t = Long.toString(System.nanoTime(), 36).toUpperCase();
        ProductosController prod = new ProductosController();
        assertTrue(prod.newP(null, "Q" + t, "Producto QR " + t, null, "1", 1000L, "0", "", 1, "1", "2026-01-01 10:00:00", "13"));
        String productoid = (String) prod.buscarProduco("Q" + t).getValue("id");

        QrController qr = new QrController();
        assertTrue(qr.newQr(new Object[]{productoid, "texto " + t, "https://tienda.example/" + t, 1, "1", "2026-01-01 10:00:00"}));
        // The model gets eight unnamed columns and no rows, and listarQrAccion fills the rows.
        JTable tabla = new JTable(new DefaultTableModel(new Object[8], 0));
        qr.listarQrAccion(tabla, "1", "texto " + t);
        assertEquals(1, tabla.getRowCount());
        // Columns 2 and 3 show the product's code and name, taken from the linked product.
        assertEquals("Q" + t, tabla.getValueAt(0, 2));
        assertEquals("Producto QR " + t, tabla.getValueAt(0, 3));
        String id = tabla.getValueAt(0, 0).toString();

        RSObjectArray datos = new RSObjectArray();
        datos.add("productoid", productoid);
        datos.add("qr", "editado " + t);
        datos.add("paginaweb", "https://tienda.example/editado");
        datos.add("usuarioeditoid", "1");
        datos.add("fechaedito", "2026-01-02 10:00:00");
        assertTrue(qr.updateInfoQr(id, datos));
        // With "1" the record turns inactive, so the active search for its new text returns
        // nothing.
        assertTrue(qr.updateEstatusQr(id, "1"));
        qr.listarQrAccion(tabla, "1", "editado " + t);
        assertEquals(0, tabla.getRowCount());
        ResultSet rs = new QrModel().getQr(id, "0", "");
        assertTrue(rs.next());
        assertEquals("editado " + t, rs.getString("qr"));
        assertEquals("Inactivo", rs.getString("estatusQR"));
        // Other inactive records may exist, so only a lower bound is checked.
        assertTrue(qr.getTotalQr("0") >= 1);

        // A product that has QR records cannot be deleted.
        assertFalse(new ProductosModel().deleteProducto(productoid));
    }
}
