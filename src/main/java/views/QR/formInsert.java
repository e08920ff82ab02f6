package views.QR;

import controllers.ProductosController;
import controllers.QrController;

import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;

import java.awt.Color;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

/**
 * New QR record: a product picked from the active products, the QR text and the web page;
 * formUpdate reuses this window and overrides guardar().
 */
public class formInsert extends javax.swing.JFrame {

    protected final QrController qrCL = new QrController();
    private final ProductosController prodCL = new ProductosController();
    /**
     * Id of the picked product, from the hidden first column of the product table.
     */
    protected String productoid = null;

    public formInsert(principal principal) {
        RSUtilities.setFullScreenJFrame(this);
        initComponents();
        RSEffectFade.setFadeWindowIn(this, 30, 0.3f);
        RSUtilities.setCenterWindow(this);
        RSUtilities.setOpaqueWindow(this, false);
        RSUtilities.setOpacityComponent(pnlForm, 150);
        lblErrorProducto.setForeground(Color.white);
        lblErrorQr.setForeground(Color.white);
        lblErrorPagina.setForeground(Color.white);
        prodCL.listarProductos(tablaProductos, "1", "");
    }

    /**
     * Saves the record; true when the database took it.
     */
    protected boolean guardar() {
        return qrCL.newQr(new Object[]{productoid, txtQr.getText(), txtPaginaWeb.getText(), 1, General.getUsuario(), General.getNow()});
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlForm = new javax.swing.JPanel();
        rSPanelBorder1 = new RSMaterialComponent.RSPanelBorder();
        rSPanelMaterialGradient1 = new RSMaterialComponent.RSPanelMaterialGradient();
        lblTitulo = new javax.swing.JLabel();
        btnCerrar = new RSMaterialComponent.RSButtonIconOne();
        txtBuscarProducto = new RSMaterialComponent.RSTextFieldMaterialIcon();
        jScrollPane1 = new javax.swing.JScrollPane();
        tablaProductos = new javax.swing.JTable();
        txtProducto = new RSMaterialComponent.RSTextFieldOne();
        lblErrorProducto = new javax.swing.JLabel();
        txtQr = new RSMaterialComponent.RSTextFieldOne();
        lblErrorQr = new javax.swing.JLabel();
        txtPaginaWeb = new RSMaterialComponent.RSTextFieldOne();
        lblErrorPagina = new javax.swing.JLabel();
        btnGuardar = new newscomponents.RSButtonIcon_new();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        pnlForm.setBackground(new java.awt.Color(0, 0, 0));

        rSPanelBorder1.setBackground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.setBgBorder(new java.awt.Color(51, 51, 51));
        rSPanelBorder1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        rSPanelMaterialGradient1.setColorPrimario(new java.awt.Color(51, 51, 51));
        rSPanelMaterialGradient1.setColorSecundario(new java.awt.Color(0, 0, 0));
        rSPanelMaterialGradient1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblTitulo.setFont(new java.awt.Font("Segoe UI", 1, 22)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblTitulo.setText("Nuevo QR");
        rSPanelMaterialGradient1.add(lblTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 10, 580, 40));

        btnCerrar.setBackground(new java.awt.Color(255, 0, 0));
        btnCerrar.setForeground(new java.awt.Color(255, 255, 255));
        btnCerrar.setToolTipText("Cerrar");
        btnCerrar.setIcons(ValoresEnum.ICONS.CLOSE);
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });
        rSPanelMaterialGradient1.add(btnCerrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(650, 10, 40, 40));

        rSPanelBorder1.add(rSPanelMaterialGradient1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 700, 60));

        txtBuscarProducto.setColorMaterial(new java.awt.Color(51, 51, 51));
        txtBuscarProducto.setIcons(ValoresEnum.ICONS.SEARCH);
        txtBuscarProducto.setPlaceholder("Buscar producto");
        txtBuscarProducto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBuscarProductoKeyReleased(evt);
            }
        });
        rSPanelBorder1.add(txtBuscarProducto, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 75, 660, 40));

        // Columns of ProductosController.listarProductos; the id is hidden.
        tablaProductos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "id", "Código", "Nombre", "Categoría", "Stock", "Precio", "Garantía", "Descripción", "Estatus"
            }
        ) {
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        tablaProductos.setRowHeight(30);
        tablaProductos.getTableHeader().setReorderingAllowed(false);
        tablaProductos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaProductosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tablaProductos);
        tablaProductos.getColumnModel().getColumn(0).setMinWidth(0);
        tablaProductos.getColumnModel().getColumn(0).setMaxWidth(0);

        rSPanelBorder1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 120, 660, 200));

        txtProducto.setEditable(false);
        txtProducto.setBorderColor(new java.awt.Color(204, 204, 204));
        txtProducto.setPlaceholder("Producto (elegir en la tabla)");
        rSPanelBorder1.add(txtProducto, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 330, 660, 40));

        lblErrorProducto.setText("etiqueta de error");
        rSPanelBorder1.add(lblErrorProducto, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 370, 660, 20));

        txtQr.setBorderColor(new java.awt.Color(204, 204, 204));
        txtQr.setPlaceholder("Texto del QR");
        rSPanelBorder1.add(txtQr, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 395, 320, 40));

        lblErrorQr.setText("etiqueta de error");
        rSPanelBorder1.add(lblErrorQr, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 435, 320, 20));

        txtPaginaWeb.setBorderColor(new java.awt.Color(204, 204, 204));
        txtPaginaWeb.setPlaceholder("Página web");
        rSPanelBorder1.add(txtPaginaWeb, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 395, 320, 40));

        lblErrorPagina.setText("etiqueta de error");
        rSPanelBorder1.add(lblErrorPagina, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 435, 320, 20));

        btnGuardar.setBackground(new java.awt.Color(51, 51, 51));
        btnGuardar.setForeground(new java.awt.Color(255, 255, 255));
        btnGuardar.setText("Guardar");
        btnGuardar.setIcons(ValoresEnum.ICONS.SAVE);
        btnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 470, 130, 40));

        javax.swing.GroupLayout pnlFormLayout = new javax.swing.GroupLayout(pnlForm);
        pnlForm.setLayout(pnlFormLayout);
        pnlFormLayout.setHorizontalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
            .addGroup(pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 700, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlFormLayout.setVerticalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
            .addGroup(pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 530, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getContentPane().add(pnlForm, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    private void txtBuscarProductoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBuscarProductoKeyReleased
        prodCL.listarProductos(tablaProductos, "1", txtBuscarProducto.getText());
    }//GEN-LAST:event_txtBuscarProductoKeyReleased

    private void tablaProductosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaProductosMouseClicked
        int fila = tablaProductos.getSelectedRow();
        if (fila != -1) {
            productoid = tablaProductos.getValueAt(fila, 0).toString();
            txtProducto.setText(tablaProductos.getValueAt(fila, 1) + " - " + tablaProductos.getValueAt(fila, 2));
        }
    }//GEN-LAST:event_tablaProductosMouseClicked

    /**
     * Validates the three fields, saves, then reloads the QR list.
     */
    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGuardarActionPerformed
        String producto = FormValidate.validarCampos(txtProducto, lblErrorProducto, "requerid", 0, 0);
        String qr = FormValidate.validarCampos(txtQr, lblErrorQr, "minmaxienght", 1, 255);
        String pagina = FormValidate.validarCampos(txtPaginaWeb, lblErrorPagina, "minmaxienght", 1, 500);
        if (producto.equals("success") && qr.equals("success") && pagina.equals("success")) {
            if (guardar()) {
                dispose();
                QrController.principal.iniTabs();
                General.showAlert(this, "¡Muy Bien Hecho!", "QR guardado con éxito", "success");
            } else {
                General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
            }
        }
    }//GEN-LAST:event_btnGuardarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonIconOne btnCerrar;
    private newscomponents.RSButtonIcon_new btnGuardar;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblErrorPagina;
    private javax.swing.JLabel lblErrorProducto;
    private javax.swing.JLabel lblErrorQr;
    protected javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnlForm;
    private RSMaterialComponent.RSPanelBorder rSPanelBorder1;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient1;
    private javax.swing.JTable tablaProductos;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtBuscarProducto;
    protected RSMaterialComponent.RSTextFieldOne txtPaginaWeb;
    protected RSMaterialComponent.RSTextFieldOne txtProducto;
    protected RSMaterialComponent.RSTextFieldOne txtQr;
    // End of variables declaration//GEN-END:variables
}
