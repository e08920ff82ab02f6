/*
 * Shows one pending sale and lets a user, identified by the id typed into ceduAtiende, either
 * confirm it as sold or cancel it. The constructor copies the sale's values from an RSObjectArray
 * into labels and hands the detail table to DetalleVentasController. Typing a percentage into
 * txtDescuento rewrites the descuento and total labels, and those label texts are what the confirm
 * path sends to VentasController with status "2", followed by one ProductosController update per
 * product row. The cancel path sends status "3". Both buttons run buscarUsuario first and treat an
 * emptied user field as a rejection, read the user id from the static
 * UsuariosController.listarUsuario, and refresh views reached through static fields of
 * VentasController before the window disposes itself.
 */
package views.ventas;

import RSMaterialComponent.RSButtonIconOne;
import RSMaterialComponent.RSButtonMaterialIconOne;
import RSMaterialComponent.RSLabelIcon;
import RSMaterialComponent.RSPanelBorder;
import RSMaterialComponent.RSPanelMaterialGradient;
import RSMaterialComponent.RSPasswordMaterialIcon;
import RSMaterialComponent.RSTextFieldOne;

import controllers.DetalleVentasController;
import controllers.ProductosController;
import controllers.UsuariosController;
import controllers.VentasController;

import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

/**
 * A JFrame built for a single sale: all its data comes from the array given to the constructor,
 * and each confirm or cancel attempt ends with dispose(), so showing another sale takes a new
 * instance.
 */
public class infoVentaConfirmar extends JFrame {

    /**
     * Each controller is created once in the constructor and shared by the handlers: ventasCL
     * makes the two status updates, dtavCL receives the detail table, usrCL checks the user, and
     * prodCL receives the per-product quantity updates.
     */
    private VentasController ventasCL;
    private DetalleVentasController dtavCL;
    private UsuariosController usrCL;
    private ProductosController prodCL;
    /**
     * Replaced by the constructor argument. The confirm and cancel handlers read the sale's "id"
     * from it again.
     */
    private RSObjectArray datos = new RSObjectArray();

    private double totalBaseConDescuento = 0.0;
    /**
     * Final, so it is set once in the constructor from the "id" key and used to load the detail
     * rows.
     */
    private final String idVenta;

    /**
     * Expects String values under the keys read below, because each is cast to String. descuento
     * and estatusventasid are compared with equals, so those two keys must be present. Order
     * matters: initComponents has to run before any label, the table or pnlForm is touched,
     * because all of those fields are null until it creates them.
     */
    public infoVentaConfirmar(RSObjectArray parametros) {
        datos = parametros;
        RSUtilities.setFullScreenJFrame(this);
        initComponents();
        RSEffectFade.setFadeWindowIn(this, 30, 0.3f);
        RSUtilities.setCenterWindow(this);
        RSUtilities.setOpaqueWindow(this, false);
        // pnlForm exists only after initComponents, so this opacity call has to stay below it.
        RSUtilities.setOpacityComponent(pnlForm, 150);
        this.dtavCL = new DetalleVentasController();
        this.usrCL = new UsuariosController();

        this.ventasCL = new VentasController();
        this.prodCL = new ProductosController();

        this.lblNVenta.setText((String) parametros.getValue("id"));
        this.lblFechaVenta.setText((String) parametros.getValue("fechamarcoporconfirmar"));
        this.lblCliente.setText((String) parametros.getValue("nombrecliente"));
        this.lblAtiende.setText((String) parametros.getValue("atendida"));
        this.lblRegistro.setText((String) parametros.getValue("usuarioregistro"));
        this.lblEstatus.setText((String) parametros.getValue("estatusventa"));

        // These three labels are also the form's state. lblSubtotal is the base that
        // aplicarDescuentoSencillo parses, and lblDescuento and lblTotal are the texts the confirm
        // handler sends back as descuento and monto.
        this.lblSubtotal.setText((String) parametros.getValue("subtotal"));
        this.lblDescuento.setText((String) parametros.getValue("descuento"));
        this.lblTotal.setText((String) parametros.getValue("monto"));

        // The area starts with the stored observaciones, so a cancel with no edits sends that same
        // text as descripcioncancelo.
        this.txtObservaciones.setText((String) parametros.getValue("observaciones"));

        // Only the exact string "0" leaves the discount field enabled. Any other stored text, for
        // example "1250", disables it, so the labels keep the stored descuento and monto that
        // confirm will send.
        if (!parametros.getValue("descuento").equals("0")) {
            this.txtDescuento.setEnabled(false);
        } else {
            this.txtDescuento.setEnabled(true);
        }

        // Status id "1" switches both the icon and the status text to General.bg_warning. For
        // other ids the icon keeps the black and the text the grey set in initComponents.
        if (parametros.getValue("estatusventasid").equals("1")) {
            this.iconoEstatusVenta.setIcons(ValoresEnum.ICONS.RADIO_BUTTON_CHECKED);
            this.iconoEstatusVenta.setForeground(General.bg_warning);
            this.lblEstatus.setForeground(General.bg_warning);
        }

        // The confirm and cancel handlers read the same "id" key from datos rather than this
        // field.
        this.idVenta = (String) parametros.getValue("id");

        // listarDetalle receives the table itself and the sale id. RegistrarKardex later reads
        // this table by column index 3 (Cantidad) and 6 (productoid), so the rows present here
        // decide which products get an update. iniCamposAtienede then empties the user field and
        // hides the error label.
        this.dtavCL.listarDetalle(tabla, idVenta);
        iniCamposAtienede();
    }

    // Aplica al subtotal el porcentaje de descuento escrito (limitado a 100)
    private void aplicarDescuentoSencillo() {
        // Worked example: subtotal text "12500" and field text "10" give 12500 * 0.10 = 1250.
        // lblDescuento shows "1250.0" and lblTotal shows "11250.0". Both keep the ".0" of
        // String.valueOf(double), and that text is exactly what confirm sends.
        try {
            String subtotalStr = lblSubtotal.getText().trim();
            // With no subtotal there is no base, so both labels are left as they are rather than
            // reset.
            if (subtotalStr.isEmpty()) {
                return;
            }
            double subtotal = Double.parseDouble(subtotalStr);
            String texto = txtDescuento.getText().trim();
            // An emptied field restores the undiscounted state: descuento "0.0" and a total equal
            // to the parsed subtotal, for example "12500.0" for a subtotal of "12500".
            if (texto.isEmpty()) {
                lblDescuento.setText("0.0");
                lblTotal.setText(String.valueOf(subtotal));
                return;
            }
            double porcentaje = Double.parseDouble(texto);
            // Zero and negative percentages are handled like an empty field, so typing "-5" does
            // not raise the total above the subtotal.
            if (porcentaje <= 0) {
                lblDescuento.setText("0.0");
                lblTotal.setText(String.valueOf(subtotal));
                return;
            }
            // Values above 100 are clamped. For example, "150" on a subtotal of 12500 gives a
            // discount of 12500.0 and a total of 0.0.
            if (porcentaje > 100) {
                porcentaje = 100;
            }
            // Rounded to whole money, as the sale's amounts are stored.
            double valorDescuento = Math.round(subtotal * (porcentaje / 100));
            // Example with rounding: 15% of 999 is 149.85, and Math.round makes it 150, so the
            // total is 999 - 150 = 849.0. Math.round returns a long, so a fraction of exactly .5
            // rounds up before it is stored back in the double.
            double nuevoTotal = subtotal - valorDescuento;
            lblDescuento.setText(String.valueOf(valorDescuento));
            lblTotal.setText(String.valueOf(nuevoTotal));
        } catch (Exception e) {
            lblDescuento.setText("0.0");
            lblTotal.setText(lblSubtotal.getText().trim());
        }
    }

    /**
     * Empties the user field and paints lblErrorAtiende white on the white rSPanelBorder1, which
     * hides its text. Both button handlers rely on the emptied field: after buscarUsuario, a
     * zero-length password means the user was rejected.
     */
    public void iniCamposAtienede() {
        this.ceduAtiende.setText(null);
        lblErrorAtiende.setForeground(Color.white);
    }

    /**
     * Walks every row of tabla in order and makes one updateCantidadProducto call per row that has
     * a product id, passing the row's quantity under "stockactual". It is called only after the
     * confirm update succeeds, so a failed confirmation sends no stock change. Each call's boolean
     * is only printed, and the loop continues either way. A Cantidad cell that is not a whole
     * number, such as "2.5", makes Integer.parseInt throw and ends the loop at that row.
     */
    void RegistrarKardex() {
        System.out.println("Filas tabla: " + this.tabla.getRowCount());
        for (int i = 0; i < this.tabla.getRowCount(); i++) {
            // Column 6 is the hidden productoid column. JTable.getValueAt takes view column
            // indexes, so reading it by index relies on column reordering being turned off in
            // initComponents.
            String id_pro = this.tabla.getValueAt(i, 6).toString();
            System.out.println("Producto: " + id_pro);
            // Rows with an empty product id or a quick sale's 'V-RÁPIDA' are skipped, so lines
            // without a linked product send no update.
            if (!id_pro.equals("") && !id_pro.equals("V-RÁPIDA")) {
                // Column 3 is Cantidad. A cell showing "2" is sent as the Integer 2, not as text.
                int cantidadaVender = Integer.parseInt(this.tabla.getValueAt(i, 3).toString());
                System.out.println("Cantidad: " + cantidadaVender);
                RSObjectArray parametros = new RSObjectArray();
                parametros.add("stockactual", cantidadaVender);
                boolean ok = this.prodCL.updateCantidadProducto(id_pro, parametros);
                System.out.println("Actualizado: " + ok);
            }
        }
    }

    /**
     * Validates the field, then looks up the entered id through usrCL. There are three outcomes.
     * Not found shows an alert and empties the field. Found with estatus "0" shows an alert and
     * empties the field. Found with any other estatus leaves the field filled and shows nothing.
     * Callers can tell success from failure only by whether the field is still filled. It also
     * runs on Enter in the field, so a user can be checked before either button is pressed.
     */
    public void buscarUsuario() {
        // The "requerid" rule and the two zeros are passed as given. Only a "success" result lets
        // the lookup run; otherwise the method does nothing further.
        String cedula = FormValidate.validarCamposPasswordMaterialIcon(ceduAtiende, lblErrorAtiende, "requerid", 0, 0);
        if (cedula.equals("success")) {
            // Apart from this null check, the user's fields are read from the static
            // UsuariosController.listarUsuario, not from the value returned here. The button
            // handlers read the user id from that same static holder.
            if (this.usrCL.listarUsuario(ceduAtiende.getText()) != null) {
                System.out.println("ID Usuario: " + UsuariosController.listarUsuario.getValue("id") + " (" + UsuariosController.listarUsuario.getValue("id").getClass().getName() + ")");
                // An estatus of "0" is a disabled user. The sale cannot proceed, and the field is
                // cleared so a different id has to be entered.
                if (UsuariosController.listarUsuario.getValue("estatus").equals("0")) {
                    General.showAlert(this, "Ops, algo salio mal", "El Usuario esta innabilitado No Se prodra realizar la venta", "error");
                    iniCamposAtienede();
                }
            } else {
                General.showAlert(this, "Ops, algo salio mal", "El Usuario no esta registrado", "error");
                iniCamposAtienede();
            }
        }
    }

    /**
     * Creates every component, wires the button and key listeners, and builds three nested
     * GroupLayouts: the header panel inside the bordered panel, the bordered panel centred in
     * pnlForm, and pnlForm filling the content pane. It must run before any component field is
     * used, since all of them are null until this point.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // All components are created before any is configured, so the layout code below can refer
        // to each of them regardless of order.
        pnlForm = new JPanel();
        rSPanelBorder1 = new RSPanelBorder();
        rSPanelMaterialGradient1 = new RSPanelMaterialGradient();
        jLabel1 = new JLabel();
        btnCerrar = new RSButtonIconOne();
        jLabel2 = new JLabel();
        lblRegistro = new JLabel();
        jLabel5 = new JLabel();
        lblAtiende = new JLabel();
        lblEstatus = new JLabel();
        iconoEstatusVenta = new RSLabelIcon();
        btnAceptar = new RSButtonMaterialIconOne();
        lblNombreCompleto2 = new JLabel();
        lblNombreCompleto4 = new JLabel();
        lblCliente = new JLabel();
        jLabel13 = new JLabel();
        lblNVenta = new JLabel();
        lblDescuento = new JLabel();
        jLabel12 = new JLabel();
        jLabel14 = new JLabel();
        lblTotal = new JLabel();
        jLabel15 = new JLabel();
        ceduAtiende = new RSPasswordMaterialIcon();
        lblErrorAtiende = new JLabel();
        btnEstatusCancelar = new RSButtonMaterialIconOne();
        jScrollPane2 = new JScrollPane();
        tabla = new JTable();
        lblFechaVenta = new JLabel();
        jLabel10 = new JLabel();
        lblSubtotal = new JLabel();
        lblNombreCompleto6 = new JLabel();
        jScrollPane1 = new JScrollPane();
        txtObservaciones = new JTextArea();
        txtDescuento = new RSTextFieldOne();

        //======== this ========
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        //======== pnlForm ========
        {
            // pnlForm is the panel the constructor later passes to setOpacityComponent. The white
            // rSPanelBorder1 sits centred on this black background.
            pnlForm.setBackground(new Color(0, 0, 0));

            //======== rSPanelBorder1 ========
            {
                // lblErrorAtiende sits on this white panel, so the white foreground set by
                // iniCamposAtienede keeps its text invisible until its colour is changed.
                rSPanelBorder1.setBackground(new Color(255, 255, 255));
                rSPanelBorder1.setForeground(new Color(0, 0, 51));
                rSPanelBorder1.setBgBorder(new Color(255, 102, 0));
                rSPanelBorder1.setRound(5);

                //======== rSPanelMaterialGradient1 ========
                {
                    rSPanelMaterialGradient1.setBackground(new Color(255, 102, 0));
                    rSPanelMaterialGradient1.setColorPrimario(new Color(255, 144, 71));
                    rSPanelMaterialGradient1.setColorSecundario(new Color(255, 102, 0));
                    rSPanelMaterialGradient1.setGradiente(RSPanelMaterialGradient.Gradiente.CIRCULAR);
                    rSPanelMaterialGradient1.setShadowLeft(false);
                    rSPanelMaterialGradient1.setShadowRight(false);

                    //---- jLabel1 ----
                    jLabel1.setBackground(new Color(255, 255, 255));
                    jLabel1.setFont(new Font("Segoe UI", Font.BOLD, 24));
                    jLabel1.setForeground(new Color(255, 255, 255));
                    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
                    jLabel1.setText("Venta Por Confirmar");

                    //---- btnCerrar ----
                    btnCerrar.setBackground(new Color(255, 0, 0));
                    btnCerrar.setToolTipText("Cerrar");
                    btnCerrar.setBackgroundHover(new Color(204, 0, 0));
                    btnCerrar.setIcons(ValoresEnum.ICONS.CLOSE);
                    btnCerrar.setRound(8);
                    // The close button only disposes this window. No status is sent and no other
                    // view is refreshed.
                    btnCerrar.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            btnCerrarActionPerformed(e);
                        }
                    });

                    //---- jLabel2 ----
                    jLabel2.setFont(new Font("Segoe UI", Font.BOLD, 14));
                    jLabel2.setForeground(new Color(255, 255, 255));
                    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
                    jLabel2.setText("Venta Registrada Por El Usuario:");

                    //---- lblRegistro ----
                    lblRegistro.setFont(new Font("Segoe UI", Font.ITALIC, 14));
                    lblRegistro.setForeground(new Color(255, 255, 255));
                    lblRegistro.setHorizontalAlignment(SwingConstants.CENTER);
                    // Design-time text. The constructor replaces it with usuarioregistro, just as
                    // it replaces the text of lblAtiende with atendida.
                    lblRegistro.setText("registro");

                    //---- jLabel5 ----
                    jLabel5.setFont(new Font("Segoe UI", Font.BOLD, 14));
                    jLabel5.setForeground(new Color(255, 255, 255));
                    jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
                    jLabel5.setText("Atendida por:");

                    //---- lblAtiende ----
                    lblAtiende.setFont(new Font("Segoe UI", Font.ITALIC, 14));
                    lblAtiende.setForeground(new Color(255, 255, 255));
                    lblAtiende.setHorizontalAlignment(SwingConstants.CENTER);
                    lblAtiende.setText("Atiende");

                    // Horizontally, the title, registered-by and attended-by labels share one
                    // column, with fixed offsets of 74 for the title and 127 for "Atendida por:".
                    // btnCerrar sits 43 pixels to their right, and the stretchable leading gap
                    // pushes the whole block toward the right edge.
                    GroupLayout rSPanelMaterialGradient1Layout = new GroupLayout(rSPanelMaterialGradient1);
                    rSPanelMaterialGradient1.setLayout(rSPanelMaterialGradient1Layout);
                    rSPanelMaterialGradient1Layout.setHorizontalGroup(
                        rSPanelMaterialGradient1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup()
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(rSPanelMaterialGradient1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup()
                                        .addGap(127, 127, 127)
                                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(rSPanelMaterialGradient1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(lblAtiende, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(lblRegistro, GroupLayout.PREFERRED_SIZE, 384, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup()
                                        .addGap(74, 74, 74)
                                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 253, GroupLayout.PREFERRED_SIZE)))
                                .addGap(43, 43, 43)
                                .addComponent(btnCerrar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
                    );
                    // Vertically, the close button lines up with the title and jLabel2 pair, and
                    // the remaining text rows follow with related gaps. The final stretchable gap
                    // absorbs any extra height.
                    rSPanelMaterialGradient1Layout.setVerticalGroup(
                        rSPanelMaterialGradient1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(rSPanelMaterialGradient1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(btnCerrar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup()
                                        .addComponent(jLabel1)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel2)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblRegistro)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel5)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(lblAtiende)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    );
                }

                //---- lblEstatus ----
                lblEstatus.setFont(new Font("Segoe UI", Font.BOLD, 14));
                lblEstatus.setForeground(new Color(102, 102, 102));
                lblEstatus.setText("Estatus");

                //---- iconoEstatusVenta ----
                iconoEstatusVenta.setForeground(new Color(0, 0, 0));
                iconoEstatusVenta.setIcons(ValoresEnum.ICONS.RADIO_BUTTON_CHECKED);

                //---- btnAceptar ----
                btnAceptar.setBackground(new Color(0, 204, 0));
                // The confirm button. Its handler sends status "2" and, on success, the
                // per-product stock updates.
                btnAceptar.setText("Marcar vendida");
                btnAceptar.setBackgroundHover(new Color(0, 114, 0));
                btnAceptar.setIcons(ValoresEnum.ICONS.CHECK);
                btnAceptar.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        btnAceptarActionPerformed(e);
                    }
                });

                //---- lblNombreCompleto2 ----
                lblNombreCompleto2.setFont(new Font("Segoe UI", Font.BOLD, 14));
                lblNombreCompleto2.setForeground(new Color(0, 0, 0));
                lblNombreCompleto2.setHorizontalAlignment(SwingConstants.CENTER);
                lblNombreCompleto2.setText("Fecha dej\u00f3 separado el producto");

                //---- lblNombreCompleto4 ----
                lblNombreCompleto4.setFont(new Font("Segoe UI", Font.BOLD, 14));
                lblNombreCompleto4.setForeground(new Color(0, 0, 0));
                lblNombreCompleto4.setHorizontalAlignment(SwingConstants.CENTER);
                lblNombreCompleto4.setText("Nombre  del Cliente");

                //---- lblCliente ----
                lblCliente.setFont(new Font("Arial", Font.PLAIN, 14));
                lblCliente.setForeground(new Color(0, 0, 0));
                lblCliente.setHorizontalAlignment(SwingConstants.LEFT);
                lblCliente.setText("Cliente");

                //---- jLabel13 ----
                jLabel13.setBackground(new Color(0, 0, 0));
                jLabel13.setFont(new Font("Segoe UI", Font.BOLD, 14));
                jLabel13.setForeground(new Color(0, 0, 0));
                jLabel13.setText("N\u00ba Factura: ");

                //---- lblNVenta ----
                lblNVenta.setFont(new Font("Segoe UI", Font.BOLD, 14));
                lblNVenta.setForeground(new Color(0, 0, 0));
                lblNVenta.setText("venta");

                //---- lblDescuento ----
                lblDescuento.setForeground(new Color(0, 0, 0));
                // Design-time text. The constructor replaces it with the stored descuento, and
                // aplicarDescuentoSencillo later writes computed values. lblTotal and lblSubtotal
                // start the same way.
                lblDescuento.setText("jLabel1");

                //---- jLabel12 ----
                jLabel12.setFont(new Font("Arial", Font.BOLD, 12));
                jLabel12.setForeground(new Color(0, 0, 0));
                jLabel12.setText("DESCUENTO: $");

                //---- jLabel14 ----
                jLabel14.setFont(new Font("Arial", Font.BOLD, 12));
                jLabel14.setForeground(new Color(0, 0, 0));
                jLabel14.setText("TOTAL : $");

                //---- lblTotal ----
                lblTotal.setForeground(new Color(0, 0, 0));
                lblTotal.setText("jLabel1");

                //---- jLabel15 ----
                jLabel15.setBackground(new Color(0, 0, 0));
                jLabel15.setFont(new Font("Segoe UI", Font.BOLD, 14));
                jLabel15.setForeground(new Color(0, 0, 0));
                jLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
                jLabel15.setText(" Confirmar Venta Por*");

                //---- ceduAtiende ----
                ceduAtiende.setForeground(new Color(0, 0, 0));
                ceduAtiende.setColorIcon(new Color(0, 0, 0));
                ceduAtiende.setColorMaterial(new Color(0, 204, 204));
                ceduAtiende.setPlaceholder("Identificai\u00f3n del vendedor");
                // Key handling for the user field. keyPressed runs the FormValidate helpers and
                // the Enter lookup, and keyTyped passes each typed key to
                // FormValidate.numberField.
                ceduAtiende.addKeyListener(new KeyAdapter() {
                    @Override
                    public void keyPressed(KeyEvent e) {
                        ceduAtiendeKeyPressed(e);
                    }
                    @Override
                    public void keyTyped(KeyEvent e) {
                        ceduAtiendeKeyTyped(e);
                    }
                });

                //---- lblErrorAtiende ----
                lblErrorAtiende.setText("etiqueta de error");

                //---- btnEstatusCancelar ----
                btnEstatusCancelar.setBackground(new Color(255, 0, 0));
                // The cancel button. Its handler sends status "3" with the text of the
                // observaciones area as the reason.
                btnEstatusCancelar.setText("Cancelar Venta");
                btnEstatusCancelar.setBackgroundHover(new Color(204, 0, 0));
                btnEstatusCancelar.setIcons(ValoresEnum.ICONS.DELETE);
                btnEstatusCancelar.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        btnEstatusCancelarActionPerformed(e);
                    }
                });

                //======== jScrollPane2 ========
                {

                    //---- tabla ----
                    tabla.setBackground(new Color(255, 255, 255));
                    // The order of these seven columns fixes the indexes used elsewhere: 3 is
                    // Cantidad and 6 is productoid for RegistrarKardex. The four all-null rows are
                    // what the model holds before the constructor calls listarDetalle.
                    tabla.setModel(new DefaultTableModel(
                        new Object[][] {
                            {null, null, null, null, null, null, null},
                            {null, null, null, null, null, null, null},
                            {null, null, null, null, null, null, null},
                            {null, null, null, null, null, null, null},
                        },
                        new String[] {
                            "id", "COD", "Producto", "Cantidad", "Valor Unitario", "Total", "productoid"
                        }
                    ) {
                        // Every column is read-only, so quantities and product ids come only from
                        // the loaded detail and cannot be typed into the table.
                        boolean[] canEdit = new boolean[] {
                            false, false, false, false, false, false, false
                        };

                        @Override
                        public boolean isCellEditable(int rowIndex, int columnIndex) {
                            return canEdit[columnIndex];
                        }
                    });
                    tabla.setRowHeight(47);
                    tabla.setSelectionBackground(new Color(204, 204, 204));
                    // With reordering off, view column 6 stays model column 6, which
                    // RegistrarKardex's getValueAt(i, 6) depends on.
                    tabla.getTableHeader().setReorderingAllowed(false);
                    jScrollPane2.setViewportView(tabla);
                    // The model above declares seven columns, so this check passes. Columns 0 (id)
                    // and 6 (productoid) are squeezed to width 0: hidden from view but still
                    // readable through getValueAt.
                    if (tabla.getColumnModel().getColumnCount() > 0) {
                        tabla.getColumnModel().getColumn(0).setMinWidth(0);
                        tabla.getColumnModel().getColumn(0).setPreferredWidth(0);
                        tabla.getColumnModel().getColumn(0).setMaxWidth(0);
                        tabla.getColumnModel().getColumn(6).setMinWidth(0);
                        tabla.getColumnModel().getColumn(6).setPreferredWidth(0);
                        tabla.getColumnModel().getColumn(6).setMaxWidth(0);
                    }
                }

                //---- lblFechaVenta ----
                lblFechaVenta.setFont(new Font("Arial", Font.PLAIN, 14));
                lblFechaVenta.setForeground(new Color(0, 0, 0));
                lblFechaVenta.setHorizontalAlignment(SwingConstants.LEFT);
                lblFechaVenta.setText("fecha");

                //---- jLabel10 ----
                jLabel10.setFont(new Font("Arial", Font.BOLD, 12));
                jLabel10.setForeground(new Color(0, 0, 0));
                jLabel10.setText("SUBTOTAL: $");

                //---- lblSubtotal ----
                lblSubtotal.setForeground(new Color(0, 0, 0));
                lblSubtotal.setText("jLabel1");

                //---- lblNombreCompleto6 ----
                lblNombreCompleto6.setFont(new Font("Segoe UI", Font.BOLD, 14));
                lblNombreCompleto6.setForeground(new Color(0, 0, 0));
                lblNombreCompleto6.setHorizontalAlignment(SwingConstants.CENTER);
                lblNombreCompleto6.setText("Observaciones:");

                //======== jScrollPane1 ========
                {

                    //---- txtObservaciones ----
                    txtObservaciones.setColumns(20);
                    txtObservaciones.setRows(5);
                    jScrollPane1.setViewportView(txtObservaciones);
                }

                //---- txtDescuento ----
                txtDescuento.setForeground(new Color(0, 0, 0));
                txtDescuento.setBorderColor(new Color(204, 204, 204));
                txtDescuento.setPhColor(new Color(153, 153, 255));
                txtDescuento.setPlaceholder("Descuento");
                // Recalculation happens on keyReleased, after the typed character has reached the
                // text. keyPressed fires before the text changes, and its handler does nothing.
                txtDescuento.addKeyListener(new KeyAdapter() {
                    @Override
                    public void keyPressed(KeyEvent e) {
                        txtDescuentoKeyPressed(e);
                    }
                    @Override
                    public void keyReleased(KeyEvent e) {
                        txtDescuentoKeyReleased(e);
                    }
                });

                // Horizontal layout of the form. The header spans the full width. The cancel
                // button, the observaciones area and the subtotal, descuento and total block are
                // pushed to the right. Below them on the left sit btnAceptar and txtDescuento,
                // then the user field with its error label and the status icon, the client and
                // date rows, and the 538-pixel-wide detail table, with the invoice number offset
                // 213 from the left.
                GroupLayout rSPanelBorder1Layout = new GroupLayout(rSPanelBorder1);
                rSPanelBorder1.setLayout(rSPanelBorder1Layout);
                rSPanelBorder1Layout.setHorizontalGroup(
                    rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(rSPanelMaterialGradient1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(GroupLayout.Alignment.TRAILING, rSPanelBorder1Layout.createSequentialGroup()
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(btnEstatusCancelar, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                                .addGroup(GroupLayout.Alignment.TRAILING, rSPanelBorder1Layout.createSequentialGroup()
                                    .addComponent(lblNombreCompleto6)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 219, GroupLayout.PREFERRED_SIZE)
                                    .addGap(18, 18, 18)
                                    .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(GroupLayout.Alignment.TRAILING, rSPanelBorder1Layout.createSequentialGroup()
                                            .addComponent(jLabel10)
                                            .addGap(18, 18, 18)
                                            .addComponent(lblSubtotal))
                                        .addGroup(GroupLayout.Alignment.TRAILING, rSPanelBorder1Layout.createSequentialGroup()
                                            .addComponent(jLabel14)
                                            .addGap(18, 18, 18)
                                            .addComponent(lblTotal))
                                        .addGroup(GroupLayout.Alignment.TRAILING, rSPanelBorder1Layout.createSequentialGroup()
                                            .addComponent(jLabel12)
                                            .addGap(18, 18, 18)
                                            .addComponent(lblDescuento)))
                                    .addGap(43, 43, 43)))
                            .addGap(29, 29, 29))
                        .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                            .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addGroup(GroupLayout.Alignment.LEADING, rSPanelBorder1Layout.createSequentialGroup()
                                    .addGap(21, 21, 21)
                                    .addComponent(btnAceptar, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(txtDescuento, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE))
                                .addGroup(GroupLayout.Alignment.LEADING, rSPanelBorder1Layout.createSequentialGroup()
                                    .addContainerGap()
                                    .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                            .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                .addComponent(lblErrorAtiende, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
                                                .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                                    .addComponent(jLabel15)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(ceduAtiende, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE)))
                                            .addGap(42, 42, 42)
                                            .addComponent(iconoEstatusVenta, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addComponent(lblEstatus))
                                        .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                            .addComponent(lblNombreCompleto4)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addComponent(lblCliente, GroupLayout.PREFERRED_SIZE, 322, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                            .addComponent(lblNombreCompleto2)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addComponent(lblFechaVenta, GroupLayout.PREFERRED_SIZE, 322, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                            .addGap(6, 6, 6)
                                            .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 538, GroupLayout.PREFERRED_SIZE))))
                                .addGroup(GroupLayout.Alignment.LEADING, rSPanelBorder1Layout.createSequentialGroup()
                                    .addGap(213, 213, 213)
                                    .addComponent(jLabel13)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(lblNVenta)))
                            .addGap(15, 15, 15))
                );
                // From top to bottom: header, user field with status, error label, invoice number,
                // client, date, the 139-pixel-high table, totals beside observaciones, then the
                // three controls on one baseline. The gap before the controls, from 12 up to
                // unbounded, takes any extra height.
                rSPanelBorder1Layout.setVerticalGroup(
                    rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                            .addComponent(rSPanelMaterialGradient1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(ceduAtiende, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel15))
                                .addComponent(iconoEstatusVenta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(lblEstatus, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(lblErrorAtiende)
                            .addGap(7, 7, 7)
                            .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel13)
                                .addComponent(lblNVenta))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(lblNombreCompleto4)
                                .addComponent(lblCliente))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(lblNombreCompleto2)
                                .addComponent(lblFechaVenta))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                    .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel10)
                                        .addComponent(lblSubtotal))
                                    .addGap(4, 4, 4)
                                    .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel12)
                                        .addComponent(lblDescuento))
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel14)
                                        .addComponent(lblTotal)))
                                .addComponent(lblNombreCompleto6)
                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE)
                            .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(btnAceptar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(btnEstatusCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(txtDescuento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGap(14, 14, 14))
                );
            }

            // Stretchable container gaps on both sides of rSPanelBorder1, in both directions, keep
            // it at its preferred size and centred in pnlForm.
            GroupLayout pnlFormLayout = new GroupLayout(pnlForm);
            pnlForm.setLayout(pnlFormLayout);
            pnlFormLayout.setHorizontalGroup(
                pnlFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, pnlFormLayout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(rSPanelBorder1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
            pnlFormLayout.setVerticalGroup(
                pnlFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, pnlFormLayout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(rSPanelBorder1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
        }

        // pnlForm fills the whole content pane in both directions.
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
        // pack() sizes the frame from these preferred sizes, and the constructor then calls
        // setCenterWindow on the packed frame.
        pack();
    }

    // Variables declaration - do not modify
    private RSButtonMaterialIconOne btnAceptar;
    private RSButtonIconOne btnCerrar;
    private RSButtonMaterialIconOne btnEstatusCancelar;
    /**
     * A password-style field. The lookup reads it with getText, and the handlers test emptiness
     * with getPassword().length.
     */
    private RSPasswordMaterialIcon ceduAtiende;
    private RSLabelIcon iconoEstatusVenta;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel2;
    private JLabel jLabel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel lblAtiende;
    private JLabel lblCliente;
    private JLabel lblDescuento;
    private JLabel lblErrorAtiende;
    private JLabel lblEstatus;
    private JLabel lblFechaVenta;
    private JLabel lblNVenta;
    private JLabel lblNombreCompleto2;
    private JLabel lblNombreCompleto4;
    private JLabel lblNombreCompleto6;
    private JLabel lblRegistro;
    private JLabel lblSubtotal;
    private JLabel lblTotal;
    private JPanel pnlForm;
    private RSPanelBorder rSPanelBorder1;
    private RSPanelMaterialGradient rSPanelMaterialGradient1;
    /**
     * Filled through listarDetalle and read only by RegistrarKardex, by view index.
     */
    private JTable tabla;
    private RSTextFieldOne txtDescuento;
    private JTextArea txtObservaciones;
    // End of variables declaration

    private void btnCerrarActionPerformed(ActionEvent e) {
         // This closes only this window, as the system close action set in initComponents does.
         dispose();
       
    }

    /**
     * Confirms the sale. It validates the field, looks up the user, stops if the lookup emptied
     * the field, then sends status "2" with the user id, the current descuento and total labels,
     * and the current time. Only when updateEstatusVentasAtendida returns true are the stock
     * updates sent and the indicators refreshed. In both outcomes the main view's tabs are
     * reloaded and the window closes.
     */
    private void btnAceptarActionPerformed(ActionEvent e) {

        // Validated here and again inside buscarUsuario. An empty field stops at this first check,
        // so no lookup is made.
        String cedulaAtiende = FormValidate.validarCamposPasswordMaterialIcon(this.ceduAtiende, this.lblErrorAtiende, "requerid", 0, 0);
        if (cedulaAtiende.equals("success")) {
    buscarUsuario();
    // A disabled or unknown user clears the field: nothing is confirmed.
    if (ceduAtiende.getPassword().length == 0) return;
    System.out.println("ID Usuario: " + UsuariosController.listarUsuario.getValue("id") + " (" + UsuariosController.listarUsuario.getValue("id").getClass().getName() + ")");
    RSObjectArray parametros = new RSObjectArray();
           // usuariomarcovendidaid is read from the static UsuariosController.listarUsuario that
           // buscarUsuario consulted, so the lookup has to run before this point.
           parametros.add("estatusventasid", "2");
           parametros.add("usuariomarcovendidaid", UsuariosController.listarUsuario.getValue("id"));
           // These are the labels' current texts: for example "1250.0" and "11250.0" after a 10%
           // discount on 12500, or the constructor's stored values if the discount field was never
           // used.
           parametros.add("descuento", this.lblDescuento.getText());
           parametros.add("monto", this.lblTotal.getText());
           parametros.add("fecharegistro", General.getNow());
          
            // The sale id comes from datos, under the same "id" key that idVenta was read from.
            if (this.ventasCL.updateEstatusVentasAtendida(this.datos.getValue("id"), parametros)) {
                // Stock updates follow the successful status change. For example, two product rows
                // and one V-RÁPIDA row lead to two updateCantidadProducto calls.
                RegistrarKardex();
                General.showAlert(this, "Alerta", "La Venta fue confirmada con Exito", "success");
                // These refreshes go through static references on VentasController, so principal
                // and TabIndicadoresVentasPnlInicio must already be set there when a sale is
                // confirmed.
                VentasController.principal.iniTabs();
                VentasController.TabIndicadoresVentasPnlInicio.iniIndicadoresVentas();
                VentasController.TabIndicadoresVentasPnlInicio.iniMostrarGraficaHoyYAyer();
                VentasController.TabIndicadoresVentasPnlInicio.iniMostrarGraficaVendedores(); 
                dispose();
            } else {
                // On failure only the tabs are reloaded. No stock update is sent and the
                // indicators stay as they were.
                VentasController.principal.iniTabs();
                General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
                dispose();
            }
        }
    }

    /**
     * Runs the FormValidate helpers on every key press. Enter triggers the lookup, so an unknown
     * or disabled user is reported and cleared before a button is used.
     */
    private void ceduAtiendeKeyPressed(KeyEvent e) {
        FormValidate.evitarPegar(ceduAtiende);
        FormValidate.evitarDelete(e);
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            buscarUsuario();
        }
    }

    /**
     * Every typed character is passed to FormValidate.numberField before it reaches the field.
     */
    private void ceduAtiendeKeyTyped(KeyEvent e) {
        FormValidate.numberField(e);
    }

    /**
     * Cancels the sale with status id "3". The cancelling user is looked up first, as on confirm;
     * the text in the observaciones area is kept as the reason.
     */
    private void btnEstatusCancelarActionPerformed(ActionEvent e) {
    String cedulaAtiende = FormValidate.validarCamposPasswordMaterialIcon(this.ceduAtiende, this.lblErrorAtiende, "requerid", 0, 0);
    if (cedulaAtiende.equals("success")) {
        buscarUsuario();
        // The same emptied-field check as on confirm: a disabled or unknown user stops the cancel
        // here.
        if (ceduAtiende.getPassword().length == 0) return;
        RSObjectArray parametros = new RSObjectArray();
        System.out.println("ID Usuario: " + UsuariosController.listarUsuario.getValue("id") + " (" + UsuariosController.listarUsuario.getValue("id").getClass().getName() + ")");
        // Cancel sends only the status, the user id, the time and the reason. descuento and monto
        // are not sent, so a discount typed into the form is not stored, and no stock update is
        // made.
        parametros.add("estatusventasid", "3");
        parametros.add("usuariocanceloid", UsuariosController.listarUsuario.getValue("id"));
        parametros.add("fechacancelo", General.getNow());
        parametros.add("descripcioncancelo", txtObservaciones.getText());
        
        // Here the window is disposed before the refresh and the alert, the reverse of the confirm
        // path, and iniMostrarGraficaVendedores is not called.
        if (this.ventasCL.updateEstatusVentasCancelada(datos.getValue("id"), parametros)) {
            dispose();
            VentasController.principal.iniTabs();
            VentasController.TabIndicadoresVentasPnlInicio.iniIndicadoresVentas();
            VentasController.TabIndicadoresVentasPnlInicio.iniMostrarGraficaHoyYAyer();
            General.showAlert(this, "Alerta", "La Venta fue Cancelada con Exito", "success");
        } else {
            dispose();
            VentasController.principal.iniTabs();
            General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
        }
    }
}
    
    

    private void txtDescuentoKeyPressed(KeyEvent e) {

    }

    /**
     * Recalculates on each released key, so typing "1" then "5" first applies 1% and then 15% to
     * the subtotal.
     */
    private void txtDescuentoKeyReleased(KeyEvent e) {

        aplicarDescuentoSencillo();

    }

    /**
     * Switches the look and feel to Nimbus when it is installed. Each of the four checked
     * exceptions is only logged, and the default look and feel then stays in place.
     */
    public static void main(String args[]) {
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(infoVentaConfirmar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(infoVentaConfirmar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(infoVentaConfirmar.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(infoVentaConfirmar.class.getName()).log(Level.SEVERE, null, ex);
        }

        EventQueue.invokeLater(new Runnable() {
            public void run() {

            }
        });
    }

}
