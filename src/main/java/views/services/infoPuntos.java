package views.services;

import helpers.reutilizacion.RSObjectArray;

import views.clientes.infoCliente;

/**
 * Datos del cliente y sus puntos, solo para leer: la ficha del cliente sin el botón de estatus.
 */
public class infoPuntos extends infoCliente {

    /**
     * Claves: las de infoCliente, con "puntos" en lugar de "puntostotal".
     */
    public infoPuntos(RSObjectArray parametros) {
        super(parametros);
        lblTitulo.setText("Puntos del Cliente");
        // Shows the "puntos" value, so the parameters must carry that key rather than
        // "puntostotal".
        lblPuntos.setText((String) parametros.getValue("puntos"));
        // The status button is hidden, so this screen offers no way to change the client's status.
        btnAccion.setVisible(false);
    }
}
