/*
 * Exercises the user jobs against the shared database. One test takes a user through adding,
 * listing, the edit form, a direct edit and disabling. One drives the new-user form's validation
 * and its refusal of a login already taken. One checks that the active tab's count agrees with its
 * list. listar is the common way into the list for all three. Rows carry nanoTime-based values so
 * that repeated runs don't collide, and the first test deletes its user in finally even when an
 * assertion fails midway.
 */
package views.usuarios;

import static org.junit.jupiter.api.Assertions.*;
import static views.PruebaPantallas.*;

import RSMaterialComponent.RSButtonMaterialIconOne;

import controllers.UsuariosController;
import helpers.reutilizacion.RSObjectArray;
import java.io.File;
import java.io.FileInputStream;
import java.sql.ResultSet;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import models.UsuariosModel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Issue 5: the users' jobs through UsuariosController and UsuariosModel, and the rules of the new-user form. */
class UsuariosJobsTest {

    /**
     * The twelve headers give the table built by listar its columns. The test reads two of them by
     * position: index 0 is the id and index 9 is the user name, so reordering this array breaks
     * those reads.
     */
    static final String[] COLUMNAS = {"id", "accion", "nombre", "apellido1", "apellido2", "cedula", "sexo", "telefono", "correo", "usuario", "tipo", "estatusUS"};

    /**
     * Runs once for the whole class, so every test shares the session that sesion opens.
     */
    @BeforeAll
    static void iniciar() {
        sesion();
    }

    /**
     * Builds an empty table with the COLUMNAS headers and lets listarUsuarios fill it for one tab
     * and one filter. The tests use tab "1" for active users and tab "0" for users moved out of
     * it.
     */
    static JTable listar(String tab, String filtro) {
        JTable tabla = new JTable(new DefaultTableModel(new Object[0][], COLUMNAS));
        new UsuariosController().listarUsuarios(tabla, tab, filtro);
        return tabla;
    }

    /**
     * A single user is carried through the whole life cycle. Each step reads back what the
     * previous step wrote, so the order of the steps matters.
     */
    @Test
    void addListViewEditAndDisableAUser() throws Exception {
        UsuariosController usuarios = new UsuariosController();
        // The same value serves as both cédula and user name, as the edit map below shows. Because
        // it is unique to this run, a filter on it finds only this user.
        String login = "ujob" + System.nanoTime();
        File foto = File.createTempFile("foto", ".png");
        // Writes a real 8×8 PNG, so listarImg has an image stored to return.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", foto);
        try {
            assertTrue(usuarios.newUsua(new FileInputStream(foto), "Ana", "Job", null, login, "Femenino", "300", null, login, "clave", "Empleado", 1, 1, "2026-01-01 10:00:00"));
            JTable activos = listar("1", login);
            assertEquals(1, activos.getRowCount());
            String id = activos.getValueAt(0, 0).toString();
            assertEquals(login, activos.getValueAt(0, 9));

            ResultSet rs = new UsuariosModel().getUsuarios(id, "", "");
            assertTrue(rs.next());
            // The expected text is matched character for character, including the double space and
            // the trailing space. Any change to how the registrant's name is put together fails
            // here.
            assertEquals("Administrador Principal  (admin) ", rs.getString("usuarioregistro"), "quien registró es el usuario 1, no otra fila");
            assertNotNull(usuarios.listarImg(id));
            // The password is kept as a hash; saving the edit form with the field as shown keeps it.
            assertEquals(0, ejecutar("SELECT COUNT(*) FROM usuarios WHERE id=? AND password='clave'", id));
            // The controller is handed a principal window before showEditinfo opens formUpdate,
            // which ventana then finds among the open windows.
            usuarios.iniPrincipal(new principal());
            usuarios.showEditinfo(id);
            formUpdate edicion = ventana(formUpdate.class);
            // Saving the unchanged form must raise exactly this one alert. The login check that
            // follows shows the old password still works.
            assertEquals(List.of("Usuario actualizado con éxito"), alertas(buscar(edicion, RSButtonMaterialIconOne.class, b -> "Guardar".equals(b.getText()))::doClick));
            assertTrue(usuarios.checkLoginUsuario(login, "clave"));

            // Builds the key/value pairs for updateInfoUsuario. The text "NULL" for apellido2 is
            // read back as an SQL null on the check after the update.
            RSObjectArray datos = new RSObjectArray();
            for (String[] kv : new String[][]{{"nombre", "Ana"}, {"apellido1", "Editada"}, {"apellido2", "NULL"}, {"cedula", login}, {"sexo", "Femenino"},
                {"telefono", "301"}, {"correo", "ana@correo.com"}, {"usuario", login}, {"password", "nueva"}, {"tipo", "Administrador"},
                {"usuarioeditoid", "1"}, {"fechaedito", "2026-01-02 10:00:00"}}) {
                datos.add(kv[0], kv[1]);
            }
            // No new photo stream is passed (null, false), and the photo check after the update
            // shows the stored one is kept.
            assertTrue(usuarios.updateInfoUsuario(id, datos, null, false));
            rs = new UsuariosModel().getUsuarios(id, "", "");
            assertTrue(rs.next());
            assertEquals("Editada", rs.getString("apellido1"));
            assertNull(rs.getString("apellido2"));
            assertEquals("Administrador", rs.getString("tipo"));
            assertNotNull(usuarios.listarImg(id), "editar sin foto nueva deja la foto");
            assertTrue(usuarios.checkLoginUsuario(login, "nueva"));

            // After this call the user drops out of tab "1", shows up in tab "0" and can no longer
            // log in.
            assertTrue(usuarios.updateEstatusUsuario(id, "1"));
            assertEquals(0, listar("1", login).getRowCount());
            assertEquals(1, listar("0", login).getRowCount());
            assertFalse(usuarios.checkLoginUsuario(login, "nueva"));
        } finally {
            foto.delete();
            // Deletes by user name rather than by id, because id is only known once the listing
            // has succeeded.
            ejecutar("DELETE FROM usuarios WHERE usuario=?", login);
        }
    }

    /**
     * With only the name filled in, Guardar marks the missing field on the form instead of raising
     * an alert. Once every field is filled, the login "admin" is refused because user 1 already
     * holds it (see the registrant text above).
     */
    @Test
    void theFormMarksAnEmptyRequiredFieldAndReportsARepeatedLogin() {
        formInsert form = new formInsert(new principal());
        RSButtonMaterialIconOne guardar = buscar(form, RSButtonMaterialIconOne.class, b -> "Guardar".equals(b.getText()));
        String cedula = "F" + System.nanoTime();
        form.txtNombre.setText("Fabio");
        assertEquals(List.of(), alertas(guardar::doClick));
        assertNotNull(buscar(form, JLabel.class, l -> "Campo requerido".equals(l.getText())));

        form.txtApellido1.setText("Form");
        form.txtCedula.setText(cedula);
        form.txtTelefono.setText("300");
        form.cbxSexo.setSelectedIndex(1);
        form.txtUsuario.setText("admin");
        form.txtPassword.setText("clave");
        form.cbxTipo.setSelectedIndex(2);
        assertEquals(List.of("No se pudo completar la solicitud"), alertas(guardar::doClick));
        assertTrue(form.isDisplayable(), "the form stays open to correct the login");
        // Looking up the unique cédula shows the refused save left no row behind.
        assertNull(new UsuariosController().listarUsuario(cedula));
        // The form is disposed explicitly because it stays open after the refused save.
        form.dispose();
    }

    /**
     * The shared database can change between counting and listing. The loop therefore counts
     * before and after listing and compares only when both counts agree, or on the sixth try
     * (intento 5) whatever they show. For example, counts of 7 and 7 around a 7-row list pass.
     */
    @Test
    void theTabCountMatchesTheListWhichLeavesOutTheHiddenUser() throws Exception {
        UsuariosController usuarios = new UsuariosController();
        for (int intento = 0; ; intento++) {
            int antes = usuarios.getTotalUsuarios("1");
            int filas = listar("1", "").getRowCount();
            if (antes == usuarios.getTotalUsuarios("1") || intento == 5) {
                assertEquals(antes, filas);
                return;
            }
        }
    }
}
