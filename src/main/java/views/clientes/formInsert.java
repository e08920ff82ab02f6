package views.clientes;

import controllers.ClientesController;

import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

/**
 * Alta de un cliente. formUpdate hereda esta misma pantalla y solo cambia el guardado.
 */
public class formInsert extends javax.swing.JFrame {

    protected ClientesController cliCL = new ClientesController();
    private final principal principal;
    /**
     * Foto elegida con el botón; null mientras no se elija ninguna (se guarda sin foto).
     */
    protected FileInputStream foto = null;

    public formInsert(principal _principal) {
        this.principal = _principal;
        RSUtilities.setFullScreenJFrame(this);
        initComponents();
        RSEffectFade.setFadeWindowIn(this, 30, 0.3f);
        RSUtilities.setCenterWindow(this);
        RSUtilities.setOpaqueWindow(this, false);
        RSUtilities.setOpacityComponent(pnlForm, 150);
        cbxSexo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Seleccionar Sexo", "Masculino", "Femenino"}));
    }

    /**
     * Guarda el cliente nuevo; el modelo avisa él mismo de un teléfono, correo o cédula repetidos.
     */
    protected boolean guardar() {
        return cliCL.newCli(foto, txtNombre.getText(), txtApellido1.getText(),
                txtApellido2.getText().isEmpty() ? null : txtApellido2.getText(),
                txtCedula.getText(), cbxSexo.getSelectedItem(), txtTelefono.getText(),
                txtCorreo.getText().isEmpty() ? null : txtCorreo.getText(),
                null, 1, General.getUsuario(), General.getNow());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlForm = new javax.swing.JPanel();
        rSPanelBorder1 = new RSMaterialComponent.RSPanelBorder();
        rSPanelMaterialGradient1 = new RSMaterialComponent.RSPanelMaterialGradient();
        lblTitulo = new javax.swing.JLabel();
        btnCerrar = new RSMaterialComponent.RSButtonIconOne();
        fotoCliente = new RSMaterialComponent.RSPanelBorderImage();
        btnFoto = new RSMaterialComponent.RSButtonMaterialIconOne();
        txtNombre = new RSMaterialComponent.RSTextFieldMaterialIcon();
        lblErrorNombre = new javax.swing.JLabel();
        txtApellido1 = new RSMaterialComponent.RSTextFieldMaterialIcon();
        lblErrorApellido1 = new javax.swing.JLabel();
        txtApellido2 = new RSMaterialComponent.RSTextFieldMaterialIcon();
        txtCedula = new RSMaterialComponent.RSTextFieldMaterialIcon();
        lblErrorCedula = new javax.swing.JLabel();
        txtTelefono = new RSMaterialComponent.RSTextFieldMaterialIcon();
        lblErrorTelefono = new javax.swing.JLabel();
        cbxSexo = new RSMaterialComponent.RSComboBox();
        lblErrorSexo = new javax.swing.JLabel();
        txtCorreo = new RSMaterialComponent.RSTextFieldMaterialIcon();
        lblErrorCorreo = new javax.swing.JLabel();
        btnGuardar = new RSMaterialComponent.RSButtonIconShadow();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        pnlForm.setBackground(new java.awt.Color(0, 0, 0));

        rSPanelBorder1.setBackground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.setBgBorder(new java.awt.Color(0, 0, 255));
        rSPanelBorder1.setRound(5);
        rSPanelBorder1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        rSPanelMaterialGradient1.setColorPrimario(new java.awt.Color(0, 176, 255));
        rSPanelMaterialGradient1.setColorSecundario(new java.awt.Color(0, 0, 255));
        rSPanelMaterialGradient1.setGradiente(RSMaterialComponent.RSPanelMaterialGradient.Gradiente.CIRCULAR);
        rSPanelMaterialGradient1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lblTitulo.setFont(new java.awt.Font("Segoe UI", 1, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblTitulo.setText("Nuevo Cliente");
        rSPanelMaterialGradient1.add(lblTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 15, 380, 40));

        btnCerrar.setBackground(new java.awt.Color(255, 0, 0));
        btnCerrar.setToolTipText("Cerrar");
        btnCerrar.setBackgroundHover(new java.awt.Color(204, 0, 0));
        btnCerrar.setIcons(ValoresEnum.ICONS.CLOSE);
        btnCerrar.setRound(8);
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });
        rSPanelMaterialGradient1.add(btnCerrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 15, 40, 40));

        rSPanelBorder1.add(rSPanelMaterialGradient1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 480, 70));

        fotoCliente.setImagen(General.loadDefaultImage());
        fotoCliente.setShapePanel(ValoresEnum.PANEL_FORMA.CIRCLE);
        fotoCliente.setWidthBorder(3);
        rSPanelBorder1.add(fotoCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 90, 120, 120));

        btnFoto.setBackground(new java.awt.Color(0, 102, 204));
        btnFoto.setForeground(new java.awt.Color(255, 255, 255));
        btnFoto.setText("Foto");
        btnFoto.setToolTipText("Elegir foto (opcional)");
        btnFoto.setBackgroundHover(new java.awt.Color(0, 51, 204));
        btnFoto.setIcons(ValoresEnum.ICONS.FOLDER);
        btnFoto.setRound(5);
        btnFoto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFotoActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnFoto, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 220, 120, 30));

        txtNombre.setForeground(new java.awt.Color(0, 0, 0));
        txtNombre.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtNombre.setPlaceholder("Nombre*");
        rSPanelBorder1.add(txtNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 90, 300, 35));

        lblErrorNombre.setForeground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.add(lblErrorNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 127, 300, 16));

        txtApellido1.setForeground(new java.awt.Color(0, 0, 0));
        txtApellido1.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtApellido1.setPlaceholder("Primer apellido*");
        rSPanelBorder1.add(txtApellido1, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 150, 300, 35));

        lblErrorApellido1.setForeground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.add(lblErrorApellido1, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 187, 300, 16));

        txtApellido2.setForeground(new java.awt.Color(0, 0, 0));
        txtApellido2.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtApellido2.setPlaceholder("Segundo apellido");
        rSPanelBorder1.add(txtApellido2, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 210, 300, 35));

        txtCedula.setForeground(new java.awt.Color(0, 0, 0));
        txtCedula.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtCedula.setPlaceholder("Cédula*");
        rSPanelBorder1.add(txtCedula, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 270, 210, 35));

        lblErrorCedula.setForeground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.add(lblErrorCedula, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 307, 210, 16));

        txtTelefono.setForeground(new java.awt.Color(0, 0, 0));
        txtTelefono.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtTelefono.setPlaceholder("Teléfono*");
        rSPanelBorder1.add(txtTelefono, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 270, 210, 35));

        lblErrorTelefono.setForeground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.add(lblErrorTelefono, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 307, 210, 16));

        cbxSexo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 255)));
        rSPanelBorder1.add(cbxSexo, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 335, 210, 35));

        lblErrorSexo.setForeground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.add(lblErrorSexo, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 372, 210, 16));

        txtCorreo.setForeground(new java.awt.Color(0, 0, 0));
        txtCorreo.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtCorreo.setPlaceholder("Correo");
        rSPanelBorder1.add(txtCorreo, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 335, 210, 35));

        lblErrorCorreo.setForeground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.add(lblErrorCorreo, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 372, 210, 16));

        btnGuardar.setBackground(new java.awt.Color(0, 255, 0));
        btnGuardar.setToolTipText("Guardar");
        btnGuardar.setBackgroundHover(new java.awt.Color(0, 204, 0));
        btnGuardar.setIcons(ValoresEnum.ICONS.CHECK);
        btnGuardar.setRound(100);
        btnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 400, 50, 50));

        javax.swing.GroupLayout pnlFormLayout = new javax.swing.GroupLayout(pnlForm);
        pnlForm.setLayout(pnlFormLayout);
        pnlFormLayout.setHorizontalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 480, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlFormLayout.setVerticalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 470, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlForm, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlForm, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    private void btnFotoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFotoActionPerformed
        String ruta = General.getFoto();
        if (ruta != null) {
            try {
                foto = new FileInputStream(ruta);
                fotoCliente.setImagen(new ImageIcon(ruta));
            } catch (FileNotFoundException ex) {
                Logger.getLogger(formInsert.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_btnFotoActionPerformed

    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGuardarActionPerformed
        String nombre = FormValidate.validarCamposRSTextFieldMaterialIcon(txtNombre, lblErrorNombre, "requerid");
        String apellido1 = FormValidate.validarCamposRSTextFieldMaterialIcon(txtApellido1, lblErrorApellido1, "requerid");
        String cedula = FormValidate.validarCamposRSTextFieldMaterialIcon(txtCedula, lblErrorCedula, "requerid");
        String telefono = FormValidate.validarCamposRSTextFieldMaterialIcon(txtTelefono, lblErrorTelefono, "requerid");
        String sexo = FormValidate.validarComboBox(cbxSexo, lblErrorSexo, "requerid");
        // El correo es opcional; si se escribe debe ser válido.
        String correo = "success";
        if (!txtCorreo.getText().isEmpty() && !FormValidate.validateImail(txtCorreo.getText())) {
            lblErrorCorreo.setText("ingrese un correo valido.");
            lblErrorCorreo.setForeground(General.bg_danger);
            correo = "error";
        } else {
            lblErrorCorreo.setForeground(General.bg_white);
        }
        if (nombre.equals("success") && apellido1.equals("success") && cedula.equals("success")
                && telefono.equals("success") && sexo.equals("success") && correo.equals("success")) {
            if (guardar()) {
                principal.iniTabs();
                General.showAlert(this, "¡Muy Bien Hecho!", "Cliente guardado con éxito", "success");
                dispose();
            }
        }
    }//GEN-LAST:event_btnGuardarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonIconOne btnCerrar;
    private RSMaterialComponent.RSButtonMaterialIconOne btnFoto;
    private RSMaterialComponent.RSButtonIconShadow btnGuardar;
    protected RSMaterialComponent.RSComboBox cbxSexo;
    protected RSMaterialComponent.RSPanelBorderImage fotoCliente;
    private javax.swing.JLabel lblErrorApellido1;
    private javax.swing.JLabel lblErrorCedula;
    private javax.swing.JLabel lblErrorCorreo;
    private javax.swing.JLabel lblErrorNombre;
    private javax.swing.JLabel lblErrorSexo;
    private javax.swing.JLabel lblErrorTelefono;
    protected javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnlForm;
    private RSMaterialComponent.RSPanelBorder rSPanelBorder1;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient1;
    protected RSMaterialComponent.RSTextFieldMaterialIcon txtApellido1;
    protected RSMaterialComponent.RSTextFieldMaterialIcon txtApellido2;
    protected RSMaterialComponent.RSTextFieldMaterialIcon txtCedula;
    protected RSMaterialComponent.RSTextFieldMaterialIcon txtCorreo;
    protected RSMaterialComponent.RSTextFieldMaterialIcon txtNombre;
    protected RSMaterialComponent.RSTextFieldMaterialIcon txtTelefono;
    // End of variables declaration//GEN-END:variables
}
