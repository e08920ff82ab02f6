/*
 * Swing controller for sales. Each query goes to VentasModel, and each ResultSet is turned into a
 * paged JTable with action buttons, a column-keyed Map, an RSObjectArray, or a detail dialog. The
 * static fields principal, formInsert and TabIndicadoresVentasPnlInicio are shared by every
 * instance and are set only through the ini* methods; delete refreshes principal, so iniPrincipal
 * must run first. Listing and page navigation share one Paginador per instance: the total is
 * counted, pages are computed, and only then is a page fetched by limit and offset. The table's
 * buttons get this class and its method names as strings.
 */
package controllers;

import helpers.reutilizacion.ActionsButtonsTable;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSButtonsAction;
import helpers.reutilizacion.RSButtonsRenderer;
import helpers.reutilizacion.RSObjectArray;

import java.awt.Color;
import java.awt.Font;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import models.VentasModel;

import necesario.Paginador;

import views.inicio.tabIndicadoresVentas;
import views.ventas.formInsert;
import views.ventas.formInsertRapida;
import views.ventas.infoVenta;
import views.ventas.infoVentaCancelada;
import views.ventas.infoVentaConfirmar;
import views.ventas.principal;

/**
 * Holds no database code itself; instance state is the model, the paginator and the form counter,
 * while the view references are static.
 */
public class VentasController {

    /**
     * Named exactly like its type, so inside this class VentasModel.x calls the instance method on
     * this field, not a static one.
     */
    private VentasModel VentasModel;
    private UsuariosController usrCL;
    /**
     * Static, so a later iniPrincipal call from any instance replaces it for all of them.
     */
    public static principal principal = null;
    public static formInsert formInsert;
    public List<formInsert> ventasAbiertas = new ArrayList<>();

    /**
     * Kept per instance: two controllers each start numbering forms at 1.
     */
    private int contadorVentas = 1;
    private final int MAX_VENTAS = 5;

    /**
     * Per instance, so navigation only affects listings made later through this same controller.
     */
    private Paginador paginador = new Paginador();
    public static tabIndicadoresVentas TabIndicadoresVentasPnlInicio = null;

    /**
     * Each controller gets its own model and user controller, so nothing of theirs is shared
     * between instances.
     */
    public VentasController() {
        this.VentasModel = new VentasModel();
        this.usrCL = new UsuariosController();
    }

    public void iniPrincipal(principal principal) {
        VentasController.principal = principal;
    }

    public void iniPrincipalPnlInicio(tabIndicadoresVentas TabIndicadoresVentasPnlInicio) {
        VentasController.TabIndicadoresVentasPnlInicio = TabIndicadoresVentasPnlInicio;
    }

    public void iniPrincipalBuscar(formInsert formInsert) {
        VentasController.formInsert = formInsert;
    }

    /**
     * Navigation only moves the paginator; listarVentasAccion has to be called again to load and
     * show the new page.
     */
    public void paginaInicio() {
        paginador.irInicio();
    }

    public void paginaAnterior() {
        paginador.irAnterior();
    }

    public void paginaSiguiente() {
        paginador.irSiguiente();
    }

    public void paginaFinal() {
        paginador.irFinal();
    }

    public Paginador getPaginador() {
        return paginador;
    }

    /**
     * Fills the table with the current page, installs the action buttons and updates the page
     * label; the tab value also selects which detail view the Ver button opens.
     */
    public void listarVentasAccion(JTable tabla, JLabel lblContador, String tab, String filtro) {

        // Column names passed to getTableAccion; "accion" sits at index 1, which matches
        // columnAccion below.
        String[] colums = {"id", "accion", "nombrecliente", "atendida", "estatusventa", "usuarioregistro", "fechaaccion", "monto"};
        // Counting has to come first, because calcularTotalPaginas fixes the limit and offset that
        // the following getVentas call reads.
        int totalRegistros = VentasModel.contarVentas(tab, filtro);
        paginador.calcularTotalPaginas(totalRegistros);
        ResultSet rs = VentasModel.getVentas("", tab, filtro, paginador.getLimit(), paginador.getOffset());
        int columnAccion = 1;
        // A mutable EnumSet, so the delete button can be added after creation; Ver and Editar are
        // always present.
        EnumSet<ActionsButtonsTable> botones = EnumSet.of(ActionsButtonsTable.Ver, ActionsButtonsTable.Editar);
        // Any session type other than exactly "Empleado" also gets Eliminar.
        if (!UsuariosController.sesion.getValue("tipo").equals("Empleado")) {
            // Agregar botón condicional
            botones.add(ActionsButtonsTable.Eliminar);
        }
        General.rederHeadTable(tabla, 47, new Color(37, 45, 223), Color.white, new Font("Tahoma", Font.BOLD, 14));
        // The empty String array is passed as the last argument, after the button set.
        General.getTableAccion(rs, tabla, colums, columnAccion, botones, new String[0]);
        // Renderer and editor are attached after the table is filled, on the same column index
        // used for the buttons.
        TableColumn column = tabla.getColumnModel().getColumn(columnAccion);
        column.setCellRenderer(new RSButtonsRenderer());
        String className = "controllers.VentasController";
        String metodoEditar = "showEditinfo";
        String metodoEliminar = "delete";
        // Order matters: class name, view method, edit method, delete method. Each named method
        // must stay a public method here that takes one Object, so renaming viewinfo, showEditinfo
        // or delete means updating these strings.
        Object[] parametros = new Object[]{className, metodoVer(tab), metodoEditar, metodoEliminar};
        column.setCellEditor(new RSButtonsAction(tabla, parametros, botones));
        // Runs last so the label reflects the totals computed by calcularTotalPaginas above.
        paginador.actualizarContador(lblContador);
    }

    /**
     * Maps the tab to a view method: "1" gives viewinfoConfirmar, "2" gives viewinfo, "3" gives
     * viewinfoCancelada. Any other value, including "", leaves dato null.
     */
    private String metodoVer(String tab) {
        String dato = null;
        if (tab.equals("2")) {
            dato = "viewinfo";
        }
        if (tab.equals("1")) {
            dato = "viewinfoConfirmar";
        }
        if (tab.equals("3")) {
            dato = "viewinfoCancelada";
        }
        return dato;
    }

    /**
     * Builds rows keyed by sale id in query order, with lowercased column names, display defaults
     * for nulls and thousands formatting for money columns. Returns an empty map on SQLException.
     */
    public Map<Integer, Map<String, Object>> listarVentasEntreFechasMap(String tab, String fecha1, String fecha2) {
        try {

            // LinkedHashMap keeps the query's row order. If an id repeats, the later row replaces
            // the values but keeps the first position.
            Map<Integer, Map<String, Object>> ventas = new LinkedHashMap<>();

            // Applied only when the column value is null; for example a null clientesid becomes
            // "VENTA RÁPIDA", and a null observaciones, which has no default, becomes "".
            Map<String, String> valoresPorDefecto = new HashMap<>();
            valoresPorDefecto.put("clientesid", "VENTA RÁPIDA");
            valoresPorDefecto.put("descripcion", "");
            valoresPorDefecto.put("usuarioedito", "SIN EDICIÓN");
            valoresPorDefecto.put("usuarioregistro", "DESCONOCIDO");

            // Only these names are formatted, and only when the driver returns a Number, so an
            // amount read as text passes through unchanged.
            Set<String> columnasMoneda = new HashSet<>(Arrays.asList(
                    "monto", "subtotal", "descuento",
                    "descuento_real", "monto_real",
                    "total", "total_monto", "total_efectivo", "total_apps",
                    "total_tarjetas", "credito", "abono", "saldo"
            ));

            ResultSet rs = VentasModel.getListarVentasPorRangoDefecha(tab, fecha1, fecha2);
            ResultSetMetaData metaData = rs.getMetaData();
            int columnCount = metaData.getColumnCount();

            while (rs.next()) {
                Map<String, Object> fila = new HashMap<>();

                for (int i = 1; i <= columnCount; i++) {
                    // Lowercased so the default and currency lookups match whatever case the
                    // driver reports.
                    String columnName = metaData.getColumnName(i).toLowerCase();
                    Object value = rs.getObject(i);

                    // Check order is default first, then blank, then money formatting, so a null
                    // money column never reaches the formatter.
                    if (value == null && valoresPorDefecto.containsKey(columnName)) {
                        fila.put(columnName, valoresPorDefecto.get(columnName));
                    } else if (value == null) {
                        fila.put(columnName, "");
                    } else if (columnasMoneda.contains(columnName) && value instanceof Number) {
                        // Goes through double before formatting, so a BigDecimal with more
                        // precision than a double is rounded first.
                        double numero = ((Number) value).doubleValue();
                        fila.put(columnName, General.formateaMiles.format(numero));
                    } else {
                        fila.put(columnName, value);
                    }
                }

                // El ID de la venta es la clave de cada fila
                ventas.put(rs.getInt("id"), fila);
            }

            rs.close();

            return ventas;

        } catch (SQLException ex) {
            Logger.getLogger(VentasController.class.getName()).log(Level.SEVERE, null, ex);
            // The error path returns an empty HashMap rather than null, so callers can iterate the
            // result without a null check.
            return new HashMap<>();
        }
    }

    /**
     * Same query as listarVentasEntreFechasMap, but column names keep the driver's case, nulls
     * stay null and every numeric column is formatted. It returns null on SQLException.
     */
    public Map<Integer, Map<String, Object>> listarVentasEntreFechasmap2(String tab, String fecha1, String fecha2) {
        try {
            // 1. Estructura para almacenar los resultados
            Map<Integer, Map<String, Object>> ventas = new HashMap<>();

            // 2. Obtener resultados de la consulta
            ResultSet rs = VentasModel.getListarVentasPorRangoDefecha(tab, fecha1, fecha2);
            ResultSetMetaData metaData = rs.getMetaData();
            int columnCount = metaData.getColumnCount();

            // 3. Mapear resultados dinámicamente
            while (rs.next()) {
                Map<String, Object> fila = new HashMap<>();

                // 3.1. Obtener todas las columnas de la fila actual
                for (int i = 1; i <= columnCount; i++) {
                    // Not lowercased, so keys depend on how the driver reports column names.
                    String nombreCol = metaData.getColumnName(i);

                    Object valor = rs.getObject(i);

                    // 3.2. Formatear números (excepto fechas y textos)
                    if (valor instanceof Number) {
                        // Applies to every Number, including id and any counts, so those values
                        // become formatted strings in fila; the map key still comes from getInt
                        // below.
                        valor = General.formateaMiles.format(((Number) valor).doubleValue());
                    }

                    fila.put(nombreCol, valor);
                }

                // 4. Usar el ID como clave única
                ventas.put(rs.getInt("id"), fila);
            }
            rs.close();

            return ventas;

        } catch (SQLException ex) {
            Logger.getLogger(VentasController.class.getName()).log(Level.SEVERE, null, ex);
            // Returns null instead of an empty map, so callers must check for null.
            return null;
        }
    }

    /**
     * Reads a single summary row. montoTotal null becomes "", and totalVentas is kept as returned.
     * It returns null both when there is no row and on SQLException.
     */
    public RSObjectArray VentasTotalRangoFecha(String tab, String fecha1, String fecha2) {
        try (ResultSet rs = VentasModel.getVentasPorRangoDefecha(tab, fecha1, fecha2)) {

            RSObjectArray datos = new RSObjectArray();

            if (rs.next()) {

                datos.add("montoTotal", rs.getString("montoTotal") == null ? "" : rs.getString("montoTotal"));
                datos.add("totalVentas", rs.getString("totalVentas"));

            } else {
                return null;
            }

            return datos;
        } catch (SQLException ex) {
            Logger.getLogger(VentasController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Keys are the first word of the employee name plus the cedula, for example "A B" with cedula
     * "1" gives "A (1)". Values are the total_ventas BigDecimal as read. It returns null on
     * SQLException.
     */
    public Map<String, BigDecimal> obtenerVentasDelDiaPorVendedor(String tab, String fecha1, String fecha2) {
        try (ResultSet rs = VentasModel.getVentasPorVendedor(tab, fecha1, fecha2)) {

            // HashMap: no order is kept, and two rows producing the same key leave only the last
            // total.
            Map<String, BigDecimal> mapa = new HashMap<>();

            while (rs.next()) {
                String cedula = rs.getString("cedula");
                // split(" ")[0] keeps only the text before the first space; a name with a leading
                // space yields "".
                String nombreempleado = rs.getString("nombreempleado").split(" ")[0];
                BigDecimal total_ventas = rs.getBigDecimal("total_ventas");
                mapa.put(nombreempleado + " (" + cedula + ")", total_ventas);
            }
            return mapa;

        } catch (SQLException ex) {
            Logger.getLogger(VentasController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Returns 0 when the model gives a null ResultSet, when there is no row, or on SQLException,
     * so 0 cannot tell "none" from "failed".
     */
    public int getTotalVentas(String tab, String clienteId) {
        int total = 0;
        try (ResultSet rs = VentasModel.getVentasTotal(tab, clienteId)) {
            if (rs != null && rs.next()) {
                total = rs.getInt("total");
            }
        } catch (SQLException ex) {
            Logger.getLogger(VentasController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return total;
    }

    /**
     * Returns column 1 of the first row, or 0 when there is no row or on SQLException.
     */
    public int idVenta() {
        try {
            int id = 0;
            ResultSet rs = VentasModel.getIdVenta();
            if (rs.next()) {
                id = rs.getInt(1);
            }
            return id;
        } catch (SQLException ex) {
            Logger.getLogger(VentasController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return 0;
    }

    /**
     * Each form gets the current counter value, and the counter is then incremented. MAX_VENTAS is
     * not checked here. A form that disposed itself (no cash box open) is not shown.
     */
    public void showFormInsert(principal principal) {
        formInsert venta = new formInsert(principal, contadorVentas);
        contadorVentas++;
        venta.setVisible(venta.isDisplayable());

    }

    /**
     * Opens the quick-sale dialog with the given sale form as its parent and shows it
     * unconditionally.
     */
    public void showFormVentaRapida(formInsert principal) {
        formInsertRapida rapida = new formInsertRapida(principal);
        rapida.setVisible(true);

    }

    /**
     * columsRow must hold exactly the eleven values in the order of ColumnsDB below. The Integer
     * from insertTabla is returned unchanged, so a failed insert reaches the caller as whatever
     * insertTabla returns.
     */
    public Integer newVenta(Object[] columsRow) {
        Object[] ColumnsDB = new Object[]{"clientesid", "estatusventasid", "usuarioatiendeid",
            "subtotal", "descuento", "monto", "metodopago", "observaciones",
            "usuarioregistroid", "fecharegistro",
            "fechamarcoporconfirmar"};
        return VentasModel.insertTabla("ventas", ColumnsDB, columsRow);
    }

    /**
     * Inserts a lote_confirmacion header built from the lote keys and returns its generated id. A
     * null id becomes 0, so callers test for 0.
     */
    public int newInsert(RSObjectArray lote) {
        // 1. Columnas de la tabla del lote
        Object[] ColumnsDB = new Object[]{"clientesid", "usuarioid", "subtotal",
            "descuento", "montofinal", "pdf", "fecharegistro"};

        // 2. Valores en el mismo orden que las columnas
        Object[] valoresOrdenados = {
            lote.get("clientesid"),
            lote.get("usuarioid"),
            lote.get("subtotal"),
            lote.get("descuento"),
            lote.get("montofinal"),
            lote.get("pdf"),
            lote.get("fecharegistro")
        };
        // 3. Insertar el lote
        Integer idLote = VentasModel.insertTabla("lote_confirmacion", ColumnsDB, valoresOrdenados);

        // Collapses null to 0, unlike newVenta, which passes the Integer through.
        return (idLote != null) ? idLote : 0;
    }

    /**
     * Inserts one lote_confirmacion_detalle row; loteconfirmacionid should be the id returned by
     * newInsert, so the header is inserted first.
     */
    public boolean insert(RSObjectArray detalle) {
        // 1. Definir nombres de columnas para insertar en la tabla
        Object[] ColumnsDB = new Object[]{"loteconfirmacionid", "categoria", "porcentaje", "subtotal", "descuento", "montofinal"};

        // 2. Valores en el mismo orden que las columnas
        Object[] valoresOrdenados = {
            detalle.get("loteconfirmacionid"),
            detalle.get("categoria"),
            detalle.get("porcentaje"),
            detalle.get("subtotal"),
            detalle.get("descuento"),
            detalle.get("montofinal")
        };

        // 3. Insertar el detalle y obtener el ID generado
        Integer idGenerado = VentasModel.insertTabla("lote_confirmacion_detalle", ColumnsDB, valoresOrdenados);

        // 4. Indicar si la inserción tuvo éxito
        return idGenerado != null;
    }

    /**
     * Loads one sale by id, using empty tab and filter and 0 for limit and offset, and opens
     * infoVenta with its full data, including the real amounts and payment method.
     */
    public void viewinfo(Object value) {
        try {
            RSObjectArray datos = new RSObjectArray();
            ResultSet rs = VentasModel.getVentas(value.toString(), "", "", 0, 0);
            // With no matching row, datos stays empty and the dialog still opens below.
            if (rs.next()) {
                // A failing column read is logged here, and the dialog still opens with the fields
                // collected before it.
                try {
                    datos.add("id", rs.getString("id"));
                    datos.add("nombrecliente", rs.getString("nombrecliente"));
                    datos.add("atendida", rs.getString("atendida"));
                    datos.add("subtotal", rs.getString("subtotal"));
                    datos.add("descuento", rs.getString("descuento"));
                    datos.add("monto", rs.getString("monto"));
                    datos.add("subtotal_real", rs.getString("subtotal_real"));
                    datos.add("descuento_real", rs.getString("descuento_real"));
                    datos.add("monto_real", rs.getString("monto_real"));
                    datos.add("metodopago", rs.getString("metodopago"));
                    datos.add("observaciones", rs.getString("observaciones") == null ? "" : rs.getString("observaciones"));
                    datos.add("estatusventasid", rs.getString("estatusventasid"));
                    datos.add("estatusventa", rs.getString("estatusventa"));
                    datos.add("usuarioregistro", rs.getString("usuarioregistro"));
                    datos.add("fecharegistro", rs.getString("fecharegistro"));
                    // The placeholder "No identificado" is shown as blank; other values are kept
                    // as read.
                    datos.add("usuarioconfirmo", rs.getString("usuarioconfirmo").equals("No identificado") ? ""
                            : rs.getString("usuarioconfirmo"));
                    datos.add("fechamarcoporconfirmar", rs.getString("fechamarcoporconfirmar") == null ? ""
                            : rs.getString("fechamarcoporconfirmar"));
                } catch (SQLException ex) {
                    Logger.getLogger(VentasController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            new infoVenta(datos).setVisible(true);
        } catch (SQLException ex) {
            Logger.getLogger(VentasController.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Opens infoVentaConfirmar with a subset of viewinfo's fields: no real amounts, no payment
     * method and no confirming user.
     */
    public void viewinfoConfirmar(Object value) {
        try {
            RSObjectArray datos = new RSObjectArray();
            ResultSet rs = VentasModel.getVentas(value.toString(), "", "", 0, 0);
            if (rs.next()) {
                try {
                    datos.add("id", rs.getString("id"));
                    datos.add("nombrecliente", rs.getString("nombrecliente"));
                    datos.add("atendida", rs.getString("atendida"));
                    datos.add("subtotal", rs.getString("subtotal"));
                    datos.add("descuento", rs.getString("descuento"));
                    datos.add("monto", rs.getString("monto"));
                    datos.add("observaciones", rs.getString("observaciones") == null ? "" : rs.getString("observaciones"));
                    datos.add("estatusventasid", rs.getString("estatusventasid"));
                    datos.add("estatusventa", rs.getString("estatusventa"));
                    datos.add("usuarioregistro", rs.getString("usuarioregistro"));
                    datos.add("fechamarcoporconfirmar", rs.getString("fechamarcoporconfirmar") == null ? ""
                            : rs.getString("fechamarcoporconfirmar"));
                } catch (SQLException ex) {
                    Logger.getLogger(VentasController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            // Opens even when no row matched, with an empty datos.
            new infoVentaConfirmar(datos).setVisible(true);
        } catch (SQLException ex) {
            Logger.getLogger(VentasController.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Opens infoVentaCancelada with the base sale fields plus who cancelled, when and why; a null
     * date or description is shown as "".
     */
    public void viewinfoCancelada(Object value) {
        try {
            RSObjectArray datos = new RSObjectArray();
            ResultSet rs = VentasModel.getVentas(value.toString(), "", "", 0, 0);
            if (rs.next()) {
                try {
                    datos.add("id", rs.getString("id"));
                    datos.add("nombrecliente", rs.getString("nombrecliente"));
                    datos.add("atendida", rs.getString("atendida"));
                    datos.add("subtotal", rs.getString("subtotal"));
                    datos.add("descuento", rs.getString("descuento"));
                    datos.add("monto", rs.getString("monto"));
                    datos.add("estatusventasid", rs.getString("estatusventasid"));
                    datos.add("estatusventa", rs.getString("estatusventa"));
                    datos.add("usuarioregistro", rs.getString("usuarioregistro"));
                    datos.add("fechamarcoporconfirmar", rs.getString("fechamarcoporconfirmar") == null ? ""
                            : rs.getString("fechamarcoporconfirmar"));

                    // Unlike fechacancelo and descripcioncancelo, no null substitution is done
                    // here.
                    datos.add("usuariocancelo", rs.getString("usuariocancelo"));
                    datos.add("fechacancelo", rs.getString("fechacancelo") == null ? ""
                            : rs.getString("fechacancelo"));

                    datos.add("descripcioncancelo", rs.getString("descripcioncancelo") == null ? ""
                            : rs.getString("descripcioncancelo"));
                } catch (SQLException ex) {
                    Logger.getLogger(VentasController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            new infoVentaCancelada(datos).setVisible(true);
        } catch (SQLException ex) {
            Logger.getLogger(VentasController.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Both principal views are refreshed only after a successful delete; the products one only
     * when it has been opened.
     */
    public void delete(Object value) {
        try {
            // Asks for confirmation first; choosing No or closing the dialog does nothing further.
            String id = value.toString();
            int confirm = JOptionPane.showConfirmDialog(null, "¿Seguro que deseas eliminar esta venta?",
                    "Confirmar", JOptionPane.YES_NO_OPTION);
            if (confirm == JOptionPane.YES_OPTION) {
                boolean eliminado = VentasModel.deleteVenta(id);
                if (eliminado) {
                    principal.iniTabs();
                    if (ProductosController.principal != null) ProductosController.principal.iniTabs();
                    JOptionPane.showMessageDialog(null, "Venta eliminada y stock recuperado.");
                } else {
                    JOptionPane.showMessageDialog(null, "No se pudo eliminar la Venta");
                }
            }
        } catch (Exception ex) {
            // Catches any Exception, so failures from the model or the refresh calls are only
            // logged, with no message to the user.
            Logger.getLogger(VentasController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * The Editar button routes here by name, and every call just shows the error alert.
     */
    public void showEditinfo(Object value) {
        General.showAlert(null, "Ops, algo salio mal", "No soportado aun", "error");
    }

    /**
     * Returns the ids of the client's sales from the model's pending-confirmation query, in query
     * order; on SQLException it returns the ids read so far.
     */
    public List<Integer> getVentasPendientesCliente(String clienteId) {
        List<Integer> ventasIds = new ArrayList<>();
        try {
            ResultSet rs = VentasModel.getVentasPorConfirmarCliente(clienteId);
            while (rs.next()) {
                ventasIds.add(rs.getInt("id"));
            }
        } catch (SQLException ex) {
            Logger.getLogger(VentasController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ventasIds;
    }

    /**
     * Marks a sale as attended, either as part of a confirmation batch or alone, depending on
     * parametros. A non-numeric id throws NumberFormatException, which is not caught.
     */
    public boolean updateEstatusVentasAtendida(Object id, RSObjectArray parametros) {
        int idVenta = Integer.parseInt(id.toString());

        // Determinar si es atención por lote o individual
        Object loteIdObj = parametros.getValue("loteconfirmacionid");
        // A lote id that is null, "" or "0" means an individual update; for example "12" takes the
        // batch path and "0" the single one.
        boolean esPorLote = loteIdObj != null && !loteIdObj.toString().equals("") && !loteIdObj.toString().equals("0");

        if (esPorLote) {
            // Actualizar TODO el lote
            int loteId = Integer.parseInt(loteIdObj.toString());
            // Both branches receive the sale id and the same parametros; the model call decides
            // what is updated.
            return VentasModel.getUpdateEstatusAtendidaLote(idVenta, parametros);
        } else {
            // Actualizar SOLO esta venta
            return VentasModel.getUpdateEstatusAtendida(idVenta, parametros);
        }
    }

    /**
     * Marks one sale cancelled and returns the model's result; a non-numeric id throws
     * NumberFormatException before the model is called.
     */
    public boolean updateEstatusVentasCancelada(Object id, RSObjectArray parametros) {
        int idVenta = Integer.parseInt(id.toString());
        boolean resultado = VentasModel.getUpdateEstatusCancelada(idVenta, parametros);
        return resultado;
    }

}
