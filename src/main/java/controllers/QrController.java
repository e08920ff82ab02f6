/*
 * Connects the QR screens to QrModel. It fills a JTable with QR rows and puts View and Edit
 * buttons in its action column, counts rows, and opens the insert, print, detail and edit windows.
 * It also passes inserts and updates to the model. The detail and edit windows are built from a
 * single-record read keyed by the value passed in, with the first row copied into an RSObjectArray
 * keyed by column name. The main QR window sits in a static field that iniPrincipal sets and every
 * instance shares.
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
import java.sql.SQLException;
import java.util.EnumSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import models.QrModel;

import views.QR.formInsert;
import views.QR.formUpdate;
import views.QR.imprimir;
import views.QR.infoQr;
import views.QR.principal;

public class QrController {

    /**
     * Each controller instance gets its own model, while principal below is static and shared.
     */
    private QrModel QrModel = new QrModel();
    public static principal principal = null;

    public void iniPrincipal(principal principal) {
        // The parameter shadows the static field, so the class name is needed to assign the field
        // rather than the parameter to itself.
        QrController.principal = principal;
    }

    public void listarQrAccion(JTable tabla, String tab, String filtro) {
        // Column keys in display order; index 1, accion, is the button column and must match
        // columnAccion below.
        String colums[] = {"id", "accion", "codigoproducto", "productonombre", "qr", "paginaweb", "usuarioregistro", "estatusQr"};
        // The first argument stays empty here, while viewinfo and showEditinfo put a record value
        // in it; tab and filtro are passed through unchanged.
        ResultSet rs = QrModel.getQr("", tab, filtro);
        int columnAccion = 1;
        General.rederHeadTable(tabla, 47, new Color(37, 45, 223), Color.white, new Font("Tahoma", Font.BOLD, 14));
        General.getTableAccion(rs, tabla, colums, columnAccion, EnumSet.of(ActionsButtonsTable.Ver, ActionsButtonsTable.Editar), new String[]{"id"});
        // The action column gets a button renderer for drawing and an editor, because in a JTable
        // clicks reach a cell only through its editor.
        TableColumn column = tabla.getColumnModel().getColumn(columnAccion);
        //Renderers
        column.setCellRenderer(new RSButtonsRenderer());
        //Editors en tabla
        String className = "controllers.QrController";
        // These strings spell this class's qualified name and its viewinfo and showEditinfo
        // methods, so they must change with any rename of those.
        String metodoVer = "viewinfo";
        String metodoEditar = "showEditinfo";
        Object[] parametros = {className, metodoVer, metodoEditar};
        column.setCellEditor(new RSButtonsAction(tabla, parametros, EnumSet.of(ActionsButtonsTable.Ver, ActionsButtonsTable.Editar)));
    }

    /**
     * Reads the total column of the first row only. It returns 0 when there is no row or when
     * either the cursor move or the read throws, and the exception is logged.
     */
    public int getTotalQr(String tab) {
        try {
            int total = 0;
            ResultSet rs = QrModel.getQrTotal(tab);
            if (rs.next()) {
                try {
                    total = rs.getInt("total");
                } catch (SQLException ex) {
                    Logger.getLogger(QrController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            return total;
        } catch (SQLException ex) {
            Logger.getLogger(QrController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return 0;
    }

    /**
     * The parameter type is fully qualified because the simple name principal already refers to
     * the imported QR window; the products window is handed to the new QR window's constructor.
     */
    public void showprincipal(views.productos.principal principal) {
        new principal(principal).setVisible(true);
    }

    public void showFormInsert(principal principal) {
        new formInsert(principal).setVisible(true);
    }

    public void showImprimirInfo(infoQr info) {
        new imprimir(info).setVisible(true);
    }

    //Post in database
    public boolean newQr(Object columsRow[]) {
        //orden de columnas dentro del tablas
        Object ColumnsDB[] = {"productoid", "qr", "paginaweb", "estatus", "usuarioregistroid", "fecharegistro"};
        // columsRow must hold values in the same order as ColumnsDB, for example productoid first
        // and fecharegistro last; insertTabla's boolean is returned unchanged.
        boolean resultado = QrModel.insertTabla("qr", ColumnsDB, columsRow);
        return resultado;
    }

    //Funcion modal para los campos de sistema
    public void viewinfo(Object value) {
        // Only the first matching row is copied. When no row matches, or a column read fails and
        // is logged, infoQr still opens with whatever was copied, possibly nothing.
        try {
            RSObjectArray datos = new RSObjectArray();//Guarda datos que se enviaran a la vista
            ResultSet rs = QrModel.getQr(value.toString(), "", "");
            if (rs.next()) {
                try {
                    datos.add("id", rs.getString("id"));
                    datos.add("qr", rs.getString("qr"));
                    datos.add("paginaweb", rs.getString("paginaweb"));
                    datos.add("codigoproducto", rs.getString("codigoproducto"));
                    datos.add("productonombre", rs.getString("productonombre"));
                    datos.add("estatus", rs.getString("estatus"));
                    datos.add("usuarioregistro", rs.getString("usuarioregistro"));
                    datos.add("usuarioedito", rs.getString("usuarioedito"));
                    datos.add("estatusQR", rs.getString("estatusQR"));
                } catch (SQLException ex) {
                    Logger.getLogger(QrController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            new infoQr(datos).setVisible(true);
        } catch (SQLException ex) {
            Logger.getLogger(QrController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    //Funcion modal para los campos de sistema
    public void showEditinfo(Object value) {
        // Same read as viewinfo, but it also copies productoid, which the detail view does not
        // get, so formUpdate receives the product key. An empty datos reaches formUpdate when no
        // row matches.
        try {
            RSObjectArray datos = new RSObjectArray();//Guarda datos que se enviaran a la vista
            ResultSet rs = QrModel.getQr(value.toString(), "", "");
            if (rs.next()) {
                try {
                    datos.add("id", rs.getString("id"));
                    datos.add("productoid", rs.getString("productoid"));
                    datos.add("codigoproducto", rs.getString("codigoproducto"));
                    datos.add("productonombre", rs.getString("productonombre"));
                    datos.add("qr", rs.getString("qr"));
                    datos.add("paginaweb", rs.getString("paginaweb"));
                } catch (SQLException ex) {
                    Logger.getLogger(QrController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            new formUpdate(datos).setVisible(true);
        } catch (SQLException ex) {
            Logger.getLogger(QrController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public boolean updateEstatusQr(Object id, Object estatus) {
        int idQr = Integer.parseInt(id.toString());
        int estatusQr = Integer.parseInt(estatus.toString());
        // Inverts the current status: 1 becomes 0 and any other number becomes 1, so 0 gives 1 and
        // 2 also gives 1. Non-numeric text throws NumberFormatException at the parse above.
        estatusQr = (estatusQr == 1) ? 0 : 1;
        boolean resultado = QrModel.getUpdateEstatus(idQr, estatusQr);
        return resultado;
    }

    public boolean updateInfoQr(Object id, RSObjectArray datos) {
        // id must parse as an int, otherwise NumberFormatException propagates before the model is
        // called; datos goes to the model as received.
        int idQr = Integer.parseInt(id.toString());
        boolean resultado = QrModel.getUpdateInfo(idQr, datos);
        return resultado;
    }


}
