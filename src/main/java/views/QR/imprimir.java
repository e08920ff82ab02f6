package views.QR;

import impresion.TicketData;

/**
 * Print window of a QR record: the product label (impresion.infoPrintCodigo) with the QR text as
 * its code, the product name and the web page, printed on the default printer.
 */
public class imprimir extends impresion.imprimir {

    /**
     * Reads the record through infoQr.getDatos, so the record needs the productonombre, qr and
     * paginaweb keys.
     */
    public imprimir(infoQr info) {
        TicketData data = new TicketData();
        data.producto = (String) info.getDatos().getValue("productonombre");
        data.codigo = (String) info.getDatos().getValue("qr");
        // The web page is carried in TicketData's categoria field.
        data.categoria = (String) info.getDatos().getValue("paginaweb");
        setDataCodigo(data);
    }
}
