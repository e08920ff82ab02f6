package views.clientes;

import controllers.ClientesController;

import helpers.reutilizacion.RSObjectArray;
import helpers.reutilizacion.VentanaTarjeta;

import javax.swing.ImageIcon;

/**
 * Datos de un cliente, su foto y el botón para activarlo o desactivarlo.
 */
public class infoCliente extends VentanaTarjeta {

    private ClientesController cliCL = new ClientesController();
    private RSObjectArray datos = new RSObjectArray();
    protected javax.swing.JLabel lblPuntos;

    /**
     * Claves: id, nombre, apellido1, apellido2, cedula, sexo, telefono, correo, estatus,
     * puntostotal, usuarioregistro, usuarioedito, estatusCL.
     */
    public infoCliente(RSObjectArray parametros) {
        super("Información del Cliente");
        datos = parametros;
        // Only the exact text "Activo" counts as active. That one flag drives both the status
        // display and the button label.
        boolean activo = "Activo".equals(parametros.getValue("estatusCL"));
        lblSubtitulo.setText("Cliente Registrado Por: " + parametros.getValue("usuarioregistro"));
        // Counting the label/value pairs from zero gives Cédula 0, Sexo 1, Teléfono 2, Correo 3
        // and Puntos 4. Index [4] is therefore the points label, and reordering the pairs changes
        // which label lblPuntos holds.
        lblPuntos = mostrarInfo(parametros.getValue("nombre") + " " + parametros.getValue("apellido1") + " " + parametros.getValue("apellido2"),
                (String) parametros.getValue("estatusCL"), activo,
                "Cédula:", (String) parametros.getValue("cedula"), "Sexo:", (String) parametros.getValue("sexo"),
                "Teléfono:", (String) parametros.getValue("telefono"), "Correo:", (String) parametros.getValue("correo"),
                "Puntos:", (String) parametros.getValue("puntostotal"), "Editado Por:", (String) parametros.getValue("usuarioedito"))[4];
        // The button offers the opposite of the current state.
        btnAccion.setText(activo ? "Desactivar" : "Activar");
        ImageIcon img = cliCL.listarImg((String) parametros.getValue("id"));
        if (img != null) {
            fotoPerfil.setImagen(img);
        }
    }

    /**
     * El controlador invierte el estatus actual: 1 pasa a 0 y cualquier otro valor a 1.
     */
    @Override
    protected void accion() {
        // The message is chosen from the estatus before the change: "1" means the client was
        // active and is now deactivated.
        terminar(cliCL.updateEstatusCliente(datos.getValue("id"), datos.getValue("estatus")),
                "1".equals(datos.getValue("estatus")) ? "Cliente desactivado con éxito" : "Cliente activado con éxito",
                () -> ClientesController.principal.iniTabs());
    }
}
