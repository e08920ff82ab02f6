/*
 * Reuses formInsert's window to edit one QR record. The constructor loads the record into the
 * inherited fields. guardar then sends the edited QR and web page, with the current user and time,
 * to the controller's update keyed by the record's id.
 */
package views.QR;

import controllers.QrController;

import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

/**
 * Edits a QR record (keys id, productoid, codigoproducto, productonombre, qr, paginaweb); the
 * window is formInsert's.
 */
public class formUpdate extends formInsert {

    private final RSObjectArray datos;

    public formUpdate(RSObjectArray datos) {
        super(QrController.principal);
        this.datos = datos;
        lblTitulo.setText("Editar QR");
        // productoid comes from the record, so guardar keeps the same product; the text field only
        // shows its code and name.
        productoid = (String) datos.getValue("productoid");
        txtProducto.setText(datos.getValue("codigoproducto") + " - " + datos.getValue("productonombre"));
        txtQr.setText((String) datos.getValue("qr"));
        txtPaginaWeb.setText((String) datos.getValue("paginaweb"));
    }

    @Override
    protected boolean guardar() {
        RSObjectArray nuevos = new RSObjectArray();
        nuevos.add("productoid", productoid);
        nuevos.add("qr", txtQr.getText());
        nuevos.add("paginaweb", txtPaginaWeb.getText());
        nuevos.add("usuarioeditoid", General.getUsuario());
        nuevos.add("fechaedito", General.getNow());
        return qrCL.updateInfoQr(datos.getValue("id"), nuevos);
    }
}
