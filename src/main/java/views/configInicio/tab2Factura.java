/*
 * Builds a Swing tab where the user enters the invoice heading texts (title, VAT regime, paragraph
 * and customer message), picks a 58 mm or 80 mm printer, and prints a preview of the invoice. Each
 * key release in an input copies that field's whole text into the matching static component of
 * both preview classes. Choosing a radio button shows one preview scroll pane, hides the other,
 * and records the choice in imprimir.tipoTicket. The print button gives the preview instance that
 * matches the selected button to a PrinterJob, after the system print dialog.
 */
package views.configInicio;

import RSMaterialComponent.RSButtonMaterialIconOne;
import RSMaterialComponent.RSRadioButtonMaterial;
import RSMaterialComponent.RSTextFieldOne;

import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;

import impresion.imprimir;

import java.awt.Dimension;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

import rojeru_san.efectos.ValoresEnum;

public class tab2Factura extends javax.swing.JPanel {
   /**
    * Scratch holder shared by all instances. Each key-release handler stores its field's text here
    * and copies it to both previews straight away, so it only holds the text of the last edited
    * field. Being private, nothing outside this class reads it.
    */
   private static String conenidoFactura = null;
    /**
     * Preferred height in pixels for the 80 mm preview. The preview is 800 pixels high and its
     * scroll pane is 400, twice the visible height, so it scrolls vertically. Its 230-pixel width
     * fits inside the 249-pixel pane.
     */
    private int dimensionY = 800;
    
    /**
     * Public static so other classes can read the printer choice through the class. initComponents
     * assigns new buttons on every construction, so these point to the buttons of the most
     * recently built panel.
     */
    public static RSRadioButtonMaterial impresora58;
    public static RSRadioButtonMaterial impresora80;
    
    public tab2Factura() {
        initComponents();   
        // Must run after initComponents, because the preview is created there. It sets a preferred
        // size so the scroll pane knows how tall its content is. The 58 mm preview is not resized
        // here.
        preViewFactura80mm1.setPreferredSize(new Dimension(230, this.dimensionY)); // setea el nuevo tamañ
        
    
    }

    /**
     * Shows the 80 mm preview and hides the 58 mm one. Both scroll panes sit at the same 560,60
     * origin, so hiding the other pane is what keeps them from overlapping. Each pane is toggled
     * together with its preview.
     */
    void execute80mm() {
        jScrollPane3.setVisible(true);//visibilidad del scroll panel -- true
        preViewFactura80mm1.setVisible(true);//visibilidad de la vista de 80mm
        preViewFactura58mm1.setVisible(false);//false
        jScrollPane5.setVisible(false);//false
    }

    /**
     * Mirror of execute80mm. It shows the 160-pixel-wide 58 mm pane in the same spot and hides the
     * 80 mm one.
     */
    void execute58mm() {
        jScrollPane3.setVisible(false);//false
        preViewFactura80mm1.setVisible(false);//false
        preViewFactura58mm1.setVisible(true);//visibilidad de la vista de 58mm true
        jScrollPane5.setVisible(true);//true
    }

    /**
     * Form layout: creates every component, wires the listeners to the handlers below, and places
     * everything on rSPanelBorder2 by absolute coordinates. The previews and the static fields can
     * only be used after this has run.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // buttonImpresora makes the two printer radio buttons mutually exclusive, so at most one
        // of them is selected at any time.
        buttonImpresora = new javax.swing.ButtonGroup();
        buttonImpuestos = new javax.swing.ButtonGroup();
        rSPanelBorder2 = new RSMaterialComponent.RSPanelBorder();
        rSPanelMaterialGradient2 = new RSMaterialComponent.RSPanelMaterialGradient();
        jLabel2 = new javax.swing.JLabel();
        impresora58 = new RSRadioButtonMaterial();
        impresora80 = new RSRadioButtonMaterial();
        jLabel4 = new javax.swing.JLabel();
        lblErrorTitulo = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        txtRegimenIva = new RSMaterialComponent.RSTextFieldOne();
        lblErrorIvaRegimen = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        txtMensaje = new RSMaterialComponent.RSTextFieldOne();
        lblErrorMensaje = new javax.swing.JLabel();
        lblErrorParrafo = new javax.swing.JLabel();
        btnImprimir = new RSMaterialComponent.RSButtonMaterialIconOne();
        jScrollPane1 = new javax.swing.JScrollPane();
        txaParrafo = new javax.swing.JTextArea();
        jScrollPane3 = new javax.swing.JScrollPane();
        preViewFactura80mm1 = new views.configInicio.preViewFactura80mm();
        jScrollPane4 = new javax.swing.JScrollPane();
        txtTitulo = new javax.swing.JTextArea();
        jScrollPane5 = new javax.swing.JScrollPane();
        preViewFactura58mm1 = new views.configInicio.preViewFactura58mm();
        lblErrorRadioBtn = new javax.swing.JLabel();

        setBackground(new java.awt.Color(255, 255, 255));

        rSPanelBorder2.setBackground(new java.awt.Color(255, 255, 255));
        rSPanelBorder2.setBgBorder(new java.awt.Color(0, 37, 64));
        // AbsoluteLayout places each child below by x, y, width and height constraints, where -1
        // means the component's preferred size.
        rSPanelBorder2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        rSPanelMaterialGradient2.setBackground(new java.awt.Color(0, 0, 204));
        rSPanelMaterialGradient2.setColorPrimario(new java.awt.Color(0, 0, 0));
        rSPanelMaterialGradient2.setGradiente(RSMaterialComponent.RSPanelMaterialGradient.Gradiente.CIRCULAR);
        rSPanelMaterialGradient2.setIntensity(10);
        rSPanelMaterialGradient2.setRound(5);

        jLabel2.setBackground(new java.awt.Color(255, 255, 255));
        jLabel2.setFont(new java.awt.Font("Segoe UI", 1, 24)); // NOI18N
        jLabel2.setForeground(new java.awt.Color(255, 255, 255));
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Datos de la Factura");

        javax.swing.GroupLayout rSPanelMaterialGradient2Layout = new javax.swing.GroupLayout(rSPanelMaterialGradient2);
        rSPanelMaterialGradient2.setLayout(rSPanelMaterialGradient2Layout);
        rSPanelMaterialGradient2Layout.setHorizontalGroup(
            rSPanelMaterialGradient2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelMaterialGradient2Layout.createSequentialGroup()
                .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 895, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 25, Short.MAX_VALUE))
        );
        rSPanelMaterialGradient2Layout.setVerticalGroup(
            rSPanelMaterialGradient2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelMaterialGradient2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addContainerGap(8, Short.MAX_VALUE))
        );

        // The gradient header spans the full 920-pixel width at the top; its height comes from the
        // label plus the container gaps.
        rSPanelBorder2.add(rSPanelMaterialGradient2, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 920, -1));

        buttonImpresora.add(impresora58);
        impresora58.setForeground(new java.awt.Color(0, 0, 0));
        impresora58.setText("58mm");
        impresora58.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        // The preview switch follows the selection, however it is made (a click, the keyboard or
        // setSelected), so the shown preview is always the one that is printed.
        impresora58.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                impresora58ItemStateChanged(evt);
            }
        });
        rSPanelBorder2.add(impresora58, new org.netbeans.lib.awtextra.AbsoluteConstraints(177, 52, 80, 22));

        buttonImpresora.add(impresora80);
        impresora80.setForeground(new java.awt.Color(0, 0, 0));
        impresora80.setText("80mm");
        impresora80.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        // Like the 58mm listener, this one fires on every selection change. The handler ignores
        // the DESELECTED event that a button gets when it loses the selection.
        impresora80.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                impresora80ItemStateChanged(evt);
            }
        });
        rSPanelBorder2.add(impresora80, new org.netbeans.lib.awtextra.AbsoluteConstraints(89, 53, 82, 21));

        jLabel4.setBackground(new java.awt.Color(0, 0, 0));
        jLabel4.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel4.setForeground(new java.awt.Color(0, 0, 0));
        jLabel4.setText("Titulo ");
        rSPanelBorder2.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(64, 86, -1, -1));

        lblErrorTitulo.setText("etiqueta de error");
        rSPanelBorder2.add(lblErrorTitulo, new org.netbeans.lib.awtextra.AbsoluteConstraints(64, 165, 250, 16));

        jLabel8.setBackground(new java.awt.Color(0, 0, 0));
        jLabel8.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel8.setForeground(new java.awt.Color(0, 0, 0));
        jLabel8.setText("IVA");
        rSPanelBorder2.add(jLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(64, 186, 29, -1));

        txtRegimenIva.setForeground(new java.awt.Color(0, 0, 0));
        txtRegimenIva.setBorderColor(new java.awt.Color(204, 204, 204));
        txtRegimenIva.setPhColor(new java.awt.Color(153, 153, 255));
        txtRegimenIva.setPlaceholder("IVA regimen comun,No responsable I.,etc");
        // keyTyped runs before the character enters the field, so a length check can still stop it
        // there. keyReleased runs after the text has changed, so that is where the new text is
        // read and mirrored.
        txtRegimenIva.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtRegimenIvaKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtRegimenIvaKeyTyped(evt);
            }
        });
        rSPanelBorder2.add(txtRegimenIva, new org.netbeans.lib.awtextra.AbsoluteConstraints(64, 212, -1, -1));

        lblErrorIvaRegimen.setText("etiqueta de error");
        rSPanelBorder2.add(lblErrorIvaRegimen, new org.netbeans.lib.awtextra.AbsoluteConstraints(64, 260, 250, 16));

        jLabel10.setBackground(new java.awt.Color(0, 0, 0));
        jLabel10.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel10.setForeground(new java.awt.Color(0, 0, 0));
        jLabel10.setText(" Impresora:");
        rSPanelBorder2.add(jLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 52, -1, -1));

        jLabel11.setBackground(new java.awt.Color(0, 0, 0));
        jLabel11.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel11.setForeground(new java.awt.Color(0, 0, 0));
        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("Parrafo ");
        rSPanelBorder2.add(jLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(64, 282, -1, -1));

        jLabel12.setBackground(new java.awt.Color(0, 0, 0));
        jLabel12.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel12.setForeground(new java.awt.Color(0, 0, 0));
        jLabel12.setText("Mensaje");
        rSPanelBorder2.add(jLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(64, 381, -1, -1));

        txtMensaje.setForeground(new java.awt.Color(0, 0, 0));
        txtMensaje.setBorderColor(new java.awt.Color(204, 204, 204));
        txtMensaje.setPhColor(new java.awt.Color(153, 153, 255));
        txtMensaje.setPlaceholder("Mensje para el cliente");
        // Same keyTyped and keyReleased pairing as the IVA field.
        txtMensaje.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtMensajeKeyReleased(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtMensajeKeyTyped(evt);
            }
        });
        rSPanelBorder2.add(txtMensaje, new org.netbeans.lib.awtextra.AbsoluteConstraints(64, 407, -1, -1));

        lblErrorMensaje.setText("etiqueta de error");
        rSPanelBorder2.add(lblErrorMensaje, new org.netbeans.lib.awtextra.AbsoluteConstraints(64, 455, 250, 20));

        lblErrorParrafo.setText("etiqueta de error");
        rSPanelBorder2.add(lblErrorParrafo, new org.netbeans.lib.awtextra.AbsoluteConstraints(64, 356, 191, 19));

        btnImprimir.setBackground(new java.awt.Color(102, 102, 102));
        btnImprimir.setText("Imprimir");
        btnImprimir.setBackgroundHover(new java.awt.Color(51, 51, 51));
        btnImprimir.setIcons(ValoresEnum.ICONS.PRINT);
        btnImprimir.setRound(5);
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        rSPanelBorder2.add(btnImprimir, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 80, 108, -1));

        txaParrafo.setColumns(20);
        txaParrafo.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        // Line wrap breaks long paragraphs at the width of jScrollPane1, which is 221 pixels,
        // instead of scrolling sideways.
        txaParrafo.setLineWrap(true);
        txaParrafo.setRows(10);
        txaParrafo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txaParrafoKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(txaParrafo);

        rSPanelBorder2.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(64, 308, 221, 42));

        // With horizontal scrolling off, only a vertical bar can appear, and only when the preview
        // is taller than the pane.
        jScrollPane3.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        preViewFactura80mm1.setEnabled(false);
        jScrollPane3.setViewportView(preViewFactura80mm1);

        // Placed at the same origin as jScrollPane5, so execute80mm and execute58mm must keep
        // exactly one of the two visible.
        rSPanelBorder2.add(jScrollPane3, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 60, 249, 400));

        txtTitulo.setColumns(20);
        txtTitulo.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        txtTitulo.setLineWrap(true);
        txtTitulo.setRows(10);
        txtTitulo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtTituloKeyReleased(evt);
            }
        });
        jScrollPane4.setViewportView(txtTitulo);

        rSPanelBorder2.add(jScrollPane4, new org.netbeans.lib.awtextra.AbsoluteConstraints(64, 112, 222, 42));

        jScrollPane5.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane5.setViewportView(preViewFactura58mm1);

        rSPanelBorder2.add(jScrollPane5, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 60, 160, 400));

        lblErrorRadioBtn.setText("etiqueta de error");
        rSPanelBorder2.add(lblErrorRadioBtn, new org.netbeans.lib.awtextra.AbsoluteConstraints(263, 52, 250, 20));

        // The outer GroupLayout lets rSPanelBorder2 stretch to fill this panel in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(rSPanelBorder2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(rSPanelBorder2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    private void txtRegimenIvaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtRegimenIvaKeyReleased
        // The text is read on key release, so it already includes the key just pressed. It goes to
        // both previews through their class-level txaRegimen, not through the instances
        // preViewFactura80mm1 and preViewFactura58mm1.
        conenidoFactura = txtRegimenIva.getText();
        preViewFactura80mm.txaRegimen.setText(conenidoFactura);
        preViewFactura58mm.txaRegimen.setText(conenidoFactura);
    }//GEN-LAST:event_txtRegimenIvaKeyReleased

    private void txtRegimenIvaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtRegimenIvaKeyTyped
        // 100 is the limit handed to FormValidate.limiteField for the VAT regime text, together
        // with the field and the typed event.
        FormValidate.limiteField(txtRegimenIva, 100, evt);
    }//GEN-LAST:event_txtRegimenIvaKeyTyped

    private void txtMensajeKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtMensajeKeyReleased
        // Mirrors the customer message into txaMensaje of both previews, in the same way the VAT
        // handler fills txaRegimen.
        conenidoFactura = txtMensaje.getText();
        preViewFactura80mm.txaMensaje.setText(conenidoFactura);
        preViewFactura58mm.txaMensaje.setText(conenidoFactura);
    }//GEN-LAST:event_txtMensajeKeyReleased

    /**
     * Both buttons share buttonImpresora, so at most one of the two if blocks runs. With no button
     * selected, nothing is printed and no alert is shown.
     */
    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
        //imprime la vista previa de 80mm o de 58mm segun la impresora elegida
        if (impresora80.isSelected()) {
            // The preview instance is itself the Printable given to the job, so the component
            // being printed is the one in the 80 mm pane.
            PrinterJob job = PrinterJob.getPrinterJob();
            job.setPrintable(preViewFactura80mm1);

            // printDialog returns false when the user dismisses the dialog, which leads to the
            // cancel alert instead of printing.
            boolean ok = job.printDialog();
            if (ok) {
                // The attributes ask for portrait orientation and the INVOICE media size; they are
                // passed to print, not to the dialog.
                PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
                aset.add(OrientationRequested.PORTRAIT); // orientacion vertical
                aset.add(MediaSizeName.INVOICE);

                // A PrinterException after the dialog is logged and shown to the user.
                try {
                    job.print(aset);
                } catch (PrinterException ex) {
                    Logger.getLogger(tab2Factura.class.getName()).log(Level.SEVERE, null, ex);
                    General.showAlert(null, "Ops", "No se pudo imprimir", "error");
                }
            } else {
               General.showAlert(null, "Ops", "La impresion se cancelo", "error");
            }
        }
        // Same steps as the 80 mm block, with preViewFactura58mm1 as the Printable and the same
        // orientation and media size.
        if (impresora58.isSelected()) {
            PrinterJob job = PrinterJob.getPrinterJob();
            job.setPrintable(preViewFactura58mm1);

            boolean ok = job.printDialog();
            if (ok) {
                PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
                aset.add(OrientationRequested.PORTRAIT); // orientacion vertical
                aset.add(MediaSizeName.INVOICE);

                try {
                    job.print(aset);
                } catch (PrinterException ex) {
                    Logger.getLogger(tab2Factura.class.getName()).log(Level.SEVERE, null, ex);
                    General.showAlert(null, "Ops", "No se pudo imprimir", "error");
                }
            } else {
                General.showAlert(null, "Ops", "La impresion se cancelo", "error");
            }
        }

    }//GEN-LAST:event_btnImprimirActionPerformed

    private void txaParrafoKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txaParrafoKeyReleased
        // Mirrors the paragraph into txaParrafo of both previews, including any newlines typed
        // into the text area.
        conenidoFactura = txaParrafo.getText();
        preViewFactura80mm.txaParrafo.setText(conenidoFactura);
        preViewFactura58mm.txaParrafo.setText(conenidoFactura);
    }//GEN-LAST:event_txaParrafoKeyReleased

    private void txtMensajeKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtMensajeKeyTyped

    }//GEN-LAST:event_txtMensajeKeyTyped

    /**
     * The title is pushed to the lblTitulo of both preview classes, a text area that wraps long
     * lines and keeps newlines, so it takes the text as typed.
     */
    private void txtTituloKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtTituloKeyReleased
        // Each key release replaces the whole title in both previews, not just the changed
        // character.
        conenidoFactura = txtTitulo.getText();
        preViewFactura80mm.lblTitulo.setText(conenidoFactura);
        preViewFactura58mm.lblTitulo.setText(conenidoFactura);

    }//GEN-LAST:event_txtTituloKeyReleased

    /**
     * Switches which preview is visible and the width imprimir.tipoTicket gives tickets and
     * labels. The field contents are already mirrored into both previews, so nothing has to be
     * copied when switching.
     */
    private void impresora80ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_impresora80ItemStateChanged
        // Ignores DESELECTED events. When the user picks 58 mm, this listener also fires for
        // impresora80 losing its selection. Without the check it would show the 80 mm preview
        // again and set tipoTicket back to impresora80.
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            execute80mm();
            imprimir.tipoTicket = "impresora80"; // ancho de los tickets y etiquetas que se impriman
        }
    }//GEN-LAST:event_impresora80ItemStateChanged

    private void impresora58ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_impresora58ItemStateChanged
        // Stores impresora58 in the static imprimir.tipoTicket, so imprimir sees the choice
        // without holding a reference to this panel.
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            execute58mm();
            imprimir.tipoTicket = "impresora58";
        }
    }//GEN-LAST:event_impresora58ItemStateChanged
    /**
     * Wraps the text in html and p elements; for example, toHTML("Hola") gives
     * <html><p>Hola</p></html>. Swing labels render text that starts with <html> as HTML.
     */
    public String toHTML(String tex){
    return "<html><p>" +tex+ "</p></html>";
}
    
    
    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonImpresora;
    private javax.swing.ButtonGroup buttonImpuestos;
    private RSButtonMaterialIconOne btnImprimir;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    /**
     * The error labels start with the text "etiqueta de error", which this class never changes.
     * Being public static, other classes can set them through the class.
     */
    public static javax.swing.JLabel lblErrorIvaRegimen;
    public static javax.swing.JLabel lblErrorMensaje;
    public static javax.swing.JLabel lblErrorParrafo;
    public static javax.swing.JLabel lblErrorRadioBtn;
    public static javax.swing.JLabel lblErrorTitulo;
    /**
     * The two preview instances that get printed. Their text arrives through static members of
     * their classes, not through these references.
     */
    private views.configInicio.preViewFactura58mm preViewFactura58mm1;
    private views.configInicio.preViewFactura80mm preViewFactura80mm1;
    private RSMaterialComponent.RSPanelBorder rSPanelBorder2;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient2;
    /**
     * Public static input components, so other classes can read the entered texts through the
     * class. Each new panel replaces them.
     */
    public static javax.swing.JTextArea txaParrafo;
    public static RSTextFieldOne txtMensaje;
    public static RSTextFieldOne txtRegimenIva;
    public static javax.swing.JTextArea txtTitulo;
    // End of variables declaration//GEN-END:variables
}
