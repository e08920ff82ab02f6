/*
 * Drives the cajas and cajas diarias screens. It fills Swing tables from CajasModel queries and
 * attaches action buttons whose handlers are methods of this class named by string. It also opens
 * info and edit forms for a chosen row and inserts, updates or deletes records. The form
 * references in static fields are shared by all instances, so a handler in one instance can
 * refresh windows opened through another. eliminarCaja needs both formInsertCajaInstance and
 * principalOpen to be set first, either by the ini methods or by the show methods.
 */
package controllers;

import helpers.reutilizacion.ActionsButtonsTable;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSButtonsAction;
import helpers.reutilizacion.RSButtonsRenderer;
import helpers.reutilizacion.RSObjectArray;

import java.awt.Color;
import java.awt.Font;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import models.CajasModel;

import views.cajas.formInsertCaja;
import views.cajas.formOpenCaja;
import views.cajas.formUpdateOpenCaja;
import views.cajas.infoCaja;
import views.cajas.principal;

public class CajasController {

    /**
     * The field name shadows the CajasModel type, so every CajasModel.x call below goes through
     * this instance.
     */
    private CajasModel CajasModel = new CajasModel();

    /**
     * Static screen references, set by the ini methods or the show methods and read by
     * eliminarCaja and by the window reuse checks below.
     */
    public static principal principal = null;

    public static formOpenCaja principalOpen = null;

    public static formInsertCaja formInsertCajaInstance;

    public void iniPrincipal(principal principal) {
        CajasController.principal = principal;
    }

    public void iniPrincipalOpen(formOpenCaja principal) {
        principalOpen = principal;
    }

    public void iniformInsertCaja(formInsertCaja formInsertCaja) {
        formInsertCajaInstance = formInsertCaja;
    }
    
   
    public boolean newCaja(Object[] columsRow) {
        // columsRow must hold one value per name, in this order.
        Object[] ColumnsDB = {"nombre", "usuarioregistroid", "fecharegistro"};
        boolean resultado = CajasModel.insertTabla("cajas", ColumnsDB, columsRow);
        return resultado;
    }

    public boolean newCajaDiaria(Object[] columsRow) {
        // Seven values are expected in columsRow, matched by position to these names.
        Object[] ColumnsDB = {"usuarioid ", "cajaid", "base", "observaciones", "fechaapertura", "usuarioregistroid", "fecharegistro"};
        boolean resultado = CajasModel.insertTabla("cajasdiarias", ColumnsDB, columsRow);
        return resultado;
    }   
    

    /**
     * tab and filtro are passed straight to CajasModel.getCajas, and the first argument is left
     * empty.
     */
    public void listarCajas(JTable tabla, String tab, String filtro) {
        String[] colums = {"id", "accion", "nombre", "usuarioregistro", "estatusCJ"};
        ResultSet rs = CajasModel.getCajas("", tab, filtro);

        int columnAccion = 1;

        //*Personalizar las cabeceras / buttons si no queremos ediarlo afuera*/
        General.rederHeadTable(tabla, 30, new Color(37, 45, 223), Color.white, new Font("Tahoma", Font.BOLD, 12));

        // Builds the rows from rs with the action buttons in column 1; only Eliminar is offered.
        General.getTableAccion(rs, tabla, colums, columnAccion, EnumSet.of(ActionsButtonsTable.Eliminar), new String[]{"id"});

        TableColumn column = tabla.getColumnModel().getColumn(columnAccion);
        // Set beside listarCajasDiarias, the slots after the class name hold the Ver, Editar and
        // Eliminar method names. Only eliminarCaja is given here, so renaming that method means
        // changing this string.
        Object[] parametros = {"controllers.CajasController", null, null, "eliminarCaja"};
        column.setCellRenderer(new RSButtonsRenderer());
        column.setCellEditor(new RSButtonsAction(tabla, parametros, EnumSet.of(ActionsButtonsTable.Eliminar)));

        // Aquí personalizas anchos y ocultar id
        Map<Integer, Integer> widths = new HashMap<>();
        // Keys are column indexes in the colums order, so 1 is accion and 4 is estatusCJ.
        widths.put(1, 80);  // Acción
        widths.put(2, 200);  // Caja
        widths.put(3, 150); // usuario responsable
        widths.put(4, 100);  // estatus

        // Index 0 is the id column, hidden from view.
        List<Integer> ocultas = Arrays.asList(0); // Ocultar columna "ID"

        General.configurarTabla(tabla, widths, ocultas, true);
    }

    public void listarCajasDiarias(JTable tabla, String tab, String filtro) {
        // No width or hidden-column setup follows for this table.
        String[] colums = {"id", "accion", "caja", "usuarioresponsable", "estatusCJ", "fechaapertura", "fechacerro", "base"};
        ResultSet rs = CajasModel.getCajasDiarias("", tab, filtro);

        int columnAccion = 1;

        //*Personalizar las cabeceras / buttons si no queremos ediarlo afuera*/
        General.rederHeadTable(tabla, 47, new Color(37, 45, 223), Color.white, new Font("Tahoma", Font.BOLD, 14));

        General.getTableAccion(rs, tabla, colums, columnAccion, EnumSet.of(ActionsButtonsTable.Ver, ActionsButtonsTable.Editar), new String[]{"id"});

        TableColumn column = tabla.getColumnModel().getColumn(columnAccion);
        // viewinfo and showEditinfo handle the Ver and Editar buttons; no delete handler is given.
        Object[] parametros = {"controllers.CajasController", "viewinfo", "showEditinfo", null};
        column.setCellRenderer(new RSButtonsRenderer());
        column.setCellEditor(new RSButtonsAction(tabla, parametros, EnumSet.of(ActionsButtonsTable.Ver, ActionsButtonsTable.Editar)));
    }
    
    /**
     * Returns the first row of CajasModel.getCajaAbiertaHoy as id, cajaid, fecharegistro, estatus
     * and base strings. It returns null when the query gives null, gives no row, or fails.
     */
    public RSObjectArray buscarCajaAbiertaHoy() {
    try (ResultSet rs = CajasModel.getCajaAbiertaHoy()) {
        if (rs != null && rs.next()) {
            RSObjectArray datos = new RSObjectArray();
            datos.add("id", rs.getString("id"));
            datos.add("cajaid", rs.getString("cajaid"));
            datos.add("fecharegistro", rs.getString("fecharegistro"));
            datos.add("estatus", rs.getString("estatus"));
            datos.add("base", rs.getString("base"));
            return datos;
        }
    } catch (SQLException ex) {
        Logger.getLogger(CajasController.class.getName()).log(Level.SEVERE, "Error al buscar caja abierta", ex);
    }
    return null;
}

/**
 * Each row becomes a map from column label to value, stored under its 0-based position, so two
 * rows give keys 0 and 1. No rows give an empty map; an SQLException gives null.
 */
public Map<Integer, Map<String, Object>> obtenerCajas(String tab, String filtro) {
    Map<Integer, Map<String, Object>> datosMap = new HashMap<>();
    
   
    try (ResultSet rs = CajasModel.getCajasDiarias("", tab, filtro)) {
        ResultSetMetaData metaData = rs.getMetaData();
        int columnCount = metaData.getColumnCount();

        int index = 0;
        while (rs.next()) {
            Map<String, Object> fila = new HashMap<>();
            for (int i = 1; i <= columnCount; i++) {
                // getColumnLabel returns the SQL alias when one is used, so map keys follow the
                // query's aliases.
                String nombreColumna = metaData.getColumnLabel(i);
                Object valor = rs.getObject(i);
                fila.put(nombreColumna, valor);
            }
            datosMap.put(index++, fila);
        }

        
        return datosMap;
    } catch (SQLException ex) {
        Logger.getLogger(CajasController.class.getName()).log(Level.SEVERE, null, ex);
    }

    return null;
}


    /**
     * Opens infoCaja for the record whose id is value, turning null text fields into empty
     * strings. With no matching row, or if a read fails partway, the form still opens with
     * whatever was added.
     */
    public void viewinfo(Object value) {
        System.out.println("Editar usuario " + value);
        try (ResultSet rs = CajasModel.getCajasDiariasIa(value.toString(), "", "")) {
            RSObjectArray datos = new RSObjectArray();

            if (rs.next()) {
                try {
                    datos.add("id", rs.getString("id"));
                    datos.add("usuarioid", rs.getString("usuarioid"));
                    datos.add("base", rs.getString("base"));
                    datos.add("total_ventas", rs.getString("total_ventas") == null ? "" : rs.getString("total_ventas"));
                    datos.add("total_facturas", rs.getString("total_facturas") == null ? "" : rs.getString("total_facturas"));
                    datos.add("diferencia", rs.getString("diferencia") == null ? "" : rs.getString("diferencia"));
                    datos.add("usuarioresponsable", rs.getString("usuarioresponsable"));
                    datos.add("observaciones", rs.getString("observaciones") == null ? "" : rs.getString("observaciones"));
                    datos.add("descripcioncancelo", rs.getString("descripcioncancelo") == null ? "" : rs.getString("descripcioncancelo"));
                    datos.add("estatus", rs.getString("estatus"));
                    datos.add("usuarioregistro", rs.getString("usuarioregistro"));
                    datos.add("estatusCJ", rs.getString("estatusCJ"));
                    datos.add("caja", rs.getString("caja"));
                } catch (SQLException ex) {
                    Logger.getLogger(CajasController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            new infoCaja(datos).setVisible(true);

        } catch (SQLException ex) {
            Logger.getLogger(CajasController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void showEditinfo(Object value) {
        System.out.println("Editar usuario " + value);
        // Loads only the fields the edit form needs, from the same getCajasDiariasIa query that
        // viewinfo uses.
        try (ResultSet rs = CajasModel.getCajasDiariasIa(value.toString(), "", "")) {
            RSObjectArray datos = new RSObjectArray();

            if (rs.next()) {
                try {
                    datos.add("id", rs.getString("id"));
                    datos.add("usuarioid", rs.getString("usuarioid"));
                    datos.add("cajaid", rs.getString("cajaid"));
                    datos.add("observaciones", rs.getString("observaciones") == null ? "" : rs.getString("observaciones"));
                    datos.add("base", rs.getString("base"));
                    datos.add("fechaapertura", rs.getString("fechaapertura"));
                } catch (SQLException ex) {
                    Logger.getLogger(CajasController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            new formUpdateOpenCaja(datos).setVisible(true);

        } catch (SQLException ex) {
            Logger.getLogger(CajasController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void eliminarCaja(Object id) {
        // Asks for confirmation first; any answer but Yes, including closing the dialog, leaves
        // the record in place.
        int confirm = JOptionPane.showConfirmDialog(
                null,
                "¿Seguro que deseas eliminar la Caja " + id + "?",
                "Confirmar eliminación",
                JOptionPane.YES_NO_OPTION
        );

        if (confirm == JOptionPane.YES_OPTION) {

            // After the delete, both shared forms are refreshed so the tab list and the caja combo
            // box drop the record. Both static references must be set, or these calls throw
            // NullPointerException.
            CajasModel.eliminarCaja(id.toString());
            formInsertCajaInstance.iniTabs();
            principalOpen.iniComboboxCajas();
        }
    }

    public boolean updateEstatusCaja(Object id, RSObjectArray parametros) {
        // id must be numeric text; otherwise Integer.parseInt throws NumberFormatException before
        // the model is called.
        int idCaja = Integer.parseInt(id.toString());
        boolean resultado = CajasModel.getUpdateEstatus(idCaja, parametros);
        return resultado;
    }

    /**
     * Returns an open ResultSet that is not closed here, so the caller must close it. Tab "1" is
     * passed with no filter.
     */
    public ResultSet getCajas() {
        ResultSet rs = CajasModel.getCajas("", "1", "");
        return rs;
    }

    /**
     * True only when the total column of the first row is above zero; no row or an SQLException
     * gives false.
     */
    public boolean existeCajaEnFecha(String fecha, String tab) {
        try (ResultSet rs = CajasModel.getCajasDiariasPorFecha(fecha, tab)) {

            if (rs.next()) {
                return rs.getInt("total") > 0;
            }
        } catch (SQLException ex) {
            Logger.getLogger(CajasController.class.getName()).log(Level.SEVERE, null, ex);
        }

        return false;
    }
    
    /**
     * Returns the total column of the first row, or 0 when there is no row or a read fails.
     */
    public int getTotalCajas(String tab) {
    try (ResultSet rs = CajasModel.getCajasTotal(tab)) {
        int total = 0;

        if (rs.next()) {
            try {
                total = rs.getInt("total");
            } catch (SQLException ex) {
                Logger.getLogger(CajasController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return total;

    } catch (SQLException ex) {
        Logger.getLogger(CajasController.class.getName()).log(Level.SEVERE, null, ex);
        return 0; 
    }
}
    
    public boolean updateInfoCajaDiaria(Object id, RSObjectArray datos) {
        // Same numeric-id rule as updateEstatusCaja.
        int idCaja = Integer.parseInt(id.toString());
        boolean resultado = CajasModel.getUpdateInfo(idCaja, datos);
        return resultado;
    }
    
    public void ShowFormInsert(formOpenCaja principal) {
        // Keeps a single insert window: a disposed window is no longer displayable and is
        // replaced, while a live one is brought to the front.
        if (formInsertCajaInstance == null || !formInsertCajaInstance.isDisplayable()) {
            formInsertCajaInstance = new formInsertCaja(principal);
            formInsertCajaInstance.setVisible(true);
        } else {
            formInsertCajaInstance.toFront();
            formInsertCajaInstance.requestFocus();
        }
    }

    public void showFormOpenCaja(principal principal) {
        
        // Same single-window rule as ShowFormInsert, stored in principalOpen so that eliminarCaja
        // can refresh it.
        if (principalOpen == null || !principalOpen.isDisplayable()) {
            principalOpen = new formOpenCaja(principal);
            principalOpen.setVisible(true);
        } else {
            principalOpen.toFront();
            principalOpen.requestFocus();
        }
    }
}
