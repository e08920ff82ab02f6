/*
 * A modal dialog collects one off-catalogue sale line. Enter or Agregar checks that the name,
 * quantity and price are filled, converts them, and calls iniVentaRapida on the owning sale window
 * before closing. Key listeners filter typed quantity keys and reformat the price after each key.
 * Nothing is kept after the dialog closes; Cancelar just disposes it.
 */
package views.ventas;

import RSMaterialComponent.RSPanelMaterialGradient;
import RSMaterialComponent.RSTextFieldOne;

import helpers.reutilizacion.FormValidate;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import necesario.FormatoDinero;

import newscomponents.RSButtonIcon_new;

import rojeru_san.efectos.ValoresEnum;

/**
 * Quick sale: a line for an article that is not in the catalogue (name, quantity, unit price and
 * whether the sale's discount applies to it), handed to the sale window it was opened from.
 */
public class formInsertRapida extends javax.swing.JDialog {

    /**
     * The sale window that owns this dialog and receives the finished line.
     */
    private final formInsert principal;

    public formInsertRapida(formInsert principal) {
        // Modal, so the owner window is blocked until this dialog is disposed by Agregar, Cancelar
        // or the close box.
        super(principal, true);
        this.principal = principal;
        initComponents();
        // The error labels are created with visible placeholder text; white on the white form
        // keeps that text unseen.
        lblErrorNombre.setForeground(Color.white);
        lblErrorCantidad.setForeground(Color.white);
        lblErrorPrecio.setForeground(Color.white);
        // Enter anywhere in the dialog acts as Agregar, running the same validation.
        getRootPane().setDefaultButton(btnAgregar);
        // Centres the dialog on the sale window; this runs after initComponents has packed it, so
        // its size is known.
        setLocationRelativeTo(principal);
    }

    /**
     * Generated layout: a teal gradient header, the product name row, quantity and price side by
     * side, the discount box and two 160-wide buttons, all with 20-pixel margins.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlForm = new JPanel();
        rSPanelMaterialGradient1 = new RSPanelMaterialGradient();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        txtNombre = new RSTextFieldOne();
        lblErrorNombre = new JLabel();
        jLabel3 = new JLabel();
        txtCantidad = new RSTextFieldOne();
        lblErrorCantidad = new JLabel();
        jLabel4 = new JLabel();
        txtPrecio = new RSTextFieldOne();
        lblErrorPrecio = new JLabel();
        checkDescuento = new JCheckBox();
        btnAgregar = new RSButtonIcon_new();
        btnCancelar = new JButton();

        // Closing with the window box only disposes the dialog, the same as Cancelar, so nothing
        // is sent to the sale.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Venta Rápida");
        setResizable(false);

        pnlForm.setBackground(new Color(255, 255, 255));

        // The header gradient runs between two teals, with a middle teal as the plain background.
        rSPanelMaterialGradient1.setColorPrimario(new Color(0, 204, 204));
        rSPanelMaterialGradient1.setColorSecundario(new Color(0, 153, 153));
        rSPanelMaterialGradient1.setBackground(new Color(0, 170, 170));

        jLabel1.setFont(new Font("Segoe UI", 1, 22)); // NOI18N
        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Venta Rápida");

        GroupLayout rSPanelMaterialGradient1Layout = new GroupLayout(rSPanelMaterialGradient1);
        rSPanelMaterialGradient1.setLayout(rSPanelMaterialGradient1Layout);
        rSPanelMaterialGradient1Layout.setHorizontalGroup(
            rSPanelMaterialGradient1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        rSPanelMaterialGradient1Layout.setVerticalGroup(
            rSPanelMaterialGradient1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addComponent(jLabel1)
                .addGap(12, 12, 12))
        );

        jLabel2.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        jLabel2.setText("Producto:");

        txtNombre.setForeground(new Color(0, 0, 0));
        txtNombre.setBorderColor(new Color(204, 204, 204));
        txtNombre.setPhColor(new Color(153, 153, 255));
        txtNombre.setPlaceholder("Nombre del producto");

        // Placeholder text that only gives the label its height in the layout; the constructor
        // makes it white so it does not show.
        lblErrorNombre.setText("etiqueta de error");

        jLabel3.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        jLabel3.setText("Cantidad:");

        txtCantidad.setForeground(new Color(0, 0, 0));
        txtCantidad.setBorderColor(new Color(204, 204, 204));
        txtCantidad.setPhColor(new Color(153, 153, 255));
        txtCantidad.setPlaceholder("Cantidad");
        // Quantity starts at 1, so a single item needs only a name and price.
        txtCantidad.setText("1");
        // Each typed key goes through FormValidate.numberField, which can filter what reaches the
        // quantity field.
        txtCantidad.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                txtCantidadKeyTyped(evt);
            }
        });

        lblErrorCantidad.setText("etiqueta de error");

        jLabel4.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        jLabel4.setText("Precio unitario:");

        txtPrecio.setForeground(new Color(0, 0, 0));
        txtPrecio.setBorderColor(new Color(204, 204, 204));
        txtPrecio.setPhColor(new Color(153, 153, 255));
        txtPrecio.setPlaceholder("Precio");
        // Runs on key release, after the character is already in the field, so
        // FormatoDinero.aplicar works on the updated text.
        txtPrecio.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtPrecioKeyReleased(evt);
            }
        });

        lblErrorPrecio.setText("etiqueta de error");

        checkDescuento.setBackground(new Color(255, 255, 255));
        checkDescuento.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        // The discount applies by default and is sent as SI unless it is unticked.
        checkDescuento.setSelected(true);
        checkDescuento.setText("Aplica descuento");

        btnAgregar.setBackground(new Color(0, 204, 0));
        btnAgregar.setForeground(new Color(255, 255, 255));
        btnAgregar.setText("Agregar");
        btnAgregar.setBackgroundHover(new Color(0, 114, 0));
        btnAgregar.setFont(new Font("Roboto Bold", 1, 16)); // NOI18N
        // Plus-one icon on the green confirm button, with a darker green on hover.
        btnAgregar.setIcons(ValoresEnum.ICONS.PLUS_ONE);
        btnAgregar.setRound(8);
        btnAgregar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });

        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        // Labels, fields and error labels in each column share a left edge; the quantity column is
        // 120 wide and the price column 200, with a 20-pixel gap between them.
        GroupLayout pnlFormLayout = new GroupLayout(pnlForm);
        pnlForm.setLayout(pnlFormLayout);
        pnlFormLayout.setHorizontalGroup(
            pnlFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(rSPanelMaterialGradient1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(pnlFormLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(pnlFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(txtNombre, GroupLayout.PREFERRED_SIZE, 340, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblErrorNombre, GroupLayout.PREFERRED_SIZE, 340, GroupLayout.PREFERRED_SIZE)
                    .addGroup(pnlFormLayout.createSequentialGroup()
                        .addGroup(pnlFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel3)
                            .addComponent(txtCantidad, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblErrorCantidad, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                        .addGap(20, 20, 20)
                        .addGroup(pnlFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel4)
                            .addComponent(txtPrecio, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblErrorPrecio, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(checkDescuento)
                    .addGroup(pnlFormLayout.createSequentialGroup()
                        .addComponent(btnAgregar, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addGap(20, 20, 20)
                        .addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)))
                .addGap(20, 20, 20))
        );
        // Text fields are 32 pixels tall and the buttons 40; quantity and price rows align on
        // their baselines.
        pnlFormLayout.setVerticalGroup(
            pnlFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlFormLayout.createSequentialGroup()
                .addComponent(rSPanelMaterialGradient1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(15, 15, 15)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtNombre, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .addComponent(lblErrorNombre)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlFormLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlFormLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtCantidad, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtPrecio, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
                .addGroup(pnlFormLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblErrorCantidad)
                    .addComponent(lblErrorPrecio))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkDescuento)
                .addGap(18, 18, 18)
                .addGroup(pnlFormLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnAgregar, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnCancelar, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addGap(20, 20, 20))
        );

        // The form panel fills the whole content pane, so the dialog's size is the form's
        // preferred size.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlForm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlForm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog before the constructor centres it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The three fields are required; the price is read as whole pesos, as the till shows it.
     */
    private void btnAgregarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
        // All three checks run before any is tested, so every empty field shows its error at once.
        String nombre = FormValidate.validarCampos(txtNombre, lblErrorNombre, "requerid", 0, 0);
        String cantidad = FormValidate.validarCampos(txtCantidad, lblErrorCantidad, "requerid", 0, 0);
        String precio = FormValidate.validarCampos(txtPrecio, lblErrorPrecio, "requerid", 0, 0);
        // Any result other than success leaves the dialog open and sends nothing.
        if (!nombre.equals("success") || !cantidad.equals("success") || !precio.equals("success")) {
            return;
        }
        // Only the name is trimmed. Integer.parseInt throws NumberFormatException if the quantity
        // text is not a whole number within int range, for example 3000000000. The price is read
        // back through FormatoDinero.getValor from the text aplicar formatted. The checkbox
        // becomes the string SI or NO.
        principal.iniVentaRapida(txtNombre.getText().trim(), Integer.parseInt(txtCantidad.getText()),
                FormatoDinero.getValor(txtPrecio.getText()), checkDescuento.isSelected() ? "SI" : "NO");
        // Disposed only after iniVentaRapida returns, so an exception there leaves the dialog
        // open.
        dispose();
    }//GEN-LAST:event_btnAgregarActionPerformed

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        // Discards the input; the sale window is not called.
        dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void txtCantidadKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtCantidadKeyTyped
        // Runs on keyTyped because that is the event whose character can still be consumed before
        // it is inserted.
        FormValidate.numberField(evt);
    }//GEN-LAST:event_txtCantidadKeyTyped

    private void txtPrecioKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtPrecioKeyReleased
        // Reformats the whole price text after every key release, including deletions.
        FormatoDinero.aplicar(txtPrecio);
    }//GEN-LAST:event_txtPrecioKeyReleased

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSButtonIcon_new btnAgregar;
    /**
     * The generated components are used only inside this dialog, so all are private.
     */
    private JButton btnCancelar;
    private JCheckBox checkDescuento;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel lblErrorCantidad;
    private JLabel lblErrorNombre;
    private JLabel lblErrorPrecio;
    private JPanel pnlForm;
    private RSPanelMaterialGradient rSPanelMaterialGradient1;
    private RSTextFieldOne txtCantidad;
    private RSTextFieldOne txtNombre;
    private RSTextFieldOne txtPrecio;
    // End of variables declaration//GEN-END:variables
}
