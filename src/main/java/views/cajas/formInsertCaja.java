package views.cajas;

import controllers.CajasController;

import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.VentanaTarjeta;

/**
 * Registro de cajas (los puntos de cobro) y su lista con la acción Eliminar. Cada alta o baja
 * vuelve a llenar el combo de cajas de la apertura que abrió esta ventana.
 */
public class formInsertCaja extends VentanaTarjeta {

    private CajasController cajaCL = new CajasController();
    private final formOpenCaja principal;

    /**
     * _principal must not be null, because every successful insert refills its cajas combo.
     */
    public formInsertCaja(formOpenCaja _principal) {
        super("Cajas");
        this.principal = _principal;
        initComponents();
        fotoPerfil.setVisible(false);
        iniTabs();
    }

    /**
     * Vuelve a llenar la lista de cajas.
     */
    public void iniTabs() {
        // Called at start and after each insert so the new caja shows up.
        cajaCL.listarCajas(tblCajas, "", "");
    }

    /**
     * Guarda la caja y deja la ventana abierta para la siguiente; un nombre repetido lo rechaza la
     * base de datos y el modelo muestra su alerta.
     */
    @Override
    protected void accion() {
        // && short-circuits, so newCaja runs only if the name passes validation. The name is
        // trimmed before it is saved, so "  Caja 1 " is stored as "Caja 1".
        if (valido(FormValidate.validarCamposRSTextFieldMaterialIcon(txtNombre, lblErrorNombre, "requerid"))
                && cajaCL.newCaja(new Object[]{txtNombre.getText().trim(), General.getUsuario(), General.getNow()})) {
            // The opening's combo is refilled first so the new caja can be picked there right
            // away.
            principal.iniComboboxCajas();
            iniTabs();
            // Cleared for the next entry, since the window stays open.
            txtNombre.setText(null);
            General.showAlert(this, "¡Muy Bien Hecho!", "Caja registrada con éxito", "success");
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtNombre = new RSMaterialComponent.RSTextFieldMaterialIcon();
        lblErrorNombre = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblCajas = new javax.swing.JTable();

        tarjeta.setPreferredSize(new java.awt.Dimension(580, 390));

        txtNombre.setForeground(new java.awt.Color(0, 0, 0));
        txtNombre.setColorMaterial(new java.awt.Color(0, 204, 204));
        txtNombre.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        txtNombre.setPlaceholder("Nombre de la caja*");
        tarjeta.add(txtNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 540, 35));

        lblErrorNombre.setForeground(new java.awt.Color(255, 255, 255));
        tarjeta.add(lblErrorNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 57, 540, 16));

        tblCajas.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {},
            new String [] {
                "id", "Acciones", "Caja", "Registrada por", "Estatus"
            }
        ));
        tblCajas.setRowHeight(35);
        jScrollPane1.setViewportView(tblCajas);

        tarjeta.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, 540, 300));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblErrorNombre;
    private javax.swing.JTable tblCajas;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtNombre;
    // End of variables declaration//GEN-END:variables
}
