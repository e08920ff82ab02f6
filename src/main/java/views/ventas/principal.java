/*
 * Lists sales split by status across three tabs, each backed by its own table, with one search box
 * and one pager driving whichever tab is selected. Every action goes through the single
 * VentasController. Paging and search handlers move the controller's page first and then call
 * listarVentas. A tab change resets to the first page and goes through iniTabs, which also
 * recounts the tab titles. The controller is created after initComponents and handed this panel
 * through iniPrincipal before the first listing runs.
 */
package views.ventas;

import controllers.VentasController;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

import RSMaterialComponent.RSTextFieldMaterialIcon;

import newscomponents.RSButtonIcon_new;

import rojeru_san.efectos.ValoresEnum;

/**
 * Sales screen of the Menu: one tab per sale status (1 por confirmar, 2 vendidas, 3 canceladas),
 * with search and paging over the tab on view, and the button that opens a new sale.
 */
public class principal extends javax.swing.JPanel {

    /**
     * Kept for the life of the screen, so its sale counter and its pager carry on.
     */
    private final VentasController ventasCL;

    /**
     * Order matters: the widgets come first, then the controller, then the first load, since
     * listing reads the tables, label and search field built by initComponents.
     */
    public principal() {
        initComponents();
        ventasCL = new VentasController();
        ventasCL.iniPrincipal(this);
        iniTabs();
    }

    /**
     * Reloads the counts shown in the tab titles and the table of the tab on view.
     */
    public void iniTabs() {
        // Counts use an empty filter, so tab titles show each status's full total whatever is
        // typed in the search box; for example, if getTotalVentas("2", "") gives 5, the second tab
        // reads Vendidas (5) even while a search shows two rows.
        tabVentas.setTitleAt(0, "Por confirmar (" + ventasCL.getTotalVentas("1", "") + ")");
        tabVentas.setTitleAt(1, "Vendidas (" + ventasCL.getTotalVentas("2", "") + ")");
        tabVentas.setTitleAt(2, "Canceladas (" + ventasCL.getTotalVentas("3", "") + ")");
        listarVentas();
    }

    /**
     * Lists the page on view of the selected tab; the tab index plus one is the sale status.
     */
    private void listarVentas() {
        // Index 0..2 maps straight to status "1".."3", so the array below must keep the same order
        // as the tabs added in initComponents; for example, Canceladas is index 2, which picks
        // tablaCanceladas and status "3".
        int tab = tabVentas.getSelectedIndex();
        JTable tabla = new JTable[]{tablaPorConfirmar, tablaVendidas, tablaCanceladas}[tab];
        // The search text is trimmed, so surrounding spaces neither change the filter nor turn an
        // empty box into a search; lblContador goes along with the table for the controller to
        // use.
        ventasCL.listarVentasAccion(tabla, lblContador, String.valueOf(tab + 1), txtBuscar.getText().trim());
        // Widths are applied again after every listing, not once at start: column 0 is Nº, capped
        // at 70 px, and column 1 is Acciones, at least 220 px.
        tabla.getColumnModel().getColumn(0).setMaxWidth(70);
        tabla.getColumnModel().getColumn(1).setMinWidth(220);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new JLabel();
        txtBuscar = new RSTextFieldMaterialIcon();
        btnNuevaVenta = new RSButtonIcon_new();
        tabVentas = new JTabbedPane();
        jScrollPane1 = new JScrollPane();
        tablaPorConfirmar = new JTable();
        jScrollPane2 = new JScrollPane();
        tablaVendidas = new JTable();
        jScrollPane3 = new JScrollPane();
        tablaCanceladas = new JTable();
        btnInicio = new JButton();
        btnAnterior = new JButton();
        lblContador = new JLabel();
        btnSiguiente = new JButton();
        btnFinal = new JButton();

        setBackground(new Color(255, 255, 255));

        jLabel1.setFont(new Font("Segoe UI", 1, 24)); // NOI18N
        jLabel1.setForeground(new Color(0, 0, 51));
        jLabel1.setText("Ventas");

        txtBuscar.setForeground(new Color(0, 0, 0));
        txtBuscar.setColorIcon(new Color(0, 0, 0));
        txtBuscar.setColorMaterial(new Color(37, 45, 223));
        txtBuscar.setIcons(ValoresEnum.ICONS.SEARCH);
        txtBuscar.setPhColor(new Color(102, 102, 102));
        txtBuscar.setPlaceholder("Buscar por cliente, Nº, monto, vendedor, fecha...");
        txtBuscar.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtBuscarKeyReleased(evt);
            }
        });

        btnNuevaVenta.setBackground(new Color(0, 204, 0));
        btnNuevaVenta.setForeground(new Color(255, 255, 255));
        btnNuevaVenta.setText("Nueva venta");
        btnNuevaVenta.setBackgroundHover(new Color(0, 114, 0));
        btnNuevaVenta.setFont(new Font("Roboto Bold", 1, 16)); // NOI18N
        btnNuevaVenta.setIcons(ValoresEnum.ICONS.SHOPPING_CART);
        btnNuevaVenta.setRound(8);
        btnNuevaVenta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNuevaVentaActionPerformed(evt);
            }
        });

        tabVentas.setFont(new Font("Segoe UI", 1, 14)); // NOI18N

        // All three tables get the same eight columns, so the width rules in listarVentas fit
        // whichever table is picked.
        tablaPorConfirmar.setModel(new DefaultTableModel(new Object [][] {

        },
        new String [] {
            "Nº", "Acciones", "Cliente", "Atendida por", "Estatus", "Registrada por", "Fecha", "Monto"
        }
        ));
        tablaPorConfirmar.setRowHeight(40);
        // Column dragging is off, so view and model indexes match and getColumn(0) and
        // getColumn(1) in listarVentas always hit Nº and Acciones.
        tablaPorConfirmar.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tablaPorConfirmar);

        tabVentas.addTab("Por confirmar", jScrollPane1);

        tablaVendidas.setModel(new DefaultTableModel(new Object [][] {

        },
        new String [] {
            "Nº", "Acciones", "Cliente", "Atendida por", "Estatus", "Registrada por", "Fecha", "Monto"
        }
        ));
        tablaVendidas.setRowHeight(40);
        tablaVendidas.getTableHeader().setReorderingAllowed(false);
        jScrollPane2.setViewportView(tablaVendidas);

        tabVentas.addTab("Vendidas", jScrollPane2);

        tablaCanceladas.setModel(new DefaultTableModel(new Object [][] {

        },
        new String [] {
            "Nº", "Acciones", "Cliente", "Atendida por", "Estatus", "Registrada por", "Fecha", "Monto"
        }
        ));
        tablaCanceladas.setRowHeight(40);
        tablaCanceladas.getTableHeader().setReorderingAllowed(false);
        jScrollPane3.setViewportView(tablaCanceladas);

        tabVentas.addTab("Canceladas", jScrollPane3);

        // The listener is attached only after the three addTab calls; adding the first tab selects
        // it, and a listener already in place would pass that change to tabVentasStateChanged
        // while ventasCL is still null.
        tabVentas.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                tabVentasStateChanged(evt);
            }
        });

        btnInicio.setText("<< Inicio");
        btnInicio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnInicioActionPerformed(evt);
            }
        });

        btnAnterior.setText("< Anterior");
        btnAnterior.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAnteriorActionPerformed(evt);
            }
        });

        lblContador.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        lblContador.setHorizontalAlignment(SwingConstants.CENTER);
        // Initial text, shown until the first listing, which receives this label.
        lblContador.setText("Página 1 de 1");

        btnSiguiente.setText("Siguiente >");
        btnSiguiente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSiguienteActionPerformed(evt);
            }
        });

        btnFinal.setText("Final >>");
        btnFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFinalActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Header row: title, a 420 px search box and a 180 px button pushed to the right edge by a
        // stretchable gap; the pager row below is right-aligned by a leading gap that can grow
        // without limit.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tabVentas)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(30, 30, 30)
                        .addComponent(txtBuscar, GroupLayout.PREFERRED_SIZE, 420, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnNuevaVenta, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(btnInicio)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnAnterior)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblContador, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnSiguiente)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnFinal)))
                .addContainerGap())
        );
        // The tabs take all spare height, preferring 480 px, between the header row and the pager
        // row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1)
                    .addComponent(txtBuscar, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnNuevaVenta, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addGap(12, 12, 12)
                .addComponent(tabVentas, GroupLayout.DEFAULT_SIZE, 480, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnInicio)
                    .addComponent(btnAnterior)
                    .addComponent(lblContador)
                    .addComponent(btnSiguiente)
                    .addComponent(btnFinal))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void btnNuevaVentaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnNuevaVentaActionPerformed
        ventasCL.showFormInsert(this);
    }//GEN-LAST:event_btnNuevaVentaActionPerformed

    /**
     * Every key restarts the listing at its first page with the text typed so far.
     */
    private void txtBuscarKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtBuscarKeyReleased
        // keyReleased also fires for keys that do not edit the text, such as arrows or Shift, and
        // each of those still resets the page and queries again.
        ventasCL.paginaInicio();
        listarVentas();
    }//GEN-LAST:event_txtBuscarKeyReleased

    private void tabVentasStateChanged(ChangeEvent evt) {//GEN-FIRST:event_tabVentasStateChanged
        // Reset before iniTabs so the newly selected tab opens at its first page rather than at
        // the page number left from the previous tab; the search text is kept and applies to the
        // new tab.
        ventasCL.paginaInicio();
        iniTabs();
    }//GEN-LAST:event_tabVentasStateChanged

    private void btnInicioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnInicioActionPerformed
        // Each pager handler only moves the controller's page; the listing that follows reads that
        // page together with the current tab and search text.
        ventasCL.paginaInicio();
        listarVentas();
    }//GEN-LAST:event_btnInicioActionPerformed

    private void btnAnteriorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAnteriorActionPerformed
        ventasCL.paginaAnterior();
        listarVentas();
    }//GEN-LAST:event_btnAnteriorActionPerformed

    private void btnSiguienteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSiguienteActionPerformed
        // No bounds check happens here; staying between the first and last page is left to the
        // controller, and this handler lists whatever page it ends on.
        ventasCL.paginaSiguiente();
        listarVentas();
    }//GEN-LAST:event_btnSiguienteActionPerformed

    private void btnFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFinalActionPerformed
        ventasCL.paginaFinal();
        listarVentas();
    }//GEN-LAST:event_btnFinalActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAnterior;
    private JButton btnFinal;
    private JButton btnInicio;
    private RSButtonIcon_new btnNuevaVenta;
    private JButton btnSiguiente;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JLabel lblContador;
    private JTable tablaCanceladas;
    private JTable tablaPorConfirmar;
    private JTable tablaVendidas;
    /**
     * Tab order is 0 por confirmar, 1 vendidas, 2 canceladas, matching the table array in
     * listarVentas and the status numbers sent to the controller.
     */
    private JTabbedPane tabVentas;
    private RSTextFieldMaterialIcon txtBuscar;
    // End of variables declaration//GEN-END:variables
}
