/*
 * Queries sales and their line items, and inserts rows, each call on its own connection from
 * DBManager. getVentas lists sale lines joined with product, category, client and attending user,
 * with optional filters by sale id, sale status and a free-text search. getDetalleVenta lists the
 * lines of one sale and fills zero quantities and prices from the sale amount. Results come back
 * as CachedRowSet copies that stay readable after the connection closes. SQLException is logged
 * and turned into a null or false return. insertTabla and construirInsert use the same generic
 * INSERT builder as CorreosModel.
 */
package models;

import config.DBManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

public class DetalleVentasModel {

    public ResultSet getVentas(String emisionid, String estatus, String busqueda) {
        // RIGHT JOIN keeps every sale even when it has no detail rows. Such a sale yields cantidad
        // 0, precio 0, subtotal 0 and productonombre 'No identificado'. For example, cantidad 3
        // and precio 2.5 give subtotal 7.5, and a NULL cantidad counts as 0.
        String query = "SELECT "
                + "DT.id, "
                + "DT.productoid AS idproducto, "
                + " COALESCE(DT.cantidad, 0)          AS cantidad, "
                + " COALESCE(DT.precio, 0)            AS precio, "
                + "(COALESCE(DT.cantidad,0) * COALESCE(DT.precio,0)) AS subtotal, "
                + "IFNULL(PRO.codigounicoproducto, 'No identificado') AS codigoproducto, "
                + "IFNULL(VT.observaciones, 'No identificado') AS observaciones, "
                + "IFNULL(PRO.nombre, IFNULL(DT.descripcion, 'No identificado')) AS productonombre, "
                + "IFNULL(CAT.categoria, 'Sin categoría') AS categoria, "
                + "IFNULL(CONCAT(C.nombre, ' ', C.apellido1, ' ', IFNULL(C.apellido2, ''), ' (NUIP.', C.cedula, ')'), 'Clientes Varios') AS nombrecliente, IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') "
                + "        FROM usuarios US WHERE US.id=VT.usuarioatiendeid),'No identificado') AS atendida, "
                + "IFNULL(C.cedula, '') AS NUIP, VT.fecharegistro AS fechaventa"
                + " FROM detalleventas DT"
                + " RIGHT JOIN ventas VT ON VT.id = DT.ventaid "
                + "LEFT JOIN productos PRO ON PRO.id = DT.productoid "
                + "LEFT JOIN productoscategoria CAT ON CAT.id = PRO.categoriaid "
                + "LEFT JOIN clientes C ON C.id = VT.clientesid "
                + "WHERE 1=1 ";
        // Valores que se enlazan en orden a los '?' de la consulta
        List<String> parametros = new ArrayList<>();
        // An empty string skips this filter. A null argument throws NullPointerException from
        // equals.
        if (!emisionid.equals("")) {
            query += "AND VT.id=?";
            parametros.add(emisionid);
        }
        if (!estatus.equals("")) {
            query += "AND VT.estatusventasid=?";
            parametros.add(estatus);
        }

        // Wrapping the query as TF lets the search refer to the computed aliases nombrecliente,
        // atendida and NUIP, which the inner WHERE cannot use.
        query = "SELECT * FROM (" + query + ") AS TF WHERE 1=1 ";
        if (!busqueda.equals("")) {
            query += " AND (TF.nombrecliente LIKE ? OR  TF.atendida LIKE ? OR TF.NUIP LIKE ?) ";
            // The same pattern is added three times, once for each LIKE placeholder. For example,
            // busqueda "ana" becomes "%ana%". Any % or _ typed by the user also acts as a
            // wildcard.
            parametros.add("%" + busqueda + "%");
            parametros.add("%" + busqueda + "%");
            parametros.add("%" + busqueda + "%");
        }
        try (
                Connection conexion = DBManager.getConexion(); PreparedStatement selectStmt = conexion.prepareStatement(query)) {
            // parametros was filled in the same order in which the ? marks were appended, and this
            // positional binding relies on that order.
            for (int i = 0; i < parametros.size(); i++) {
                selectStmt.setString(i + 1, parametros.get(i));
            }
            try (ResultSet resultSet = selectStmt.executeQuery()) {
                CachedRowSet rowset = RowSetProvider.newFactory().createCachedRowSet();
                rowset.populate(resultSet);
                return rowset;
            }
        } catch (SQLException ex) {
            Logger.getLogger(DetalleVentasModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    public ResultSet getDetalleVenta(String ventaid) {
        // The INNER JOIN returns lines only for a sale that exists. A line with zero quantity and
        // price, on a sale with monto 50, shows cantidad 1, precio 50 and total 50. 'V-RÁPIDA'
        // marks lines whose productoid matches no product; their name then comes from
        // DT.descripcion.
        String query = "SELECT DT.id, "
                + "IFNULL((SELECT PRO.id FROM productos PRO WHERE PRO.id=DT.productoid), 'V-RÁPIDA') AS idproducto, "
                + "IFNULL((SELECT PRO.codigounicoproducto FROM productos PRO WHERE PRO.id=DT.productoid), 'V-RÁPIDA') AS codigoproducto, "
                + "IFNULL((SELECT PRO.nombre FROM productos PRO WHERE PRO.id=DT.productoid), DT.descripcion) AS productonombre, "
                + "IF(DT.cantidad = 0, 1, DT.cantidad) AS cantidad, "
                + "IF(DT.precio = 0, VT.monto, DT.precio) AS precio, "
                + "IF((DT.cantidad * DT.precio) = 0, VT.monto, (DT.cantidad * DT.precio)) AS total "
                + "FROM detalleventas DT INNER JOIN ventas VT ON VT.id = DT.ventaid "
                + "WHERE DT.ventaid = ?";
        try (
                Connection conexion = DBManager.getConexion(); PreparedStatement selectStmt = conexion.prepareStatement(query)) {
            selectStmt.setString(1, ventaid);
            try (ResultSet resultSet = selectStmt.executeQuery()) {
                CachedRowSet rowset = RowSetProvider.newFactory().createCachedRowSet();
                rowset.populate(resultSet);
                return rowset;
            }
        } catch (SQLException ex) {
            Logger.getLogger(DetalleVentasModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    public boolean insertTabla(String table, Object Columnas[], Object Valores[]) {
        String sql = construirInsert(table, Columnas);
        boolean estado = false;
        try (
                Connection conexion = DBManager.getConexion(); PreparedStatement pstmt = conexion.prepareStatement(sql)) {
            // There is one placeholder per column, and Valores is read by index up to
            // Columnas.length. A shorter Valores throws outside the SQLException catch.
            for (int i = 0; i < Columnas.length; i++) {
                pstmt.setObject(i + 1, Valores[i]);
            }
            pstmt.executeUpdate();
            pstmt.close();
            estado = true;
        } catch (SQLException ex) {
            Logger.getLogger(DetalleVentasModel.class.getName()).log(Level.SEVERE, null, ex);
        }

        return estado;
    }

    /**
     * Builds only the INSERT text. Table and column names go in as written, and the values are
     * bound afterwards by insertTabla.
     */
    private static String construirInsert(String table, Object[] columnas) {
        StringBuilder cols = new StringBuilder();
        StringBuilder marcas = new StringBuilder();
        for (int i = 0; i < columnas.length; i++) {
            if (i > 0) {
                cols.append(", ");
                marcas.append(", ");
            }
            cols.append(columnas[i]);
            marcas.append("?");
        }
        return "INSERT INTO " + table + " (" + cols + ") VALUES (" + marcas + ")";
    }
}
