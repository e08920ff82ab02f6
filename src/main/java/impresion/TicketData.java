package impresion;

import java.util.List;

/**
 * Data of one printout: a sale ticket (infoPrint80mm) or a barcode label (infoPrintCodigo, which
 * reads producto, codigo and categoria).
 */
public class TicketData {

    public String cliente;
    public String factura;
    public String fecha;
    public String hora;
    /**
     * Subtotal, discount and total are kept as ready-to-print text; nothing here does arithmetic
     * on them.
     */
    public String subtotal;
    public String descuento;
    public String total;
    public String atiende;
    /**
     * Stored on its own and never derived from items in this class.
     */
    public int totalItems;
    public List<ItemTicket> items;
    public String producto;
    public String codigo;
    public String categoria;

    /**
     * One sold line of the ticket.
     */
    public static class ItemTicket {

        public String codigo;
        public String nombre;
        public String garantia;
        public int cantidad;
        public double precio;
        public double total;
    }
}
