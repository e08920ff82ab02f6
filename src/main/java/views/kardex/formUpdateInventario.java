package views.kardex;

import controllers.PdfController;
import controllers.ProveedoresController;

import helpers.reutilizacion.APCombo;
import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

/**
 * Edita una compra: proveedor, número de factura, nombre y, si se elige, un PDF nuevo.
 */
public class formUpdateInventario extends javax.swing.JFrame {

    private PdfController pdfCL = new PdfController();
    private ProveedoresController proveeCL = new ProveedoresController();
    private RSObjectArray datos = new RSObjectArray();
    // Ruta del PDF nuevo; null mientras no se elija, y entonces se guarda el PDF que ya tenía
    private String rutaArchivo = null;

    /**
     * Keys from PdfController.showEditinfo: id, proveedorid, seriepdf and nombrepdf.
     */
    public formUpdateInventario(RSObjectArray parametros) {
        datos = parametros;
        RSUtilities.setFullScreenJFrame(this);//Tamaño completo del Escritorio
        initComponents();
        //Animacion al abrir la ventana
        RSEffectFade.setFadeWindowIn(this, 30, .3f);
        RSUtilities.setCenterWindow(this);
        RSUtilities.setOpaqueWindow(this, false);//Comprobar la transparencia soporte
        RSUtilities.setOpacityComponent(pnlForm, 150);//150 de opacidad
        lblErrorProveedor.setForeground(General.bg_white);
        lblErrorSerie.setForeground(General.bg_white);
        lblErrorNombre.setForeground(General.bg_white);
        serie.setText((String) parametros.getValue("seriepdf"));
        nombrePdf.setText((String) parametros.getValue("nombrepdf"));
        iniCombobox();
    }

    // Proveedores activos; queda elegido el de la compra
    private void iniCombobox() {
        try {
            cbxProveedor.addItem(new APCombo("Seleccionar...", "Seleccionar..."));
            ResultSet proveedor = proveeCL.getProveedor();
            while (proveedor.next()) {
                APCombo item = new APCombo(proveedor.getString("empresa") + " " + proveedor.getString("ruc"), proveedor.getString("id"));
                cbxProveedor.addItem(item);
                if (item.getValue().equals(datos.getValue("proveedorid"))) {
                    cbxProveedor.setSelectedItem(item);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(formUpdateInventario.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlForm = new javax.swing.JPanel();
        rSPanelBorder1 = new RSMaterialComponent.RSPanelBorder();
        rSPanelMaterialGradient1 = new RSMaterialComponent.RSPanelMaterialGradient();
        jLabel1 = new javax.swing.JLabel();
        btnCerrar = new RSMaterialComponent.RSButtonIconOne();
        jLabel2 = new javax.swing.JLabel();
        cbxProveedor = new RSMaterialComponent.RSComboBox();
        lblErrorProveedor = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        serie = new RSMaterialComponent.RSTextFieldOne();
        lblErrorSerie = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        nombrePdf = new RSMaterialComponent.RSTextFieldOne();
        lblErrorNombre = new javax.swing.JLabel();
        btnPdf = new RSMaterialComponent.RSButtonMaterialIconOne();
        btnGuardar = new newscomponents.RSButtonIcon_new();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        pnlForm.setBackground(new java.awt.Color(0, 0, 0));

        rSPanelBorder1.setBackground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.setBgBorder(new java.awt.Color(0, 64, 0));
        rSPanelBorder1.setRound(5);
        rSPanelBorder1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        rSPanelMaterialGradient1.setBackground(new java.awt.Color(0, 255, 0));
        rSPanelMaterialGradient1.setColorPrimario(new java.awt.Color(0, 204, 0));
        rSPanelMaterialGradient1.setColorSecundario(new java.awt.Color(7, 109, 7));
        rSPanelMaterialGradient1.setGradiente(RSMaterialComponent.RSPanelMaterialGradient.Gradiente.CIRCULAR);
        rSPanelMaterialGradient1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Segoe UI", 1, 24)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setText("Editar Compra");
        rSPanelMaterialGradient1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 15, 380, -1));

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
        rSPanelMaterialGradient1.add(btnCerrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 15, 40, 40));

        rSPanelBorder1.add(rSPanelMaterialGradient1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 500, 70));

        jLabel2.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel2.setText("Proveedor*");
        rSPanelBorder1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 90, 200, -1));
        rSPanelBorder1.add(cbxProveedor, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 115, 440, 38));

        lblErrorProveedor.setText("etiqueta de error");
        rSPanelBorder1.add(lblErrorProveedor, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 155, 440, -1));

        jLabel3.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel3.setText("Nº Factura*");
        rSPanelBorder1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 180, 200, -1));

        serie.setForeground(new java.awt.Color(0, 0, 0));
        serie.setBorderColor(new java.awt.Color(204, 204, 204));
        serie.setPlaceholder("Serie");
        rSPanelBorder1.add(serie, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 205, 440, 38));

        lblErrorSerie.setText("etiqueta de error");
        rSPanelBorder1.add(lblErrorSerie, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 245, 440, -1));

        jLabel4.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel4.setText("Nombre del Archivo*");
        rSPanelBorder1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 270, 200, -1));

        nombrePdf.setForeground(new java.awt.Color(0, 0, 0));
        nombrePdf.setBorderColor(new java.awt.Color(204, 204, 204));
        nombrePdf.setPlaceholder("Factura .PDF");
        rSPanelBorder1.add(nombrePdf, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 295, 440, 38));

        lblErrorNombre.setText("etiqueta de error");
        rSPanelBorder1.add(lblErrorNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 335, 440, -1));

        btnPdf.setBackground(new java.awt.Color(0, 255, 0));
        btnPdf.setText("Cambiar Archivo");
        btnPdf.setBackgroundHover(new java.awt.Color(0, 204, 0));
        btnPdf.setIcons(ValoresEnum.ICONS.ARCHIVE);
        btnPdf.setRound(5);
        btnPdf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPdfActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnPdf, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 365, 250, 40));

        btnGuardar.setBackground(new java.awt.Color(0, 204, 0));
        btnGuardar.setText("Guardar");
        btnGuardar.setBackgroundHover(new java.awt.Color(0, 114, 0));
        btnGuardar.setIcons(ValoresEnum.ICONS.SAVE);
        btnGuardar.setRound(8);
        btnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 365, 140, 40));

        javax.swing.GroupLayout pnlFormLayout = new javax.swing.GroupLayout(pnlForm);
        pnlForm.setLayout(pnlFormLayout);
        pnlFormLayout.setHorizontalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 500, javax.swing.GroupLayout.PREFERRED_SIZE)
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

    private void btnPdfActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPdfActionPerformed
        // Cancelar el selector deja la elección anterior
        String elegido = General.getPdf(btnPdf);
        if (elegido != null) {
            rutaArchivo = elegido;
        }
    }//GEN-LAST:event_btnPdfActionPerformed

    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGuardarActionPerformed
        String proveedorC = FormValidate.validarComboBox(cbxProveedor, lblErrorProveedor, "requerid");
        String serieC = FormValidate.validarCampos(serie, lblErrorSerie, "requerid", 0, 0);
        String nombreC = FormValidate.validarCampos(nombrePdf, lblErrorNombre, "requerid", 0, 0);
        if (proveedorC.equals("success") && serieC.equals("success") && nombreC.equals("success")) {
            byte[] pdf;
            try {
                // updateInfoPdf reescribe siempre el archivo: sin archivo nuevo va el guardado
                pdf = rutaArchivo == null ? pdfCL.getArchivoPdf(datos.getValue("id")) : Files.readAllBytes(Paths.get(rutaArchivo));
            } catch (IOException ex) {
                General.showAlert(this, "Ops, algo salio mal", "No se pudo leer el archivo pdf", "error");
                return;
            }
            RSObjectArray parametros = new RSObjectArray();
            parametros.add("proveedorid", ((APCombo) cbxProveedor.getSelectedItem()).getValue());
            parametros.add("almacenid", 1);
            parametros.add("seriepdf", serie.getText());
            parametros.add("nombrepdf", nombrePdf.getText());
            parametros.add("usuarioeditoid", General.getUsuario());
            parametros.add("fechaedito", General.getNow());
            boolean resultado = pdfCL.updateInfoPdf(datos.getValue("id"), parametros, pdf);
            dispose();
            PdfController.principal.iniTabs();
            if (resultado) {
                General.showAlert(this, "¡Muy Bien Hecho!", "Registro Actualizado con éxito", "success");
            } else {
                General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
            }
        }
    }//GEN-LAST:event_btnGuardarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonIconOne btnCerrar;
    private newscomponents.RSButtonIcon_new btnGuardar;
    private RSMaterialComponent.RSButtonMaterialIconOne btnPdf;
    private RSMaterialComponent.RSComboBox cbxProveedor;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel lblErrorNombre;
    private javax.swing.JLabel lblErrorProveedor;
    private javax.swing.JLabel lblErrorSerie;
    private RSMaterialComponent.RSTextFieldOne nombrePdf;
    private javax.swing.JPanel pnlForm;
    private RSMaterialComponent.RSPanelBorder rSPanelBorder1;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient1;
    private RSMaterialComponent.RSTextFieldOne serie;
    // End of variables declaration//GEN-END:variables
}
