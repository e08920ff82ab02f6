package views.cajas;

import controllers.CajasController;
import controllers.UsuariosController;

import helpers.reutilizacion.APCombo;
import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import java.awt.Color;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;

import RSMaterialComponent.RSComboBox;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

/**
 * Edición de una caja diaria: responsable, caja, base y observaciones. La fecha de apertura solo
 * se muestra.
 */
public class formUpdateOpenCaja extends javax.swing.JFrame {

    private CajasController cajaCL = new CajasController();
    private RSObjectArray datos;

    /**
     * Claves que se esperan: id, usuarioid, cajaid, observaciones, base, fechaapertura.
     */
    public formUpdateOpenCaja(RSObjectArray parametros) {
        datos = parametros;
        RSUtilities.setFullScreenJFrame(this);
        initComponents();
        RSEffectFade.setFadeWindowIn(this, 30, .3f);
        RSUtilities.setCenterWindow(this);
        RSUtilities.setOpaqueWindow(this, false);
        RSUtilities.setOpacityComponent(pnlForm, 150);
        lblErrorUsuario.setForeground(Color.white);
        lblErrorCaja.setForeground(Color.white);
        lblErrorBase.setForeground(Color.white);
        try {
            iniCombo(cbxUsuarios, "Seleccionar Usuario", new UsuariosController().getUsuarios(), (String) parametros.getValue("usuarioid"), "nombre", "apellido1", "cedula");
            iniCombo(cbxCajas, "Seleccionar Caja", cajaCL.getCajas(), (String) parametros.getValue("cajaid"), "nombre");
        } catch (SQLException ex) {
            Logger.getLogger(formUpdateOpenCaja.class.getName()).log(Level.SEVERE, null, ex);
        }
        lblFecha.setText((String) parametros.getValue("fechaapertura"));
        txtBase.setText(General.formatoquitardecimales.format(Double.parseDouble((String) parametros.getValue("base"))));
        txtObservaciones.setText((String) parametros.getValue("observaciones"));
    }

    /**
     * Llena el combo con el marcador en la posición 0 y deja elegido el registro con el id dado.
     */
    private void iniCombo(RSComboBox combo, String marcador, ResultSet rs, String id, String... columnas) throws SQLException {
        DefaultComboBoxModel modelo = new DefaultComboBoxModel();
        modelo.addElement(new APCombo(marcador, marcador));
        while (rs.next()) {
            String texto = "";
            for (String columna : columnas) {
                texto += (texto.isEmpty() ? "" : " ") + rs.getString(columna);
            }
            APCombo item = new APCombo(texto, rs.getString("id"));
            modelo.addElement(item);
            if (item.getValue().equals(id)) {
                modelo.setSelectedItem(item);
            }
        }
        combo.setModel(modelo);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlForm = new javax.swing.JPanel();
        rSPanelBorder1 = new RSMaterialComponent.RSPanelBorder();
        jLabel1 = new javax.swing.JLabel();
        btnCerrar = new RSMaterialComponent.RSButtonIconOne();
        jLabel2 = new javax.swing.JLabel();
        lblFecha = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        cbxUsuarios = new RSMaterialComponent.RSComboBox();
        lblErrorUsuario = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        cbxCajas = new RSMaterialComponent.RSComboBox();
        lblErrorCaja = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        txtBase = new RSMaterialComponent.RSTextFieldMaterialIcon();
        lblErrorBase = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObservaciones = new javax.swing.JTextArea();
        btnGuardar = new RSMaterialComponent.RSButtonMaterialIconOne();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        pnlForm.setBackground(new java.awt.Color(0, 0, 0));

        rSPanelBorder1.setBackground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.setBgBorder(new java.awt.Color(0, 0, 255));
        rSPanelBorder1.setRound(5);
        rSPanelBorder1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Segoe UI", 1, 24)); // NOI18N
        jLabel1.setText("Editar Caja Diaria");
        rSPanelBorder1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 15, 380, -1));

        btnCerrar.setBackground(new java.awt.Color(255, 0, 0));
        btnCerrar.setForeground(new java.awt.Color(255, 255, 255));
        btnCerrar.setText("X");
        btnCerrar.setToolTipText("Cerrar");
        btnCerrar.setBackgroundHover(new java.awt.Color(204, 0, 0));
        btnCerrar.setIcons(ValoresEnum.ICONS.CLOSE);
        btnCerrar.setRound(8);
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnCerrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 10, 50, 40));

        jLabel2.setFont(new java.awt.Font("Segoe UI", 1, 16)); // NOI18N
        jLabel2.setText("Apertura:");
        rSPanelBorder1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, 160, 30));

        lblFecha.setFont(new java.awt.Font("Segoe UI", 0, 16)); // NOI18N
        lblFecha.setText("fecha");
        rSPanelBorder1.add(lblFecha, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 70, 310, 30));

        jLabel3.setFont(new java.awt.Font("Segoe UI", 1, 16)); // NOI18N
        jLabel3.setText("Responsable:");
        rSPanelBorder1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 115, 160, 30));

        cbxUsuarios.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 255)));
        rSPanelBorder1.add(cbxUsuarios, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 115, 310, 30));

        lblErrorUsuario.setText("lbl Error");
        rSPanelBorder1.add(lblErrorUsuario, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 147, 310, -1));

        jLabel4.setFont(new java.awt.Font("Segoe UI", 1, 16)); // NOI18N
        jLabel4.setText("Caja:");
        rSPanelBorder1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 170, 160, 30));

        cbxCajas.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 255)));
        rSPanelBorder1.add(cbxCajas, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 170, 310, 30));

        lblErrorCaja.setText("lbl Error");
        rSPanelBorder1.add(lblErrorCaja, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 202, 310, -1));

        jLabel5.setFont(new java.awt.Font("Segoe UI", 1, 16)); // NOI18N
        jLabel5.setText("Base:");
        rSPanelBorder1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 225, 160, 30));

        txtBase.setForeground(new java.awt.Color(0, 0, 0));
        txtBase.setColorMaterial(new java.awt.Color(0, 204, 204));
        txtBase.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        txtBase.setIcons(ValoresEnum.ICONS.MONETIZATION_ON);
        txtBase.setPlaceholder("Ingrese Valor");
        txtBase.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtBaseKeyTyped(evt);
            }
        });
        rSPanelBorder1.add(txtBase, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 225, 310, 35));

        lblErrorBase.setText("lbl Error");
        rSPanelBorder1.add(lblErrorBase, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 262, 310, -1));

        jLabel6.setFont(new java.awt.Font("Segoe UI", 1, 16)); // NOI18N
        jLabel6.setText("Observaciones:");
        rSPanelBorder1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 285, 160, 30));

        txtObservaciones.setColumns(20);
        txtObservaciones.setLineWrap(true);
        txtObservaciones.setRows(4);
        jScrollPane1.setViewportView(txtObservaciones);

        rSPanelBorder1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 285, 310, 80));

        btnGuardar.setBackground(new java.awt.Color(0, 153, 51));
        btnGuardar.setForeground(new java.awt.Color(255, 255, 255));
        btnGuardar.setText("Guardar");
        btnGuardar.setBackgroundHover(new java.awt.Color(13, 178, 68));
        btnGuardar.setIcons(ValoresEnum.ICONS.SAVE);
        btnGuardar.setRound(5);
        btnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 385, 150, 40));

        javax.swing.GroupLayout pnlFormLayout = new javax.swing.GroupLayout(pnlForm);
        pnlForm.setLayout(pnlFormLayout);
        pnlFormLayout.setHorizontalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
            .addGroup(pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 520, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlFormLayout.setVerticalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
            .addGroup(pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 445, javax.swing.GroupLayout.PREFERRED_SIZE)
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

    private void txtBaseKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBaseKeyTyped
        FormValidate.numberField(evt);
        FormValidate.limiteField(txtBase, 12, evt);
    }//GEN-LAST:event_txtBaseKeyTyped

    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGuardarActionPerformed
        String usuario = FormValidate.validarComboBox(cbxUsuarios, lblErrorUsuario, "requerid");
        String caja = FormValidate.validarComboBox(cbxCajas, lblErrorCaja, "requerid");
        String base = FormValidate.validarCamposRSTextFieldMaterialIcon(txtBase, lblErrorBase, "requerid");
        if (usuario.equals("success") && caja.equals("success") && base.equals("success")) {
            RSObjectArray cambios = new RSObjectArray();
            cambios.add("usuarioid", ((APCombo) cbxUsuarios.getSelectedItem()).getValue());
            cambios.add("cajaid", ((APCombo) cbxCajas.getSelectedItem()).getValue());
            cambios.add("observaciones", txtObservaciones.getText());
            cambios.add("base", txtBase.getText());
            boolean resultado = cajaCL.updateInfoCajaDiaria(datos.getValue("id"), cambios);
            dispose();
            CajasController.principal.iniTabs();
            if (resultado) {
                General.showAlert(this, "¡Muy Bien Hecho!", "Caja actualizada con éxito", "success");
            } else {
                General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
            }
        }
    }//GEN-LAST:event_btnGuardarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonIconOne btnCerrar;
    private RSMaterialComponent.RSButtonMaterialIconOne btnGuardar;
    private RSMaterialComponent.RSComboBox cbxCajas;
    private RSMaterialComponent.RSComboBox cbxUsuarios;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblErrorBase;
    private javax.swing.JLabel lblErrorCaja;
    private javax.swing.JLabel lblErrorUsuario;
    private javax.swing.JLabel lblFecha;
    private javax.swing.JPanel pnlForm;
    private RSMaterialComponent.RSPanelBorder rSPanelBorder1;
    private javax.swing.JTextArea txtObservaciones;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtBase;
    // End of variables declaration//GEN-END:variables
}
