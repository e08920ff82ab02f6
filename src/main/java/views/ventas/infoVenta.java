/*
 * Shows one sale in a full-screen, see-through window. The constructor reads each header value
 * from the parameter array by key, turns it into text with texto or into an amount with dinero,
 * and then has DetalleVentasController fill the lines table for the same id. initComponents only
 * builds the layout and placeholders, so it must run before the labels are set. Many fields are
 * protected so a subclass can reuse the form and change titles, captions, colours and amounts.
 * Closing only disposes the window; nothing is written.
 */
package views.ventas;

import RSMaterialComponent.RSButtonIconOne;
import RSMaterialComponent.RSLabelIcon;
import RSMaterialComponent.RSPanelBorder;
import RSMaterialComponent.RSPanelMaterialGradient;

import controllers.DetalleVentasController;

import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

/**
 * Read-only details of a finished sale (status 2) with its lines. infoVentaCancelada shows a
 * cancelled one on the same form.
 */
public class infoVenta extends JFrame {

    /**
     * Expects the keys id, nombrecliente, atendida, usuarioregistro, estatusventa, fecharegistro,
     * usuarioconfirmo, fechamarcoporconfirmar, metodopago, observaciones, subtotal_real,
     * descuento_real and monto_real. A null value shows as empty text or, for the three amounts,
     * as 0.
     */
    public infoVenta(RSObjectArray parametros) {
        // The window setup from the rojeru_san utilities comes first, and the components are built
        // and packed afterwards.
        RSUtilities.setFullScreenJFrame(this);
        initComponents();
        // Fade-in effect with the step values 30 and 0.3f passed through to the library.
        RSEffectFade.setFadeWindowIn(this, 30, 0.3f);
        RSUtilities.setCenterWindow(this);
        // The frame itself is made non-opaque, so what shows around the card is pnlForm. pnlForm's
        // black background is then given an opacity of 150, which produces the dimmed backdrop.
        RSUtilities.setOpaqueWindow(this, false);
        RSUtilities.setOpacityComponent(pnlForm, 150);

        // The id is turned into text here and again for the detail query, so it may arrive as a
        // number or a string.
        lblNVenta.setText(texto(parametros.getValue("id")));
        lblCliente.setText(texto(parametros.getValue("nombrecliente")));
        lblAtiende.setText(texto(parametros.getValue("atendida")));
        lblRegistro.setText(texto(parametros.getValue("usuarioregistro")));
        // Only the status text changes; the green icon and colour set in initComponents stay as
        // they are.
        lblEstatus.setText(texto(parametros.getValue("estatusventa")));
        lblFechaVenta.setText(texto(parametros.getValue("fecharegistro")));
        lblAccion.setText(texto(parametros.getValue("usuarioconfirmo")));
        // This date appears under the caption Separada el, and usuarioconfirmo appears under
        // Confirmada por.
        lblFechaAccion.setText(texto(parametros.getValue("fechamarcoporconfirmar")));
        lblMetodoPago.setText(texto(parametros.getValue("metodopago")));
        // The notes area is read-only, so long notes only wrap and scroll.
        txtObservaciones.setText(texto(parametros.getValue("observaciones")));
        // A sale confirmed in a lote shows its share of the lote; any other shows its own amounts.
        lblSubtotal.setText(dinero(parametros.getValue("subtotal_real")));
        // Each amount goes through dinero on its own; the three are not recalculated from the
        // lines table.
        lblDescuento.setText(dinero(parametros.getValue("descuento_real")));
        lblTotal.setText(dinero(parametros.getValue("monto_real")));

        // Runs last, after initComponents has created tabla with its hidden id and productoid
        // columns. A null id is passed as an empty string.
        new DetalleVentasController().listarDetalle(tabla, texto(parametros.getValue("id")));
    }

    /**
     * Protected and static so subclasses can format their own labels the same way. For example, 15
     * becomes the text 15 and null becomes the empty string.
     */
    protected static String texto(Object valor) {
        // Any non-null object uses its own toString, so dates and numbers appear in whatever form
        // that gives.
        return valor == null ? "" : valor.toString();
    }

    /**
     * Whole pesos with the thousands grouped; a missing amount shows as 0.
     */
    protected static String dinero(Object valor) {
        // Going through toString and Double.parseDouble accepts an Integer, a BigDecimal or
        // numeric text alike. For example, the String 1500 becomes 1500.0 before
        // General.formateaMiles formats it. Text that is not a number throws
        // NumberFormatException, and the window is then not built.
        return General.formateaMiles.format(valor == null ? 0 : Double.parseDouble(valor.toString()));
    }

    /**
     * Builds the nested layout: the content pane holds pnlForm, which holds the white rounded card
     * rSPanelBorder1. The card holds a green header and then the detail rows, the lines table, the
     * notes and the totals. Label texts set here are placeholders that the constructor overwrites.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlForm = new JPanel();
        rSPanelBorder1 = new RSPanelBorder();
        rSPanelMaterialGradient1 = new RSPanelMaterialGradient();
        lblTitulo = new JLabel();
        btnCerrar = new RSButtonIconOne();
        jLabel2 = new JLabel();
        lblRegistro = new JLabel();
        jLabel5 = new JLabel();
        lblAtiende = new JLabel();
        iconoEstatusVenta = new RSLabelIcon();
        lblEstatus = new JLabel();
        jLabel13 = new JLabel();
        lblNVenta = new JLabel();
        jLabel3 = new JLabel();
        lblCliente = new JLabel();
        lblTituloFecha = new JLabel();
        lblFechaVenta = new JLabel();
        lblTituloAccion = new JLabel();
        lblAccion = new JLabel();
        lblTituloFechaAccion = new JLabel();
        lblFechaAccion = new JLabel();
        lblTituloMetodoPago = new JLabel();
        lblMetodoPago = new JLabel();
        jScrollPane2 = new JScrollPane();
        tabla = new JTable();
        lblTituloObservaciones = new JLabel();
        jScrollPane1 = new JScrollPane();
        txtObservaciones = new JTextArea();
        jLabel10 = new JLabel();
        lblSubtotal = new JLabel();
        jLabel12 = new JLabel();
        lblDescuento = new JLabel();
        jLabel14 = new JLabel();
        lblTotal = new JLabel();

        // Closing disposes only this frame, so the rest of the application keeps running.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // Black backdrop; the constructor lowers its opacity so the screen behind shows through
        // dimmed.
        pnlForm.setBackground(new Color(0, 0, 0));

        // White card with a green rounded border that stands out on the dark backdrop.
        rSPanelBorder1.setBackground(new Color(255, 255, 255));
        rSPanelBorder1.setBgBorder(new Color(0, 153, 51));
        rSPanelBorder1.setRound(5);

        rSPanelMaterialGradient1.setBackground(new Color(0, 153, 51));
        rSPanelMaterialGradient1.setColorPrimario(new Color(0, 204, 0));
        rSPanelMaterialGradient1.setColorSecundario(new Color(0, 153, 51));
        // The header fades circularly between a bright green and the card's border green.
        rSPanelMaterialGradient1.setGradiente(RSPanelMaterialGradient.Gradiente.CIRCULAR);

        lblTitulo.setFont(new Font("Segoe UI", 1, 24)); // NOI18N
        lblTitulo.setForeground(new Color(255, 255, 255));
        lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        // Default title for a finished sale; lblTitulo is protected so a subclass can change it.
        lblTitulo.setText("Venta Realizada");

        // Red square close button whose action only disposes the window.
        btnCerrar.setBackground(new Color(255, 0, 0));
        btnCerrar.setToolTipText("Cerrar");
        btnCerrar.setBackgroundHover(new Color(204, 0, 0));
        btnCerrar.setIcons(ValoresEnum.ICONS.CLOSE);
        btnCerrar.setRound(8);
        btnCerrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });

        // Header captions and values are white so they read on the green gradient; values use
        // italic type.
        jLabel2.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        jLabel2.setForeground(new Color(255, 255, 255));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("Venta Registrada Por El Usuario:");

        lblRegistro.setFont(new Font("Segoe UI", 2, 14)); // NOI18N
        lblRegistro.setForeground(new Color(255, 255, 255));
        lblRegistro.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder until the constructor sets the registering user.
        lblRegistro.setText("registro");

        jLabel5.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        jLabel5.setForeground(new Color(255, 255, 255));
        jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel5.setText("Atendida por:");

        lblAtiende.setFont(new Font("Segoe UI", 2, 14)); // NOI18N
        lblAtiende.setForeground(new Color(255, 255, 255));
        lblAtiende.setHorizontalAlignment(SwingConstants.CENTER);
        lblAtiende.setText("Atiende");

        // In the header, the title and text lines stretch to the free width, and the 40-pixel
        // close button sits at the right after an 18-pixel gap.
        GroupLayout rSPanelMaterialGradient1Layout = new GroupLayout(rSPanelMaterialGradient1);
        rSPanelMaterialGradient1.setLayout(rSPanelMaterialGradient1Layout);
        rSPanelMaterialGradient1Layout.setHorizontalGroup(
            rSPanelMaterialGradient1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rSPanelMaterialGradient1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblRegistro, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblAtiende, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addComponent(btnCerrar, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // The close button and the title share the top row of the header, with the two caption and
        // value pairs stacked below.
        rSPanelMaterialGradient1Layout.setVerticalGroup(
            rSPanelMaterialGradient1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rSPanelMaterialGradient1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(btnCerrar, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblTitulo))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addComponent(lblRegistro)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel5)
                .addComponent(lblAtiende)
                .addContainerGap())
        );

        // The status icon and text are green here; a subclass can reach both through their
        // protected fields.
        iconoEstatusVenta.setForeground(new Color(0, 153, 51));
        iconoEstatusVenta.setIcons(ValoresEnum.ICONS.RADIO_BUTTON_CHECKED);

        lblEstatus.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        lblEstatus.setForeground(new Color(0, 153, 51));
        lblEstatus.setText("Estatus");

        jLabel13.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        // This caption labels the sale id that the constructor places in lblNVenta.
        jLabel13.setText("Nº Factura:");

        lblNVenta.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        lblNVenta.setText("venta");

        jLabel3.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        jLabel3.setText("Cliente:");

        lblCliente.setFont(new Font("Arial", 0, 14)); // NOI18N
        lblCliente.setText("cliente");

        lblTituloFecha.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        lblTituloFecha.setText("Fecha de la venta:");

        lblFechaVenta.setFont(new Font("Arial", 0, 14)); // NOI18N
        lblFechaVenta.setText("fecha");

        lblTituloAccion.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        // Captions for the who and when rows are protected, so a subclass can rename them without
        // touching the values.
        lblTituloAccion.setText("Confirmada por:");

        lblAccion.setFont(new Font("Arial", 0, 14)); // NOI18N
        lblAccion.setText("confirmo");

        lblTituloFechaAccion.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        lblTituloFechaAccion.setText("Separada el:");

        lblFechaAccion.setFont(new Font("Arial", 0, 14)); // NOI18N
        lblFechaAccion.setText("fecha");

        lblTituloMetodoPago.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        lblTituloMetodoPago.setText("Método de pago:");

        lblMetodoPago.setFont(new Font("Arial", 0, 14)); // NOI18N
        lblMetodoPago.setText("metodo");

        // The table starts empty with seven columns; the constructor's listarDetalle call adds the
        // lines.
        tabla.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "id", "COD", "Producto", "Cantidad", "Valor Unitario", "Total", "productoid"
            }
        ) {
            // Indexed by model column, one entry per column; all false, so no cell can be edited
            // in place.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false
            };

            // Overrides the default model, which would otherwise let every cell be edited.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Rows are 40 pixels tall.
        tabla.setRowHeight(40);
        // Users cannot drag columns, so view indexes stay equal to model indexes, which the width
        // settings below rely on.
        tabla.getTableHeader().setReorderingAllowed(false);
        jScrollPane2.setViewportView(tabla);
        // The guard holds once the model above has its seven columns, and getColumn(6) needs at
        // least seven.
        if (tabla.getColumnModel().getColumnCount() > 0) {
            // Setting minimum, preferred and maximum width to 0 hides the id column while its
            // value stays in the model, so the user cannot drag it wider either.
            tabla.getColumnModel().getColumn(0).setMinWidth(0);
            tabla.getColumnModel().getColumn(0).setPreferredWidth(0);
            tabla.getColumnModel().getColumn(0).setMaxWidth(0);
            // Hides productoid the same way.
            tabla.getColumnModel().getColumn(6).setMinWidth(0);
            tabla.getColumnModel().getColumn(6).setPreferredWidth(0);
            tabla.getColumnModel().getColumn(6).setMaxWidth(0);
        }

        lblTituloObservaciones.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        lblTituloObservaciones.setText("Observaciones:");

        // Read-only notes, three rows high, wrapping long lines.
        txtObservaciones.setEditable(false);
        txtObservaciones.setColumns(20);
        txtObservaciones.setLineWrap(true);
        txtObservaciones.setRows(3);
        jScrollPane1.setViewportView(txtObservaciones);

        // Each total has a caption ending in a dollar sign, followed by the amount label.
        jLabel10.setFont(new Font("Arial", 1, 12)); // NOI18N
        jLabel10.setText("SUBTOTAL: $");

        // Starts at 0 until the constructor writes the formatted amount.
        lblSubtotal.setText("0");

        jLabel12.setFont(new Font("Arial", 1, 12)); // NOI18N
        jLabel12.setText("DESCUENTO: $");

        lblDescuento.setText("0");

        jLabel14.setFont(new Font("Arial", 1, 14)); // NOI18N
        jLabel14.setText("TOTAL: $");

        // The total is bold at 14 points, larger than the subtotal and discount.
        lblTotal.setFont(new Font("Arial", 1, 14)); // NOI18N
        lblTotal.setText("0");

        // Card layout: the header spans the full width, and the rest sits inside 20-pixel side
        // margins.
        GroupLayout rSPanelBorder1Layout = new GroupLayout(rSPanelBorder1);
        rSPanelBorder1.setLayout(rSPanelBorder1Layout);
        // The captions form one column and the values another, 18 pixels apart. The table is fixed
        // at 620 wide. The notes, 300 wide, sit at the left, while a stretchable gap pushes the
        // right-aligned totals to the far edge.
        rSPanelBorder1Layout.setHorizontalGroup(
            rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(rSPanelMaterialGradient1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                        .addComponent(iconoEstatusVenta, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblEstatus))
                    .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                        .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel13)
                            .addComponent(jLabel3)
                            .addComponent(lblTituloFecha)
                            .addComponent(lblTituloAccion)
                            .addComponent(lblTituloFechaAccion)
                            .addComponent(lblTituloMetodoPago))
                        .addGap(18, 18, 18)
                        .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblNVenta)
                            .addComponent(lblCliente)
                            .addComponent(lblFechaVenta)
                            .addComponent(lblAccion)
                            .addComponent(lblFechaAccion)
                            .addComponent(lblMetodoPago)))
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 620, GroupLayout.PREFERRED_SIZE)
                    .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                        .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblTituloObservaciones)
                            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                .addComponent(jLabel10)
                                .addGap(18, 18, 18)
                                .addComponent(lblSubtotal))
                            .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                .addComponent(jLabel12)
                                .addGap(18, 18, 18)
                                .addComponent(lblDescuento))
                            .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                .addComponent(jLabel14)
                                .addGap(18, 18, 18)
                                .addComponent(lblTotal)))))
                .addGap(20, 20, 20))
        );
        // Vertically, the rows are spaced with related gaps. The table is 180 tall, the notes area
        // 60 tall beside the three totals, and the card ends with a 20-pixel margin.
        rSPanelBorder1Layout.setVerticalGroup(
            rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                .addComponent(rSPanelMaterialGradient1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(iconoEstatusVenta, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblEstatus))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel13)
                    .addComponent(lblNVenta))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(lblCliente))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTituloFecha)
                    .addComponent(lblFechaVenta))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTituloAccion)
                    .addComponent(lblAccion))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTituloFechaAccion)
                    .addComponent(lblFechaAccion))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblTituloMetodoPago)
                    .addComponent(lblMetodoPago))
                .addGap(12, 12, 12)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                        .addComponent(lblTituloObservaciones)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                    .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                        .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel10)
                            .addComponent(lblSubtotal))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel12)
                            .addComponent(lblDescuento))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel14)
                            .addComponent(lblTotal))))
                .addGap(20, 20, 20))
        );

        GroupLayout pnlFormLayout = new GroupLayout(pnlForm);
        pnlForm.setLayout(pnlFormLayout);
        // Stretchable container gaps on both sides keep the card at its preferred size and
        // centred, however large the window is.
        pnlFormLayout.setHorizontalGroup(
            pnlFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlFormLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlFormLayout.setVerticalGroup(
            pnlFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlFormLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pnlForm fills the whole content pane, so the dimmed backdrop covers the entire window.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlForm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlForm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the window to the preferred sizes before the constructor centres it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnCerrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        // Only disposes the window; nothing about the sale changes.
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSButtonIconOne btnCerrar;
    /**
     * Fields a subclass may need, such as the icon, titles, captions, amounts and notes, are
     * protected. Fields such as lblNVenta, lblCliente and tabla stay private and are filled only
     * by this class's constructor.
     */
    protected RSLabelIcon iconoEstatusVenta;
    private JLabel jLabel10;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    protected JLabel lblAccion;
    private JLabel lblAtiende;
    private JLabel lblCliente;
    protected JLabel lblDescuento;
    protected JLabel lblEstatus;
    protected JLabel lblFechaAccion;
    protected JLabel lblFechaVenta;
    protected JLabel lblMetodoPago;
    private JLabel lblNVenta;
    private JLabel lblRegistro;
    protected JLabel lblSubtotal;
    protected JLabel lblTitulo;
    protected JLabel lblTituloAccion;
    protected JLabel lblTituloFecha;
    protected JLabel lblTituloFechaAccion;
    protected JLabel lblTituloMetodoPago;
    protected JLabel lblTituloObservaciones;
    protected JLabel lblTotal;
    /**
     * Filled only through listarDetalle in the constructor; its rows are never edited.
     */
    private JTable tabla;
    protected JTextArea txtObservaciones;
    protected RSPanelBorder rSPanelBorder1;
    protected RSPanelMaterialGradient rSPanelMaterialGradient1;
    /**
     * The backdrop panel whose opacity the constructor sets.
     */
    private JPanel pnlForm;
    // End of variables declaration//GEN-END:variables
}
