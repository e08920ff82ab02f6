package views.services;

import controllers.PuntosController;

import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

/**
 * Puntos de un cliente buscado por su cédula (escrita o escaneada): alta de sus puntos, o cambio
 * de los puntos si ya tiene una fila de puntos.
 */
public class formInsertPuntosCB extends javax.swing.JFrame {

    private PuntosController puntosCL = new PuntosController();
    private final tabServicePuntos tab;
    /**
     * Lo que devolvió listarClente: "id" es la fila de puntos (null si no tiene) e "idcliente" el
     * cliente. null mientras no se haya encontrado un cliente.
     */
    private RSObjectArray cliente = null;

    public formInsertPuntosCB(tabServicePuntos _tab) {
        this.tab = _tab;
        RSUtilities.setFullScreenJFrame(this);
        initComponents();
        RSEffectFade.setFadeWindowIn(this, 30, 0.3f);
        RSUtilities.setCenterWindow(this);
        RSUtilities.setOpaqueWindow(this, false);
        RSUtilities.setOpacityComponent(pnlForm, 150);
    }

    /**
     * Busca el cliente de la cédula escrita y muestra sus puntos y fechas.
     */
    private void buscarCliente() {
        cliente = puntosCL.listarClente(txtCedula.getText().trim());
        if (cliente == null) {
            lblCliente.setText("");
            lblPuntos.setText("");
            General.showAlert(this, "¡oops!", "⚠ No existe un cliente con esa cédula.", "error");
            return;
        }
        lblCliente.setText((String) cliente.getValue("nombrecliente"));
        lblPuntos.setText((String) cliente.getValue("puntos"));
        boolean tienePuntos = cliente.getValue("id") != null;
        txtPuntos.setText(tienePuntos ? (String) cliente.getValue("puntos") : "");
        fechaInicio.setDate(tienePuntos ? General.toDate((String) cliente.getValue("fechainicio"), "yyyy-MM-dd") : null);
        fechaVence.setDate(tienePuntos ? General.toDate((String) cliente.getValue("fechavencen"), "yyyy-MM-dd") : null);
        // updateInfoPuntos solo cambia los puntos: las fechas se eligen al dar de alta.
        fechaInicio.setEnabled(!tienePuntos);
        fechaVence.setEnabled(!tienePuntos);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlForm = new javax.swing.JPanel();
        rSPanelBorder1 = new RSMaterialComponent.RSPanelBorder();
        rSPanelMaterialGradient1 = new RSMaterialComponent.RSPanelMaterialGradient();
        jLabel1 = new javax.swing.JLabel();
        btnCerrar = new RSMaterialComponent.RSButtonIconOne();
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

        jLabel1.setFont(new java.awt.Font("Segoe UI", 1, 24)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Puntos del Cliente");
        rSPanelMaterialGradient1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 15, 380, 40));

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

        txtCedula.setForeground(new java.awt.Color(0, 0, 0));
        txtCedula.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtCedula.setPlaceholder("Cédula del cliente (escriba o escanee y Enter)*");
        txtCedula.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtCedulaActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(txtCedula, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 90, 380, 35));

        btnBuscar.setToolTipText("Buscar cliente");
        btnBuscar.setIcons(ValoresEnum.ICONS.SEARCH);
        btnBuscar.setRound(8);
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtCedulaActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 90, 40, 35));

        lblErrorCedula.setForeground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.add(lblErrorCedula, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 127, 380, 16));

        jLabel2.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel2.setText("Cliente:");
        rSPanelBorder1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 150, 140, 25));

        lblCliente.setForeground(new java.awt.Color(102, 102, 102));
        rSPanelBorder1.add(lblCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 150, 290, 25));

        jLabel3.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel3.setText("Puntos actuales:");
        rSPanelBorder1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 180, 140, 25));

        lblPuntos.setForeground(new java.awt.Color(102, 102, 102));
        rSPanelBorder1.add(lblPuntos, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 180, 290, 25));

        txtPuntos.setForeground(new java.awt.Color(0, 0, 0));
        txtPuntos.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtPuntos.setIcons(ValoresEnum.ICONS.PLUS_ONE);
        txtPuntos.setPlaceholder("Puntos*");
        txtPuntos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtPuntosKeyTyped(evt);
            }
        });
        rSPanelBorder1.add(txtPuntos, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 215, 440, 35));

        lblErrorPuntos.setForeground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.add(lblErrorPuntos, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 252, 440, 16));

        jLabel4.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel4.setText("Fecha inicio*");
        rSPanelBorder1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 275, 210, -1));

        fechaInicio.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 204)));
        fechaInicio.setDateFormatString("yyyy/MM/dd");
        rSPanelBorder1.add(fechaInicio, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 300, 210, 30));

        lblErrorInicio.setForeground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.add(lblErrorInicio, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 332, 210, 16));

        jLabel5.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel5.setText("Fecha vencimiento*");
        rSPanelBorder1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 275, 210, -1));

        fechaVence.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 204)));
        fechaVence.setDateFormatString("yyyy/MM/dd");
        rSPanelBorder1.add(fechaVence, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 300, 210, 30));

        lblErrorVence.setForeground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.add(lblErrorVence, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 332, 210, 16));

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
        rSPanelBorder1.add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(215, 360, 50, 50));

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
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 430, javax.swing.GroupLayout.PREFERRED_SIZE)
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

    private void txtCedulaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtCedulaActionPerformed
        if (FormValidate.validarCamposRSTextFieldMaterialIcon(txtCedula, lblErrorCedula, "requerid").equals("success")) {
            buscarCliente();
        }
    }//GEN-LAST:event_txtCedulaActionPerformed

    private void txtPuntosKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtPuntosKeyTyped
        FormValidate.numberField(evt);
    }//GEN-LAST:event_txtPuntosKeyTyped

    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGuardarActionPerformed
        if (cliente == null) {
            General.showAlert(this, "¡Aviso!", "Busque primero el cliente por su cédula.", "warning");
            return;
        }
        String puntos = FormValidate.validarCamposRSTextFieldMaterialIcon(txtPuntos, lblErrorPuntos, "requerid");
        String inicio = FormValidate.validarCamposRSDateChooser(fechaInicio, lblErrorInicio, "requerid");
        String vence = FormValidate.validarCamposRSDateChooser(fechaVence, lblErrorVence, "requerid");
        if (!(puntos.equals("success") && inicio.equals("success") && vence.equals("success"))) {
            return;
        }
        boolean resultado;
        if (cliente.getValue("id") == null) {
            // clientesid, estatuspuntosid (1 Activos), usuarioatiendeid, puntos, usuarioregistroid,
            // fecharegistro, fechainicio, fechavencen
            resultado = puntosCL.newPuntos(new Object[]{cliente.getValue("idcliente"), 1, General.getUsuario(),
                txtPuntos.getText(), General.getUsuario(), General.getNow(),
                General.getFormatoDate("yyyy-MM-dd", fechaInicio.getDate()),
                General.getFormatoDate("yyyy-MM-dd", fechaVence.getDate())});
        } else {
            RSObjectArray datos = new RSObjectArray();
            datos.add("puntos", txtPuntos.getText());
            resultado = puntosCL.updateInfoPuntos(cliente.getValue("id"), datos);
        }
        if (resultado) {
            tab.iniTabs();
            General.showAlert(this, "¡Muy Bien Hecho!", "Puntos guardados con éxito", "success");
            dispose();
        } else {
            General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
        }
    }//GEN-LAST:event_btnGuardarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonIconOne btnBuscar;
    private RSMaterialComponent.RSButtonIconOne btnCerrar;
    private RSMaterialComponent.RSButtonIconShadow btnGuardar;
    private com.toedter.calendar.JDateChooser fechaInicio;
    private com.toedter.calendar.JDateChooser fechaVence;
    private javax.swing.JLabel jLabel1;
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
    private javax.swing.JPanel pnlForm;
    private RSMaterialComponent.RSPanelBorder rSPanelBorder1;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient1;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtCedula;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtPuntos;
    // End of variables declaration//GEN-END:variables
}
