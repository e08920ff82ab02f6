package helpers.reutilizacion;

import java.util.function.ToIntFunction;

import javax.swing.JTable;

import rojeru_san.efectos.ValoresEnum;

/**
 * Pantalla de módulo del menú: título, buscador, botón "Nuevo" y las pestañas Activos ("1") e
 * Inactivos ("0") con sus totales, llenas por el listado y el total que da el controlador del módulo.
 */
public abstract class PantallaLista extends javax.swing.JPanel {

    /**
     * Firma de los listar* de los controladores: (tabla, tab, filtro).
     */
    public interface Listado {

        void listar(JTable tabla, String tab, String filtro);
    }

    private final Listado listado;
    private final ToIntFunction<String> total;
    private final String[] pestanas;

    /**
     * columnas: los nombres de las columnas de la tabla, en el orden en que el controlador las llena.
     */
    public PantallaLista(String titulo, String buscar, Listado listado, ToIntFunction<String> total, String... columnas) {
        this(titulo, "Nuevo", new String[]{"Activos", "Inactivos"}, buscar, listado, total, columnas);
    }

    /**
     * nuevo: el texto del botón de alta; pestanas: los nombres de las pestañas "1" y "0".
     */
    public PantallaLista(String titulo, String nuevo, String[] pestanas, String buscar, Listado listado, ToIntFunction<String> total, String... columnas) {
        this.listado = listado;
        this.total = total;
        this.pestanas = pestanas;
        initComponents();
        lblTitulo.setText(titulo);
        btnNuevo.setText(nuevo);
        txtBuscar.setPlaceholder(buscar);
        tblActivos.setModel(new javax.swing.table.DefaultTableModel(new Object[][]{}, columnas));
        tblInactivos.setModel(new javax.swing.table.DefaultTableModel(new Object[][]{}, columnas));
        iniTabs();
    }

    /**
     * Abre el formulario de alta del módulo.
     */
    protected abstract void nuevo();

    /**
     * Vuelve a llenar las dos pestañas con el texto buscado; las otras pantallas la llaman al guardar.
     */
    public void iniTabs() {
        String filtro = txtBuscar.getText().trim();
        listado.listar(tblActivos, "1", filtro);
        listado.listar(tblInactivos, "0", filtro);
        // Cada listado cambia el modelo de la tabla; la columna de botones vuelve a su ancho.
        tblActivos.getColumnModel().getColumn(1).setMinWidth(160);
        tblInactivos.getColumnModel().getColumn(1).setMinWidth(160);
        tabs.setTitleAt(0, pestanas[0] + " (" + total.applyAsInt("1") + ")");
        tabs.setTitleAt(1, pestanas[1] + " (" + total.applyAsInt("0") + ")");
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlCabecera = new javax.swing.JPanel();
        lblTitulo = new RSMaterialComponent.RSLabelTextIcon();
        txtBuscar = new RSMaterialComponent.RSTextFieldMaterialIcon();
        btnNuevo = new RSMaterialComponent.RSButtonMaterialIconOne();
        tabs = new javax.swing.JTabbedPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblActivos = new javax.swing.JTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblInactivos = new javax.swing.JTable();

        setBackground(new java.awt.Color(255, 255, 255));
        setLayout(new java.awt.BorderLayout(0, 10));

        pnlCabecera.setOpaque(false);
        pnlCabecera.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 15, 5));

        lblTitulo.setFont(new java.awt.Font("Segoe UI", 1, 24)); // NOI18N
        lblTitulo.setIcons(ValoresEnum.ICONS.LIBRARY_BOOKS);
        pnlCabecera.add(lblTitulo);

        txtBuscar.setColorMaterial(new java.awt.Color(37, 45, 223));
        txtBuscar.setIcons(ValoresEnum.ICONS.SEARCH);
        txtBuscar.setPreferredSize(new java.awt.Dimension(420, 35));
        txtBuscar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBuscarKeyReleased(evt);
            }
        });
        pnlCabecera.add(txtBuscar);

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
        pnlCabecera.add(btnNuevo);

        add(pnlCabecera, java.awt.BorderLayout.NORTH);

        tabs.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N

        tblActivos.setRowHeight(35);
        jScrollPane1.setViewportView(tblActivos);

        tabs.addTab("Activos", jScrollPane1);

        tblInactivos.setRowHeight(35);
        jScrollPane2.setViewportView(tblInactivos);

        tabs.addTab("Inactivos", jScrollPane2);

        add(tabs, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    private void txtBuscarKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBuscarKeyReleased
        iniTabs();
    }//GEN-LAST:event_txtBuscarKeyReleased

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        nuevo();
    }//GEN-LAST:event_btnNuevoActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonMaterialIconOne btnNuevo;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private RSMaterialComponent.RSLabelTextIcon lblTitulo;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JTabbedPane tabs;
    private javax.swing.JTable tblActivos;
    private javax.swing.JTable tblInactivos;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtBuscar;
    // End of variables declaration//GEN-END:variables
}
