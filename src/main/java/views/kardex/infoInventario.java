package views.kardex;

import controllers.KardexController;
import controllers.PdfController;

import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import java.awt.Color;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

/**
 * Datos de una compra (factura PDF de un proveedor) con sus líneas de kardex; abre el PDF guardado
 * y la habilita o inhabilita.
 */
public class infoInventario extends javax.swing.JFrame {

    private PdfController pdfCL = new PdfController();
    private KardexController kardexCL = new KardexController();
    private RSObjectArray datos = new RSObjectArray();

    /**
     * Keys from PdfController.viewinfo: id, proveedor, nombrealmacen, seriepdf, nombrepdf,
     * estatus, usuarioregistro and estatusPDF.
     */
    public infoInventario(RSObjectArray parametros) {
        datos = parametros;
        RSUtilities.setFullScreenJFrame(this);//Tamaño completo del Escritorio
        initComponents();
        //Animacion al abrir la ventana
        RSEffectFade.setFadeWindowIn(this, 30, .3f);
        RSUtilities.setCenterWindow(this);
        RSUtilities.setOpaqueWindow(this, false);//Comprobar la transparencia soporte
        RSUtilities.setOpacityComponent(pnlForm, 150);//150 de opacidad
        lblRegistro.setText((String) parametros.getValue("usuarioregistro"));
        lblProveedor.setText((String) parametros.getValue("proveedor"));
        lblAlmacen.setText((String) parametros.getValue("nombrealmacen"));
        lblSerie.setText((String) parametros.getValue("seriepdf"));
        lblNombrePdf.setText((String) parametros.getValue("nombrepdf"));
        lblEstatus.setText((String) parametros.getValue("estatusPDF"));
        //Cambio de Icons
        if ("Activo".equals(parametros.getValue("estatusPDF"))) {
            iconoEstatus.setForeground(General.bg_success);
            btnEstatus.setText("Inhabilitar");
        } else {
            iconoEstatus.setForeground(General.bg_danger);
            btnEstatus.setText("Habilitar");
            btnEstatus.setBackground(new Color(0, 153, 51));
            btnEstatus.setBackgroundHover(new Color(13, 178, 68));
            btnEstatus.setIcons(ValoresEnum.ICONS.CHECK);
        }
        listarLineas();
    }

    // Líneas de kardex de esta compra, filtradas por el texto buscado
    void listarLineas() {
        kardexCL.listarKardex(tabla, (String) datos.getValue("id"), txtBuscar.getText().trim());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlForm = new javax.swing.JPanel();
        rSPanelBorder1 = new RSMaterialComponent.RSPanelBorder();
        rSPanelMaterialGradient1 = new RSMaterialComponent.RSPanelMaterialGradient();
        jLabel1 = new javax.swing.JLabel();
        btnCerrar = new RSMaterialComponent.RSButtonIconOne();
        jLabel3 = new javax.swing.JLabel();
        lblRegistro = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        lblProveedor = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        lblAlmacen = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        lblSerie = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        lblNombrePdf = new javax.swing.JLabel();
        iconoEstatus = new RSMaterialComponent.RSLabelIcon();
        lblEstatus = new javax.swing.JLabel();
        btnPdf = new RSMaterialComponent.RSButtonMaterialIconOne();
        txtBuscar = new RSMaterialComponent.RSTextFieldMaterialIcon();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        btnEstatus = new RSMaterialComponent.RSButtonMaterialIconOne();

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
        jLabel1.setText("Información de la Compra");
        rSPanelMaterialGradient1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 10, 500, -1));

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
        rSPanelMaterialGradient1.add(btnCerrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(840, 15, 40, 40));

        jLabel3.setForeground(new java.awt.Color(255, 255, 255));
        jLabel3.setText("Compra Registrada Por:");
        rSPanelMaterialGradient1.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 50, 180, -1));

        lblRegistro.setFont(new java.awt.Font("Segoe UI", 2, 14)); // NOI18N
        lblRegistro.setForeground(new java.awt.Color(255, 255, 255));
        lblRegistro.setText("registro");
        rSPanelMaterialGradient1.add(lblRegistro, new org.netbeans.lib.awtextra.AbsoluteConstraints(210, 48, 500, -1));

        rSPanelBorder1.add(rSPanelMaterialGradient1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 900, 80));

        jLabel4.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel4.setText("Proveedor:");
        rSPanelBorder1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, 110, 25));

        lblProveedor.setForeground(new java.awt.Color(102, 102, 102));
        lblProveedor.setText("proveedor");
        rSPanelBorder1.add(lblProveedor, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 100, 340, 25));

        jLabel5.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel5.setText("Almacén:");
        rSPanelBorder1.add(jLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 130, 110, 25));

        lblAlmacen.setForeground(new java.awt.Color(102, 102, 102));
        lblAlmacen.setText("almacen");
        rSPanelBorder1.add(lblAlmacen, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 130, 340, 25));

        jLabel6.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel6.setText("Nº Factura:");
        rSPanelBorder1.add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 100, 110, 25));

        lblSerie.setForeground(new java.awt.Color(102, 102, 102));
        lblSerie.setText("serie");
        rSPanelBorder1.add(lblSerie, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 100, 280, 25));

        jLabel7.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel7.setText("Archivo:");
        rSPanelBorder1.add(jLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 130, 110, 25));

        lblNombrePdf.setForeground(new java.awt.Color(102, 102, 102));
        lblNombrePdf.setText("nombre");
        rSPanelBorder1.add(lblNombrePdf, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 130, 280, 25));

        iconoEstatus.setIcons(ValoresEnum.ICONS.RADIO_BUTTON_CHECKED);
        rSPanelBorder1.add(iconoEstatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 165, 30, 30));

        lblEstatus.setFont(new java.awt.Font("Segoe UI", 0, 14)); // NOI18N
        lblEstatus.setForeground(new java.awt.Color(102, 102, 102));
        lblEstatus.setText("Estatus");
        rSPanelBorder1.add(lblEstatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(55, 165, 120, 30));

        btnPdf.setBackground(new java.awt.Color(0, 102, 204));
        btnPdf.setText("Ver PDF");
        btnPdf.setBackgroundHover(new java.awt.Color(0, 76, 153));
        btnPdf.setIcons(ValoresEnum.ICONS.FILE_DOWNLOAD);
        btnPdf.setRound(5);
        btnPdf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPdfActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnPdf, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 162, 140, 36));

        txtBuscar.setForeground(new java.awt.Color(0, 0, 0));
        txtBuscar.setColorMaterial(new java.awt.Color(0, 204, 0));
        txtBuscar.setIcons(ValoresEnum.ICONS.SEARCH);
        txtBuscar.setPlaceholder("Buscar por código, producto, valor o total");
        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBuscarKeyReleased(evt);
            }
        });
        rSPanelBorder1.add(txtBuscar, new org.netbeans.lib.awtextra.AbsoluteConstraints(490, 162, 390, 36));

        tabla.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {},
            new String [] {
                "id", "productoid", "Código", "Producto", "Stock Actual", "Cantidad", "Valor Unitario", "Total"
            }
        ) {
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        tabla.setRowHeight(30);
        tabla.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tabla);
        // id y productoid quedan en el modelo pero no se muestran
        for (int i = 0; i < 2; i++) {
            tabla.getColumnModel().getColumn(i).setMinWidth(0);
            tabla.getColumnModel().getColumn(i).setPreferredWidth(0);
            tabla.getColumnModel().getColumn(i).setMaxWidth(0);
        }

        rSPanelBorder1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 210, 860, 330));

        btnEstatus.setBackground(new java.awt.Color(204, 0, 0));
        btnEstatus.setBackgroundHover(new java.awt.Color(221, 11, 11));
        btnEstatus.setIcons(ValoresEnum.ICONS.DELETE);
        btnEstatus.setText("Inhabilitar");
        btnEstatus.setRound(5);
        btnEstatus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEstatusActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnEstatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(740, 555, 140, 36));

        javax.swing.GroupLayout pnlFormLayout = new javax.swing.GroupLayout(pnlForm);
        pnlForm.setLayout(pnlFormLayout);
        pnlFormLayout.setHorizontalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 900, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlFormLayout.setVerticalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 610, javax.swing.GroupLayout.PREFERRED_SIZE)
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

    private void txtBuscarKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBuscarKeyReleased
        listarLineas();
    }//GEN-LAST:event_txtBuscarKeyReleased

    private void btnPdfActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPdfActionPerformed
        // Se escribe en Descargas/factura.pdf y se abre con el visor del sistema si lo hay
        pdfCL.ejecutar_archivoPDF((String) datos.getValue("id"));
    }//GEN-LAST:event_btnPdfActionPerformed

    private void btnEstatusActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEstatusActionPerformed
        // updateEstatus recibe el estatus actual y lo invierte
        boolean resultado = pdfCL.updateEstatus(datos.getValue("id"), datos.getValue("estatus"));
        dispose();
        PdfController.principal.iniTabs();
        if (!resultado) {
            General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
        } else if ("1".equals(datos.getValue("estatus"))) {
            General.showAlert(this, "Alerta", "Compra Inhabilitada con Exito", "success");
        } else {
            General.showAlert(this, "Alerta", "Compra Habilitada con Exito", "success");
        }
    }//GEN-LAST:event_btnEstatusActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonIconOne btnCerrar;
    private RSMaterialComponent.RSButtonMaterialIconOne btnEstatus;
    private RSMaterialComponent.RSButtonMaterialIconOne btnPdf;
    private RSMaterialComponent.RSLabelIcon iconoEstatus;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblAlmacen;
    private javax.swing.JLabel lblEstatus;
    private javax.swing.JLabel lblNombrePdf;
    private javax.swing.JLabel lblProveedor;
    private javax.swing.JLabel lblRegistro;
    private javax.swing.JLabel lblSerie;
    private javax.swing.JPanel pnlForm;
    private RSMaterialComponent.RSPanelBorder rSPanelBorder1;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient1;
    private javax.swing.JTable tabla;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtBuscar;
    // End of variables declaration//GEN-END:variables
}
