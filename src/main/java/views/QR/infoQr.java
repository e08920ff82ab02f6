package views.QR;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import controllers.QrController;

import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import java.awt.Color;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

/**
 * Shows a QR record (keys id, qr, paginaweb, codigoproducto, productonombre, estatus,
 * usuarioregistro, usuarioedito, estatusQR) with its QR, enables or disables it and prints it.
 */
public class infoQr extends javax.swing.JFrame {

    private final QrController qrCL = new QrController();
    private final RSObjectArray datos;

    public infoQr(RSObjectArray datos) {
        this.datos = datos;
        RSUtilities.setFullScreenJFrame(this);
        initComponents();
        RSEffectFade.setFadeWindowIn(this, 30, 0.3f);
        RSUtilities.setCenterWindow(this);
        RSUtilities.setOpaqueWindow(this, false);
        RSUtilities.setOpacityComponent(pnlForm, 150);
        lblProducto.setText(datos.getValue("codigoproducto") + " - " + datos.getValue("productonombre"));
        lblQr.setText((String) datos.getValue("qr"));
        lblPaginaWeb.setText((String) datos.getValue("paginaweb"));
        lblRegistro.setText((String) datos.getValue("usuarioregistro"));
        lblEdito.setText((String) datos.getValue("usuarioedito"));
        lblEstatus.setText((String) datos.getValue("estatusQR"));
        if ("Activo".equals(datos.getValue("estatusQR"))) {
            iconoEstatus.setForeground(General.bg_success);
            btnEstatus.setText("Inhabilitar");
            btnEstatus.setBackground(new Color(204, 0, 0));
        } else {
            iconoEstatus.setForeground(General.bg_danger);
            btnEstatus.setText("Habilitar");
            btnEstatus.setBackground(new Color(0, 153, 51));
            btnEstatus.setIcons(ValoresEnum.ICONS.CHECK);
        }
        try {
            // Margin of one module, as the product labels draw theirs.
            lblImagenQr.setIcon(new ImageIcon(MatrixToImageWriter.toBufferedImage(new QRCodeWriter().encode(
                    lblQr.getText(), BarcodeFormat.QR_CODE, 220, 220, Map.of(EncodeHintType.MARGIN, 1)))));
        } catch (WriterException | IllegalArgumentException ex) {
            Logger.getLogger(infoQr.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public RSObjectArray getDatos() {
        return datos;
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlForm = new javax.swing.JPanel();
        rSPanelBorder1 = new RSMaterialComponent.RSPanelBorder();
        rSPanelMaterialGradient1 = new RSMaterialComponent.RSPanelMaterialGradient();
        jLabel1 = new javax.swing.JLabel();
        btnCerrar = new RSMaterialComponent.RSButtonIconOne();
        lblImagenQr = new javax.swing.JLabel();
        lblProducto = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        lblQr = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        lblPaginaWeb = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        lblRegistro = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        lblEdito = new javax.swing.JLabel();
        iconoEstatus = new RSMaterialComponent.RSLabelIcon();
        lblEstatus = new javax.swing.JLabel();
        btnImprimir = new RSMaterialComponent.RSButtonMaterialIconOne();
        btnEstatus = new RSMaterialComponent.RSButtonMaterialIconOne();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        pnlForm.setBackground(new java.awt.Color(0, 0, 0));

        rSPanelBorder1.setBackground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.setBgBorder(new java.awt.Color(51, 51, 51));
        rSPanelBorder1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        rSPanelMaterialGradient1.setColorPrimario(new java.awt.Color(51, 51, 51));
        rSPanelMaterialGradient1.setColorSecundario(new java.awt.Color(0, 0, 0));
        rSPanelMaterialGradient1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Segoe UI", 1, 22)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Información del QR");
        rSPanelMaterialGradient1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 10, 380, 40));

        btnCerrar.setBackground(new java.awt.Color(255, 0, 0));
        btnCerrar.setForeground(new java.awt.Color(255, 255, 255));
        btnCerrar.setToolTipText("Cerrar");
        btnCerrar.setIcons(ValoresEnum.ICONS.CLOSE);
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });
        rSPanelMaterialGradient1.add(btnCerrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 10, 40, 40));

        rSPanelBorder1.add(rSPanelMaterialGradient1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 500, 60));

        lblImagenQr.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        rSPanelBorder1.add(lblImagenQr, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 70, 220, 220));

        lblProducto.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        lblProducto.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblProducto.setText("producto");
        rSPanelBorder1.add(lblProducto, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 295, 480, 30));

        jLabel2.setForeground(new java.awt.Color(102, 102, 102));
        jLabel2.setText("QR:");
        rSPanelBorder1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 335, 120, 25));

        lblQr.setText("qr");
        rSPanelBorder1.add(lblQr, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 335, 330, 25));

        jLabel3.setForeground(new java.awt.Color(102, 102, 102));
        jLabel3.setText("Página web:");
        rSPanelBorder1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 365, 120, 25));

        lblPaginaWeb.setText("pagina");
        rSPanelBorder1.add(lblPaginaWeb, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 365, 330, 25));

        jLabel4.setForeground(new java.awt.Color(102, 102, 102));
        jLabel4.setText("Registrado por:");
        rSPanelBorder1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 395, 120, 25));

        lblRegistro.setFont(new java.awt.Font("Segoe UI", 2, 14)); // NOI18N
        lblRegistro.setText("registro");
        rSPanelBorder1.add(lblRegistro, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 395, 330, 25));

        jLabel5.setForeground(new java.awt.Color(102, 102, 102));
        jLabel5.setText("Editado por:");
        rSPanelBorder1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 425, 120, 25));

        lblEdito.setFont(new java.awt.Font("Segoe UI", 2, 14)); // NOI18N
        lblEdito.setText("editado");
        rSPanelBorder1.add(lblEdito, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 425, 330, 25));

        iconoEstatus.setText("●");
        iconoEstatus.setIcons(ValoresEnum.ICONS.RADIO_BUTTON_CHECKED);
        rSPanelBorder1.add(iconoEstatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 465, 20, 35));

        lblEstatus.setText("Estatus");
        rSPanelBorder1.add(lblEstatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(55, 465, 100, 35));

        btnImprimir.setBackground(new java.awt.Color(51, 51, 51));
        btnImprimir.setForeground(new java.awt.Color(255, 255, 255));
        btnImprimir.setText("Imprimir");
        btnImprimir.setIcons(ValoresEnum.ICONS.PRINT);
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnImprimir, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 465, 130, 35));

        btnEstatus.setForeground(new java.awt.Color(255, 255, 255));
        btnEstatus.setText("Inhabilitar");
        btnEstatus.setIcons(ValoresEnum.ICONS.DELETE);
        btnEstatus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEstatusActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnEstatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 465, 130, 35));

        javax.swing.GroupLayout pnlFormLayout = new javax.swing.GroupLayout(pnlForm);
        pnlForm.setLayout(pnlFormLayout);
        pnlFormLayout.setHorizontalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
            .addGroup(pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 500, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlFormLayout.setVerticalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
            .addGroup(pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 520, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getContentPane().add(pnlForm, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
        qrCL.showImprimirInfo(this);
    }//GEN-LAST:event_btnImprimirActionPerformed

    private void btnEstatusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEstatusActionPerformed
        boolean resultado = qrCL.updateEstatusQr(datos.getValue("id"), datos.getValue("estatus"));
        dispose();
        QrController.principal.iniTabs();
        if (resultado) {
            General.showAlert(this, "Alerta", "1".equals(datos.getValue("estatus")) ? "QR Inhabilitado con Exito" : "QR Habilitado con Exito", "success");
        } else {
            General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
        }
    }//GEN-LAST:event_btnEstatusActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonIconOne btnCerrar;
    private RSMaterialComponent.RSButtonMaterialIconOne btnEstatus;
    private RSMaterialComponent.RSButtonMaterialIconOne btnImprimir;
    private RSMaterialComponent.RSLabelIcon iconoEstatus;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel lblEdito;
    private javax.swing.JLabel lblEstatus;
    private javax.swing.JLabel lblImagenQr;
    private javax.swing.JLabel lblPaginaWeb;
    private javax.swing.JLabel lblProducto;
    private javax.swing.JLabel lblQr;
    private javax.swing.JLabel lblRegistro;
    private javax.swing.JPanel pnlForm;
    private RSMaterialComponent.RSPanelBorder rSPanelBorder1;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient1;
    // End of variables declaration//GEN-END:variables
}
