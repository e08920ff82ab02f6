/*
 * Edits an existing purchase record. The dialog opens with the invoice number and file name from
 * the given parameters and a supplier combo preselected by proveedorid. When the card's action
 * runs, accion validates the three required fields and takes the PDF bytes either from the newly
 * chosen file or from PdfController.getArchivoPdf for the record's id. It then sends those bytes
 * with the edited fields to updateInfoPdf. The file button only records a path in rutaArchivo, and
 * nothing is read from disk until accion. The update result goes to terminar together with a
 * callback that calls iniTabs on PdfController.principal.
 */
package views.kardex;

import controllers.PdfController;
import controllers.ProveedoresController;

import helpers.reutilizacion.APCombo;
import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;
import helpers.reutilizacion.VentanaTarjeta;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import rojeru_san.efectos.ValoresEnum;

/**
 * Edita una compra: proveedor, número de factura, nombre y, si se elige, un PDF nuevo.
 */
public class formUpdateInventario extends VentanaTarjeta {

    private PdfController pdfCL = new PdfController();
    private ProveedoresController proveeCL = new ProveedoresController();
    /**
     * Replaced by the constructor's parameters before any other use. Its id and proveedorid are
     * read again in iniCombobox and accion.
     */
    private RSObjectArray datos = new RSObjectArray();
    // Ruta del PDF nuevo; null mientras no se elija, y entonces se guarda el PDF que ya tenía
    private String rutaArchivo = null;

    /**
     * Keys from PdfController.showEditinfo: id, proveedorid, seriepdf and nombrepdf.
     */
    public formUpdateInventario(RSObjectArray parametros) {
        super("Editar Compra");
        // Assigned before initComponents and iniCombobox, because iniCombobox compares each
        // supplier against datos.
        datos = parametros;
        initComponents();
        fotoPerfil.setVisible(false);
        colores(new java.awt.Color(0, 204, 0), new java.awt.Color(7, 109, 7));
        // The three error labels start in General.bg_white. The FormValidate calls in accion
        // receive them and report errors through them.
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
            // Every item added is an APCombo, which is what lets accion cast the selected item.
            // The placeholder comes first, ahead of the query rows.
            cbxProveedor.addItem(new APCombo("Seleccionar...", "Seleccionar..."));
            ResultSet proveedor = proveeCL.getProveedor();
            while (proveedor.next()) {
                // The visible text joins empresa and ruc with a space, while the value is the id
                // read with getString. A match below therefore needs proveedorid to be an equal
                // String.
                APCombo item = new APCombo(proveedor.getString("empresa") + " " + proveedor.getString("ruc"), proveedor.getString("id"));
                cbxProveedor.addItem(item);
                if (item.getValue().equals(datos.getValue("proveedorid"))) {
                    cbxProveedor.setSelectedItem(item);
                }
            }
        } catch (SQLException ex) {
            // A failure is only logged; items added before it stay in the combo and the dialog
            // still opens.
            Logger.getLogger(formUpdateInventario.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * updateInfoPdf reescribe siempre el archivo: sin archivo nuevo va el guardado.
     */
    @Override
    protected void accion() {
        // All three validators are evaluated as arguments before valido runs, so every invalid
        // field gets its error label in one pass instead of stopping at the first.
        if (valido(FormValidate.validarComboBox(cbxProveedor, lblErrorProveedor, "requerid"),
                FormValidate.validarCampos(serie, lblErrorSerie, "requerid", 0, 0),
                FormValidate.validarCampos(nombrePdf, lblErrorNombre, "requerid", 0, 0))) {
            byte[] pdf;
            try {
                // Without a new file the stored bytes are fetched by id, so updateInfoPdf always
                // receives content. A chosen file is read in full only now, at save time.
                pdf = rutaArchivo == null ? pdfCL.getArchivoPdf(datos.getValue("id")) : Files.readAllBytes(Paths.get(rutaArchivo));
            } catch (IOException ex) {
                // A read failure stops here with an alert, so nothing is sent to updateInfoPdf.
                General.showAlert(this, "Ops, algo salio mal", "No se pudo leer el archivo pdf", "error");
                return;
            }
            RSObjectArray parametros = new RSObjectArray();
            parametros.add("proveedorid", ((APCombo) cbxProveedor.getSelectedItem()).getValue());
            // The warehouse id is fixed at 1 for every edit made from this form.
            parametros.add("almacenid", 1);
            parametros.add("seriepdf", serie.getText());
            parametros.add("nombrepdf", nombrePdf.getText());
            // The editing user and timestamp are taken at save time, not when the dialog opened.
            parametros.add("usuarioeditoid", General.getUsuario());
            parametros.add("fechaedito", General.getNow());
            terminar(pdfCL.updateInfoPdf(datos.getValue("id"), parametros, pdf), "Registro Actualizado con éxito",
                    () -> PdfController.principal.iniTabs());
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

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

        // The 520 by 325 card fits the fields: each starts at x = 30 and is 460 wide, leaving 30
        // on the right, and the button ends at 290 + 35 = 325.
        tarjeta.setPreferredSize(new java.awt.Dimension(520, 325));

        jLabel2.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel2.setText("Proveedor*");
        // A width or height of -1 in these constraints means the component's preferred size.
        tarjeta.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 20, 200, -1));
        tarjeta.add(cbxProveedor, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 45, 460, 38));

        lblErrorProveedor.setText("etiqueta de error");
        tarjeta.add(lblErrorProveedor, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 85, 460, -1));

        jLabel3.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel3.setText("Nº Factura*");
        tarjeta.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 110, 200, -1));

        serie.setForeground(new java.awt.Color(0, 0, 0));
        serie.setBorderColor(new java.awt.Color(204, 204, 204));
        serie.setPlaceholder("Serie");
        tarjeta.add(serie, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 135, 460, 38));

        lblErrorSerie.setText("etiqueta de error");
        tarjeta.add(lblErrorSerie, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 175, 460, -1));

        jLabel4.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel4.setText("Nombre del Archivo*");
        tarjeta.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 200, 200, -1));

        nombrePdf.setForeground(new java.awt.Color(0, 0, 0));
        nombrePdf.setBorderColor(new java.awt.Color(204, 204, 204));
        nombrePdf.setPlaceholder("Factura .PDF");
        tarjeta.add(nombrePdf, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 225, 460, 38));

        lblErrorNombre.setText("etiqueta de error");
        tarjeta.add(lblErrorNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 265, 460, -1));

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
        tarjeta.add(btnPdf, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 290, 250, 35));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnPdfActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPdfActionPerformed
        // Cancelar el selector deja la elección anterior
        String elegido = General.getPdf(btnPdf);
        if (elegido != null) {
            rutaArchivo = elegido;
        }
    }//GEN-LAST:event_btnPdfActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonMaterialIconOne btnPdf;
    private RSMaterialComponent.RSComboBox cbxProveedor;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel lblErrorNombre;
    private javax.swing.JLabel lblErrorProveedor;
    private javax.swing.JLabel lblErrorSerie;
    private RSMaterialComponent.RSTextFieldOne nombrePdf;
    private RSMaterialComponent.RSTextFieldOne serie;
    // End of variables declaration//GEN-END:variables
}
