package views.categorias;

import controllers.CategoriasController;

import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import java.awt.Color;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

/**
 * Shows a category (keys id, categoria, estatus, usuarioregistro, estatusCL) and enables or
 * disables it.
 */
public class infoCategoria extends javax.swing.JFrame {

    private final CategoriasController categCL = new CategoriasController();
    private final RSObjectArray datos;

    public infoCategoria(RSObjectArray datos) {
        this.datos = datos;
        RSUtilities.setFullScreenJFrame(this);
        initComponents();
        RSEffectFade.setFadeWindowIn(this, 30, 0.3f);
        RSUtilities.setCenterWindow(this);
        RSUtilities.setOpaqueWindow(this, false);
        RSUtilities.setOpacityComponent(pnlForm, 150);
        lblCategoria.setText((String) datos.getValue("categoria"));
        lblRegistro.setText((String) datos.getValue("usuarioregistro"));
        lblEstatus.setText((String) datos.getValue("estatusCL"));
        if ("Activo".equals(datos.getValue("estatusCL"))) {
            iconoEstatus.setForeground(General.bg_success);
            btnEstatus.setText("Inhabilitar");
            btnEstatus.setBackground(new Color(204, 0, 0));
        } else {
            iconoEstatus.setForeground(General.bg_danger);
            btnEstatus.setText("Habilitar");
            btnEstatus.setBackground(new Color(0, 153, 51));
            btnEstatus.setIcons(ValoresEnum.ICONS.CHECK);
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlForm = new javax.swing.JPanel();
        rSPanelBorder1 = new RSMaterialComponent.RSPanelBorder();
        rSPanelMaterialGradient1 = new RSMaterialComponent.RSPanelMaterialGradient();
        jLabel1 = new javax.swing.JLabel();
        btnCerrar = new RSMaterialComponent.RSButtonIconOne();
        lblCategoria = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        lblRegistro = new javax.swing.JLabel();
        iconoEstatus = new RSMaterialComponent.RSLabelIcon();
        lblEstatus = new javax.swing.JLabel();
        btnEstatus = new RSMaterialComponent.RSButtonMaterialIconOne();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        pnlForm.setBackground(new java.awt.Color(0, 0, 0));

        rSPanelBorder1.setBackground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.setBgBorder(new java.awt.Color(0, 0, 255));
        rSPanelBorder1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        rSPanelMaterialGradient1.setColorPrimario(new java.awt.Color(0, 176, 255));
        rSPanelMaterialGradient1.setColorSecundario(new java.awt.Color(0, 0, 255));
        rSPanelMaterialGradient1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Segoe UI", 1, 22)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Información de la Categoria");
        rSPanelMaterialGradient1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 390, 40));

        btnCerrar.setBackground(new java.awt.Color(255, 0, 0));
        btnCerrar.setForeground(new java.awt.Color(255, 255, 255));
        btnCerrar.setToolTipText("Cerrar");
        btnCerrar.setIcons(ValoresEnum.ICONS.CLOSE);
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });
        rSPanelMaterialGradient1.add(btnCerrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 10, 40, 40));

        rSPanelBorder1.add(rSPanelMaterialGradient1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 460, 60));

        lblCategoria.setFont(new java.awt.Font("Segoe UI", 1, 20)); // NOI18N
        lblCategoria.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblCategoria.setText("categoria");
        rSPanelBorder1.add(lblCategoria, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 75, 440, 35));

        jLabel2.setForeground(new java.awt.Color(102, 102, 102));
        jLabel2.setText("Registrada por:");
        rSPanelBorder1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 120, 120, 25));

        lblRegistro.setFont(new java.awt.Font("Segoe UI", 2, 14)); // NOI18N
        lblRegistro.setText("registro");
        rSPanelBorder1.add(lblRegistro, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 120, 290, 25));

        iconoEstatus.setText("●");
        iconoEstatus.setIcons(ValoresEnum.ICONS.RADIO_BUTTON_CHECKED);
        rSPanelBorder1.add(iconoEstatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 160, 20, 30));

        lblEstatus.setText("Estatus");
        rSPanelBorder1.add(lblEstatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(55, 160, 150, 30));

        btnEstatus.setForeground(new java.awt.Color(255, 255, 255));
        btnEstatus.setText("Inhabilitar");
        btnEstatus.setIcons(ValoresEnum.ICONS.DELETE);
        btnEstatus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEstatusActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnEstatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 160, 130, 35));

        javax.swing.GroupLayout pnlFormLayout = new javax.swing.GroupLayout(pnlForm);
        pnlForm.setLayout(pnlFormLayout);
        pnlFormLayout.setHorizontalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
            .addGroup(pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 460, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlFormLayout.setVerticalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
            .addGroup(pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getContentPane().add(pnlForm, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    private void btnEstatusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEstatusActionPerformed
        boolean resultado = categCL.updateEstatusCategorias(datos.getValue("id"), datos.getValue("estatus"));
        dispose();
        CategoriasController.principalFormInsertProducto.iniTabsCategoria();
        if (resultado) {
            General.showAlert(this, "Alerta", "1".equals(datos.getValue("estatus")) ? "Categoria Inhabilitada con Exito" : "Categoria Habilitada con Exito", "success");
        } else {
            General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
        }
    }//GEN-LAST:event_btnEstatusActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonIconOne btnCerrar;
    private RSMaterialComponent.RSButtonMaterialIconOne btnEstatus;
    private RSMaterialComponent.RSLabelIcon iconoEstatus;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel lblCategoria;
    private javax.swing.JLabel lblEstatus;
    private javax.swing.JLabel lblRegistro;
    private javax.swing.JPanel pnlForm;
    private RSMaterialComponent.RSPanelBorder rSPanelBorder1;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient1;
    // End of variables declaration//GEN-END:variables
}
