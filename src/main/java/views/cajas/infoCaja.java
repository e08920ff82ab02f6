package views.cajas;

import controllers.CajasController;

import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

/**
 * Información de una caja diaria: base, ventas y compras del día y la diferencia (ventas + base).
 * Una caja abierta se cierra aquí con sus observaciones y la descripción del cierre.
 */
public class infoCaja extends javax.swing.JFrame {

    private CajasController cajaCL = new CajasController();
    private RSObjectArray datos;

    /**
     * Claves que se esperan: id, caja, estatus, estatusCJ, usuarioresponsable, usuarioregistro,
     * base, total_ventas, total_facturas, diferencia, observaciones, descripcioncancelo.
     */
    public infoCaja(RSObjectArray parametros) {
        datos = parametros;
        RSUtilities.setFullScreenJFrame(this);
        initComponents();
        RSEffectFade.setFadeWindowIn(this, 30, .3f);
        RSUtilities.setCenterWindow(this);
        RSUtilities.setOpaqueWindow(this, false);
        RSUtilities.setOpacityComponent(pnlForm, 150);
        lblCaja.setText((String) parametros.getValue("caja"));
        lblEstatus.setText((String) parametros.getValue("estatusCJ"));
        lblResponsable.setText((String) parametros.getValue("usuarioresponsable"));
        lblRegistro.setText((String) parametros.getValue("usuarioregistro"));
        lblBase.setText(dinero(parametros.getValue("base")));
        lblVentas.setText(dinero(parametros.getValue("total_ventas")));
        lblCompras.setText(dinero(parametros.getValue("total_facturas")));
        lblDiferencia.setText(dinero(parametros.getValue("diferencia")));
        txtObservaciones.setText((String) parametros.getValue("observaciones"));
        txtDescripcion.setText((String) parametros.getValue("descripcioncancelo"));
        // Una caja cerrada solo se consulta.
        boolean abierta = "1".equals(parametros.getValue("estatus"));
        lblEstatus.setForeground(abierta ? General.bg_success : General.bg_danger);
        txtObservaciones.setEditable(abierta);
        txtDescripcion.setEditable(abierta);
        btnCerrarCaja.setVisible(abierta);
    }

    private String dinero(Object valor) {
        return "$ " + General.formateaMiles.format(Double.parseDouble(valor.toString().isEmpty() ? "0" : valor.toString()));
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlForm = new javax.swing.JPanel();
        rSPanelBorder1 = new RSMaterialComponent.RSPanelBorder();
        rSPanelMaterialGradient1 = new RSMaterialComponent.RSPanelMaterialGradient();
        jLabel1 = new javax.swing.JLabel();
        btnCerrar = new RSMaterialComponent.RSButtonIconOne();
        lblCaja = new javax.swing.JLabel();
        lblEstatus = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        lblResponsable = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        lblRegistro = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        lblBase = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        lblVentas = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        lblCompras = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblDiferencia = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObservaciones = new javax.swing.JTextArea();
        jLabel9 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtDescripcion = new javax.swing.JTextArea();
        btnCerrarCaja = new RSMaterialComponent.RSButtonMaterialIconOne();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        pnlForm.setBackground(new java.awt.Color(0, 0, 0));

        rSPanelBorder1.setBackground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.setBgBorder(new java.awt.Color(0, 0, 255));
        rSPanelBorder1.setRound(5);
        rSPanelBorder1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        rSPanelMaterialGradient1.setColorPrimario(new java.awt.Color(0, 0, 255));
        rSPanelMaterialGradient1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Segoe UI", 1, 24)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setText("Información de la Caja");
        rSPanelMaterialGradient1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 15, 380, -1));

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
        rSPanelMaterialGradient1.add(btnCerrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 10, 50, 40));

        lblCaja.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        lblCaja.setForeground(new java.awt.Color(255, 255, 255));
        lblCaja.setText("caja");
        rSPanelMaterialGradient1.add(lblCaja, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 55, 300, -1));

        lblEstatus.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        lblEstatus.setText("estatus");
        rSPanelMaterialGradient1.add(lblEstatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 55, 120, -1));

        rSPanelBorder1.add(rSPanelMaterialGradient1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 520, 95));

        jLabel2.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel2.setText("Responsable:");
        rSPanelBorder1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 110, 230, -1));

        lblResponsable.setText("responsable");
        rSPanelBorder1.add(lblResponsable, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 110, 250, -1));

        jLabel3.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel3.setText("Abierta por:");
        rSPanelBorder1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 140, 230, -1));

        lblRegistro.setText("registro");
        rSPanelBorder1.add(lblRegistro, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 140, 250, -1));

        jLabel4.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel4.setText("Base:");
        rSPanelBorder1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 170, 230, -1));

        lblBase.setText("base");
        rSPanelBorder1.add(lblBase, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 170, 250, -1));

        jLabel5.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel5.setText("Total ventas:");
        rSPanelBorder1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 200, 230, -1));

        lblVentas.setText("ventas");
        rSPanelBorder1.add(lblVentas, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 200, 250, -1));

        jLabel6.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel6.setText("Total compras:");
        rSPanelBorder1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 230, 230, -1));

        lblCompras.setText("compras");
        rSPanelBorder1.add(lblCompras, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 230, 250, -1));

        jLabel7.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel7.setText("Diferencia (ventas + base):");
        rSPanelBorder1.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 260, 230, -1));

        lblDiferencia.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        lblDiferencia.setText("diferencia");
        rSPanelBorder1.add(lblDiferencia, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 260, 250, -1));

        jLabel8.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel8.setText("Observaciones:");
        rSPanelBorder1.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 295, 230, -1));

        txtObservaciones.setColumns(20);
        txtObservaciones.setLineWrap(true);
        txtObservaciones.setRows(3);
        jScrollPane1.setViewportView(txtObservaciones);

        rSPanelBorder1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 320, 480, 70));

        jLabel9.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel9.setText("Descripción del cierre:");
        rSPanelBorder1.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 400, 230, -1));

        txtDescripcion.setColumns(20);
        txtDescripcion.setLineWrap(true);
        txtDescripcion.setRows(3);
        jScrollPane2.setViewportView(txtDescripcion);

        rSPanelBorder1.add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 425, 480, 70));

        btnCerrarCaja.setBackground(new java.awt.Color(204, 0, 0));
        btnCerrarCaja.setForeground(new java.awt.Color(255, 255, 255));
        btnCerrarCaja.setText("Cerrar caja");
        btnCerrarCaja.setBackgroundHover(new java.awt.Color(221, 11, 11));
        btnCerrarCaja.setIcons(ValoresEnum.ICONS.LOCK);
        btnCerrarCaja.setRound(5);
        btnCerrarCaja.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCerrarCajaActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnCerrarCaja, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 510, 150, 40));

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
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 570, javax.swing.GroupLayout.PREFERRED_SIZE)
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

    private void btnCerrarCajaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCerrarCajaActionPerformed
        RSObjectArray cierre = new RSObjectArray();
        cierre.add("estatus", "0");
        cierre.add("observaciones", txtObservaciones.getText());
        cierre.add("descripcioncancelo", txtDescripcion.getText());
        cierre.add("usuariocerroid", General.getUsuario());
        cierre.add("fechacerro", General.getNow());
        boolean resultado = cajaCL.updateEstatusCaja(datos.getValue("id"), cierre);
        dispose();
        CajasController.principal.iniTabs();
        if (resultado) {
            General.showAlert(this, "¡Muy Bien Hecho!", "Caja cerrada con éxito", "success");
        } else {
            General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
        }
    }//GEN-LAST:event_btnCerrarCajaActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonIconOne btnCerrar;
    private RSMaterialComponent.RSButtonMaterialIconOne btnCerrarCaja;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lblBase;
    private javax.swing.JLabel lblCaja;
    private javax.swing.JLabel lblCompras;
    private javax.swing.JLabel lblDiferencia;
    private javax.swing.JLabel lblEstatus;
    private javax.swing.JLabel lblRegistro;
    private javax.swing.JLabel lblResponsable;
    private javax.swing.JLabel lblVentas;
    private javax.swing.JPanel pnlForm;
    private RSMaterialComponent.RSPanelBorder rSPanelBorder1;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient1;
    private javax.swing.JTextArea txtObservaciones;
    private javax.swing.JTextArea txtDescripcion;
    // End of variables declaration//GEN-END:variables
}
