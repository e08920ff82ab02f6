/*
 * Connects the supplier screens to ProveedoresModel. listarProveedores fills a JTable from a model
 * query and sets up its action column so the Ver and Editar buttons call viewinfo and showEditinfo
 * by class and method name. Each of those two methods reads one supplier row by id into an
 * RSObjectArray and opens a form with it. The other methods count suppliers, insert a row, flip
 * the status flag and save edits. The static principal field holds the supplier main view set
 * through iniPrincipal and is shared by every instance.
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

import models.ProveedoresModel;
import models.UsuariosModel;

import views.proveedores.formInsert;
import views.proveedores.formUpdate;
import views.proveedores.infoProveedor;
import views.proveedores.principal;

public class ProveedoresController {

    private UsuariosModel userModel = new UsuariosModel();
    private ProveedoresModel proveModel = new ProveedoresModel();

    /**
     * Static, so the last view passed to iniPrincipal on any instance is what every
     * ProveedoresController sees; it stays null until iniPrincipal runs.
     */
    public static principal principal = null;

    public void iniPrincipal(principal principal) {
        ProveedoresController.principal = principal;
    }

    /**
     * Lista los proveedores
     *
     * @param tabla
     * @param tab
     * @param filtro
     */
    public void listarProveedores(JTable tabla, String tab, String filtro) {
        // Columnas de la tabla
        String colums[] = new String[]{"id", "accion", "nombre", "apellido1",
            "apellido2", "telefono", "correo", "estatusPV", "ruc", "empresa"};

        // The first argument is the id that viewinfo and showEditinfo pass to get one supplier;
        // here it is empty, and tab and filtro go to the model unchanged to choose the rows.
        ResultSet rs = proveModel.getProveedores("", tab, filtro);

        // Saber en que posición se va a posicionar los botones d
        int columnAccion = 1;
        // Centrado y tamaño fjo
        General.rederHeadTable(tabla, 47, new Color(37, 45, 223), Color.white, new Font("Tahoma", Font.BOLD, 14));

        // Ya se lista todo en una sola tabla en el controlador
        General.getTableAccion(rs, tabla, colums, columnAccion, EnumSet.of(ActionsButtonsTable.Ver, ActionsButtonsTable.Editar), new String[]{"id"});

        //mandamos a traer la columna
        TableColumn column = tabla.getColumnModel().getColumn(columnAccion);

        //ce renderiza
        column.setCellRenderer(new RSButtonsRenderer());

        //Obtener la referencia de la clase
        String className = "controllers.ProveedoresController";

        //esto va en el formulario
        String metodoVer = "viewinfo";
        // These strings must match the public method names viewinfo and showEditinfo exactly,
        // because they are passed as data together with className; renaming either method leaves
        // the code compiling but the button stops working.
        String metodoEditar = "showEditinfo";

        // Positions are fixed: index 0 is the class, 1 the Ver method, 2 the Editar method; the
        // delete-only grid in PdfController instead puts its method at index 3 with nulls before
        // it.
        Object[] parametros = new Object[]{className, metodoVer, metodoEditar};

        // The editor gets the same EnumSet as getTableAccion above, so the buttons drawn in the
        // column and the actions handled on click stay in step.
        column.setCellEditor(new RSButtonsAction(
                tabla,
                parametros,
                EnumSet.of(ActionsButtonsTable.Ver, ActionsButtonsTable.Editar)
        ));
    }

    /**
     * Returns the "total" column of the first row, or 0 when the query returns no row or a
     * SQLException is thrown.
     */
    public int getTotalProveedores(String tab) {
        try {
            int total = 0;
            ResultSet rs = proveModel.getProveedoresTotal(tab);
            if (rs.next()) {
                try {
                    total = rs.getInt("total");
                } catch (SQLException ex) {
                    Logger.getLogger(ProveedoresController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            return total;
        } catch (SQLException ex) {
            Logger.getLogger(ProveedoresController.class.getName()).log(Level.SEVERE, null, ex);
            return 0;
        }
    }

    /**
     * Uses the no-argument overload of getProveedores rather than the three-argument query behind
     * the grid; the returned ResultSet is handed to the caller as is.
     */
    public ResultSet getProveedor() {
        ResultSet rs = proveModel.getProveedores();
        return rs;
    }

    /**
     * Se abre el formulario de insertar proveedor
     *
     * @param principal
     */
    public void showFormInsert(principal principal) {
        // Obtenemos la clase
        formInsert form = new formInsert(principal);
        // hacemos visible el formulario
        form.setVisible(true);
    }

    /**
     * The values in columsRow are matched by position with ColumnsDB, so a row must hold 11 values
     * in this order, foto first and fecharegistro last; id is not among them.
     */
    public boolean newProveedor(Object[] columsRow) {
        Object[] ColumnsDB = new Object[]{"foto", "nombre", "apellido1",
            "apellido2", "telefono", "correo",
            "estatus", "ruc", "empresa", "usuarioregistroid", "fecharegistro"};
        boolean resultado = proveModel.insertTabla("proveedores", ColumnsDB, columsRow);
        return resultado;
    }

    /**
     * value.toString() is called, so value must not be null. With no matching row the info form
     * still opens, with an empty RSObjectArray. If a read fails partway, the form opens with the
     * fields added so far. nombre through correo get "" in place of null, while ruc, empresa and
     * the status fields can stay null.
     */
    public void viewinfo(Object value) {
        // Datos del proveedor
        try (ResultSet rs = proveModel.getProveedores(value.toString(), "", "")) {
            RSObjectArray datos = new RSObjectArray();
            if (rs.next()) {
                try {
                    datos.add("id", rs.getString("id"));
                    datos.add("foto", rs.getString("foto"));
                    datos.add("nombre", rs.getString("nombre") == null ? "" : rs.getString("nombre"));
                    datos.add("apellido1", rs.getString("apellido1") == null ? "" : rs.getString("apellido1"));
                    datos.add("apellido2", rs.getString("apellido2") == null ? "" : rs.getString("apellido2"));
                    datos.add("telefono", rs.getString("telefono") == null ? "" : rs.getString("telefono"));
                    datos.add("correo", rs.getString("correo") == null ? "" : rs.getString("correo"));
                    datos.add("ruc", rs.getString("ruc"));
                    datos.add("empresa", rs.getString("empresa"));
                    datos.add("estatus", rs.getString("estatus"));
                    datos.add("usuarioregistro", rs.getString("usuarioregistro"));
                    datos.add("estatusPV", rs.getString("estatusPV"));
                } catch (SQLException ex) {
                    Logger.getLogger(ProveedoresController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // Se crea el formulario
            infoProveedor infoProveedor = new infoProveedor(datos);
            // Mostramos el formulario
            infoProveedor.setVisible(true);
        } catch (SQLException ex) {
            Logger.getLogger(ProveedoresController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Obtener información de su proveedor
     *
     * @param value id
     */
    public void showEditinfo(Object value) {
        // Datos del proveedor
        try (ResultSet rs = proveModel.getProveedores(value.toString(), "", "")) {
            // Same query and null handling as viewinfo, but formUpdate receives only id, foto, the
            // five contact fields, ruc and empresa, and none of the status fields.
            RSObjectArray datos = new RSObjectArray();
            if (rs.next()) {
                try {
                    // Datos para Editar
                    datos.add("id", rs.getString("id"));
                    datos.add("foto", rs.getString("foto"));
                    datos.add("nombre", rs.getString("nombre") == null ? "" : rs.getString("nombre"));
                    datos.add("apellido1", rs.getString("apellido1") == null ? "" : rs.getString("apellido1"));
                    datos.add("apellido2", rs.getString("apellido2") == null ? "" : rs.getString("apellido2"));
                    datos.add("telefono", rs.getString("telefono") == null ? "" : rs.getString("telefono"));
                    datos.add("correo", rs.getString("correo") == null ? "" : rs.getString("correo"));
                    datos.add("ruc", rs.getString("ruc"));
                    datos.add("empresa", rs.getString("empresa"));
                } catch (SQLException ex) {
                    Logger.getLogger(ProveedoresController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // Se crea el formulario
            formUpdate formUpdate = new formUpdate(datos);
            // Mostramos el formulario
            formUpdate.setVisible(true);
        } catch (SQLException ex) {
            Logger.getLogger(ProveedoresController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Toggles the flag. A current estatus of 1 is stored as 0 and any other number as 1: "1" gives
     * 0, "0" gives 1, "2" gives 1. Both arguments must parse as int, or a NumberFormatException
     * reaches the caller.
     */
    public boolean updateEstatusProveedor(Object id, Object estatus) {
        int idProveedor = Integer.parseInt(id.toString());
        int estatusProveedor = Integer.parseInt(estatus.toString());
        estatusProveedor = estatusProveedor == 1 ? 0 : 1;
        boolean resultado = proveModel.getUpdateEstatus(idProveedor, estatusProveedor);
        return resultado;
    }

    /**
     * isFoto picks the model call: getUpdateInfoConFoto when it is true, getUpdateInfo otherwise.
     * id must parse as int, and datos is passed on unchanged.
     */
    public boolean updateInfoProveedor(Object id, RSObjectArray datos, boolean isFoto) {
        int idProveedor = Integer.parseInt(id.toString());
        boolean resultado = false;
        if (isFoto) {
            resultado = proveModel.getUpdateInfoConFoto(idProveedor, datos);
        } else {
            resultado = proveModel.getUpdateInfo(idProveedor, datos);
        }

        return resultado;
    }

}
