/*
 * Queries and updates the puntos, clientes, productos and ventas tables through JDBC. Each method
 * writes its statement into the shared sql field, gets a connection from DBManager, binds the
 * parameters, then either copies the rows into a CachedRowSet or runs an update and returns true.
 * A CachedRowSet stays readable after the connection closes, so the read methods can close
 * everything before returning. An SQLException is logged at SEVERE level and becomes null for
 * reads or false for writes, so callers must check for those values.
 */
package models;

import config.DBManager;

import helpers.reutilizacion.RSObjectArray;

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

public class PuntosModel {

    /**
     * Holds the text of the most recent statement. Every method reassigns it before preparing, so
     * nothing carries over from one call to the next.
     */
    private String sql = null;
    
    /**
     * Returns one row per puntos record joined to its client. Correlated subqueries on usuarios
     * turn user ids into readable names, with fallback text when no user matches. An empty string
     * skips that filter. No argument may be null, because equals is called on each one.
     */
    public ResultSet getPuntos(String clienteid,String tab, String filtro) {

        sql = "SELECT C.*,IF(C.estatus=1,'Activo','Inactivo')AS estatusCL,CONCAT(C.nombre,' ',C.apellido1, ' ',IFNULL(C.apellido2,''),C.cedula,' ')AS nombrecliente,"
                + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=C.usuarioregistroid),'No identificado') AS usuarioregistro, "
                + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=C.usuarioeditoid),'No Editado') AS usuarioedito,  "
                + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=PT.usuarioatiendeid),'No identificado') AS atendidaP, "
                + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=PT.usuarioregistroid),'No identificado') AS usuarioregistroP, "
                + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=PT.usuarioeditoid),'No Editado') AS usuarioeditoP, "
                + "IFNULL((SELECT PT.fecharegistro  ),'No regisrado') AS fecharegistroP, "
                + "IFNULL((SELECT PT.puntos),'No Editado') AS puntos, "
                + "IFNULL((SELECT EST.descripcion EST FROM estatuspuntos EST WHERE EST.id=PT.estatuspuntosid),'No identificado') AS estatuspuntos "
                + "FROM clientes C  INNER JOIN puntos PT ON PT.clientesid=C.id WHERE 1=1 ";
        
        // Values are added in the same order as their placeholders are appended, and the binding
        // loop relies on that order.
        List<Object> params = new ArrayList<>();
        if (!clienteid.equals("")) {
            sql += "AND C.id=? ";
            params.add(clienteid);
        }
       if (!tab.equals("")) {
           sql += "AND PT.estatuspuntosid=? ";
           params.add(tab);
       }

        // Wrapping the query as the derived table TF lets the filter refer to computed aliases
        // such as nombrecliente and atendidaP. SQL does not allow a column alias in the WHERE
        // clause of the same SELECT.
        sql = "SELECT * FROM (" + sql + ") AS TF WHERE 1=1 ";
        
        
        if (!filtro.equals("")) {
            sql += " AND (TF.nombrecliente LIKE ? OR TF.puntos LIKE ? OR "
                   + "TF.atendidaP LIKE ? OR TF.estatuspuntos LIKE ? OR TF.fecharegistro LIKE ? OR "
                   + "TF.usuarioregistro LIKE ?) "; 
            // For example, filtro "ana" becomes "%ana%" and is added six times, once per LIKE
            // placeholder. If clienteid and tab are also set, the parameters are the id, the tab,
            // then six patterns, eight in all.
            String patron = "%" + filtro + "%";
            for (int i = 0; i < 6; i++) {
                params.add(patron);
            }
        }
                
        try (Connection con = DBManager.getConexion()) {
            try (PreparedStatement pst = con.prepareStatement(sql)) {
                // JDBC parameter indexes start at 1, hence i + 1.
                for (int i = 0; i < params.size(); i++) {
                    pst.setObject(i + 1, params.get(i));
                }
                try (ResultSet rs = pst.executeQuery()) {
                    // populate copies every row into memory, so the returned set survives the
                    // closing of rs, pst and con by the try-with-resources blocks.
                    CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                    crs.populate(rs);
                    return crs;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(PuntosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
    
     /**
      * The RIGHT JOIN keeps clients that have no puntos rows, and those rows carry null PT
      * columns. The subquery sums puntosaredimir over all of a client's puntos, so every row for
      * that client repeats the same total. When the sum is null, the text fallback is used. An
      * empty cedula lists all clients.
      */
     public ResultSet getListarIdCliente(String cedula) {
        sql = "SELECT PT.*, IFNULL((SELECT SUM(PT.puntosaredimir) FROM puntos PT WHERE C.id=PT.clientesid),'Sin Puntos a Redimir') AS puntosaredimir, "
                + "IFNULL((SELECT C.cedula),'No identificado') AS cedula, "
                + "IFNULL((SELECT C.estatus),'No identificado') AS estatus, "
                + "IFNULL((SELECT C.id),'No identificado') AS idcliente, "
                + "CONCAT(C.nombre,' ',C.apellido1, ' ',IFNULL(C.apellido2,''))AS nombrecliente "
                + "FROM puntos PT RIGHT JOIN clientes C ON C.id=PT.clientesid WHERE 1=1 ";

        // The same flag decides later whether to bind, so the placeholder is bound only when it
        // was appended.
        boolean conCedula = !cedula.equals("");
        if (conCedula)
            sql += "AND C.cedula=?";
       
        try (Connection con = DBManager.getConexion()) {
            try (PreparedStatement pst = con.prepareStatement(sql)) {
                if (conCedula)
                    pst.setString(1, cedula);
                try (ResultSet rs = pst.executeQuery()) {
                    CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                    crs.populate(rs);
                    return crs;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(PuntosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    } 
     
    /**
     * Looks up products whose codigounicoproducto equals codBarras. If nothing matches, the row
     * set is empty rather than null.
     */
    public ResultSet getListarIdProducto(String codBarras) {
        sql = "SELECT * FROM productos PRO WHERE codigounicoproducto=?";

        try (Connection con = DBManager.getConexion()) {
            try (PreparedStatement pst = con.prepareStatement(sql)) {
                pst.setString(1, codBarras);
                try (ResultSet rs = pst.executeQuery()) {
                    CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                    crs.populate(rs);
                    return crs;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(PuntosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
    
    /**
     * Returns a single row whose total column holds the number of puntos rows, optionally limited
     * to one estatuspuntosid.
     */
    public ResultSet getPuntosTotal(String tab) {
        sql = "SELECT COUNT(*)AS total FROM puntos VT WHERE 1=1 ";
        boolean conTab = !tab.equals("");
        // The leading space keeps the clause apart from "1=1", although the base string already
        // ends in a space.
        if (conTab)
            sql += " AND VT.estatuspuntosid=?";

        try (Connection con = DBManager.getConexion()) {
            try (PreparedStatement pst = con.prepareStatement(sql)) {
                if (conTab)
                    pst.setString(1, tab);
                try (ResultSet rs = pst.executeQuery()) {
                    CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                    crs.populate(rs);
                    return crs;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(PuntosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
    
     /**
      * Returns one row holding the largest serieventa in ventas. If the table is empty, MAX yields
      * SQL NULL.
      */
     public ResultSet getSerieCodigo() {
         
        sql = "SELECT max(serieventa) FROM ventas ";
        try (Connection con = DBManager.getConexion()) {
            try (PreparedStatement pst = con.prepareStatement(sql)) {
                try (ResultSet rs = pst.executeQuery()) {
                    CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                    crs.populate(rs);
                    return crs;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(PuntosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Returns one row holding the largest id in puntos, or SQL NULL when the table has no rows.
     */
    public ResultSet getIdVenta() {
        sql = "SELECT max(id) FROM puntos ";
        try (Connection con = DBManager.getConexion()) {
            try (PreparedStatement pst = con.prepareStatement(sql)) {
                try (ResultSet rs = pst.executeQuery()) {
                    CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                    crs.populate(rs);
                    return crs;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(PuntosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
   
    /**
     * Sets the status, user and date columns of the Ventas row whose id is placed directly into
     * the SQL text. Each value is bound as a string through String.valueOf, so a null from
     * getValue is sent as the text "null".
     */
    public boolean getUpdateEstatusAtendida(int id, RSObjectArray parametros) {
        sql = "UPDATE Ventas SET estatusventasid=?,usuariomarcovendidaid=?,"
                + "fechamarcovendida=? WHERE id=" + id;
        
        try (Connection con = DBManager.getConexion()) {
            try (PreparedStatement pst = con.prepareStatement(sql)) {
                pst.setString(1, String.valueOf(parametros.getValue("estatusventasid")));
                pst.setString(2, String.valueOf(parametros.getValue("usuariomarcovendidaid")));
                pst.setString(3, String.valueOf(parametros.getValue("fechamarcovendida")));
                // The update count is not checked, so true is returned even when no row has that
                // id.
                pst.executeUpdate();
                // The try-with-resources block closes pst again, and closing an already closed
                // statement has no effect.
                pst.close();
                return true;
            }
        } catch (SQLException ex) {
            Logger.getLogger(PuntosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
    
    /**
     * Follows the same steps as getUpdateEstatusAtendida but fills the cancellation user and date
     * columns. It also returns true whether or not a row matched.
     */
    public boolean getUpdateEstatusCancelada(int id, RSObjectArray parametros) {
        sql = "UPDATE Ventas SET estatusventasid=?,"
                + "usuariocanceloid=?,"
                + "fechacancelo=? "
                + "WHERE id=" + id;

        try (Connection con = DBManager.getConexion()) {
            try (PreparedStatement pst = con.prepareStatement(sql)) {
                pst.setString(1, String.valueOf(parametros.getValue("estatusventasid")));
                pst.setString(2, String.valueOf(parametros.getValue("usuariocanceloid")));
                pst.setString(3, String.valueOf(parametros.getValue("fechacancelo")));
                pst.executeUpdate();
                pst.close();
                return true;
            }
        } catch (SQLException ex) {
            Logger.getLogger(PuntosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    } 
    
    /**
     * Replaces the puntos value of one puntos row. The value is read from datos under the key
     * "puntos" and bound as a string.
     */
    public boolean getUpdateInfo(int id, RSObjectArray datos) {
        sql = "UPDATE puntos SET puntos=? WHERE id=" + id;

        try (Connection con = DBManager.getConexion()) {
            try (PreparedStatement pst = con.prepareStatement(sql)) {
                pst.setString(1, String.valueOf(datos.getValue("puntos")));
                pst.executeUpdate();
                pst.close();
                return true;
            }
        } catch (SQLException ex) {
            Logger.getLogger(PuntosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
     
     /**
      * Builds an INSERT from parallel arrays. For example, table "puntos" with Columnas
      * {"clientesid","puntos"} gives "INSERT INTO puntos (clientesid,puntos) VALUES (?,?)".
      * Valores[i] is then bound to placeholder i + 1. Valores must have as many entries as
      * Columnas, and a mismatch surfaces as an SQLException, which returns false.
      */
     public boolean insertTabla(String table, Object[] Columnas, Object[] Valores) {
        StringBuilder columnas = new StringBuilder();
        StringBuilder marcadores = new StringBuilder();
        for (int i = 0; i < Columnas.length; i++) {
            // A separator goes before every entry except the first, so neither list gets a
            // trailing comma.
            if (i > 0) {
                columnas.append(",");
                marcadores.append(",");
            }
            columnas.append(String.valueOf(Columnas[i]));
            marcadores.append("?");
        }
        // The table name and column names become part of the SQL text as given. Only the values
        // travel as bound parameters.
        sql = "INSERT INTO " + table + " (" + columnas + ") VALUES (" + marcadores + ")";
        try (Connection con = DBManager.getConexion()) {
            try (PreparedStatement pst = con.prepareStatement(sql)) {
                for (int i = 0; i < Valores.length; i++) {
                    pst.setObject(i + 1, Valores[i]);
                }
                pst.executeUpdate();
                pst.close();
                return true;

            }
        } catch (SQLException ex) {
            Logger.getLogger(PuntosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
    
    
 
}
