package views.clientes;

import controllers.ClientesController;

import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import java.awt.Color;

import javax.swing.ImageIcon;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

/**
 * Datos de un cliente, su foto y el botón para activarlo o desactivarlo.
 */
public class infoCliente extends javax.swing.JFrame {

    private ClientesController cliCL = new ClientesController();
    private RSObjectArray datos = new RSObjectArray();

    /**
     * Claves: id, nombre, apellido1, apellido2, cedula, sexo, telefono, correo, estatus,
     * puntostotal, usuarioregistro, usuarioedito, estatusCL.
     */
    public infoCliente(RSObjectArray parametros) {
        datos = parametros;
        RSUtilities.setFullScreenJFrame(this);
        initComponents();
        RSEffectFade.setFadeWindowIn(this, 30, .3f);
        RSUtilities.setCenterWindow(this);
        RSUtilities.setOpaqueWindow(this, false);
        RSUtilities.setOpacityComponent(pnlForm, 150);
        lblNombreCompleto.setText(parametros.getValue("nombre") + " " + parametros.getValue("apellido1") + " " + parametros.getValue("apellido2"));
        lblCedula.setText((String) parametros.getValue("cedula"));
        lblSexo.setText((String) parametros.getValue("sexo"));
        lblTelefono.setText((String) parametros.getValue("telefono"));
        lblCorreo.setText((String) parametros.getValue("correo"));
        lblPuntos.setText((String) parametros.getValue("puntostotal"));
        lblRegistro.setText((String) parametros.getValue("usuarioregistro"));
        lblEdito.setText((String) parametros.getValue("usuarioedito"));
        lblEstatus.setText((String) parametros.getValue("estatusCL"));
        if ("Activo".equals(parametros.getValue("estatusCL"))) {
            iconoEstatus.setForeground(General.bg_success);
            btnEstatusC.setText("Desactivar");
        } else {
            iconoEstatus.setForeground(General.bg_danger);
            btnEstatusC.setText("Activar");
            btnEstatusC.setBackground(new Color(0, 153, 51));
            btnEstatusC.setBackgroundHover(new Color(13, 178, 68));
            btnEstatusC.setIcons(ValoresEnum.ICONS.CHECK);
        }
        ImageIcon img = cliCL.listarImg((String) parametros.getValue("id"));
        if (img != null) {
            fotoCliente.setImagen(img);
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlForm = new javax.swing.JPanel();
        rSPanelBorder1 = new RSMaterialComponent.RSPanelBorder();
        rSPanelMaterialGradient1 = new RSMaterialComponent.RSPanelMaterialGradient();
        lblTitulo = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        lblRegistro = new javax.swing.JLabel();
        btnCerrar = new RSMaterialComponent.RSButtonIconOne();
        fotoCliente = new RSMaterialComponent.RSPanelBorderImage();
        lblNombreCompleto = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        lblCedula = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        lblSexo = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        lblTelefono = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblCorreo = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        lblPuntos = new javax.swing.JLabel();
        iconoEstatus = new RSMaterialComponent.RSLabelIcon();
        lblEstatus = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        lblEdito = new javax.swing.JLabel();
        btnEstatusC = new RSMaterialComponent.RSButtonMaterialIconOne();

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

        lblTitulo.setFont(new java.awt.Font("Segoe UI", 1, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblTitulo.setText("Información del Cliente");
        rSPanelMaterialGradient1.add(lblTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 10, 380, 40));

        jLabel3.setForeground(new java.awt.Color(255, 255, 255));
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("Cliente Registrado Por:");
        rSPanelMaterialGradient1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, 380, -1));

        lblRegistro.setFont(new java.awt.Font("Segoe UI", 2, 14)); // NOI18N
        lblRegistro.setForeground(new java.awt.Color(255, 255, 255));
        lblRegistro.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblRegistro.setText("registro");
        rSPanelMaterialGradient1.add(lblRegistro, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 70, 380, -1));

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
        rSPanelMaterialGradient1.add(btnCerrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 10, 40, 40));

        rSPanelBorder1.add(rSPanelMaterialGradient1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 480, 100));

        fotoCliente.setImagen(General.loadDefaultImage());
        fotoCliente.setShapePanel(ValoresEnum.PANEL_FORMA.CIRCLE);
        fotoCliente.setWidthBorder(3);
        rSPanelBorder1.add(fotoCliente, new org.netbeans.lib.awtextra.AbsoluteConstraints(165, 115, 150, 150));

        lblNombreCompleto.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        lblNombreCompleto.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblNombreCompleto.setText("Nombre");
        rSPanelBorder1.add(lblNombreCompleto, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 275, 460, -1));

        jLabel4.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel4.setText("Cédula:");
        rSPanelBorder1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 315, 120, -1));

        lblCedula.setForeground(new java.awt.Color(102, 102, 102));
        lblCedula.setText("cedula");
        rSPanelBorder1.add(lblCedula, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 315, 290, -1));

        jLabel5.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel5.setText("Sexo:");
        rSPanelBorder1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 345, 120, -1));

        lblSexo.setForeground(new java.awt.Color(102, 102, 102));
        lblSexo.setText("sexo");
        rSPanelBorder1.add(lblSexo, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 345, 290, -1));

        jLabel6.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel6.setText("Teléfono:");
        rSPanelBorder1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 375, 120, -1));

        lblTelefono.setForeground(new java.awt.Color(102, 102, 102));
        lblTelefono.setText("telefono");
        rSPanelBorder1.add(lblTelefono, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 375, 290, -1));

        jLabel7.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel7.setText("Correo:");
        rSPanelBorder1.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 405, 120, -1));

        lblCorreo.setForeground(new java.awt.Color(102, 102, 102));
        lblCorreo.setText("correo");
        rSPanelBorder1.add(lblCorreo, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 405, 290, -1));

        jLabel8.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel8.setText("Puntos:");
        rSPanelBorder1.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 435, 120, -1));

        lblPuntos.setForeground(new java.awt.Color(102, 102, 102));
        lblPuntos.setText("puntos");
        rSPanelBorder1.add(lblPuntos, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 435, 290, -1));

        iconoEstatus.setIcons(ValoresEnum.ICONS.RADIO_BUTTON_CHECKED);
        rSPanelBorder1.add(iconoEstatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 462, 30, 30));

        lblEstatus.setFont(new java.awt.Font("Segoe UI", 0, 14)); // NOI18N
        lblEstatus.setForeground(new java.awt.Color(102, 102, 102));
        lblEstatus.setText("Estatus");
        rSPanelBorder1.add(lblEstatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(75, 462, 200, 30));

        jLabel9.setForeground(new java.awt.Color(102, 102, 102));
        jLabel9.setText("Editado Por:");
        rSPanelBorder1.add(jLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 510, 130, 20));

        lblEdito.setFont(new java.awt.Font("Segoe UI", 2, 14)); // NOI18N
        lblEdito.setForeground(new java.awt.Color(102, 102, 102));
        lblEdito.setText("editado");
        rSPanelBorder1.add(lblEdito, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 510, 290, 20));

        btnEstatusC.setBackground(new java.awt.Color(204, 0, 0));
        btnEstatusC.setBackgroundHover(new java.awt.Color(221, 11, 11));
        btnEstatusC.setIcons(ValoresEnum.ICONS.DELETE);
        btnEstatusC.setForeground(new java.awt.Color(255, 255, 255));
        btnEstatusC.setText("Desactivar");
        btnEstatusC.setRound(5);
        btnEstatusC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEstatusCActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnEstatusC, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 460, 140, 35));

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
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 550, javax.swing.GroupLayout.PREFERRED_SIZE)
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

    private void btnEstatusCActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEstatusCActionPerformed
        // El controlador invierte el estatus actual: 1 pasa a 0 y cualquier otro valor a 1.
        boolean resultado = cliCL.updateEstatusCliente(datos.getValue("id"), datos.getValue("estatus"));
        dispose();
        ClientesController.principal.iniTabs();
        if (resultado) {
            General.showAlert(this, "¡Muy Bien Hecho!", "1".equals(datos.getValue("estatus")) ? "Cliente desactivado con éxito" : "Cliente activado con éxito", "success");
        } else {
            General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
        }
    }//GEN-LAST:event_btnEstatusCActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonIconOne btnCerrar;
    protected RSMaterialComponent.RSButtonMaterialIconOne btnEstatusC;
    private RSMaterialComponent.RSPanelBorderImage fotoCliente;
    private RSMaterialComponent.RSLabelIcon iconoEstatus;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel lblCedula;
    private javax.swing.JLabel lblCorreo;
    private javax.swing.JLabel lblEdito;
    private javax.swing.JLabel lblEstatus;
    private javax.swing.JLabel lblNombreCompleto;
    protected javax.swing.JLabel lblPuntos;
    private javax.swing.JLabel lblRegistro;
    private javax.swing.JLabel lblSexo;
    private javax.swing.JLabel lblTelefono;
    protected javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnlForm;
    private RSMaterialComponent.RSPanelBorder rSPanelBorder1;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient1;
    // End of variables declaration//GEN-END:variables
}
