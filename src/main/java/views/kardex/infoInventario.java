/*
 * Shows one registered purchase. The constructor copies the supplier, warehouse, invoice series,
 * file name and status from the given map into labels, colours the status icon, and fills the
 * table with that purchase's kardex lines. Typing in the search box re-runs the same listing with
 * the new filter, and the PDF button hands the purchase id to PdfController. The inherited accion
 * toggles the purchase's status, passing a refresh of the purchases screen as the follow-up. The
 * map kept in datos is the only state the handlers share.
 */
package views.kardex;

import controllers.KardexController;
import controllers.PdfController;

import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;
import helpers.reutilizacion.VentanaTarjeta;

import rojeru_san.efectos.ValoresEnum;

/**
 * Datos de una compra (factura PDF de un proveedor) con sus líneas de kardex; escribe el PDF
 * guardado en Descargas y la habilita o inhabilita.
 */
public class infoInventario extends VentanaTarjeta {

    /**
     * Controller used both for the status toggle and for writing the purchase's PDF.
     */
    private PdfController pdfCL = new PdfController();
    /**
     * Controller that writes the kardex lines of one purchase into tabla.
     */
    private KardexController kardexCL = new KardexController();
    /**
     * The constructor replaces this with its argument, so every handler reads the map the caller
     * passed in and the empty object created here is discarded.
     */
    private RSObjectArray datos = new RSObjectArray();

    /**
     * Keys from PdfController.viewinfo: id, proveedor, nombrealmacen, seriepdf, nombrepdf,
     * estatus, usuarioregistro and estatusPDF.
     */
    public infoInventario(RSObjectArray parametros) {
        super("Información de la Compra");
        datos = parametros;
        // Must run before any label, the table or txtBuscar is touched, since those fields are
        // only created inside initComponents; listarLineas at the end of the constructor reads
        // txtBuscar too.
        initComponents();
        fotoPerfil.setVisible(false);
        colores(new java.awt.Color(0, 204, 0), new java.awt.Color(7, 109, 7));
        // Concatenation accepts a value of any type, while the casts on the following lines
        // require each value to be a String or null.
        lblSubtitulo.setText("Compra Registrada Por: " + parametros.getValue("usuarioregistro"));
        lblProveedor.setText((String) parametros.getValue("proveedor"));
        lblAlmacen.setText((String) parametros.getValue("nombrealmacen"));
        lblSerie.setText((String) parametros.getValue("seriepdf"));
        lblNombrePdf.setText((String) parametros.getValue("nombrepdf"));
        lblEstatus.setText((String) parametros.getValue("estatusPDF"));
        // Only the exact text Activo counts as active, and calling equals on the literal makes a
        // null status simply inactive. Example: estatusPDF "Inactivo" gives false, so the icon
        // takes the bg_danger colour.
        boolean activo = "Activo".equals(parametros.getValue("estatusPDF"));
        iconoEstatus.setForeground(activo ? General.bg_success : General.bg_danger);
        // botonEstatus receives the same flag that chose the icon colour.
        botonEstatus(activo);
        // Loads the first listing once the table and the search box exist.
        listarLineas();
    }

    // Líneas de kardex de esta compra, filtradas por el texto buscado
    void listarLineas() {
        // The purchase id and the trimmed search text go to listarKardex, which writes the rows
        // into tabla; since surrounding spaces are dropped, a search of only spaces is sent the
        // same as an empty one.
        kardexCL.listarKardex(tabla, (String) datos.getValue("id"), txtBuscar.getText().trim());
    }

    /**
     * updateEstatus recibe el estatus actual y lo invierte.
     */
    @Override
    protected void accion() {
        // updateEstatus gets the id and the stored estatus, and its result goes to terminar with a
        // message and a refresh of PdfController.principal. The message is chosen from estatus,
        // not from estatusPDF: "1" means the purchase was active, so the text reports it
        // inhabilitada; any other value, null included, gives the habilitada text.
        terminar(pdfCL.updateEstatus(datos.getValue("id"), datos.getValue("estatus")),
                "1".equals(datos.getValue("estatus")) ? "Compra Inhabilitada con Exito" : "Compra Habilitada con Exito",
                () -> PdfController.principal.iniTabs());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel4 = new javax.swing.JLabel();
        lblProveedor = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        lblAlmacen = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        lblSerie = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblNombrePdf = new javax.swing.JLabel();
        iconoEstatus = new RSMaterialComponent.RSLabelIcon();
        lblEstatus = new javax.swing.JLabel();
        btnPdf = new RSMaterialComponent.RSButtonMaterialIconOne();
        txtBuscar = new RSMaterialComponent.RSTextFieldMaterialIcon();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();

        // Sized so that the table, placed at y 130 with height 330, ends exactly at the card's 460
        // px height.
        tarjeta.setPreferredSize(new java.awt.Dimension(900, 460));

        jLabel4.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel4.setText("Proveedor:");
        tarjeta.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 110, 25));

        lblProveedor.setForeground(new java.awt.Color(102, 102, 102));
        lblProveedor.setText("proveedor");
        tarjeta.add(lblProveedor, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 20, 340, 25));

        jLabel5.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel5.setText("Almacén:");
        tarjeta.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, 110, 25));

        lblAlmacen.setForeground(new java.awt.Color(102, 102, 102));
        lblAlmacen.setText("almacen");
        tarjeta.add(lblAlmacen, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 50, 340, 25));

        jLabel6.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel6.setText("Nº Factura:");
        tarjeta.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 20, 110, 25));

        lblSerie.setForeground(new java.awt.Color(102, 102, 102));
        lblSerie.setText("serie");
        tarjeta.add(lblSerie, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 20, 280, 25));

        jLabel7.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel7.setText("Archivo:");
        tarjeta.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 50, 110, 25));

        lblNombrePdf.setForeground(new java.awt.Color(102, 102, 102));
        lblNombrePdf.setText("nombre");
        tarjeta.add(lblNombrePdf, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 50, 280, 25));

        iconoEstatus.setIcons(ValoresEnum.ICONS.RADIO_BUTTON_CHECKED);
        tarjeta.add(iconoEstatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 85, 30, 30));

        lblEstatus.setFont(new java.awt.Font("Segoe UI", 0, 14)); // NOI18N
        lblEstatus.setForeground(new java.awt.Color(102, 102, 102));
        lblEstatus.setText("Estatus");
        tarjeta.add(lblEstatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(55, 85, 120, 30));

        btnPdf.setBackground(new java.awt.Color(0, 102, 204));
        btnPdf.setText("Ver PDF");
        btnPdf.setBackgroundHover(new java.awt.Color(0, 76, 153));
        btnPdf.setIcons(ValoresEnum.ICONS.FILE_DOWNLOAD);
        btnPdf.setRound(5);
        btnPdf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPdfActionPerformed(evt);
            }
        });
        tarjeta.add(btnPdf, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 82, 140, 36));

        txtBuscar.setForeground(new java.awt.Color(0, 0, 0));
        txtBuscar.setColorMaterial(new java.awt.Color(0, 204, 0));
        txtBuscar.setIcons(ValoresEnum.ICONS.SEARCH);
        txtBuscar.setPlaceholder("Buscar por código, producto, valor o total");
        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBuscarKeyReleased(evt);
            }
        });
        tarjeta.add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 82, 390, 36));

        // Eight columns: the first two carry ids for each row and are hidden below, the other six
        // are shown.
        tabla.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {},
            new String [] {
                "id", "productoid", "Código", "Producto", "Stock Actual", "Cantidad", "Valor Unitario", "Total"
            }
        ) {
            // Every cell is read-only, so a double click never opens an editor on a kardex line.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        tabla.setRowHeight(30);
        // Column dragging is off, so the hidden id columns cannot be moved and the shown order
        // stays the model order.
        tabla.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tabla);
        // id y productoid quedan en el modelo pero no se muestran
        for (int i = 0; i < 2; i++) {
            // The minimum must drop to 0 before the maximum is set, because TableColumn raises a
            // maximum that is below the current minimum up to that minimum; in the other order the
            // column would keep its default minimum of 15 px.
            tabla.getColumnModel().getColumn(i).setMinWidth(0);
            tabla.getColumnModel().getColumn(i).setPreferredWidth(0);
            tabla.getColumnModel().getColumn(i).setMaxWidth(0);
        }

        tarjeta.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 130, 860, 330));

        // pack sizes the window from the preferred sizes set above, including the card's 900 by
        // 460.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Every key release, arrows and Shift included, re-runs the query, so the list follows the
     * text as it is typed.
     */
    private void txtBuscarKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBuscarKeyReleased
        listarLineas();
    }//GEN-LAST:event_txtBuscarKeyReleased

    private void btnPdfActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPdfActionPerformed
        // Se escribe en Descargas/factura.pdf
        pdfCL.ejecutar_archivoPDF((String) datos.getValue("id"));
    }//GEN-LAST:event_btnPdfActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonMaterialIconOne btnPdf;
    private RSMaterialComponent.RSLabelIcon iconoEstatus;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblAlmacen;
    private javax.swing.JLabel lblEstatus;
    private javax.swing.JLabel lblNombrePdf;
    private javax.swing.JLabel lblProveedor;
    private javax.swing.JLabel lblSerie;
    private javax.swing.JTable tabla;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtBuscar;
    // End of variables declaration//GEN-END:variables
}
