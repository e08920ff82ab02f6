/*
 * Shows an 80 mm receipt layout filled with sample values and prints it as a single page. The
 * constructor builds the components and then, when FacturaController.listarFactura returns
 * non-null, replaces the title, regime, paragraph and closing message with values read from
 * FacturaController.facturaDatos. Those four text components and the NIT, address and phone labels
 * are static fields, so other classes change the preview text directly without holding the panel.
 * print paints whatever those components hold at that moment. Everything sits in one
 * 210-pixel-wide column at x = 10, stacked from y = 8 down to y = 434.
 */
package views.configInicio;

import controllers.FacturaController;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.SwingConstants;

/**
 * Vista previa de la factura en papel de 80mm. tab2Factura escribe en sus campos estáticos
 * mientras el usuario teclea, y la imprime cuando se elige la impresora de 80mm.
 */
@SuppressWarnings("serial")
public class preViewFactura80mm extends javax.swing.JPanel implements Printable {

    /**
     * Carga los textos guardados de la factura; sin fila quedan los textos de ejemplo.
     */
    public preViewFactura80mm() {
        // Builds the components first, because the lines below write into fields that
        // initComponents assigns and that are still null before it runs.
        initComponents();
        // A null result leaves the sample texts set in initComponents. A non-null result is not
        // read itself; only the four keys of facturaDatos are.
        if (new FacturaController().listarFactura() != null) {
            lblTitulo.setText(FacturaController.facturaDatos.getValue("titulo").toString());
            txaRegimen.setText(FacturaController.facturaDatos.getValue("regimen").toString());
            txaParrafo.setText(FacturaController.facturaDatos.getValue("parrafo").toString());
            txaMensaje.setText(FacturaController.facturaDatos.getValue("mensaje").toString());
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Each static field here is reassigned on every construction, so creating a second panel
        // repoints the statics at its components and the earlier panel stops receiving outside
        // updates.
        lblTitulo = new javax.swing.JTextArea();
        lblNit = new javax.swing.JLabel();
        txaRegimen = new javax.swing.JTextArea();
        lblDireccion = new javax.swing.JLabel();
        lblTelefono = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tablaDetalle = new javax.swing.JTable();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        txaParrafo = new javax.swing.JTextArea();
        txaMensaje = new javax.swing.JTextArea();

        setBackground(new java.awt.Color(255, 255, 255));
        // Positions are absolute, with each constraint given as (x, y, width, height). Every
        // component below uses x = 10 and width 210, so the printed content spans x = 10 to 220.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblTitulo.setEditable(false);
        lblTitulo.setFont(new java.awt.Font("Wide Latin", 1, 14)); // NOI18N
        // Word wrapping inside the fixed 210 by 40 box lets a long saved title break onto a second
        // line. Text taller than 40 pixels falls outside the box and is not shown.
        lblTitulo.setLineWrap(true);
        lblTitulo.setWrapStyleWord(true);
        lblTitulo.setText("Titulo");
        add(lblTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 8, 210, 40));

        lblNit.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        lblNit.setHorizontalAlignment(SwingConstants.CENTER);
        lblNit.setText("N.I.T: 000000000-0");
        add(lblNit, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 210, 14));

        txaRegimen.setEditable(false);
        txaRegimen.setFont(new java.awt.Font("Segoe UI", 0, 10)); // NOI18N
        txaRegimen.setLineWrap(true);
        txaRegimen.setWrapStyleWord(true);
        txaRegimen.setText("NO RESPONSABLE DE IVA");
        add(txaRegimen, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 66, 210, 28));

        lblDireccion.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        lblDireccion.setHorizontalAlignment(SwingConstants.CENTER);
        // The html wrapper makes the label wrap within its 210-pixel width, and the 26-pixel
        // height leaves room for about two lines at this 10-point font.
        lblDireccion.setText("<html>DIR: CALLE EJEMPLO # 00 A 00</html>");
        add(lblDireccion, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 96, 210, 26));

        lblTelefono.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        lblTelefono.setHorizontalAlignment(SwingConstants.CENTER);
        lblTelefono.setText("celular/whatsapp: 300 000 0000");
        add(lblTelefono, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 124, 210, 14));

        jLabel1.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        jLabel1.setText("Factura: 0000            CJ 1");
        add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 142, 210, 16));

        jLabel2.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        jLabel2.setText("Fecha: dd/mm/yyyy     hora");
        add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 158, 210, 16));

        jLabel3.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
        jLabel3.setText("Cliente: varios");
        add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 174, 210, 16));

        tablaDetalle.setFont(new java.awt.Font("Segoe UI", 0, 9)); // NOI18N
        tablaDetalle.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {"0001", "Producto de ejemplo", "1", "$$", "$$"}
            },
            new String [] {
                "COD", "PRODUCTO", "CANT", "VR UNITA", "TOTAL"
            }
        ));
        // Disabled so the sample row cannot be selected or edited. The scroll pane's 50-pixel
        // height shows the header and only the first rows.
        tablaDetalle.setEnabled(false);
        tablaDetalle.getTableHeader().setFont(new java.awt.Font("Arial", 0, 8)); // NOI18N
        jScrollPane1.setViewportView(tablaDetalle);

        add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 194, 210, 50));

        jLabel4.setFont(new java.awt.Font("Arial", 1, 10)); // NOI18N
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("SUBTOTAL: $ $$");
        add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 250, 210, 16));

        jLabel5.setFont(new java.awt.Font("Arial", 1, 10)); // NOI18N
        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText("DESCUENTO: $ $$");
        add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 266, 210, 16));

        jLabel6.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("TOTAL: $ $$");
        add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 282, 210, 18));

        jLabel7.setFont(new java.awt.Font("Arial", 1, 10)); // NOI18N
        jLabel7.setText("Nº.Productos Facturados: nº");
        add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 304, 210, 16));

        jLabel8.setFont(new java.awt.Font("Arial", 1, 10)); // NOI18N
        jLabel8.setText("LO ATENDIO:");
        add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 320, 210, 16));

        txaParrafo.setEditable(false);
        txaParrafo.setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        txaParrafo.setLineWrap(true);
        txaParrafo.setWrapStyleWord(true);
        txaParrafo.setText("parrafo");
        add(txaParrafo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 340, 210, 50));

        txaMensaje.setEditable(false);
        txaMensaje.setFont(new java.awt.Font("Verdana", 1, 10)); // NOI18N
        txaMensaje.setLineWrap(true);
        txaMensaje.setWrapStyleWord(true);
        txaMensaje.setText("¡¡GRACIAS POR SU COMPRA!!");
        add(txaMensaje, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 394, 210, 40));
    }

    // Variables declaration - do not modify
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tablaDetalle;
    /**
     * Estáticos como en preViewFactura58mm: tab2Factura y formUpdate escriben en ellos sin
     * instancia.
     */
    public static javax.swing.JLabel lblDireccion;
    public static javax.swing.JLabel lblNit;
    public static javax.swing.JLabel lblTelefono;
    public static javax.swing.JTextArea lblTitulo;
    public static javax.swing.JTextArea txaMensaje;
    public static javax.swing.JTextArea txaParrafo;
    public static javax.swing.JTextArea txaRegimen;
    // End of variables declaration

    /**
     * Imprime solo la página 0, desde el origen del área imprimible.
     */
    @Override
    public int print(Graphics g, PageFormat pf, int page) {
        // Index 0 is the only page, and returning NO_SUCH_PAGE for index 1 is what ends the job.
        // Anything laid out below the page's imageable height is cut off rather than continued.
        if (page > 0) {
            return NO_SUCH_PAGE;
        }
        Graphics2D g2 = (Graphics2D) g;
        // Printing works in units of 1/72 inch with no scaling, so the panel's 220-pixel right
        // edge falls 220 / 72 = 3.06 inches, about 77.6 mm, past the imageable origin.
        g2.translate(pf.getImageableX(), pf.getImageableY());
        // printAll paints the panel and all its children into the printer graphics, so the static
        // texts as they stand at print time are what appear on paper.
        printAll(g2);
        return PAGE_EXISTS;
    }
}
