/*
 * Edits one daily cash-register session given as a row map. The constructor preloads the user and
 * register combo boxes from their queries, selecting the stored ids, and fills the base and notes.
 * On save, all three required fields are checked together. The chosen ids, notes and typed base
 * then go to the controller's update keyed by the row's id, and the main cash window's tabs are
 * reloaded.
 */
package views.cajas;

import controllers.CajasController;
import controllers.UsuariosController;

import helpers.reutilizacion.APCombo;
import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;
import helpers.reutilizacion.VentanaTarjeta;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;

import RSMaterialComponent.RSComboBox;

/**
 * Edición de una caja diaria: responsable, caja, base y observaciones. La fecha de apertura solo
 * se muestra.
 */
public class formUpdateOpenCaja extends VentanaTarjeta {

    /**
     * Supplies the register list for the combo and performs the update.
     */
    private CajasController cajaCL = new CajasController();
    /**
     * The row as received; only its id is read again, in accion.
     */
    private RSObjectArray datos;

    /**
     * Claves que se esperan: id, usuarioid, cajaid, observaciones, base, fechaapertura.
     */
    public formUpdateOpenCaja(RSObjectArray parametros) {
        // initComponents comes before every field access below, since it creates the combos and
        // text fields.
        super("Editar Caja Diaria");
        datos = parametros;
        initComponents();
        fotoPerfil.setVisible(false);
        lblSubtitulo.setText("Apertura: " + parametros.getValue("fechaapertura"));
        try {
            // If a query fails, the exception is logged and the constructor goes on. A failing
            // user query also skips the register query, since both share one try. A combo that was
            // not filled keeps the model initComponents gave it, because iniCombo installs its
            // model only at the end.
            iniCombo(cbxUsuarios, "Seleccionar Usuario", new UsuariosController().getUsuarios(), (String) parametros.getValue("usuarioid"), "nombre", "apellido1", "cedula");
            iniCombo(cbxCajas, "Seleccionar Caja", cajaCL.getCajas(), (String) parametros.getValue("cajaid"), "nombre");
        } catch (SQLException ex) {
            Logger.getLogger(formUpdateOpenCaja.class.getName()).log(Level.SEVERE, null, ex);
        }
        // base must be a numeric string. It is parsed as a double, so null or other text throws
        // here, and it is re-formatted with General.formatoquitardecimales for display.
        txtBase.setText(General.formatoquitardecimales.format(Double.parseDouble((String) parametros.getValue("base"))));
        txtObservaciones.setText((String) parametros.getValue("observaciones"));
    }

    /**
     * Llena el combo con el marcador en la posición 0 y deja elegido el registro con el id dado.
     */
    private void iniCombo(RSComboBox combo, String marcador, ResultSet rs, String id, String... columnas) throws SQLException {
        DefaultComboBoxModel modelo = new DefaultComboBoxModel();
        // The placeholder's text and value are the same string. DefaultComboBoxModel selects the
        // first element added, so the placeholder stays selected when no row matches id, including
        // when id is null.
        modelo.addElement(new APCombo(marcador, marcador));
        while (rs.next()) {
            String texto = "";
            // Joins the given columns with single spaces; for example nombre A, apellido1 B and
            // cedula 7 give A B 7. The text is only shown, and the row's id column becomes the
            // value.
            for (String columna : columnas) {
                texto += (texto.isEmpty() ? "" : " ") + rs.getString(columna);
            }
            APCombo item = new APCombo(texto, rs.getString("id"));
            modelo.addElement(item);
            // Compared as strings against the stored id; if several rows share it, the last one
            // read stays selected.
            if (item.getValue().equals(id)) {
                modelo.setSelectedItem(item);
            }
        }
        // The model is installed only after the whole result set has been read.
        combo.setModel(modelo);
    }

    @Override
    protected void accion() {
        // The three checks are arguments, so all of them run and each sets its own error label
        // before valido sees the results; one failure does not hide the others.
        if (valido(FormValidate.validarComboBox(cbxUsuarios, lblErrorUsuario, "requerid"),
                FormValidate.validarComboBox(cbxCajas, lblErrorCaja, "requerid"),
                FormValidate.validarCamposRSTextFieldMaterialIcon(txtBase, lblErrorBase, "requerid"))) {
            RSObjectArray cambios = new RSObjectArray();
            // The values sent are the ids stored by iniCombo, not the shown text.
            cambios.add("usuarioid", ((APCombo) cbxUsuarios.getSelectedItem()).getValue());
            cambios.add("cajaid", ((APCombo) cbxCajas.getSelectedItem()).getValue());
            cambios.add("observaciones", txtObservaciones.getText());
            // The base is sent as typed text; the key listener below caps it at 12 characters.
            cambios.add("base", txtBase.getText());
            // The callback reloads the tabs of the main cash window, reached through
            // CajasController.principal.
            terminar(cajaCL.updateInfoCajaDiaria(datos.getValue("id"), cambios), "Caja actualizada con éxito",
                    () -> CajasController.principal.iniTabs());
        }
    }

    /**
     * Each input has its own white error label placed just below it.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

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

        tarjeta.setPreferredSize(new java.awt.Dimension(520, 290));

        jLabel3.setFont(new java.awt.Font("Segoe UI", 1, 16)); // NOI18N
        jLabel3.setText("Responsable:");
        tarjeta.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 160, 30));

        cbxUsuarios.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 255)));
        tarjeta.add(cbxUsuarios, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 20, 310, 30));

        lblErrorUsuario.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorUsuario, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 52, 310, 16));

        jLabel4.setFont(new java.awt.Font("Segoe UI", 1, 16)); // NOI18N
        jLabel4.setText("Caja:");
        tarjeta.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 75, 160, 30));

        cbxCajas.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 255)));
        tarjeta.add(cbxCajas, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 75, 310, 30));

        lblErrorCaja.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorCaja, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 107, 310, 16));

        jLabel5.setFont(new java.awt.Font("Segoe UI", 1, 16)); // NOI18N
        jLabel5.setText("Base:");
        tarjeta.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 130, 160, 30));

        txtBase.setForeground(new java.awt.Color(0, 0, 0));
        txtBase.setColorMaterial(new java.awt.Color(0, 204, 204));
        txtBase.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        txtBase.setPlaceholder("Ingrese Valor");
        txtBase.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtBaseKeyTyped(evt);
            }
        });
        tarjeta.add(txtBase, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 130, 310, 35));

        lblErrorBase.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorBase, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 167, 310, 16));

        jLabel6.setFont(new java.awt.Font("Segoe UI", 1, 16)); // NOI18N
        jLabel6.setText("Observaciones:");
        tarjeta.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 190, 160, 30));

        txtObservaciones.setColumns(20);
        txtObservaciones.setLineWrap(true);
        txtObservaciones.setRows(4);
        jScrollPane1.setViewportView(txtObservaciones);

        tarjeta.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(190, 190, 310, 80));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * numberField runs first, then limiteField caps the text at 12 characters.
     */
    private void txtBaseKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBaseKeyTyped
        FormValidate.numberField(evt);
        FormValidate.limiteField(txtBase, 12, evt);
    }//GEN-LAST:event_txtBaseKeyTyped

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSComboBox cbxCajas;
    private RSMaterialComponent.RSComboBox cbxUsuarios;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblErrorBase;
    private javax.swing.JLabel lblErrorCaja;
    private javax.swing.JLabel lblErrorUsuario;
    private javax.swing.JTextArea txtObservaciones;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtBase;
    // End of variables declaration//GEN-END:variables
}
