/*
 * Builds a card form for a new user. accion runs every field check, calls guardar only when all
 * pass, and hands the result to terminar with the success message and a callback that reloads the
 * list screen's tabs. formUpdate reuses the same flow, overriding guardar and mensajeExito, so the
 * validation and refresh path is shared. The protected fields exist so the subclass can fill and
 * read the inputs.
 */
package views.usuarios;

import controllers.UsuariosController;

import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.VentanaTarjeta;

/**
 * Alta de un usuario. formUpdate hereda esta pantalla y solo cambia el guardado.
 */
public class formInsert extends VentanaTarjeta {

    /**
     * One controller per form instance; guardar here and in formUpdate both go through it.
     */
    protected UsuariosController usrCL = new UsuariosController();
    /**
     * The list screen whose tabs are reloaded after a successful save, so new rows appear without
     * reopening it.
     */
    private final principal principal;
    /**
     * Protected and not final so formUpdate can replace the text before any save shows it.
     */
    protected String mensajeExito = "Usuario registrado con éxito";

    /**
     * The card title is passed to the superclass before initComponents, which then adds the fields
     * to the inherited tarjeta panel.
     */
    public formInsert(principal principal) {
        super("Nuevo Usuario");
        this.principal = principal;
        // Must run before any field is used, since every input and error label is created here.
        initComponents();
        // Makes the inherited photo button visible on this form, so the value archivoFoto() passes
        // to the controller can come from a chosen picture.
        btnFoto.setVisible(true);
    }

    /**
     * Guarda el usuario nuevo, activo, registrado por el usuario de la sesión.
     */
    protected boolean guardar() {
        // Arguments are positional: photo, names, cedula, sexo, phone, email, username, password,
        // tipo, the status literal 1, the session user and the current time. Blank second surname
        // and email become Java null; the other text is sent untrimmed, and the combo selections
        // are sent as the selected objects.
        return usrCL.newUsua(archivoFoto(), txtNombre.getText(), txtApellido1.getText(),
                txtApellido2.getText().isEmpty() ? null : txtApellido2.getText(), txtCedula.getText(),
                cbxSexo.getSelectedItem(), txtTelefono.getText(), txtCorreo.getText().isEmpty() ? null : txtCorreo.getText(),
                txtUsuario.getText(), txtPassword.getText(), cbxTipo.getSelectedItem(), 1, General.getUsuario(), General.getNow());
    }

    @Override
    protected void accion() {
        // All nine checks are evaluated as arguments before valido runs, so every wrong field gets
        // its error label updated in one click instead of stopping at the first failure.
        if (valido(FormValidate.validarCampos(txtNombre, lblErrorNombre, "requerid", 0, 0),
                FormValidate.validarCampos(txtApellido1, lblErrorApellido1, "requerid", 0, 0),
                FormValidate.validarCampos(txtCedula, lblErrorCedula, "requerid", 0, 0),
                FormValidate.validarCampos(txtTelefono, lblErrorTelefono, "requerid", 0, 0),
                FormValidate.validarComboBox(cbxSexo, lblErrorSexo, "requerid"),
                // El correo es opcional: vacío pasa, escrito debe ser válido.
                FormValidate.validarCampos(txtCorreo, lblErrorCorreo, txtCorreo.getText().isEmpty() ? "maxienght" : "email", 0, 150),
                FormValidate.validarCampos(txtUsuario, lblErrorUsuario, "requerid", 0, 0),
                FormValidate.validarCamposPasswordMaterialIcon(txtPassword, lblErrorPassword, "requerid", 0, 0),
                FormValidate.validarComboBox(cbxTipo, lblErrorTipo, "requerid"))) {
            // guardar runs only after validation passes; its boolean result, the message and the
            // refresh callback are then passed to terminar.
            terminar(guardar(), mensajeExito, () -> principal.iniTabs());
        }
    }

    /**
     * Absolute layout inside the inherited tarjeta panel. Each error label sits two pixels below
     * its 35-pixel field, for example the name field at y=20 ends at 55 and its label is at 57.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtNombre = new RSMaterialComponent.RSTextFieldOne();
        lblErrorNombre = new javax.swing.JLabel();
        txtApellido1 = new RSMaterialComponent.RSTextFieldOne();
        lblErrorApellido1 = new javax.swing.JLabel();
        txtApellido2 = new RSMaterialComponent.RSTextFieldOne();
        txtCedula = new RSMaterialComponent.RSTextFieldOne();
        lblErrorCedula = new javax.swing.JLabel();
        txtTelefono = new RSMaterialComponent.RSTextFieldOne();
        lblErrorTelefono = new javax.swing.JLabel();
        cbxSexo = new RSMaterialComponent.RSComboBox();
        lblErrorSexo = new javax.swing.JLabel();
        txtCorreo = new RSMaterialComponent.RSTextFieldOne();
        lblErrorCorreo = new javax.swing.JLabel();
        txtUsuario = new RSMaterialComponent.RSTextFieldOne();
        lblErrorUsuario = new javax.swing.JLabel();
        txtPassword = new RSMaterialComponent.RSPasswordMaterialIcon();
        lblErrorPassword = new javax.swing.JLabel();
        cbxTipo = new RSMaterialComponent.RSComboBox();
        lblErrorTipo = new javax.swing.JLabel();

        // A 520 by 455 card fits the widest row (20 + 230 + 20 + 230 = 500) and the last error
        // label, which ends at y=448.
        tarjeta.setPreferredSize(new java.awt.Dimension(520, 455));

        txtNombre.setPlaceholder("Nombre*");
        // The three name fields start at x=160 and are 340 wide, leaving the card's left strip
        // free above the two-column rows.
        tarjeta.add(txtNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 20, 340, 35));

        lblErrorNombre.setForeground(new java.awt.Color(255, 255, 255));
        // White error text on the card keeps the label unseen until its text or colour is changed
        // by the validators.
        tarjeta.add(lblErrorNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 57, 340, 16));

        txtApellido1.setPlaceholder("Primer apellido*");
        tarjeta.add(txtApellido1, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 80, 340, 35));

        lblErrorApellido1.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorApellido1, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 117, 340, 16));

        txtApellido2.setPlaceholder("Segundo apellido");
        tarjeta.add(txtApellido2, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 140, 340, 35));

        txtCedula.setPlaceholder("Cédula*");
        // From here on, fields come in two 230-wide columns at x=20 and x=270.
        tarjeta.add(txtCedula, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 200, 230, 35));

        lblErrorCedula.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorCedula, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 237, 230, 16));

        txtTelefono.setPlaceholder("Teléfono*");
        tarjeta.add(txtTelefono, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 200, 230, 35));

        lblErrorTelefono.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorTelefono, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 237, 230, 16));

        // Index 0 is a prompt, not a real sex, and it is the entry selected when the form opens.
        cbxSexo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Seleccionar Sexo", "Masculino", "Femenino" }));
        tarjeta.add(cbxSexo, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 265, 230, 35));

        lblErrorSexo.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorSexo, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 302, 230, 16));

        txtCorreo.setPlaceholder("Correo");
        tarjeta.add(txtCorreo, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 265, 230, 35));

        lblErrorCorreo.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorCorreo, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 302, 230, 16));

        txtUsuario.setPlaceholder("Usuario*");
        tarjeta.add(txtUsuario, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 330, 230, 35));

        lblErrorUsuario.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorUsuario, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 367, 230, 16));

        // Password field in the same blue accent colour as its icon.
        txtPassword.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtPassword.setPlaceholder("Contraseña*");
        tarjeta.add(txtPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 330, 230, 35));

        lblErrorPassword.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorPassword, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 367, 230, 16));

        // As with sex, the first entry is only a prompt; the real types are Administrador and
        // Empleado.
        cbxTipo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Seleccionar Tipo", "Administrador", "Empleado" }));
        tarjeta.add(cbxTipo, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 395, 230, 35));

        lblErrorTipo.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorTipo, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 432, 230, 16));

        // Sizes the window to the card's preferred size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    protected RSMaterialComponent.RSComboBox cbxSexo;
    /**
     * The inputs are protected so formUpdate can fill them and read them back; the error labels
     * stay private because only accion here uses them.
     */
    protected RSMaterialComponent.RSComboBox cbxTipo;
    private javax.swing.JLabel lblErrorApellido1;
    private javax.swing.JLabel lblErrorCedula;
    private javax.swing.JLabel lblErrorCorreo;
    private javax.swing.JLabel lblErrorNombre;
    private javax.swing.JLabel lblErrorPassword;
    private javax.swing.JLabel lblErrorSexo;
    private javax.swing.JLabel lblErrorTelefono;
    private javax.swing.JLabel lblErrorTipo;
    private javax.swing.JLabel lblErrorUsuario;
    protected RSMaterialComponent.RSTextFieldOne txtApellido1;
    protected RSMaterialComponent.RSTextFieldOne txtApellido2;
    protected RSMaterialComponent.RSTextFieldOne txtCedula;
    protected RSMaterialComponent.RSTextFieldOne txtCorreo;
    protected RSMaterialComponent.RSTextFieldOne txtNombre;
    protected RSMaterialComponent.RSPasswordMaterialIcon txtPassword;
    protected RSMaterialComponent.RSTextFieldOne txtTelefono;
    protected RSMaterialComponent.RSTextFieldOne txtUsuario;
    // End of variables declaration//GEN-END:variables
}
