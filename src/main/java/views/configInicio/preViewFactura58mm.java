/*
 * Builds a Swing panel laid out as a narrow receipt preview, 231 by 461 pixels, that can also be
 * sent to a printer as a single page. The constructor first creates and arranges every label and
 * text area, then asks FacturaController for the invoice settings and, when they are present,
 * copies the title, regimen, paragraph and closing message into the matching text areas. Several
 * components are public static fields, so they are reachable through the class itself, and each
 * new panel replaces the components the previous one left there. print draws the whole panel at
 * the printable-area origin on page 0 and reports that no other page exists.
 */
package views.configInicio;

import controllers.FacturaController;
import controllers.ProductosController;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Composición para vista previa de factura
 */
@SuppressWarnings("serial")
public class preViewFactura58mm extends javax.swing.JPanel implements Printable{

    /**
     * Created by a field initializer, so this ProductosController exists before the constructor
     * body and initComponents run.
     */
    private ProductosController prodCL = new ProductosController();

    /**
     * The order matters: initComponents must run before the setText calls, because the static text
     * areas are only assigned there and would still be null on the first instance.
     */
    public preViewFactura58mm() {

        initComponents();
        // Assigned only after the components exist; the field itself is declared at the bottom of
        // the class.
        facCL = new FacturaController();

        // The return value is only tested against null, while the texts are read from the static
        // FacturaController.facturaDatos. When it is null, the placeholder texts set in
        // initComponents stay visible.
        if(facCL.listarFactura()!=null){
            
            // If getValue returns null for any of the four keys, toString throws
            // NullPointerException and the constructor fails.
            lblTitulo.setText(FacturaController.facturaDatos.getValue("titulo").toString());
            txaRegimen.setText(FacturaController.facturaDatos.getValue("regimen").toString());
            txaParrafo.setText(FacturaController.facturaDatos.getValue("parrafo").toString());
            txaMensaje.setText(FacturaController.facturaDatos.getValue("mensaje").toString());
        
        }
        
        
    }


    /**
     * Creates every component, gives each its font, colour and placeholder text, arranges them
     * inside jPanel1 with a GroupLayout, and places jPanel1 on this panel.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // All components are created before any is configured or laid out, because the layout
        // groups below refer to them by field.
        jLabel14 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        txaParrafo = new javax.swing.JTextArea();
        jLabel24 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        lblSubtotal = new javax.swing.JLabel();
        lblHora = new javax.swing.JLabel();
        lblDescuento = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        lblTotal = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        txaMensaje = new javax.swing.JTextArea();
        jLabel21 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblTotalItems = new javax.swing.JLabel();
        lblNit = new javax.swing.JLabel();
        txaRegimen = new javax.swing.JTextArea();
        lblTelefono = new javax.swing.JLabel();
        lblDireccion = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        lblFactura = new javax.swing.JLabel();
        lblFecha = new javax.swing.JLabel();
        lblCliente = new javax.swing.JLabel();
        lblTitulo = new javax.swing.JTextArea();

        jLabel14.setFont(new java.awt.Font("Arial", 0, 7)); // NOI18N
        jLabel14.setForeground(new java.awt.Color(0, 0, 0));
        jLabel14.setText("Los productos electronicos estan exentos de garantia");

        // The outer panel uses the NetBeans AbsoluteLayout, so its only child, jPanel1, sits at
        // fixed coordinates inside a preferred area 231 pixels wide.
        setBackground(new java.awt.Color(255, 255, 255));
        setPreferredSize(new java.awt.Dimension(231, 461));
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        // The paragraph is a non-editable text area with line wrap, so a long paragraph breaks
        // onto extra lines instead of widening the receipt.
        txaParrafo.setEditable(false);
        txaParrafo.setBackground(new java.awt.Color(255, 255, 255));
        txaParrafo.setColumns(20);
        txaParrafo.setFont(new java.awt.Font("Arial", 0, 8)); // NOI18N
        txaParrafo.setLineWrap(true);
        txaParrafo.setRows(2);
        txaParrafo.setText("parrafo ");
        txaParrafo.setAutoscrolls(false);

        // Column headers use a 5-point font so that all six, with 6-pixel gaps between them, fit
        // across the narrow receipt width.
        jLabel24.setFont(new java.awt.Font("Arial", 0, 5)); // NOI18N
        jLabel24.setForeground(new java.awt.Color(0, 0, 0));
        jLabel24.setText("GA");

        // Bold 8-point captions. The matching value labels, which use Segoe UI, are filled with
        // "$$" as placeholders.
        jLabel10.setFont(new java.awt.Font("Arial", 1, 8)); // NOI18N
        jLabel10.setForeground(new java.awt.Color(0, 0, 0));
        jLabel10.setText("SUBTOTAL: $");

        jLabel12.setFont(new java.awt.Font("Arial", 1, 8)); // NOI18N
        jLabel12.setForeground(new java.awt.Color(0, 0, 0));
        jLabel12.setText("DESCUENTO: $");

        jLabel13.setFont(new java.awt.Font("Arial", 1, 8)); // NOI18N
        jLabel13.setForeground(new java.awt.Color(0, 0, 0));
        jLabel13.setText("TOTAL: $");

        jLabel16.setFont(new java.awt.Font("Arial", 1, 7)); // NOI18N
        jLabel16.setForeground(new java.awt.Color(0, 0, 0));
        jLabel16.setText("Nº.Productos Facturados");

        jLabel17.setFont(new java.awt.Font("Arial", 1, 8)); // NOI18N
        jLabel17.setForeground(new java.awt.Color(0, 0, 0));
        jLabel17.setText("LO ATENDIO:");

        lblSubtotal.setFont(new java.awt.Font("Segoe UI", 0, 8)); // NOI18N
        lblSubtotal.setForeground(new java.awt.Color(0, 0, 0));
        lblSubtotal.setText("$$");

        lblHora.setFont(new java.awt.Font("Segoe UI", 0, 8)); // NOI18N
        lblHora.setForeground(new java.awt.Color(0, 0, 0));
        lblHora.setText("hora");

        lblDescuento.setFont(new java.awt.Font("Segoe UI", 0, 8)); // NOI18N
        lblDescuento.setForeground(new java.awt.Color(0, 0, 0));
        lblDescuento.setText("$$");

        jLabel19.setFont(new java.awt.Font("Arial", 0, 5)); // NOI18N
        jLabel19.setForeground(new java.awt.Color(0, 0, 0));
        jLabel19.setText("CANT");

        lblTotal.setFont(new java.awt.Font("Segoe UI", 0, 8)); // NOI18N
        lblTotal.setForeground(new java.awt.Color(0, 0, 0));
        lblTotal.setText("$$");

        jLabel20.setFont(new java.awt.Font("Arial", 0, 5)); // NOI18N
        jLabel20.setForeground(new java.awt.Color(0, 0, 0));
        jLabel20.setText("PRODUCTO");

        // The closing message gets five rows and wraps, so several short lines of thanks can stack
        // under the paragraph.
        txaMensaje.setEditable(false);
        txaMensaje.setBackground(new java.awt.Color(255, 255, 255));
        txaMensaje.setColumns(20);
        txaMensaje.setFont(new java.awt.Font("Verdana", 0, 7)); // NOI18N
        txaMensaje.setForeground(new java.awt.Color(0, 0, 0));
        txaMensaje.setLineWrap(true);
        txaMensaje.setRows(5);
        txaMensaje.setText("¡¡GRACIAS POR SU COMPRA!!");
        txaMensaje.setAutoscrolls(false);

        jLabel21.setFont(new java.awt.Font("Arial", 0, 5)); // NOI18N
        jLabel21.setForeground(new java.awt.Color(0, 0, 0));
        jLabel21.setText("VR UNITA");

        jLabel22.setFont(new java.awt.Font("Arial", 0, 5)); // NOI18N
        jLabel22.setForeground(new java.awt.Color(0, 0, 0));
        jLabel22.setText("TOTAL");

        // The Cliente, Factura and Fecha captions are bold 9-point text, slightly larger than the
        // 8-point values beside them.
        jLabel11.setFont(new java.awt.Font("Arial", 1, 9)); // NOI18N
        jLabel11.setForeground(new java.awt.Color(0, 0, 0));
        jLabel11.setText("Cliente: ");

        jLabel5.setFont(new java.awt.Font("Arial", 1, 9)); // NOI18N
        jLabel5.setForeground(new java.awt.Color(0, 0, 0));
        jLabel5.setText("Factura:");

        jLabel6.setFont(new java.awt.Font("Arial", 1, 9)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(0, 0, 0));
        jLabel6.setText("Fecha:");

        jLabel7.setFont(new java.awt.Font("Arial", 0, 8)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(0, 0, 0));
        jLabel7.setText("CJ  1");

        lblTotalItems.setFont(new java.awt.Font("Segoe UI", 0, 8)); // NOI18N
        lblTotalItems.setForeground(new java.awt.Color(0, 0, 0));
        lblTotalItems.setText("nª");

        lblNit.setFont(new java.awt.Font("Arial", 0, 8)); // NOI18N
        lblNit.setForeground(new java.awt.Color(0, 0, 0));
        // No text is set here, so lblNit stays empty until something assigns it through the static
        // field; its text is centred across the full column width.
        lblNit.setHorizontalAlignment(SwingConstants.CENTER);

        txaRegimen.setEditable(false);
        txaRegimen.setBackground(new java.awt.Color(255, 255, 255));
        txaRegimen.setColumns(20);
        txaRegimen.setFont(new java.awt.Font("Segoe UI", 0, 8)); // NOI18N
        txaRegimen.setForeground(new java.awt.Color(0, 0, 0));
        txaRegimen.setLineWrap(true);
        txaRegimen.setRows(5);
        txaRegimen.setText("  NO RESPONSABLE DE  IVA");
        txaRegimen.setAutoscrolls(false);

        lblTelefono.setFont(new java.awt.Font("Arial", 0, 8)); // NOI18N
        lblTelefono.setForeground(new java.awt.Color(0, 0, 0));
        lblTelefono.setHorizontalAlignment(SwingConstants.CENTER);
        // Text wrapped in html tags lets a JLabel break onto more than one line within the width
        // the layout gives it.
        lblTelefono.setText("<html>celular/wassap: 300000 0000<html>");

        lblDireccion.setFont(new java.awt.Font("Arial", 0, 8)); // NOI18N
        lblDireccion.setForeground(new java.awt.Color(0, 0, 0));
        lblDireccion.setHorizontalAlignment(SwingConstants.CENTER);
        lblDireccion.setText("<HTML>DIR:CALLE EJEMPLO # 00 A 00<HTML>");

        jLabel23.setFont(new java.awt.Font("Arial", 0, 5)); // NOI18N
        jLabel23.setForeground(new java.awt.Color(0, 0, 0));
        jLabel23.setText("COD");

        lblFactura.setFont(new java.awt.Font("Segoe UI", 0, 8)); // NOI18N
        lblFactura.setForeground(new java.awt.Color(0, 0, 0));
        lblFactura.setText("0000");

        lblFecha.setFont(new java.awt.Font("Segoe UI", 0, 8)); // NOI18N
        lblFecha.setForeground(new java.awt.Color(0, 0, 0));
        lblFecha.setText("dd/mm/yyyy");

        lblCliente.setFont(new java.awt.Font("Segoe UI", 0, 8)); // NOI18N
        lblCliente.setForeground(new java.awt.Color(0, 0, 0));
        lblCliente.setText("varios");

        // The title is a two-row wrapping text area rather than a label, so a long business name
        // can continue onto a second line.
        lblTitulo.setEditable(false);
        lblTitulo.setBackground(new java.awt.Color(255, 255, 255));
        lblTitulo.setColumns(20);
        lblTitulo.setFont(new java.awt.Font("Wide Latin", 0, 11)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(0, 0, 0));
        lblTitulo.setLineWrap(true);
        lblTitulo.setRows(2);
        lblTitulo.setText("Titulo");
        lblTitulo.setAutoscrolls(false);

        // jPanel1 uses a GroupLayout. The horizontal axis is one non-resizable leading column
        // followed by a row for the paragraph and message; the vertical axis stacks everything in
        // one sequence.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Inside the first parallel group, components with a maximum of Short.MAX_VALUE stretch to
        // the group's common width. The leading gaps of 24, 18 and 41 before SUBTOTAL, DESCUENTO
        // and TOTAL shift the shorter captions right. lblHora starts 51 pixels into the date
        // column while lblFecha is 55 wide, so the two overlap by 4 pixels.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(lblNit, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(txaRegimen, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(lblDireccion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblTelefono, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addGap(6, 6, 6)
                        .addComponent(lblFactura, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                        .addGap(12, 12, 12)
                        .addComponent(jLabel7))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel6)
                        .addGap(6, 6, 6)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblFecha, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(51, 51, 51)
                                .addComponent(lblHora, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel11)
                        .addGap(6, 6, 6)
                        .addComponent(lblCliente))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel23)
                        .addGap(6, 6, 6)
                        .addComponent(jLabel20)
                        .addGap(6, 6, 6)
                        .addComponent(jLabel24)
                        .addGap(6, 6, 6)
                        .addComponent(jLabel19)
                        .addGap(6, 6, 6)
                        .addComponent(jLabel21)
                        .addGap(6, 6, 6)
                        .addComponent(jLabel22))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(24, 24, 24)
                        .addComponent(jLabel10)
                        .addGap(6, 6, 6)
                        .addComponent(lblSubtotal, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(jLabel12)
                        .addGap(6, 6, 6)
                        .addComponent(lblDescuento, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(41, 41, 41)
                        .addComponent(jLabel13)
                        .addGap(6, 6, 6)
                        .addComponent(lblTotal, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel16)
                        .addGap(6, 6, 6)
                        .addComponent(lblTotalItems))
                    .addComponent(jLabel17)
                    .addComponent(lblTitulo, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(txaMensaje, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(txaParrafo, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE))
                .addContainerGap(17, Short.MAX_VALUE))
        );
        // The 1-pixel gaps before lblSubtotal, lblDescuento, lblTotal and jLabel7 push those
        // labels down slightly against the bold captions beside them. The title, regimen,
        // paragraph and message rows have preferred heights of 23, 19, 23 and 23 and may grow
        // without limit.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                .addGap(6, 6, 6)
                .addComponent(lblNit, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(txaRegimen, GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE)
                .addGap(6, 6, 6)
                .addComponent(lblDireccion)
                .addGap(8, 8, 8)
                .addComponent(lblTelefono, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addComponent(lblFactura)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(jLabel7)))
                .addGap(7, 7, 7)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6)
                    .addComponent(lblFecha)
                    .addComponent(lblHora))
                .addGap(6, 6, 6)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel11)
                    .addComponent(lblCliente))
                .addGap(6, 6, 6)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel23)
                    .addComponent(jLabel20)
                    .addComponent(jLabel24)
                    .addComponent(jLabel19)
                    .addComponent(jLabel21)
                    .addComponent(jLabel22))
                .addGap(6, 6, 6)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel10)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(lblSubtotal)))
                .addGap(6, 6, 6)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel12)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(lblDescuento)))
                .addGap(6, 6, 6)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel13)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(lblTotal)))
                .addGap(6, 6, 6)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addComponent(jLabel16))
                    .addComponent(lblTotalItems))
                .addGap(9, 9, 9)
                .addComponent(jLabel17, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(txaParrafo, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txaMensaje, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE))
        );

        // Width and height of -1 make AbsoluteLayout use jPanel1's preferred size, placed at the
        // panel's top-left corner.
        add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));
    }


    // Variables declaration - do not modify                     
    private javax.swing.JLabel jLabel10;
    /**
     * Generated component fields. The private ones belong to this instance only; the public static
     * ones further down are shared by every instance of the class.
     */
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblCliente;
    private javax.swing.JLabel lblDescuento;
    /**
     * Static, so the latest constructed panel's label is the one the class refers to; earlier
     * panels keep their own component on screen but lose the shared reference.
     */
    public static javax.swing.JLabel lblDireccion;
    private javax.swing.JLabel lblFactura;
    private javax.swing.JLabel lblFecha;
    private javax.swing.JLabel lblHora;
    public static javax.swing.JLabel lblNit;
    private javax.swing.JLabel lblSubtotal;
    public static javax.swing.JLabel lblTelefono;
    /**
     * Despite its prefix this is a JTextArea, filled from the "titulo" value in the constructor.
     */
    public static javax.swing.JTextArea lblTitulo;
    private javax.swing.JLabel lblTotal;
    private javax.swing.JLabel lblTotalItems;
    /**
     * The message, paragraph and regimen areas are static as well, so the constructor writes the
     * invoice settings into whichever instances were created last.
     */
    public static javax.swing.JTextArea txaMensaje;
    public static javax.swing.JTextArea txaParrafo;
    public static javax.swing.JTextArea txaRegimen;
    // End of variables declaration                   

    @Override
    public int print(Graphics grphcs, PageFormat pf, int page) throws PrinterException {
      
        // A Printable is called with increasing page indexes until it returns NO_SUCH_PAGE; only
        // index 0 produces output, so the receipt is always printed on a single page.
        if(page==0){
            
            // The Graphics passed in by java.awt.print during printing is a Graphics2D, which is
            // needed for translate with double offsets.
            Graphics2D g2= (Graphics2D) grphcs;
//           Desplaza el origen al inicio del area imprimible
           g2.translate(pf.getImageableX(), pf.getImageableY());

           // printAll paints this panel and all of its children onto the translated graphics, so
           // the printout matches the on-screen layout from the top-left of the printable area.
           printAll(g2);
            // Tells the print system that page 0 was rendered.
            return PAGE_EXISTS;
         }else{
         
            // For a request of page 1 or higher this ends the job, so nothing beyond the first
            // page is ever requested.
            return NO_SUCH_PAGE;
         }
        
         
        
    }

    /**
     * Assigned in the constructor, and afterwards used only there to check that invoice settings
     * could be listed.
     */
    private FacturaController facCL;
   
}
