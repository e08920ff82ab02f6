/*
 * Lists products in two tabs, active and inactive, filtered by a search text and a category and
 * paged through prodCL, which keeps the page position between calls. The current tab, the search
 * box and the category combo are read by listar on every listing, and each tab or filter change
 * first moves prodCL back to page one. The no-argument constructor registers the panel with the
 * controller; the finder constructor hides the new and QR buttons and, through listar, the
 * Acciones column.
 */
package views.productos;

import controllers.ProductosController;
import controllers.QrController;

import helpers.reutilizacion.APCombo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;

import rojeru_san.efectos.ValoresEnum;

/**
 * Products screen: the Menu tab (no-arg constructor) or the product finder of the sale window,
 * where a double click hands the product's code and stock to the sale and closes the dialog.
 */
public class principal extends javax.swing.JPanel {

    /**
     * True while the add form is open; formInsertProducto clears it when it closes.
     */
    public static boolean instaciaAbierta = false;
    /**
     * Page moves are sent here before each listar, so the page position lives in the controller
     * across calls.
     */
    private final ProductosController prodCL = new ProductosController();
    /**
     * Null in menu mode; in finder mode it receives the chosen product.
     */
    private views.ventas.formInsert ventaForm = null;
    /**
     * Non-null only in finder mode; listar and tablaMouseClicked test it to tell the two modes
     * apart.
     */
    private JDialog dialogo = null;
    /**
     * Status filter passed to listarProductosAccion: "1" for the Activos tab and "0" for
     * Inactivos, the same codes used for the counts in iniTabs.
     */
    private String tab = "1";

    public principal() {
        initComponents();
        // Registers this panel through iniPrincipal before the first listing.
        prodCL.iniPrincipal(this);
        // Categories are loaded before iniTabs because listar reads the combo's selected item.
        iniCategorias();
        iniTabs();
    }

    /**
     * Finder mode: it does not register itself, so the Menu tab stays the one that is refreshed.
     */
    public principal(views.ventas.formInsert formInsert, JDialog dialog) {
        initComponents();
        ventaForm = formInsert;
        dialogo = dialog;
        // Adding products and opening QR are hidden while the panel serves as a finder.
        btnNuevo.setVisible(false);
        btnQr.setVisible(false);
        lblAyuda.setText("Doble clic en un producto para agregarlo a la venta");
        iniCategorias();
        iniTabs();
    }

    public void iniTabs() {
        // Both totals are queried separately for status 1 and 0, whichever tab is open. Example:
        // 12 active and 3 inactive products give Activos (12) and Inactivos (3).
        btnActivos.setText("Activos (" + prodCL.getTotalProductos("1") + ")");
        btnInactivos.setText("Inactivos (" + prodCL.getTotalProductos("0") + ")");
        listar();
    }

    private void listar() {
        Object categoria = cbxCategoria.getSelectedItem();
        // Only an APCombo carries an id; anything else, or the first entry whose value is empty,
        // sends an empty category id, the all-categories choice.
        String categoriaid = categoria instanceof APCombo ? ((APCombo) categoria).getValue() : "";
        // lblContador is passed along with the table, so the page text is written in the same call
        // as the rows.
        prodCL.listarProductosAccion(tabla, lblContador, tab, txtBuscar.getText(), categoriaid);
        // The finder is a modal dialog, where the windows of the row buttons could not be used.
        tabla.getColumnModel().getColumn(1).setMinWidth(dialogo == null ? 240 : 0);
        // Reapplied after every listing: the Acciones column is 0 wide in the finder and at least
        // 240 wide in the menu, with the minimum set first because a maximum cannot go below the
        // current minimum.
        tabla.getColumnModel().getColumn(1).setMaxWidth(dialogo == null ? Integer.MAX_VALUE : 0);
    }

    private void iniCategorias() {
        DefaultComboBoxModel<Object> modelo = new DefaultComboBoxModel<>();
        // First entry stands for every category and carries an empty id.
        modelo.addElement(new APCombo("Todas las categorias", ""));
        try {
            ResultSet rs = prodCL.getCategoria();
            while (rs.next()) {
                // Each row adds its categoria name, with the row's id as the value read back in
                // listar.
                modelo.addElement(new APCombo(rs.getString("categoria"), rs.getString("id")));
            }
        } catch (SQLException ex) {
            // On a database error the rows already read stay, and the model is still installed
            // below, so the combo offers at least the all-categories entry.
            Logger.getLogger(principal.class.getName()).log(Level.SEVERE, null, ex);
        }
        cbxCategoria.setModel(modelo);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        btnActivos = new RSMaterialComponent.RSButtonMaterialIconOne();
        btnInactivos = new RSMaterialComponent.RSButtonMaterialIconOne();
        txtBuscar = new RSMaterialComponent.RSTextFieldMaterialIcon();
        cbxCategoria = new RSMaterialComponent.RSComboBox();
        btnNuevo = new RSMaterialComponent.RSButtonMaterialIconOne();
        btnQr = new RSMaterialComponent.RSButtonMaterialIconOne();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        btnInicio = new RSMaterialComponent.RSButtonIconOne();
        btnAnterior = new RSMaterialComponent.RSButtonIconOne();
        lblContador = new javax.swing.JLabel();
        btnSiguiente = new RSMaterialComponent.RSButtonIconOne();
        btnFinal = new RSMaterialComponent.RSButtonIconOne();
        lblAyuda = new javax.swing.JLabel();

        setBackground(new java.awt.Color(255, 255, 255));
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Segoe UI", 1, 24)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(37, 45, 223));
        jLabel1.setText("Productos");
        add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 300, 40));

        btnActivos.setBackground(new java.awt.Color(0, 153, 51));
        btnActivos.setForeground(new java.awt.Color(255, 255, 255));
        btnActivos.setText("Activos");
        btnActivos.setIcons(ValoresEnum.ICONS.CHECK);
        btnActivos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnActivosActionPerformed(evt);
            }
        });
        add(btnActivos, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, 140, 40));

        btnInactivos.setBackground(new java.awt.Color(204, 0, 0));
        btnInactivos.setForeground(new java.awt.Color(255, 255, 255));
        btnInactivos.setText("Inactivos");
        btnInactivos.setIcons(ValoresEnum.ICONS.CLEAR);
        btnInactivos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInactivosActionPerformed(evt);
            }
        });
        add(btnInactivos, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 60, 140, 40));

        txtBuscar.setForeground(new java.awt.Color(0, 0, 0));
        txtBuscar.setColorMaterial(new java.awt.Color(37, 45, 223));
        txtBuscar.setIcons(ValoresEnum.ICONS.SEARCH);
        txtBuscar.setPlaceholder("Buscar producto");
        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBuscarKeyReleased(evt);
            }
        });
        add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 60, 250, 40));

        cbxCategoria.setColorFondo(new java.awt.Color(255, 255, 255));
        cbxCategoria.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbxCategoriaActionPerformed(evt);
            }
        });
        add(cbxCategoria, new org.netbeans.lib.awtextra.AbsoluteConstraints(585, 60, 190, 40));

        btnNuevo.setBackground(new java.awt.Color(37, 45, 223));
        btnNuevo.setForeground(new java.awt.Color(255, 255, 255));
        btnNuevo.setText("Nuevo");
        btnNuevo.setIcons(ValoresEnum.ICONS.ADD);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        add(btnNuevo, new org.netbeans.lib.awtextra.AbsoluteConstraints(790, 60, 110, 40));

        btnQr.setBackground(new java.awt.Color(51, 51, 51));
        btnQr.setForeground(new java.awt.Color(255, 255, 255));
        btnQr.setText("QR");
        btnQr.setIcons(ValoresEnum.ICONS.VIEW_WEEK);
        btnQr.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnQrActionPerformed(evt);
            }
        });
        add(btnQr, new org.netbeans.lib.awtextra.AbsoluteConstraints(910, 60, 110, 40));

        // Columns in the order of ProductosController.listarProductosAccion; only Acciones is editable.
        tabla.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "id", "Acciones", "Código", "Nombre", "Categoría", "Stock", "Precio", "Garantía", "Descripción", "Estatus"
            }
        ));
        tabla.setRowHeight(40);
        // Column dragging is off because the double-click handler reads cells by fixed positions,
        // Código at 2 and Stock at 5.
        tabla.getTableHeader().setReorderingAllowed(false);
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);

        add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 110, 1000, 480));

        btnInicio.setText("<<");
        btnInicio.setToolTipText("Primera página");
        btnInicio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInicioActionPerformed(evt);
            }
        });
        add(btnInicio, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 600, 60, 35));

        btnAnterior.setText("<");
        btnAnterior.setToolTipText("Página anterior");
        btnAnterior.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAnteriorActionPerformed(evt);
            }
        });
        add(btnAnterior, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 600, 60, 35));

        lblContador.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        lblContador.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblContador.setText("Página 1 de 1");
        add(lblContador, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 600, 140, 35));

        btnSiguiente.setText(">");
        btnSiguiente.setToolTipText("Página siguiente");
        btnSiguiente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSiguienteActionPerformed(evt);
            }
        });
        add(btnSiguiente, new org.netbeans.lib.awtextra.AbsoluteConstraints(620, 600, 60, 35));

        btnFinal.setText(">>");
        btnFinal.setToolTipText("Última página");
        btnFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFinalActionPerformed(evt);
            }
        });
        add(btnFinal, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 600, 60, 35));

        lblAyuda.setForeground(new java.awt.Color(102, 102, 102));
        add(lblAyuda, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 10, 600, 40));
    }// </editor-fold>//GEN-END:initComponents

    private void btnActivosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnActivosActionPerformed
        // Switching tab sets the status code and restarts at page one before listing.
        tab = "1";
        prodCL.paginaInicio();
        listar();
    }//GEN-LAST:event_btnActivosActionPerformed

    private void btnInactivosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnInactivosActionPerformed
        tab = "0";
        prodCL.paginaInicio();
        listar();
    }//GEN-LAST:event_btnInactivosActionPerformed

    private void txtBuscarKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBuscarKeyReleased
        // A new search restarts at page one, since the old page number belonged to the previous
        // result.
        prodCL.paginaInicio();
        listar();
    }//GEN-LAST:event_txtBuscarKeyReleased

    private void cbxCategoriaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbxCategoriaActionPerformed
        // Changing the category restarts at page one in the same way.
        prodCL.paginaInicio();
        listar();
    }//GEN-LAST:event_cbxCategoriaActionPerformed

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        // The static flag keeps a second add form from opening while one is shown; it is set here
        // only after the form has been made visible.
        if (!instaciaAbierta) {
            prodCL.showFormInsert(this);
            ProductosController.intanciaFormInsertPRO.setVisible(true);
            instaciaAbierta = true;
        }
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnQrActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnQrActionPerformed
        new QrController().showprincipal(this);
    }//GEN-LAST:event_btnQrActionPerformed

    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaMouseClicked
        int fila = tabla.getSelectedRow();
        // Acts only in finder mode, on a double click with a row selected; single clicks and the
        // menu tab do nothing here.
        if (dialogo != null && evt.getClickCount() == 2 && fila != -1) {
            // Columns 2 and 5 are Código and Stock, and both go to the sale form as text. Example:
            // a row with code A100 and stock 7 sends A100 and 7.
            ventaForm.agregarProductoBuscado(tabla.getValueAt(fila, 2).toString(), tabla.getValueAt(fila, 5).toString());
            // The dialog is closed once the product is handed over, ending the search.
            dialogo.dispose();
        }
    }//GEN-LAST:event_tablaMouseClicked

    private void btnInicioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnInicioActionPerformed
        // Each page button only moves prodCL's position and then relists with the current tab,
        // search and category.
        prodCL.paginaInicio();
        listar();
    }//GEN-LAST:event_btnInicioActionPerformed

    private void btnAnteriorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAnteriorActionPerformed
        prodCL.paginaAnterior();
        listar();
    }//GEN-LAST:event_btnAnteriorActionPerformed

    private void btnSiguienteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSiguienteActionPerformed
        prodCL.paginaSiguiente();
        listar();
    }//GEN-LAST:event_btnSiguienteActionPerformed

    private void btnFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFinalActionPerformed
        // The move comes before listar, as with the other page buttons; listing first would show
        // the old page.
        prodCL.paginaFinal();
        listar();
    }//GEN-LAST:event_btnFinalActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonIconOne btnAnterior;
    private RSMaterialComponent.RSButtonMaterialIconOne btnActivos;
    private RSMaterialComponent.RSButtonIconOne btnFinal;
    private RSMaterialComponent.RSButtonMaterialIconOne btnInactivos;
    private RSMaterialComponent.RSButtonIconOne btnInicio;
    private RSMaterialComponent.RSButtonMaterialIconOne btnNuevo;
    private RSMaterialComponent.RSButtonMaterialIconOne btnQr;
    private RSMaterialComponent.RSButtonIconOne btnSiguiente;
    private RSMaterialComponent.RSComboBox cbxCategoria;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblAyuda;
    private javax.swing.JLabel lblContador;
    private javax.swing.JTable tabla;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtBuscar;
    // End of variables declaration//GEN-END:variables
}
