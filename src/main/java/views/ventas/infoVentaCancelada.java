/*
 * Shows a cancelled sale by building the inherited sale form from the same parameter array and
 * then overwriting its title, colours and labels. The date slot shows when the sale was set aside,
 * and the two action slots show who cancelled it and when. The payment method pair is hidden, the
 * observations box holds the reason for cancelling, and the totals are filled in again.
 */
package views.ventas;

import helpers.reutilizacion.RSObjectArray;

import java.awt.Color;

/**
 * Read-only details of a cancelled sale (status 3): the form of infoVenta with who cancelled it,
 * when and why in place of the confirmation and payment.
 */
public class infoVentaCancelada extends infoVenta {

    public infoVentaCancelada(RSObjectArray parametros) {
        super(parametros);
        // One red is shared by the border, the gradient's secondary colour, the icon and the
        // status label; the lighter red is only the gradient's primary colour.
        Color rojo = new Color(204, 0, 0);
        lblTitulo.setText("Venta Cancelada");
        rSPanelBorder1.setBgBorder(rojo);
        rSPanelMaterialGradient1.setBackground(rojo);
        rSPanelMaterialGradient1.setColorPrimario(new Color(255, 51, 51));
        rSPanelMaterialGradient1.setColorSecundario(rojo);
        iconoEstatusVenta.setForeground(rojo);
        lblEstatus.setForeground(rojo);

        lblTituloFecha.setText("Separada el:");
        lblFechaVenta.setText(texto(parametros.getValue("fechamarcoporconfirmar")));
        lblTituloAccion.setText("Cancelada por:");
        lblAccion.setText(texto(parametros.getValue("usuariocancelo")));
        lblTituloFechaAccion.setText("Cancelada el:");
        lblFechaAccion.setText(texto(parametros.getValue("fechacancelo")));
        // The payment method pair is hidden rather than relabelled, while every other slot of the
        // inherited form is reused under a new title.
        lblTituloMetodoPago.setVisible(false);
        lblMetodoPago.setVisible(false);
        lblTituloObservaciones.setText("Motivo de la cancelación:");
        txtObservaciones.setText(texto(parametros.getValue("descripcioncancelo")));

        lblSubtotal.setText(dinero(parametros.getValue("subtotal")));
        lblDescuento.setText(dinero(parametros.getValue("descuento")));
        lblTotal.setText(dinero(parametros.getValue("monto")));
    }
}
