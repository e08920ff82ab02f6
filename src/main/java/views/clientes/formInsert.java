/*
 * Builds the client registration card, checks the required fields and the optional email, and
 * stores the client through ClientesController before reloading the list screen it was given.
 * accion() validates every field first and then calls the overridable guardar(). formUpdate
 * therefore only replaces how data is saved, and keeps the same validation and the same refresh
 * after a save through the kept principal reference.
 */
package views.clientes;

import controllers.ClientesController;

import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.VentanaTarjeta;

/**
 * Alta de un cliente. formUpdate hereda esta misma pantalla y solo cambia el guardado.
 */
public class formInsert extends VentanaTarjeta {

    /**
     * Protected so that formUpdate can save clients and load their photos with the same
     * controller.
     */
    protected ClientesController cliCL = new ClientesController();
    /**
     * List screen whose tabs are reloaded after a successful save.
     */
    private final principal principal;

    public formInsert(principal _principal) {
        super("Nuevo Cliente");
        this.principal = _principal;
        initComponents();
        // Shows the photo button; guardar() passes the picked image to the controller through
        // archivoFoto().
        btnFoto.setVisible(true);
        // The first entry is a prompt placed before the two real choices; sexo is validated as
        // required against this combo.
        cbxSexo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Seleccionar Sexo", "Masculino", "Femenino"}));
    }

    /**
     * Guarda el cliente nuevo; el modelo avisa él mismo de un teléfono, correo o cédula repetidos.
     */
    protected boolean guardar() {
        // A blank second surname and a blank email go to the controller as Java null, and other
        // fields go as typed; a null, status 1, the current user and the current time complete the
        // call.
        return cliCL.newCli(archivoFoto(), txtNombre.getText(), txtApellido1.getText(),
                txtApellido2.getText().isEmpty() ? null : txtApellido2.getText(),
                txtCedula.getText(), cbxSexo.getSelectedItem(), txtTelefono.getText(),
                txtCorreo.getText().isEmpty() ? null : txtCorreo.getText(),
                null, 1, General.getUsuario(), General.getNow());
    }

    /**
     * Valida y guarda; si no se guardó, el aviso ya lo dio el modelo o guardar().
     */
    @Override
    protected void accion() {
        // Each field is validated in its own statement before any result is checked, so one click
        // refreshes every error label instead of stopping at the first bad field.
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
            // Uses the same success/error words that the validators return, so it can be passed to
            // valido() alongside their results.
            correo = "error";
        } else {
            // A valid or empty email clears any earlier message by painting the label white, the
            // color the error labels start with.
            lblErrorCorreo.setForeground(General.bg_white);
        }
        // Because of short-circuit evaluation, guardar() runs only when validation passed.
        // terminar is reached only after a save succeeds, so a failed save does not reload the
        // list.
        if (valido(nombre, apellido1, cedula, telefono, sexo, correo) && guardar()) {
            terminar(true, "Cliente guardado con éxito", () -> principal.iniTabs());
        }
    }

    /**
     * Generated layout with absolute positions: every field except the second surname has an error
     * label 37 pixels below its top, for example the name field at y 20 and its label at y 57.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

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

        // A height of 325 fits the lowest error labels, which are placed at y 302 with height 16.
        tarjeta.setPreferredSize(new java.awt.Dimension(520, 325));

        txtNombre.setForeground(new java.awt.Color(0, 0, 0));
        txtNombre.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtNombre.setPlaceholder("Nombre*");
        tarjeta.add(txtNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 20, 340, 35));

        // Error labels start with white text, the same color the email check uses to clear its
        // message.
        lblErrorNombre.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 57, 340, 16));

        txtApellido1.setForeground(new java.awt.Color(0, 0, 0));
        txtApellido1.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtApellido1.setPlaceholder("Primer apellido*");
        tarjeta.add(txtApellido1, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 80, 340, 35));

        lblErrorApellido1.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorApellido1, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 117, 340, 16));

        txtApellido2.setForeground(new java.awt.Color(0, 0, 0));
        txtApellido2.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtApellido2.setPlaceholder("Segundo apellido");
        tarjeta.add(txtApellido2, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 140, 340, 35));

        txtCedula.setForeground(new java.awt.Color(0, 0, 0));
        txtCedula.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtCedula.setPlaceholder("Cédula*");
        tarjeta.add(txtCedula, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 200, 230, 35));

        lblErrorCedula.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorCedula, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 237, 230, 16));

        txtTelefono.setForeground(new java.awt.Color(0, 0, 0));
        txtTelefono.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtTelefono.setPlaceholder("Teléfono*");
        tarjeta.add(txtTelefono, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 200, 230, 35));

        lblErrorTelefono.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorTelefono, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 237, 230, 16));

        cbxSexo.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 255)));
        tarjeta.add(cbxSexo, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 265, 230, 35));

        lblErrorSexo.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorSexo, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 302, 230, 16));

        txtCorreo.setForeground(new java.awt.Color(0, 0, 0));
        txtCorreo.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtCorreo.setPlaceholder("Correo");
        tarjeta.add(txtCorreo, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 265, 230, 35));

        lblErrorCorreo.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorCorreo, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 302, 230, 16));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    protected RSMaterialComponent.RSComboBox cbxSexo;
    /**
     * Error labels are private to this class, while the input fields below are protected so that
     * formUpdate can fill and read them.
     */
    private javax.swing.JLabel lblErrorApellido1;
    private javax.swing.JLabel lblErrorCedula;
    private javax.swing.JLabel lblErrorCorreo;
    private javax.swing.JLabel lblErrorNombre;
    private javax.swing.JLabel lblErrorSexo;
    private javax.swing.JLabel lblErrorTelefono;
    protected RSMaterialComponent.RSTextFieldMaterialIcon txtApellido1;
    protected RSMaterialComponent.RSTextFieldMaterialIcon txtApellido2;
    protected RSMaterialComponent.RSTextFieldMaterialIcon txtCedula;
    protected RSMaterialComponent.RSTextFieldMaterialIcon txtCorreo;
    protected RSMaterialComponent.RSTextFieldMaterialIcon txtNombre;
    protected RSMaterialComponent.RSTextFieldMaterialIcon txtTelefono;
    // End of variables declaration//GEN-END:variables
}
