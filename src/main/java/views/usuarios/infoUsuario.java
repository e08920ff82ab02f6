/*
 * Shows a read-only card for one user. The constructor fills the subtitle, the full name, the
 * status and six caption-and-value pairs, and loads the profile photo if the controller returns
 * one. The action button sends the stored estatus to the controller, then reloads the list held in
 * UsuariosController.principal.
 */
package views.usuarios;

import controllers.UsuariosController;

import helpers.reutilizacion.RSObjectArray;
import helpers.reutilizacion.VentanaTarjeta;

import javax.swing.ImageIcon;

/**
 * Datos de un usuario con su foto; Habilitar/Inhabilitar cambia su estatus.
 */
public class infoUsuario extends VentanaTarjeta {

    private final UsuariosController usrCL = new UsuariosController();
    private final RSObjectArray datos;
    private final boolean activo;

    /**
     * Claves: id, nombre, apellido1, apellido2, cedula, sexo, telefono, correo, estatus, usuario,
     * tipo, usuarioregistro, estatusUS.
     */
    public infoUsuario(RSObjectArray parametros) {
        super("Información del Usuario");
        datos = parametros;
        // Only the exact text Activo counts as active; this flag drives both the display and the
        // success message.
        activo = "Activo".equals(datos.getValue("estatusUS"));
        lblSubtitulo.setText("Registrado por: " + datos.getValue("usuarioregistro"));
        // The three name parts are joined with spaces; a null second surname shows as the word
        // null through string concatenation.
        mostrarInfo(datos.getValue("nombre") + " " + datos.getValue("apellido1") + " " + datos.getValue("apellido2"),
                (String) datos.getValue("estatusUS"), activo,
                "Cédula:", (String) datos.getValue("cedula"), "Sexo:", (String) datos.getValue("sexo"),
                "Teléfono:", (String) datos.getValue("telefono"), "Correo:", (String) datos.getValue("correo"),
                "Usuario:", (String) datos.getValue("usuario"), "Tipo:", (String) datos.getValue("tipo"));
        ImageIcon img = usrCL.listarImg((String) datos.getValue("id"));
        if (img != null) {
            fotoPerfil.setImagen(img);
        }
    }

    /**
     * Manda el estatus actual; el controlador lo invierte.
     */
    @Override
    protected void accion() {
        // Sends the estatus key, not the estatusUS display text, and picks the message from the
        // status read when the card opened.
        terminar(usrCL.updateEstatusUsuario(datos.getValue("id"), datos.getValue("estatus")),
                activo ? "Usuario inhabilitado con éxito" : "Usuario habilitado con éxito",
                () -> UsuariosController.principal.iniTabs());
    }
}
