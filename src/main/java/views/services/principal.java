package views.services;

import controllers.PuntosController;

/**
 * Pantalla "Servicios" del menú: los puntos de los clientes y la sincronización.
 */
public class principal extends javax.swing.JPanel {

    /**
     * One controller instance serves this panel for its whole life.
     */
    private PuntosController puntosCL = new PuntosController();

    public principal() {
        initComponents();
        // Called after initComponents, so the tabs already exist when the controller receives the
        // panel.
        puntosCL.iniPrincipal(this);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        tabs = new javax.swing.JTabbedPane();
        tabServicePuntos1 = new views.services.tabServicePuntos();
        tabSincronizacion1 = new views.services.tabSincronizacion();

        setBackground(new java.awt.Color(255, 255, 255));
        setLayout(new java.awt.BorderLayout());

        tabs.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        // Puntos is added first, so it is the tab selected when the screen opens.
        tabs.addTab("Puntos", tabServicePuntos1);
        tabs.addTab("Sincronización", tabSincronizacion1);

        add(tabs, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private views.services.tabServicePuntos tabServicePuntos1;
    private views.services.tabSincronizacion tabSincronizacion1;
    private javax.swing.JTabbedPane tabs;
    // End of variables declaration//GEN-END:variables
}
