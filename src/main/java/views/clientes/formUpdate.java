/*
 * Turns the client registration card into an edit card. The constructor fills every field and the
 * stored photo from the row passed in. guardar() sends the changed columns with the editing user
 * and time instead of creating a client.
 */
package views.clientes;

import controllers.ClientesController;

import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import javax.swing.ImageIcon;

/**
 * Edición de un cliente: la misma pantalla que formInsert, llena con los datos recibidos.
 */
public class formUpdate extends formInsert {

    private final RSObjectArray datos;

    /**
     * Claves: id, nombre, apellido1, apellido2, cedula, sexo, telefono, correo.
     */
    public formUpdate(RSObjectArray parametros) {
        // The list screen kept in ClientesController is handed to formInsert, which reloads it
        // after a successful save.
        super(ClientesController.principal);
        datos = parametros;
        lblTitulo.setText("Editar Cliente");
        txtNombre.setText((String) datos.getValue("nombre"));
        txtApellido1.setText((String) datos.getValue("apellido1"));
        txtApellido2.setText((String) datos.getValue("apellido2"));
        txtCedula.setText((String) datos.getValue("cedula"));
        // The stored sexo is matched against the combo entries that formInsert sets up.
        cbxSexo.setSelectedItem(datos.getValue("sexo"));
        txtTelefono.setText((String) datos.getValue("telefono"));
        txtCorreo.setText((String) datos.getValue("correo"));
        ImageIcon img = cliCL.listarImg((String) datos.getValue("id"));
        // Without a stored image the default picture stays.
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
        // Blank optional fields are sent here as the text NULL, not as the Java null that
        // formInsert passes.
        cambios.add("apellido2", txtApellido2.getText().isEmpty() ? "NULL" : txtApellido2.getText());
        cambios.add("cedula", txtCedula.getText());
        cambios.add("sexo", cbxSexo.getSelectedItem());
        cambios.add("telefono", txtTelefono.getText());
        cambios.add("correo", txtCorreo.getText().isEmpty() ? "NULL" : txtCorreo.getText());
        cambios.add("usuarioeditoid", General.getUsuario());
        cambios.add("fechaedito", General.getNow());
        boolean resultado = cliCL.updateInfoCliente(datos.getValue("id"), cambios, archivoFoto(), rutaFoto != null);
        // Shows its own alert, because accion() in formInsert only acts on a successful save.
        if (!resultado) {
            General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
        }
        return resultado;
    }
}
