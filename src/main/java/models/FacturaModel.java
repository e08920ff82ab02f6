/*
 * Reads and writes the factura table, and each method opens and closes its own connection from
 * DBManager. Reads are copied into a CachedRowSet so the rows can still be used after the
 * connection closes. Writes report their outcome as a boolean. Every SQLException is logged at
 * SEVERE and turned into a null or false result instead of being thrown. Inserts pair a column
 * array with a value array and build one placeholder per column.
 */
package models;

import config.DBManager;

import helpers.reutilizacion.RSObjectArray;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

public class FacturaModel {

    /**
     * Returns every factura row plus a computed usuarioedito column. It holds the editing user's
     * name, surnames and login in parentheses, or 'No Editado' when no user matches
     * usuarioeditoid. A missing second surname becomes an empty string, so CONCAT does not yield
     * NULL.
     */
    public ResultSet getFactura() {
        ResultSet resultado = null;
        String sql = ""
                + "SELECT FC.*,"
                + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' ("
                + "',US.usuario,') ') FROM usuarios US WHERE US.id=FC.usuarioeditoid),'No Editado') "
                + "AS usuarioedito "
                + "  FROM factura FC "
                + " WHERE 1";
        try (Connection con = DBManager.getConexion();
                PreparedStatement pst = con.prepareStatement(sql);
                ResultSet rs = pst.executeQuery();) {
            // populate copies all rows into memory before try-with-resources closes rs, pst and
            // con, so the returned row set stays readable after the method exits.
            CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
            crs.populate(rs);
            resultado = crs;
        } catch (SQLException ex) {
            Logger.getLogger(FacturaModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
        return resultado;
    }

    /**
     * Writes the six header fields from datos into factura. WHERE 1 matches every row, so all rows
     * receive the same values. Returns false only when a SQLException is thrown.
     */
    public boolean getUpdateInfo(RSObjectArray datos) {
        String sql = ""
                + "UPDATE factura SET "
                + "titulo=?,"
                + "regimen=?,"
                + "parrafo=?,"
                + "mensaje=?,"
                + "usuarioeditoid=?,"
                + "fechaedito=? "
                + " WHERE 1";
        try (Connection con = DBManager.getConexion();
                PreparedStatement pst = con.prepareStatement(sql);) {
            pst.setString(1, String.valueOf(datos.getValue("titulo")));
            // The text "NULL" stands for a SQL NULL
            if (datos.getValue("regimen").equals("NULL")) {
                pst.setNull(2, Types.VARCHAR);
            } else {
                pst.setString(2, String.valueOf(datos.getValue("regimen")));
            }
            // Indexes 3 to 6 follow the placeholder order in sql, and usuarioeditoid and
            // fechaedito are bound as text.
            pst.setString(3, String.valueOf(datos.getValue("parrafo")));
            pst.setString(4, String.valueOf(datos.getValue("mensaje")));
            pst.setString(5, String.valueOf(datos.getValue("usuarioeditoid")));
            pst.setString(6, String.valueOf(datos.getValue("fechaedito")));
            pst.executeUpdate();
            pst.close();
        } catch (SQLException ex) {
            Logger.getLogger(FacturaModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
        return true;
    }

    /**
     * Inserts one row into table. Valores[i] fills the placeholder for Columnas[i], so both arrays
     * must share the same order. Example: columns {a,b} with values {5,"NULL"} binds 5, then a SQL
     * NULL.
     */
    public boolean insertTabla(String table, Object[] Columnas, Object[] Valores) {
        String sql = construirInsert(table, Columnas);
        try (Connection con = DBManager.getConexion();
                PreparedStatement pst = con.prepareStatement(sql);) {
            for (int i = 0; i < Valores.length; i++) {
                // The text "NULL" stands for a SQL NULL
                if (Valores[i] == null || "NULL".equals(Valores[i])) {
                    pst.setNull(i + 1, Types.NULL);
                } else {
                    pst.setObject(i + 1, Valores[i]);
                }
            }
            pst.executeUpdate();
            pst.close();
        } catch (SQLException ex) {
            Logger.getLogger(FacturaModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
        return true;
    }

    /**
     * Builds the statement text with one comma-separated ? per column. Example: table t with
     * columns {x,y} gives "INSERT INTO t (x,y) VALUES (?,?)".
     */
    private static String construirInsert(String table, Object[] columnas) {
        StringBuilder cols = new StringBuilder();
        StringBuilder marcas = new StringBuilder();
        for (int i = 0; i < columnas.length; i++) {
            if (i > 0) {
                cols.append(',');
                marcas.append(',');
            }
            cols.append(columnas[i]);
            marcas.append('?');
        }
        return "INSERT INTO " + table + " (" + cols + ") VALUES (" + marcas + ")";
    }

}
