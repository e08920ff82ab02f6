package views.categorias;

import controllers.CategoriasController;

import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;

import java.awt.Color;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

import views.productos.formInsertProducto;

/**
 * New category, opened from the category table of formInsertProducto; formUpdateCategoria reuses
 * this window and overrides guardar().
 */
public class formInsertCategoria extends javax.swing.JFrame {

    protected final CategoriasController categCL = new CategoriasController();

    public formInsertCategoria(formInsertProducto principal) {
        RSUtilities.setFullScreenJFrame(this);
        initComponents();
        RSEffectFade.setFadeWindowIn(this, 30, 0.3f);
        RSUtilities.setCenterWindow(this);
        RSUtilities.setOpaqueWindow(this, false);
        RSUtilities.setOpacityComponent(pnlForm, 150);
        lblErrorCategoria.setForeground(Color.white);
    }

    /**
     * Saves the typed name; true when the database took it.
     */
    protected boolean guardar() {
        return categCL.newCategoria(new Object[]{txtCategoria.getText(), 1, General.getUsuario(), General.getNow()});
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlForm = new javax.swing.JPanel();
        rSPanelBorder1 = new RSMaterialComponent.RSPanelBorder();
        rSPanelMaterialGradient1 = new RSMaterialComponent.RSPanelMaterialGradient();
        lblTitulo = new javax.swing.JLabel();
        btnCerrar = new RSMaterialComponent.RSButtonIconOne();
        txtCategoria = new RSMaterialComponent.RSTextFieldOne();
        lblErrorCategoria = new javax.swing.JLabel();
        btnGuardar = new newscomponents.RSButtonIcon_new();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        pnlForm.setBackground(new java.awt.Color(0, 0, 0));

        rSPanelBorder1.setBackground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.setBgBorder(new java.awt.Color(0, 64, 0));
        rSPanelBorder1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        rSPanelMaterialGradient1.setColorPrimario(new java.awt.Color(0, 204, 0));
        rSPanelMaterialGradient1.setColorSecundario(new java.awt.Color(7, 109, 7));
        rSPanelMaterialGradient1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblTitulo.setFont(new java.awt.Font("Segoe UI", 1, 22)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblTitulo.setText("Nueva Categoria");
        rSPanelMaterialGradient1.add(lblTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 390, 40));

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

        txtCategoria.setBorderColor(new java.awt.Color(204, 204, 204));
        txtCategoria.setPlaceholder("Nombre de la categoria");
        txtCategoria.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtCategoriaKeyTyped(evt);
            }
        });
        rSPanelBorder1.add(txtCategoria, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 85, 400, 40));

        lblErrorCategoria.setText("etiqueta de error");
        rSPanelBorder1.add(lblErrorCategoria, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 125, 400, 20));

        btnGuardar.setBackground(new java.awt.Color(0, 204, 0));
        btnGuardar.setForeground(new java.awt.Color(255, 255, 255));
        btnGuardar.setText("Guardar");
        btnGuardar.setIcons(ValoresEnum.ICONS.SAVE);
        btnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 160, 130, 40));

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

    private void txtCategoriaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCategoriaKeyTyped
        FormValidate.letrasField(evt);
    }//GEN-LAST:event_txtCategoriaKeyTyped

    /**
     * Saves, then reloads the category table of the product form that opened the category windows.
     */
    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGuardarActionPerformed
        if (FormValidate.validarCampos(txtCategoria, lblErrorCategoria, "minmaxienght", 2, 100).equals("success")) {
            if (guardar()) {
                dispose();
                CategoriasController.principalFormInsertProducto.iniTabsCategoria();
                General.showAlert(this, "¡Muy Bien Hecho!", "Categoria guardada con éxito", "success");
            } else {
                General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
            }
        }
    }//GEN-LAST:event_btnGuardarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonIconOne btnCerrar;
    private newscomponents.RSButtonIcon_new btnGuardar;
    private javax.swing.JLabel lblErrorCategoria;
    protected javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnlForm;
    private RSMaterialComponent.RSPanelBorder rSPanelBorder1;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient1;
    protected RSMaterialComponent.RSTextFieldOne txtCategoria;
    // End of variables declaration//GEN-END:variables
}
