/*
 * Exercises the configuration form end to end. It fills the store, invoice and mail fields found
 * by name, clicks each save button under alertas to capture the messages shown, then reads the
 * rows back through the same controllers that saved them. The original store, invoice and mail
 * rows are read before the form is built and written back in the finally block, so the shared
 * database ends as it began even when an assertion fails. Field lookup goes through texto and
 * campo, which both rely on the form held in the field.
 */
package views.configInicio;

import static org.junit.jupiter.api.Assertions.*;
import static views.PruebaPantallas.alertas;

import config.UserSession;
import controllers.AlmacenController;
import controllers.CorreosController;
import controllers.FacturaController;
import controllers.UsuariosController;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.Test;

/**
 * Issue 14: the configuration form saves the store, the invoice texts and the mail account
 * through their controllers; an empty title is refused into its error label.
 */
class FormUpdateTest {

    /**
     * Kept in a field so campo and texto can reach the form without passing it, and so the finally
     * block can dispose it.
     */
    private formUpdate form;

    @Test
    void savesStoreInvoiceAndMailAccount() throws Exception {
        UserSession.setSession("admin", "pos", "pos", "pos");
        new UsuariosController().getUserSession("admin");
        // Snapshots taken before any change; the finally block writes these same objects back.
        RSObjectArray almacen = new AlmacenController().listarAlmacen(), factura = new FacturaController().listarFactura(),
                correo = new CorreosController().listarCorreo();
        // Keeps up to eight digits: a nanoTime of 123456789012 gives "56789012". Each run
        // therefore writes values that a leftover row is unlikely to hold already.
        String s = String.valueOf(System.nanoTime() % 100000000L);
        try {
            form = new formUpdate();
            texto("txtNombre", "Tienda " + s);
            texto("txtTelefono", "31" + s);
            assertEquals(List.of("Datos del almacén actualizados"), alertas(this.<AbstractButton>campo("btnGuardarAlmacen")::doClick));
            RSObjectArray a = new AlmacenController().listarAlmacen();
            assertEquals("Tienda " + s, a.getValue("nombre"));
            assertEquals("31" + s, a.getValue("telefono"));

            // tab2Factura is reached through static fields rather than through campo. An empty
            // title must produce no alert at all, only the error label turning bg_danger.
            tab2Factura.txtTitulo.setText("");
            tab2Factura.txtMensaje.setText("Vuelva " + s);
            assertEquals(List.of(), alertas(this.<AbstractButton>campo("btnGuardarFactura")::doClick));
            assertEquals(General.bg_danger, tab2Factura.lblErrorTitulo.getForeground(), "título vacío: su etiqueta de error");
            // Compared with the snapshot taken before the form opened, so an unchanged message
            // shows that the refused save wrote nothing.
            assertEquals(factura.getValue("mensaje"), new FacturaController().listarFactura().getValue("mensaje"), "no se guardó nada");
            tab2Factura.txtTitulo.setText("Titulo " + s);
            assertEquals(List.of("Datos de la factura actualizados"), alertas(this.<AbstractButton>campo("btnGuardarFactura")::doClick));
            RSObjectArray f = new FacturaController().listarFactura();
            assertEquals("Titulo " + s, f.getValue("titulo"));
            assertEquals("Vuelva " + s, f.getValue("mensaje"));

            texto("txtCorreo", "t" + s + "@example.com");
            texto("txtClave", "clave" + s);
            assertEquals(List.of("Cuenta de correo actualizada"), alertas(this.<AbstractButton>campo("btnGuardarCorreo")::doClick));
            RSObjectArray c = new CorreosController().listarCorreo();
            assertEquals("t" + s + "@example.com", c.getValue("nombre"));
            assertEquals("clave" + s, c.getValue("clave"));
        } finally {
            // Each snapshot gets an editor id and the current time before the restore, so the
            // update calls receive the same edit columns that a normal save carries.
            for (RSObjectArray r : new RSObjectArray[]{almacen, factura, correo}) {
                r.add("usuarioeditoid", "1");
                r.add("fechaedito", General.getNow());
            }
            new AlmacenController().updateInfoAlmacen(almacen);
            new FacturaController().updateInfoFactura(factura);
            new CorreosController().updateInfo(correo);
            // form stays null if the constructor threw, and the guard keeps dispose from hiding
            // that first failure behind a NullPointerException.
            if (form != null) form.dispose();
        }
    }

    private void texto(String nombre, String valor) throws Exception {
        this.<JTextComponent>campo(nombre).setText(valor);
    }

    /**
     * The type argument is inferred at the call site, so asking for the wrong component type fails
     * with a ClassCastException in the caller, not here.
     */
    private <T> T campo(String nombre) throws Exception {
        return views.PruebaPantallas.campo(form, nombre);
    }
}
