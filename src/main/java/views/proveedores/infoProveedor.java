/*
 * Shows one supplier's stored data and photo on a card, taking every value from an RSObjectArray.
 * Its action asks ProveedoresController to change the supplier's status. It then reloads the tabs
 * of the static list screen held by the controller.
 */
package views.proveedores;

import controllers.ProveedoresController;

import helpers.reutilizacion.RSObjectArray;
import helpers.reutilizacion.VentanaTarjeta;

import javax.swing.ImageIcon;

/**
 * Datos de un proveedor con su foto; Habilitar/Inhabilitar cambia su estatus.
 */
public class infoProveedor extends VentanaTarjeta {

    private final ProveedoresController provCL = new ProveedoresController();
    private final RSObjectArray datos;
    /**
     * Worked out once in the constructor: true only when "estatusPV" is exactly "Activo". It
     * selects both the state passed to mostrarInfo and the success message.
     */
    private final boolean activo;

    /**
     * Claves: id, foto (ruta), nombre, apellido1, apellido2, telefono, correo, ruc, empresa, estatus,
     * usuarioregistro, estatusPV.
     */
    public infoProveedor(RSObjectArray parametros) {
        super("Información del Proveedor");
        datos = parametros;
        activo = "Activo".equals(datos.getValue("estatusPV"));
        lblSubtitulo.setText("Registrado por: " + datos.getValue("usuarioregistro"));
        // The contact line joins the name and both surnames with single spaces.
        mostrarInfo((String) datos.getValue("empresa"), (String) datos.getValue("estatusPV"), activo,
                "RUC:", (String) datos.getValue("ruc"),
                "Contacto:", datos.getValue("nombre") + " " + datos.getValue("apellido1") + " " + datos.getValue("apellido2"),
                "Teléfono:", (String) datos.getValue("telefono"), "Correo:", (String) datos.getValue("correo"));
        if (datos.getValue("foto") != null) {
            fotoPerfil.setImagen(new ImageIcon((String) datos.getValue("foto")));
        }
    }

    /**
     * Manda el estatus actual; el controlador lo invierte.
     */
    @Override
    protected void accion() {
        // The raw "estatus" value is sent, not the activo flag. For example, if estatusPV was
        // "Activo", the message reads "inhabilitado", describing the state after the change.
        terminar(provCL.updateEstatusProveedor(datos.getValue("id"), datos.getValue("estatus")),
                activo ? "Proveedor inhabilitado con éxito" : "Proveedor habilitado con éxito",
                () -> ProveedoresController.principal.iniTabs());
    }
}
