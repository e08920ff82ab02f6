/*
 * Reads, updates and inserts rows of the productoscategoria table, each method taking its own
 * connection from DBManager inside try-with-resources. The query copies its rows into a
 * CachedRowSet before the connection closes, so callers get a disconnected result. Every
 * SQLException is logged and turned into null or false. Writes return true once executeUpdate
 * finishes, whether or not any row matched.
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

public class CategoriaModel {

    
    
       /**
        * An empty string means "no condition" for either argument, and a null argument throws
        * NullPointerException at equals. For example, categoriaid "5" with filtro "" appends only
        * "AND CL.id=? " and binds "5".
        */
       public ResultSet getCategoria(String categoriaid,String filtro) {
        // The scalar subquery puts the registering user's name and login into usuarioregistro, and
        // gives 'No identificado' when no usuarios row matches; estatusCL turns 1 into 'Activo'
        // and any other value into 'Inactivo'.
        String sql = "SELECT CL.*,IF(CL.estatus=1,'Activo','Inactivo')AS estatusCL," +
                     "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ')AS nombrecompleto FROM usuarios US WHERE US.id=CL.usuarioregistroid),'No identificado') AS usuarioregistro " +
                     " FROM productoscategoria CL WHERE 1=1 ";
        // Values are added in the same order their placeholders are appended, because the loop
        // below binds them by position starting at 1.
        List<Object> params = new ArrayList<>();

        if (!categoriaid.equals("")) {
            sql+="AND CL.id=? ";
            params.add(categoriaid);
        }
     
        if (!filtro.equals("")) {
            sql += " AND (CL.categoria LIKE ?)";
            // The filter is wrapped in % so it matches anywhere in the name: "beb" becomes
            // "%beb%".
            params.add("%"+filtro+"%");
        }

        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++) {
                pst.setObject(i + 1, params.get(i));
            }
            try (ResultSet rs = pst.executeQuery()) {
                // populate copies every row into memory, so the returned set stays readable after
                // the try closes rs, pst and con.
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }
        } catch (SQLException ex) {
            Logger.getLogger(CategoriaModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
    
    
    
    
   
     /**
      * Both ints are written into the SQL text, so no parameters are bound before executeUpdate.
      */
     public boolean getUpdateEstatus(int id,int estatus) {
        String sql = "UPDATE productoscategoria SET estatus="+estatus+" WHERE id="+id;

        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {
            
            pst.executeUpdate();
            pst.close();
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(CategoriaModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }
     
      public boolean getUpdateInfo(int id,RSObjectArray datos) {
        String sql = "UPDATE productoscategoria SET categoria=?"+
                " WHERE id="+id;

        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {
          
            // Only the "categoria" key of datos is read, and it fills the single placeholder.
            pst.setObject(1, datos.getValue("categoria"));
            pst.executeUpdate();
            pst.close();
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(CategoriaModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }
      
      
      
       /**
        * Builds one placeholder per column name, so Columnas {"categoria","estatus"} gives "INSERT
        * INTO table (categoria,estatus) VALUES (?,?)". Valores must line up with Columnas by
        * index. If a placeholder is left unbound, the driver raises SQLException and the method
        * returns false.
        */
       public boolean insertTabla(String table,Object Columnas[],Object Valores[]) {
          StringBuilder columnas = new StringBuilder();
          StringBuilder marcadores = new StringBuilder();
          for (int i = 0; i < Columnas.length; i++) {
              if (i > 0) {
                  columnas.append(",");
                  marcadores.append(",");
              }
              columnas.append(Columnas[i]);
              marcadores.append("?");
          }
          String sql = "INSERT INTO " + table + " (" + columnas + ") VALUES (" + marcadores + ")";
          
        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {
            for (int i = 0; i < Valores.length; i++) {
                Object valor = Valores[i];
                // The literal string "NULL" is sent as SQL NULL, and any other value is bound as
                // it is.
                pst.setObject(i + 1, "NULL".equals(valor) ? null : valor);
            }
            pst.executeUpdate();
            pst.close();
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(CategoriaModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }
       
    
}
