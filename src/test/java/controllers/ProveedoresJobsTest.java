/*
 * Runs the supplier jobs through the controller and model. It adds a supplier, finds it in the
 * active list and among those the purchase form offers, and reads back its photo path and the
 * registering user's label. It then edits it without a new photo and changes its status, after
 * which it moves to the inactive list and is no longer offered for purchases. The supplier is
 * deleted by its unique RUC at the end.
 */
package controllers;

import static org.junit.jupiter.api.Assertions.*;
import static views.PruebaPantallas.ejecutar;

import config.UserSession;
import helpers.reutilizacion.RSObjectArray;
import java.sql.ResultSet;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import models.ProveedoresModel;
import org.junit.jupiter.api.Test;

/** Issue 6 (suppliers): the suppliers' screens' jobs through ProveedoresController and ProveedoresModel. */
class ProveedoresJobsTest {

    static JTable listar(String tab, String filtro) {
        // The ten columns follow the order listarProveedores fills: the id is column 0 and the
        // company column 9.
        JTable tabla = new JTable(new DefaultTableModel(new Object[0][], new String[]{"id", "accion", "nombre", "apellido1", "apellido2", "telefono", "correo", "estatusPV", "ruc", "empresa"}));
        new ProveedoresController().listarProveedores(tabla, tab, filtro);
        return tabla;
    }

    static boolean ofrecidoEnCompras(String id) throws Exception {
        // This is the result set the purchase form offers, scanned row by row for the id.
        ResultSet rs = new ProveedoresController().getProveedor();
        while (rs.next()) {
            if (rs.getString("id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Test
    void addListEditAndDisableASupplierThatThePurchaseFormOffers() throws Exception {
        UserSession.setSession("admin", "pos", "pos", "pos");
        ProveedoresController proveedores = new ProveedoresController();
        String ruc = "RUC" + System.nanoTime();
        try {
            // Null middle surname and e-mail are passed on purpose, and the nanoTime RUC keeps
            // this supplier apart from any other.
            assertTrue(proveedores.newProveedor(new Object[]{"/tmp/logo.png", "Mario", "Rojas", null, "6011234", null, 1, ruc, "Sol " + ruc, "1", "2026-01-01 10:00:00"}));
            JTable activos = listar("1", ruc);
            assertEquals(1, activos.getRowCount());
            assertEquals("Sol " + ruc, activos.getValueAt(0, 9));
            String id = activos.getValueAt(0, 0).toString();
            assertTrue(ofrecidoEnCompras(id));

            ResultSet rs = new ProveedoresModel().getProveedores(id, "", "");
            assertTrue(rs.next());
            assertEquals("/tmp/logo.png", rs.getString("foto"), "la foto se guarda y se lee como su ruta");
            // The label joins the user's names and login alias, and the exact spacing, including
            // the double and trailing spaces, is asserted.
            assertEquals("Administrador Principal  (admin) ", rs.getString("usuarioregistro"));

            RSObjectArray datos = new RSObjectArray();
            // An e-mail given as the text "NULL" is stored as a real SQL NULL, as the check below
            // shows.
            for (String[] kv : new String[][]{{"nombre", "Mario"}, {"apellido1", "Rojas"}, {"apellido2", "Diaz"}, {"telefono", "6019999"},
                {"correo", "NULL"}, {"ruc", ruc}, {"empresa", "Sol SAS " + ruc}, {"usuarioeditoid", "1"}, {"fechaedito", "2026-01-02 10:00:00"}}) {
                datos.add(kv[0], kv[1]);
            }
            // With false, no new photo is taken, which is why the stored path must survive the
            // edit.
            assertTrue(proveedores.updateInfoProveedor(id, datos, false));
            rs = new ProveedoresModel().getProveedores(id, "", "");
            assertTrue(rs.next());
            assertEquals("Sol SAS " + ruc, rs.getString("empresa"));
            assertNull(rs.getString("correo"));
            assertEquals("/tmp/logo.png", rs.getString("foto"), "editar sin foto nueva deja la foto");

            // With "1" the supplier leaves the active list and appears in the inactive one, as the
            // next two counts show.
            assertTrue(proveedores.updateEstatusProveedor(id, "1"));
            assertEquals(0, listar("1", ruc).getRowCount());
            assertEquals(1, listar("0", ruc).getRowCount());
            assertFalse(ofrecidoEnCompras(id), "un proveedor inactivo no se ofrece en compras");
        } finally {
            ejecutar("DELETE FROM proveedores WHERE ruc=?", ruc);
        }
    }
}
