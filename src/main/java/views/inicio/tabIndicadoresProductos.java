/*
 * Fills three count cards and a table for the home screen from ProductosController queries. The
 * constructor lays out the components, passes this panel to the controller through
 * iniPrincipalPnlInicio, and then calls iniIndicadoresProductos. That method sets the active,
 * inactive and active-without-stock counts and reloads the table of active products the controller
 * lists as lacking stock. Because it clears the table before filling it, it can be called again on
 * the same panel to refresh every value.
 */
package views.inicio;

import controllers.ProductosController;

import java.util.Map;

import javax.swing.table.DefaultTableModel;

/**
 * Products indicators of the home screen: active and inactive products, active products without
 * stock and their list.
 */
public class tabIndicadoresProductos extends javax.swing.JPanel {

    private final ProductosController prodCL = new ProductosController();

    public tabIndicadoresProductos() {
        // The layout must exist before the controller receives this panel and before
        // iniIndicadoresProductos writes to the labels and table.
        initComponents();
        prodCL.iniPrincipalPnlInicio(this);
        iniIndicadoresProductos();
    }

    public void iniIndicadoresProductos() {
        // The status argument selects the group: "1" fills the active card and "0" the inactive
        // one. The no-stock count and list below also pass "1", so they cover active products
        // only.
        lblActivos.setText(String.valueOf(prodCL.getTotalProductos("1")));
        lblInactivos.setText(String.valueOf(prodCL.getTotalProductos("0")));
        lblSinStock.setText(String.valueOf(prodCL.TotalStockNegativo("1")));
        DefaultTableModel modelo = (DefaultTableModel) tabla.getModel();
        // Clearing first keeps repeated calls from appending duplicate rows. If the controller
        // then returns null, the table stays empty.
        modelo.setRowCount(0);
        Map<Integer, Map<String, Object>> sinStock = prodCL.listarPoductosSinStock("1");
        if (sinStock != null) {
            // Rows are added in the iteration order of the returned map's values, and the Integer
            // keys are not used. Each value map supplies these four keys in the Código, Nombre,
            // Stock, Precio column order, and an absent key gives a null cell.
            for (Map<String, Object> fila : sinStock.values()) {
                modelo.addRow(new Object[]{fila.get("codigounicoproducto"), fila.get("nombre"), fila.get("stockactual"), fila.get("precio")});
            }
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlActivos = new RSMaterialComponent.RSPanelBorder();
        jLabel1 = new javax.swing.JLabel();
        lblActivos = new javax.swing.JLabel();
        pnlInactivos = new RSMaterialComponent.RSPanelBorder();
        jLabel2 = new javax.swing.JLabel();
        lblInactivos = new javax.swing.JLabel();
        pnlSinStock = new RSMaterialComponent.RSPanelBorder();
        jLabel3 = new javax.swing.JLabel();
        lblSinStock = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();

        setBackground(new java.awt.Color(255, 255, 255));
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Each card is 260 wide and the cards sit at x = 20, 300 and 580. That leaves 20-pixel
        // gaps and ends at x = 840, the same right edge as the table below (20 + 820).
        pnlActivos.setBackground(new java.awt.Color(40, 167, 69));
        pnlActivos.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Segoe UI", 1, 16)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setText("Productos activos");
        pnlActivos.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 10, 230, 25));

        lblActivos.setFont(new java.awt.Font("Segoe UI", 1, 36)); // NOI18N
        lblActivos.setForeground(new java.awt.Color(255, 255, 255));
        lblActivos.setText("0");
        pnlActivos.add(lblActivos, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 40, 230, 50));

        add(pnlActivos, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 260, 100));

        pnlInactivos.setBackground(new java.awt.Color(108, 117, 125));
        pnlInactivos.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel2.setFont(new java.awt.Font("Segoe UI", 1, 16)); // NOI18N
        jLabel2.setForeground(new java.awt.Color(255, 255, 255));
        jLabel2.setText("Productos inactivos");
        pnlInactivos.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 10, 230, 25));

        lblInactivos.setFont(new java.awt.Font("Segoe UI", 1, 36)); // NOI18N
        lblInactivos.setForeground(new java.awt.Color(255, 255, 255));
        lblInactivos.setText("0");
        pnlInactivos.add(lblInactivos, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 40, 230, 50));

        add(pnlInactivos, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 20, 260, 100));

        pnlSinStock.setBackground(new java.awt.Color(220, 53, 69));
        pnlSinStock.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel3.setFont(new java.awt.Font("Segoe UI", 1, 16)); // NOI18N
        jLabel3.setForeground(new java.awt.Color(255, 255, 255));
        jLabel3.setText("Activos sin stock");
        pnlSinStock.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 10, 230, 25));

        lblSinStock.setFont(new java.awt.Font("Segoe UI", 1, 36)); // NOI18N
        lblSinStock.setForeground(new java.awt.Color(255, 255, 255));
        lblSinStock.setText("0");
        pnlSinStock.add(lblSinStock, new org.netbeans.lib.awtextra.AbsoluteConstraints(15, 40, 230, 50));

        add(pnlSinStock, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 20, 260, 100));

        jLabel4.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        jLabel4.setText("Productos sin stock");
        add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 135, 400, 30));

        tabla.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Código", "Nombre", "Stock", "Precio"
            }
        ) {
            // Overriding the model makes every cell read-only, so the rows from
            // iniIndicadoresProductos can be selected but not edited.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        tabla.setRowHeight(30);
        // A fixed column order keeps the on-screen columns matching the order in which addRow
        // fills each row.
        tabla.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tabla);

        add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 170, 820, 300));
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblActivos;
    private javax.swing.JLabel lblInactivos;
    private javax.swing.JLabel lblSinStock;
    private RSMaterialComponent.RSPanelBorder pnlActivos;
    private RSMaterialComponent.RSPanelBorder pnlInactivos;
    private RSMaterialComponent.RSPanelBorder pnlSinStock;
    private javax.swing.JTable tabla;
    // End of variables declaration//GEN-END:variables
}
