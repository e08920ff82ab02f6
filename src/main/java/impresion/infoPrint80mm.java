/*
 * Builds a white Swing panel laid out as an 80 mm sales receipt and prints it as one scaled page.
 * The constructor loads store and invoice settings through the two controllers and copies them
 * from their static data holders into the header and footer fields. setData then fills the
 * per-sale labels and the item table from a TicketData and refits the column widths. print renders
 * the whole panel with printAll, so it shows whatever the fields hold at that moment; setData has
 * to run first or the placeholder texts get printed.
 */
package impresion;

import controllers.AlmacenController;
import controllers.FacturaController;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class infoPrint80mm extends JPanel implements Printable {
    /**
     * Created in the constructor only to trigger listarFactura; the settings themselves are then
     * read from the static FacturaController.facturaDatos, not from this instance.
     */
    private FacturaController facCL;
    /**
     * Same role as facCL for store data: listarAlmacen fills the static
     * AlmacenController.almacenDatos that the constructor reads right after.
     */
    private AlmacenController almaCL;
    /**
     * Last sale handed to setData. It is null until then, and cargarDatos dereferences it without
     * a check, so cargarDatos must only run through setData.
     */
    private TicketData data;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel19;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel lblAtiende;
    private JLabel lblCliente;
    private JLabel lblDescuento;
    private JLabel lblDireccion;
    private JLabel lblFactura;
    private JLabel lblFecha;
    private JLabel lblHora;
    private JLabel lblNit;
    private JLabel lblSubtotal;
    private JLabel lblTelefono;
    private JLabel lblTitulo;
    private JLabel lblTotal;
    private JLabel lblTotalItems;
    private JTable tablaDetallePrint;
    /**
     * Static and public, so every instance shares one reference. Each construction replaces it in
     * initComponents, so code reaching it through the class only touches the text area of the most
     * recently built panel.
     */
    public static JTextArea txaMensaje;
    public static JTextArea txaParrafo;
    /**
     * Unlike the two text areas above, this one is per instance. Its text comes from the "regimen"
     * invoice setting.
     */
    private JTextArea txaRegimen;

    // Imprime el panel en una sola página, escalado al 80%
    @Override
    public int print(Graphics g, PageFormat pf, int pageIndex) {
        // Any page index above zero ends the job, so the receipt is always one page however many
        // items it has. Content below the imageable height of that page is cut off rather than
        // continued.
        if (pageIndex > 0) {
            return Printable.NO_SUCH_PAGE;
        }

        Graphics2D g2 = (Graphics2D) g;
        // A fixed 80% shrink. In print coordinates, 72 units make an inch, so a 250-pixel-wide
        // panel comes out 200 units wide, about 70.6 mm, which leaves room on 80 mm paper.
        double scale = 0.80;
        // Translation comes before scaling so the printer margin offset is applied at full size.
        // If the order were reversed, the offset would also be shrunk to 80% and the ticket would
        // start inside the margin.
        g2.translate(pf.getImageableX(), pf.getImageableY());
        g2.scale(scale, scale);

        // printAll paints the panel and all its children into the scaled graphics starting at the
        // panel's own origin. The result therefore follows the panel's current size and layout.
        printAll(g2);

        return Printable.PAGE_EXISTS;
    }

    /**
     * Order matters here. initComponents must create the components before anything sets text on
     * them, and each listar call must run before the matching static holder is read.
     */
    public infoPrint80mm() {
        initComponents();
        // At this point the table has no rows, so each column is sized from its header text alone.
        // setData later repeats the fit with real rows.
        ajustarColumnas(tablaDetallePrint); // al cargar el diseño
        almaCL = new AlmacenController();
        facCL = new FacturaController();
        facCL.listarFactura();      
        almaCL.listarAlmacen();       
        // Each field calls toString on the value returned by getValue. A key whose value is null
        // therefore throws a NullPointerException and aborts construction of the panel.
        lblTitulo.setText(FacturaController.facturaDatos.getValue("titulo").toString());
        // Fixed prefixes are prepended to the store values. This plain text replaces the HTML
        // placeholders set in initComponents, so these labels no longer use HTML rendering.
        lblNit.setText("N.I.T: " + AlmacenController.almacenDatos.getValue("nit").toString());
        txaRegimen.setText(FacturaController.facturaDatos.getValue("regimen").toString());
        lblDireccion.setText("DIR: " + AlmacenController.almacenDatos.getValue("direccion").toString());
        lblTelefono.setText("celular/whatsapp: " + AlmacenController.almacenDatos.getValue("telefono").toString());        
        // Written through the static field, which at this moment points to the text area this
        // instance just created.
        txaParrafo.setText(FacturaController.facturaDatos.getValue("parrafo").toString());
        txaMensaje.setText(FacturaController.facturaDatos.getValue("mensaje").toString());
    }

    /**
     * Public entry point for each sale. It stores the data, rewrites all sale fields and rows,
     * then refits the columns to the new contents. Calling it again on the same panel replaces the
     * previous sale rather than adding to it.
     */
    public void setData(TicketData data) {
        this.data = data;
        cargarDatos();
        ajustarColumnas(tablaDetallePrint); // al actualizar datos
    }

    /**
     * Copies every per-sale value from data into the panel. It fails with a NullPointerException
     * if data or data.items is null.
     */
    private void cargarDatos() {
        lblFactura.setText(data.factura);
        lblFecha.setText(data.fecha);
        lblHora.setText(data.hora);
        lblCliente.setText(data.cliente);

        DefaultTableModel model = (DefaultTableModel) tablaDetallePrint.getModel();
        // Clearing the model first keeps a reused panel from accumulating rows from earlier sales.
        // With an empty items list, the table simply ends up with zero rows.
        model.setRowCount(0);

        // Values are added in the model's column order: code, name, warranty, quantity, unit
        // price, line total. Reordering either side would put values under the wrong headings.
        for (TicketData.ItemTicket item : data.items) {
            model.addRow(new Object[]{
                item.codigo,
                item.nombre,
                item.garantia,
                item.cantidad,
                item.precio,
                item.total
            });
        }

        // String.valueOf gives the default text of each value with no grouping or currency format.
        // The "$" shown beside these values comes from the fixed caption labels, not from here.
        lblSubtotal.setText(String.valueOf(data.subtotal));
        lblDescuento.setText(String.valueOf(data.descuento));
        lblTotal.setText(String.valueOf(data.total));
        lblTotalItems.setText(String.valueOf(data.totalItems));
        lblAtiende.setText(data.atiende);
    }

    /**
     * For each column, takes the widest preferred width among the header renderer and every cell
     * renderer, then adds 10 pixels. For example, a header of 30 with cells of 42 and 55 gives 55
     * + 10 = 65.
     */
    public void ajustarColumnas(JTable tabla) {
        // With auto-resize off, JTable keeps each column at its preferred width instead of
        // stretching or squeezing columns to fill the table width. The sum of the fitted widths
        // then sets the table's width.
        tabla.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        for (int columna = 0; columna < tabla.getColumnCount(); columna++) {
            TableColumn tableColumn = tabla.getColumnModel().getColumn(columna);
            int anchoMaximo = 0;

            // Ancho del encabezado
            TableCellRenderer headerRenderer = tabla.getTableHeader().getDefaultRenderer();
            Object headerValue = tableColumn.getHeaderValue();
            // The header text is rendered with the default header renderer, using row 0 and not
            // selected or focused. This gives the minimum width before any cells are measured.
            Component headerComp = headerRenderer.getTableCellRendererComponent(
                    tabla, headerValue, false, false, 0, columna);
            anchoMaximo = headerComp.getPreferredSize().width;

            // Ancho de las celdas
            for (int fila = 0; fila < tabla.getRowCount(); fila++) {
                TableCellRenderer cellRenderer = tabla.getCellRenderer(fila, columna);
                // prepareRenderer loads the cell's actual value into the renderer, so the
                // preferred width reflects the real text rather than an empty cell. The table font
                // of 6-point bold set in initComponents is included in that measurement.
                Component c = tabla.prepareRenderer(cellRenderer, fila, columna);
                int anchoCelda = c.getPreferredSize().width;
                anchoMaximo = Math.max(anchoMaximo, anchoCelda);
            }

            // TableColumn clamps a preferred width to its min and max. Columns 2 and 3, which
            // initComponents pins at 8 and 10 pixels, therefore stay that narrow whatever width is
            // computed here.
            tableColumn.setPreferredWidth(anchoMaximo + 10); // padding justo
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel10 = new JLabel();
        tablaDetallePrint = new JTable();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        lblSubtotal = new JLabel();
        lblDescuento = new JLabel();
        lblTotal = new JLabel();
        lblTotalItems = new JLabel();
        lblAtiende = new JLabel();
        jLabel11 = new JLabel();
        jLabel6 = new JLabel();
        jLabel5 = new JLabel();
        lblFactura = new JLabel();
        lblFecha = new JLabel();
        lblCliente = new JLabel();
        lblHora = new JLabel();
        lblNit = new JLabel();
        txaRegimen = new JTextArea();
        lblDireccion = new JLabel();
        lblTelefono = new JLabel();
        txaParrafo = new JTextArea();
        txaMensaje = new JTextArea();
        jLabel23 = new JLabel();
        jLabel20 = new JLabel();
        jLabel24 = new JLabel();
        jLabel19 = new JLabel();
        jLabel21 = new JLabel();
        jLabel22 = new JLabel();
        lblTitulo = new JLabel();

        setBackground(new Color(255, 255, 255));

        // The style argument uses Font's constants: 1 is bold, 0 is plain and 2 is italic. The
        // last argument is the point size, so this is 8-point bold.
        jLabel10.setFont(new Font("Arial", 1, 8)); // NOI18N
        jLabel10.setForeground(new Color(0, 0, 0));
        jLabel10.setText("SUBTOTAL: $");

        tablaDetallePrint.setFont(new Font("Segoe UI", 1, 6)); // NOI18N
        // The model starts with no rows and six named columns. cargarDatos casts this model to
        // DefaultTableModel, which holds because an anonymous subclass of it is installed here.
        tablaDetallePrint.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "cod", "producto", "Garantia", "Cant", "VA UNITA", "Total"
            }
        ) {
            // Each entry is false, so every cell is read-only. The array has exactly six entries
            // to match the six columns, and a column index outside 0 to 5 would throw
            // ArrayIndexOutOfBoundsException.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jLabel12.setFont(new Font("Arial", 1, 8)); // NOI18N
        jLabel12.setForeground(new Color(0, 0, 0));
        jLabel12.setText("DESCUENTO: $");

        jLabel13.setFont(new Font("Arial", 1, 8)); // NOI18N
        jLabel13.setForeground(new Color(0, 0, 0));
        jLabel13.setText("TOTAL: $");

        jLabel16.setFont(new Font("Arial", 1, 7)); // NOI18N
        jLabel16.setForeground(new Color(0, 0, 0));
        jLabel16.setText("Nº.Productos Facturados");

        jLabel17.setFont(new Font("Arial", 1, 8)); // NOI18N
        jLabel17.setForeground(new Color(0, 0, 0));
        jLabel17.setText("LO ATENDIO:");

        lblSubtotal.setFont(new Font("Arial", 1, 9)); // NOI18N
        lblSubtotal.setForeground(new Color(0, 0, 0));
        lblSubtotal.setText("lbl1");

        lblDescuento.setFont(new Font("Arial", 1, 9)); // NOI18N
        lblDescuento.setForeground(new Color(0, 0, 0));
        lblDescuento.setText("lbl1");

        lblTotal.setFont(new Font("Arial", 1, 9)); // NOI18N
        lblTotal.setForeground(new Color(0, 0, 0));
        lblTotal.setText("lbl1");

        lblTotalItems.setFont(new Font("Arial", 1, 9)); // NOI18N
        lblTotalItems.setForeground(new Color(0, 0, 0));
        lblTotalItems.setText("lbl1");

        lblAtiende.setFont(new Font("Arial", 1, 9)); // NOI18N
        lblAtiende.setForeground(new Color(0, 0, 0));
        lblAtiende.setText("lbl1");

        jLabel11.setFont(new Font("Arial", 1, 9)); // NOI18N
        jLabel11.setForeground(new Color(0, 0, 0));
        jLabel11.setText("Cliente: ");

        jLabel6.setFont(new Font("Arial", 1, 9)); // NOI18N
        jLabel6.setForeground(new Color(0, 0, 0));
        jLabel6.setText("Fecha:");

        jLabel5.setFont(new Font("Arial", 1, 9)); // NOI18N
        jLabel5.setForeground(new Color(0, 0, 0));
        jLabel5.setText("Factura:");

        lblFactura.setFont(new Font("Arial", 1, 9)); // NOI18N
        lblFactura.setForeground(new Color(0, 0, 0));
        lblFactura.setText("lbl1");

        lblFecha.setFont(new Font("Arial", 1, 9)); // NOI18N
        lblFecha.setForeground(new Color(0, 0, 0));
        lblFecha.setText("lbl1");

        lblCliente.setFont(new Font("Arial", 1, 9)); // NOI18N
        lblCliente.setForeground(new Color(0, 0, 0));
        lblCliente.setText("lbl1");

        lblHora.setFont(new Font("Arial", 1, 8)); // NOI18N
        lblHora.setForeground(new Color(0, 0, 0));
        lblHora.setText("lbl1");

        lblNit.setFont(new Font("Arial", 0, 10)); // NOI18N
        lblNit.setForeground(new Color(0, 0, 0));
        lblNit.setHorizontalAlignment(SwingConstants.LEFT);
        // HTML text makes the label render as HTML, which lets long text wrap. The constructor
        // replaces this sample with plain text.
        lblNit.setText("<HTML>N.I.T: 000000000-0<HTML>");

        txaRegimen.setEditable(false);
        txaRegimen.setBackground(new Color(255, 255, 255));
        txaRegimen.setColumns(20);
        txaRegimen.setFont(new Font("Segoe UI", 0, 8)); // NOI18N
        txaRegimen.setForeground(new Color(0, 0, 0));
        // Line wrap lets long regimen text break across lines within the area's width instead of
        // widening the panel. Since the area is not in a scroll pane, any overflow beyond its
        // height is hidden.
        txaRegimen.setLineWrap(true);
        txaRegimen.setRows(5);
        txaRegimen.setText("   NO RESPONSABLE DE  IVA");
        txaRegimen.setAutoscrolls(false);

        lblDireccion.setFont(new Font("Arial", 0, 10)); // NOI18N
        lblDireccion.setForeground(new Color(0, 0, 0));
        lblDireccion.setHorizontalAlignment(SwingConstants.LEFT);
        lblDireccion.setText("<HTML>DIR:CALLE 00 # 00 - 00<HTML>");

        lblTelefono.setFont(new Font("Arial", 0, 10)); // NOI18N
        lblTelefono.setForeground(new Color(0, 0, 0));
        lblTelefono.setHorizontalAlignment(SwingConstants.LEFT);
        lblTelefono.setText("<html>celular/wassap: 300000 0000<html>");

        txaParrafo.setEditable(false);
        txaParrafo.setColumns(20);
        txaParrafo.setFont(new Font("Arial", 0, 8)); // NOI18N
        txaParrafo.setLineWrap(true);
        txaParrafo.setRows(2);
        txaParrafo.setText("parrafo final");
        txaParrafo.setAutoscrolls(false);

        // Not editable, so the message cannot be changed by typing on screen. Its text comes from
        // the "mensaje" setting through the static field.
        txaMensaje.setEditable(false);
        txaMensaje.setBackground(new Color(255, 255, 255));
        txaMensaje.setColumns(20);
        txaMensaje.setFont(new Font("Verdana", 0, 9)); // NOI18N
        txaMensaje.setForeground(new Color(0, 0, 0));
        txaMensaje.setLineWrap(true);
        txaMensaje.setRows(5);
        txaMensaje.setText("¡¡GRACIAS POR SU COMPRA!!");
        txaMensaje.setAutoscrolls(false);

        // This row of six captions sits above the table. They serve as column headings because the
        // table is added directly to the layout, not inside a JScrollPane, so JTable's own header
        // is not displayed.
        jLabel23.setFont(new Font("Arial", 0, 8)); // NOI18N
        jLabel23.setForeground(new Color(0, 0, 0));
        jLabel23.setText("COD");

        jLabel20.setFont(new Font("Arial", 0, 8)); // NOI18N
        jLabel20.setForeground(new Color(0, 0, 0));
        jLabel20.setText("PRODUCTO");

        jLabel24.setFont(new Font("Arial", 0, 8)); // NOI18N
        jLabel24.setForeground(new Color(0, 0, 0));
        jLabel24.setText("GA");

        jLabel19.setFont(new Font("Arial", 0, 8)); // NOI18N
        jLabel19.setForeground(new Color(0, 0, 0));
        jLabel19.setText("CANT");

        jLabel21.setFont(new Font("Arial", 0, 8)); // NOI18N
        jLabel21.setForeground(new Color(0, 0, 0));
        jLabel21.setText("VR UNITA");

        jLabel22.setFont(new Font("Arial", 0, 8)); // NOI18N
        jLabel22.setForeground(new Color(0, 0, 0));
        jLabel22.setText("TOTAL");

        // Style 2 is italic. The constructor replaces the sample text with the "titulo" setting.
        lblTitulo.setFont(new Font("Calibri", 2, 10)); // NOI18N
        lblTitulo.setForeground(new Color(0, 0, 0));
        lblTitulo.setHorizontalAlignment(SwingConstants.LEFT);
        lblTitulo.setText("<HTML>N.I.T: 000000000-0<HTML>");
        lblTitulo.setVerticalAlignment(SwingConstants.TOP);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        // Horizontally, the table and the footer paragraph span the width. Each caption is
        // followed by its value label and a fixed trailing gap that keeps the value away from the
        // right edge. The four store-detail labels stretch across the full panel width.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(tablaDetallePrint, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(txaParrafo)
                        .addGap(33, 33, 33))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(txaRegimen)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(6, 6, 6)
                                        .addComponent(lblFactura, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(112, 112, 112))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(12, 12, 12)
                                        .addComponent(lblFecha, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(36, 36, 36)
                                        .addComponent(lblHora, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(64, 64, 64))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(6, 6, 6)
                                        .addComponent(lblCliente, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(111, 111, 111))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(6, 6, 6)
                                        .addComponent(lblSubtotal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(96, 96, 96))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(6, 6, 6)
                                        .addComponent(lblDescuento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(90, 90, 90))
                                    .addGroup(layout.createSequentialGroup()
                                        .addGap(23, 23, 23)
                                        .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(6, 6, 6)
                                        .addComponent(lblTotal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(90, 90, 90))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(6, 6, 6)
                                        .addComponent(lblTotalItems, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(66, 66, 66))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(6, 6, 6)
                                        .addComponent(lblAtiende, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(97, 97, 97))
                                    .addComponent(txaMensaje, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                                .addGap(17, 17, 17)))
                        .addGap(30, 30, 30))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(jLabel23, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(11, 11, 11)
                        .addComponent(jLabel20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel24, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel19, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel21, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel22, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(6, 6, 6)))
                .addGap(45, 45, 45))
            .addComponent(lblTelefono, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(lblDireccion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(lblNit, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertically, the ticket runs top to bottom in this order: title, NIT, regimen, address,
        // phone, invoice number, date and time, client, the caption row, the table, subtotal,
        // discount, total, item count, attendant, paragraph and message. Each caption shares a
        // parallel group with its value so the two sit on the same line.
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, 16, Short.MAX_VALUE)
                .addGap(6, 6, 6)
                .addComponent(lblNit, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(6, 6, 6)
                .addComponent(txaRegimen, GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE)
                .addGap(6, 6, 6)
                .addComponent(lblDireccion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(6, 6, 6)
                .addComponent(lblTelefono, GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE)
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(lblFactura)))
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel6)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(lblFecha)
                            .addComponent(lblHora))))
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel11)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(lblCliente)))
                .addGap(9, 9, 9)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel23)
                    .addComponent(jLabel20)
                    .addComponent(jLabel24)
                    .addComponent(jLabel19)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel21)
                        .addComponent(jLabel22)))
                .addGap(6, 6, 6)
                .addComponent(tablaDetallePrint, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel10)
                    .addComponent(lblSubtotal))
                .addGap(7, 7, 7)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel12)
                    .addComponent(lblDescuento))
                .addGap(7, 7, 7)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel13)
                    .addComponent(lblTotal))
                .addGap(7, 7, 7)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(jLabel16))
                    .addComponent(lblTotalItems))
                .addGap(7, 7, 7)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel17)
                    .addComponent(lblAtiende))
                .addGap(6, 6, 6)
                .addComponent(txaParrafo, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                .addGap(6, 6, 6)
                .addComponent(txaMensaje, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
        );

        // The model always defines six columns, so this check passes. It guards the index calls
        // below, which assume at least six columns exist.
        if (tablaDetallePrint.getColumnModel().getColumnCount() > 0) {
            tablaDetallePrint.getColumnModel().getColumn(0).setResizable(false);
            tablaDetallePrint.getColumnModel().getColumn(1).setResizable(false);
            // Warranty and quantity are pinned by equal min, preferred and max widths, 8 and 10
            // pixels. ajustarColumnas cannot widen them because the max clamps any preferred width
            // it sets.
            tablaDetallePrint.getColumnModel().getColumn(2).setMinWidth(8);
            tablaDetallePrint.getColumnModel().getColumn(2).setPreferredWidth(8);
            tablaDetallePrint.getColumnModel().getColumn(2).setMaxWidth(8);
            tablaDetallePrint.getColumnModel().getColumn(3).setMinWidth(10);
            tablaDetallePrint.getColumnModel().getColumn(3).setPreferredWidth(10);
            tablaDetallePrint.getColumnModel().getColumn(3).setMaxWidth(10);
            // The remaining four columns are only marked non-resizable by the user, so
            // ajustarColumnas can still size them to their contents.
            tablaDetallePrint.getColumnModel().getColumn(4).setResizable(false);
            tablaDetallePrint.getColumnModel().getColumn(5).setResizable(false);
        }
    }


}
