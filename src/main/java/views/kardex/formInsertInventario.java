/*
 * Records goods received from a supplier and the invoice PDF that comes with them. The user
 * filters and clicks a product in the search table, which fills the code and name fields. They
 * then type a quantity and a unit price and add the product as a line in the detail table; its
 * rows feed the invoice total. On save, the form checks the PDF name, the total, the supplier and
 * the chosen file, then reads the file's bytes and inserts an invoice record through PdfController
 * under the next serial number. Only when that insert succeeds does it write one KardexController
 * entry per detail line and raise each product's stock through ProductosController. The clicked
 * product's id and stock, the last price and quantity, and the chosen file path live in fields
 * shared by the click handlers, agregarProducto and calcularTotal, so a product must be clicked
 * before it can be added.
 */
package views.kardex;

import RSMaterialComponent.RSButtonIconOne;
import RSMaterialComponent.RSButtonIconUno;
import RSMaterialComponent.RSButtonMaterialIconOne;
import RSMaterialComponent.RSComboBox;
import RSMaterialComponent.RSPanelBorder;
import RSMaterialComponent.RSPanelMaterialGradient;
import RSMaterialComponent.RSTextFieldMaterialIcon;
import RSMaterialComponent.RSTextFieldOne;

import controllers.KardexController;
import controllers.PdfController;
import controllers.ProductosController;
import controllers.ProveedoresController;

import helpers.reutilizacion.APCombo;
import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import necesario.FormatoDinero;

import newscomponents.RSButtonIcon_new;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

/**
 * A JFrame whose widgets are all created in initComponents. The constructor has to run that before
 * iniCampos, iniCombobox, generarSerie and the first product listing, because each of those reads
 * or writes the widgets and would meet null fields otherwise.
 */
public class formInsertInventario extends JFrame {

    /**
     * Used three ways: NroSeriePdf gives the last serial for generarSerie, newPdfp inserts the
     * invoice record on save, and idPdf gives the id that RegistrarKardex puts on every kardex
     * entry.
     */
    private PdfController pdfCL;
    /**
     * Fills tabla with products when the form opens and again on every key release in the search
     * box. RegistrarKardex also uses it to change each detail product's stock.
     */
    private ProductosController prodCL;
    /**
     * Read only once, by iniCombobox, to load the supplier list into cbxProveedorPro.
     */
    private final ProveedoresController proveeCL;
    /**
     * Receives one newKardex call per detail table row during RegistrarKardex.
     */
    private final KardexController kardexCL;
    /**
     * The window that opened this form. btnRegistrarActionPerformed calls its iniTabs after every
     * invoice insert attempt without a null check, so it must be non-null for a save to finish.
     */
    private final principal principal;

    private DefaultTableModel modelo;

    /**
     * Fixed at "1" and passed unchanged as the second argument of every listarProductos call; only
     * ProductosController gives it meaning.
     */
    private String tabActiva = "1";
    /**
     * Holds the search box text as of the last key release and is passed with tabActiva to
     * listarProductos; it starts empty for the listing made by the constructor.
     */
    private String filtro = "";

    /**
     * Id of the last product row clicked in tabla, read from its hidden column 0. It becomes the
     * first value of each new detail row, and RegistrarKardex later parses that value with
     * Integer.parseInt, so it must hold an integer id when a line is added.
     */
    private String productiId = "";
     /**
      * Stock value from column 4 of the last clicked product row; it is copied into the new detail
      * row alongside the id.
      */
     private String stockActual = "";
    /**
     * Path of the file chosen with btnPdf. An empty string means no file is chosen; the save step
     * clears it again after reading the file, so each save needs a fresh choice.
     */
    private String ruta_archivo = "";
    /**
     * Bytes of the chosen file, filled just before the invoice insert and passed to newPdfp.
     */
    private byte[] archivopdf;

    /**
     * Scratch values shared between methods. agregarProducto sets pre and cant from the input
     * fields, but calcularTotal then overwrites both with the last detail row's price and quantity
     * and sets total to the sum of all rows. After any total recalculation they no longer match
     * the inputs.
     */
    Long pre;
    int cant;
    double total;


    // CONSTRUCTOR
    public formInsertInventario(final principal principal) {
        // Stored first so the save handler can refresh the parent window's tabs later.
        this.principal = principal;

        // The frame is set up before initComponents builds and packs its contents. The fade,
        // centring and opacity calls come after it, because setOpacityComponent needs pnlForm,
        // which is null until initComponents creates it.
        RSUtilities.setFullScreenJFrame(this);
        initComponents();

        RSEffectFade.setFadeWindowIn(this, 30, 0.3f);
        RSUtilities.setCenterWindow(this);
        RSUtilities.setOpaqueWindow(this, false);
        RSUtilities.setOpacityComponent(pnlForm, 150);

        // Inicializar instancias
        pdfCL = new PdfController();
        prodCL = new ProductosController();
        proveeCL = new ProveedoresController();
        kardexCL = new KardexController();

        // Inicializar formularios
        iniCampos();
        iniCombobox();
        generarSerie();
        prodCL.listarProductos(tabla, tabActiva, filtro);

    }

    // Inicializar campos
    public void iniCampos() {
        lblErrorCodigo.setForeground(Color.WHITE);
        lblErrorNombreP.setForeground(Color.WHITE);
        lblErrorPrecio.setForeground(Color.WHITE);
        lblErrorCantidad.setForeground(Color.WHITE);
        lblErrorPdfN.setForeground(Color.WHITE);
        lblErrorProveedor.setForeground(Color.WHITE);
        lblErrorTotal.setForeground(Color.WHITE);
        lblErrorArchivoPdf.setForeground(Color.WHITE);

    }

    // COMBOBOX
    private void iniCombobox() {
        String marcador = "Seleccionar...";
        try {
            DefaultComboBoxModel modelsProveedores = new DefaultComboBoxModel<>();
            ResultSet proveedor = proveeCL.getProveedor();
            modelsProveedores.addElement(new APCombo(marcador, marcador));
            while (proveedor.next()) {
                String nombreProveedor = proveedor.getString("empresa") + " " + proveedor.getString("ruc");
                modelsProveedores.addElement(new APCombo(nombreProveedor, proveedor.getString("id")));
            }
            // SwingX's AutoCompleteDecorator makes the editable combo complete typed text against
            // its entries. If the query throws partway through the loop, setModel is never reached
            // and the combo keeps the model it had before.
            AutoCompleteDecorator.decorate(cbxProveedorPro);
            cbxProveedorPro.setModel(modelsProveedores);
        } catch (SQLException ex) {
            // A SQLException is only logged at SEVERE; the form still opens, just without the
            // supplier entries.
            Logger.getLogger(formInsertInventario.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Shows the next invoice serial as six digits: one more than the last serial from NroSeriePdf,
     * padded with zeros. When there is no previous serial (null), it starts at "000001". A serial
     * that is not a number makes Integer.parseInt throw NumberFormatException out of the
     * constructor. A value of 99999 or more matches no branch and leaves the field's text as it
     * was.
     */
    void generarSerie() {
        String serie = pdfCL.NroSeriePdf();
        if (serie == null) {
            this.serie.setText("000001");
        } else {
            int increment = Integer.parseInt(serie);

            // The ranges are tested from the largest down. A value raised in one branch moves into
            // a higher range, one that has already been tested, so no later branch can match it
            // and add a second increment. For example, 9999 becomes 10000 and shows as "010000".
            if (increment >= 9999 && increment < 99999) {
                increment++;
                this.serie.setText("0" + increment);
            }
            if (increment >= 999 && increment < 9999) {
                increment++;
                this.serie.setText("00" + increment);
            }
            if (increment >= 99 && increment < 999) {
                increment++;
                this.serie.setText("000" + increment);
            }
            // Worked case: a stored serial "000042" parses to 42, falls in 9..98, becomes 43 and
            // is shown as "0000" + 43 = "000043".
            if (increment >= 9 && increment < 99) {
                increment++;
                this.serie.setText("0000" + increment);
            }
            if (increment < 9) {
                increment++;
                this.serie.setText("00000" + increment);
            }
        }
    }

    /**
     * All four validations run before any result is checked, so every empty field gets its error
     * label in one pass rather than only the first one. The line is added only when each returned
     * string equals "success".
     */
    void agregarProducto() {
        final String codigoB = FormValidate.validarCampos(codigo, lblErrorCodigo, "requerid", 0, 0);
        final String nombreP = FormValidate.validarCampos(this.nombreP, lblErrorNombreP, "requerid", 0, 0);
        final String cantidad = FormValidate.validarCampos(this.cantidad, lblErrorCantidad, "requerid", 0, 0);
        final String precio = FormValidate.validarCamposRSTextFieldMaterialIcon(precioP, lblErrorPrecio, "requerid");

        if (codigoB.equals("success") && nombreP.equals("success")
                && cantidad.equals("success") && precio.equals("success")) {

            // codigo and nombreP are not editable, so their text can only come from a click on
            // tabla. That is how productiId and stockActual are known to belong to the same
            // product.
            final String codigo = this.codigo.getText();
            final String nombre = this.nombreP.getText();
            // FormatoDinero.getValor reverses the money formatting that precioPKeyReleased applies
            // to the field while the user types, giving back a plain number.
            pre = FormatoDinero.getValor(precioP.getText());
            cant = Integer.parseInt(this.cantidad.getText());

            // cant is widened to long before multiplying by the unboxed pre, so the line total is
            // computed in long. For example, 4 units at 2500 give 10000.
            final long total = cant * pre;

            // validar que el producto no se repita
            for (int i = 0; i < tablaDetalle.getRowCount(); i++) {
                // le mando el campo 3 ( el barcode ) para obtener de la tabla si el
                // campo del codigo ingresado ya se encuentra en el x la fila de la tabla
                if (tablaDetalle.getValueAt(i, 3).equals(this.codigo.getText())) {

                    // The detail table is checked by column 3, the COD column, against the entered
                    // code. On a repeat the form alerts, resets the label colours and returns
                    // without adding a row, so each code appears on at most one line and
                    // quantities are never merged into an existing line.
                    General.showAlert(this, "Ops, algo salio mal",
                            "El Producto ya esta ingresado", "error");

                    iniCampos();
                    return;
                }
            }

            // aggrego una data en mi array de datos
            final Object[] datos = new Object[]{
                productiId,
                0,
                codigo,
                nombre,
                pre,
                cant,
                total,
                stockActual
            };

            // This call sums only the rows already in the table, because the new row is not yet
            // added; the call after adding it is the one that includes it.
            calcularTotal();

            // Passed to listarProductosIA with the delete button. When that button's action fires,
            // it recomputes the total and renumbers the lines, so lblTotal and the Nº column stay
            // in step with the remaining rows.
            ActionListener accionEliminar = (ActionEvent e) -> {

                calcularTotal();
                General.reenumerarItems(tablaDetalle);

            };
            // ELIMINAR is the only button type requested for each detail row.
            General.BotonTipo[] botones = {General.BotonTipo.ELIMINAR};
            // Places datos into tablaDetalle. The rest of the class reads rows back by table
            // column index: 0 is the product id, 3 the code, 5 the unit price, 6 the quantity and
            // 7 the line total. Any change to datos or to the table's columns must keep those
            // positions in step with calcularTotal, RegistrarKardex and the duplicate check.
            General.listarProductosIA(tablaDetalle, datos, botones, accionEliminar);

            // reenumerar items
            General.reenumerarItems(tablaDetalle);

            calcularTotal();
            // Moves the focus back to the code field after a successful add.
            this.codigo.requestFocus();
        }

    }

    /**
     * Rebuilds the invoice total from the table instead of keeping a running sum, so adds and
     * deletes can never drift out of step with the display. Each row's quantity from column 6 is
     * multiplied by its price from column 5; rows of 2 × 1000 and 3 × 500 give 3500, and an empty
     * table gives 0. Cells that do not parse as whole numbers throw NumberFormatException.
     */
    void calcularTotal() {

        total = 0;

        for (int i = 0; i < tablaDetalle.getRowCount(); i++) {

            cant = Integer.parseInt(tablaDetalle.getValueAt(i, 6).toString());
            pre = Long.parseLong(tablaDetalle.getValueAt(i, 5).toString());
            total = total + (cant * pre);

        }

        // The double sum is cast to int before General.miles formats it. lblTotal gets its text
        // only from here, and the save handler requires that text.
        final String valor = General.miles((int) total);
        lblTotal.setText(valor);
    }

    /**
     * Must run only after newPdfp has stored the invoice, since each entry takes the newest PDF
     * id. The first loop writes one kardex entry per detail row. The second loop then changes each
     * product's stock. A row that fails to parse throws out of the method, and entries already
     * sent to newKardex stay written.
     */
    void RegistrarKardex() {

        // Holds only the current row's negated quantity in the second loop; it is reassigned for
        // each row, not accumulated.
        int totalCantidad = 0;

        // Read once before the loop, so every entry of this save carries the same invoice id.
        final int id = pdfCL.idPdf();
        for (int i = 0; i < tablaDetalle.getRowCount(); i++) {

            // Parses the hidden id column (0), the quantity column (6), the unit price (5) and the
            // line total (7) for the current row.
            final int id_pro = Integer.parseInt(tablaDetalle.getValueAt(i, 0).toString());
            final int cant = Integer.parseInt(tablaDetalle.getValueAt(i, 6).toString());
            final double precio = Double.parseDouble(tablaDetalle.getValueAt(i, 5).toString());
            final double total = Double.parseDouble(tablaDetalle.getValueAt(i, 7).toString());

            // newKardex receives its values by position: product id, invoice id, quantity, unit
            // price, line total, the constant 1, the current user and the current time.
            final Object[] datos = new Object[]{id_pro, id, cant, precio, total, 1,
                General.getUsuario(), General.getNow()};

            kardexCL.newKardex(datos);
        }

        // This second pass runs after all kardex rows have been written. descontarStockProducto
        // subtracts the quantity it is given, so the quantity received goes in negated and the
        // stock rises by it, e.g. 5 received on top of 12 gives 17.
        for (int i = 0; i < tablaDetalle.getRowCount(); i++) {

            final int id_pro = Integer.parseInt(tablaDetalle.getValueAt(i, 0).toString());
            final int cantidadProducto = Integer.parseInt(tablaDetalle.getValueAt(i, 6).toString());
            totalCantidad = -cantidadProducto;

            // The stock change is passed as a key/value pair under "stockactual", holding the
            // negated quantity.
            RSObjectArray parametros = new RSObjectArray();
            parametros.add("stockactual", totalCantidad);

            prodCL.descontarStockProducto(id_pro, parametros);
            // The products screen, when it has been opened, is refreshed after each stock change,
            // so it shows the updated amounts.
            if (ProductosController.principal != null) {
                ProductosController.principal.iniTabs();
            }
        }

    }

    /**
     * Builds every widget, its listeners and the nested GroupLayouts; all other methods assume
     * this has run.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Each widget is created here first and configured below; the field declarations at the
        // end of the class only reserve the references.
        pnlForm = new JPanel();
        rSPanelBorder1 = new RSPanelBorder();
        rSPanelMaterialGradient1 = new RSPanelMaterialGradient();
        jLabel1 = new JLabel();
        btnCerrar = new RSButtonIconOne();
        jLabel4 = new JLabel();
        txtBuscarProducto = new RSTextFieldMaterialIcon();
        jLabel3 = new JLabel();
        cantidad = new RSTextFieldOne();
        lblErrorCantidad = new JLabel();
        btnRegistrar = new RSButtonIcon_new();
        jScrollPane2 = new JScrollPane();
        tabla = new JTable();
        nombrePdf = new RSTextFieldOne();
        lblErrorPdfN = new JLabel();
        jLabel9 = new JLabel();
        jLabel6 = new JLabel();
        codigo = new RSTextFieldOne();
        lblErrorCodigo = new JLabel();
        lblErrorNombreP = new JLabel();
        nombreP = new RSTextFieldOne();
        jLabel8 = new JLabel();
        jScrollPane4 = new JScrollPane();
        tablaDetalle = new JTable();
        jLabel13 = new JLabel();
        serie = new RSTextFieldOne();
        lblErrorPrecio = new JLabel();
        jLabel10 = new JLabel();
        rSButtonIconUno1 = new RSButtonIconUno();
        jLabel12 = new JLabel();
        cbxProveedorPro = new RSComboBox();
        lblErrorProveedor = new JLabel();
        jLabel17 = new JLabel();
        lblErrorTotal = new JLabel();
        btnPdf = new RSButtonMaterialIconOne();
        lblTotal = new RSTextFieldOne();
        lblErrorArchivoPdf = new JLabel();
        precioP = new RSTextFieldMaterialIcon();

        // Closing the frame through the window system ends the whole JVM, while btnCerrar only
        // disposes this frame.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // pnlForm is the black backdrop that fills the window. The constructor gives it opacity
        // 150 through RSUtilities, and the white bordered form panel sits centred on top of it.
        pnlForm.setBackground(new Color(0, 0, 0));

        // The white background is why iniCampos paints the idle error labels white: their
        // placeholder text disappears against it.
        rSPanelBorder1.setBackground(new Color(255, 255, 255));
        rSPanelBorder1.setBgBorder(new Color(0, 64, 0));

        // The green header strip, drawn as a circular gradient between the primary and secondary
        // colours, with rounded corners.
        rSPanelMaterialGradient1.setBackground(new Color(0, 255, 0));
        rSPanelMaterialGradient1.setColorPrimario(new Color(0, 204, 0));
        rSPanelMaterialGradient1.setColorSecundario(new Color(7, 109, 7));
        rSPanelMaterialGradient1.setGradiente(RSPanelMaterialGradient.Gradiente.CIRCULAR);
        rSPanelMaterialGradient1.setIntensity(10);
        rSPanelMaterialGradient1.setRound(5);

        jLabel1.setBackground(new Color(255, 255, 255));
        jLabel1.setFont(new Font("Segoe UI", 1, 24));
        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Registrar  la existencia de mercancías en el almacén");

        btnCerrar.setBackground(new Color(255, 0, 0));
        btnCerrar.setToolTipText("Cerrar");
        btnCerrar.setBackgroundHover(new Color(204, 0, 0));
        btnCerrar.setIcons(ValoresEnum.ICONS.CLOSE);
        btnCerrar.setRound(8);
        // The close button disposes only this form and does not save anything.
        btnCerrar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });

        // Header row: a 31-pixel left gap, the title stretching to fill the space, an 18-pixel
        // gap, the close button at its preferred size, and an 18-pixel right margin.
        final GroupLayout rSPanelMaterialGradient1Layout = new GroupLayout(rSPanelMaterialGradient1);
        rSPanelMaterialGradient1.setLayout(rSPanelMaterialGradient1Layout);
        rSPanelMaterialGradient1Layout.setHorizontalGroup(
                rSPanelMaterialGradient1Layout.createParallelGroup(Alignment.LEADING).addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup().addGap(31, 31, 31).addComponent(jLabel1, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(18, 18, 18).addComponent(btnCerrar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18)));
        // Vertically, the title starts at the default container gap and the close button 15 pixels
        // from the top; below them is a gap of at least 24 pixels that can grow.
        rSPanelMaterialGradient1Layout.setVerticalGroup(
                rSPanelMaterialGradient1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup()
                                .addGroup(rSPanelMaterialGradient1Layout.createParallelGroup(
                                        GroupLayout.Alignment.LEADING)
                                        .addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup().addContainerGap().addComponent(jLabel1))
                                        .addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup().addGap(
                                                15, 15, 15).addComponent(btnCerrar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(24, Short.MAX_VALUE)));

        jLabel4.setBackground(new Color(0, 0, 0));
        jLabel4.setFont(new Font("Segoe UI", 1, 14));
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Seleccionar Producto:");

        txtBuscarProducto.setForeground(new Color(0, 0, 0));
        txtBuscarProducto.setColorIcon(new Color(51, 51, 51));
        txtBuscarProducto.setColorMaterial(new Color(102, 102, 102));
        txtBuscarProducto.setIcons(ValoresEnum.ICONS.SEARCH);
        txtBuscarProducto.setPhColor(new Color(102, 102, 102));
        txtBuscarProducto.setPlaceholder("Buscar Producto");
        // keyReleased is used because by then the typed character is already in the text, so the
        // product search sees the full current filter.
        txtBuscarProducto.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(final KeyEvent evt) {
                txtBuscarProductoKeyReleased(evt);
            }
        });

        jLabel3.setBackground(new Color(0, 0, 0));
        jLabel3.setFont(new Font("Segoe UI", 1, 14));
        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Cantidad por unidades*");

        cantidad.setForeground(new Color(0, 0, 0));
        cantidad.setBorderColor(new Color(204, 204, 204));
        cantidad.setPhColor(new Color(153, 153, 255));
        cantidad.setPlaceholder("Cantidad");
        // keyTyped fires before the character is inserted, which lets FormValidate.numberField
        // consume a non-digit key so it never reaches the field.
        cantidad.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(final KeyEvent evt) {
                cantidadKeyTyped(evt);
            }
        });

        // Each error label gets this placeholder text; it is only visible once a validator changes
        // the label's colour.
        lblErrorCantidad.setText("etiqueta de error");

        btnRegistrar.setBackground(new Color(0, 204, 0));
        btnRegistrar.setText("Guardar");
        btnRegistrar.setBackgroundHover(new Color(0, 114, 0));
        btnRegistrar.setHorizontalAlignment(SwingConstants.CENTER);
        btnRegistrar.setIcons(ValoresEnum.ICONS.SAVE);
        btnRegistrar.setRound(8);
        // Runs the save: validation, file read, invoice insert and kardex entries.
        btnRegistrar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                btnRegistrarActionPerformed(evt);
            }
        });

        // Product search results table with six columns and four empty starting rows. Columns 0, 3
        // and 5 are hidden further down; tablaMouseClicked reads columns 0, 1, 2 and 4.
        tabla.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null, null, null},
                    {null, null, null, null, null, null},
                    {null, null, null, null, null, null},
                    {null, null, null, null, null, null}},

                new String[]{"id", "Codigo Producto", "Nombre Producto", "null", "Stock Actual", "null"}
        ) {
            // No cell is editable, so a click only selects a row and triggers tablaMouseClicked
            // instead of opening an editor.
            boolean[] canEdit = new boolean[]{
                false, false, false, false, false, false
            };

            @Override
            public boolean isCellEditable(final int rowIndex, final int columnIndex) {
                return canEdit[columnIndex];
            }
        }
        );
        tabla.setRowHeight(47);
        tabla.setRowMargin(1);
        tabla.setSelectionBackground(new Color(204, 204, 204));
        tabla.setShowHorizontalLines(true);
        tabla.setShowVerticalLines(true);
        // With column reordering disabled, view column indexes always equal model indexes, which
        // the fixed getValueAt indexes in tablaMouseClicked rely on.
        tabla.getTableHeader().setReorderingAllowed(false);
        // A click copies the selected product into the code and name fields and into productiId
        // and stockActual.
        tabla.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent evt) {
                tablaMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(tabla);
        // Columns 0, 3 and 5 are given zero width. They stay in the model, so the hidden id in
        // column 0 can still be read with getValueAt.
        if (tabla.getColumnModel().getColumnCount() > 0) {
            tabla.getColumnModel().getColumn(0).setMinWidth(0);
            tabla.getColumnModel().getColumn(0).setPreferredWidth(0);
            tabla.getColumnModel().getColumn(0).setMaxWidth(0);
            tabla.getColumnModel().getColumn(3).setMinWidth(0);
            tabla.getColumnModel().getColumn(3).setPreferredWidth(0);
            tabla.getColumnModel().getColumn(3).setMaxWidth(0);
            tabla.getColumnModel().getColumn(5).setMinWidth(0);
            tabla.getColumnModel().getColumn(5).setPreferredWidth(0);
            tabla.getColumnModel().getColumn(5).setMaxWidth(0);
        }

        // Name for the invoice file; it is required on save and sent to newPdfp as the record's
        // name.
        nombrePdf.setForeground(new Color(0, 0, 0));
        nombrePdf.setBorderColor(new Color(204, 204, 204));
        nombrePdf.setPhColor(new Color(153, 153, 255));
        nombrePdf.setPlaceholder("Factura .PDF");

        lblErrorPdfN.setText("etiqueta de error");

        jLabel9.setBackground(new Color(0, 0, 0));
        jLabel9.setFont(new Font("Segoe UI", 1, 14));
        jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel9.setText("Nombre del Archivo*");

        jLabel6.setBackground(new Color(0, 0, 0));
        jLabel6.setFont(new Font("Segoe UI", 1, 14));
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("Codigo Producto*");

        // Not editable: the code can only come from a tabla click, so a filled code means a
        // product is selected.
        codigo.setEditable(false);
        codigo.setForeground(new Color(0, 0, 0));
        codigo.setBorderColor(new Color(204, 204, 204));
        codigo.setPhColor(new Color(153, 153, 255));
        codigo.setPlaceholder("Codigo");
        // Handler is empty; no key on this field has any effect in this class.
        codigo.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(final KeyEvent evt) {
                codigoKeyTyped(evt);
            }
        });

        lblErrorCodigo.setText("etiqueta de error");

        lblErrorNombreP.setText("etiqueta de error");

        // Not editable, for the same reason as the code field: the name is filled from the
        // selected product row.
        nombreP.setEditable(false);
        nombreP.setForeground(new Color(0, 0, 0));
        nombreP.setBorderColor(new Color(204, 204, 204));
        nombreP.setPhColor(new Color(153, 153, 255));
        nombreP.setPlaceholder("Nombre");
        nombreP.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(final KeyEvent evt) {
                nombrePKeyTyped(evt);
            }
        });

        jLabel8.setBackground(new Color(0, 0, 0));
        jLabel8.setFont(new Font("Segoe UI", 1, 14));
        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("Nombre Producto*");

        // Detail table of lines to register, starting empty. Rows are added by agregarProducto and
        // read back by column index in calcularTotal and RegistrarKardex.
        tablaDetalle.setModel(new DefaultTableModel(
                new Object[][]{

                },
                new String[]{"id", "Eliminar", "N\u00ba ", "COD", "Producto", "Precio Unitario", "Cantidad", "Total", "StockActual"}
        ) {
            // Only column 1 (Eliminar) is editable. A JTable passes clicks to a cell editor only
            // for editable cells, and that column holds the row's delete button.
            boolean[] canEdit = new boolean[]{
                false, true, false, false, false, false, false, false, false
            };

            @Override
            public boolean isCellEditable(final int rowIndex, final int columnIndex) {
                return canEdit[columnIndex];
            }
        }
        );
        tablaDetalle.setRowHeight(47);
        tablaDetalle.setRowMargin(1);
        tablaDetalle.setSelectionBackground(new Color(204, 204, 204));
        tablaDetalle.setShowHorizontalLines(true);
        tablaDetalle.setShowVerticalLines(true);
        // Reordering is disabled here too, so the fixed column indexes used for totals and kardex
        // entries keep pointing at the same data.
        tablaDetalle.getTableHeader().setReorderingAllowed(false);
        jScrollPane4.setViewportView(tablaDetalle);
        // The Nº column is fixed at 25 pixels, and the StockActual column is hidden with zero
        // width while keeping its value in the model.
        if (tablaDetalle.getColumnModel().getColumnCount() > 0) {
            tablaDetalle.getColumnModel().getColumn(2).setMinWidth(25);
            tablaDetalle.getColumnModel().getColumn(2).setPreferredWidth(25);
            tablaDetalle.getColumnModel().getColumn(2).setMaxWidth(25);
            tablaDetalle.getColumnModel().getColumn(8).setMinWidth(0);
            tablaDetalle.getColumnModel().getColumn(8).setPreferredWidth(0);
            tablaDetalle.getColumnModel().getColumn(8).setMaxWidth(0);
        }

        jLabel13.setBackground(new Color(0, 0, 0));
        jLabel13.setFont(new Font("Segoe UI", 1, 14));
        jLabel13.setText("Nº Factura");

        // Not editable: generarSerie fills it, and the save sends its text to newPdfp as the
        // invoice serial.
        serie.setEditable(false);
        serie.setForeground(new Color(0, 0, 0));
        serie.setBorderColor(new Color(204, 204, 204));
        serie.setPhColor(new Color(153, 153, 255));
        serie.setPlaceholder("Serie");

        // Unlike the other error labels, the price label's placeholder text is "info".
        lblErrorPrecio.setText("info");

        jLabel10.setBackground(new Color(0, 0, 0));
        jLabel10.setFont(new Font("Segoe UI", 1, 14));
        jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel10.setText("Valor Unitario Con Impuesto");

        // The arrow button between the two tables adds the current product as a detail line.
        rSButtonIconUno1.setIcons(ValoresEnum.ICONS.ARROW_FORWARD);
        rSButtonIconUno1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                rSButtonIconUno1ActionPerformed(evt);
            }
        });

        jLabel12.setBackground(new Color(0, 0, 0));
        jLabel12.setFont(new Font("Segoe UI", 1, 14));
        jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel12.setText("Proveedor*");

        // Made editable so AutoCompleteDecorator can take typed text; the save handler still casts
        // the selected item to APCombo.
        cbxProveedorPro.setBorder(BorderFactory.createLineBorder(new Color(0, 255, 0)));
        cbxProveedorPro.setEditable(true);

        lblErrorProveedor.setText("etiqueta de error");

        jLabel17.setBackground(new Color(0, 0, 0));
        jLabel17.setFont(new Font("Segoe UI", 1, 14));
        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("Total Factura:");

        lblErrorTotal.setText("etiqueta de error");

        // Passed to General.getPdf when clicked, which returns the chosen path or null.
        btnPdf.setBackground(new Color(0, 255, 0));
        btnPdf.setText("Seleccionar Archivo");
        btnPdf.setBackgroundHover(new Color(0, 204, 0));
        btnPdf.setHorizontalAlignment(SwingConstants.CENTER);
        btnPdf.setIcons(ValoresEnum.ICONS.ARCHIVE);
        btnPdf.setRound(5);
        btnPdf.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                btnPdfActionPerformed(evt);
            }
        });

        // Read-only display of the invoice total that calcularTotal writes.
        lblTotal.setEditable(false);
        lblTotal.setForeground(new Color(0, 0, 0));
        lblTotal.setBorderColor(new Color(255, 255, 255));
        lblTotal.setFont(new Font("Tahoma", 1, 13));
        lblTotal.setPhColor(new Color(153, 153, 255));
        lblTotal.setPlaceholder("total");

        lblErrorArchivoPdf.setText("etiqueta de error");

        // Price input with a money icon; its text is reformatted as money on every key release.
        precioP.setForeground(new Color(0, 0, 0));
        precioP.setColorIcon(new Color(0, 213, 162));
        precioP.setColorMaterial(new Color(0, 204, 204));
        precioP.setIcons(ValoresEnum.ICONS.MONETIZATION_ON);
        precioP.setPhColor(new Color(51, 51, 51));
        precioP.setPlaceholder("Precio");
        // Uses keyReleased so the formatter runs after the typed character is in the field.
        precioP.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(final KeyEvent evt) {
                precioPKeyReleased(evt);
            }
        });

        // Layout of the white form panel. The header spans the full width; below it, with a
        // 15-pixel left margin, are the search and serial rows on the left and the file name and
        // file button on the right.
        final GroupLayout rSPanelBorder1Layout = new GroupLayout(rSPanelBorder1);
        rSPanelBorder1.setLayout(rSPanelBorder1Layout);
        // Below the top rows come the product table (566 pixels wide), the arrow button and the
        // detail table (552 pixels) with the supplier label and total, then the 191-pixel input
        // fields. The supplier combo is offset 233 pixels and the save button 684 pixels. A right
        // gap of at least 14 pixels closes each row.
        rSPanelBorder1Layout.setHorizontalGroup(
                rSPanelBorder1Layout.createParallelGroup(Alignment.LEADING).addComponent(rSPanelMaterialGradient1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
                        rSPanelBorder1Layout.createSequentialGroup()
                                .addGap(15, 15, 15)
                                .addGroup(
                                        rSPanelBorder1Layout.createParallelGroup(
                                                GroupLayout.Alignment.LEADING)
                                                .addComponent(jLabel3)
                                                .addGroup(
                                                        rSPanelBorder1Layout.createParallelGroup(
                                                                GroupLayout.Alignment.LEADING, false)
                                                                .addGroup(
                                                                        rSPanelBorder1Layout.createSequentialGroup()
                                                                                .addGroup(
                                                                                        rSPanelBorder1Layout.createParallelGroup(
                                                                                                GroupLayout.Alignment.LEADING)
                                                                                                .addGroup(rSPanelBorder1Layout.createSequentialGroup().addComponent(jLabel4).addPreferredGap(ComponentPlacement.RELATED).addComponent(txtBuscarProducto,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        286,
                                                                                                        GroupLayout.PREFERRED_SIZE))
                                                                                                .addGroup(
                                                                                                        rSPanelBorder1Layout.createSequentialGroup()
                                                                                                                .addComponent(jLabel13)
                                                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                                                .addComponent(serie,
                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                        136,
                                                                                                                        GroupLayout.PREFERRED_SIZE)))
                                                                                .addPreferredGap(ComponentPlacement.RELATED,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        Short.MAX_VALUE)
                                                                                .addGroup(
                                                                                        rSPanelBorder1Layout.createParallelGroup(
                                                                                                GroupLayout.Alignment.LEADING)
                                                                                                .addComponent(jLabel9)
                                                                                                .addGroup(
                                                                                                        rSPanelBorder1Layout.createSequentialGroup()
                                                                                                                .addComponent(nombrePdf,
                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                        262,
                                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                                                .addGap(28, 28, 28)
                                                                                                                .addComponent(btnPdf,
                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                        239,
                                                                                                                        GroupLayout.PREFERRED_SIZE))
                                                                                                .addGroup(
                                                                                                        rSPanelBorder1Layout.createSequentialGroup()
                                                                                                                .addComponent(lblErrorPdfN,
                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                        262,
                                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                                                .addGap(28, 28, 28)
                                                                                                                .addComponent(lblErrorArchivoPdf,
                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                        252,
                                                                                                                        GroupLayout.PREFERRED_SIZE)))
                                                                                .addGap(2, 2, 2))
                                                                .addGroup(
                                                                        rSPanelBorder1Layout.createSequentialGroup()
                                                                                .addComponent(jScrollPane2,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        566,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                                                .addComponent(rSButtonIconUno1,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                .addGap(9, 9, 9)
                                                                                .addGroup(
                                                                                        rSPanelBorder1Layout.createParallelGroup(
                                                                                                GroupLayout.Alignment.LEADING,
                                                                                                false)
                                                                                                .addGroup(
                                                                                                        rSPanelBorder1Layout.createSequentialGroup()
                                                                                                                .addComponent(jLabel12)
                                                                                                                .addPreferredGap(ComponentPlacement.RELATED,
                                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                                        Short.MAX_VALUE)
                                                                                                                .addGroup(
                                                                                                                        rSPanelBorder1Layout.createParallelGroup(
                                                                                                                                GroupLayout.Alignment.LEADING)
                                                                                                                                .addComponent(lblErrorTotal,
                                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                                        191,
                                                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                                                                .addGroup(
                                                                                                                                        rSPanelBorder1Layout.createSequentialGroup()
                                                                                                                                                .addComponent(jLabel17)
                                                                                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                                                                                .addComponent(lblTotal,
                                                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                                                        113,
                                                                                                                                                        GroupLayout.PREFERRED_SIZE))))
                                                                                                .addComponent(jScrollPane4,
                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                        552,
                                                                                                        GroupLayout.PREFERRED_SIZE)))
                                                                .addGroup(
                                                                        rSPanelBorder1Layout.createSequentialGroup()
                                                                                .addGroup(
                                                                                        rSPanelBorder1Layout.createParallelGroup(
                                                                                                GroupLayout.Alignment.LEADING)
                                                                                                .addGroup(
                                                                                                        rSPanelBorder1Layout.createSequentialGroup()
                                                                                                                .addComponent(lblErrorCantidad,
                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                        191,
                                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                                                                                .addComponent(lblErrorPrecio,
                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                        191,
                                                                                                                        GroupLayout.PREFERRED_SIZE))
                                                                                                .addGroup(
                                                                                                        rSPanelBorder1Layout.createSequentialGroup()
                                                                                                                .addGroup(
                                                                                                                        rSPanelBorder1Layout.createParallelGroup(
                                                                                                                                GroupLayout.Alignment.LEADING)
                                                                                                                                .addComponent(lblErrorCodigo,
                                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                                        191,
                                                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                                                                .addComponent(codigo,
                                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                                        191,
                                                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                                                                .addComponent(jLabel6)
                                                                                                                                .addComponent(cantidad,
                                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                                        191,
                                                                                                                                        GroupLayout.PREFERRED_SIZE))
                                                                                                                .addGroup(
                                                                                                                        rSPanelBorder1Layout.createParallelGroup(
                                                                                                                                GroupLayout.Alignment.LEADING)
                                                                                                                                .addGroup(GroupLayout.Alignment.TRAILING,
                                                                                                                                        rSPanelBorder1Layout.createSequentialGroup()
                                                                                                                                                .addGap(12, 12, 12).addComponent(nombreP,
                                                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                                                        191,
                                                                                                                                                        GroupLayout.PREFERRED_SIZE))
                                                                                                                                .addGroup(
                                                                                                                                        rSPanelBorder1Layout.createSequentialGroup()
                                                                                                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                                                                                                .addGroup(
                                                                                                                                                        rSPanelBorder1Layout.createParallelGroup(
                                                                                                                                                                GroupLayout.Alignment.LEADING)
                                                                                                                                                                .addComponent(jLabel8)
                                                                                                                                                                .addComponent(lblErrorNombreP,
                                                                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                                                                        191,
                                                                                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                                                                                                .addComponent(jLabel10)
                                                                                                                                                                .addComponent(
                                                                                                                                                                        precioP,
                                                                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                                                                        207,
                                                                                                                                                                        GroupLayout.PREFERRED_SIZE))))))
                                                                .addGroup(
                                                                        rSPanelBorder1Layout.createParallelGroup(
                                                                                GroupLayout.Alignment.LEADING)
                                                                                .addGroup(
                                                                                        rSPanelBorder1Layout.createSequentialGroup()
                                                                                                .addGap(233, 233, 233)
                                                                                                .addGroup(
                                                                                                        rSPanelBorder1Layout.createParallelGroup(
                                                                                                                GroupLayout.Alignment.LEADING)
                                                                                                                .addComponent(cbxProveedorPro,
                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                        GroupLayout.DEFAULT_SIZE,
                                                                                                                        GroupLayout.PREFERRED_SIZE)
                                                                                                                .addComponent(lblErrorProveedor,
                                                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                                                        191,
                                                                                                                        GroupLayout.PREFERRED_SIZE)))
                                                                                .addGroup(
                                                                                        rSPanelBorder1Layout.createSequentialGroup()
                                                                                                .addGap(684, 684, 684).addComponent(
                                                                                                btnRegistrar,
                                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                                124,
                                                                                                GroupLayout.PREFERRED_SIZE))))))
                                .addContainerGap(14, Short.MAX_VALUE)));
        // Vertically: the header first, then the serial and search rows beside the file name rows.
        // The product table is fixed at 183 pixels, with the detail table beside it and able to
        // stretch. The arrow button sits 82 pixels down, followed by the code, name, quantity and
        // price fields beside the supplier, total and save button, with a 9-pixel bottom margin.
        rSPanelBorder1Layout.setVerticalGroup(
                rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                .addComponent(rSPanelMaterialGradient1, GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(rSPanelBorder1Layout.createParallelGroup(
                                        GroupLayout.Alignment.TRAILING)
                                        .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                                .addGroup(rSPanelBorder1Layout.createParallelGroup(
                                                        GroupLayout.Alignment.BASELINE)
                                                        .addComponent(jLabel13)
                                                        .addComponent(serie, GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(rSPanelBorder1Layout.createParallelGroup(
                                                        GroupLayout.Alignment.BASELINE)
                                                        .addComponent(txtBuscarProducto, GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel4)))
                                        .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                                .addComponent(jLabel9)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(rSPanelBorder1Layout.createParallelGroup(
                                                        GroupLayout.Alignment.BASELINE)
                                                        .addComponent(nombrePdf, GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(btnPdf, GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE,
                                                                GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(rSPanelBorder1Layout.createParallelGroup(
                                                        GroupLayout.Alignment.BASELINE)
                                                        .addComponent(lblErrorPdfN)
                                                        .addComponent(lblErrorArchivoPdf))))
                                .addGroup(rSPanelBorder1Layout.createParallelGroup(
                                        GroupLayout.Alignment.LEADING)
                                        .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(rSPanelBorder1Layout.createParallelGroup(
                                                        GroupLayout.Alignment.LEADING,
                                                        false)
                                                        .addComponent(jScrollPane4,
                                                                GroupLayout.PREFERRED_SIZE, 0,
                                                                Short.MAX_VALUE)
                                                        .addComponent(jScrollPane2,
                                                                GroupLayout.PREFERRED_SIZE, 183,
                                                                GroupLayout.PREFERRED_SIZE)))
                                        .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                                .addGap(82, 82, 82)
                                                .addComponent(rSButtonIconUno1,
                                                        GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE)))
                                .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(
                                                rSPanelBorder1Layout.createSequentialGroup()
                                                        .addPreferredGap(
                                                                ComponentPlacement.RELATED,
                                                                18,
                                                                Short.MAX_VALUE)
                                                        .addGroup(rSPanelBorder1Layout
                                                                .createParallelGroup(
                                                                        GroupLayout.Alignment.TRAILING)
                                                                .addGroup(rSPanelBorder1Layout
                                                                        .createSequentialGroup()
                                                                        .addComponent(
                                                                                jLabel6)
                                                                        .addPreferredGap(
                                                                                ComponentPlacement.RELATED)
                                                                        .addComponent(
                                                                                codigo,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(
                                                                                ComponentPlacement.RELATED)
                                                                        .addComponent(
                                                                                lblErrorCodigo))
                                                                .addGroup(rSPanelBorder1Layout
                                                                        .createSequentialGroup()
                                                                        .addComponent(
                                                                                jLabel8)
                                                                        .addPreferredGap(
                                                                                ComponentPlacement.RELATED)
                                                                        .addComponent(
                                                                                nombreP,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(
                                                                                ComponentPlacement.RELATED)
                                                                        .addComponent(
                                                                                lblErrorNombreP)))
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addGroup(rSPanelBorder1Layout.createParallelGroup(
                                                GroupLayout.Alignment.BASELINE)
                                                .addComponent(jLabel3)
                                                .addComponent(jLabel10))
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addGroup(rSPanelBorder1Layout.createParallelGroup(
                                                GroupLayout.Alignment.BASELINE)
                                                .addComponent(cantidad, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE)
                                                .addComponent(precioP, GroupLayout.PREFERRED_SIZE,
                                                        GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addGroup(rSPanelBorder1Layout.createParallelGroup(
                                                GroupLayout.Alignment.BASELINE)
                                                .addComponent(lblErrorCantidad)
                                                .addComponent(lblErrorPrecio)))
                                .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                        .addGroup(rSPanelBorder1Layout.createParallelGroup(
                                                GroupLayout.Alignment.LEADING)
                                                .addGroup(
                                                        rSPanelBorder1Layout.createSequentialGroup()
                                                                .addPreferredGap(
                                                                        ComponentPlacement.RELATED,
                                                                        24,
                                                                        Short.MAX_VALUE)
                                                                .addComponent(jLabel12)
                                                                .addPreferredGap(
                                                                        ComponentPlacement.RELATED)
                                                                .addComponent(cbxProveedorPro,
                                                                        GroupLayout.PREFERRED_SIZE,
                                                                        42,
                                                                        GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(
                                                                        ComponentPlacement.RELATED)
                                                                .addComponent(lblErrorProveedor)
                                                                .addGap(50, 50, 50))
                                                .addGroup(
                                                        rSPanelBorder1Layout.createSequentialGroup()
                                                                .addPreferredGap(
                                                                        ComponentPlacement.RELATED)
                                                                .addGroup(
                                                                        rSPanelBorder1Layout.createParallelGroup(
                                                                                GroupLayout.Alignment.BASELINE)
                                                                                .addComponent(jLabel17)
                                                                                .addComponent(lblTotal,
                                                                                        GroupLayout.PREFERRED_SIZE,
                                                                                        23,
                                                                                        GroupLayout.PREFERRED_SIZE))
                                                                .addPreferredGap(
                                                                        ComponentPlacement.RELATED)
                                                                .addComponent(lblErrorTotal)
                                                                .addPreferredGap(ComponentPlacement.RELATED,
                                                                        GroupLayout.DEFAULT_SIZE,
                                                                        Short.MAX_VALUE)))
                                        .addComponent(btnRegistrar, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE,
                                                GroupLayout.PREFERRED_SIZE)))
                                .addGap(9, 9, 9)));

        // Gaps that grow up to Short.MAX_VALUE on both sides keep the form panel at its preferred
        // size and centred both ways inside the black backdrop.
        final GroupLayout pnlFormLayout = new GroupLayout(pnlForm);
        pnlForm.setLayout(pnlFormLayout);
        pnlFormLayout.setHorizontalGroup(
                pnlFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, pnlFormLayout.createSequentialGroup()
                                .addContainerGap(-1, Short.MAX_VALUE)
                                .addComponent(rSPanelBorder1, GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(-1, Short.MAX_VALUE)));
        pnlFormLayout.setVerticalGroup(
                pnlFormLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, pnlFormLayout.createSequentialGroup()
                                .addContainerGap(-1, Short.MAX_VALUE)
                                .addComponent(rSPanelBorder1, GroupLayout.PREFERRED_SIZE,
                                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(-1, Short.MAX_VALUE)));

        // The content pane holds only pnlForm, stretched to fill it in both directions.
        final GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING).addComponent(pnlForm, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING).addComponent(pnlForm, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // pack sizes the frame to the preferred sizes computed by the layouts above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Empty handler; typing in the name field does nothing here.
     */
    private void nombrePKeyTyped(final KeyEvent evt) {//GEN-FIRST:event_nombrePKeyTyped
    }//GEN-LAST:event_nombrePKeyTyped

    /**
     * Empty handler; typing in the code field does nothing here.
     */
    private void codigoKeyTyped(final KeyEvent evt) {//GEN-FIRST:event_codigoKeyTyped
    }//GEN-LAST:event_codigoKeyTyped

    /**
     * Copies the clicked product into the form state that agregarProducto later reads.
     */
    private void tablaMouseClicked(final MouseEvent evt) {//GEN-FIRST:event_tablaMouseClicked

        final int fila = tabla.getSelectedRow();

        // getSelectedRow returns -1 when no row is selected, and the user then gets a plain
        // "error" dialog.
        if (fila == -1) {
            JOptionPane.showMessageDialog(this, "error");
        } else {

            // The id comes from hidden column 0 and the stock from column 4; both are kept as text
            // in fields until a line is added.
            productiId = tabla.getValueAt(fila, 0).toString();
            final String codigo = tabla.getValueAt(fila, 1).toString();
            final String nombre = tabla.getValueAt(fila, 2).toString();
            stockActual = tabla.getValueAt(fila, 4).toString();

            this.codigo.setText(codigo);
            nombreP.setText(nombre);
        }
    }//GEN-LAST:event_tablaMouseClicked

    private void cantidadKeyTyped(final KeyEvent evt) {//GEN-FIRST:event_cantidadKeyTyped
        // solo numero enteros
        FormValidate.numberField(evt);
    }//GEN-LAST:event_cantidadKeyTyped

    /**
     * Re-lists tabla on every key release, so the results follow the text as it is typed.
     */
    private void txtBuscarProductoKeyReleased(final KeyEvent evt) {//GEN-FIRST:event_txtBuscarProductoKeyReleased
        // Productos
        filtro = txtBuscarProducto.getText();
        prodCL.listarProductos(tabla, tabActiva, filtro);
    }//GEN-LAST:event_txtBuscarProductoKeyReleased

    /**
     * Disposes only this window; lines in the detail table are discarded unsaved.
     */
    private void btnCerrarActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    /**
     * Checks the code and name first so a click with no product selected shows those errors.
     * agregarProducto repeats these checks along with quantity and price, and the total is
     * recomputed once more after it returns.
     */
    private void rSButtonIconUno1ActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_rSButtonIconUno1ActionPerformed
        final String codigo = FormValidate.validarCampos(this.codigo, lblErrorCodigo, "requerid", 0, 0);
        final String nombre = FormValidate.validarCampos(nombreP, lblErrorNombreP, "requerid", 0, 0);
        if (codigo.equals("success") && nombre.equals("success")) {
            agregarProducto();
            calcularTotal();
        }

    }//GEN-LAST:event_rSButtonIconUno1ActionPerformed

    /**
     * Runs every check before any result is tested, so all missing inputs show their labels at
     * once. The save continues only when all of them pass.
     */
    private void btnRegistrarActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_btnRegistrarActionPerformed
        // lblTotal only gets text from calcularTotal, so this check depends on a total having been
        // computed.
        final String total = FormValidate.validarCampos(lblTotal, lblErrorTotal, "requerid", 0, 0);
        final String nombrePdf = FormValidate.validarCampos(this.nombrePdf, lblErrorPdfN, "requerid", 0, 0);
        FormValidate.textoSinItemEsSinSeleccion(cbxProveedorPro);
        final String proveedorC = FormValidate.validarComboBox(cbxProveedorPro, lblErrorProveedor, "requerid");
        // A missing file only shows its error here and does not return, so the other labels stay
        // visible; the combined check below is what stops the save.
        if (ruta_archivo.equals("")) {
            lblErrorArchivoPdf.setText("Por favor seleccionar un archivo pdf");
            lblErrorArchivoPdf.setForeground(General.bg_danger);
        }
        // The selected item is cast to APCombo, the type of every entry iniCombobox puts in the
        // model, and its value is the supplier id. This runs before the success check below.
        final Object cmbproveedor = cbxProveedorPro.getSelectedItem();
        final String idProveedor = ((APCombo) cmbproveedor).getValue();
        // All four conditions must hold: PDF name, total and supplier validated, and a file path
        // chosen.
        if (nombrePdf.equals("success") && total.equals("success") && proveedorC.equals("success") && !ruta_archivo.equals("")) {

            // The whole chosen file is read into memory and stored with the invoice; a file that
            // cannot be read stops the save with the error alert.
            final File ruta = new File(ruta_archivo);
            try (final InputStream input = new FileInputStream(ruta)) {

                // The buffer is sized from the file length, and the bytes are read with a single
                // read call into it.
                final byte[] pdf = new byte[(int) ruta.length()];
                input.read(pdf);
                archivopdf = pdf;
                // Clearing the path right after reading means a later save must choose a file
                // again.
                ruta_archivo = "";
            } catch (final IOException ex) {
                System.out.println("Error al agregar archivo pdf " + ex.getMessage());
                General.showAlert(this, "Ops, algo salio mal",
                        "No se pudo completar la solicitud", "error");
                return;
            }
            // The PDF record has to be written before RegistrarKardex, because that method links
            // its entries to the latest PDF id; when it was not written there is nothing to link.
            final boolean result = pdfCL.newPdfp(idProveedor, 1, serie.getText(), this.nombrePdf.getText(),
                    archivopdf, 1, General.getUsuario(), General.getNow());

            if (result) {
                RegistrarKardex();
            }
            // The parent window's tabs are refreshed whether or not the invoice insert succeeded.
            principal.iniTabs();

            if (result) {
                // The frame is disposed before the success alert is shown, and the alert still
                // receives this frame as its owner.
                dispose();
                General.showAlert(this, "¡Muy Bien Hecho!",
                        "Registro Realizado con éxito", "success");
            } else {
                General.showAlert(this, "Ops, algo salio mal",
                        "No se pudo completar la solicitud", "error");
            }

        }
    }//GEN-LAST:event_btnRegistrarActionPerformed

    private void btnPdfActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_btnPdfActionPerformed
        // Keeps the chosen path. An empty string means nothing is selected, and the save step
        // checks for exactly that; a cancelled chooser (null) keeps the earlier choice.
        final String elegido = General.getPdf(btnPdf);
        if (elegido != null) {
            ruta_archivo = elegido;
        }
        // Prints the current path, or an empty line when nothing is chosen, to standard output.
        System.out.println(ruta_archivo);
    }//GEN-LAST:event_btnPdfActionPerformed

    /**
     * Reformats the price field as money on each key release; agregarProducto turns it back into a
     * number with FormatoDinero.getValor.
     */
    private void precioPKeyReleased(final KeyEvent evt) {//GEN-FIRST:event_precioPKeyReleased
        FormatoDinero.aplicar(precioP);
    }//GEN-LAST:event_precioPKeyReleased

    /**
     * @param args the command line arguments
     */
    public static void main(final String args[]) {
        // <editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Searches the installed look-and-feels for one named Nimbus; when it is found, the
            // platform's system look and feel is installed and the search stops.
            for (final javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
                    break;
                }
            }
        } catch (final ClassNotFoundException ex) {
            // Each look-and-feel failure is logged at SEVERE and startup goes on with the default
            // look and feel.
            java.util.logging.Logger.getLogger(
                    formInsertInventario.class.getName()).log(
                            java.util.logging.Level.SEVERE, null, ex);
        } catch (final InstantiationException ex) {
            java.util.logging.Logger.getLogger(
                    formInsertInventario.class.getName()).log(
                            java.util.logging.Level.SEVERE, null, ex);
        } catch (final IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(
                    formInsertInventario.class.getName()).log(
                            java.util.logging.Level.SEVERE, null, ex);
        } catch (final javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(
                    formInsertInventario.class.getName()).log(
                            java.util.logging.Level.SEVERE, null, ex);
        }
        // </editor-fold>

        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSButtonIconOne btnCerrar;
    private RSButtonMaterialIconOne btnPdf;
    private RSButtonIcon_new btnRegistrar;
    private RSTextFieldOne cantidad;
    /**
     * Supplier combo filled by iniCombobox; the save reads the selected entry's value as the
     * supplier id.
     */
    private RSComboBox cbxProveedorPro;
    /**
     * Product code field, filled only from a tabla click and compared against the detail table's
     * COD column to reject repeats.
     */
    private RSTextFieldOne codigo;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel17;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    /**
     * Shown in General.bg_danger when saving without a chosen file.
     */
    private JLabel lblErrorArchivoPdf;
    private JLabel lblErrorCantidad;
    private JLabel lblErrorCodigo;
    private JLabel lblErrorNombreP;
    private JLabel lblErrorPdfN;
    private JLabel lblErrorPrecio;
    private JLabel lblErrorProveedor;
    private JLabel lblErrorTotal;
    /**
     * Read-only total of all detail lines, written by calcularTotal and required by the save.
     */
    private RSTextFieldOne lblTotal;
    private RSTextFieldOne nombreP;
    private RSTextFieldOne nombrePdf;
    private JPanel pnlForm;
    /**
     * Unit price input, kept formatted as money while typing and parsed back by
     * FormatoDinero.getValor.
     */
    private RSTextFieldMaterialIcon precioP;
    /**
     * The arrow button that adds the selected product as a detail line.
     */
    private RSButtonIconUno rSButtonIconUno1;
    private RSPanelBorder rSPanelBorder1;
    private RSPanelMaterialGradient rSPanelMaterialGradient1;
    /**
     * Next invoice serial set by generarSerie and sent with the invoice record.
     */
    private RSTextFieldOne serie;
    /**
     * Product search results; its hidden column 0 supplies the product id for new lines.
     */
    private JTable tabla;
    /**
     * Lines to register; its columns 0, 5, 6 and 7 are read by index when totals and kardex
     * entries are built.
     */
    private JTable tablaDetalle;
    /**
     * Search box whose text becomes filtro on each key release.
     */
    private RSTextFieldMaterialIcon txtBuscarProducto;
    // End of variables declaration//GEN-END:variables
}
