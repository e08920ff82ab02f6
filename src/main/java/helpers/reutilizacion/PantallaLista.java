package helpers.reutilizacion;

import java.util.function.ToIntFunction;

import javax.swing.JTable;

import rojeru_san.efectos.ValoresEnum;

/**
 * Pantalla de módulo del menú: título, buscador, botón "Nuevo" y las pestañas Activos ("1") e
 * Inactivos ("0") (u otras con su estatus) con sus totales, llenas por el listado y el total que da
 * el controlador del módulo.
 */
public abstract class PantallaLista extends javax.swing.JPanel {

    /**
     * Firma de los listar* de los controladores: (tabla, tab, filtro).
     */
    public interface Listado {

        /**
         * Called once per tab with that tab's status and the trimmed search text. It may replace
         * the table's model.
         */
        void listar(JTable tabla, String tab, String filtro);
    }

    private final Listado listado;
    private final ToIntFunction<String> total;
    private final String[] pestanas;
    private final String[] estatus;
    private final JTable[] tablas;

    /**
     * columnas: los nombres de las columnas de la tabla, en el orden en que el controlador las llena.
     */
    public PantallaLista(String titulo, String buscar, Listado listado, ToIntFunction<String> total, String... columnas) {
        // The default tabs are Activos and Inactivos, with statuses "1" and "0".
        this(titulo, "Nuevo", new String[]{"Activos", "Inactivos"}, buscar, listado, total, columnas);
    }

    /**
     * nuevo: el texto del botón de alta; pestanas: los nombres de las pestañas "1" y "0".
     */
    public PantallaLista(String titulo, String nuevo, String[] pestanas, String buscar, Listado listado, ToIntFunction<String> total, String... columnas) {
        this(titulo, nuevo, pestanas, new String[]{"1", "0"}, buscar, listado, total, columnas);
    }

    /**
     * estatus: el valor que cada pestaña pasa al listado y al total, en el orden de pestanas.
     */
    public PantallaLista(String titulo, String nuevo, String[] pestanas, String[] estatus, String buscar, Listado listado, ToIntFunction<String> total, String... columnas) {
        // Stored before iniTabs, which runs in this constructor and reads them.
        this.listado = listado;
        this.total = total;
        this.pestanas = pestanas;
        this.estatus = estatus;
        initComponents();
        lblTitulo.setText(titulo);
        btnNuevo.setText(nuevo);
        txtBuscar.setPlaceholder(buscar);
        // One table per tab. estatus needs at least as many entries as pestanas, or iniTabs throws
        // ArrayIndexOutOfBoundsException.
        tablas = new JTable[pestanas.length];
        for (int i = 0; i < tablas.length; i++) {
            tablas[i] = new JTable(new javax.swing.table.DefaultTableModel(new Object[][]{}, columnas));
            // A 35-pixel row height leaves room for the row buttons.
            tablas[i].setRowHeight(35);
            tabs.addTab(pestanas[i], new javax.swing.JScrollPane(tablas[i]));
        }
        // The first load happens here, so a subclass's own fields are not set yet when listar and
        // total first run.
        iniTabs();
    }

    /**
     * Abre el formulario de alta del módulo.
     */
    protected abstract void nuevo();

    /**
     * Vuelve a llenar las pestañas con el texto buscado; las otras pantallas la llaman al guardar.
     */
    public void iniTabs() {
        // Trimmed so leading or trailing spaces do not change the search.
        String filtro = txtBuscar.getText().trim();
        for (int i = 0; i < tablas.length; i++) {
            listado.listar(tablas[i], estatus[i], filtro);
            // Cada listado cambia el modelo de la tabla; la columna de botones vuelve a su ancho.
            tablas[i].getColumnModel().getColumn(1).setMinWidth(160);
            // The total is asked again on every refresh; 12 active rows titles the tab "Activos
            // (12)". The table needs at least two columns for getColumn(1).
            tabs.setTitleAt(i, pestanas[i] + " (" + total.applyAsInt(estatus[i]) + ")");
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlCabecera = new javax.swing.JPanel();
        lblTitulo = new RSMaterialComponent.RSLabelTextIcon();
        txtBuscar = new RSMaterialComponent.RSTextFieldMaterialIcon();
        btnNuevo = new RSMaterialComponent.RSButtonMaterialIconOne();
        tabs = new javax.swing.JTabbedPane();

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
        add(tabs, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    private void txtBuscarKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBuscarKeyReleased
        // Every key release reloads all tabs, calling listar and total once per tab.
        iniTabs();
    }//GEN-LAST:event_txtBuscarKeyReleased

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        nuevo();
    }//GEN-LAST:event_btnNuevoActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonMaterialIconOne btnNuevo;
    private RSMaterialComponent.RSLabelTextIcon lblTitulo;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JTabbedPane tabs;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtBuscar;
    // End of variables declaration//GEN-END:variables
}
