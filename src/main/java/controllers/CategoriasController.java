/*
 * Links the product category screens to CategoriaModel. It fills Swing tables with categories,
 * with or without Ver and Editar buttons, and opens info and edit forms for one category. It also
 * inserts new categories and updates their status or details. Button handlers are named by string,
 * so viewinfo and showEditinfo must keep their names. The static principalFormInsertProducto holds
 * the product insert form and is shared by all instances.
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

import models.CategoriaModel;

import views.categorias.formInsertCategoria;
import views.categorias.formUpdateCategoria;
import views.categorias.infoCategoria;
import views.productos.formInsertProducto;

public class CategoriasController {

    private CategoriaModel categoriaModel = new CategoriaModel();

    /**
     * Shared by all instances and set through iniPrincipalFormInsertCategoria.
     */
    public static formInsertProducto principalFormInsertProducto = null;

    public void iniPrincipalFormInsertCategoria(formInsertProducto principal) {
        principalFormInsertProducto = principal;
    }

    public void listarCategoriaAccion(JTable tabla, String filtro) {
        String[] colums = {"id", "accion", "categoria", "estatusCL"};
        // The first argument is left empty here, while viewinfo and showEditinfo pass an id in it.
        ResultSet rs = categoriaModel.getCategoria("", filtro);

        int columnAccion = 1;
        //*Personalizar las cabeceras*/
        General.rederHeadTable(tabla, 47, new Color(37, 45, 223), Color.white, new Font("Tahoma", Font.BOLD, 14));

        General.getTableAccion(rs, tabla, colums, columnAccion, EnumSet.of(ActionsButtonsTable.Ver, ActionsButtonsTable.Editar), new String[]{"id"});

        TableColumn column = tabla.getColumnModel().getColumn(columnAccion);

        column.setCellRenderer(new RSButtonsRenderer());

        String className = "controllers.CategoriasController";
        String metodoVer = "viewinfo";
        String metodoEditar = "showEditinfo";

        // Only the Ver and Editar handlers are named, with no delete slot, unlike the four-entry
        // array in CajasController.
        Object[] parametros = {className, metodoVer, metodoEditar};

        column.setCellEditor(new RSButtonsAction(tabla, parametros, EnumSet.of(ActionsButtonsTable.Ver, ActionsButtonsTable.Editar)));
    }

    public void listarCategoria(JTable tabla, String filtro) {
        // A plain listing with no action column, so colums has no accion entry.
        String[] colums = {"id", "categoria", "estatusCL"};
        ResultSet rs = categoriaModel.getCategoria("", filtro);

        //*Personalizar las cabeceras*/
        General.rederHeadTable(tabla, 47, new Color(37, 45, 223), Color.white, new Font("Tahoma", Font.BOLD, 14));

        General.getTable(rs, tabla, colums);

    }

    public void showFormInsertCategoria(formInsertProducto formInsert) {
        new formInsertCategoria(formInsert).setVisible(true);
    }

    public boolean newCategoria(Object[] columsRow) {
        // columsRow must supply four values in this order.
        Object[] ColumnsDB = {"categoria", "estatus", "usuarioregistroid", "fecharegistro"};
        boolean resultado = categoriaModel.insertTabla("productoscategoria", ColumnsDB, columsRow);
        return resultado;
    }

    /**
     * Shows infoCategoria for the category whose id is value; with no match, the form opens with
     * an empty RSObjectArray.
     */
    public void viewinfo(Object value) {
        try {
            RSObjectArray datos = new RSObjectArray();
            ResultSet rs = categoriaModel.getCategoria(value.toString(), "");

            if (rs.next()) {
                try {
                    datos.add("id", rs.getString("id"));
                    datos.add("categoria", rs.getString("categoria"));
                    datos.add("estatus", rs.getString("estatus"));
                    datos.add("usuarioregistro", rs.getString("usuarioregistro"));
                    datos.add("estatusCL", rs.getString("estatusCL"));
                } catch (SQLException ex) {
                    Logger.getLogger(CategoriasController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            new infoCategoria(datos).setVisible(true);

        } catch (SQLException ex) {
            Logger.getLogger(CategoriasController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Reads only id and categoria, the fields the edit form receives.
     */
    public void showEditinfo(Object value) {
        try {
            RSObjectArray datos = new RSObjectArray();
            ResultSet rs = categoriaModel.getCategoria(value.toString(), "");

            if (rs.next()) {
                try {
                    datos.add("id", rs.getString("id"));
                    datos.add("categoria", rs.getString("categoria"));
                } catch (SQLException ex) {
                    Logger.getLogger(CategoriasController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            new formUpdateCategoria(datos).setVisible(true);

        } catch (SQLException ex) {
            Logger.getLogger(CategoriasController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public boolean updateEstatusCategorias(Object id, Object estatus) {
        // Both arguments must be numeric text, or Integer.parseInt throws NumberFormatException.
        int idCategoria = Integer.parseInt(id.toString());
        int estatusCategoria = Integer.parseInt(estatus.toString());
        // Flips the status: 1 becomes 0 and any other number becomes 1, so "0" gives 1 and "1"
        // gives 0.
        estatusCategoria = (estatusCategoria == 1) ? (0) : (1);
        boolean resultado = categoriaModel.getUpdateEstatus(idCategoria, estatusCategoria);
        return resultado;
    }

    public boolean updateInfoCategorias(Object id, RSObjectArray datos) {
        // The numeric id selects the row, and datos carries the new values to
        // CategoriaModel.getUpdateInfo.
        int idCategoria = Integer.parseInt(id.toString());
        boolean resultado = categoriaModel.getUpdateInfo(idCategoria, datos);
        return resultado;
    }

}
