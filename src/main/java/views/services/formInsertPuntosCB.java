/*
 * Manages a client's points on a card, with the client found by the ID number typed or scanned
 * into txtCedula. Pressing Enter in that field, or clicking the search button, checks that the
 * field is not empty and then runs buscarCliente. buscarCliente stores the controller's result in
 * cliente and fills the labels, the points field and the dates. accion then branches on whether
 * that result has a points row. Without one, it inserts a new row using both dates. With one, it
 * updates only the points. The result goes to terminar with a callback that reloads the
 * tabServicePuntos tabs. The cliente field is the state linking search to save, and accion refuses
 * to save until a search has succeeded.
 */
package views.services;

import controllers.PuntosController;

import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;
import helpers.reutilizacion.VentanaTarjeta;

import rojeru_san.efectos.ValoresEnum;

/**
 * Puntos de un cliente buscado por su cédula (escrita o escaneada): alta de sus puntos, o cambio
 * de los puntos si ya tiene una fila de puntos.
 */
public class formInsertPuntosCB extends VentanaTarjeta {

    private PuntosController puntosCL = new PuntosController();
    /**
     * The tab screen whose iniTabs is run through terminar after a save.
     */
    private final tabServicePuntos tab;
    /**
     * Lo que devolvió listarClente: "id" es la fila de puntos (null si no tiene) e "idcliente" el
     * cliente. null mientras no se haya encontrado un cliente.
     */
    private RSObjectArray cliente = null;

    public formInsertPuntosCB(tabServicePuntos _tab) {
        super("Puntos del Cliente");
        this.tab = _tab;
        initComponents();
        // This card shows no photo, so the inherited fotoPerfil is hidden right after
        // initComponents.
        fotoPerfil.setVisible(false);
    }

    /**
     * Busca el cliente de la cédula escrita y muestra sus puntos y fechas.
     */
    private void buscarCliente() {
        // Surrounding whitespace is trimmed before the lookup. A failed lookup leaves cliente
        // null, which makes accion refuse to save. The name and points labels are cleared so a
        // previous client's data is not left on screen.
        cliente = puntosCL.listarClente(txtCedula.getText().trim());
        if (cliente == null) {
            lblCliente.setText("");
            lblPuntos.setText("");
            General.showAlert(this, "¡oops!", "⚠ No existe un cliente con esa cédula.", "error");
            return;
        }
        lblCliente.setText((String) cliente.getValue("nombrecliente"));
        lblPuntos.setText((String) cliente.getValue("puntos"));
        // This value decides between the two modes. An existing points row prefills the points
        // field and both dates from the stored "yyyy-MM-dd" text. Without a row, the points field
        // is empty and both dates are null, so the user must choose them.
        boolean tienePuntos = cliente.getValue("id") != null;
        txtPuntos.setText(tienePuntos ? (String) cliente.getValue("puntos") : "");
        fechaInicio.setDate(tienePuntos ? General.toDate((String) cliente.getValue("fechainicio"), "yyyy-MM-dd") : null);
        fechaVence.setDate(tienePuntos ? General.toDate((String) cliente.getValue("fechavencen"), "yyyy-MM-dd") : null);
        // updateInfoPuntos solo cambia los puntos: las fechas se eligen al dar de alta.
        fechaInicio.setEnabled(!tienePuntos);
        fechaVence.setEnabled(!tienePuntos);
    }

    /**
     * Da de alta los puntos del cliente encontrado, o cambia los de su fila de puntos.
     */
    @Override
    protected void accion() {
        // A guard for pressing the action before any successful search, when there is no client id
        // to save against.
        if (cliente == null) {
            General.showAlert(this, "¡Aviso!", "Busque primero el cliente por su cédula.", "warning");
            return;
        }
        // All three validators run before valido decides, so every error label updates. For an
        // existing row the dates are already filled in, so their checks see the prefilled values.
        if (!valido(FormValidate.validarCamposRSTextFieldMaterialIcon(txtPuntos, lblErrorPuntos, "requerid"),
                FormValidate.validarCamposRSDateChooser(fechaInicio, lblErrorInicio, "requerid"),
                FormValidate.validarCamposRSDateChooser(fechaVence, lblErrorVence, "requerid"))) {
            return;
        }
        boolean resultado;
        // Without a points row, newPuntos gets a positional array. It holds the client id, the
        // active status 1, and the current user twice (as attendant and as registrar). It also
        // holds the points text as typed, the current time, and both dates formatted as
        // "yyyy-MM-dd".
        if (cliente.getValue("id") == null) {
            // clientesid, estatuspuntosid (1 Activos), usuarioatiendeid, puntos, usuarioregistroid,
            // fecharegistro, fechainicio, fechavencen
            resultado = puntosCL.newPuntos(new Object[]{cliente.getValue("idcliente"), 1, General.getUsuario(),
                txtPuntos.getText(), General.getUsuario(), General.getNow(),
                General.getFormatoDate("yyyy-MM-dd", fechaInicio.getDate()),
                General.getFormatoDate("yyyy-MM-dd", fechaVence.getDate())});
        } else {
            // Only "puntos" is sent, keyed to the points row id rather than the client id, so the
            // stored dates are left as they are.
            RSObjectArray datos = new RSObjectArray();
            datos.add("puntos", txtPuntos.getText());
            resultado = puntosCL.updateInfoPuntos(cliente.getValue("id"), datos);
        }
        // Both branches share this one ending: the boolean result, a single success message, and
        // the callback that reloads the tab.
        terminar(resultado, "Puntos guardados con éxito", () -> tab.iniTabs());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtCedula = new RSMaterialComponent.RSTextFieldMaterialIcon();
        btnBuscar = new RSMaterialComponent.RSButtonIconOne();
        lblErrorCedula = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        lblCliente = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        lblPuntos = new javax.swing.JLabel();
        txtPuntos = new RSMaterialComponent.RSTextFieldMaterialIcon();
        lblErrorPuntos = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        fechaInicio = new com.toedter.calendar.JDateChooser();
        lblErrorInicio = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        fechaVence = new com.toedter.calendar.JDateChooser();
        lblErrorVence = new javax.swing.JLabel();

        // A height of 280 fits the lowest error labels, which start at y 262 and are 16 high, so
        // they end at 278.
        tarjeta.setPreferredSize(new java.awt.Dimension(520, 280));

        txtCedula.setForeground(new java.awt.Color(0, 0, 0));
        txtCedula.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtCedula.setPlaceholder("Cédula del cliente (escriba o escanee y Enter)*");
        // A text field fires an ActionEvent on Enter, which lets a scanner that ends its input
        // with Enter start the search without a click.
        txtCedula.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtCedulaActionPerformed(evt);
            }
        });
        tarjeta.add(txtCedula, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 420, 35));

        btnBuscar.setToolTipText("Buscar cliente");
        btnBuscar.setIcons(ValoresEnum.ICONS.SEARCH);
        btnBuscar.setRound(8);
        // The button reuses the same handler, so a click and Enter behave the same way.
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtCedulaActionPerformed(evt);
            }
        });
        tarjeta.add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 20, 40, 35));

        lblErrorCedula.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorCedula, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 57, 420, 16));

        jLabel2.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel2.setText("Cliente:");
        tarjeta.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, 140, 25));

        lblCliente.setForeground(new java.awt.Color(102, 102, 102));
        tarjeta.add(lblCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 80, 330, 25));

        jLabel3.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel3.setText("Puntos actuales:");
        tarjeta.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 110, 140, 25));

        lblPuntos.setForeground(new java.awt.Color(102, 102, 102));
        tarjeta.add(lblPuntos, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 110, 330, 25));

        txtPuntos.setForeground(new java.awt.Color(0, 0, 0));
        txtPuntos.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtPuntos.setIcons(ValoresEnum.ICONS.PLUS_ONE);
        txtPuntos.setPlaceholder("Puntos*");
        // Every typed key in the points field goes through FormValidate.numberField.
        txtPuntos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtPuntosKeyTyped(evt);
            }
        });
        tarjeta.add(txtPuntos, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 145, 480, 35));

        lblErrorPuntos.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorPuntos, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 182, 480, 16));

        jLabel4.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel4.setText("Fecha inicio*");
        tarjeta.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 205, 230, -1));

        fechaInicio.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 204)));
        // The choosers display dates as "yyyy/MM/dd", while storage uses "yyyy-MM-dd".
        // buscarCliente and accion convert between the two.
        fechaInicio.setDateFormatString("yyyy/MM/dd");
        tarjeta.add(fechaInicio, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 230, 230, 30));

        lblErrorInicio.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorInicio, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 262, 230, 16));

        jLabel5.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel5.setText("Fecha vencimiento*");
        tarjeta.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 205, 230, -1));

        fechaVence.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 204)));
        fechaVence.setDateFormatString("yyyy/MM/dd");
        tarjeta.add(fechaVence, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 230, 230, 30));

        lblErrorVence.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorVence, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 262, 230, 16));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtCedulaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtCedulaActionPerformed
        // The search runs only when the "requerid" check returns "success". An empty field
        // therefore never reaches the controller.
        if (FormValidate.validarCamposRSTextFieldMaterialIcon(txtCedula, lblErrorCedula, "requerid").equals("success")) {
            buscarCliente();
        }
    }//GEN-LAST:event_txtCedulaActionPerformed

    private void txtPuntosKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtPuntosKeyTyped
        // Applies FormValidate.numberField to each typed key before it reaches the points field.
        FormValidate.numberField(evt);
    }//GEN-LAST:event_txtPuntosKeyTyped

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonIconOne btnBuscar;
    private com.toedter.calendar.JDateChooser fechaInicio;
    private com.toedter.calendar.JDateChooser fechaVence;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel lblCliente;
    private javax.swing.JLabel lblErrorCedula;
    private javax.swing.JLabel lblErrorInicio;
    private javax.swing.JLabel lblErrorPuntos;
    private javax.swing.JLabel lblErrorVence;
    private javax.swing.JLabel lblPuntos;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtCedula;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtPuntos;
    // End of variables declaration//GEN-END:variables
}
