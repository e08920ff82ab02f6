/*
 * Drives a sales dashboard panel: it counts pending sales against a remembered peak, charts
 * realized and canceled sales for today and the two days before, draws today's sales per seller as
 * a pie, totals a chosen date range and exports day and range reports as PDF. Its main flow
 * confirms a client's pending sales. The user fills a discount table, then generarReporte prices
 * every pending line and writes the PDF path and totals into instance fields.
 * enviarCorreoYconfirmarCompras then stores a confirmation batch with per-category rows and moves
 * the sales to status "2". Finally a hilo thread mails the PDF through Enviar while time() counts
 * the seconds on screen. Because rutaPdf, clienteId, the totals and the category maps carry
 * results from one step to the next, generarReporte has to run before the batch is written or the
 * mail thread starts.
 */
package views.inicio;

import controllers.ClientesController;
import controllers.CorreosController;
import controllers.DetalleVentasController;
import controllers.ProductosController;
import controllers.UsuariosController;
import controllers.VentasController;

import helpers.reutilizacion.APCombo;
import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.PlantillaPdf;
import helpers.reutilizacion.RSObjectArray;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.io.File;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;

import rojeru_san.efectos.ValoresEnum;

/**
 * A JPanel whose controls are built by initComponents and whose data comes from the six
 * controllers created in the constructor. The two static fields are shared by every instance of
 * the panel. The other fields belong to one report, confirmation or mail run and are overwritten
 * by the next one.
 */
public class tabIndicadoresVentas extends javax.swing.JPanel {

    /**
     * Serves the pending counts, the day and range counts, both charts, the batch and detail
     * inserts and the status updates. VentasController.principal, read after a confirmation, is a
     * static of that class and is separate from this field.
     */
    private final VentasController ventasCL;
    private final ClientesController cliCL;
    private final DetalleVentasController detCL;
    private final ProductosController prodCL;
    private UsuariosController usrCL;
    private final CorreosController correoCL;
    /**
     * Static, so every instance of this panel writes the same slot. It holds only the last result
     * of VentasTotalRangoFecha and is read right after each call, never kept between methods. The
     * confirmation loop declares its own local parametros, which hides this field there.
     */
    private static RSObjectArray parametros = null;
    /**
     * Fixed when the panel is created. The Hoy, Ayer and Antier queries and the per-seller chart
     * subtract days from this value, so a panel kept open past midnight still charts the day it
     * was built. lblFecha, by contrast, is reformatted from the clock on every refresh of the bar
     * chart.
     */
    LocalDate fechaHoyLocaldate = General.toLocalDate(General.getFormatoDateNow("yyyy-MM-dd"));
    /**
     * Peak of the pending count, shared by all instances. The constructor sets it and
     * iniIndicadoresVentas only ever raises it; it is the 100% base of the progress bar.
     */
    private static int totalPorConfirmarStatic;
    /**
     * Path returned by the last PDF build. generarReporte resets it to null first, so null after a
     * call means validation or a discount failed and nothing may be stored or mailed. The mail
     * thread attaches the file at this path.
     */
    private String rutaPdf = null;
    /**
     * Totals of the last generarReporte run over every pending line of the client.
     * totalVentaConDescuento is the sum after discounts and totalDescuento is its difference to
     * totalValorNeto. The batch row stores all three as plain decimal text.
     */
    private BigDecimal totalDescuento = null, totalVentaConDescuento = null;
    /**
     * Id, taken from the combo value, of the client whose report was built. It is set on the event
     * thread before a hilo thread starts, and that thread then looks up the client's email with
     * it.
     */
    private String clienteId = null;
    /**
     * volatile because reset() writes it from the mail thread while the counter thread of time()
     * polls it. Without volatile the counting loop might not see the change and could keep
     * running.
     */
    private volatile boolean enviando = true;
    /**
     * Seconds shown in jLabel_Segundos. Only the counter thread changes it, and each display
     * update is queued onto the event thread.
     */
    private int segundos = 0;
    /**
     * Sum of the undiscounted subtotals of the last report. When a general discount is set, this
     * value also becomes the Descuento General entry of subtotalesPorCategoria.
     */
    private BigDecimal totalValorNeto;
    /**
     * Keyed by the category text of the sales rows: this map holds the sum of line subtotals and
     * montosFinalesPorCategoria holds the sum after discount. generarReporte clears and refills
     * both. Step 2 of the confirmation then reads them by the Categoria column of the discount
     * table, so the two texts must match for a row to get nonzero amounts.
     */
    private Map<String, BigDecimal> subtotalesPorCategoria = new HashMap<>();
    private Map<String, BigDecimal> montosFinalesPorCategoria = new HashMap<>();

    /**
     * initComponents must run first because every later step writes to its components. iniCombobox
     * fills the combo models before iniCampos selects an entry in them. Both charts are drawn
     * last, after the pending counter is set.
     */
    public tabIndicadoresVentas() {
        initComponents();
        ventasCL = new VentasController();
        // Passes this panel to ventasCL right after the components exist and before any other
        // controller is created.
        ventasCL.iniPrincipalPnlInicio(this);
        cliCL = new ClientesController();
        prodCL = new ProductosController();
        usrCL = new UsuariosController();
        detCL = new DetalleVentasController();
        correoCL = new CorreosController();
        // Status "1" with an empty client filter is the pending count, and it seeds the shared
        // peak. Example: 4 pending sales give a peak of 4, a bar at 100% and the label "4". With
        // none pending, the bar and the percentage show 0 and the designer's starting value of 5
        // is overwritten.
        int totalPorConfirmar = ventasCL.getTotalVentas("1", "");
        totalPorConfirmarStatic = totalPorConfirmar;
        int porcentajePorConfirmar = 0;
        if (totalPorConfirmar > 0) {
            porcentajePorConfirmar = 100;

            progressPorConfimrar.setValue(porcentajePorConfirmar);
            this.porcentajePorConfirmar.setText(porcentajePorConfirmar + "%");
        } else {
            this.porcentajePorConfirmar.setText(porcentajePorConfirmar + "%");
            progressPorConfimrar.setValue(porcentajePorConfirmar);

        }

        lblPorconfirmarTotal.setText(String.valueOf(totalPorConfirmar));
        // iniCombobox, with a lower-case b, loads clients and categories from the database.
        // iniComboBox, with a capital B, only resets the client selection.
        iniCombobox();
        iniCampos();
        // Both charts query relative to fechaHoyLocaldate and replace whatever their panels held
        // before.
        iniMostrarGraficaHoyYAyer();
        iniMostrarGraficaVendedores();

    }

    /**
     * Builds the confirmation PDF for the client selected in cbxCliente. Discounts come from
     * tablaDetalle1 and sales rows come from detCL. It stores rutaPdf, totalValorNeto,
     * totalDescuento, totalVentaConDescuento and the two per-category maps, and
     * enviarCorreoYconfirmarCompras reads all of them afterwards. If validation or a discount
     * parse fails, the method returns with rutaPdf null and its callers stop there. The stock of
     * each line goes down only when descontarStock is true, that is when the sales are confirmed.
     */
    public void generarReporte(String tituloReporte, String Descripcion, String parrafo, String nombreArchivo, boolean descontarStock) {
        // Cleared first so that a failed validation or any early return below leaves null for the
        // callers to test.
        rutaPdf = null;
        Object cmbCliente = cbxCliente.getSelectedItem();

        // The key is the display text built in iniCombobox, "nombre apellido1 cedula", and the
        // value is the client id. The cast assumes the selected item is an APCombo.
        String cliente = (((APCombo) cmbCliente).getKey());

        // Trimming and then splitting on runs of whitespace makes the last element the cedula even
        // when a name carries double spaces. An empty key still yields one element, so the index
        // below never goes negative.
        String[] palabras = cliente.trim().split("\\s+"); // Divide por uno o más espacios
        // Example: the key "Ana Ruiz 1020" gives the filter "NUIP.1020)", which is passed to
        // getDetalleVenta; the closing parenthesis keeps cedula 10201 out of the match.
        final String buscarCliente = "NUIP." + palabras[palabras.length - 1] + ")";

        // Validation runs only after the filter is built. On failure the method ends with rutaPdf
        // still null, and no query or stock change happens.
        String clienteP = FormValidate.validarComboBox(cbxCliente, lblErrorCliente, "requerid");
        if (clienteP.equals("success")) {
            Map<String, BigDecimal> descuentosCategorias = new HashMap<>();
            BigDecimal descuentoGeneral = BigDecimal.ZERO;

            // Column 2 of the table is Categoria and column 3 is Descuento. A row whose category
            // text is Descuento General, in any letter case, becomes the fallback rate; every
            // other row maps its category text to its rate. Text that BigDecimal cannot parse,
            // such as "10%" or "diez", stops the whole report here, before any stock is touched.
            for (int i = 0; i < tablaDetalle1.getRowCount(); i++) {
                String categoria = tablaDetalle1.getValueAt(i, 2).toString();
                String descuentoStr = tablaDetalle1.getValueAt(i, 3).toString();
                try {
                    BigDecimal descuento = new BigDecimal(descuentoStr);
                    if (categoria.equalsIgnoreCase("Descuento General")) {
                        descuentoGeneral = descuento;
                    } else {
                        descuentosCategorias.put(categoria, descuento);
                    }
                } catch (NumberFormatException e) {
                    General.showAlert(null, "Error", "El descuento en la fila " + (i + 1) + " no es válido", "error");
                    return;
                }
            }

            // Status "1" selects the client's pending lines, the same code the pending counters
            // use. The NUIP filter narrows them to this client.
            Map<Integer, Map<String, Object>> ventas = detCL.getDetalleVenta("1", buscarCliente);
            // The accumulators are fields and are reset on each call. A second report, for the
            // same or another client, therefore never adds onto the numbers of the first one.
            totalVentaConDescuento = BigDecimal.ZERO;
            totalValorNeto = BigDecimal.ZERO;
            subtotalesPorCategoria.clear();
            montosFinalesPorCategoria.clear();

            for (Map.Entry<Integer, Map<String, Object>> entrada : ventas.entrySet()) {
                Map<String, Object> fila = entrada.getValue();

                // idproducto and cantidad must be integer text. Anything else throws
                // NumberFormatException, which is not caught in this method.
                int idProducto = Integer.parseInt(fila.get("idproducto").toString());
                int cantidadVendida = Integer.parseInt(fila.get("cantidad").toString());

                // Actualizar stock
                RSObjectArray parametrosStock = new RSObjectArray();
                parametrosStock.add("stockactual", cantidadVendida);
                // The && short-circuits. With descontarStock false, updateCantidadProducto is
                // never called and the por confirmar report leaves stock as it is. With true, each
                // line's cantidad is passed as stockactual. Stock changes happen line by line,
                // before any batch row exists.
                boolean actualizado = descontarStock && prodCL.updateCantidadProducto(idProducto, parametrosStock);
                System.out.println("Producto: " + idProducto + " Cantidad: " + cantidadVendida + " Actualizado: " + actualizado);

                String categoriaProducto = fila.get("categoria").toString();
                Object subtotalObj = fila.get("subtotal");

                BigDecimal subtotal = BigDecimal.ZERO;
                // A null subtotal counts as zero and a BigDecimal is used as it is. Any other
                // Number goes through BigDecimal.valueOf(double), which uses Double.toString, so
                // 19.99 stays 19.99. Text that does not parse also counts as zero instead of
                // stopping the report.
                if (subtotalObj != null) {
                    if (subtotalObj instanceof BigDecimal) {
                        subtotal = (BigDecimal) subtotalObj;
                    } else if (subtotalObj instanceof Number) {
                        subtotal = BigDecimal.valueOf(((Number) subtotalObj).doubleValue());
                    } else {
                        try {
                            subtotal = new BigDecimal(subtotalObj.toString());
                        } catch (NumberFormatException e) {
                            subtotal = BigDecimal.ZERO;
                        }
                    }
                }

                // A category without its own row takes the general rate, and with no general row
                // that rate is zero. Example: with rows Bebidas 10 and Descuento General 5, a
                // Bebidas line uses 10 and a Snacks line uses 5.
                BigDecimal descuento = descuentosCategorias.getOrDefault(categoriaProducto, descuentoGeneral);
                BigDecimal totalConDescuento = subtotal;

                // Only a rate above zero changes the amount. A rate of 0, or a negative text such
                // as "-5", keeps the subtotal and labels the line "0%". Example: a subtotal of
                // 200000 at 10 gives a factor of 1 - 0.1 = 0.9 and a total of 180000.
                if (descuento.compareTo(BigDecimal.ZERO) > 0) {
                    // Dividing by 100 always has a finite decimal result, so divide without a
                    // rounding mode cannot throw here. The scale of the product grows with the
                    // number of decimals in the rate.
                    BigDecimal factor = BigDecimal.ONE.subtract(descuento.divide(new BigDecimal("100")));
                    totalConDescuento = subtotal.multiply(factor);
                    // stripTrailingZeros with toPlainString prints "10.50" as "10.5%" and "10" as
                    // "10%", without exponent notation.
                    fila.put("%descuento", descuento.stripTrailingZeros().toPlainString() + "%");
                } else {
                    fila.put("%descuento", "0%");
                }

                // The row map's subtotal is replaced by formatted text for the PDF, while the
                // BigDecimal locals keep the exact amounts for the sums below.
                fila.put("subtotal", General.formateaMiles.format(subtotal));
                fila.put("totalcondescuento", General.formateaMiles.format(totalConDescuento));

                totalValorNeto = totalValorNeto.add(subtotal);
                totalVentaConDescuento = totalVentaConDescuento.add(totalConDescuento);

                // Accumulates by the category text of the sales row. Example: two Bebidas lines of
                // 100000 each at 10% leave 200000 in subtotalesPorCategoria and 180000 in
                // montosFinalesPorCategoria.
                subtotalesPorCategoria.put(categoriaProducto,
                        subtotalesPorCategoria.getOrDefault(categoriaProducto, BigDecimal.ZERO).add(subtotal));

                montosFinalesPorCategoria.put(categoriaProducto,
                        montosFinalesPorCategoria.getOrDefault(categoriaProducto, BigDecimal.ZERO).add(totalConDescuento));
            }

            // With a general rate, the key Descuento General gets the totals over all lines,
            // including lines priced with their own category rate, so the confirmation step can
            // give the general row its amounts. Without a general rate the key stays absent, and a
            // general row in the table would then read zeros.
            if (descuentoGeneral.compareTo(BigDecimal.ZERO) > 0) {
                subtotalesPorCategoria.put("Descuento General", totalValorNeto);
                montosFinalesPorCategoria.put("Descuento General", totalVentaConDescuento);
            }

            // Example: a net total of 500000 and 450000 after discounts give a discount of 50000.
            // With no positive rate, all totals match and the discount is 0.
            totalDescuento = totalValorNeto.subtract(totalVentaConDescuento);

            // Keys looked up in each row map for the PDF columns. "%descuento" and
            // "totalcondescuento" exist in the rows only because the loop above put them there.
            String[] columnas = {
                "atendida", "nombrecliente", "productonombre", "codigoproducto", "categoria", "%descuento",
                "cantidad", "precio", "subtotal", "totalcondescuento", "observaciones"
            };

            // The heading is Descripcion plus the client's display text, and the file name is
            // nombreArchivo plus the same text, so the client's name and cedula end up in the file
            // name.
            PlantillaPdf reporte = new PlantillaPdf(tituloReporte, General.getNow(), Descripcion + cliente, parrafo,
                    General.formateaMiles.format(totalDescuento),
                    General.formateaMiles.format(totalValorNeto),
                    General.formateaMiles.format(totalVentaConDescuento), "", "", "", ventas, "",
                    true, true, true, nombreArchivo + cliente, "Detalle de ventas ", columnas);
            // The value returned by crearPlantilla is the only path rutaPdf ever receives. Callers
            // test it for null to know whether a PDF exists.
            rutaPdf = reporte.crearPlantilla();
        }
    }

    /**
     * Ends a send by re-enabling the confirm button and setting enviando to false. The time() loop
     * then stops after its current sleep, so the counter may still go up by one. Enviar calls this
     * on success and on failure.
     */
    public void reset() {
        jButtonEnviar.setEnabled(true);
        enviando = false;
    }

    /**
     * Starts a new counter thread on each call. The thread sets segundos to 0, then sleeps one
     * second and adds one for as long as enviando is true. The label is updated only through
     * invokeLater because this thread is not the Swing event thread. Enviar sets enviando to true
     * before calling this, otherwise the loop would end at once.
     */
    public void time() {
        Thread t = new Thread(() -> {
            segundos = 0;
            SwingUtilities.invokeLater(() -> jLabel_Segundos.setText("" + segundos));
            while (enviando) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }

                // An interrupted sleep still counts as a second, because the loop goes on to this
                // line after the empty catch.
                segundos++;
                SwingUtilities.invokeLater(() -> jLabel_Segundos.setText("" + segundos));
            }
        });
        t.start();
    }

    /**
     * Returns the form to its empty state: error labels are painted white, the discount text and
     * the seller cedula are cleared, the category combo goes back to its first entry, and the
     * message area goes back to its starting text. It runs after a discount row is added and after
     * a failed seller check, and it leaves the discount table as it is.
     */
    public void iniCampos() {
        lblErrorFecha.setForeground(Color.white);
        lblErrorCategoria.setForeground(Color.white);
        lblErrorCliente.setForeground(Color.white);
        lblErrorDescuento.setForeground(Color.white);
        lblErrorAtiende.setBackground(Color.white);
        lblErrorAtiende.setForeground(Color.white);
        txtDescuento.setText(null);
        ceduAtiende.setText(null);
        cbxCategoria.setSelectedIndex(0);
        // This text is not empty, so a message left unchanged passes the empty-text check in hilo
        // and is mailed as the personal message.
        jTextAreaMensaje.setText("Mensaje....");
    }

    /**
     * Selects the first client entry, which is the placeholder with an empty value.
     */
    public void iniComboBox() {
        cbxCliente.setSelectedIndex(0);
    }

    /**
     * Runs the confirmation in a fixed order. First come the field checks, at least one discount
     * row, and the seller lookup with its enabled check. Then come generarReporte with stock
     * deduction, the batch row, one detail row per discount row, the status change of the client's
     * pending sales, a refresh of the indicators and, last, the mail thread. Each step reads
     * fields filled by the one before, so moving generarReporte later would store stale or null
     * totals. Both the Confirmar button and Enter in the cedula field land here.
     */
    void enviarCorreoYconfirmarCompras() {

        FormValidate.textoSinItemEsSinSeleccion(cbxCliente);
        // Both validations run before either result is tested, so the client and seller error
        // labels are updated in the same click.
        String cedulaUsuario = FormValidate.validarCamposPasswordMaterialIcon(ceduAtiende, lblErrorAtiende, "requerid", 0, 0);
        String clienteP = FormValidate.validarComboBox(cbxCliente, lblErrorCliente, "requerid");
        if (clienteP.equals("success") && cedulaUsuario.equals("success")) {
            // An empty discount table stops the confirmation. A client who gets no discount still
            // needs one row, such as Descuento General at 0.
            if (tablaDetalle1.getRowCount() == 0) {
                General.showAlert(null, "¡Opss!", "Debe agregar al menos un descuento para generar el reporte", "error");
                return;
            }

            // Looks the seller up by the typed cedula. The estatus and id read from
            // usrCL.listarUsuario below are taken after this lookup.
            if (this.usrCL.listarUsuario(ceduAtiende.getText()) != null) {
                // An estatus of "0" is a disabled account, and nothing is confirmed.
                if (this.usrCL.listarUsuario.getValue("estatus").equals("0")) {
                    General.showAlert(null, "Ops, algo salio mal", "El Usuario esta innabilitado No Se prodra realizar la venta", "error");
                    iniCampos();

                } else {
                    // clienteId is set before generarReporte and before the mail thread starts,
                    // because the batch row and hilo's email lookup both use it.
                    Object cmbCliente = cbxCliente.getSelectedItem();
                    clienteId = (((APCombo) cmbCliente).getValue());
                    // Passing true makes generarReporte lower stock for every pending line of the
                    // client. This is why the call comes after every seller check.
                    generarReporte("Ventas Confirmadas", "Reporte De Ventas Confirmadas", "", "Ventas_Confrimadas_", true);
                    if (rutaPdf == null) {
                        return; // generarReporte has shown its error: nothing is confirmed
                    }

                    // === Paso 1: Registrar lote de confirmación ===
                    RSObjectArray lote = new RSObjectArray();
                    // The batch row links client and seller to the three totals generarReporte
                    // just computed, stored as plain decimal text, together with the PDF path and
                    // the current time.
                    lote.add("clientesid", clienteId);
                    lote.add("usuarioid", this.usrCL.listarUsuario.getValue("id"));
                    lote.add("subtotal", totalValorNeto.toPlainString());
                    lote.add("descuento", totalDescuento.toPlainString());
                    lote.add("montofinal", totalVentaConDescuento.toPlainString());
                    lote.add("pdf", rutaPdf);
                    lote.add("fecharegistro", General.getNow());

                    // newInsert returns the batch id that every detail row and every updated sale
                    // below references.
                    int loteId = ventasCL.newInsert(lote);  // lote de confirmación

                    // === Paso 2: Registrar detalles del lote ===
                    for (int i = 0; i < tablaDetalle1.getRowCount(); i++) {
                        String categoria = tablaDetalle1.getValueAt(i, 2).toString();
                        String porcentaje = tablaDetalle1.getValueAt(i, 3).toString();

                        BigDecimal subtotalReal = subtotalesPorCategoria.getOrDefault(categoria, BigDecimal.ZERO);
                        BigDecimal montoFinalReal = montosFinalesPorCategoria.getOrDefault(categoria, BigDecimal.ZERO);
                        // The stored discount is the difference of the two sums rather than a
                        // fresh calculation from the percentage, so it matches the lines in the
                        // PDF.
                        BigDecimal descuentoReal = subtotalReal.subtract(montoFinalReal);

                        RSObjectArray detalle = new RSObjectArray();
                        detalle.add("loteconfirmacionid", loteId);
                        detalle.add("categoria", categoria);
                        detalle.add("porcentaje", porcentaje);
                        detalle.add("subtotal", subtotalReal.toPlainString());
                        detalle.add("descuento", descuentoReal.toPlainString());
                        detalle.add("montofinal", montoFinalReal.toPlainString());
                        // insert returns false on failure. The loop stops at the first failing
                        // row, rows already stored stay stored, and steps 3 and 4 still run.
                        boolean insertoCorrecto = ventasCL.insert(detalle);
                        if (!insertoCorrecto) {
                            General.showAlert(null, "Error", "No se pudo registrar el detalle de la fila " + (i + 1), "error");
                            break;
                        }
                    }

// === Paso 3: Actualizar ventas en la tabla ventas ===
                    List<Integer> ventasPendientes = ventasCL.getVentasPendientesCliente(clienteId);
                    // Each sale returned for the client is set to status "2" and marked with the
                    // seller, the current time and the batch id.
                    for (Integer ventaId : ventasPendientes) {
                        RSObjectArray parametros = new RSObjectArray();
                        parametros.add("estatusventasid", "2");
                        parametros.add("usuariomarcovendidaid", this.usrCL.listarUsuario.getValue("id"));
                        parametros.add("fecharegistro", General.getNow());
                        parametros.add("loteconfirmacionid", loteId);
                        ventasCL.updateEstatusVentasAtendida(ventaId.toString(), parametros);
                    }

// === Paso 4: Refrescar indicadores ===
                    if (VentasController.principal != null) {
                        // The other tabs are refreshed only when VentasController.principal is
                        // set.
                        VentasController.principal.iniTabs();
                    }
                    // The pending counter, the day bar chart and the seller pie are recomputed so
                    // the sales just moved to status "2" show as realized today.
                    iniIndicadoresVentas();
                    iniMostrarGraficaHoyYAyer();
                    iniMostrarGraficaVendedores();
                    // The button stays disabled while the mail is sent. reset(), or the
                    // missing-data branch of hilo, turns it back on.
                    jButtonEnviar.setEnabled(false);
                    // The mail runs on its own thread so the SMTP connection does not block the
                    // event thread. clienteId and rutaPdf were written before Thread.start, which
                    // makes them visible to the new thread.
                    Runnable envia = new hilo();
                    Thread t = new Thread(envia);
                    t.start();

                }

            } else {
                General.showAlert(null, "Ops, algo salio mal", "El Usuario no esta registrado", "error");
                iniCampos();
            }
        }

    }

    /**
     * Refreshes the pending counter after a change. The percentage is the current count over the
     * highest count seen, in integer arithmetic and capped at 100. Example: a peak of 8 and 6 now
     * give 6*100/8 = 75%; 9 now raises the peak to 9 and gives 100%; 0 now gives 0%. The peak
     * never goes down, so confirmed sales shrink the bar instead of resetting it to 100%.
     */
    public void iniIndicadoresVentas() {
        int totalPorConfirmar = ventasCL.getTotalVentas("1", "");

        // Guardar el total más reciente si es mayor al anterior
        if (totalPorConfirmar > totalPorConfirmarStatic) {
            totalPorConfirmarStatic = totalPorConfirmar;
        }

        // Calcular porcentaje (máximo 100%)
        int porcentajePorConfirmar = totalPorConfirmarStatic > 0
                ? Math.min((totalPorConfirmar * 100) / totalPorConfirmarStatic, 100) : 0;

        // The bar and the percentage label always show the same number. The total label shows the
        // raw count, not the peak.
        progressPorConfimrar.setValue(porcentajePorConfirmar);
        this.porcentajePorConfirmar.setText(porcentajePorConfirmar + "%");

        lblPorconfirmarTotal.setText(String.valueOf(totalPorConfirmar));
    }

    /**
     * Loads both combos from the database. Each ResultSet is closed by try-with-resources. A
     * SQLException is only logged, and that combo keeps whatever model it had before.
     */
    private void iniCombobox() {
        // Combobox Clientes con autocompletado
        try (ResultSet clientes = cliCL.getClientes()) {
            DefaultComboBoxModel modelsClientes = new DefaultComboBoxModel();

            // Opción vacía al inicio
            modelsClientes.addElement(new APCombo("Seleccionar Cliente..,", ""));

            // The display text is "nombre apellido1 cedula", with the cedula last because
            // generarReporte takes the last word as the client filter. The value is the client id
            // used for counts, the batch and the email lookup.
            while (clientes.next()) {
                String nombreCliente = clientes.getString("nombre") + " "
                        + clientes.getString("apellido1") + " "
                        + clientes.getString("cedula");
                modelsClientes.addElement(new APCombo(nombreCliente, clientes.getString("id")));
            }

            // Autocomplete is attached to the combo and then the filled model is set; the
            // placeholder stays at index 0 for iniComboBox to select.
            AutoCompleteDecorator.decorate(cbxCliente);
            cbxCliente.setModel(modelsClientes);

        } catch (SQLException ex) {
            Logger.getLogger(tabIndicadoresVentas.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Combobox Categorías con autocompletado
        try (ResultSet rs = prodCL.getCategoria()) {
            DefaultComboBoxModel modelo = new DefaultComboBoxModel();

            // Opción vacía al inicio
            modelo.addElement(new APCombo("<-- Seleccionar -->", ""));
            // The general entry is matched by its text, Descuento General, both in generarReporte
            // and in the confirmation, not by the value GENERAL. Renaming the text would turn it
            // into a plain category.
            modelo.addElement(new APCombo("Descuento General", "GENERAL"));

            while (rs.next()) {
                // Category texts become the keys of the discount table. For a rate to apply, a
                // text must equal the categoria field of the sales rows.
                modelo.addElement(new APCombo(rs.getString("categoria"), rs.getString("id")));
            }

            AutoCompleteDecorator.decorate(cbxCategoria);
            cbxCategoria.setModel(modelo);

        } catch (SQLException ex) {
            Logger.getLogger(tabIndicadoresVentas.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    /**
     * Runnable for the mail thread. It looks up the client's email by clienteId, loads the sender
     * account through correoCL and passes everything to Enviar. When a value is missing, it
     * instead shows an alert and re-enables the button. It reads panel fields and the message area
     * from outside the event thread.
     */
    public class hilo implements Runnable {

        @Override
        public void run() {
            // buscarCliente gets null and the client id, and the map it returns supplies the
            // correo entry read next.
            RSObjectArray parametros = cliCL.buscarCliente(null, clienteId);
            // The recipient is the client's stored email ("" when it has none: the send then fails
            // with the file's error alert).
            String destinatario = parametros.getValue("correo").toString();
            String texto = jTextAreaMensaje.getText();

            // listarCorreo fills correoCL.correoDatos, which then supplies the sender address
            // under nombre and the password under clave.
            correoCL.listarCorreo();
            String correo = correoCL.correoDatos.getValue("nombre").toString();
            String pass = correoCL.correoDatos.getValue("clave").toString();
            String asu = "ventas por confirmar";
            // The single | evaluates every comparison. The subject is the constant above, so only
            // the other four tests can fail. An address equal to exactly "@gmail.com" counts as
            // not filled in. Example: an empty message, an empty password or such a recipient
            // leads to the alert, and no mail is sent.
            if (texto.equals("") | pass.equals("") | asu.equals("") | correo.equals("@gmail.com") | destinatario.equals("@gmail.com")) {
                General.showAlert(null, "¡Opss!", "Faltan datos por completar....", "error");
                // Without this line the button would stay disabled, because reset() is called only
                // from Enviar.
                jButtonEnviar.setEnabled(true);

            } else {
                System.out.println("Enviando..");
                // rutaPdf is the path of the PDF built just before this thread was started.
                Enviar(texto, correo, pass, destinatario, asu, rutaPdf);

            }

        }
    }

    /**
     * Sends the HTML message with the PDF attached through SMTP (Gmail unless smtp.server says
     * otherwise). Both outcomes end in reset(), so the counter stops and the button is re-enabled.
     */
    public void Enviar(String Texto, String Correo, String Password, String Recive, String Asunto, String rutaPdf) {
        // enviando must be true before time() starts, or its loop exits at once. reset() in both
        // outcome branches sets it back to false.
        enviando = true;
        time();

        // Authentication and STARTTLS are switched on for whichever host is configured.
        Properties props = new Properties();
        props.setProperty("mail.smtp.auth", "true");
        props.setProperty("mail.smtp.starttls.enable", "true");
        // The setting smtp.server ("host:port") points the mail at another server, e.g. the
        // stand-in in stubs/smtp.
        String[] servidor = System.getProperty("smtp.server", "smtp.gmail.com:587").split(":");
        // The value must contain a colon: the part before it is the host and the part after it is
        // the port, as in the default "smtp.gmail.com:587".
        props.setProperty("mail.smtp.host", servidor[0]);
        props.setProperty("mail.smtp.port", servidor[1]);

        // getDefaultInstance returns one Session for the whole JVM. Once that session exists,
        // later calls get it back with the properties of the first call, so changing smtp.server
        // at run time does not reach later sends.
        Session session = Session.getDefaultInstance(props, null);

        try {
            // A related multipart holds the HTML body and, when the file exists, the PDF.
            MimeMultipart multiParte = new MimeMultipart("related");

            // === Cuerpo HTML ===
            String htmlMsg = "<html><body style='font-family: Arial, sans-serif;'>"
                    + "<h2 style='color:#0066cc;'>📑 Reporte de Ventas por Confirmar</h2>"
                    + "<p>Estimado cliente,</p>"
                    + "<p>Adjunto encontrará su reporte de ventas <b>pendientes por confirmar</b>.</p>"
                    + "<p style='color:green;'><b>Mensaje personal:</b> " + Texto + "</p>"
                    + "<br><p>Gracias por confiar en <b>HostingPOS</b>.</p>"
                    + "<hr><p style='font-size:12px; color:gray;'>Este es un mensaje automático, por favor no responda.</p>"
                    + "</body></html>";

            MimeBodyPart cuerpoHtml = new MimeBodyPart();
            // The personal message is inserted into the HTML as typed, so characters such as < in
            // it are read as markup by the mail client.
            cuerpoHtml.setContent(htmlMsg, "text/html; charset=utf-8");
            multiParte.addBodyPart(cuerpoHtml);

            // === PDF adjunto ===
            if (rutaPdf != null && !rutaPdf.isEmpty()) {
                // The attachment is added only when the path exists on disk. With a missing file
                // the mail is still sent, just without the PDF.
                File archivo = new File(rutaPdf);
                if (archivo.exists()) {
                    MimeBodyPart adjunto = new MimeBodyPart();
                    adjunto.setDataHandler(new DataHandler(new FileDataSource(archivo)));
                    adjunto.setFileName(archivo.getName());
                    multiParte.addBodyPart(adjunto);
                }
            }

            // === Crear el mensaje ===
            Message message = new MimeMessage(session);
            // The sender is the account loaded through correoCL, shown with a fixed display name.
            message.setFrom(new InternetAddress(Correo, "HostingPOS"));
            // InternetAddress.parse accepts a comma-separated list, so a stored value with several
            // addresses mails each of them. A malformed value throws and ends in the error branch.
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(Recive));
            message.setSubject(Asunto);
            message.setContent(multiParte);

            // The transport is connected explicitly with the account and password. It is closed in
            // finally, so a failed send does not leave the connection open.
            Transport trans = session.getTransport("smtp");
            try {
                trans.connect(Correo, Password);
                trans.sendMessage(message, message.getAllRecipients());
            } finally {
                trans.close();
            }
            // On success the counter stops and the button is re-enabled before the confirmation
            // alert appears.
            reset();
            General.showAlert(null, "✅ Enviado", "El reporte fue enviado correctamente al cliente", "success");

        } catch (Exception e) {
            // Any failure while building, connecting or sending lands here. reset() runs first, so
            // the button is usable again while the alert shows.
            reset();
            General.showAlert(null, "❌ Error", "El correo no pudo ser enviado", "error");
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the 3D bar chart of realized (status "2") and canceled (status "3") sales for
     * today, yesterday and the day before, each queried as a one-day range. Today's two counts
     * also go into the labels.
     */
    public void iniMostrarGraficaHoyYAyer() {
        // lblFecha gets today as yyyy-MM-dd through a dd/MM/yyyy round trip.
        // btnVentasHoyActionPerformed later passes this label text as both ends of its date range.
        String fechaString = General.getFormatoDateNow("dd/MM/yyyy");
        Date formato = General.toDate(fechaString, "dd/MM/yyyy");
        String fechaHoy = General.getFormatoDate("yyyy-MM-dd", formato);
        System.out.println("" + fechaHoy + fechaHoyLocaldate);
        lblFecha.setText(fechaHoy);
        //HOY
        parametros = ventasCL.VentasTotalRangoFecha("2", fechaHoyLocaldate.toString(), fechaHoyLocaldate.toString());
        // totalVentas must be integer text, because parseInt throws on anything else.
        int totalHoy = Integer.parseInt(parametros.getValue("totalVentas").toString());
        atendidasTotal.setText(String.valueOf(totalHoy));
        parametros = ventasCL.VentasTotalRangoFecha("3", fechaHoyLocaldate.toString(), fechaHoyLocaldate.toString());
        int totalHoyCanceladas = Integer.parseInt(parametros.getValue("totalVentas").toString());
        canceladasTotal.setText(String.valueOf(totalHoyCanceladas));

        //AYER
        parametros = ventasCL.VentasTotalRangoFecha("2", fechaHoyLocaldate.minusDays(1).toString(), fechaHoyLocaldate.minusDays(1).toString());
        int totalAyer = Integer.parseInt(parametros.getValue("totalVentas").toString());
        parametros = ventasCL.VentasTotalRangoFecha("3", fechaHoyLocaldate.minusDays(1).toString(), fechaHoyLocaldate.minusDays(1).toString());
        int totalAyerCanceladas = Integer.parseInt(parametros.getValue("totalVentas").toString());

        //ANTIER
        parametros = ventasCL.VentasTotalRangoFecha("2", fechaHoyLocaldate.minusDays(2).toString(), fechaHoyLocaldate.minusDays(2).toString());
        int totalAntier = Integer.parseInt(parametros.getValue("totalVentas").toString());
        parametros = ventasCL.VentasTotalRangoFecha("3", fechaHoyLocaldate.minusDays(2).toString(), fechaHoyLocaldate.minusDays(2).toString());
        int totalAntierCanceladas = Integer.parseInt(parametros.getValue("totalVentas").toString());
        // 2. Crear dataset con los totales
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        // With all six counts at zero, the dataset holds one zero bar named Sin ventas so the
        // chart still has a category to draw.
        if (totalAntierCanceladas == 0 && totalAntier == 0 && totalAyer == 0 && totalAyerCanceladas == 0
                && totalHoy == 0 && totalHoyCanceladas == 0) {

            dataset.setValue(0, "", "Sin ventas");
        } else {
            // Orden lógico cronológico: Antier → Ayer → Hoy
            dataset.addValue(totalAntier, "Ventas", "Antier");
            // Series indexes follow the order of first use. Ventas is added first, so it is series
            // 0 and painted green; Ventas Canceladas is series 1 and painted red. Adding the
            // canceled value first for Hoy does not change that order.
            dataset.addValue(totalAntierCanceladas, "Ventas Canceladas", "Antier");

            dataset.addValue(totalAyer, "Ventas", "Ayer");
            dataset.addValue(totalAyerCanceladas, "Ventas Canceladas", "Ayer");

            dataset.addValue(totalHoyCanceladas, "Ventas Canceladas", "Hoy");
            dataset.addValue(totalHoy, "Ventas", "Hoy");
        }

        // 3. Crear gráfico de barras 3D
        JFreeChart chart = ChartFactory.createBarChart3D(
                "Comparación de ventas: Hoy , Ayer y Antier",
                "Día",
                "Total Ventas",
                dataset,
                PlotOrientation.VERTICAL,
                true, true, false
        );

        // 4. Personalizar estilo visual
        chart.setBackgroundPaint(Color.WHITE);
        CategoryPlot plot = chart.getCategoryPlot();
        plot.setBackgroundPaint(new Color(240, 240, 255));
        plot.setRangeGridlinePaint(Color.GRAY);

        // The cast holds because createBarChart3D installs a BarRenderer3D.
        BarRenderer3D renderer = (BarRenderer3D) plot.getRenderer();
        renderer.setSeriesPaint(0, new Color(0, 255, 0));
        renderer.setSeriesPaint(1, new Color(204, 0, 0));
        //Mostrar numeros en los graficos
        renderer.setBaseItemLabelsVisible(true);
        renderer.setBaseItemLabelFont(new Font("Arial", Font.BOLD, 12));
        renderer.setBaseItemLabelPaint(Color.BLACK);
        // Each bar is labeled with its own value, drawn in black bold Arial.
        renderer.setBaseItemLabelGenerator(new org.jfree.chart.labels.StandardCategoryItemLabelGenerator());

        plot.getDomainAxis().setLabelPaint(Color.DARK_GRAY);
        plot.getDomainAxis().setTickLabelPaint(Color.BLACK);
        plot.getRangeAxis().setLabelPaint(Color.DARK_GRAY);
        plot.getRangeAxis().setTickLabelPaint(Color.BLACK);
        chart.getLegend().setBackgroundPaint(Color.WHITE);
        chart.getLegend().setItemPaint(Color.DARK_GRAY);

        // 5. Mostrar en jPanelVentasHoy
        ChartPanel panel = new ChartPanel(chart);
        panel.setMouseWheelEnabled(true);
        panel.setPreferredSize(new Dimension(195, 260));
        // The designer's GroupLayout is replaced by a BorderLayout, and removeAll drops the
        // previous chart, so repeated calls show one chart instead of stacking them.
        jPanelVentasHoy.setLayout(new java.awt.BorderLayout());
        jPanelVentasHoy.removeAll();
        jPanelVentasHoy.add(panel, BorderLayout.CENTER);
        jPanelVentasHoy.revalidate();
        jPanelVentasHoy.repaint();

    }

    /**
     * Draws a pie of today's realized sales per seller, using the values returned by
     * obtenerVentasDelDiaPorVendedor for status "2".
     */
    public void iniMostrarGraficaVendedores() {
        // 1. Obtener ventas del día por vendedor
        Map<String, BigDecimal> ventasPorVendedor = ventasCL.obtenerVentasDelDiaPorVendedor("2", fechaHoyLocaldate.toString(), fechaHoyLocaldate.toString());

        DefaultPieDataset dataset = new DefaultPieDataset();
        // A copy of the entries sorted by value, largest first. The console loop below still walks
        // the unsorted map.
        List<Map.Entry<String, BigDecimal>> listaOrdenada = new ArrayList<>(ventasPorVendedor.entrySet());
        listaOrdenada.sort((e1, e2) -> e2.getValue().compareTo(e1.getValue())); // mayor a menor
        for (Map.Entry<String, BigDecimal> entrada : ventasPorVendedor.entrySet()) {
            String nombreEmpleado = entrada.getKey();
            BigDecimal totalVendido = entrada.getValue();

            // Imprimir por consola para depuración
            System.out.println("Atendide: " + nombreEmpleado + " | # Ventas :" + totalVendido);
        }
        // The top five sellers get their own slice and the rest are summed into one Otros slice.
        // Example: seven sellers at 9, 7, 5, 4, 3, 2 and 1 show five slices plus Otros = 3.
        int limite = 5; // Máximo de categorías mostradas
        BigDecimal otrosTotal = BigDecimal.ZERO;
        if (ventasPorVendedor == null || ventasPorVendedor.isEmpty()) {
            // A single slice of value 1 keeps the pie drawable when there are no sales.
            dataset.setValue("Sin datos", 1);
        } else {
            for (int i = 0; i < listaOrdenada.size(); i++) {
                Map.Entry<String, BigDecimal> entry = listaOrdenada.get(i);
                if (i < limite) {
                    dataset.setValue(entry.getKey(), entry.getValue());
                } else {
                    otrosTotal = otrosTotal.add(entry.getValue());
                }
            }
        }
        // Otros appears only when there are more than five sellers, so exactly five sellers never
        // produce an empty Otros slice.
        if (listaOrdenada.size() > limite) {
            dataset.setValue("Otros", otrosTotal);
        }

        // 3. Crear el gráfico
        JFreeChart chart = ChartFactory.createPieChart(
                "Ventas del día por vendedor",
                dataset,
                true, // leyenda
                true, // tooltips
                false // URLs
        );

        // 4. Personalizar estilo
        PiePlot plot = (PiePlot) chart.getPlot();

        plot.setLabelFont(new Font("Arial", Font.BOLD, 12));
        // In the label format, {0} is the seller, {1} the value and {2} the share of the pie.
        // Example: "Vendedor: #9 (29%)" for 9 out of a total of 31.
        plot.setLabelGenerator(new org.jfree.chart.labels.StandardPieSectionLabelGenerator("{0}: #{1} ({2})"));
        plot.setSimpleLabels(true);
        plot.setCircular(true); // Hace que el gráfico sea circular y no ovalado
        chart.setBackgroundPaint(Color.WHITE); // Fondo externo
        plot.setBackgroundPaint(new Color(255, 255, 255));
        plot.setOutlinePaint(Color.WHITE);
        plot.setOutlineStroke(new BasicStroke(2.0f));

        ChartPanel panel = new ChartPanel(chart);
        panel.setMouseWheelEnabled(true);
        panel.setPreferredSize(new Dimension(310, 255));

        // The pie panel gets the same replacement as the bar chart: a BorderLayout, removeAll,
        // then the new chart.
        jPanelTorta.setVisible(true);
        jPanelTorta.setLayout(new java.awt.BorderLayout());
        jPanelTorta.removeAll();
        jPanelTorta.add(panel, BorderLayout.CENTER);
        jPanelTorta.revalidate();
        jPanelTorta.repaint();

    }


    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane2 = new javax.swing.JScrollPane();
        jPanel1 = new javax.swing.JPanel();
        rSPanelBorderGradient1 = new RSMaterialComponent.RSPanelBorderGradient();
        rSPanelMaterialGradient2 = new RSMaterialComponent.RSPanelMaterialGradient();
        jLabel9 = new javax.swing.JLabel();
        labelIcon4 = new necesario.LabelIcon();
        jLabel6 = new javax.swing.JLabel();
        canceladasTotal = new javax.swing.JLabel();
        labelIcon2 = new necesario.LabelIcon();
        jLabel4 = new javax.swing.JLabel();
        atendidasTotal = new javax.swing.JLabel();
        lblFecha = new javax.swing.JLabel();
        btnVentasHoy = new RSMaterialComponent.RSButtonIconShadow();
        rSPanelMaterialGradient3 = new RSMaterialComponent.RSPanelMaterialGradient();
        chooserDateDesde = new com.toedter.calendar.JDateChooser();
        chooserDateHasta = new com.toedter.calendar.JDateChooser();
        jLabel7 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        lblErrorFecha = new javax.swing.JLabel();
        canceladasTotalPorFecha = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        atendidasTotalPorFecha = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        BtnReporteRango = new RSMaterialComponent.RSButtonIconShadow();
        rSPanelVentasPorConfirmar = new RSMaterialComponent.RSPanelMaterialGradient();
        jLabel10 = new javax.swing.JLabel();
        cbxCliente = new RSMaterialComponent.RSComboBox();
        lblErrorCliente = new javax.swing.JLabel();
        progressPorConfimrar = new rojerusan.componentes.RSProgressBarSinText();
        porcentajePorConfirmar = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        lblPorconfirmarTotal = new javax.swing.JLabel();
        cbxCategoria = new RSMaterialComponent.RSComboBox();
        jSeparator1 = new javax.swing.JSeparator();
        jLabel14 = new javax.swing.JLabel();
        jSeparator2 = new javax.swing.JSeparator();
        btnAgregarDescuento = new RSMaterialComponent.RSButtonIconShadow();
        lblErrorCategoria = new javax.swing.JLabel();
        lblErrorDescuento = new javax.swing.JLabel();
        txtDescuento = new RSMaterialComponent.RSTextFieldOne();
        ceduAtiende = new RSMaterialComponent.RSPasswordMaterialIcon();
        lblErrorAtiende = new javax.swing.JLabel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tablaDetalle1 = new javax.swing.JTable();
        jSeparator3 = new javax.swing.JSeparator();
        jLabel15 = new javax.swing.JLabel();
        jSeparator4 = new javax.swing.JSeparator();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextAreaMensaje = new javax.swing.JTextArea();
        jLabel_Segundos = new javax.swing.JLabel();
        btnPorConfimar = new RSMaterialComponent.RSButtonMaterialIconOne();
        jButtonEnviar = new newscomponents.RSButtonIcon_new();
        jPanelTorta = new javax.swing.JPanel();
        jPanelVentasHoy = new javax.swing.JPanel();
        lblTitulo = new RSMaterialComponent.RSLabelTextIcon();

        setBackground(new java.awt.Color(255, 255, 255));

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        rSPanelBorderGradient1.setBgShade(new java.awt.Color(51, 51, 51));
        rSPanelBorderGradient1.setColorPrimario(new java.awt.Color(0, 255, 0));
        rSPanelBorderGradient1.setColorSecundario(new java.awt.Color(0, 51, 0));
        rSPanelBorderGradient1.setGradiente(RSMaterialComponent.RSPanelBorderGradient.Gradiente.ESQUINA_2);
        rSPanelBorderGradient1.setRound(10);
        rSPanelBorderGradient1.setWidthBorder(3);

        javax.swing.GroupLayout rSPanelBorderGradient1Layout = new javax.swing.GroupLayout(rSPanelBorderGradient1);
        rSPanelBorderGradient1.setLayout(rSPanelBorderGradient1Layout);
        rSPanelBorderGradient1Layout.setHorizontalGroup(
            rSPanelBorderGradient1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        rSPanelBorderGradient1Layout.setVerticalGroup(
            rSPanelBorderGradient1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        rSPanelMaterialGradient2.setBackground(new java.awt.Color(0, 0, 204));
        rSPanelMaterialGradient2.setBgShade(new java.awt.Color(51, 51, 51));
        rSPanelMaterialGradient2.setColorPrimario(new java.awt.Color(255, 255, 255));
        rSPanelMaterialGradient2.setColorSecundario(new java.awt.Color(255, 255, 255));
        rSPanelMaterialGradient2.setGradiente(RSMaterialComponent.RSPanelMaterialGradient.Gradiente.CIRCULAR);
        rSPanelMaterialGradient2.setIntensity(1);
        rSPanelMaterialGradient2.setPixels(15);
        rSPanelMaterialGradient2.setRound(50);

        jLabel9.setBackground(new java.awt.Color(255, 255, 255));
        jLabel9.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel9.setText("Ventas hoy");

        labelIcon4.setBackground(new java.awt.Color(255, 0, 0));
        labelIcon4.setForeground(new java.awt.Color(204, 0, 0));
        labelIcon4.setBgTransparent(true);
        labelIcon4.setIcons(ValoresEnum.ICONS.LIBRARY_BOOKS);

        jLabel6.setFont(new java.awt.Font("Segoe UI", 1, 12)); // NOI18N
        jLabel6.setText("Ventas Canceladas");

        canceladasTotal.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        canceladasTotal.setForeground(new java.awt.Color(204, 0, 0));
        canceladasTotal.setText("0");

        labelIcon2.setBackground(new java.awt.Color(255, 255, 255));
        labelIcon2.setForeground(new java.awt.Color(0, 255, 0));
        labelIcon2.setBgTransparent(true);
        labelIcon2.setIcons(ValoresEnum.ICONS.LIBRARY_BOOKS);

        jLabel4.setFont(new java.awt.Font("Segoe UI", 1, 12)); // NOI18N
        jLabel4.setText("Ventas Realizadas");

        atendidasTotal.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        atendidasTotal.setForeground(new java.awt.Color(0, 255, 0));
        atendidasTotal.setText("0");

        lblFecha.setFont(new java.awt.Font("Arial", 1, 14)); // NOI18N
        lblFecha.setText("fecha");

        btnVentasHoy.setBackground(new java.awt.Color(255, 255, 255));
        btnVentasHoy.setToolTipText("Descargar Ventas de Hoy");
        btnVentasHoy.setBackgroundHover(new java.awt.Color(255, 102, 0));
        btnVentasHoy.setForegroundText(new java.awt.Color(0, 0, 0));
        btnVentasHoy.setIcons(ValoresEnum.ICONS.FILE_DOWNLOAD);
        btnVentasHoy.setRound(100);
        btnVentasHoy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVentasHoyActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout rSPanelMaterialGradient2Layout = new javax.swing.GroupLayout(rSPanelMaterialGradient2);
        rSPanelMaterialGradient2.setLayout(rSPanelMaterialGradient2Layout);
        rSPanelMaterialGradient2Layout.setHorizontalGroup(
            rSPanelMaterialGradient2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelMaterialGradient2Layout.createSequentialGroup()
                .addGap(42, 42, 42)
                .addComponent(jLabel9, javax.swing.GroupLayout.PREFERRED_SIZE, 151, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblFecha)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(rSPanelMaterialGradient2Layout.createSequentialGroup()
                .addGap(59, 59, 59)
                .addGroup(rSPanelMaterialGradient2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(labelIcon2, javax.swing.GroupLayout.DEFAULT_SIZE, 32, Short.MAX_VALUE)
                    .addComponent(labelIcon4, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(rSPanelMaterialGradient2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addComponent(jLabel6))
                .addGap(24, 24, 24)
                .addGroup(rSPanelMaterialGradient2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(canceladasTotal, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(atendidasTotal, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(57, 57, 57))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, rSPanelMaterialGradient2Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(btnVentasHoy, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        rSPanelMaterialGradient2Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {labelIcon2, labelIcon4});

        rSPanelMaterialGradient2Layout.setVerticalGroup(
            rSPanelMaterialGradient2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelMaterialGradient2Layout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addGroup(rSPanelMaterialGradient2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9, javax.swing.GroupLayout.PREFERRED_SIZE, 41, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblFecha))
                .addGroup(rSPanelMaterialGradient2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(rSPanelMaterialGradient2Layout.createSequentialGroup()
                        .addGroup(rSPanelMaterialGradient2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(rSPanelMaterialGradient2Layout.createSequentialGroup()
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(labelIcon4, javax.swing.GroupLayout.PREFERRED_SIZE, 38, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(rSPanelMaterialGradient2Layout.createSequentialGroup()
                                .addGap(17, 17, 17)
                                .addGroup(rSPanelMaterialGradient2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel6)
                                    .addComponent(canceladasTotal))))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(rSPanelMaterialGradient2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(labelIcon2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 38, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel4, javax.swing.GroupLayout.Alignment.TRAILING)))
                    .addGroup(rSPanelMaterialGradient2Layout.createSequentialGroup()
                        .addGap(26, 26, 26)
                        .addComponent(atendidasTotal)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE)
                .addComponent(btnVentasHoy, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        rSPanelMaterialGradient2Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {labelIcon2, labelIcon4});

        rSPanelMaterialGradient3.setBackground(new java.awt.Color(0, 0, 204));
        rSPanelMaterialGradient3.setBgShade(new java.awt.Color(51, 51, 51));
        rSPanelMaterialGradient3.setColorPrimario(new java.awt.Color(255, 255, 255));
        rSPanelMaterialGradient3.setColorSecundario(new java.awt.Color(255, 255, 255));
        rSPanelMaterialGradient3.setGradiente(RSMaterialComponent.RSPanelMaterialGradient.Gradiente.CIRCULAR);
        rSPanelMaterialGradient3.setIntensity(1);
        rSPanelMaterialGradient3.setPixels(15);
        rSPanelMaterialGradient3.setRound(50);

        chooserDateDesde.setBackground(new java.awt.Color(255, 255, 255));
        chooserDateDesde.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 204)));
        chooserDateDesde.setToolTipText("");
        // Both choosers display yyyy/MM/dd. The range handlers reformat the chosen dates as
        // yyyy-MM-dd before querying.
        chooserDateDesde.setDateFormatString("yyyy/MM/dd");
        chooserDateDesde.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        // Every property change of either chooser reruns the range counts once both dates are set.
        chooserDateDesde.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                chooserDateDesdePropertyChange(evt);
            }
        });

        chooserDateHasta.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 204)));
        chooserDateHasta.setDateFormatString("yyyy/MM/dd");
        chooserDateHasta.setFont(new java.awt.Font("Arial", 0, 14)); // NOI18N
        chooserDateHasta.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                chooserDateHastaPropertyChange(evt);
            }
        });

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel7.setText("Hasta:");

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Desde:");

        lblErrorFecha.setText("jLabel3");

        canceladasTotalPorFecha.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        canceladasTotalPorFecha.setForeground(new java.awt.Color(204, 0, 0));
        canceladasTotalPorFecha.setText("0");

        jLabel8.setFont(new java.awt.Font("Segoe UI", 1, 12)); // NOI18N
        jLabel8.setText("Ventas Canceladas");

        jLabel11.setFont(new java.awt.Font("Segoe UI", 1, 12)); // NOI18N
        jLabel11.setText("Ventas Realizadas");

        atendidasTotalPorFecha.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        atendidasTotalPorFecha.setForeground(new java.awt.Color(0, 255, 0));
        atendidasTotalPorFecha.setText("0");

        jLabel13.setBackground(new java.awt.Color(255, 255, 255));
        jLabel13.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel13.setText("Ventas Por Fecha");

        BtnReporteRango.setBackground(new java.awt.Color(255, 255, 255));
        BtnReporteRango.setToolTipText("Descargar Reporte");
        BtnReporteRango.setBackgroundHover(new java.awt.Color(255, 102, 0));
        BtnReporteRango.setForegroundText(new java.awt.Color(0, 0, 0));
        BtnReporteRango.setIcons(ValoresEnum.ICONS.FILE_DOWNLOAD);
        BtnReporteRango.setRound(100);
        BtnReporteRango.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BtnReporteRangoActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout rSPanelMaterialGradient3Layout = new javax.swing.GroupLayout(rSPanelMaterialGradient3);
        rSPanelMaterialGradient3.setLayout(rSPanelMaterialGradient3Layout);
        rSPanelMaterialGradient3Layout.setHorizontalGroup(
            rSPanelMaterialGradient3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelMaterialGradient3Layout.createSequentialGroup()
                .addGroup(rSPanelMaterialGradient3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(rSPanelMaterialGradient3Layout.createSequentialGroup()
                        .addGap(30, 30, 30)
                        .addComponent(jLabel2)
                        .addGap(105, 105, 105)
                        .addComponent(jLabel7))
                    .addGroup(rSPanelMaterialGradient3Layout.createSequentialGroup()
                        .addGap(25, 25, 25)
                        .addComponent(lblErrorFecha, javax.swing.GroupLayout.PREFERRED_SIZE, 260, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(rSPanelMaterialGradient3Layout.createSequentialGroup()
                        .addGap(19, 19, 19)
                        .addComponent(jLabel8)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(canceladasTotalPorFecha, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(12, 12, 12)
                        .addComponent(jLabel11)
                        .addGap(6, 6, 6)
                        .addGroup(rSPanelMaterialGradient3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(rSPanelMaterialGradient3Layout.createSequentialGroup()
                                .addGap(18, 18, 18)
                                .addComponent(BtnReporteRango, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(atendidasTotalPorFecha, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(rSPanelMaterialGradient3Layout.createSequentialGroup()
                        .addGap(11, 11, 11)
                        .addGroup(rSPanelMaterialGradient3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel13, javax.swing.GroupLayout.PREFERRED_SIZE, 294, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(rSPanelMaterialGradient3Layout.createSequentialGroup()
                                .addComponent(chooserDateDesde, javax.swing.GroupLayout.PREFERRED_SIZE, 124, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(12, 12, 12)
                                .addComponent(chooserDateHasta, javax.swing.GroupLayout.PREFERRED_SIZE, 144, javax.swing.GroupLayout.PREFERRED_SIZE)))))
                .addGap(18, 18, 18))
        );
        rSPanelMaterialGradient3Layout.setVerticalGroup(
            rSPanelMaterialGradient3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelMaterialGradient3Layout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addComponent(jLabel13, javax.swing.GroupLayout.PREFERRED_SIZE, 41, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addGroup(rSPanelMaterialGradient3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jLabel7))
                .addGap(4, 4, 4)
                .addGroup(rSPanelMaterialGradient3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(chooserDateDesde, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chooserDateHasta, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(lblErrorFecha)
                .addGap(18, 18, 18)
                .addGroup(rSPanelMaterialGradient3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(rSPanelMaterialGradient3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(canceladasTotalPorFecha)
                        .addComponent(jLabel8))
                    .addGroup(rSPanelMaterialGradient3Layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addComponent(jLabel11))
                    .addGroup(rSPanelMaterialGradient3Layout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(BtnReporteRango, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(atendidasTotalPorFecha)))
        );

        rSPanelVentasPorConfirmar.setBackground(new java.awt.Color(0, 0, 204));
        rSPanelVentasPorConfirmar.setBgShade(new java.awt.Color(51, 51, 51));
        rSPanelVentasPorConfirmar.setColorPrimario(new java.awt.Color(255, 255, 255));
        rSPanelVentasPorConfirmar.setColorSecundario(new java.awt.Color(255, 255, 255));
        rSPanelVentasPorConfirmar.setGradiente(RSMaterialComponent.RSPanelMaterialGradient.Gradiente.CIRCULAR);
        rSPanelVentasPorConfirmar.setIntensity(1);
        rSPanelVentasPorConfirmar.setPixels(15);
        rSPanelVentasPorConfirmar.setRound(50);

        jLabel10.setBackground(new java.awt.Color(255, 255, 255));
        jLabel10.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel10.setText("Ventas Por Confirmar");

        cbxCliente.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 255)));
        // Editable so the autocomplete can take typed text. Its action listener updates the
        // pending count for the chosen client.
        cbxCliente.setEditable(true);
        cbxCliente.setToolTipText("");
        cbxCliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbxClienteActionPerformed(evt);
            }
        });

        lblErrorCliente.setText("lbl Error");

        progressPorConfimrar.setForeground(new java.awt.Color(0, 0, 0));
        // Starting value only, overwritten in the constructor with 0 or 100.
        progressPorConfimrar.setValue(5);
        progressPorConfimrar.setColorBackground(new java.awt.Color(255, 153, 0));
        progressPorConfimrar.setColorBorde(new java.awt.Color(255, 51, 0));
        progressPorConfimrar.setColorForeground(new java.awt.Color(142, 0, 0));
        progressPorConfimrar.setGrosorBorde(3);

        porcentajePorConfirmar.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        porcentajePorConfirmar.setText("0%");

        jLabel5.setFont(new java.awt.Font("Segoe UI", 1, 12)); // NOI18N
        jLabel5.setText("Ventas Por Confirmar:");

        lblPorconfirmarTotal.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        lblPorconfirmarTotal.setForeground(new java.awt.Color(255, 51, 0));
        lblPorconfirmarTotal.setText("0");

        cbxCategoria.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 255)));
        cbxCategoria.setEditable(true);
        cbxCategoria.setToolTipText("");

        jSeparator1.setBackground(new java.awt.Color(51, 51, 51));
        jSeparator1.setForeground(new java.awt.Color(102, 102, 102));
        jSeparator1.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(204, 204, 204)));
        jSeparator1.setFont(new java.awt.Font("Segoe UI", 0, 18)); // NOI18N
        jSeparator1.setPreferredSize(new java.awt.Dimension(2, 9));

        jLabel14.setFont(new java.awt.Font("Segoe UI", 1, 12)); // NOI18N
        jLabel14.setText("Descuentos");

        jSeparator2.setBackground(new java.awt.Color(51, 51, 51));
        jSeparator2.setForeground(new java.awt.Color(102, 102, 102));
        jSeparator2.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(204, 204, 204)));
        jSeparator2.setFont(new java.awt.Font("Segoe UI", 0, 18)); // NOI18N
        jSeparator2.setPreferredSize(new java.awt.Dimension(2, 9));

        btnAgregarDescuento.setBackground(new java.awt.Color(204, 204, 0));
        btnAgregarDescuento.setToolTipText("Confir Venta");
        btnAgregarDescuento.setBackgroundHover(new java.awt.Color(153, 153, 0));
        btnAgregarDescuento.setIcons(ValoresEnum.ICONS.PLUS_ONE);
        btnAgregarDescuento.setRound(100);
        btnAgregarDescuento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAgregarDescuentoActionPerformed(evt);
            }
        });

        lblErrorCategoria.setText("lbl Error");

        lblErrorDescuento.setText("lbl Error");

        txtDescuento.setForeground(new java.awt.Color(0, 0, 0));
        txtDescuento.setBorderColor(new java.awt.Color(204, 204, 204));
        txtDescuento.setPhColor(new java.awt.Color(153, 153, 255));
        txtDescuento.setPlaceholder("Descuento");
        txtDescuento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtDescuentoActionPerformed(evt);
            }
        });

        ceduAtiende.setForeground(new java.awt.Color(0, 0, 0));
        ceduAtiende.setColorIcon(new java.awt.Color(0, 0, 0));
        ceduAtiende.setColorMaterial(new java.awt.Color(0, 204, 204));
        ceduAtiende.setPlaceholder("Identificaión del vendedor");
        ceduAtiende.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                ceduAtiendeKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                ceduAtiendeKeyTyped(evt);
            }
        });

        lblErrorAtiende.setText("etiqueta de error");

        // Discount table. Column 0 holds the category id, column 1 the actions, column 2 the
        // category text and column 3 the rate text. generarReporte and the confirmation read
        // columns 2 and 3.
        tablaDetalle1.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "id", "Acciones", "Categoria", "Descuento"
            }
        ) {
            // Only the Acciones column is editable. Category and rate cannot be changed in place,
            // so a different rate means removing the row and adding it again.
            boolean[] canEdit = new boolean [] {
                false, true, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tablaDetalle1.setRowHeight(47);
        tablaDetalle1.setSelectionBackground(new java.awt.Color(204, 204, 204));
        tablaDetalle1.getTableHeader().setReorderingAllowed(false);
        jScrollPane4.setViewportView(tablaDetalle1);
        // Column 0 is collapsed to zero width, so the id stays in the model but is not shown.
        if (tablaDetalle1.getColumnModel().getColumnCount() > 0) {
            tablaDetalle1.getColumnModel().getColumn(0).setMinWidth(0);
            tablaDetalle1.getColumnModel().getColumn(0).setPreferredWidth(0);
            tablaDetalle1.getColumnModel().getColumn(0).setMaxWidth(0);
        }

        jSeparator3.setBackground(new java.awt.Color(51, 51, 51));
        jSeparator3.setForeground(new java.awt.Color(102, 102, 102));
        jSeparator3.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(204, 204, 204)));
        jSeparator3.setFont(new java.awt.Font("Segoe UI", 0, 18)); // NOI18N
        jSeparator3.setPreferredSize(new java.awt.Dimension(2, 9));

        jLabel15.setFont(new java.awt.Font("Segoe UI", 1, 12)); // NOI18N
        jLabel15.setText("Correo");

        jSeparator4.setBackground(new java.awt.Color(51, 51, 51));
        jSeparator4.setForeground(new java.awt.Color(102, 102, 102));
        jSeparator4.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(204, 204, 204)));
        jSeparator4.setFont(new java.awt.Font("Segoe UI", 0, 18)); // NOI18N
        jSeparator4.setPreferredSize(new java.awt.Dimension(2, 9));

        jTextAreaMensaje.setColumns(20);
        jTextAreaMensaje.setRows(5);
        jScrollPane1.setViewportView(jTextAreaMensaje);

        jLabel_Segundos.setBackground(new java.awt.Color(0, 0, 0));
        jLabel_Segundos.setText("0");

        btnPorConfimar.setBackground(new java.awt.Color(255, 102, 0));
        btnPorConfimar.setText("¿Para Confirmar?");
        btnPorConfimar.setBackgroundHover(new java.awt.Color(255, 51, 0));
        btnPorConfimar.setEffectButton(RSMaterialComponent.RSButtonMaterialIconOne.EFFECTBUTTON.RAISED);
        btnPorConfimar.setFont(new java.awt.Font("Roboto Bold", 1, 18)); // NOI18N
        btnPorConfimar.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        btnPorConfimar.setIconTextGap(3);
        btnPorConfimar.setIcons(ValoresEnum.ICONS.EMAIL);
        btnPorConfimar.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnPorConfimar.setRound(10);
        btnPorConfimar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPorConfimarActionPerformed(evt);
            }
        });

        jButtonEnviar.setBackground(new java.awt.Color(0, 204, 0));
        jButtonEnviar.setText(" Confirmar");
        jButtonEnviar.setBackgroundHover(new java.awt.Color(0, 114, 0));
        jButtonEnviar.setFont(new java.awt.Font("Roboto Bold", 1, 18)); // NOI18N
        jButtonEnviar.setIcons(ValoresEnum.ICONS.EMAIL);
        jButtonEnviar.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonEnviar.setRound(8);
        // Confirmar stores the batch and then mails. btnPorConfimar only mails a report of the
        // pending sales.
        jButtonEnviar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEnviarActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout rSPanelVentasPorConfirmarLayout = new javax.swing.GroupLayout(rSPanelVentasPorConfirmar);
        rSPanelVentasPorConfirmar.setLayout(rSPanelVentasPorConfirmarLayout);
        rSPanelVentasPorConfirmarLayout.setHorizontalGroup(
            rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelVentasPorConfirmarLayout.createSequentialGroup()
                .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(rSPanelVentasPorConfirmarLayout.createSequentialGroup()
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                    .addGroup(rSPanelVentasPorConfirmarLayout.createSequentialGroup()
                                        .addComponent(jSeparator3, javax.swing.GroupLayout.PREFERRED_SIZE, 112, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(27, 27, 27)
                                        .addComponent(jLabel15)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jSeparator4, javax.swing.GroupLayout.PREFERRED_SIZE, 114, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addComponent(jScrollPane4, javax.swing.GroupLayout.PREFERRED_SIZE, 318, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(rSPanelVentasPorConfirmarLayout.createSequentialGroup()
                                        .addComponent(jLabel_Segundos)
                                        .addGap(40, 40, 40)
                                        .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(ceduAtiende, javax.swing.GroupLayout.PREFERRED_SIZE, 222, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(lblErrorAtiende, javax.swing.GroupLayout.PREFERRED_SIZE, 176, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 312, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addComponent(cbxCliente, javax.swing.GroupLayout.PREFERRED_SIZE, 308, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                .addGroup(rSPanelVentasPorConfirmarLayout.createSequentialGroup()
                                    .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 112, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(jLabel14)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, 114, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGroup(rSPanelVentasPorConfirmarLayout.createSequentialGroup()
                                    .addComponent(jLabel10, javax.swing.GroupLayout.PREFERRED_SIZE, 191, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(progressPorConfimrar, javax.swing.GroupLayout.PREFERRED_SIZE, 57, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(porcentajePorConfirmar))
                                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, rSPanelVentasPorConfirmarLayout.createSequentialGroup()
                                    .addComponent(lblErrorCliente, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(jLabel5)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(lblPorconfirmarTotal, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, rSPanelVentasPorConfirmarLayout.createSequentialGroup()
                                    .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(lblErrorCategoria, javax.swing.GroupLayout.PREFERRED_SIZE, 137, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(cbxCategoria, javax.swing.GroupLayout.PREFERRED_SIZE, 160, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGap(3, 3, 3)
                                    .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addGroup(rSPanelVentasPorConfirmarLayout.createSequentialGroup()
                                            .addComponent(lblErrorDescuento, javax.swing.GroupLayout.PREFERRED_SIZE, 137, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addGap(19, 19, 19))
                                        .addGroup(rSPanelVentasPorConfirmarLayout.createSequentialGroup()
                                            .addComponent(txtDescuento, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                            .addComponent(btnAgregarDescuento, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addGap(37, 37, 37)))))))
                    .addGroup(rSPanelVentasPorConfirmarLayout.createSequentialGroup()
                        .addGap(7, 7, 7)
                        .addComponent(jButtonEnviar, javax.swing.GroupLayout.PREFERRED_SIZE, 137, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnPorConfimar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 6, Short.MAX_VALUE)))
                .addContainerGap())
        );
        rSPanelVentasPorConfirmarLayout.setVerticalGroup(
            rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelVentasPorConfirmarLayout.createSequentialGroup()
                .addGap(29, 29, 29)
                .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(progressPorConfimrar, javax.swing.GroupLayout.PREFERRED_SIZE, 17, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel10, javax.swing.GroupLayout.PREFERRED_SIZE, 17, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(porcentajePorConfirmar))
                .addGap(17, 17, 17)
                .addComponent(cbxCliente, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(rSPanelVentasPorConfirmarLayout.createSequentialGroup()
                        .addComponent(lblErrorCliente)
                        .addGap(10, 10, 10))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, rSPanelVentasPorConfirmarLayout.createSequentialGroup()
                        .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel5)
                            .addComponent(lblPorconfirmarTotal))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)))
                .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 3, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel14, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jSeparator2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 3, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(cbxCategoria, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(txtDescuento, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(btnAgregarDescuento, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblErrorCategoria)
                    .addComponent(lblErrorDescuento))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane4, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator3, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 3, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel15, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jSeparator4, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 3, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 67, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ceduAtiende, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblErrorAtiende)
                    .addComponent(jLabel_Segundos))
                .addGap(5, 5, 5)
                .addGroup(rSPanelVentasPorConfirmarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonEnviar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnPorConfimar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(34, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout jPanelTortaLayout = new javax.swing.GroupLayout(jPanelTorta);
        jPanelTorta.setLayout(jPanelTortaLayout);
        jPanelTortaLayout.setHorizontalGroup(
            jPanelTortaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 190, Short.MAX_VALUE)
        );
        jPanelTortaLayout.setVerticalGroup(
            jPanelTortaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 170, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout jPanelVentasHoyLayout = new javax.swing.GroupLayout(jPanelVentasHoy);
        jPanelVentasHoy.setLayout(jPanelVentasHoyLayout);
        jPanelVentasHoyLayout.setHorizontalGroup(
            jPanelVentasHoyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 190, Short.MAX_VALUE)
        );
        jPanelVentasHoyLayout.setVerticalGroup(
            jPanelVentasHoyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 170, Short.MAX_VALUE)
        );

        lblTitulo.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblTitulo.setText("Indicadores de Ventas");
        lblTitulo.setFont(new java.awt.Font("Arial", 1, 24)); // NOI18N
        lblTitulo.setIcons(ValoresEnum.ICONS.INSERT_CHART);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, 331, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(37, 37, 37))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(rSPanelVentasPorConfirmar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)))
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addComponent(rSPanelMaterialGradient2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanelVentasHoy, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(rSPanelMaterialGradient3, javax.swing.GroupLayout.PREFERRED_SIZE, 430, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanelTorta, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(38, 38, 38))
        );

        jPanel1Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jPanelTorta, jPanelVentasHoy});

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(rSPanelVentasPorConfirmar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(rSPanelMaterialGradient3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jPanelTorta, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(rSPanelMaterialGradient2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jPanelVentasHoy, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addGap(18, 24, Short.MAX_VALUE))
        );

        jPanel1Layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jPanelTorta, jPanelVentasHoy});

        jScrollPane2.setViewportView(jPanel1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 877, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 672, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Runs the same flow as pressing Enter in the seller's cedula field.
     */
    private void jButtonEnviarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonEnviarActionPerformed
        enviarCorreoYconfirmarCompras();
    }//GEN-LAST:event_jButtonEnviarActionPerformed

    /**
     * Mails a report of the client's pending sales without confirming them, so there is no stock
     * change, no batch and no status update. The client id is taken before generarReporte so that
     * the mail thread has it.
     */
    private void btnPorConfimarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPorConfimarActionPerformed
        FormValidate.textoSinItemEsSinSeleccion(cbxCliente);
        Object cmbCliente = cbxCliente.getSelectedItem();
        clienteId = (((APCombo) cmbCliente).getValue());
        // Passing false keeps stock unchanged for every line in this report.
        generarReporte("Ventas Por Confirmar", " Reporte de ventas No Confirmadas Por", "", "reporte_ventas_Por_Confirmar_", false);
        if (rutaPdf == null) {
            return; // no client or a bad discount: generarReporte showed its error, nothing to mail
        }
        jButtonEnviar.setEnabled(false);
        Runnable envia = new hilo();
        Thread t = new Thread(envia);
        t.start();
    }//GEN-LAST:event_btnPorConfimarActionPerformed

    private void ceduAtiendeKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_ceduAtiendeKeyTyped
        FormValidate.numberField(evt);
    }//GEN-LAST:event_ceduAtiendeKeyTyped

    private void ceduAtiendeKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_ceduAtiendeKeyPressed
        // Enter in the seller's cedula field confirms, just like the Confirmar button.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            enviarCorreoYconfirmarCompras();
        }
    }//GEN-LAST:event_ceduAtiendeKeyPressed

    private void txtDescuentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtDescuentoActionPerformed
    }//GEN-LAST:event_txtDescuentoActionPerformed

    /**
     * Adds one discount row made of the category text and id from the combo and the rate as typed.
     * The duplicate check runs before validation and compares category text, so a second Bebidas
     * row is refused even with a different rate. The rate is not checked as a number here;
     * generarReporte rejects bad text later and stops the report.
     */
    private void btnAgregarDescuentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAgregarDescuentoActionPerformed
        FormValidate.textoSinItemEsSinSeleccion(cbxCategoria);
        Object cmbCategoria = cbxCategoria.getSelectedItem();
        String categoria = (((APCombo) cmbCategoria).getKey());
        String categoriaId = (((APCombo) cmbCategoria).getValue());
        String categoriaP = FormValidate.validarComboBox(cbxCategoria, lblErrorCategoria, "requerid");
        String descuento = FormValidate.validarCampos(txtDescuento, lblErrorDescuento, "requerid", 0, 0);

        for (int i = 0; i < tablaDetalle1.getRowCount(); i++) {
            String catExistente = tablaDetalle1.getValueAt(i, 2).toString(); // SOLO categoría
            if (catExistente.equals(categoria)) {
                General.showAlert(null, "¡Opss!", "Ya has agregado un descuento para esta categoría", "error");
                return;
            }
        }

        // Both required checks must pass. On success the form is reset, but the table keeps its
        // rows.
        if (categoriaP.equals("success") && descuento.equals("success")) {

            // The order is id, category text, rate. The array is passed with one ELIMINAR button
            // to General.listarProductosIA, which fills tablaDetalle1.
            Object[] datos = {
                categoriaId,
                categoria,
                txtDescuento.getText()
            };
            General.BotonTipo[] botones = {General.BotonTipo.ELIMINAR};
            General.listarProductosIA(tablaDetalle1, datos, botones, null);
            iniCampos();

        }
    }//GEN-LAST:event_btnAgregarDescuentoActionPerformed

    /**
     * Shows the pending count for the selected client. Typed text that is not an APCombo, or the
     * placeholder, yields an empty id, which is the same filter the constructor uses. The progress
     * bar and the shared peak are left alone.
     */
    private void cbxClienteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbxClienteActionPerformed
        Object item = cbxCliente.getSelectedItem();
        String cliId = "";

        if (item instanceof APCombo) {
            cliId = ((APCombo) item).getValue();
        }

        int totalPorConfirmar = ventasCL.getTotalVentas("1", cliId);
        lblPorconfirmarTotal.setText(String.valueOf(totalPorConfirmar));
    }//GEN-LAST:event_cbxClienteActionPerformed

    /**
     * Builds the PDF of realized sales between the two chosen dates. Both dates are validated into
     * the same error label, and the query receives them as yyyy-MM-dd.
     */
    private void BtnReporteRangoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BtnReporteRangoActionPerformed
        String fecha1 = FormValidate.validarCamposRSDateChooser(chooserDateDesde, lblErrorFecha, "requerid");
        String fecha2 = FormValidate.validarCamposRSDateChooser(chooserDateHasta, lblErrorFecha, "requerid");
        if (fecha1.equals("success") && fecha2.equals("success")) {

            String fechaDesde = General.getFormatoDate("yyyy-MM-dd", chooserDateDesde.getDate());
            String fechaHasta = General.getFormatoDate("yyyy-MM-dd", chooserDateHasta.getDate());

            // Variables para los totales
            String totalVentaString = "";
            String totalEfectivo = "0";
            String totalApps = "0";
            String totalTarjetas = "0";
            boolean totalLeido = false;

            // Realizar la consulta a la base de datos
            Map<Integer, Map<String, Object>> ventas = ventasCL.listarVentasEntreFechasMap("2", fechaDesde, fechaHasta);

            // Iterar sobre los resultados
            for (Map.Entry<Integer, Map<String, Object>> entry : ventas.entrySet()) {
                Integer idVenta = entry.getKey();
                Map<String, Object> venta = entry.getValue();

                // Mostrar detalles de la venta en consola
                System.out.println("ID Venta: " + idVenta);
                System.out.println("Cliente: " + venta.get("clientesid"));
                System.out.println("Monto: " + venta.get("monto"));
                System.out.println("Fecha: " + venta.get("fecharegistro"));
                System.out.println("-------------------------");

                // Leer totales solo desde la primera fila
                if (!totalLeido) {
                    // With no rows, the totals stay "" and "0". String.valueOf turns a missing key
                    // into the text null in the PDF.
                    totalVentaString = String.valueOf(venta.get("total_monto"));
                    totalEfectivo = String.valueOf(venta.get("total_efectivo"));
                    totalApps = String.valueOf(venta.get("total_apps"));
                    totalTarjetas = String.valueOf(venta.get("total_tarjetas"));
                    totalLeido = true;
                }
            }

            // Mostrar el total general en consola
            System.out.println("EFECTIVO: " + totalEfectivo);
            System.out.println("APPS: " + totalApps);
            System.out.println("TARJETAS: " + totalTarjetas);
            System.out.println("TOTAL VENTA: $" + totalVentaString);

            // These are the same keys the day report reads from each row map.
            String[] columnas = {
                "nombrecliente", "atendida", "subtotal", "descuento_real", "monto_real", "metodopago", "fecharegistro"};

            // Crear el objeto de plantilla PDF
            PlantillaPdf reporte = new PlantillaPdf(
                    "Ventas Por Rango de fecha",                         // título
                    General.getNow(),                                              // fecha actual
                    "Reporte de ventas Desde el :" + General.sdf.format(chooserDateDesde.getDate()) + " Hasta el: " + General.sdf.format(chooserDateHasta.getDate()),                  // subtítulo
                    "",                                               // comentario
                    "", // total descuento
                    "", // total neto
                    totalVentaString, // total importe
                    totalEfectivo,                       // total efectivo
                    totalApps,                           // total apps
                    totalTarjetas,                       // total tarjetas
                    ventas,                              // Map con todos los datos de las ventas
                    "",
                    false,
                    false,
                    true,
                    "reporte_ventas_Por_Rango",// nombre del archivo PDF
                    "Detalle de ventas ", // nombre del encabezado de reporte
                    columnas);

            // The returned path is not kept, because range reports are not mailed.
            reporte.crearPlantilla();

        }

    }//GEN-LAST:event_BtnReporteRangoActionPerformed

    /**
     * Keeps the range ordered and refreshes the range counts. getNewValue() is non-null for many
     * property changes, so the counts may be queried again on events other than a new date. If
     * Desde is later than Hasta, Desde is moved back to Hasta, which leaves a one-day range.
     */
    private void chooserDateHastaPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_chooserDateHastaPropertyChange
        if (evt.getNewValue() != null) {
            if (chooserDateDesde.getDate() == null && chooserDateHasta.getDate() == null) {
                return;
            }
            if (chooserDateDesde.getDate() == null || chooserDateHasta.getDate() == null) {
                return;
            }

            Date desde = chooserDateDesde.getDate();
            Date hasta = chooserDateHasta.getDate();

            if (desde != null && hasta != null && desde.after(hasta)) {
                // setDate on the other chooser fires that chooser's listener. The listener finds
                // the range ordered and runs the same counts.
                chooserDateDesde.setDate(hasta);
            }

            // Status "2" fills the realized label and status "3" fills the canceled label. The
            // static parametros holds each result only until the next call.
            parametros = ventasCL.VentasTotalRangoFecha("2", General.getFormatoDate("yyyy-MM-dd", chooserDateDesde.getDate()), General.getFormatoDate("yyyy-MM-dd", chooserDateHasta.getDate()));
            atendidasTotalPorFecha.setText(parametros.getValue("totalVentas").toString());

            parametros = ventasCL.VentasTotalRangoFecha("3", General.getFormatoDate("yyyy-MM-dd", chooserDateDesde.getDate()), General.getFormatoDate("yyyy-MM-dd", chooserDateHasta.getDate()));
            canceladasTotalPorFecha.setText(parametros.getValue("totalVentas").toString());

        }
    }//GEN-LAST:event_chooserDateHastaPropertyChange

    /**
     * Mirrors the Hasta handler: if Hasta is earlier than Desde, Hasta is moved up to Desde, so
     * the range becomes that one day.
     */
    private void chooserDateDesdePropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_chooserDateDesdePropertyChange
        if (evt.getNewValue() != null) {
            if (chooserDateDesde.getDate() == null && chooserDateHasta.getDate() == null) {
                return;
            }
            if (chooserDateDesde.getDate() == null || chooserDateHasta.getDate() == null) {
                return;
            }

            Date desde = chooserDateDesde.getDate();
            Date hasta = chooserDateHasta.getDate();

            if (desde != null && hasta != null && hasta.before(desde)) {
                chooserDateHasta.setDate(desde);
            }

            parametros = ventasCL.VentasTotalRangoFecha("2", General.getFormatoDate("yyyy-MM-dd", chooserDateDesde.getDate()), General.getFormatoDate("yyyy-MM-dd", chooserDateHasta.getDate()));
            atendidasTotalPorFecha.setText(parametros.getValue("totalVentas").toString());

            parametros = ventasCL.VentasTotalRangoFecha("3", General.getFormatoDate("yyyy-MM-dd", chooserDateDesde.getDate()), General.getFormatoDate("yyyy-MM-dd", chooserDateHasta.getDate()));
            canceladasTotalPorFecha.setText(parametros.getValue("totalVentas").toString());

        }
    }//GEN-LAST:event_chooserDateDesdePropertyChange

    /**
     * Day report in which lblFecha, as set by the bar chart refresh, is both ends of the range.
     * Unlike the range report, the totals come from the first row whose total_monto is not null,
     * so rows without it are skipped for the totals.
     */
    private void btnVentasHoyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVentasHoyActionPerformed
        Map<Integer, Map<String, Object>> ventas = ventasCL.listarVentasEntreFechasmap2("2", lblFecha.getText(), lblFecha.getText());

        // Variables para los totales
        String totalVentaString = "";
        String totalEfectivo = "0";
        String totalApps = "0";
        String totalTarjetas = "0";

        boolean totalLeido = false;
        // Iterar sobre los resultados
        for (Map.Entry<Integer, Map<String, Object>> entry : ventas.entrySet()) {
            Integer idVenta = entry.getKey();
            Map<String, Object> venta = entry.getValue();

            // Mostrar detalles de la venta en consola
            System.out.println("ID Venta: " + idVenta);
            System.out.println("Cliente: " + venta.get("clientesid"));
            System.out.println("Monto: " + venta.get("monto"));
            System.out.println("descuento_real: " + venta.get("descuento_real"));
            System.out.println("Fecha: " + venta.get("fecharegistro"));
            System.out.println("Total General: " + venta.get("total_monto"));  // Aquí mostramos el total
            System.out.println("-------------------------");

            if (!totalLeido) {
                if (venta.get("total_monto") != null) {
                    totalVentaString = (venta.get("total_monto")).toString();
                    totalEfectivo = String.valueOf(venta.get("total_efectivo"));
                    totalApps = String.valueOf(venta.get("total_apps"));
                    totalTarjetas = String.valueOf(venta.get("total_tarjetas"));
                    totalLeido = true;
                }
            }
        }

        // Mostrar el total general fuera del bucle
        System.out.println("TOTAL VENTA: $" + totalVentaString);

        String[] columnas = {
            "nombrecliente", "atendida", "subtotal", "descuento_real", "monto_real", "metodopago", "fecharegistro"};

        // Uses the same flags and columns as the range report. The returned path is not kept.
        PlantillaPdf reporte = new PlantillaPdf(
                "Ventas de hoy",
                General.getNow(),
                "Reporte de ventas de hoy " + lblFecha.getText(),
                "",
                "",
                "",
                totalVentaString,
                totalEfectivo,
                totalApps,
                totalTarjetas,
                ventas,
                "",
                false,
                false,
                true,
                "reporte_ventas_hoy",
                "Detalle de ventas ",
                columnas
        );

        reporte.crearPlantilla();
    }//GEN-LAST:event_btnVentasHoyActionPerformed

    /**
     * Fills a table with id, serieventa, nombrecliente and atendida from each sale map, in the
     * map's iteration order. A key missing in a row gives an empty null cell. With a null or empty
     * map the table keeps its current model.
     */
    public void mostrarVentasEnTabla(JTable tabla, Map<Integer, Map<String, Object>> ventas) {
        if (ventas == null || ventas.isEmpty()) {
            System.out.println("No hay datos para mostrar.");
            return;
        }

        // Columnas que SÍ quieres mostrar
        String[] columnas = {"id", "serieventa", "nombrecliente", "atendida"};

        // Modelo de tabla con columnas deseadas
        javax.swing.table.DefaultTableModel modelo = new javax.swing.table.DefaultTableModel(columnas, 0);

        // Recorremos cada fila del mapa
        for (Map<String, Object> filaDatos : ventas.values()) {
            Object[] fila = new Object[columnas.length];
            for (int i = 0; i < columnas.length; i++) {
                fila[i] = filaDatos.get(columnas[i]);
            }
            modelo.addRow(fila);
        }

        tabla.setModel(modelo);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonIconShadow BtnReporteRango;
    private javax.swing.JLabel atendidasTotal;
    private javax.swing.JLabel atendidasTotalPorFecha;
    private RSMaterialComponent.RSButtonIconShadow btnAgregarDescuento;
    private RSMaterialComponent.RSButtonMaterialIconOne btnPorConfimar;
    private RSMaterialComponent.RSButtonIconShadow btnVentasHoy;
    private javax.swing.JLabel canceladasTotal;
    private javax.swing.JLabel canceladasTotalPorFecha;
    private RSMaterialComponent.RSComboBox cbxCategoria;
    private RSMaterialComponent.RSComboBox cbxCliente;
    private RSMaterialComponent.RSPasswordMaterialIcon ceduAtiende;
    private com.toedter.calendar.JDateChooser chooserDateDesde;
    private com.toedter.calendar.JDateChooser chooserDateHasta;
    private newscomponents.RSButtonIcon_new jButtonEnviar;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabel_Segundos;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanelTorta;
    private javax.swing.JPanel jPanelVentasHoy;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JTextArea jTextAreaMensaje;
    private necesario.LabelIcon labelIcon2;
    private necesario.LabelIcon labelIcon4;
    private javax.swing.JLabel lblErrorAtiende;
    private javax.swing.JLabel lblErrorCategoria;
    private javax.swing.JLabel lblErrorCliente;
    private javax.swing.JLabel lblErrorDescuento;
    private javax.swing.JLabel lblErrorFecha;
    private javax.swing.JLabel lblFecha;
    private javax.swing.JLabel lblPorconfirmarTotal;
    private RSMaterialComponent.RSLabelTextIcon lblTitulo;
    private javax.swing.JLabel porcentajePorConfirmar;
    private rojerusan.componentes.RSProgressBarSinText progressPorConfimrar;
    private RSMaterialComponent.RSPanelBorderGradient rSPanelBorderGradient1;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient2;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient3;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelVentasPorConfirmar;
    private javax.swing.JTable tablaDetalle1;
    private RSMaterialComponent.RSTextFieldOne txtDescuento;
    // End of variables declaration//GEN-END:variables

}
