/*
 * Queries and inserts rows of the kardex table, and each method opens its own DBManager connection
 * and closes it before returning. Query results are copied into a CachedRowSet so callers can read
 * them after the connection is gone. On SQLException the error is logged and null or false is
 * returned. Optional filters are appended to the SQL text and then bound in the same order, where
 * an empty string means no filter.
 */
package models;

import config.DBManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

public class KardexModel {

    public KardexModel() {
    }

    /**
     * Returns kardex rows that have a matching product and pdf, with the product code, stock and
     * name and the pdf series and name attached. estatusKDX reads 'Activo' when estatus is 1.
     * pdfid and filtro must be non-null, because equals is called on both.
     */
    public ResultSet getKardex(String pdfid, String filtro) {
        ResultSet resultado = null;
        String sql = "SELECT KDX.*,"
                + "IF(KDX.estatus=1,'Activo','Inactivo')AS estatusKDX, "
                + "IFNULL((SELECT PRO.codigounicoproducto PRO "
                + " FROM productos PRO WHERE PRO.id=KDX.productoid),'No identificado') AS codigoproducto,"
                + "IFNULL((SELECT PRO.stockactual PRO "
                + " FROM productos PRO WHERE PRO.id=KDX.productoid),'No identificado') AS stockactual,"
                + "IFNULL((SELECT PRO.nombre PRO FROM productos PRO WHERE PRO.id=KDX.productoid),'No identificado') AS productonombre, "
                + "IFNULL((SELECT PDF.seriepdf PDF "
                + " FROM pdf PDF WHERE PDF.id=KDX.pdfid),'No identificado') AS serie,"
                + "IFNULL((SELECT PDF.nombrepdf PDF "
                + " FROM pdf PDF WHERE PDF.id=KDX.pdfid),'No identificado') AS nombrepdf "
                + " FROM kardex KDX "
                + "  INNER JOIN productos PD ON PD.id=KDX.productoid "
                + "  INNER JOIN pdf PDF ON PDF.id=KDX.pdfid"
                + " WHERE 1=1 ";

        if (!pdfid.equals("")) {
            sql += "AND KDX.pdfid=?";
        }
        // Wrapping the query as a derived table lets the outer WHERE use computed aliases such as
        // codigoproducto and productonombre, which the inner WHERE cannot reference.
        sql = "SELECT * FROM (" + sql + ")AS KDX WHERE 1=1";
        if (!filtro.equals("")) {
            sql += " AND (KDX.codigoproducto "
                    + " LIKE ? OR KDX.productonombre "
                    + "LIKE ? OR KDX.valorunitario "
                    + "LIKE ? OR KDX.total "
                    + "LIKE ?)";
        }
        try (Connection con = DBManager.getConexion();
                PreparedStatement pst = con.prepareStatement(sql);) {
            // indice keeps the bindings aligned with whichever filters were added. With both
            // filters set, pdfid binds to 1 and the four patterns to 2 to 5. With only filtro set,
            // the patterns take 1 to 4.
            int indice = 1;
            if (!pdfid.equals("")) {
                pst.setString(indice++, pdfid);
            }
            if (!filtro.equals("")) {
                // One pattern for each of the four LIKE conditions
                for (int i = 0; i < 4; i++) {
                    // The % on both sides matches filtro anywhere in the value. For example, "ab"
                    // matches "xaby".
                    pst.setString(indice++, "%" + filtro + "%");
                }
            }
            try (ResultSet rs = pst.executeQuery();) {
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                resultado = crs;
            }
        } catch (SQLException ex) {
            Logger.getLogger(KardexModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
        return resultado;
    }

    /**
     * Counts kardex rows, limited to estatus equal to tab when tab is not empty. The single
     * returned row holds the count in the column total.
     */
    public ResultSet getKardexTotal(String tab) {
        ResultSet resultado = null;
        String sql = "SELECT COUNT(*)AS total"
                + " FROM kardex CL WHERE 1=1 ";
        if (!tab.equals("")) {
            sql += " AND CL.estatus=?";
        }
        try (Connection con = DBManager.getConexion();
                PreparedStatement pst = con.prepareStatement(sql);) {
            if (!tab.equals("")) {
                pst.setString(1, tab);
            }
            try (ResultSet rs = pst.executeQuery();) {
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                resultado = crs;
            }
        } catch (SQLException ex) {
            Logger.getLogger(KardexModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
        return resultado;
    }

    /**
     * Each Valores[i] binds to placeholder i+1, so Valores must follow the order of Columnas. A
     * null or "NULL" entry is bound as Types.NULL.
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
            Logger.getLogger(KardexModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
        return true;
    }

    /**
     * Joins the columns and an equal number of ? marks with commas. Example: table k with columns
     * {a,b,c} gives "INSERT INTO k (a,b,c) VALUES (?,?,?)".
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
