package views.services;

import controllers.PuntosController;

import rojeru_san.efectos.ValoresEnum;

/**
 * Pestaña de puntos: los puntos de los clientes por estatus (estatuspuntos), búsqueda y alta.
 */
public class tabServicePuntos extends javax.swing.JPanel {

    private PuntosController puntosCL = new PuntosController();

    public tabServicePuntos() {
        initComponents();
        puntosCL.iniPrincipalPnlServices(this);
        iniTabs();
    }

    /**
     * Vuelve a llenar cada pestaña (estatuspuntos 1, 2 y 3) con el texto buscado y sus totales.
     */
    public void iniTabs() {
        String filtro = txtBuscar.getText().trim();
        puntosCL.listarPuntosAccion(tblActivos, "1", filtro);
        puntosCL.listarPuntosAccion(tblRedimidos, "2", filtro);
        puntosCL.listarPuntosAccion(tblVencidos, "3", filtro);
        tabs.setTitleAt(0, "Activos (" + puntosCL.getTotalPuntos("1") + ")");
        tabs.setTitleAt(1, "Redimidos (" + puntosCL.getTotalPuntos("2") + ")");
        tabs.setTitleAt(2, "Vencidos (" + puntosCL.getTotalPuntos("3") + ")");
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
        tblRedimidos = new javax.swing.JTable();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblVencidos = new javax.swing.JTable();

        setBackground(new java.awt.Color(255, 255, 255));

        rSLabelTextIcon1.setText("Puntos");
        rSLabelTextIcon1.setFont(new java.awt.Font("Arial", 1, 24)); // NOI18N
        rSLabelTextIcon1.setIcons(ValoresEnum.ICONS.PLUS_ONE);

        txtBuscar.setForeground(new java.awt.Color(0, 0, 0));
        txtBuscar.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtBuscar.setIcons(ValoresEnum.ICONS.SEARCH);
        txtBuscar.setPlaceholder("Buscar por cliente, puntos, quién atendió o estatus");
        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBuscarKeyReleased(evt);
            }
        });

        btnNuevo.setBackground(new java.awt.Color(0, 153, 51));
        btnNuevo.setForeground(new java.awt.Color(255, 255, 255));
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
                "id", "Acciones", "Cliente", "Atendió", "Estatus", "Puntos", "Registró", "Fecha registro"
            }
        ));
        tblActivos.setRowHeight(35);
        jScrollPane1.setViewportView(tblActivos);

        tabs.addTab("Activos", jScrollPane1);

        tblRedimidos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {},
            new String [] {
                "id", "Acciones", "Cliente", "Atendió", "Estatus", "Puntos", "Registró", "Fecha registro"
            }
        ));
        tblRedimidos.setRowHeight(35);
        jScrollPane2.setViewportView(tblRedimidos);

        tabs.addTab("Redimidos", jScrollPane2);

        tblVencidos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {},
            new String [] {
                "id", "Acciones", "Cliente", "Atendió", "Estatus", "Puntos", "Registró", "Fecha registro"
            }
        ));
        tblVencidos.setRowHeight(35);
        jScrollPane3.setViewportView(tblVencidos);

        tabs.addTab("Vencidos", jScrollPane3);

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
        puntosCL.showFormInsert(this);
    }//GEN-LAST:event_btnNuevoActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonMaterialIconOne btnNuevo;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private RSMaterialComponent.RSLabelTextIcon rSLabelTextIcon1;
    private javax.swing.JTabbedPane tabs;
    private javax.swing.JTable tblActivos;
    private javax.swing.JTable tblRedimidos;
    private javax.swing.JTable tblVencidos;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtBuscar;
    // End of variables declaration//GEN-END:variables
}
