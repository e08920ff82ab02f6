/*
 * Reuses formInsert's layout, validation and accion, and prefills the fields from an RSObjectArray
 * holding the supplier's current values. Only the title, the success message and the save step
 * differ. guardar builds a second RSObjectArray of changes keyed by column name and sends it to
 * updateInfoProveedor, together with the id taken from the original array.
 */
package views.proveedores;

import controllers.ProveedoresController;

import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import javax.swing.ImageIcon;

/**
 * Edición de un proveedor: la pantalla de formInsert llena con los datos recibidos.
 */
public class formUpdate extends formInsert {

    private final RSObjectArray datos;

    /**
     * Claves: id, foto (ruta), nombre, apellido1, apellido2, telefono, correo, ruc, empresa.
     */
    public formUpdate(RSObjectArray parametros) {
        // The list screen passed up to formInsert is the static ProveedoresController.principal.
        // That static is what receives the iniTabs refresh after saving.
        super(ProveedoresController.principal);
        datos = parametros;
        lblTitulo.setText("Editar Proveedor");
        mensajeExito = "Proveedor actualizado con éxito";
        txtEmpresa.setText((String) datos.getValue("empresa"));
        txtRuc.setText((String) datos.getValue("ruc"));
        txtTelefono.setText((String) datos.getValue("telefono"));
        txtNombre.setText((String) datos.getValue("nombre"));
        txtApellido1.setText((String) datos.getValue("apellido1"));
        txtApellido2.setText((String) datos.getValue("apellido2"));
        txtCorreo.setText((String) datos.getValue("correo"));
        // A photo is shown only when the array has a stored path. The ImageIcon is loaded from
        // that file path.
        if (datos.getValue("foto") != null) {
            fotoPerfil.setImagen(new ImageIcon((String) datos.getValue("foto")));
        }
    }

    /**
     * Guarda los cambios; la foto solo se reemplaza si se eligió una nueva.
     */
    @Override
    protected boolean guardar() {
        RSObjectArray cambios = new RSObjectArray();
        cambios.add("foto", rutaFoto);
        cambios.add("nombre", txtNombre.getText());
        cambios.add("apellido1", txtApellido1.getText());
        // Here a blank optional field is sent as the text "NULL", while the insert path sends Java
        // null.
        cambios.add("apellido2", txtApellido2.getText().isEmpty() ? "NULL" : txtApellido2.getText());
        cambios.add("telefono", txtTelefono.getText());
        cambios.add("correo", txtCorreo.getText().isEmpty() ? "NULL" : txtCorreo.getText());
        cambios.add("ruc", txtRuc.getText());
        cambios.add("empresa", txtEmpresa.getText());
        cambios.add("usuarioeditoid", General.getUsuario());
        cambios.add("fechaedito", General.getNow());
        // rutaFoto is always put under "foto". The third argument is true only when a new photo
        // was picked, which tells the controller whether to use that entry.
        return provCL.updateInfoProveedor(datos.getValue("id"), cambios, rutaFoto != null);
    }
}
