/*
 * Reuses the insert form for editing. The constructor builds it through super, retitles it,
 * changes the success message, and fills every field and the photo from the received array.
 * guardar is overridden to send the id with a key-to-value set of columns instead of creating a
 * user.
 */
package views.usuarios;

import controllers.UsuariosController;

import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import javax.swing.ImageIcon;

/**
 * Edición de un usuario: la pantalla de formInsert llena con los datos recibidos.
 */
public class formUpdate extends formInsert {

    /**
     * Kept so guardar can read the record id at save time.
     */
    private final RSObjectArray datos;

    /**
     * Claves: id, nombre, apellido1, apellido2, cedula, sexo, telefono, correo, usuario, password, tipo.
     */
    public formUpdate(RSObjectArray parametros) {
        // UsuariosController.principal must already hold the list screen, because the inherited
        // accion reloads its tabs after saving.
        super(UsuariosController.principal);
        datos = parametros;
        lblTitulo.setText("Editar Usuario");
        mensajeExito = "Usuario actualizado con éxito";
        txtNombre.setText((String) datos.getValue("nombre"));
        txtApellido1.setText((String) datos.getValue("apellido1"));
        txtApellido2.setText((String) datos.getValue("apellido2"));
        txtCedula.setText((String) datos.getValue("cedula"));
        // setSelectedItem on a non-editable combo box selects only an entry in its list, so a sexo
        // or tipo that matches no listed text leaves the prompt entry selected.
        cbxSexo.setSelectedItem(datos.getValue("sexo"));
        txtTelefono.setText((String) datos.getValue("telefono"));
        txtCorreo.setText((String) datos.getValue("correo"));
        txtUsuario.setText((String) datos.getValue("usuario"));
        txtPassword.setText((String) datos.getValue("password"));
        cbxTipo.setSelectedItem(datos.getValue("tipo"));
        // When the controller returns no image, the card keeps its default picture.
        ImageIcon img = usrCL.listarImg((String) datos.getValue("id"));
        if (img != null) {
            fotoPerfil.setImagen(img);
        }
    }

    /**
     * Guarda los cambios; la foto solo se reemplaza si se eligió una nueva.
     */
    @Override
    protected boolean guardar() {
        RSObjectArray cambios = new RSObjectArray();
        cambios.add("nombre", txtNombre.getText());
        cambios.add("apellido1", txtApellido1.getText());
        // A blank optional field goes in as the text NULL, while the insert form passes Java null
        // for it.
        cambios.add("apellido2", txtApellido2.getText().isEmpty() ? "NULL" : txtApellido2.getText());
        cambios.add("cedula", txtCedula.getText());
        cambios.add("sexo", cbxSexo.getSelectedItem());
        cambios.add("telefono", txtTelefono.getText());
        cambios.add("correo", txtCorreo.getText().isEmpty() ? "NULL" : txtCorreo.getText());
        cambios.add("usuario", txtUsuario.getText());
        cambios.add("password", txtPassword.getText());
        cambios.add("tipo", cbxTipo.getSelectedItem());
        // Records who edited and when, alongside the changed columns.
        cambios.add("usuarioeditoid", General.getUsuario());
        cambios.add("fechaedito", General.getNow());
        // The id comes from the received array, not from any field, so editing cannot change which
        // user is updated.
        return usrCL.updateInfoUsuario(datos.getValue("id"), cambios, archivoFoto(), rutaFoto != null);
    }
}
