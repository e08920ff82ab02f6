/*
 * Full-screen, translucent frame that holds the searchable list of QR records. The list component
 * is given the controller's listing and count methods as callbacks. This frame only builds the
 * list, routes its new action to the insert form and exposes iniTabs so the QR windows can reload
 * it after a change. Closing disposes only this frame.
 */
package views.QR;

import controllers.QrController;

import helpers.reutilizacion.PantallaLista;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

/**
 * QR records of the products, opened from the products screen.
 */
public class principal extends javax.swing.JFrame {

    /**
     * Supplies the list callbacks and opens the insert form.
     */
    private final QrController qrCL = new QrController();

    /**
     * The window effects follow initComponents because they act on the components it creates;
     * pnlForm is still null before it. iniPrincipal receives the finished window last, once the
     * list exists.
     */
    public principal(views.productos.principal principal) {
        RSUtilities.setFullScreenJFrame(this);
        initComponents();
        RSEffectFade.setFadeWindowIn(this, 30, 0.3f);
        RSUtilities.setCenterWindow(this);
        RSUtilities.setOpaqueWindow(this, false);
        RSUtilities.setOpacityComponent(pnlForm, 150);
        qrCL.iniPrincipal(this);
    }

    /**
     * Delegates to the list component; infoQr calls it through QrController.principal after a
     * status change.
     */
    public void iniTabs() {
        lista.iniTabs();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlForm = new javax.swing.JPanel();
        rSPanelBorder1 = new RSMaterialComponent.RSPanelBorder();
        rSPanelMaterialGradient1 = new RSMaterialComponent.RSPanelMaterialGradient();
        jLabel1 = new javax.swing.JLabel();
        btnCerrar = new RSMaterialComponent.RSButtonIconOne();
        // Columns in the order of QrController.listarQrAccion.
        lista = new PantallaLista("", "Buscar QR", qrCL::listarQrAccion, qrCL::getTotalQr,
                "id", "Acciones", "Código", "Producto", "QR", "Página web", "Registró", "Estatus") {
            // Overrides the list's new action. principal.this is needed because a plain this here
            // would be the anonymous list.
            protected void nuevo() {
                qrCL.showFormInsert(principal.this);
            }
        };

        // Closing frees this frame only; the products screen it was opened from keeps running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Black backdrop that the opacity call in the constructor makes translucent.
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

        // The header strip spans the full 1100-pixel panel width; the title and close button sit
        // inside it.
        rSPanelBorder1.add(rSPanelMaterialGradient1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 1100, 60));

        // The list fills the rest of the 1100 by 600 panel, leaving 20 pixels at each side and 15
        // below.
        rSPanelBorder1.add(lista, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, 1060, 515));

        // Flexible gaps on both sides of the fixed 1100 by 600 panel keep it centered in the
        // full-screen frame on any larger screen.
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

    /**
     * dispose rather than exit, in line with the close operation set above.
     */
    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonIconOne btnCerrar;
    private javax.swing.JLabel jLabel1;
    private PantallaLista lista;
    private javax.swing.JPanel pnlForm;
    private RSMaterialComponent.RSPanelBorder rSPanelBorder1;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient1;
    // End of variables declaration//GEN-END:variables
}
