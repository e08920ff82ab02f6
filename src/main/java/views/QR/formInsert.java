/*
 * Lets the user pick a product from a searchable table, type a QR text and a web page, and store
 * them through QrController. A click on a table row sets productoid from the hidden id column and
 * shows the code and name in the read-only product field. Each key release in the search box
 * reloads the table with that text. accion validates the three fields, calls guardar, and hands
 * the outcome to terminar from VentanaTarjeta together with a refresh of the main QR view. qrCL,
 * productoid and the three inputs are protected, so a subclass can reuse them.
 */
package views.QR;

import controllers.ProductosController;
import controllers.QrController;

import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.VentanaTarjeta;

import java.awt.Color;

import rojeru_san.efectos.ValoresEnum;

/**
 * New QR record: a product picked from the active products, the QR text and the web page;
 * formUpdate reuses this window and overrides guardar().
 */
public class formInsert extends VentanaTarjeta {

    /**
     * This field is protected, so a subclass's guardar can use the same controller.
     */
    protected final QrController qrCL = new QrController();
    private final ProductosController prodCL = new ProductosController();
    /**
     * Id of the picked product, from the hidden first column of the product table.
     */
    protected String productoid = null;

    /**
     * The card title goes to VentanaTarjeta before the components are built. The table is filled
     * last with an empty search text, so it starts without any search filter.
     */
    public formInsert(principal principal) {
        super("Nuevo QR");
        initComponents();
        fotoPerfil.setVisible(false);
        colores(new Color(51, 51, 51), new Color(0, 0, 0));
        // The error labels get their placeholder text in initComponents and are drawn in white
        // from the start.
        lblErrorProducto.setForeground(Color.white);
        lblErrorQr.setForeground(Color.white);
        lblErrorPagina.setForeground(Color.white);
        prodCL.listarProductos(tablaProductos, "1", "");
    }

    /**
     * Saves the record; true when the database took it.
     */
    protected boolean guardar() {
        // The array order is product id, QR text, web page, the constant 1, the current user and
        // the current time. productoid is the id from the last row clicked.
        return qrCL.newQr(new Object[]{productoid, txtQr.getText(), txtPaginaWeb.getText(), 1, General.getUsuario(), General.getNow()});
    }

    /**
     * Validates the three fields, saves, then reloads the QR list.
     */
    @Override
    protected void accion() {
        // All three validator results are computed before valido runs, so every field shows its
        // own error in one pass. txtProducto cannot be typed in, so its required rule is met only
        // after a table row has been clicked. The QR text is checked with 1 and 255, and the page
        // with 1 and 500.
        if (valido(FormValidate.validarCampos(txtProducto, lblErrorProducto, "requerid", 0, 0),
                FormValidate.validarCampos(txtQr, lblErrorQr, "minmaxienght", 1, 255),
                FormValidate.validarCampos(txtPaginaWeb, lblErrorPagina, "minmaxienght", 1, 500))) {
            // guardar is called through dynamic dispatch, so a subclass override changes what is
            // stored while this validation and finish step stay the same. The reload lambda runs
            // only if terminar calls it.
            terminar(guardar(), "QR guardado con éxito", () -> QrController.principal.iniTabs());
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtBuscarProducto = new RSMaterialComponent.RSTextFieldMaterialIcon();
        jScrollPane1 = new javax.swing.JScrollPane();
        tablaProductos = new javax.swing.JTable();
        txtProducto = new RSMaterialComponent.RSTextFieldOne();
        lblErrorProducto = new javax.swing.JLabel();
        txtQr = new RSMaterialComponent.RSTextFieldOne();
        lblErrorQr = new javax.swing.JLabel();
        txtPaginaWeb = new RSMaterialComponent.RSTextFieldOne();
        lblErrorPagina = new javax.swing.JLabel();

        // The layout inside the 700 by 400 card is absolute. Each full-width row starts at x 20
        // and spans 660 pixels, which leaves 20 pixels on the right (20 + 660 = 680).
        tarjeta.setPreferredSize(new java.awt.Dimension(700, 400));

        txtBuscarProducto.setColorMaterial(new java.awt.Color(51, 51, 51));
        txtBuscarProducto.setIcons(ValoresEnum.ICONS.SEARCH);
        txtBuscarProducto.setPlaceholder("Buscar producto");
        txtBuscarProducto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBuscarProductoKeyReleased(evt);
            }
        });
        tarjeta.add(txtBuscarProducto, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 660, 40));

        // Columns of ProductosController.listarProductos; the id is hidden.
        tablaProductos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "id", "Código", "Nombre", "Categoría", "Stock", "Precio", "Garantía", "Descripción", "Estatus"
            }
        ) {
            // Cells are read-only, so a click only selects a row.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        tablaProductos.setRowHeight(30);
        // Column reordering is off, so view column 0 stays the id column that the click handler
        // reads.
        tablaProductos.getTableHeader().setReorderingAllowed(false);
        tablaProductos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaProductosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tablaProductos);
        // A minimum and maximum width of 0 hide the id column while it stays in the model. This
        // must run after setModel, because the column model is rebuilt from the table model.
        tablaProductos.getColumnModel().getColumn(0).setMinWidth(0);
        tablaProductos.getColumnModel().getColumn(0).setMaxWidth(0);

        // The table spans y 65 to 265, just below the 40-pixel search box at y 20.
        tarjeta.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 65, 660, 200));

        // The field is read-only, so its text comes only from tablaProductosMouseClicked.
        txtProducto.setEditable(false);
        txtProducto.setBorderColor(new java.awt.Color(204, 204, 204));
        txtProducto.setPlaceholder("Producto (elegir en la tabla)");
        tarjeta.add(txtProducto, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 275, 660, 40));

        lblErrorProducto.setText("etiqueta de error");
        tarjeta.add(lblErrorProducto, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 315, 660, 20));

        txtQr.setBorderColor(new java.awt.Color(204, 204, 204));
        txtQr.setPlaceholder("Texto del QR");
        // The QR and web fields sit side by side, each 320 wide, at x 20 and x 360 with a 20-pixel
        // gap. Their error labels end at y 380 + 20 = 400, the card's preferred height.
        tarjeta.add(txtQr, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 340, 320, 40));

        lblErrorQr.setText("etiqueta de error");
        tarjeta.add(lblErrorQr, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 380, 320, 20));

        txtPaginaWeb.setBorderColor(new java.awt.Color(204, 204, 204));
        txtPaginaWeb.setPlaceholder("Página web");
        tarjeta.add(txtPaginaWeb, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 340, 320, 40));

        lblErrorPagina.setText("etiqueta de error");
        tarjeta.add(lblErrorPagina, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 380, 320, 20));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtBuscarProductoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBuscarProductoKeyReleased
        // This runs on every key release. The productoid from the last click stays set even when
        // its row is filtered out of the table.
        prodCL.listarProductos(tablaProductos, "1", txtBuscarProducto.getText());
    }//GEN-LAST:event_txtBuscarProductoKeyReleased

    private void tablaProductosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaProductosMouseClicked
        int fila = tablaProductos.getSelectedRow();
        // getSelectedRow gives -1 when no row is selected, and then productoid keeps its old
        // value. No row sorter is set, so the selected view row is also the model row.
        if (fila != -1) {
            productoid = tablaProductos.getValueAt(fila, 0).toString();
            // For code P01 and name Cable, the field reads "P01 - Cable".
            txtProducto.setText(tablaProductos.getValueAt(fila, 1) + " - " + tablaProductos.getValueAt(fila, 2));
        }
    }//GEN-LAST:event_tablaProductosMouseClicked

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblErrorPagina;
    private javax.swing.JLabel lblErrorProducto;
    private javax.swing.JLabel lblErrorQr;
    private javax.swing.JTable tablaProductos;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtBuscarProducto;
    /**
     * The three inputs are protected, so a subclass can fill and read them.
     */
    protected RSMaterialComponent.RSTextFieldOne txtPaginaWeb;
    protected RSMaterialComponent.RSTextFieldOne txtProducto;
    protected RSMaterialComponent.RSTextFieldOne txtQr;
    // End of variables declaration//GEN-END:variables
}
