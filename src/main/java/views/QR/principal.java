package views.QR;

import controllers.QrController;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

/**
 * QR records of the products, opened from the products screen.
 */
public class principal extends javax.swing.JFrame {

    private final QrController qrCL = new QrController();
    private String tab = "1";

    public principal(views.productos.principal principal) {
        RSUtilities.setFullScreenJFrame(this);
        initComponents();
        RSEffectFade.setFadeWindowIn(this, 30, 0.3f);
        RSUtilities.setCenterWindow(this);
        RSUtilities.setOpaqueWindow(this, false);
        RSUtilities.setOpacityComponent(pnlForm, 150);
        qrCL.iniPrincipal(this);
        iniTabs();
    }

    public void iniTabs() {
        btnActivos.setText("Activos (" + qrCL.getTotalQr("1") + ")");
        btnInactivos.setText("Inactivos (" + qrCL.getTotalQr("0") + ")");
        qrCL.listarQrAccion(tabla, tab, txtBuscar.getText());
        tabla.getColumnModel().getColumn(1).setMinWidth(160);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlForm = new javax.swing.JPanel();
        rSPanelBorder1 = new RSMaterialComponent.RSPanelBorder();
        rSPanelMaterialGradient1 = new RSMaterialComponent.RSPanelMaterialGradient();
        jLabel1 = new javax.swing.JLabel();
        btnCerrar = new RSMaterialComponent.RSButtonIconOne();
        btnActivos = new RSMaterialComponent.RSButtonMaterialIconOne();
        btnInactivos = new RSMaterialComponent.RSButtonMaterialIconOne();
        txtBuscar = new RSMaterialComponent.RSTextFieldMaterialIcon();
        btnNuevo = new RSMaterialComponent.RSButtonMaterialIconOne();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        pnlForm.setBackground(new java.awt.Color(0, 0, 0));

        rSPanelBorder1.setBackground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.setBgBorder(new java.awt.Color(51, 51, 51));
        rSPanelBorder1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        rSPanelMaterialGradient1.setColorPrimario(new java.awt.Color(51, 51, 51));
        rSPanelMaterialGradient1.setColorSecundario(new java.awt.Color(0, 0, 0));
        rSPanelMaterialGradient1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Segoe UI", 1, 24)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Códigos QR de Productos");
        rSPanelMaterialGradient1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 10, 980, 40));

        btnCerrar.setBackground(new java.awt.Color(255, 0, 0));
        btnCerrar.setForeground(new java.awt.Color(255, 255, 255));
        btnCerrar.setToolTipText("Cerrar");
        btnCerrar.setIcons(ValoresEnum.ICONS.CLOSE);
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });
        rSPanelMaterialGradient1.add(btnCerrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(1050, 10, 40, 40));

        rSPanelBorder1.add(rSPanelMaterialGradient1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 1100, 60));

        btnActivos.setBackground(new java.awt.Color(0, 153, 51));
        btnActivos.setForeground(new java.awt.Color(255, 255, 255));
        btnActivos.setText("Activos");
        btnActivos.setIcons(ValoresEnum.ICONS.CHECK);
        btnActivos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnActivosActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnActivos, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 75, 160, 40));

        btnInactivos.setBackground(new java.awt.Color(204, 0, 0));
        btnInactivos.setForeground(new java.awt.Color(255, 255, 255));
        btnInactivos.setText("Inactivos");
        btnInactivos.setIcons(ValoresEnum.ICONS.CLEAR);
        btnInactivos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInactivosActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnInactivos, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 75, 160, 40));

        txtBuscar.setColorMaterial(new java.awt.Color(51, 51, 51));
        txtBuscar.setIcons(ValoresEnum.ICONS.SEARCH);
        txtBuscar.setPlaceholder("Buscar QR");
        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBuscarKeyReleased(evt);
            }
        });
        rSPanelBorder1.add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 75, 350, 40));

        btnNuevo.setBackground(new java.awt.Color(37, 45, 223));
        btnNuevo.setForeground(new java.awt.Color(255, 255, 255));
        btnNuevo.setText("Nuevo");
        btnNuevo.setIcons(ValoresEnum.ICONS.ADD);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnNuevo, new org.netbeans.lib.awtextra.AbsoluteConstraints(960, 75, 120, 40));

        // Columns in the order of QrController.listarQrAccion.
        tabla.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "id", "Acciones", "Código", "Producto", "QR", "Página web", "Registró", "Estatus"
            }
        ));
        tabla.setRowHeight(40);
        tabla.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tabla);

        rSPanelBorder1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 130, 1060, 450));

        javax.swing.GroupLayout pnlFormLayout = new javax.swing.GroupLayout(pnlForm);
        pnlForm.setLayout(pnlFormLayout);
        pnlFormLayout.setHorizontalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
            .addGroup(pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 1100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlFormLayout.setVerticalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
            .addGroup(pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 600, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getContentPane().add(pnlForm, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    private void btnActivosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnActivosActionPerformed
        tab = "1";
        iniTabs();
    }//GEN-LAST:event_btnActivosActionPerformed

    private void btnInactivosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnInactivosActionPerformed
        tab = "0";
        iniTabs();
    }//GEN-LAST:event_btnInactivosActionPerformed

    private void txtBuscarKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBuscarKeyReleased
        iniTabs();
    }//GEN-LAST:event_txtBuscarKeyReleased

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        qrCL.showFormInsert(this);
    }//GEN-LAST:event_btnNuevoActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonMaterialIconOne btnActivos;
    private RSMaterialComponent.RSButtonIconOne btnCerrar;
    private RSMaterialComponent.RSButtonMaterialIconOne btnInactivos;
    private RSMaterialComponent.RSButtonMaterialIconOne btnNuevo;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel pnlForm;
    private RSMaterialComponent.RSPanelBorder rSPanelBorder1;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient1;
    private javax.swing.JTable tabla;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtBuscar;
    // End of variables declaration//GEN-END:variables
}
