/*
 * Builds the settings window with three tabs: store details, ticket texts and the sending email
 * account. iniCampos() loads the three stored rows, writes the store header into the 58 mm and 80
 * mm ticket previews, and selects the printer size from imprimir.tipoTicket. It runs at startup
 * and again after a store save or either status toggle, so it also serves as the refresh. Each
 * Guardar button validates only its own tab, writes through its controller and reports the outcome
 * with an alert. The two status strings hold the last values read and are what the toggles send.
 */
package views.configInicio;

import controllers.AlmacenController;
import controllers.CorreosController;
import controllers.FacturaController;

import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;
import helpers.reutilizacion.VentanaTarjeta;

import impresion.imprimir;

import java.awt.Color;

import javax.swing.JLabel;

import rojeru_san.efectos.ValoresEnum;

/**
 * Configuración: datos del almacén, textos de la factura con su impresora de 58mm u 80mm
 * (tab2Factura) y la cuenta de correo con la que el tablero envía los reportes. Almacén, factura
 * y correos tienen una sola fila cada uno.
 */
public class formUpdate extends VentanaTarjeta {

    /**
     * One controller per tab; each save and each status action goes through the matching one.
     */
    private AlmacenController almaCL = new AlmacenController();
    private FacturaController facCL = new FacturaController();
    private CorreosController correoCL = new CorreosController();
    /**
     * Status last loaded for the store and for the email account. Both start at "1", so the card
     * shows Activo when no row is found, and the toggle buttons send these values.
     */
    private String estatusAlmacen = "1", estatusCorreo = "1";

    /**
     * Setup order: the base card, then the generated components, then hiding the unused parts and
     * loading the stored values.
     */
    public formUpdate() {
        super("Configuración");
        initComponents();
        // No profile picture and no shared action button, because every tab has its own Guardar
        // and status buttons.
        fotoPerfil.setVisible(false);
        btnAccion.setVisible(false);
        // Loading must come after initComponents, because iniCampos writes into the components it
        // creates.
        iniCampos();
    }

    /**
     * Llena las tres pestañas con lo guardado, oculta las etiquetas de error y muestra la vista
     * previa del tamaño de impresora en uso (imprimir.tipoTicket).
     */
    public void iniCampos() {
        // Every error label is set back to white text on each call, the same color as the white
        // panels, so messages from an earlier failed save no longer stand out after a refresh.
        for (JLabel l : new JLabel[]{lblErrorNombre, lblErrorDireccion, lblErrorTelefono, lblErrorNit, lblErrorCorreo,
            lblErrorClave, tab2Factura.lblErrorTitulo, tab2Factura.lblErrorIvaRegimen, tab2Factura.lblErrorParrafo,
            tab2Factura.lblErrorMensaje, tab2Factura.lblErrorRadioBtn}) {
            l.setForeground(Color.white);
        }
        // The store row supplies the name, address, phone, NIT and status for the first tab.
        RSObjectArray almacen = almaCL.listarAlmacen();
        // A missing row leaves the fields, the previews and the status string as they were.
        if (almacen != null) {
            txtNombre.setText(String.valueOf(almacen.getValue("nombre")));
            txtDireccion.setText(String.valueOf(almacen.getValue("direccion")));
            // A null telefono is shown as an empty field.
            txtTelefono.setText(almacen.getValue("telefono") == null ? "" : almacen.getValue("telefono").toString());
            txtNit.setText(String.valueOf(almacen.getValue("nit")));
            // Kept as text: mostrarEstatus compares it with "1", and the toggle sends it back
            // unchanged.
            estatusAlmacen = String.valueOf(almacen.getValue("estatus"));
            // Las vistas previas muestran el encabezado del almacén como lo hará el ticket.
            preViewFactura58mm.lblNit.setText("N.I.T: " + txtNit.getText());
            preViewFactura80mm.lblNit.setText("N.I.T: " + txtNit.getText());
            // The address is wrapped in html tags so the Swing label renders it as HTML, which
            // lets a long address wrap.
            preViewFactura58mm.lblDireccion.setText("<html>DIR: " + txtDireccion.getText() + "</html>");
            preViewFactura80mm.lblDireccion.setText("<html>DIR: " + txtDireccion.getText() + "</html>");
            preViewFactura58mm.lblTelefono.setText("celular/whatsapp: " + txtTelefono.getText());
            preViewFactura80mm.lblTelefono.setText("celular/whatsapp: " + txtTelefono.getText());
        }
        // Ticket texts; a null regimen is shown as an empty field, like the store phone.
        RSObjectArray factura = facCL.listarFactura();
        if (factura != null) {
            tab2Factura.txtTitulo.setText(String.valueOf(factura.getValue("titulo")));
            tab2Factura.txtRegimenIva.setText(factura.getValue("regimen") == null ? "" : factura.getValue("regimen").toString());
            tab2Factura.txaParrafo.setText(String.valueOf(factura.getValue("parrafo")));
            tab2Factura.txtMensaje.setText(String.valueOf(factura.getValue("mensaje")));
        }
        // Only the exact value impresora58 selects the 58 mm option and preview; any other value,
        // null included, falls to 80 mm. For example, tipoTicket "impresora80" or null selects
        // impresora80 and runs execute80mm().
        if ("impresora58".equals(imprimir.tipoTicket)) {
            tab2Factura.impresora58.setSelected(true);
            // The radio button is set through a static member of the class tab2Factura, while the
            // preview is switched on the embedded instance tab2Factura1.
            tab2Factura1.execute58mm();
        } else {
            tab2Factura.impresora80.setSelected(true);
            tab2Factura1.execute80mm();
        }
        // The email row fills the sender address and the key field; a missing row keeps
        // estatusCorreo at its last value.
        RSObjectArray correo = correoCL.listarCorreo();
        if (correo != null) {
            txtCorreo.setText(String.valueOf(correo.getValue("nombre")));
            txtClave.setText(String.valueOf(correo.getValue("clave")));
            estatusCorreo = String.valueOf(correo.getValue("estatus"));
        }
        // Status displays are refreshed last, after both status strings have been reloaded.
        mostrarEstatus(lblEstatusAlmacen, btnEstatusAlmacen, estatusAlmacen);
        mostrarEstatus(lblEstatusCorreo, btnEstatusCorreo, estatusCorreo);
    }

    /**
     * Activo (1) ofrece Inhabilitar; inactivo ofrece Habilitar, como en infoProducto.
     */
    private void mostrarEstatus(JLabel lbl, RSMaterialComponent.RSButtonMaterialIconOne btn, String estatus) {
        // Any value other than "1" counts as inactive; for example, "0" shows Inactivo in the
        // danger color with a Habilitar button.
        boolean activo = "1".equals(estatus);
        lbl.setText(activo ? "Activo" : "Inactivo");
        lbl.setForeground(activo ? General.bg_success : General.bg_danger);
        btn.setText(activo ? "Inhabilitar" : "Habilitar");
        btn.setBackground(activo ? new Color(204, 0, 0) : new Color(0, 153, 51));
    }

    /**
     * Generated layout: a tabbed pane holding the store panel, a panel with the embedded ticket
     * form and its save button, and the email panel, all placed with absolute positions.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created before any is configured; the ticket form is created as one
        // whole panel of its own.
        tabs = new javax.swing.JTabbedPane();
        pnlAlmacen = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        txtNombre = new RSMaterialComponent.RSTextFieldOne();
        lblErrorNombre = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        txtDireccion = new RSMaterialComponent.RSTextFieldOne();
        lblErrorDireccion = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        txtTelefono = new RSMaterialComponent.RSTextFieldOne();
        lblErrorTelefono = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        txtNit = new RSMaterialComponent.RSTextFieldOne();
        lblErrorNit = new javax.swing.JLabel();
        lblEstatusAlmacen = new javax.swing.JLabel();
        btnEstatusAlmacen = new RSMaterialComponent.RSButtonMaterialIconOne();
        btnGuardarAlmacen = new RSMaterialComponent.RSButtonMaterialIconOne();
        pnlFactura = new javax.swing.JPanel();
        tab2Factura1 = new views.configInicio.tab2Factura();
        btnGuardarFactura = new RSMaterialComponent.RSButtonMaterialIconOne();
        pnlCorreo = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        txtCorreo = new RSMaterialComponent.RSTextFieldOne();
        lblErrorCorreo = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        txtClave = new RSMaterialComponent.RSPasswordMaterialIcon();
        lblErrorClave = new javax.swing.JLabel();
        lblEstatusCorreo = new javax.swing.JLabel();
        btnEstatusCorreo = new RSMaterialComponent.RSButtonMaterialIconOne();
        btnGuardarCorreo = new RSMaterialComponent.RSButtonMaterialIconOne();

        // The card is sized around the tabbed pane, which sits at 5,5 and measures 950 by 590.
        tarjeta.setPreferredSize(new java.awt.Dimension(960, 595));

        tabs.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N

        pnlAlmacen.setBackground(new java.awt.Color(255, 255, 255));
        // Each field sits 25 pixels below its caption, and its error label sits 2 pixels under the
        // 40-pixel field; for example, caption 30, field 55 to 95, label 97.
        pnlAlmacen.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel2.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel2.setText("Nombre");
        pnlAlmacen.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 30, -1, -1));

        txtNombre.setBorderColor(new java.awt.Color(204, 204, 204));
        txtNombre.setPlaceholder("Nombre del almacén");
        pnlAlmacen.add(txtNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 55, 350, 40));

        lblErrorNombre.setText("etiqueta de error");
        pnlAlmacen.add(lblErrorNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 97, 350, 16));

        jLabel3.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel3.setText("Dirección");
        pnlAlmacen.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 125, -1, -1));

        txtDireccion.setBorderColor(new java.awt.Color(204, 204, 204));
        txtDireccion.setPlaceholder("Dirección del almacén");
        pnlAlmacen.add(txtDireccion, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 150, 350, 40));

        lblErrorDireccion.setText("etiqueta de error");
        pnlAlmacen.add(lblErrorDireccion, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 192, 350, 16));

        jLabel4.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel4.setText("Teléfono");
        pnlAlmacen.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 30, -1, -1));

        txtTelefono.setBorderColor(new java.awt.Color(204, 204, 204));
        txtTelefono.setPlaceholder("Celular / WhatsApp");
        // The phone field is the only one that filters keystrokes, through
        // FormValidate.numberField.
        txtTelefono.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtTelefonoKeyTyped(evt);
            }
        });
        pnlAlmacen.add(txtTelefono, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 55, 350, 40));

        lblErrorTelefono.setText("etiqueta de error");
        pnlAlmacen.add(lblErrorTelefono, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 97, 350, 16));

        jLabel5.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel5.setText("N.I.T");
        pnlAlmacen.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 125, -1, -1));

        txtNit.setBorderColor(new java.awt.Color(204, 204, 204));
        txtNit.setPlaceholder("000000000-0");
        pnlAlmacen.add(txtNit, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 150, 350, 40));

        lblErrorNit.setText("etiqueta de error");
        pnlAlmacen.add(lblErrorNit, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 192, 350, 16));

        lblEstatusAlmacen.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        lblEstatusAlmacen.setText("Estatus");
        pnlAlmacen.add(lblEstatusAlmacen, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 250, 100, 40));

        // The starting text and color match the active state; iniCampos then sets both through
        // mostrarEstatus.
        btnEstatusAlmacen.setBackground(new java.awt.Color(204, 0, 0));
        btnEstatusAlmacen.setForeground(new java.awt.Color(255, 255, 255));
        btnEstatusAlmacen.setText("Inhabilitar");
        btnEstatusAlmacen.setIcons(ValoresEnum.ICONS.RADIO_BUTTON_CHECKED);
        btnEstatusAlmacen.setRound(5);
        btnEstatusAlmacen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEstatusAlmacenActionPerformed(evt);
            }
        });
        pnlAlmacen.add(btnEstatusAlmacen, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 250, 130, 40));

        btnGuardarAlmacen.setBackground(new java.awt.Color(0, 0, 204));
        btnGuardarAlmacen.setForeground(new java.awt.Color(255, 255, 255));
        btnGuardarAlmacen.setText("Guardar");
        btnGuardarAlmacen.setIcons(ValoresEnum.ICONS.SAVE);
        btnGuardarAlmacen.setRound(5);
        btnGuardarAlmacen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarAlmacenActionPerformed(evt);
            }
        });
        pnlAlmacen.add(btnGuardarAlmacen, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 250, 130, 40));

        // Tab order is Almacén, Factura, Correo, the same order in which iniCampos fills them.
        tabs.addTab("Almacén", pnlAlmacen);

        pnlFactura.setBackground(new java.awt.Color(255, 255, 255));
        pnlFactura.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        // The ticket form is embedded at the top of the panel, with its save button below it at y
        // 490.
        pnlFactura.add(tab2Factura1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 940, 480));

        btnGuardarFactura.setBackground(new java.awt.Color(0, 0, 204));
        btnGuardarFactura.setForeground(new java.awt.Color(255, 255, 255));
        btnGuardarFactura.setText("Guardar");
        btnGuardarFactura.setIcons(ValoresEnum.ICONS.SAVE);
        btnGuardarFactura.setRound(5);
        btnGuardarFactura.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarFacturaActionPerformed(evt);
            }
        });
        pnlFactura.add(btnGuardarFactura, new org.netbeans.lib.awtextra.AbsoluteConstraints(64, 490, 221, 40));

        tabs.addTab("Factura", pnlFactura);

        pnlCorreo.setBackground(new java.awt.Color(255, 255, 255));
        pnlCorreo.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel6.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel6.setText("Correo remitente");
        pnlCorreo.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 30, -1, -1));

        txtCorreo.setBorderColor(new java.awt.Color(204, 204, 204));
        txtCorreo.setPlaceholder("correo@gmail.com");
        pnlCorreo.add(txtCorreo, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 55, 350, 40));

        lblErrorCorreo.setText("etiqueta de error");
        pnlCorreo.add(lblErrorCorreo, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 97, 350, 16));

        jLabel7.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel7.setText("Clave");
        pnlCorreo.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 125, -1, -1));

        txtClave.setColorMaterial(new java.awt.Color(204, 204, 204));
        txtClave.setPlaceholder("Clave de aplicación del correo");
        pnlCorreo.add(txtClave, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 150, 350, 40));

        lblErrorClave.setText("etiqueta de error");
        pnlCorreo.add(lblErrorClave, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 192, 350, 16));

        lblEstatusCorreo.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        lblEstatusCorreo.setText("Estatus");
        pnlCorreo.add(lblEstatusCorreo, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 250, 100, 40));

        btnEstatusCorreo.setBackground(new java.awt.Color(204, 0, 0));
        btnEstatusCorreo.setForeground(new java.awt.Color(255, 255, 255));
        btnEstatusCorreo.setText("Inhabilitar");
        btnEstatusCorreo.setIcons(ValoresEnum.ICONS.RADIO_BUTTON_CHECKED);
        btnEstatusCorreo.setRound(5);
        btnEstatusCorreo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEstatusCorreoActionPerformed(evt);
            }
        });
        pnlCorreo.add(btnEstatusCorreo, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 250, 120, 40));

        btnGuardarCorreo.setBackground(new java.awt.Color(0, 0, 204));
        btnGuardarCorreo.setForeground(new java.awt.Color(255, 255, 255));
        btnGuardarCorreo.setText("Guardar");
        btnGuardarCorreo.setIcons(ValoresEnum.ICONS.SAVE);
        btnGuardarCorreo.setRound(5);
        btnGuardarCorreo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarCorreoActionPerformed(evt);
            }
        });
        pnlCorreo.add(btnGuardarCorreo, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 250, 120, 40));

        tabs.addTab("Correo", pnlCorreo);

        tarjeta.add(tabs, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, 950, 590));

        // pack() lays the window out around the preferred sizes set above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtTelefonoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtTelefonoKeyTyped
        FormValidate.numberField(evt);
    }//GEN-LAST:event_txtTelefonoKeyTyped

    /**
     * Guarda los datos del almacén; el ticket los lee de nuevo en cada impresión.
     */
    private void btnGuardarAlmacenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGuardarAlmacenActionPerformed
        // All four rules run before any result is checked, so one click updates every error label.
        String nombre = FormValidate.validarCampos(txtNombre, lblErrorNombre, "requerid", 0, 0);
        String direccion = FormValidate.validarCampos(txtDireccion, lblErrorDireccion, "requerid", 0, 0);
        String telefono = FormValidate.validarCampos(txtTelefono, lblErrorTelefono, "requerid", 0, 0);
        String nit = FormValidate.validarCampos(txtNit, lblErrorNit, "requerid", 0, 0);
        if (nombre.equals("success") && direccion.equals("success") && telefono.equals("success") && nit.equals("success")) {
            // Besides the four fields, the change set records the editing user and the time, both
            // taken from General at save time.
            RSObjectArray datos = new RSObjectArray();
            datos.add("nombre", txtNombre.getText());
            datos.add("direccion", txtDireccion.getText());
            datos.add("telefono", txtTelefono.getText());
            datos.add("nit", txtNit.getText());
            datos.add("usuarioeditoid", General.getUsuario());
            datos.add("fechaedito", General.getNow());
            // On success, iniCampos reloads the stored row, which also refreshes the ticket
            // previews with the new NIT, address and phone before the alert appears.
            if (almaCL.updateInfoAlmacen(datos)) {
                iniCampos();
                General.showAlert(this, "¡Muy Bien Hecho!", "Datos del almacén actualizados", "success");
            } else {
                // On failure the fields keep the typed values and nothing is reloaded.
                General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
            }
        }
    }//GEN-LAST:event_btnGuardarAlmacenActionPerformed

    private void btnEstatusAlmacenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEstatusAlmacenActionPerformed
        // Se envía el estatus actual; el controlador lo invierte.
        if (almaCL.updateEstatusAlmacen(estatusAlmacen)) {
            // Reloading every tab shows the new status, but it also replaces unsaved edits in the
            // other tabs with the stored values.
            iniCampos();
        } else {
            General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
        }
    }//GEN-LAST:event_btnEstatusAlmacenActionPerformed

    /**
     * Valida los textos de tab2Factura en sus etiquetas de error y los guarda.
     */
    private void btnGuardarFacturaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGuardarFacturaActionPerformed
        // Title and paragraph go through validarCamposTextArea and the other two through
        // validarCampos; all four run before any result is checked.
        String titulo = FormValidate.validarCamposTextArea(tab2Factura.txtTitulo, tab2Factura.lblErrorTitulo, "requerid", 0, 0);
        String regimen = FormValidate.validarCampos(tab2Factura.txtRegimenIva, tab2Factura.lblErrorIvaRegimen, "requerid", 0, 0);
        String parrafo = FormValidate.validarCamposTextArea(tab2Factura.txaParrafo, tab2Factura.lblErrorParrafo, "requerid", 0, 0);
        String mensaje = FormValidate.validarCampos(tab2Factura.txtMensaje, tab2Factura.lblErrorMensaje, "requerid", 0, 0);
        if (titulo.equals("success") && regimen.equals("success") && parrafo.equals("success") && mensaje.equals("success")) {
            // The keys match the ones iniCampos reads back from listarFactura.
            RSObjectArray datos = new RSObjectArray();
            datos.add("titulo", tab2Factura.txtTitulo.getText());
            datos.add("regimen", tab2Factura.txtRegimenIva.getText());
            datos.add("parrafo", tab2Factura.txaParrafo.getText());
            datos.add("mensaje", tab2Factura.txtMensaje.getText());
            datos.add("usuarioeditoid", General.getUsuario());
            datos.add("fechaedito", General.getNow());
            // Unlike the store save, a successful save here does not call iniCampos, so the fields
            // keep what was typed and the previews are not refreshed.
            if (facCL.updateInfoFactura(datos)) {
                General.showAlert(this, "¡Muy Bien Hecho!", "Datos de la factura actualizados", "success");
            } else {
                General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
            }
        }
    }//GEN-LAST:event_btnGuardarFacturaActionPerformed

    /**
     * Guarda la cuenta con la que el tablero de ventas envía los correos.
     */
    private void btnGuardarCorreoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGuardarCorreoActionPerformed
        // The address goes through the email rule, while the key only has to be filled in.
        String correo = FormValidate.validarCampos(txtCorreo, lblErrorCorreo, "email", 0, 0);
        String clave = FormValidate.validarCamposPasswordMaterialIcon(txtClave, lblErrorClave, "requerid", 0, 0);
        if (correo.equals("success") && clave.equals("success")) {
            RSObjectArray datos = new RSObjectArray();
            // The address is stored under the nombre key, the same key iniCampos reads into
            // txtCorreo.
            datos.add("nombre", txtCorreo.getText());
            // String.valueOf on the char array returned by getPassword gives the typed characters
            // as a String.
            datos.add("clave", String.valueOf(txtClave.getPassword()));
            datos.add("usuarioeditoid", General.getUsuario());
            datos.add("fechaedito", General.getNow());
            // No reload follows a successful save, so the status shown stays as it was loaded.
            if (correoCL.updateInfo(datos)) {
                General.showAlert(this, "¡Muy Bien Hecho!", "Cuenta de correo actualizada", "success");
            } else {
                General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
            }
        }
    }//GEN-LAST:event_btnGuardarCorreoActionPerformed

    private void btnEstatusCorreoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEstatusCorreoActionPerformed
        // Sends the last loaded estatusCorreo, as the store toggle does with its own status, and
        // reloads every tab on success.
        if (correoCL.updateEstatusCorreo(estatusCorreo)) {
            iniCampos();
        } else {
            // On failure the status string is unchanged, so the next click sends the same value
            // again.
            General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
        }
    }//GEN-LAST:event_btnEstatusCorreoActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonMaterialIconOne btnEstatusAlmacen;
    private RSMaterialComponent.RSButtonMaterialIconOne btnEstatusCorreo;
    private RSMaterialComponent.RSButtonMaterialIconOne btnGuardarAlmacen;
    private RSMaterialComponent.RSButtonMaterialIconOne btnGuardarCorreo;
    private RSMaterialComponent.RSButtonMaterialIconOne btnGuardarFactura;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel lblErrorClave;
    private javax.swing.JLabel lblErrorCorreo;
    private javax.swing.JLabel lblErrorDireccion;
    private javax.swing.JLabel lblErrorNit;
    private javax.swing.JLabel lblErrorNombre;
    private javax.swing.JLabel lblErrorTelefono;
    private javax.swing.JLabel lblEstatusAlmacen;
    private javax.swing.JLabel lblEstatusCorreo;
    private javax.swing.JPanel pnlAlmacen;
    private javax.swing.JPanel pnlCorreo;
    private javax.swing.JPanel pnlFactura;
    private javax.swing.JTabbedPane tabs;
    /**
     * Instance of the ticket form shown in the Factura tab; execute58mm and execute80mm are called
     * on it.
     */
    private views.configInicio.tab2Factura tab2Factura1;
    /**
     * Password field, read with getPassword when the account is saved.
     */
    private RSMaterialComponent.RSPasswordMaterialIcon txtClave;
    private RSMaterialComponent.RSTextFieldOne txtCorreo;
    private RSMaterialComponent.RSTextFieldOne txtDireccion;
    private RSMaterialComponent.RSTextFieldOne txtNit;
    private RSMaterialComponent.RSTextFieldOne txtNombre;
    private RSMaterialComponent.RSTextFieldOne txtTelefono;
    // End of variables declaration//GEN-END:variables
}
