/*
 * Displays one daily cash session's totals from a row map and, only while the session is open,
 * lets the user close it. The constructor formats the four money values with dinero and switches
 * the note fields and the inherited action button by the raw estatus code. accion builds the
 * closing change set with status 0, the two texts, the current user and the time. It sends that
 * set to the controller keyed by the row's id and has the main cash window reload its tabs.
 */
package views.cajas;

import controllers.CajasController;

import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;
import helpers.reutilizacion.VentanaTarjeta;

import rojeru_san.efectos.ValoresEnum;

/**
 * Información de una caja diaria: base, ventas y compras del día y la diferencia (ventas + base).
 * Una caja abierta se cierra aquí con sus observaciones y la descripción del cierre.
 */
public class infoCaja extends VentanaTarjeta {

    /**
     * Performs the status update that closes the session.
     */
    private CajasController cajaCL = new CajasController();
    /**
     * The row as received; accion reads only its id.
     */
    private RSObjectArray datos;

    /**
     * Claves que se esperan: id, caja, estatus, estatusCJ, usuarioresponsable, usuarioregistro,
     * base, total_ventas, total_facturas, diferencia, observaciones, descripcioncancelo.
     */
    public infoCaja(RSObjectArray parametros) {
        // initComponents must run before any label is filled.
        super("Información de la Caja");
        datos = parametros;
        initComponents();
        fotoPerfil.setVisible(false);
        // The subtitle names who opened the session; the responsible user is shown separately.
        lblSubtitulo.setText("Abierta por: " + parametros.getValue("usuarioregistro"));
        lblCaja.setText((String) parametros.getValue("caja"));
        lblEstatus.setText((String) parametros.getValue("estatusCJ"));
        lblResponsable.setText((String) parametros.getValue("usuarioresponsable"));
        // The four money values are shown as received; diferencia is not recomputed here.
        lblBase.setText(dinero(parametros.getValue("base")));
        lblVentas.setText(dinero(parametros.getValue("total_ventas")));
        lblCompras.setText(dinero(parametros.getValue("total_facturas")));
        lblDiferencia.setText(dinero(parametros.getValue("diferencia")));
        txtObservaciones.setText((String) parametros.getValue("observaciones"));
        // Both note fields are prefilled, so closing sends what is already there unless the user
        // changes it.
        txtDescripcion.setText((String) parametros.getValue("descripcioncancelo"));
        // Una caja cerrada solo se consulta.
        boolean abierta = "1".equals(parametros.getValue("estatus"));
        // With estatus "1" the notes stay editable and the close button visible; any other value,
        // null included, makes the card read-only.
        lblEstatus.setForeground(abierta ? General.bg_success : General.bg_danger);
        txtObservaciones.setEditable(abierta);
        txtDescripcion.setEditable(abierta);
        btnAccion.setVisible(abierta);
        // Text, colour and icon are set even when the button is hidden; they turn the inherited
        // action button into the close button.
        btnAccion.setText("Cerrar caja");
        btnAccion.setBackground(new java.awt.Color(204, 0, 0));
        btnAccion.setIcons(ValoresEnum.ICONS.LOCK);
    }

    /**
     * Empty text counts as 0; otherwise the text is parsed as a double and formatted with
     * General.formateaMiles after a dollar sign. Example: "1500" becomes 1500.0, which is
     * formatted and prefixed with "$ ". Text that is not a number throws NumberFormatException.
     */
    private String dinero(Object valor) {
        return "$ " + General.formateaMiles.format(Double.parseDouble(valor.toString().isEmpty() ? "0" : valor.toString()));
    }

    /**
     * Cierra la caja con quien la cierra y cuándo.
     */
    @Override
    protected void accion() {
        // Status 0 marks the session closed, the opposite of the "1" test in the constructor.
        RSObjectArray cierre = new RSObjectArray();
        cierre.add("estatus", "0");
        // Both texts are sent as they stand, empty included; nothing here requires them.
        cierre.add("observaciones", txtObservaciones.getText());
        cierre.add("descripcioncancelo", txtDescripcion.getText());
        cierre.add("usuariocerroid", General.getUsuario());
        cierre.add("fechacerro", General.getNow());
        // The callback reloads the main cash window's tabs through CajasController.principal.
        terminar(cajaCL.updateEstatusCaja(datos.getValue("id"), cierre), "Caja cerrada con éxito",
                () -> CajasController.principal.iniTabs());
    }

    /**
     * Captions sit at x 20 and values at x 250, with rows 30 pixels apart. A height of -1 lets
     * AbsoluteConstraints use each label's preferred height.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblCaja = new javax.swing.JLabel();
        lblEstatus = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        lblResponsable = new javax.swing.JLabel();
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

        // The last text area ends at 415, inside the 425-pixel card.
        tarjeta.setPreferredSize(new java.awt.Dimension(520, 425));

        lblCaja.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        lblCaja.setText("caja");
        tarjeta.add(lblCaja, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 15, 340, -1));

        lblEstatus.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        lblEstatus.setText("estatus");
        tarjeta.add(lblEstatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 15, 120, -1));

        jLabel2.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel2.setText("Responsable:");
        tarjeta.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 55, 230, -1));

        lblResponsable.setText("responsable");
        tarjeta.add(lblResponsable, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 55, 250, -1));

        jLabel4.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel4.setText("Base:");
        tarjeta.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 85, 230, -1));

        lblBase.setText("base");
        tarjeta.add(lblBase, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 85, 250, -1));

        jLabel5.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel5.setText("Total ventas:");
        tarjeta.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 115, 230, -1));

        lblVentas.setText("ventas");
        tarjeta.add(lblVentas, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 115, 250, -1));

        jLabel6.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel6.setText("Total compras:");
        tarjeta.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 145, 230, -1));

        lblCompras.setText("compras");
        tarjeta.add(lblCompras, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 145, 250, -1));

        jLabel7.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel7.setText("Diferencia (ventas + base):");
        tarjeta.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 175, 230, -1));

        lblDiferencia.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        lblDiferencia.setText("diferencia");
        tarjeta.add(lblDiferencia, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 175, 250, -1));

        jLabel8.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel8.setText("Observaciones:");
        tarjeta.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 215, 230, -1));

        // Both text areas wrap lines and scroll; the constructor decides whether they are
        // editable.
        txtObservaciones.setColumns(20);
        txtObservaciones.setLineWrap(true);
        txtObservaciones.setRows(3);
        jScrollPane1.setViewportView(txtObservaciones);

        tarjeta.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 240, 480, 70));

        jLabel9.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel9.setText("Descripción del cierre:");
        tarjeta.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 320, 230, -1));

        txtDescripcion.setColumns(20);
        txtDescripcion.setLineWrap(true);
        txtDescripcion.setRows(3);
        jScrollPane2.setViewportView(txtDescripcion);

        tarjeta.add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 345, 480, 70));

        // pack sizes the dialog to the card's preferred size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel2;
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
    private javax.swing.JLabel lblResponsable;
    private javax.swing.JLabel lblVentas;
    private javax.swing.JTextArea txtDescripcion;
    private javax.swing.JTextArea txtObservaciones;
    // End of variables declaration//GEN-END:variables
}
