package views.kardex;

import controllers.PdfController;

import rojeru_san.efectos.ValoresEnum;

/**
 * Pantalla de compras del menú: facturas de proveedores (PDF) activas e inactivas, búsqueda y
 * registro de una nueva entrada de mercancía.
 */
public class principal extends javax.swing.JPanel {

    private PdfController pdfCL = new PdfController();

    public principal() {
        initComponents();
        pdfCL.iniPrincipal(this);
        iniTabs();
    }

    /**
     * Vuelve a llenar las dos pestañas con el texto buscado y pone los totales en sus títulos.
     */
    public void iniTabs() {
        String filtro = txtBuscar.getText().trim();
        pdfCL.listarPdf(tblActivos, "1", filtro);
        pdfCL.listarPdf(tblInactivos, "0", filtro);
        tabs.setTitleAt(0, "Activos (" + pdfCL.getTotalPdf("1") + ")");
        tabs.setTitleAt(1, "Inactivos (" + pdfCL.getTotalPdf("0") + ")");
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        rSLabelTextIcon1 = new RSMaterialComponent.RSLabelTextIcon();
        txtBuscar = new RSMaterialComponent.RSTextFieldMaterialIcon();
        btnNuevo = new RSMaterialComponent.RSButtonMaterialIconOne();
        tabs = new javax.swing.JTabbedPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblActivos = new javax.swing.JTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblInactivos = new javax.swing.JTable();

        setBackground(new java.awt.Color(255, 255, 255));

        rSLabelTextIcon1.setText("Compras");
        rSLabelTextIcon1.setFont(new java.awt.Font("Arial", 1, 24)); // NOI18N
        rSLabelTextIcon1.setIcons(ValoresEnum.ICONS.RECEIPT);

        txtBuscar.setForeground(new java.awt.Color(0, 0, 0));
        txtBuscar.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtBuscar.setIcons(ValoresEnum.ICONS.SEARCH);
        txtBuscar.setPlaceholder("Buscar por proveedor, archivo, fecha, estatus o usuario");
        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBuscarKeyReleased(evt);
            }
        });

        btnNuevo.setBackground(new java.awt.Color(0, 153, 51));
        btnNuevo.setText("Nuevo");
        btnNuevo.setBackgroundHover(new java.awt.Color(13, 178, 68));
        btnNuevo.setIcons(ValoresEnum.ICONS.ADD);
        btnNuevo.setRound(5);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });

        tabs.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N

        tblActivos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {},
            new String [] {
                "id", "Acciones", "Proveedor", "Almacén", "Archivo PDF", "Registrado por", "Fecha", "Estatus"
            }
        ));
        tblActivos.setRowHeight(35);
        jScrollPane1.setViewportView(tblActivos);

        tabs.addTab("Activos", jScrollPane1);

        tblInactivos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {},
            new String [] {
                "id", "Acciones", "Proveedor", "Almacén", "Archivo PDF", "Registrado por", "Fecha", "Estatus"
            }
        ));
        tblInactivos.setRowHeight(35);
        jScrollPane2.setViewportView(tblInactivos);

        tabs.addTab("Inactivos", jScrollPane2);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tabs, javax.swing.GroupLayout.DEFAULT_SIZE, 1000, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(rSLabelTextIcon1, javax.swing.GroupLayout.PREFERRED_SIZE, 243, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(txtBuscar, javax.swing.GroupLayout.PREFERRED_SIZE, 420, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnNuevo, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(rSLabelTextIcon1, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtBuscar, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnNuevo, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(tabs, javax.swing.GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void txtBuscarKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBuscarKeyReleased
        iniTabs();
    }//GEN-LAST:event_txtBuscarKeyReleased

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        pdfCL.showFormInsert(this);
    }//GEN-LAST:event_btnNuevoActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonMaterialIconOne btnNuevo;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private RSMaterialComponent.RSLabelTextIcon rSLabelTextIcon1;
    private javax.swing.JTabbedPane tabs;
    private javax.swing.JTable tblActivos;
    private javax.swing.JTable tblInactivos;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtBuscar;
    // End of variables declaration//GEN-END:variables
}
