/*
 * Builds a detail card for one QR record from a row map given by the caller, draws the QR image
 * from its text, and lets the user toggle the record's status or print it. The row is held in
 * datos and only read: the constructor fills the labels from it, accion reads its id and estatus
 * to request the toggle, and the print window reads it back through getDatos. After a status
 * change the QR list window is refreshed through QrController.principal.
 */
package views.QR;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import controllers.QrController;

import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;
import helpers.reutilizacion.VentanaTarjeta;

import java.awt.Color;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import rojeru_san.efectos.ValoresEnum;

/**
 * Shows a QR record (keys id, qr, paginaweb, codigoproducto, productonombre, estatus,
 * usuarioregistro, usuarioedito, estatusQR) with its QR, enables or disables it and prints it.
 */
public class infoQr extends VentanaTarjeta {

    /**
     * Each window holds its own controller; the status change and printing both go through it.
     */
    private final QrController qrCL = new QrController();
    /**
     * The record as received; nothing here modifies it, so accion sends the status the window was
     * opened with.
     */
    private final RSObjectArray datos;

    /**
     * initComponents must run first, since every label filled below is created there.
     */
    public infoQr(RSObjectArray datos) {
        super("Información del QR");
        this.datos = datos;
        initComponents();
        fotoPerfil.setVisible(false);
        colores(new Color(51, 51, 51), new Color(0, 0, 0));
        lblProducto.setText(datos.getValue("codigoproducto") + " - " + datos.getValue("productonombre"));
        lblQr.setText((String) datos.getValue("qr"));
        lblPaginaWeb.setText((String) datos.getValue("paginaweb"));
        lblRegistro.setText((String) datos.getValue("usuarioregistro"));
        lblEdito.setText((String) datos.getValue("usuarioedito"));
        lblEstatus.setText((String) datos.getValue("estatusQR"));
        // Colour and action button follow the display text estatusQR, while accion decides by the
        // raw estatus value instead.
        boolean activo = "Activo".equals(datos.getValue("estatusQR"));
        iconoEstatus.setForeground(activo ? General.bg_success : General.bg_danger);
        botonEstatus(activo);
        // The QR is encoded from the label text, which is the qr value just set, at 220 by 220
        // pixels so it fills lblImagenQr exactly.
        try {
            // Margin of one module, as the product labels draw theirs.
            lblImagenQr.setIcon(new ImageIcon(MatrixToImageWriter.toBufferedImage(new QRCodeWriter().encode(
                    lblQr.getText(), BarcodeFormat.QR_CODE, 220, 220, Map.of(EncodeHintType.MARGIN, 1)))));
        } catch (WriterException | IllegalArgumentException ex) {
            // QRCodeWriter throws IllegalArgumentException for empty text; either exception is
            // logged and the label stays without an image, so the window still opens.
            Logger.getLogger(infoQr.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Read by the print window, which takes productonombre, qr and paginaweb from it.
     */
    public RSObjectArray getDatos() {
        return datos;
    }

    /**
     * Example: estatus "1" gives the message QR Inhabilitado, any other value QR Habilitado. The
     * current estatus is passed unchanged, so the controller works out the new one. The callback
     * reloads the list tabs of the QR main window.
     */
    @Override
    protected void accion() {
        terminar(qrCL.updateEstatusQr(datos.getValue("id"), datos.getValue("estatus")),
                "1".equals(datos.getValue("estatus")) ? "QR Inhabilitado con Exito" : "QR Habilitado con Exito",
                () -> QrController.principal.iniTabs());
    }

    /**
     * Absolute layout on the inherited tarjeta panel: the image on top, the product name centered
     * beneath it, then caption and value rows 30 pixels apart, with status and the print button at
     * the bottom.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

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

        tarjeta.setPreferredSize(new java.awt.Dimension(520, 445));

        lblImagenQr.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        tarjeta.add(lblImagenQr, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 10, 220, 220));

        lblProducto.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        lblProducto.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblProducto.setText("producto");
        tarjeta.add(lblProducto, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 235, 480, 30));

        jLabel2.setForeground(new java.awt.Color(102, 102, 102));
        jLabel2.setText("QR:");
        tarjeta.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 275, 120, 25));

        lblQr.setText("qr");
        tarjeta.add(lblQr, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 275, 350, 25));

        jLabel3.setForeground(new java.awt.Color(102, 102, 102));
        jLabel3.setText("Página web:");
        tarjeta.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 305, 120, 25));

        lblPaginaWeb.setText("pagina");
        tarjeta.add(lblPaginaWeb, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 305, 350, 25));

        jLabel4.setForeground(new java.awt.Color(102, 102, 102));
        jLabel4.setText("Registrado por:");
        tarjeta.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 335, 120, 25));

        lblRegistro.setFont(new java.awt.Font("Segoe UI", 2, 14)); // NOI18N
        lblRegistro.setText("registro");
        tarjeta.add(lblRegistro, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 335, 350, 25));

        jLabel5.setForeground(new java.awt.Color(102, 102, 102));
        jLabel5.setText("Editado por:");
        tarjeta.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 365, 120, 25));

        lblEdito.setFont(new java.awt.Font("Segoe UI", 2, 14)); // NOI18N
        lblEdito.setText("editado");
        tarjeta.add(lblEdito, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 365, 350, 25));

        // The dot's colour, not its icon, shows the status; the constructor sets that colour.
        iconoEstatus.setText("●");
        iconoEstatus.setIcons(ValoresEnum.ICONS.RADIO_BUTTON_CHECKED);
        tarjeta.add(iconoEstatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 400, 20, 35));

        lblEstatus.setText("Estatus");
        tarjeta.add(lblEstatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(55, 400, 100, 35));

        btnImprimir.setBackground(new java.awt.Color(51, 51, 51));
        btnImprimir.setForeground(new java.awt.Color(255, 255, 255));
        btnImprimir.setText("Imprimir");
        btnImprimir.setIcons(ValoresEnum.ICONS.PRINT);
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        tarjeta.add(btnImprimir, new org.netbeans.lib.awtextra.AbsoluteConstraints(370, 400, 130, 35));

        // pack sizes the dialog to tarjeta's preferred 520 by 445.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Printing goes through the controller with this window, whose getDatos supplies the label
     * data.
     */
    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
        qrCL.showImprimirInfo(this);
    }//GEN-LAST:event_btnImprimirActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonMaterialIconOne btnImprimir;
    private RSMaterialComponent.RSLabelIcon iconoEstatus;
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
    // End of variables declaration//GEN-END:variables
}
