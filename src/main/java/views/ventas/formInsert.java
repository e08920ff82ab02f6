/*
 * Runs one point-of-sale sale in a full-screen window. Products enter the detail table by scanned
 * code, by the Agregar button or as quick-sale rows through iniVentaRapida, and calcularTotal
 * turns the table and the discount percentage into a subtotal, a discount and a total rounded up
 * to a multiple of 100. Confirmar checks the seller, the payment boxes and the amounts, then saves
 * the sale header, its detail rows, stock changes and one ventas_pagos row per method with an
 * amount above zero, and prints a ticket; Venta Para Confirmar saves only the header and the
 * detail. The seller record that buscarUsuario leaves in usrCL.listarUsuario supplies the seller
 * id and name to both saves and to the ticket, and totals pass between steps as the text of the
 * display fields. The constructor closes the window when no cash box is open today, and the window
 * can be hidden behind a floating button in the Menu and restored from it.
 */
package views.ventas;

import RSMaterialComponent.RSButtonIconOne;
import RSMaterialComponent.RSButtonMaterialIconOne;
import RSMaterialComponent.RSComboBox;
import RSMaterialComponent.RSPanelBorder;
import RSMaterialComponent.RSPanelMaterialGradient;
import RSMaterialComponent.RSPasswordMaterialIcon;
import RSMaterialComponent.RSTextFieldMaterial;
import RSMaterialComponent.RSTextFieldMaterialIcon;
import RSMaterialComponent.RSTextFieldOne;

import config.DBManager;

import controllers.CajasController;
import controllers.ClientesController;
import controllers.DetalleVentasController;
import controllers.ProductosController;
import controllers.UsuariosController;
import controllers.VentasController;

import helpers.reutilizacion.APCombo;
import helpers.reutilizacion.AlertConfirmDialog;
import helpers.reutilizacion.BotonTablaEditor;
import helpers.reutilizacion.BotonTablaRenderer;
import helpers.reutilizacion.FloatingButtonFactory;
import helpers.reutilizacion.FloatingManager;
import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import impresion.TicketData;
import impresion.imprimir;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

import necesario.FormatoDinero;

import newscomponents.RSButtonIcon_new;

import notificaciones.DesktopNotify;
import notificaciones.DesktopNotifyDriver;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import rojeru_san.RSLabelHora;
import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;
import rojeru_san.rspanel.RSPanelShadow;

import views.Menu;

/**
 * The detail table's model indexes drive most methods here: 0 hidden product id, 1 action buttons,
 * 2 item number, 3 code, 4 product name, 5 warranty, 6 unit price, 7 quantity, 8 row total, 9
 * hidden stock, 10 discount flag SI or NO. agregarProducto, calcularTotal, RegistrarDetalle,
 * RegistrarKardex and imprimirTicket all read these positions directly, so moving a column in the
 * model means changing every one of them.
 */
public class formInsert extends JFrame {

    /**
     * The controllers are created in the constructor after initComponents. Some of them also carry
     * state that this class reads back: prodCL.producto is read right after buscarProduco, and
     * usrCL.listarUsuario is read after listarUsuario, for the seller's id, status and name.
     */
    private final VentasController ventasCL;
    private final ProductosController prodCL;
    private final DetalleVentasController detalleVeCL;
    private final ClientesController cliCL;
    private final UsuariosController usrCL;
    private final CajasController cajaCL;

    /**
     * This is the sales view passed in by the caller; btnPorConfimarActionPerformed calls its
     * iniTabs after saving a pending sale.
     */
    private final principal principal;
    public static String ventaRapida;
    /**
     * These hold the client id and label chosen in cbxCliente. Both stay empty for the placeholder
     * entry or for typed text, and the empty id is what the header then saves as the client.
     */
    String cliObjetoId = "";
    String cliObjetoNombre = "";
    /**
     * Price of the product last looked up by agregarProducto, used to recompute a repeated row's
     * total; calcularTotal declares a local of the same name that hides this field.
     */
    double pre;
    /**
     * Both are written by calcularTotal: subTotal is the raw sum of the row totals, and totalPagar
     * is the amount after the discount, rounded up to a multiple of 100.
     */
    double subTotal;
    double totalPagar;
    /**
     * Counter for quick-sale rows. It is only incremented in this class, so the codes SR-1, SR-2
     * and so on stay distinct even after rows are deleted and the visible numbers are closed up.
     */
    int item;
    /**
     * Space-separated list of the ticked methods, built by metodoPago, for example "Efectivo
     * Tarjeta". The pending-confirmation path saves whatever value this field last held.
     */
    String metodosPago = "";
    /**
     * Button shown in the Menu while this window is minimized. It is created on the first minimize
     * and reused after that, and it is removed on close, on restore or after either save button.
     */
    private RSButtonIcon_new btnFlotante;
    /**
     * Window size captured when minimizing; restaurarVentana applies it again.
     */
    private Dimension tamañoOriginal;
    /**
     * True while the window is hidden behind btnFlotante; while it is true,
     * minimizarActionPerformed does nothing.
     */
    public boolean minimizado = false;
    /**
     * Sale number shown in the window title and on the floating button label.
     */
    private int numeroVenta;

    /**
     * Builds the components first, so that iniCampos, iniCombobox and the table setup find them,
     * then the controllers, then the field, combo and table state. At the end it checks for a cash
     * box opened today. Without one it alerts, disables both save buttons and disposes the window,
     * so no sale can be recorded from it.
     */
    public formInsert(principal vista, int numeroventa) {
        this.principal = vista;
        this.numeroVenta = numeroventa;
        RSUtilities.setFullScreenJFrame(this);
        initComponents();

        //CONFIGURACIONES DE ANIMACION
        RSEffectFade.setFadeWindowIn(this, 30, 0.3f);
        RSUtilities.setCenterWindow(this);
        //CONFIGURAR LA OPACIDAD DE LA VENTANA
        RSUtilities.setOpaqueWindow(this, false);
        RSUtilities.setOpacityComponent(pnlForm, 150);

        ventasCL = new VentasController();
        prodCL = new ProductosController();
        detalleVeCL = new DetalleVentasController();
        cliCL = new ClientesController();
        usrCL = new UsuariosController();
        cajaCL = new CajasController();
        this.setTitle("Venta " + numeroventa);
        // iniCampos resets the sale fields and the table; iniCamposAtienede clears only the seller
        // cedula.
        iniCampos();
        iniCamposAtienede();
        iniCombobox();
        inicializarTablaDetalle();
        //TABULADOR DE COMPONENTES
        General.configurarSecuenciaTecla(40,
                txtCodigo, txtDescuento, txtPagaCon, ceduAtiende,txtMontoTarjeta, txtMontoApps, btnRealizarVenta);
        General.aplicar(this, "Confirmar");
        // Ctrl+F1 opens the quick sale, as its button says.
        btnBuscarProducto1.registerKeyboardAction(e -> btnBuscarProducto1.doClick(),
                KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_DOWN_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Today's date in dd/MM/yyyy, matching the formatter that initComponents installs on
        // fecha; imprimirTicket copies this text onto the ticket.
        fecha.setText(General.getFormatoDateNow("dd/MM/yyyy"));
        RSObjectArray cajaHoy = cajaCL.buscarCajaAbiertaHoy();
        if (cajaHoy == null) {
            General.showAlert(this, "¡Atención!",
                    "No existe una caja abierta para el día de hoy. Debes abrir una caja antes de registrar ventas.",
                    "error"
            );
            btnRealizarVenta.setEnabled(false);
            btnPorConfimar.setEnabled(false);

            // Cerramos la ventana
            this.dispose();
            return;
        }
    }

    /**
     * Only logs the received id to the console; it changes neither the table nor the fields.
     */
    public void recibirProducto(String idProducto) {
        System.out.println("Producto seleccionado en el buscador: " + idProducto);
    }

    /**
     * Column 1 ('Acciones') is the only editable column, so it gets a button renderer to draw the
     * buttons and a button editor through which clicks on them are delivered.
     */
    private void inicializarTablaDetalle() {
        int columnaAccion = 1;
        tablaDetalle.getColumnModel().getColumn(columnaAccion)
                .setCellRenderer(new BotonTablaRenderer());
        tablaDetalle.getColumnModel().getColumn(columnaAccion)
                .setCellEditor(new BotonTablaEditor(null));
    }

    /**
     * Fills only the code and stock fields. The product reaches the table when the user presses
     * Enter in the code field or clicks Agregar.
     */
    public void agregarProductoBuscado(String codigo, String stock) {
        txtCodigo.setText(codigo);
        txtStockAc.setText(stock);
    }

    /**
     * Clears the seller cedula and paints its error label white, so the placeholder text "etiqueta
     * de error" does not show against the white panel.
     */
    public void iniCamposAtienede() {
        ceduAtiende.setText(null);
        lblErrorAtiende.setForeground(Color.white);

    }

    /**
     * Resets the sale for new input: it whitens the error labels, clears the code, stock, totals
     * and cash fields, unticks all three payment boxes and removes every row from the table. The
     * discount percentage, the card and app amounts, the client, the observations and the shown
     * discount are left as they are.
     */
    public void iniCampos() {
        txtCodigo.requestFocus();
        lblErrorCodigo.setForeground(Color.white);
        lblErrorMontoTarjeta.setForeground(Color.white);
        lblErrorMontoApps.setForeground(Color.white);
        lblErrorCedula.setForeground(Color.white);
        lblErrorTotalPagar.setForeground(Color.white);
        lblErrorDescuento.setForeground(Color.white);
        lblErrorCliente.setForeground(Color.white);
        lblErrorChecksPagos.setForeground(Color.white);
        lblErrorPagoCon.setForeground(Color.white);
        txtCodigo.setText(null);
        lblSubTotal.setText(null);
        showTotalPagar.setText(null);
        txtPagaCon.setText(null);
        checkEfectivo.setSelected(false);
        checkTarjeta.setSelected(false);
        checkapps.setSelected(false);
        txtStockAc.setText(null);
        DefaultTableModel model = (DefaultTableModel) tablaDetalle.getModel();
        // setRowCount(0) drops all the detail rows. The total fields are cleared by setting their
        // text above, not by running calcularTotal.
        model.setRowCount(0);

    }

    /**
     * Looks up the seller by the cedula field once the field passes the required rule; any other
     * validator result skips the lookup with no alert from this method. An unknown user, or one
     * whose estatus is "0", gets an error alert and has the field cleared. The seller record in
     * usrCL.listarUsuario is what the sale header and the ticket read for the id and name, so this
     * lookup must run before either of them.
     */
    public void buscarUsuario() {
        String cedula = FormValidate.validarCamposPasswordMaterialIcon(ceduAtiende, lblErrorAtiende, "requerid", 0, 0);
        if (cedula.equals("success")) {
            RSObjectArray usuario = usrCL.listarUsuario(ceduAtiende.getText());
            System.out.println(">>> Resultado Búsqueda: " + (usuario != null ? "USUARIO ENCONTRADO" : "NULL / NO ENCONTRADO"));

            if (usuario != null) {
                System.out.println(">>> ID Recuperado: " + usuario.getValue("id") + usrCL.listarUsuario.getValue("estatus"));
                System.out.println(">>> Nombre: " + usuario.getValue("nombre"));
            }
            if (usuario != null) {
                // A status of "0" counts as disabled. Any other value lets the sale continue
                // without a message.
                if (usrCL.listarUsuario.getValue("estatus").equals("0")) {
                    General.showAlert(this, "Ops, algo salio mal", "El Usuario esta innabilitado No Se prodra realizar la venta", "error");
                    iniCamposAtienede();
                }
            } else {
                General.showAlert(this, "Ops, algo salio mal", "El Usuario no esta registrado", "error");
                iniCamposAtienede();
            }
        }
    }

    /**
     * Fills cbxCliente from the clients result set. The first entry is a placeholder with an empty
     * id; after it comes one entry per client, labelled with name, first surname and cedula, and
     * carrying the client id as its value. The try-with-resources closes the result set. On an
     * SQLException the error is logged and the combo keeps the model it had before, because
     * setModel is not reached.
     */
    private void iniCombobox() {
        try (ResultSet clientes = cliCL.getClientes()) {

            DefaultComboBoxModel modelsClientes = new DefaultComboBoxModel();
            modelsClientes.addElement(new APCombo("Seleccionar Cliente..,", ""));
            while (clientes.next()) {
                String nombreCliente = clientes.getString("nombre") + " " + clientes.getString("apellido1") + " " + clientes.getString("cedula");
                modelsClientes.addElement(new APCombo(nombreCliente, clientes.getString("id")));
            }

            // The combo is decorated for autocomplete, then given the new model.
            AutoCompleteDecorator.decorate(cbxCliente);
            cbxCliente.setModel(modelsClientes);

        } catch (SQLException ex) {
            Logger.getLogger(formInsert.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Adds a row for an item that has no catalog product. Its id column is empty, so
     * RegistrarDetalle sends no product id for it and RegistrarKardex skips it. The code is SR-
     * plus the running counter, the warranty is "0", the stock is empty and the discount flag is
     * whatever the caller passes. The ten values follow the table columns from id to the discount
     * flag, leaving out Acciones.
     */
    public void iniVentaRapida(String nombre, int cantidad, double precio, String descuento) {
        // The counter is incremented before it is used, so the first quick-sale item is SR-1.
        item = item + 1;
        // An int times a double gives a double total, for example 2 × 3500.0 = 7000.0.
        double total = cantidad * precio;

        Object[] datos = {
            "",
            item,
            "SR-" + item,
            nombre,
            "0",
            precio,
            cantidad,
            total,
            "",
            descuento
        };

        // Handed to General.listarProductosIA together with the ELIMINAR button type. When it
        // runs, it renumbers the items and recomputes the totals so both match the remaining rows.
        ActionListener accionEliminar = e -> {
            reenumerarItems();
            calcularTotal();
        };
        General.BotonTipo[] botones = {General.BotonTipo.ELIMINAR};
        General.listarProductosIA(tablaDetalle, datos, botones, accionEliminar);

        // The new row is numbered and counted in the totals straight away.
        reenumerarItems();
        calcularTotal();
    }

    /**
     * Adds the product whose code is in txtCodigo. If a row with that code is already in column 3,
     * it raises that row's quantity by one instead and recomputes its total from the current
     * price. New rows start with quantity 1, item number 0 (replaced by reenumerarItems) and
     * discount flag SI. Nothing is added when the code fails validation or the lookup returns
     * null. After a successful add it clears the code and stock fields for the next scan.
     */
    void agregarProducto() {
        String codigoBarras = FormValidate.validarCampos(txtCodigo, lblErrorCodigo, "requerid", 0, 0);
        // The reads below take their values from prodCL.producto, the product record held by the
        // controller.
        if (codigoBarras.equals("success") && prodCL.buscarProduco(txtCodigo.getText()) != null) {
            // A disabled product is refused here too, as on Enter, so Agregar cannot sell it.
            if (prodCL.producto.getValue("estatus").equals("0")) {
                General.showAlert(this, "Ops, algo salió mal", "El Producto está inhabilitado", "error");
                return;
            }

            pre = Double.parseDouble(prodCL.producto.getValue("precio").toString());

            int cant = 1;

            DefaultTableModel modelo = (DefaultTableModel) tablaDetalle.getModel();
            boolean encontrado = false;

            // Searches the rows in order for the same code; because of the break, at most one row
            // is changed.
            for (int i = 0; i < modelo.getRowCount(); i++) {

                String codigoTabla = tablaDetalle.getValueAt(i, 3).toString();

                if (codigoTabla.equals(txtCodigo.getText())) {
                    // Example: a row holding 2 at price 1500 becomes 3, with total 3 × 1500 = 4500
                    // written to column 8.
                    int cantidadExistente = Integer.parseInt(tablaDetalle.getValueAt(i, 7).toString());
                    int nuevaCantidad = cantidadExistente + cant;
                    tablaDetalle.setValueAt(nuevaCantidad, i, 7);
                    double nuevoSubtotal = nuevaCantidad * pre;
                    tablaDetalle.setValueAt(nuevoSubtotal, i, 8);
                    encontrado = true;
                    break;
                }
            }

            if (!encontrado) {
                // New row values: product id, item 0, code, name, warranty, unit price, quantity
                // 1, total, current stock and flag SI. Because of that flag, newly added catalog
                // products count toward the discount until the flag is switched to NO.
                Object[] datos = new Object[]{
                    prodCL.producto.getValue("id").toString(),
                    0,
                    prodCL.producto.getValue("codigounicoproducto").toString(),
                    prodCL.producto.getValue("nombre").toString(),
                    prodCL.producto.getValue("garantia").toString(),
                    pre,
                    cant,
                    cant * pre,
                    prodCL.producto.getValue("stockactual").toString(),
                    "SI"
                };
                // Delete listener for catalog rows: it recomputes the totals and then closes up
                // the item numbers.
                ActionListener accionEliminar = e -> {
                    calcularTotal();
                    reenumerarItems();
                };
                // Catalog rows get both the ELIMINAR and DETALLE buttons; quick-sale rows get only
                // ELIMINAR.
                General.BotonTipo[] botones = {General.BotonTipo.ELIMINAR, General.BotonTipo.DETALLE};
                General.listarProductosIA(tablaDetalle, datos, botones, accionEliminar);
            }
            // Runs both when a row is added and when an existing row is bumped, so the numbers and
            // totals match the table in either case.
            reenumerarItems();
            calcularTotal();
            // Focus goes back to the code field so the next scan lands there.
            txtCodigo.requestFocus();
            txtCodigo.setText("");
            txtStockAc.setText("");
        }
    }

   
    
    /**
     * Writes 1 to n into column 2 in table order. For example, after the middle one of three rows
     * is deleted, the two remaining rows read 1 and 2. New rows arrive with 0 or a counter value
     * and get their final number here.
     */
    public void reenumerarItems() {
        // Obtenemos el modelo de la tabla
        DefaultTableModel modelo = (DefaultTableModel) tablaDetalle.getModel();

        // La columna "Nº" es el índice 2.
        int itemCol = 2;

        // Recorremos todas las filas y las numeramos desde 1
        for (int row = 0; row < modelo.getRowCount(); row++) {
            modelo.setValueAt(row + 1, row, itemCol);
        }
    }

    /**
     * Saves one detail row per table row under the id returned by ventasCL.idVenta(). For each row
     * it sends the product id, quantity, unit price and name, read from columns 0, 7, 6 and 4.
     * Both callers run it only after newVenta has returned a non-null id.
     */
    void RegistrarDetalle() {
        int idVenta = ventasCL.idVenta();
        for (int i = 0; i < tablaDetalle.getRowCount(); i++) {
            // Column 0 may hold null or an empty string; both end up as "".
            Object valId = tablaDetalle.getValueAt(i, 0);
            String id_pro = valId != null ? valId.toString() : "";
            String nombre_pro = tablaDetalle.getValueAt(i, 4).toString();
            double precio = Double.parseDouble(tablaDetalle.getValueAt(i, 6).toString());
            int cant = Integer.parseInt(tablaDetalle.getValueAt(i, 7).toString());

            // Si el ID es un espacio en blanco o el fallback "0", se envía vacío
            if (id_pro.trim().isEmpty() || id_pro.equals("0")) {
                id_pro = "";
            }

            // Order passed to newDetalle: sale id, product id or "", quantity, unit price, product
            // name.
            Object[] datos = new Object[]{
                idVenta,
                id_pro,
                cant,
                precio,
                nombre_pro
            };
            detalleVeCL.newDetalle(datos);
        }
    }

    /**
     * Rounds up to the next multiple of 100: 6050 becomes 6100, 6100 stays 6100, and 0 stays 0.
     */
    private double redondear100(double valor) {
        return Math.ceil(valor / 100.0) * 100.0;
    }

    /**
     * Same rounding with a step of 500: 6050 becomes 6500.
     */
    private double redondear500(double valor) {
        return Math.ceil(valor / 500.0) * 500.0;
    }

    /**
     * Recomputes the subtotal, discount and total from the table and txtDescuento, and writes them
     * to lblSubTotal, lblDescuento and showTotalPagar, whose text later steps read back. Only rows
     * flagged SI are discounted, by a whole percentage from 1 to 15, and the total is rounded up
     * to a multiple of 100. Example: rows 3×1500 (SI) and 1×2000 (NO) give a subtotal of 6500; 10%
     * of 4500 is 450, so 6050 rounds up to 6100 and the shown discount is 6500 − 6100 = 400.
     */
    public void calcularTotal() {
        double descuentoTotal = 0.0;
        double capDescuento = 0.0;
        boolean estaEnRango = true; // Variable para validar el rango

        subTotal = 0.0;
        totalPagar = 0.0;
        double subTotalParaDescuento = 0.0;

        // Sumatoria del subtotal total y del subtotal aplicado al descuento
        for (int i = 0; i < tablaDetalle.getRowCount(); i++) {
            // Quantity comes from column 7 and unit price from column 6, both parsed from the
            // cell's text.
            int cant = Integer.parseInt(tablaDetalle.getValueAt(i, 7).toString());
            double pre = Double.parseDouble(tablaDetalle.getValueAt(i, 6).toString());

            double subTotalFila = cant * pre;
            // A row with quantity 0 adds its column 8 total instead of nothing. For example, a row
            // with quantity 0 and Total 2500 adds 2500.
            if (cant == 0) {

                double precioExtra = Double.parseDouble(tablaDetalle.getValueAt(i, 8).toString());
                subTotalFila = precioExtra;
            }

            subTotal += subTotalFila;

            // Column 10 holds SI or NO; any text other than SI, in any letter case, counts as not
            // discounted.
            String aplicaDesc = tablaDetalle.getValueAt(i, 10).toString();
            if (aplicaDesc.equalsIgnoreCase("SI")) {
                subTotalParaDescuento += subTotalFila;
            }

        }

        // The subtotal is written before the discount is parsed, so it is already correct on every
        // return path below.
        lblSubTotal.setText(General.formateaMiles.format(subTotal));

        // An empty field means no discount.
        String descuentoTexto = txtDescuento.getText().trim();

        if (!descuentoTexto.isEmpty()) {
            try {
                capDescuento = Double.parseDouble(descuentoTexto);

                // Both 0 and 16 fall outside the range, clear the field and fall back to the
                // undiscounted rounded total; 1 and 15 are accepted.
                if (capDescuento < 1 || capDescuento > 15) {
                    estaEnRango = false;
                    lblErrorDescuento.setText("Descuento fuera del rango de 1 a 15");
                    lblErrorDescuento.setForeground(General.bg_danger);
                    txtDescuento.setText(null); // Limpia el campo
                    lblDescuento.setText("0");

                    // Calculamos el total normal sin descuento si hubo error
                    totalPagar = redondear100(subTotal);
                    showTotalPagar.setText(General.formateaMiles.format(totalPagar));
                    return; // El 'return' detiene la ejecución aquí para evitar cálculos innecesarios
                }

            } catch (NumberFormatException e) {
                estaEnRango = false;
                lblErrorDescuento.setText("Descuento inválido");
                lblErrorDescuento.setForeground(General.bg_danger);
                txtDescuento.setText(null);
                lblDescuento.setText("0");
                totalPagar = redondear100(subTotal);
                showTotalPagar.setText(General.formateaMiles.format(totalPagar));
                return; // Sale inmediatamente si hay error de texto
            }

            // Si llegamos aquí, significa que el porcentaje es válido (entre 1 y 15)
            lblErrorDescuento.setForeground(General.bg_white);
            // The percentage applies only to the discountable part of the subtotal; for example,
            // 10 on 4500 gives 450.
            descuentoTotal = subTotalParaDescuento * capDescuento / 100.0;

            // --- CÁLCULO FINAL ---
            double totalSinRedondeo = subTotal - descuentoTotal;

            // Rounding is done after the discount, so 6050 becomes 6100.
            totalPagar = redondear100(totalSinRedondeo);

            // The shown discount is measured against the rounded total, so it includes the
            // rounding; in the example above it is 400 rather than 450.
            double descuentoMostrado = subTotal - totalPagar;
            lblDescuento.setText(General.formateaMiles.format(descuentoMostrado));
            showTotalPagar.setText(General.formateaMiles.format(totalPagar));

        } else {
            // Si el campo está vacío, reseteamos errores y cálculos
            lblErrorDescuento.setForeground(General.bg_white);
            // Empty field: the error label is hidden again and the total is the subtotal rounded
            // up to a multiple of 100.
            lblDescuento.setText("0");
            totalPagar = redondear100(subTotal);
            showTotalPagar.setText(General.formateaMiles.format(totalPagar));
        }
    }

    /**
     * Builds a TicketData from the table rows, the on-screen totals and the seller record in
     * usrCL.listarUsuario, and hands it to a new imprimir window. That window prints and is then
     * made visible. Without a selected client, the ticket names "clientes varios". The totals are
     * copied as their formatted display text, not recomputed.
     */
    public void imprimirTicket(Integer idVenta) {
        TicketData data = new TicketData();

        data.cliente = (cliObjetoNombre != null && !cliObjetoNombre.isEmpty()) ? cliObjetoNombre : "clientes varios";
        // The invoice label is FAC- followed by the sale id, for example FAC-57 for sale 57.
        data.factura = "FAC-" + idVenta;
        data.fecha = fecha.getText();
        data.hora = lblHora.getHora();

        int acumuladorCantidades = 0;

        data.items = new ArrayList<>();
        // Each ticket line reads code, name, warranty, quantity, unit price and total from columns
        // 3, 4, 5, 7, 6 and 8.
        for (int i = 0; i < tablaDetalle.getRowCount(); i++) {
            TicketData.ItemTicket item = new TicketData.ItemTicket();
            item.codigo = tablaDetalle.getValueAt(i, 3).toString();
            item.nombre = tablaDetalle.getValueAt(i, 4).toString();
            item.garantia = tablaDetalle.getValueAt(i, 5).toString();
            int cant = Integer.parseInt(tablaDetalle.getValueAt(i, 7).toString());
            item.cantidad = cant;
            // totalItems counts units, not lines: two rows with quantities 3 and 1 give 4.
            acumuladorCantidades += cant;
            item.precio = Double.parseDouble(tablaDetalle.getValueAt(i, 6).toString());
            item.total = Double.parseDouble(tablaDetalle.getValueAt(i, 8).toString());
            data.items.add(item);
        }
        // Asignamos el total de artículos reales antes de enviarlo al ticket
        data.totalItems = acumuladorCantidades;

        // The totals are the display text exactly as calcularTotal last wrote it.
        data.total = showTotalPagar.getText();
        data.subtotal = lblSubTotal.getText();
        data.descuento = lblDescuento.getText();
        // Needs usrCL.listarUsuario to have been filled by buscarUsuario; the seller appears as
        // name plus first surname.
        data.atiende = usrCL.listarUsuario.getValue("nombre").toString() + " " + usrCL.listarUsuario.getValue("apellido1").toString();

        // Instanciamos la ventana
        imprimir ventana = new imprimir();

        // IMPORTANTE: Cargamos los datos ANTES de hacerla visible
        ventana.setDataImp(data);

        // Luego de cargar y renderizar, llamamos al imprimir automático
        ventana.imprimirAutomatico();

        ventana.setVisible(true);

    }

    /**
     * For every row with a product id, passes the sold quantity to
     * ProductosController.updateCantidadProducto under the key stockactual; that controller
     * decides how the stock changes. Quick-sale rows carry an empty id and are skipped. Only
     * realizarVentas calls this, after the detail rows have been saved.
     */
    void RegistrarKardex() {
        for (int i = 0; i < tablaDetalle.getRowCount(); i++) {
            String id_pro = tablaDetalle.getValueAt(i, 0).toString();
            if (!id_pro.equals("")) {
                int cantidadaVender = Integer.parseInt(tablaDetalle.getValueAt(i, 7).toString());
                RSObjectArray parametros = new RSObjectArray();
                parametros.add("stockactual", cantidadaVender);
                prodCL.updateCantidadProducto(id_pro, parametros);
            }
        }
    }

    /**
     * Builds metodosPago from the ticked boxes in the fixed order Efectivo, Tarjeta, Apps. Cash
     * plus apps gives "Efectivo Apps", and no ticks gives an empty string.
     */
    public void metodoPago() {
        metodosPago = "";

        if (checkEfectivo.isSelected()) {
            metodosPago += "Efectivo ";
        }
        if (checkTarjeta.isSelected()) {
            metodosPago += "Tarjeta ";
        }
        if (checkapps.isSelected()) {
            metodosPago += "Apps ";
        }
        // trim removes the trailing space that each append leaves.
        metodosPago = metodosPago.trim();
    }

    /**
     * Confirms the sale. It runs the seller lookup again, validates the total, the card and app
     * amounts when their boxes are ticked, at least one payment box and the seller cedula, and
     * then checks the amounts against the total. Every failed check returns before anything is
     * written. After the header is saved it writes the details, the stock changes and the payment
     * rows, shows the change, prints the ticket and disposes the window.
     */
    void realizarVentas() {
        buscarUsuario();
        // 1. Validación base: que haya un total a cobrar en pantalla
        String monto = FormValidate.validarCampos(showTotalPagar, lblErrorTotalPagar, "requerid", 0, 0);
        String minprecio = FormValidate.validarCampos(showTotalPagar, lblErrorTotalPagar, "minienght", 2, 0);

        // Se mantiene el campo txtPagaCon en la estructura pero sin forzar obligatoriedad
        String txtPaga = "success";

        // Both start as passing, so an unticked method does not block the sale.
        String txtTarjetaValid = "success";
        String txtAppsValid = "success";

        // A card or app amount is required only when its box is ticked; an unticked box has its
        // error text cleared.
        if (checkTarjeta.isSelected()) {
            txtTarjetaValid = FormValidate.validarCamposRSTextFieldMaterialIcon(txtMontoTarjeta, lblErrorMontoTarjeta, "requerid");
        } else {
            lblErrorMontoTarjeta.setText("");
        }

        if (checkapps.isSelected()) {
            txtAppsValid = FormValidate.validarCamposRSTextFieldMaterialIcon(txtMontoApps, lblErrorMontoApps, "requerid");
        } else {
            lblErrorMontoApps.setText("");
        }

        // Si alguna validación falla, se detiene aquí (para evitar errores de parseo)
        if (!monto.equals("success") || !minprecio.equals("success")
                || !txtPaga.equals("success")
                || !txtTarjetaValid.equals("success") || !txtAppsValid.equals("success")) {
            // Stops before the amounts are parsed unless all five results are "success".
            return;
        }

        // 2. Validación condicional: Solo obligar que marquen un cuadrito
        String checkEfectivoStr = FormValidate.validarCheckBox(checkEfectivo, lblErrorChecksPagos, "requerid", 0, 0);
        String checkTarjetaStr = FormValidate.validarCheckBox(checkTarjeta, lblErrorChecksPagos, "requerid", 0, 0);
        String checkAppsStr = FormValidate.validarCheckBox(checkapps, lblErrorChecksPagos, "requerid", 0, 0);

        // Si NINGUNO de los 3 checkboxes está marcado, se detiene
        if (!checkEfectivoStr.equals("success") && !checkTarjetaStr.equals("success") && !checkAppsStr.equals("success")) {
            return;
        }

        // Runs after the checkbox checks, so metodosPago matches the boxes at the moment the sale
        // is saved.
        metodoPago();

        // buscarUsuario above clears this field for an unknown or disabled seller, so this
        // required check is what stops the sale in that case.
        String cedula = FormValidate.validarCamposPasswordMaterialIcon(ceduAtiende, lblErrorAtiende, "requerid", 0, 0);
        if (!cedula.equals("success")) {
            return;
        }

        // ==========================================
        // CÁLCULO DE LA VENTA
        // ==========================================

        // 1. Tomamos el gran total de la venta sin decimales
        long ventaTotal = FormatoDinero.getValor(showTotalPagar.getText());

        // 2. Obtenemos lo que entregaron por tarjeta y apps (si están seleccionados)
        double montoTarjeta = checkTarjeta.isSelected() ? FormatoDinero.getValor(txtMontoTarjeta.getText().trim()) : 0.0;
        double montoApps = checkapps.isSelected() ? FormatoDinero.getValor(txtMontoApps.getText().trim()) : 0.0;

        // Sumamos los medios electrónicos
        double sumaMediosElectronicos = montoTarjeta + montoApps;

        // 3. Validación de seguridad: ¿Se quieren pagar más de la cuenta?
        if (sumaMediosElectronicos > ventaTotal) {
            lblErrorPagoCon.setText("Error: Tarjeta + Apps (" + General.formateaMiles.format(sumaMediosElectronicos) + ") superan el total de la venta.");
            lblErrorPagoCon.setForeground(General.bg_danger); // Color rojo de error
            return;
        }

        // 4. Evaluamos el efectivo REALMENTE NETO que se debe cobrar
        double efectivoNetoCalculado = ventaTotal - sumaMediosElectronicos;

        // Variable para almacenar el cambio (solo si pagan con efectivo en caja)
        double resultadoCambio = 0.0;

        // 5. El cambio solo aplica si se paga con efectivo
        String txtPagaTexto = txtPagaCon.getText().trim();
        // With the cash field empty there is no change check and the change stays 0; the cash part
        // is still recorded below when it is above 0.
        if (!txtPagaTexto.isEmpty()) {
            double clienteEntregoEfectivo = FormatoDinero.getValor(txtPagaTexto);

            // Validamos si entrega menos efectivo de lo que realmente debe pagar en físico
            if (clienteEntregoEfectivo < efectivoNetoCalculado) {
                lblErrorPagoCon.setText("El valor para cambio es inferior al efectivo neto necesario");
                lblErrorPagoCon.setForeground(General.bg_danger);
                return;
            }

            // El cambio es estrictamente: Lo que dio en efectivo físico menos la parte física de la venta
            resultadoCambio = clienteEntregoEfectivo - efectivoNetoCalculado;
        }

        // ==========================================
        // REGISTRO DE LA VENTA EN LA TABLA PRINCIPAL 'VENTAS'
        // ==========================================

        Object[] datos = new Object[]{
            cliObjetoId,
            2,
            usrCL.listarUsuario.getValue("id"),
            FormatoDinero.getValor(lblSubTotal.getText()),
            FormatoDinero.getValor(lblDescuento.getText()),
            ventaTotal, // Valor long sin decimales
            metodosPago,
            txtObservaciones.getText(),
            General.getUsuario(),
            General.getNow(),
            ""
        };
        // Header values, in order: the client id (empty when none is chosen), a fixed 2, the
        // seller id, the subtotal, the shown discount, the rounded total, the methods, the
        // observations, the logged-in user, the current time, and an empty string. The pending
        // path passes 1 in the second slot and swaps the last two values. A null id leads only to
        // the alert and the disposal at the end.
        Integer idVenta = ventasCL.newVenta(datos);
        System.out.println("ID venta: " + idVenta);
        // Tabs and indicators are refreshed right after the insert, before the detail rows exist.
        // The products screen is refreshed only when it has been opened.
        VentasController.principal.iniTabs();
        if (prodCL.principal != null) prodCL.principal.iniTabs();
        VentasController.TabIndicadoresVentasPnlInicio.iniIndicadoresVentas();
        VentasController.TabIndicadoresVentasPnlInicio.iniMostrarGraficaHoyYAyer();
        VentasController.TabIndicadoresVentasPnlInicio.iniMostrarGraficaVendedores();

        if (idVenta != null) {
            // Procedemos a guardar el detalle de los productos vendidos
            RegistrarDetalle();

            // Descontamos del inventario el stock vendido
            RegistrarKardex();

            // ==========================================
            // REGISTRO DE MÚLTIPLES MÉTODOS DE PAGO
            // ==========================================
            // Each method gets its own row in ventas_pagos, and only when its amount is above 0.
            // Cash records the net cash part, not the amount handed over. A SQL error here gets the
            // error alert and no success message or ticket; the sale itself stays saved.
            try (Connection conPagos = DBManager.getConexion()) {
                // Parameterized insert reused for up to three rows: sale id, method name and
                // amount.
                String sqlPago = "INSERT INTO ventas_pagos (ventaid, metodopago, monto) VALUES (?, ?, ?)";

                // 1. Guardar el registro del EFECTIVO (si se cobró físicamente en caja)
                if (efectivoNetoCalculado > 0) {
                    // Each insert uses its own statement, closed by try-with-resources, on the
                    // single connection opened above.
                    try (PreparedStatement pstPago = conPagos.prepareStatement(sqlPago)) {
                        pstPago.setInt(1, idVenta);
                        pstPago.setString(2, "Efectivo");
                        pstPago.setDouble(3, efectivoNetoCalculado);
                        pstPago.executeUpdate();
                    }
                }

                // 2. Guardar el registro de TARJETAS (si el cliente usó datafono)
                if (montoTarjeta > 0) {
                    try (PreparedStatement pstPago = conPagos.prepareStatement(sqlPago)) {
                        pstPago.setInt(1, idVenta);
                        pstPago.setString(2, "Tarjeta");
                        pstPago.setDouble(3, montoTarjeta);
                        pstPago.executeUpdate();
                    }
                }

                // 3. Guardar el registro de APPS
                if (montoApps > 0) {
                    try (PreparedStatement pstPago = conPagos.prepareStatement(sqlPago)) {
                        pstPago.setInt(1, idVenta);
                        pstPago.setString(2, "Apps");
                        pstPago.setDouble(3, montoApps);
                        pstPago.executeUpdate();
                    }
                }

            } catch (SQLException ex) {
                System.out.println("Error crítico al registrar los desgloses de pago: " + ex.getMessage());
                // The window is disposed before the alert, which still receives this frame as its
                // parent.
                dispose();
                General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
                return;
            }

            // MENSAJE DE ÉXITO FINAL CON EL CAMBIO
            General.showAlert(this, "¡Muy Bien Hecho!", "Venta realizada con éxito, su cambio es: " + General.formateaMiles.format(resultadoCambio), "success");

            // The ticket is printed only after every payment row has been written.
            imprimirTicket(idVenta);

            // Notificación de escritorio flotante
            DesktopNotifyDriver.currentPos = DesktopNotifyDriver.NotificationPosition.BOTTOM_RIGHT;
            DesktopNotify.showDesktopMessage("¡Muy Bien Hecho!", "Venta Realizada con éxito, su Cambio es:  " + General.formateaMiles.format(resultadoCambio), 7, 10000L);

            // Limpiamos la ventana de trabajo actual para la siguiente venta
            iniCampos();
            // iniCampos has already emptied the table, which is why the ticket is printed before
            // it; imprimirTicket reads the rows.
            dispose();

        } else {

            // The header insert failed: nothing else was written, and the window closes with an
            // error alert.
            dispose();
            General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
        }

    }

    /**
     * Designer-built layout. It creates every component, connects each listener to its handler
     * method below and nests the panels in GroupLayouts and one AbsoluteLayout. The table model
     * defined here fixes the column indexes that the rest of the class reads.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        pnlForm = new JPanel();
        rSPanelBorder1 = new RSPanelBorder();
        rSPanelMaterialGradient1 = new RSPanelMaterialGradient();
        jLabel1 = new JLabel();
        btnCerrar = new RSButtonIconOne();
        minimizar = new RSButtonIconOne();
        txtStockAc = new RSTextFieldOne();
        lblErrorAtiende = new JLabel();
        jScrollPane4 = new JScrollPane();
        tablaDetalle = new JTable();
        btnAgregar = new RSButtonIcon_new();
        lblErrorCodigo = new JLabel();
        txtCodigo = new RSTextFieldOne();
        jLabel2 = new JLabel();
        fecha = new JFormattedTextField();
        jLabel15 = new JLabel();
        ceduAtiende = new RSPasswordMaterialIcon();
        lblHora = new RSLabelHora();
        btnBuscarProducto = new RSButtonMaterialIconOne();
        btnBuscarProducto1 = new RSButtonMaterialIconOne();
        rSPanelShadow1 = new RSPanelShadow();
        jLabel17 = new JLabel();
        lblSubTotal = new RSTextFieldOne();
        jLabel14 = new JLabel();
        txtDescuento = new RSTextFieldOne();
        lblErrorDescuento = new JLabel();
        jLabel16 = new JLabel();
        lblDescuento = new RSTextFieldOne();
        jLabel6 = new JLabel();
        showTotalPagar = new RSTextFieldOne();
        lblErrorTotalPagar = new JLabel();
        lblErrorPagoCon = new JLabel();
        txtPagaCon = new RSTextFieldMaterialIcon();
        rSPanelShadow2 = new RSPanelShadow();
        lblErrorCliente = new JLabel();
        lblErrorCedula = new JLabel();
        jLabel9 = new JLabel();
        PuntosTotal = new RSTextFieldMaterial();
        jLabel12 = new JLabel();
        fechaVence = new JFormattedTextField();
        jLabel3 = new JLabel();
        puntos = new RSTextFieldMaterial();
        txtObservaciones = new RSTextFieldOne();
        cbxCliente = new RSComboBox();
        jLabel20 = new JLabel();
        rSPanelShadow3 = new RSPanelShadow();
        btnPorConfimar = new RSButtonMaterialIconOne();
        btnRealizarVenta = new RSButtonIcon_new();
        checkEfectivo = new JCheckBox();
        checkTarjeta = new JCheckBox();
        checkapps = new JCheckBox();
        jLabel19 = new JLabel();
        lblErrorChecksPagos = new JLabel();
        txtMontoApps = new RSTextFieldMaterialIcon();
        txtMontoTarjeta = new RSTextFieldMaterialIcon();
        lblErrorMontoTarjeta = new JLabel();
        lblErrorMontoApps = new JLabel();
        btnBuscarCliente1 = new RSButtonMaterialIconOne();

        // Closing the frame disposes only this window and leaves the application running.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        pnlForm.setBackground(new Color(0, 0, 0));

        rSPanelBorder1.setBackground(new Color(255, 255, 255));
        rSPanelBorder1.setBgBorder(new Color(0, 64, 0));

        rSPanelMaterialGradient1.setBackground(new Color(0, 255, 0));
        rSPanelMaterialGradient1.setColorPrimario(new Color(0, 204, 0));
        rSPanelMaterialGradient1.setColorSecundario(new Color(7, 109, 7));
        rSPanelMaterialGradient1.setGradiente(RSPanelMaterialGradient.Gradiente.CIRCULAR);
        rSPanelMaterialGradient1.setIntensity(10);
        rSPanelMaterialGradient1.setRound(5);

        jLabel1.setBackground(new Color(255, 255, 255));
        jLabel1.setFont(new Font("Segoe UI", 1, 30)); // NOI18N
        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Registrar Nueva Venta");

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

        minimizar.setBackground(new Color(51, 255, 0));
        minimizar.setToolTipText("Minimizar");
        minimizar.setBackgroundHover(new Color(204, 255, 204));
        minimizar.setCursor(new Cursor(Cursor.HAND_CURSOR));
        minimizar.setIcons(ValoresEnum.ICONS.ARROW_DROP_DOWN);
        minimizar.setRound(8);
        minimizar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                minimizarActionPerformed(evt);
            }
        });

        GroupLayout rSPanelMaterialGradient1Layout = new GroupLayout(rSPanelMaterialGradient1);
        rSPanelMaterialGradient1.setLayout(rSPanelMaterialGradient1Layout);
        rSPanelMaterialGradient1Layout.setHorizontalGroup(
            rSPanelMaterialGradient1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup()
                .addContainerGap(280, Short.MAX_VALUE)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 688, GroupLayout.PREFERRED_SIZE)
                .addGap(145, 145, 145)
                .addComponent(minimizar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btnCerrar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(17, 17, 17))
        );
        rSPanelMaterialGradient1Layout.setVerticalGroup(
            rSPanelMaterialGradient1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addGroup(rSPanelMaterialGradient1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(minimizar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnCerrar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addContainerGap(15, Short.MAX_VALUE))
        );

        txtStockAc.setEditable(false);
        txtStockAc.setForeground(new Color(0, 0, 0));
        txtStockAc.setBorderColor(new Color(204, 204, 204));
        txtStockAc.setPhColor(new Color(153, 153, 255));
        txtStockAc.setPlaceholder("Stock");

        lblErrorAtiende.setText("etiqueta de error");

        // The table starts empty with eleven columns. Indexes 0 to 10 are the ones read and
        // written by the sale, total and ticket methods.
        tablaDetalle.setModel(new DefaultTableModel(new Object [][] {

        },
        new String [] {
            "id", "Acciones", "Nº ", "COD", "Producto", "Garantia", "Precio Unitario", "Cantidad", "Total", "stockActual", "descuento (Click)"
        }
        ) {
            // Only column 1 (Acciones) is editable, so its button editor can receive clicks. Every
            // other cell, including the discount flag, changes only through code.
            boolean[] canEdit = new boolean [] {
                false, true, false, false, false, false, false, false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tablaDetalle.setRowHeight(47);
        tablaDetalle.setSelectionBackground(new Color(204, 204, 204));
        // JTable.getValueAt takes view column indexes. If columns could be dragged, calls such as
        // getValueAt(i, 7) would read whatever column had been moved into that position.
        tablaDetalle.getTableHeader().setReorderingAllowed(false);
        // Mouse clicks and releases go to two handlers: a release toggles the discount flag in
        // column 10, and a double click toggles the value in column 9.
        tablaDetalle.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tablaDetalleMouseClicked(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                tablaDetalleMouseReleased(evt);
            }
        });
        jScrollPane4.setViewportView(tablaDetalle);
        // Columns 0 (product id) and 9 (stock) get zero width, so they hold data without showing
        // it; Acciones is fixed at 170 pixels.
        if (tablaDetalle.getColumnModel().getColumnCount() > 0) {
            tablaDetalle.getColumnModel().getColumn(0).setMinWidth(0);
            tablaDetalle.getColumnModel().getColumn(0).setPreferredWidth(0);
            tablaDetalle.getColumnModel().getColumn(0).setMaxWidth(0);
            tablaDetalle.getColumnModel().getColumn(1).setMinWidth(170);
            tablaDetalle.getColumnModel().getColumn(1).setPreferredWidth(170);
            tablaDetalle.getColumnModel().getColumn(1).setMaxWidth(170);
            tablaDetalle.getColumnModel().getColumn(2).setMinWidth(50);
            tablaDetalle.getColumnModel().getColumn(2).setPreferredWidth(50);
            tablaDetalle.getColumnModel().getColumn(2).setMaxWidth(50);
            tablaDetalle.getColumnModel().getColumn(5).setMinWidth(50);
            tablaDetalle.getColumnModel().getColumn(5).setPreferredWidth(50);
            tablaDetalle.getColumnModel().getColumn(5).setMaxWidth(50);
            tablaDetalle.getColumnModel().getColumn(7).setMinWidth(100);
            tablaDetalle.getColumnModel().getColumn(7).setPreferredWidth(100);
            tablaDetalle.getColumnModel().getColumn(7).setMaxWidth(100);
            tablaDetalle.getColumnModel().getColumn(9).setMinWidth(0);
            tablaDetalle.getColumnModel().getColumn(9).setPreferredWidth(0);
            tablaDetalle.getColumnModel().getColumn(9).setMaxWidth(0);
        }

        btnAgregar.setBackground(new Color(204, 204, 0));
        btnAgregar.setText("Agregar");
        btnAgregar.setBackgroundHover(new Color(153, 153, 0));
        btnAgregar.setFont(new Font("Roboto Bold", 1, 18)); // NOI18N
        btnAgregar.setHorizontalAlignment(SwingConstants.CENTER);
        btnAgregar.setIcons(ValoresEnum.ICONS.PLUS_ONE);
        btnAgregar.setRound(8);
        btnAgregar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAgregarActionPerformed(evt);
            }
        });

        lblErrorCodigo.setText("etiqueta de error");

        txtCodigo.setForeground(new Color(0, 0, 0));
        txtCodigo.setBorderColor(new Color(204, 204, 204));
        txtCodigo.setPhColor(new Color(153, 153, 255));
        txtCodigo.setPlaceholder("Codigo de barras");
        // Enter triggers the lookup and add, and every key release normalizes the code text.
        txtCodigo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtCodigoKeyPressed(evt);
            }

            public void keyReleased(KeyEvent evt) {
                txtCodigoKeyReleased(evt);
            }
        });

        jLabel2.setBackground(new Color(0, 0, 0));
        jLabel2.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        jLabel2.setText("Codigo:");

        fecha.setEditable(false);
        fecha.setBackground(new Color(255, 255, 255));
        fecha.setFormatterFactory(new DefaultFormatterFactory(new DateFormatter(new SimpleDateFormat("dd/MM/yyyy"))));
        fecha.setFont(new Font("Arial", 1, 14)); // NOI18N

        jLabel15.setBackground(new Color(0, 0, 0));
        jLabel15.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        jLabel15.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel15.setText("Venta Realizada Por:");

        ceduAtiende.setForeground(new Color(0, 0, 0));
        ceduAtiende.setColorIcon(new Color(0, 0, 0));
        ceduAtiende.setColorMaterial(new Color(0, 204, 204));
        ceduAtiende.setPlaceholder("Identificaión del vendedor");
        // Enter runs buscarUsuario; typed keys go through FormValidate.numberField.
        ceduAtiende.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                ceduAtiendeKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt) {
                ceduAtiendeKeyTyped(evt);
            }
        });

        lblHora.setForeground(new Color(0, 0, 0));

        btnBuscarProducto.setBackground(new Color(0, 204, 204));
        btnBuscarProducto.setText("Bucar Producto");
        btnBuscarProducto.setBackgroundHover(new Color(0, 224, 198));
        btnBuscarProducto.setIcons(ValoresEnum.ICONS.SEARCH);
        btnBuscarProducto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarProductoActionPerformed(evt);
            }
        });

        btnBuscarProducto1.setBackground(new Color(0, 204, 204));
        btnBuscarProducto1.setText("(ctrl+f1)Venta Rapida");
        btnBuscarProducto1.setBackgroundHover(new Color(0, 224, 198));
        btnBuscarProducto1.setIcons(ValoresEnum.ICONS.PLUS_ONE);
        btnBuscarProducto1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarProducto1ActionPerformed(evt);
            }
        });

        rSPanelShadow1.setBackground(new Color(255, 255, 255));
        rSPanelShadow1.setForeground(new Color(255, 255, 255));
        rSPanelShadow1.setOpaque(false);

        jLabel17.setBackground(new Color(0, 0, 0));
        jLabel17.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        jLabel17.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel17.setText("Sub total*");

        lblSubTotal.setEditable(false);
        lblSubTotal.setForeground(new Color(0, 0, 0));
        lblSubTotal.setBorderColor(new Color(255, 255, 255));
        lblSubTotal.setFont(new Font("Tahoma", 1, 13)); // NOI18N
        lblSubTotal.setPhColor(new Color(153, 153, 255));
        lblSubTotal.setPlaceholder("descuento");

        jLabel14.setBackground(new Color(0, 0, 0));
        jLabel14.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        jLabel14.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel14.setText("Descuento:");

        txtDescuento.setForeground(new Color(0, 0, 0));
        txtDescuento.setBorderColor(new Color(204, 204, 204));
        txtDescuento.setPhColor(new Color(153, 153, 255));
        txtDescuento.setPlaceholder("Descue..");
        // Every key release recomputes the totals, so the discount applies as it is typed.
        txtDescuento.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtDescuentoKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                txtDescuentoKeyTyped(evt);
            }
        });

        lblErrorDescuento.setText("etiqueta de error descuentos");

        jLabel16.setBackground(new Color(0, 0, 0));
        jLabel16.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        jLabel16.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel16.setText("Valor Descontado*");

        lblDescuento.setEditable(false);
        lblDescuento.setForeground(new Color(0, 0, 0));
        lblDescuento.setBorderColor(new Color(255, 255, 255));
        lblDescuento.setFont(new Font("Tahoma", 1, 13)); // NOI18N
        lblDescuento.setPhColor(new Color(153, 153, 255));
        lblDescuento.setPlaceholder("valor descaontado");

        jLabel6.setBackground(new Color(0, 0, 0));
        jLabel6.setFont(new Font("Segoe UI", 1, 34)); // NOI18N
        jLabel6.setText("Total a pagar:");

        showTotalPagar.setEditable(false);
        showTotalPagar.setBackground(new Color(0, 0, 0));
        showTotalPagar.setForeground(new Color(0, 255, 255));
        showTotalPagar.setHorizontalAlignment(SwingConstants.CENTER);
        showTotalPagar.setBorderColor(new Color(204, 204, 204));
        showTotalPagar.setFont(new Font("Tahoma", 1, 36)); // NOI18N
        showTotalPagar.setPhColor(new Color(153, 153, 255));
        showTotalPagar.setPlaceholder("");

        lblErrorTotalPagar.setText("etiqueta de error");

        lblErrorPagoCon.setText("etiqueta de error");

        txtPagaCon.setForeground(new Color(0, 0, 0));
        txtPagaCon.setColorIcon(new Color(0, 213, 162));
        txtPagaCon.setColorMaterial(new Color(0, 204, 204));
        txtPagaCon.setIcons(ValoresEnum.ICONS.MONETIZATION_ON);
        txtPagaCon.setPhColor(new Color(51, 51, 51));
        txtPagaCon.setPlaceholder("Pago Con:");
        // Typing formats the cash amount and ticks or unticks Efectivo.
        txtPagaCon.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtPagaConKeyReleased(evt);
            }
        });

        GroupLayout rSPanelShadow1Layout = new GroupLayout(rSPanelShadow1);
        rSPanelShadow1.setLayout(rSPanelShadow1Layout);
        rSPanelShadow1Layout.setHorizontalGroup(
            rSPanelShadow1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelShadow1Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(rSPanelShadow1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(rSPanelShadow1Layout.createSequentialGroup()
                        .addComponent(jLabel17)
                        .addGap(6, 6, 6)
                        .addComponent(lblSubTotal, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE))
                    .addGroup(rSPanelShadow1Layout.createSequentialGroup()
                        .addComponent(jLabel14)
                        .addGap(6, 6, 6)
                        .addComponent(txtDescuento, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                        .addGap(6, 6, 6)
                        .addComponent(lblErrorDescuento, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE))
                    .addGroup(rSPanelShadow1Layout.createSequentialGroup()
                        .addComponent(jLabel16)
                        .addGap(6, 6, 6)
                        .addComponent(lblDescuento, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE))
                    .addGroup(rSPanelShadow1Layout.createSequentialGroup()
                        .addComponent(jLabel6)
                        .addGap(6, 6, 6)
                        .addComponent(lblErrorTotalPagar, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE))
                    .addComponent(showTotalPagar, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(rSPanelShadow1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(txtPagaCon, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(rSPanelShadow1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblErrorPagoCon, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        rSPanelShadow1Layout.setVerticalGroup(
            rSPanelShadow1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelShadow1Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(rSPanelShadow1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel17)
                    .addComponent(lblSubTotal, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6)
                .addGroup(rSPanelShadow1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblErrorDescuento)
                    .addGroup(rSPanelShadow1Layout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addGroup(rSPanelShadow1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel14)
                            .addComponent(txtDescuento, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))))
                .addGap(12, 12, 12)
                .addGroup(rSPanelShadow1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel16)
                    .addComponent(lblDescuento, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6)
                .addGroup(rSPanelShadow1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6)
                    .addGroup(rSPanelShadow1Layout.createSequentialGroup()
                        .addGap(19, 19, 19)
                        .addComponent(lblErrorTotalPagar)))
                .addGap(6, 6, 6)
                .addComponent(showTotalPagar, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtPagaCon, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblErrorPagoCon)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        rSPanelShadow2.setBackground(new Color(255, 255, 255));
        rSPanelShadow2.setOpaque(false);

        lblErrorCliente.setHorizontalAlignment(SwingConstants.CENTER);
        lblErrorCliente.setText("etiqueta de error");

        lblErrorCedula.setText("etiqueta de error");

        jLabel9.setBackground(new Color(255, 255, 255));
        jLabel9.setText("Ptos Actuales:");

        PuntosTotal.setEditable(false);
        PuntosTotal.setBackground(new Color(255, 255, 255));
        PuntosTotal.setForeground(new Color(0, 0, 0));
        PuntosTotal.setColorMaterial(new Color(51, 51, 51));
        PuntosTotal.setEnabled(false);
        PuntosTotal.setPhColor(new Color(51, 51, 51));
        PuntosTotal.setPlaceholder("Puntos");

        jLabel12.setBackground(new Color(255, 255, 255));
        jLabel12.setText("Vencimiento de Puntos:");

        fechaVence.setEditable(false);
        fechaVence.setBackground(new Color(255, 255, 255));
        fechaVence.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(255, 0, 0)));
        fechaVence.setFormatterFactory(new DefaultFormatterFactory(new DateFormatter(new SimpleDateFormat("dd/MM/yyyy"))));
        fechaVence.setFont(new Font("Segoe UI", 0, 14)); // NOI18N

        jLabel3.setBackground(new Color(255, 255, 255));
        jLabel3.setText("Ptos  a Recargar:");

        puntos.setEditable(false);
        puntos.setBackground(new Color(255, 255, 255));
        puntos.setForeground(new Color(0, 0, 0));
        puntos.setColorMaterial(new Color(51, 51, 51));
        puntos.setEnabled(false);
        puntos.setPhColor(new Color(51, 51, 51));
        puntos.setPlaceholder("Puntos");

        txtObservaciones.setForeground(new Color(0, 0, 0));
        txtObservaciones.setBorderColor(new Color(204, 204, 204));
        txtObservaciones.setPhColor(new Color(153, 153, 255));
        txtObservaciones.setPlaceholder("Observaciones");

        cbxCliente.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 255)));
        cbxCliente.setEditable(true);
        cbxCliente.setToolTipText("");
        // Selecting an entry in the editable client combo, or typing into it, updates cliObjetoId
        // and cliObjetoNombre.
        cbxCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbxClienteActionPerformed(evt);
            }
        });

        jLabel20.setBackground(new Color(0, 0, 0));
        jLabel20.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        jLabel20.setText("Cliente:");

        GroupLayout rSPanelShadow2Layout = new GroupLayout(rSPanelShadow2);
        rSPanelShadow2.setLayout(rSPanelShadow2Layout);
        rSPanelShadow2Layout.setHorizontalGroup(
            rSPanelShadow2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelShadow2Layout.createSequentialGroup()
                .addGroup(rSPanelShadow2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel20)
                    .addGroup(rSPanelShadow2Layout.createSequentialGroup()
                        .addGroup(rSPanelShadow2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(cbxCliente, GroupLayout.PREFERRED_SIZE, 308, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblErrorCedula, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(rSPanelShadow2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblErrorCliente)
                            .addComponent(txtObservaciones, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE))))
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, rSPanelShadow2Layout.createSequentialGroup()
                .addComponent(jLabel9)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(PuntosTotal, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(puntos, GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, rSPanelShadow2Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(jLabel12)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fechaVence, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE))
        );
        rSPanelShadow2Layout.setVerticalGroup(
            rSPanelShadow2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelShadow2Layout.createSequentialGroup()
                .addComponent(jLabel20)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rSPanelShadow2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(cbxCliente, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(txtObservaciones, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rSPanelShadow2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblErrorCliente)
                    .addComponent(lblErrorCedula))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rSPanelShadow2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(rSPanelShadow2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(PuntosTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel9))
                    .addGroup(rSPanelShadow2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel3)
                        .addComponent(puntos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(rSPanelShadow2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel12)
                    .addComponent(fechaVence, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(49, 49, 49))
        );

        rSPanelShadow3.setBackground(new Color(255, 255, 255));
        rSPanelShadow3.setOpaque(false);
        rSPanelShadow3.setLayout(new AbsoluteLayout());

        btnPorConfimar.setBackground(new Color(255, 102, 0));
        btnPorConfimar.setText("Venta Para Confirmar");
        btnPorConfimar.setBackgroundHover(new Color(255, 51, 0));
        btnPorConfimar.setFont(new Font("Roboto Bold", 1, 18)); // NOI18N
        btnPorConfimar.setIcons(ValoresEnum.ICONS.RECEIPT);
        btnPorConfimar.setRound(8);
        btnPorConfimar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPorConfimarActionPerformed(evt);
            }
        });
        rSPanelShadow3.add(btnPorConfimar, new AbsoluteConstraints(21, 261, 233, -1));

        btnRealizarVenta.setBackground(new Color(0, 204, 0));
        btnRealizarVenta.setText("Confirmar");
        btnRealizarVenta.setBackgroundHover(new Color(0, 114, 0));
        btnRealizarVenta.setFont(new Font("Roboto Bold", 1, 18)); // NOI18N
        btnRealizarVenta.setHorizontalAlignment(SwingConstants.CENTER);
        btnRealizarVenta.setIcons(ValoresEnum.ICONS.CHECK);
        btnRealizarVenta.setRound(8);
        btnRealizarVenta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRealizarVentaActionPerformed(evt);
            }
        });
        rSPanelShadow3.add(btnRealizarVenta, new AbsoluteConstraints(30, 210, 210, 40));

        checkEfectivo.setBackground(new Color(255, 255, 255));
        checkEfectivo.setText("Efectivo");
        // Efectivo is disabled, so the user cannot tick it directly; txtPagaConKeyReleased ticks
        // it whenever the cash field has text.
        checkEfectivo.setEnabled(false);
        rSPanelShadow3.add(checkEfectivo, new AbsoluteConstraints(10, 60, -1, -1));

        checkTarjeta.setBackground(new Color(255, 255, 255));
        checkTarjeta.setText("Tarjetas ");
        rSPanelShadow3.add(checkTarjeta, new AbsoluteConstraints(10, 90, -1, -1));

        checkapps.setBackground(new Color(255, 255, 255));
        checkapps.setText("apps");
        rSPanelShadow3.add(checkapps, new AbsoluteConstraints(10, 150, -1, -1));

        jLabel19.setBackground(new Color(0, 0, 0));
        jLabel19.setFont(new Font("Segoe UI", 1, 14)); // NOI18N
        jLabel19.setText("Metodo de Pago:");
        rSPanelShadow3.add(jLabel19, new AbsoluteConstraints(25, 11, -1, -1));

        lblErrorChecksPagos.setText("etiqueta de error");
        rSPanelShadow3.add(lblErrorChecksPagos, new AbsoluteConstraints(20, 30, 103, -1));

        txtMontoApps.setForeground(new Color(0, 0, 0));
        txtMontoApps.setColorIcon(new Color(0, 213, 162));
        txtMontoApps.setColorMaterial(new Color(0, 204, 204));
        txtMontoApps.setIcons(ValoresEnum.ICONS.MONETIZATION_ON);
        txtMontoApps.setPhColor(new Color(51, 51, 51));
        txtMontoApps.setPlaceholder("Precio");
        // Typing an app amount formats it and ticks the apps box; emptying the field unticks the
        // box.
        txtMontoApps.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtMontoAppsKeyReleased(evt);
            }
        });
        rSPanelShadow3.add(txtMontoApps, new AbsoluteConstraints(110, 150, 119, 29));

        txtMontoTarjeta.setForeground(new Color(0, 0, 0));
        txtMontoTarjeta.setColorIcon(new Color(0, 213, 162));
        txtMontoTarjeta.setColorMaterial(new Color(0, 204, 204));
        txtMontoTarjeta.setIcons(ValoresEnum.ICONS.MONETIZATION_ON);
        txtMontoTarjeta.setPhColor(new Color(51, 51, 51));
        txtMontoTarjeta.setPlaceholder("Precio");
        // Typing a card amount formats it and ticks the card box; emptying the field unticks the
        // box.
        txtMontoTarjeta.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtMontoTarjetaKeyReleased(evt);
            }
        });
        rSPanelShadow3.add(txtMontoTarjeta, new AbsoluteConstraints(120, 90, 119, 29));

        lblErrorMontoTarjeta.setText("etiqueta de error");
        rSPanelShadow3.add(lblErrorMontoTarjeta, new AbsoluteConstraints(120, 120, 103, -1));

        lblErrorMontoApps.setText("etiqueta de error");
        rSPanelShadow3.add(lblErrorMontoApps, new AbsoluteConstraints(80, 180, 103, -1));

        btnBuscarCliente1.setBackground(new Color(0, 204, 204));
        btnBuscarCliente1.setText("Redimir Puntos");
        btnBuscarCliente1.setBackgroundHover(new Color(0, 224, 198));
        btnBuscarCliente1.setIcons(ValoresEnum.ICONS.MONETIZATION_ON);

        GroupLayout rSPanelBorder1Layout = new GroupLayout(rSPanelBorder1);
        rSPanelBorder1.setLayout(rSPanelBorder1Layout);
        rSPanelBorder1Layout.setHorizontalGroup(
            rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(rSPanelMaterialGradient1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addGroup(GroupLayout.Alignment.TRAILING, rSPanelBorder1Layout.createSequentialGroup()
                            .addGap(16, 16, 16)
                            .addComponent(rSPanelShadow3, GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE)
                            .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(rSPanelShadow2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                    .addGap(30, 30, 30)
                                    .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel15)
                                        .addComponent(lblErrorAtiende, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(ceduAtiende, GroupLayout.PREFERRED_SIZE, 477, GroupLayout.PREFERRED_SIZE))))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(rSPanelShadow1, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE))
                        .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                            .addGap(15, 15, 15)
                            .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(btnBuscarProducto, GroupLayout.DEFAULT_SIZE, 137, Short.MAX_VALUE)
                                .addComponent(btnBuscarCliente1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(btnBuscarProducto1, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(lblErrorCodigo, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                                .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                    .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel2)
                                        .addComponent(txtCodigo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addGap(10, 10, 10)
                                    .addComponent(txtStockAc, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(btnAgregar, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)))
                            .addGap(130, 130, 130)
                            .addComponent(fecha, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                            .addGap(6, 6, 6)
                            .addComponent(lblHora, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 1179, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(25, Short.MAX_VALUE))
        );
        rSPanelBorder1Layout.setVerticalGroup(
            rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                .addComponent(rSPanelMaterialGradient1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(btnBuscarProducto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnBuscarProducto1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnBuscarCliente1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(fecha, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblHora, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                    .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                                .addComponent(jLabel2)
                                .addGap(6, 6, 6)
                                .addComponent(txtCodigo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(txtStockAc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(btnAgregar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, 0)
                        .addComponent(lblErrorCodigo)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rSPanelBorder1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(rSPanelBorder1Layout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(rSPanelShadow2, GroupLayout.PREFERRED_SIZE, 232, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel15)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ceduAtiende, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblErrorAtiende))
                    .addComponent(rSPanelShadow1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(rSPanelShadow3, GroupLayout.PREFERRED_SIZE, 327, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(22, Short.MAX_VALUE))
        );

        GroupLayout pnlFormLayout = new GroupLayout(pnlForm);
        pnlForm.setLayout(pnlFormLayout);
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

        // pack sizes the frame from the preferred sizes that the layouts above compute.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Removes this sale's floating button from the Menu, when both exist, and disposes the window;
     * the table contents are discarded without being saved.
     */
    private void btnCerrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        Menu frame = Menu.getInstancia();

        if (frame == null) {
            // Falls back to a Menu holding this window when no Menu instance is registered; null if
            // none.
            frame = (Menu) SwingUtilities.getAncestorOfClass(Menu.class, formInsert.this);
        }

        if (btnFlotante != null && frame != null) {
            FloatingManager.eliminarBoton(frame, btnFlotante);
        }

        this.dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    /**
     * Runs the sale, then removes the floating button whether the sale was saved, stopped by a
     * check or failed.
     */
    private void btnRealizarVentaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRealizarVentaActionPerformed
        realizarVentas();
        Menu frame = Menu.getInstancia();

        if (btnFlotante != null) {
            FloatingManager.eliminarBoton(frame, btnFlotante);
        }
    }//GEN-LAST:event_btnRealizarVentaActionPerformed

    /**
     * On Enter: normalizes the scanned code, rejects unknown or disabled products with an alert,
     * shows the stock and calls agregarProducto. agregarProducto validates the field and looks the
     * code up again before adding the row.
     */
    private void txtCodigoKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtCodigoKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // Limpiamos el estado del código al presionar Enter
            String codigoNormalizado = General.normalizarCodigoScanner(txtCodigo.getText());
            txtCodigo.setText(codigoNormalizado);
            // A null lookup result means the code is not registered.
            if (prodCL.buscarProduco(codigoNormalizado) != null) {
                // VALIDACIÓN DE ESTATUS
                if (prodCL.producto.getValue("estatus").equals("0")) {
                    General.showAlert(this, "Ops, algo salió mal", "El Producto está inhabilitado", "error");
                } else {
                    // SI NO ESTÁ INHABILITADO, PROCEDEMOS
                    txtStockAc.setText(prodCL.producto.getValue("stockactual").toString());
                    agregarProducto();
                }
            } else {
                General.showAlert(this, "Ops, algo salió mal", "El Producto no está registrado", "error");
            }
        }
    }//GEN-LAST:event_txtCodigoKeyPressed

    /**
     * Recomputes the totals on every key release, including keys that do not change the text.
     */
    private void txtDescuentoKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtDescuentoKeyReleased
        calcularTotal();
    }//GEN-LAST:event_txtDescuentoKeyReleased

    private void ceduAtiendeKeyPressed(KeyEvent evt) {//GEN-FIRST:event_ceduAtiendeKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            buscarUsuario();
        }
    }//GEN-LAST:event_ceduAtiendeKeyPressed

    private void ceduAtiendeKeyTyped(KeyEvent evt) {//GEN-FIRST:event_ceduAtiendeKeyTyped
        FormValidate.numberField(evt);
    }//GEN-LAST:event_ceduAtiendeKeyTyped

    private void txtDescuentoKeyTyped(KeyEvent evt) {//GEN-FIRST:event_txtDescuentoKeyTyped
        FormValidate.numberField(evt);
    }//GEN-LAST:event_txtDescuentoKeyTyped

    /**
     * Saves the sale as pending. It requires a total, a selected client and a seller cedula, but
     * no payment method or amounts. It writes the header, with 1 in the second slot, and the
     * detail rows, but no stock change and no payment rows. It then optionally prints the ticket,
     * refreshes the sales tabs and indicators, removes the floating button and disposes the
     * window.
     */
    private void btnPorConfimarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPorConfimarActionPerformed
        buscarUsuario();
        String monto = FormValidate.validarCampos(showTotalPagar, lblErrorTotalPagar, "requerid", 0, 0);
        // Unlike in realizarVentas, a client must be chosen here; the result is reported on
        // lblErrorCedula.
        String cliente = FormValidate.validarComboBox(cbxCliente, lblErrorCedula, "requerid");
        String minprecio = FormValidate.validarCampos(showTotalPagar, lblErrorTotalPagar, "minienght", 2, 0);
        String cedula = FormValidate.validarCamposPasswordMaterialIcon(ceduAtiende, lblErrorAtiende, "requerid", 0, 0);
        if (!monto.equals("success") || !cliente.equals("success") || !minprecio.equals("success") || !cedula.equals("success")) {
            return;
        }
        
        // metodosPago holds whatever metodoPago last built, which is empty unless a confirm
        // attempt got that far.
        Object[] datos = new Object[]{
            cliObjetoId,
            1,
            usrCL.listarUsuario.getValue("id"),
            FormatoDinero.getValor(lblSubTotal.getText()),
            FormatoDinero.getValor(lblDescuento.getText()),
            FormatoDinero.getValor(showTotalPagar.getText()),
            metodosPago,
            txtObservaciones.getText(),
            General.getUsuario(),
            "",
            General.getNow()
        };

        Integer idVenta = ventasCL.newVenta(datos);
        // Without a saved header no detail is saved and no ticket is offered.
        if (idVenta != null) RegistrarDetalle();
        // ==========================================
        // MENSAJE DE CONFIRMACIÓN PARA IMPRIMIR
        // ==========================================
        RSObjectArray obj = new RSObjectArray();
        obj.add("titulo", "Imprimir Comprobante");
        obj.add("msg", "¿Deseas imprimir el ticket de esta venta?");
        obj.add("type", "question");
        AlertConfirmDialog cd = new AlertConfirmDialog(null, true, obj);
        // Because && short-circuits, showDialog runs only when the header was saved, and a yes
        // prints the ticket.
        if (idVenta != null && cd.showDialog()) {
            imprimirTicket(idVenta);
        }
        // Only the tabs and the general indicators are refreshed here; the chart refreshes run
        // only in the confirm path.
        principal.iniTabs();
        VentasController.TabIndicadoresVentasPnlInicio.iniIndicadoresVentas();
        Menu frame = Menu.getInstancia();

        if (btnFlotante != null) {
            FloatingManager.eliminarBoton(frame, btnFlotante);
        }
        dispose();
        if (idVenta != null) {
            General.showAlert(this, "¡Muy Bien Hecho!", "Venta Realizada con éxito", "success");

        } else {
            General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
        }
    }//GEN-LAST:event_btnPorConfimarActionPerformed

    /**
     * Normalizes the code after every key release and puts the caret back where it was, clamped to
     * the new length. For example, a caret at 8 in text that normalizes to 6 characters ends up at
     * 6.
     */
    private void txtCodigoKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtCodigoKeyReleased
        // 1. OBTENER POSICIÓN DEL CURSOR ACTUAL
        int pos = txtCodigo.getCaretPosition();

        // 2. APLICAR LA LIMPIEZA
        String codigoNormalizado = General.normalizarCodigoScanner(txtCodigo.getText());
        txtCodigo.setText(codigoNormalizado);

        // 3. RESTAURAR EL CURSOR PARA EVITAR QUE SE VAYA AL FINAL
        if (pos <= codigoNormalizado.length()) {
            txtCodigo.setCaretPosition(pos);
        } else {
            txtCodigo.setCaretPosition(codigoNormalizado.length());
        }
    }//GEN-LAST:event_txtCodigoKeyReleased

    /**
     * Opens the product search panel in a modal dialog owned by this window; setVisible blocks
     * until the dialog closes. The panel receives both this form and the dialog.
     */
    private void btnBuscarProductoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnBuscarProductoActionPerformed
        JDialog dialogo = new JDialog(this, "Buscar Producto", true);
        views.productos.principal pnlBuscador = new views.productos.principal(this, dialogo);
        dialogo.add(pnlBuscador);
        dialogo.pack();
        dialogo.setLocationRelativeTo(this);
        dialogo.setResizable(false);
        dialogo.setVisible(true);
    }//GEN-LAST:event_btnBuscarProductoActionPerformed

    /**
     * The quick-sale form is opened by VentasController, which receives this window.
     */
    private void btnBuscarProducto1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnBuscarProducto1ActionPerformed
        ventasCL.showFormVentaRapida(this);
    }//GEN-LAST:event_btnBuscarProducto1ActionPerformed

    private void btnAgregarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAgregarActionPerformed
        agregarProducto();
    }//GEN-LAST:event_btnAgregarActionPerformed

    /**
     * Stores the selected client's id and label. The placeholder entry, which has an empty id, and
     * anything that is not an APCombo, such as text typed into the editable combo, both leave
     * cliObjetoId and cliObjetoNombre empty.
     */
    private void cbxClienteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cbxClienteActionPerformed
        Object item = cbxCliente.getSelectedItem();

        String cliId = "";
        String cliNombre = "";

        if (item instanceof APCombo) {
            cliId = ((APCombo) item).getValue();
            cliNombre = ((APCombo) item).getKey(); // Aquí obtenemos la etiqueta visual
            if (cliId == null || cliId.trim().isEmpty()) {
                cliObjetoId = "";
                cliObjetoNombre = "";
                return;
            }
        }

        cliObjetoId = cliId;
        cliObjetoNombre = cliNombre;

    }//GEN-LAST:event_cbxClienteActionPerformed

    /**
     * Hides the window behind a floating button in the Menu. It saves the size, finds the Menu
     * (the registered instance, otherwise an ancestor), creates the button once with a restore
     * action, and hides the window only if FloatingManager accepted the button. Pressing it again
     * while minimized does nothing.
     */
    private void minimizarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_minimizarActionPerformed

        if (minimizado == false) {

            // 1. Guardar tamaño original
            tamañoOriginal = this.getSize();

            // 2. Obtener frame principal
            Menu frame = Menu.getInstancia();

            if (frame == null) {
                frame = (Menu) SwingUtilities.getAncestorOfClass(Menu.class, formInsert.this);
            }

            // 3. Crear botón flotante (solo una vez)
            if (btnFlotante == null) {

                // The label carries the sale number, for example "Venta 3".
                btnFlotante = FloatingButtonFactory.create(
                        "Venta " + numeroVenta,
                        "Restaurar venta",
                        ValoresEnum.ICONS.SHOPPING_CART
                );

                // Clicking the floating button calls restaurarVentana. The listener is attached
                // once, because the button itself is created once.
                btnFlotante.addActionListener(e -> restaurarVentana());
            }

            // 4. Agregar botón flotante al frame principal
            if (!FloatingManager.agregarBoton(frame, btnFlotante)) {
                return; // No se pudo agregar
            }

            // 5. ✅ OCULTAR VENTANA (SIEMPRE AL FINAL)
            this.setVisible(false);

            minimizado = true;
        }

    }//GEN-LAST:event_minimizarActionPerformed

    /**
     * Formats the cash amount as it is typed, then ticks Efectivo when the field has text and
     * unticks it when the field is empty. This is the only place where the disabled box gets
     * ticked.
     */
    private void txtPagaConKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtPagaConKeyReleased
        FormatoDinero.aplicar(txtPagaCon);

        // Text made only of whitespace counts as empty.
        boolean tieneTexto = !txtPagaCon.getText().trim().isEmpty();
        checkEfectivo.setSelected(tieneTexto);
    }//GEN-LAST:event_txtPagaConKeyReleased

    /**
     * A mouse release over column 10 flips that row's discount flag between SI and NO and
     * recomputes the totals; any value other than SI, in any letter case, becomes SI. rowAtPoint
     * returns -1 outside the rows, and the check ignores that case.
     */
    private void tablaDetalleMouseReleased(MouseEvent evt) {//GEN-FIRST:event_tablaDetalleMouseReleased
        int fila = tablaDetalle.rowAtPoint(evt.getPoint());
        int columna = tablaDetalle.columnAtPoint(evt.getPoint());
        if (fila >= 0 && columna == 10) {

            // Obtenemos el valor actual de la celda
            String valorActual = tablaDetalle.getValueAt(fila, columna).toString();

            // Alternamos el valor: Si es SI pasa a NO, y viceversa
            if ("SI".equalsIgnoreCase(valorActual)) {
                tablaDetalle.setValueAt("NO", fila, columna);
            } else {
                tablaDetalle.setValueAt("SI", fila, columna);
            }

            calcularTotal();
        }
    }//GEN-LAST:event_tablaDetalleMouseReleased

    /**
     * A double click with column 9 selected flips that cell between SI and NO and recomputes the
     * totals; the comparison here is case-sensitive.
     */
    private void tablaDetalleMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tablaDetalleMouseClicked
        // 1. Verificar que sea DOBLE clic
        if (evt.getClickCount() == 2) {

            // 2. Obtener la fila seleccionada
            int fila = tablaDetalle.getSelectedRow();

            int columna = 9;

            // 3. Verificar que se hizo clic en la columna correcta
            if (fila != -1 && tablaDetalle.getSelectedColumn() == columna) {

                // Obtenemos el valor actual
                String valorActual = tablaDetalle.getValueAt(fila, columna).toString();

                // Alternar el valor (Toggle)
                if (valorActual.equals("SI")) {
                    tablaDetalle.setValueAt("NO", fila, columna);
                } else {
                    tablaDetalle.setValueAt("SI", fila, columna);
                }

                // 4. Recalcular totales
                calcularTotal();
            }
        }
    }//GEN-LAST:event_tablaDetalleMouseClicked

    /**
     * Formats the app amount and ticks the apps box exactly when the field has text.
     */
    private void txtMontoAppsKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtMontoAppsKeyReleased
        FormatoDinero.aplicar(txtMontoApps);

        boolean tieneTexto = !txtMontoApps.getText().trim().isEmpty();
        checkapps.setSelected(tieneTexto);
    }//GEN-LAST:event_txtMontoAppsKeyReleased

    /**
     * Formats the card amount and ticks the card box exactly when the field has text.
     */
    private void txtMontoTarjetaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtMontoTarjetaKeyReleased
        FormatoDinero.aplicar(txtMontoTarjeta);

        boolean tieneTexto = !txtMontoTarjeta.getText().trim().isEmpty();
        checkTarjeta.setSelected(tieneTexto);
    }//GEN-LAST:event_txtMontoTarjetaKeyReleased

    /**
     * Reverses minimizarActionPerformed: it removes the floating button, applies the saved size
     * again, shows and centers the window and brings it to the front. It expects tamañoOriginal to
     * have been set by an earlier minimize.
     */
    public void restaurarVentana() {

        // 1. Obtener frame principal
        Menu frame = Menu.getInstancia();

        if (frame == null) {
            frame = (Menu) SwingUtilities.getAncestorOfClass(Menu.class, formInsert.this);
        }

        // 2. Quitar botón flotante (si existe)
        if (btnFlotante != null) {
            FloatingManager.eliminarBoton(frame, btnFlotante);
        }

        // 3. Restaurar tamaño
        this.setSize(tamañoOriginal);

        // 4. Hacer visible
        pnlForm.setVisible(true);
        this.setVisible(true);

        // 5. Centrar ventana
        this.setLocationRelativeTo(null);

        // 6. Traer al frente
        this.toFront();
        this.requestFocus();

        // 7. Cambiar estado
        minimizado = false;

    }

    /**
     * Switches to the system look and feel when Nimbus is installed and logs any failure, then
     * queues an empty task, so running this class by itself opens no window.
     */
    public static void main(String args[]) {

        try {

            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {

                if ("Nimbus".equals(info.getName())) {

                    // Nimbus only triggers the switch; the look and feel actually set is the
                    // system one.
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

                    break;

                }

            }

        } catch (ClassNotFoundException ex) {

            Logger.getLogger(formInsert.class
                    .getName()).log(Level.SEVERE, null, ex);

        } catch (InstantiationException ex) {

            Logger.getLogger(formInsert.class
                    .getName()).log(Level.SEVERE, null, ex);

        } catch (IllegalAccessException ex) {

            Logger.getLogger(formInsert.class
                    .getName()).log(Level.SEVERE, null, ex);

        } catch (UnsupportedLookAndFeelException ex) {

            Logger.getLogger(formInsert.class
                    .getName()).log(Level.SEVERE, null, ex);

        }

        EventQueue.invokeLater(new Runnable() {
            public void run() {
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSTextFieldMaterial PuntosTotal;
    private RSButtonIcon_new btnAgregar;
    private RSButtonMaterialIconOne btnBuscarCliente1;
    private RSButtonMaterialIconOne btnBuscarProducto;
    private RSButtonMaterialIconOne btnBuscarProducto1;
    private RSButtonIconOne btnCerrar;
    private RSButtonMaterialIconOne btnPorConfimar;
    private RSButtonIcon_new btnRealizarVenta;
    private RSComboBox cbxCliente;
    private RSPasswordMaterialIcon ceduAtiende;
    /**
     * Starts disabled; iniCampos and txtPagaConKeyReleased are the only code that changes its
     * selection.
     */
    private JCheckBox checkEfectivo;
    private JCheckBox checkTarjeta;
    private JCheckBox checkapps;
    private JFormattedTextField fecha;
    private JFormattedTextField fechaVence;
    private JLabel jLabel1;
    private JLabel jLabel12;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JLabel jLabel9;
    private JScrollPane jScrollPane4;
    /**
     * Read-only field holding the formatted shown discount; both save paths read it back.
     */
    private RSTextFieldOne lblDescuento;
    private JLabel lblErrorAtiende;
    private JLabel lblErrorCedula;
    private JLabel lblErrorChecksPagos;
    private JLabel lblErrorCliente;
    private JLabel lblErrorCodigo;
    private JLabel lblErrorDescuento;
    private JLabel lblErrorMontoApps;
    private JLabel lblErrorMontoTarjeta;
    private JLabel lblErrorPagoCon;
    private JLabel lblErrorTotalPagar;
    private RSLabelHora lblHora;
    /**
     * Read-only field holding the formatted subtotal; both save paths and the ticket read it back.
     */
    private RSTextFieldOne lblSubTotal;
    private RSButtonIconOne minimizar;
    private JPanel pnlForm;
    private RSTextFieldMaterial puntos;
    private RSPanelBorder rSPanelBorder1;
    private RSPanelMaterialGradient rSPanelMaterialGradient1;
    private RSPanelShadow rSPanelShadow1;
    private RSPanelShadow rSPanelShadow2;
    private RSPanelShadow rSPanelShadow3;
    /**
     * Shows the rounded total; realizarVentas and btnPorConfimarActionPerformed read the amount
     * back from this text.
     */
    private RSTextFieldOne showTotalPagar;
    private JTable tablaDetalle;
    private RSTextFieldOne txtCodigo;
    /**
     * Discount percentage, validated and applied by calcularTotal on each key release.
     */
    private RSTextFieldOne txtDescuento;
    private RSTextFieldMaterialIcon txtMontoApps;
    private RSTextFieldMaterialIcon txtMontoTarjeta;
    private RSTextFieldOne txtObservaciones;
    /**
     * Cash handed over; it is optional and used only for the change check and to tick Efectivo.
     */
    private RSTextFieldMaterialIcon txtPagaCon;
    private RSTextFieldOne txtStockAc;
    // End of variables declaration//GEN-END:variables
}
