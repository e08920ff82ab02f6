/*
 * Builds a card window that collects a supplier's company, RUC, phone, contact name and surnames,
 * and an optional email, then asks ProveedoresController to create the record. The fields are
 * created in initComponents and placed at fixed positions on the inherited tarjeta panel. When
 * accion runs, it checks every field with FormValidate. If valido accepts the results, it calls
 * guardar and passes the boolean result to terminar, together with mensajeExito and a callback
 * that reloads the list screen's tabs. guardar, mensajeExito, provCL and the text fields are
 * protected, so a subclass can reuse the layout and validation and replace only the save step.
 */
package views.proveedores;

import controllers.ProveedoresController;

import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.VentanaTarjeta;

/**
 * Alta de un proveedor. formUpdate hereda esta pantalla y solo cambia el guardado. La foto se
 * guarda como su ruta: el modelo escribe la foto del proveedor como texto.
 */
public class formInsert extends VentanaTarjeta {

    /**
     * A new controller for each window; it is protected so a subclass's guardar can call it.
     */
    protected ProveedoresController provCL = new ProveedoresController();
    /**
     * The list screen whose iniTabs callback is handed to terminar after a save.
     */
    private final principal principal;
    /**
     * This field is not final, so a subclass constructor can overwrite it after super returns.
     * accion reads it only when the user triggers the action, so the new text is the one shown.
     */
    protected String mensajeExito = "Proveedor registrado con éxito";

    /**
     * initComponents must run before anything touches the text fields or labels, because it is
     * what creates them.
     */
    public formInsert(principal principal) {
        super("Nuevo Proveedor");
        this.principal = principal;
        initComponents();
        btnFoto.setVisible(true);
    }

    /**
     * Guarda el proveedor nuevo, activo; los 11 valores van en el orden de newProveedor.
     */
    protected boolean guardar() {
        // A blank second surname and a blank email are sent as Java null, not as an empty string.
        // The constant 1 in the seventh slot is the active status. The array is positional, so
        // changing the order of the values sends them to the wrong columns.
        return provCL.newProveedor(new Object[]{rutaFoto, txtNombre.getText(), txtApellido1.getText(),
            txtApellido2.getText().isEmpty() ? null : txtApellido2.getText(), txtTelefono.getText(),
            txtCorreo.getText().isEmpty() ? null : txtCorreo.getText(), 1, txtRuc.getText(), txtEmpresa.getText(),
            General.getUsuario(), General.getNow()});
    }

    @Override
    protected void accion() {
        // All six validations are evaluated as arguments before valido sees them, so every error
        // label updates at once instead of stopping at the first failure. The second surname is
        // not checked. The email field switches rule: it is checked with "maxienght" when empty
        // and with "email" when written, both with the same 0 and 150 bounds.
        if (valido(FormValidate.validarCampos(txtEmpresa, lblErrorEmpresa, "requerid", 0, 0),
                FormValidate.validarCampos(txtRuc, lblErrorRuc, "requerid", 0, 0),
                FormValidate.validarCampos(txtTelefono, lblErrorTelefono, "requerid", 0, 0),
                FormValidate.validarCampos(txtNombre, lblErrorNombre, "requerid", 0, 0),
                FormValidate.validarCampos(txtApellido1, lblErrorApellido1, "requerid", 0, 0),
                // El correo es opcional: vacío pasa, escrito debe ser válido.
                FormValidate.validarCampos(txtCorreo, lblErrorCorreo, txtCorreo.getText().isEmpty() ? "maxienght" : "email", 0, 150))) {
            // The lambda defers principal.iniTabs(). The list is reloaded from inside terminar,
            // not at the moment accion calls terminar.
            terminar(guardar(), mensajeExito, () -> principal.iniTabs());
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtEmpresa = new RSMaterialComponent.RSTextFieldOne();
        lblErrorEmpresa = new javax.swing.JLabel();
        txtRuc = new RSMaterialComponent.RSTextFieldOne();
        lblErrorRuc = new javax.swing.JLabel();
        txtTelefono = new RSMaterialComponent.RSTextFieldOne();
        lblErrorTelefono = new javax.swing.JLabel();
        txtNombre = new RSMaterialComponent.RSTextFieldOne();
        lblErrorNombre = new javax.swing.JLabel();
        txtApellido1 = new RSMaterialComponent.RSTextFieldOne();
        lblErrorApellido1 = new javax.swing.JLabel();
        txtApellido2 = new RSMaterialComponent.RSTextFieldOne();
        txtCorreo = new RSMaterialComponent.RSTextFieldOne();
        lblErrorCorreo = new javax.swing.JLabel();

        // A height of 325 leaves room for the lowest error label, which starts at y 302 and is 16
        // high, so it ends at 318.
        tarjeta.setPreferredSize(new java.awt.Dimension(520, 325));

        txtEmpresa.setPlaceholder("Empresa*");
        // Each error label sits 2 pixels under its 35-high field. For example, the field starts at
        // y 20, so 20 + 35 + 2 = 57 is the label's y.
        tarjeta.add(txtEmpresa, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 20, 340, 35));

        lblErrorEmpresa.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorEmpresa, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 57, 340, 16));

        txtRuc.setPlaceholder("RUC*");
        tarjeta.add(txtRuc, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 80, 340, 35));

        lblErrorRuc.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorRuc, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 117, 340, 16));

        txtTelefono.setPlaceholder("Teléfono*");
        tarjeta.add(txtTelefono, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 140, 340, 35));

        lblErrorTelefono.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorTelefono, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 177, 340, 16));

        txtNombre.setPlaceholder("Nombre del contacto*");
        // The contact row splits into two 230-wide columns at x 20 and x 270. Both end at x 500,
        // the same right edge as the 340-wide fields that start at x 160.
        tarjeta.add(txtNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 200, 230, 35));

        lblErrorNombre.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 237, 230, 16));

        txtApellido1.setPlaceholder("Primer apellido*");
        tarjeta.add(txtApellido1, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 200, 230, 35));

        lblErrorApellido1.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorApellido1, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 237, 230, 16));

        // There is no error label for the second surname, which matches accion, where this field
        // is never validated.
        txtApellido2.setPlaceholder("Segundo apellido");
        tarjeta.add(txtApellido2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 265, 230, 35));

        txtCorreo.setPlaceholder("Correo");
        tarjeta.add(txtCorreo, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 265, 230, 35));

        lblErrorCorreo.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorCorreo, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 302, 230, 16));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel lblErrorApellido1;
    private javax.swing.JLabel lblErrorCorreo;
    private javax.swing.JLabel lblErrorEmpresa;
    private javax.swing.JLabel lblErrorNombre;
    private javax.swing.JLabel lblErrorRuc;
    private javax.swing.JLabel lblErrorTelefono;
    /**
     * The text fields are protected so formUpdate can prefill them and read them in its own
     * guardar. The error labels stay private.
     */
    protected RSMaterialComponent.RSTextFieldOne txtApellido1;
    protected RSMaterialComponent.RSTextFieldOne txtApellido2;
    protected RSMaterialComponent.RSTextFieldOne txtCorreo;
    protected RSMaterialComponent.RSTextFieldOne txtEmpresa;
    protected RSMaterialComponent.RSTextFieldOne txtNombre;
    protected RSMaterialComponent.RSTextFieldOne txtRuc;
    protected RSMaterialComponent.RSTextFieldOne txtTelefono;
    // End of variables declaration//GEN-END:variables
}
