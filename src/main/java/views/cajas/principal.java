package views.cajas;

import controllers.CajasController;

import rojeru_san.efectos.ValoresEnum;

/**
 * Pantalla de cajas del menú: cajas diarias abiertas y cerradas, búsqueda por responsable y
 * apertura de caja.
 */
public class principal extends javax.swing.JPanel {

    private CajasController cajaCL = new CajasController();

    public principal() {
        initComponents();
        cajaCL.iniPrincipal(this);
        iniTabs();
    }

    /**
     * Vuelve a llenar las dos pestañas con el responsable buscado y pone los totales en sus
     * títulos.
     */
    public void iniTabs() {
        String filtro = txtBuscar.getText().trim();
        cajaCL.listarCajasDiarias(tblAbiertas, "1", filtro);
        cajaCL.listarCajasDiarias(tblCerradas, "0", filtro);
        tabs.setTitleAt(0, "Abiertas (" + cajaCL.getTotalCajas("1") + ")");
        tabs.setTitleAt(1, "Cerradas (" + cajaCL.getTotalCajas("0") + ")");
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        rSLabelTextIcon1 = new RSMaterialComponent.RSLabelTextIcon();
        txtBuscar = new RSMaterialComponent.RSTextFieldMaterialIcon();
        btnAbrirCaja = new RSMaterialComponent.RSButtonMaterialIconOne();
        tabs = new javax.swing.JTabbedPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblAbiertas = new javax.swing.JTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblCerradas = new javax.swing.JTable();

        setBackground(new java.awt.Color(255, 255, 255));

        rSLabelTextIcon1.setText("Cajas");
        rSLabelTextIcon1.setFont(new java.awt.Font("Arial", 1, 24)); // NOI18N
        rSLabelTextIcon1.setIcons(ValoresEnum.ICONS.MONETIZATION_ON);

        txtBuscar.setForeground(new java.awt.Color(0, 0, 0));
        txtBuscar.setColorMaterial(new java.awt.Color(0, 0, 255));
        txtBuscar.setIcons(ValoresEnum.ICONS.SEARCH);
        txtBuscar.setPlaceholder("Buscar por usuario responsable");
        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBuscarKeyReleased(evt);
            }
        });

        btnAbrirCaja.setBackground(new java.awt.Color(0, 153, 51));
        btnAbrirCaja.setText("Abrir caja");
        btnAbrirCaja.setBackgroundHover(new java.awt.Color(13, 178, 68));
        btnAbrirCaja.setIcons(ValoresEnum.ICONS.ADD);
        btnAbrirCaja.setRound(5);
        btnAbrirCaja.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAbrirCajaActionPerformed(evt);
            }
        });

        tabs.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N

        tblAbiertas.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {},
            new String [] {
                "id", "Acciones", "Caja", "Responsable", "Estatus", "Apertura", "Cierre", "Base"
            }
        ));
        tblAbiertas.setRowHeight(35);
        jScrollPane1.setViewportView(tblAbiertas);

        tabs.addTab("Abiertas", jScrollPane1);

        tblCerradas.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {},
            new String [] {
                "id", "Acciones", "Caja", "Responsable", "Estatus", "Apertura", "Cierre", "Base"
            }
        ));
        tblCerradas.setRowHeight(35);
        jScrollPane2.setViewportView(tblCerradas);

        tabs.addTab("Cerradas", jScrollPane2);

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
                        .addComponent(btnAbrirCaja, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(rSLabelTextIcon1, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtBuscar, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnAbrirCaja, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(tabs, javax.swing.GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void txtBuscarKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBuscarKeyReleased
        iniTabs();
    }//GEN-LAST:event_txtBuscarKeyReleased

    private void btnAbrirCajaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAbrirCajaActionPerformed
        cajaCL.showFormOpenCaja(this);
    }//GEN-LAST:event_btnAbrirCajaActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonMaterialIconOne btnAbrirCaja;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private RSMaterialComponent.RSLabelTextIcon rSLabelTextIcon1;
    private javax.swing.JTabbedPane tabs;
    private javax.swing.JTable tblAbiertas;
    private javax.swing.JTable tblCerradas;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtBuscar;
    // End of variables declaration//GEN-END:variables
}
