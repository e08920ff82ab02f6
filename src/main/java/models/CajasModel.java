package models;

import config.DBManager;

import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * @brief Modelo para la gestión de cajas y cajas diarias.
 */
public class CajasModel {

    /**
     * Inserta un registro en una tabla específica
     * @param table
     * @param Columnas
     * @param Valores
     * @return
     */
   public boolean insertTabla(String table, Object[] Columnas, Object[] Valores) {
        StringBuilder columnas = new StringBuilder();
        StringBuilder marcadores = new StringBuilder();
        // Columnas and marcadores grow in step, so three columns a, b, c give "a, b, c" and "?, ?,
        // ?". Valores must have the same length and order as Columnas, because value i is bound to
        // placeholder i + 1.
        for (int i = 0; i < Columnas.length; i++) {
            if (i > 0) {
                columnas.append(", ");
                marcadores.append(", ");
            }
            columnas.append(String.valueOf(Columnas[i]));
            marcadores.append("?");
        }
        String sql = "INSERT INTO " + table + " (" + columnas + ") VALUES (" + marcadores + ")";
        // The result is set only after the insert completes, so any exception leaves it false.
        boolean success = false;

        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {

            for (int i = 0; i < Valores.length; i++) {
                Object valor = Valores[i];
                // The text "NULL" in any letter case other than upper does not count, but the
                // exact string "NULL" or a Java null is stored as SQL NULL. Callers can pass
                // "NULL" for a column they want left empty.
                if (valor == null || "NULL".equals(String.valueOf(valor))) pst.setNull(i + 1, Types.VARCHAR);
                else pst.setObject(i + 1, valor);
            }
            // Success means the statement ran without an exception. The affected row count is not
            // checked.
            pst.executeUpdate();
            pst.close();
            success = true;

        } catch (SQLIntegrityConstraintViolationException ex) {
            // The alert is picked by searching the lower-cased driver message for "id". Any
            // constraint message that contains those letters gets the first text, and every other
            // one gets the duplicate text.
            String mensaje = ex.getMessage().toLowerCase();

            if (mensaje.contains("id")) {
                General.showAlert(null, "¡oops!", "⚠ La Caja  No se Puede elimar ya que tiene una ventas .", "error");
            } else {
                General.showAlert(null, "¡oops!", "⚠️ Error: Ya existe un registro con datos duplicados.", "error");
            }
            return false;
        } catch (SQLException ex) {
            Logger.getLogger(CajasModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
        return success;
    }

   /**
    * 1. Retorna un conteo de Cajas dependiento del tab envìado.
    * @param tab
    * @return
    */
    public ResultSet getCajasTotal(String tab){
       
        String sql = "SELECT COUNT(*)AS total FROM cajasdiarias CL WHERE 1=1 ";
                
        // An empty tab means no status filter. The placeholder is added only in that branch, so
        // binding index 1 below matches it. A null tab throws before the query is built.
        if(!tab.equals(""))sql += " AND CL.estatus=?";
             
        try ( Connection con = DBManager.getConexion();
            PreparedStatement pst = con.prepareStatement(sql) ) {
           
            if(!tab.equals(""))pst.setString(1, tab);
            
            // The CachedRowSet copies every row into memory before the try blocks close the
            // ResultSet, statement and connection. That is why the caller can still read the
            // result after the connection is gone.
            try ( ResultSet rs = pst.executeQuery() ) {
               //1. Crear un RowSet “desconectado” que pueda mantener todos los datos del ResultSet.
               //  CachedRowSet soporta la lectura de datos del ResultSet.
               //  Además, se considera el recomendado para almacenar un pequeño conjunto de registros con seguridad, pero es incapaz de mantener un gran número de registros.
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet(); 
                     
                //2. Poblar los datos al Rowset desde el ResultSet
               crs.populate(rs); //Se puede pasar el ResulSet "rs" para que  puedan ser utilizandos
                  
                return crs;
            }
        } catch (SQLException ex) {
           Logger.getLogger(CajasModel.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }
    
    }
    /**
     * Retorna la informéción de acurdo al ID, del tab ó un textField.
     * @param cajaid
     * @param tab
     * @param filtro
     * @return
     */
    public ResultSet getCajas(String cajaid,String tab,String filtro){
        
        String sql = "SELECT CJ.*,IF(CJ.estatus=1,'Activo','Inactivo')AS estatusCJ,"
                       + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ')AS nombrecompleto FROM usuarios US WHERE US.id=CJ.usuarioregistroid),'No identificado') AS usuarioregistro "
                + " FROM cajas CJ WHERE 1=1 ";
        // Values are added in the same order their placeholders are appended, so position i in
        // params binds to placeholder i + 1.
        List<String> params = new ArrayList<>();
                      
        // Empty strings switch each condition off. Passing all three empty returns every caja, and
        // null for any of them throws.
        if(!cajaid.equals("")){ sql += " AND CJ.id=?"; params.add(cajaid); }
        if(!tab.equals("")){ sql += " AND CJ.estatus=?"; params.add(tab); }
        // The filter is wrapped in % so it matches anywhere in the name. A "%" or "_" typed by the
        // user also acts as a LIKE wildcard.
        if(!filtro.equals("")){ sql += " AND (CJ.nombre LIKE ?)"; params.add("%" + filtro + "%"); }
        
        try ( Connection con = DBManager.getConexion();
            PreparedStatement pst = con.prepareStatement(sql) ) {
           
            for (int i = 0; i < params.size(); i++) pst.setString(i + 1, params.get(i));
            
            try ( ResultSet rs = pst.executeQuery() ) {
               //1. Crear un RowSet “desconectado” que pueda mantener todos los datos del ResultSet.
                // CachedRowSet soporta la lectura de datos del ResultSet. 
                // Además, se considera el recomendado para almacenar un pequeño conjunto de registros con seguridad, pero es incapaz de mantener un gran número de registros.
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet(); 
                     
                //2. Poblar los datos al Rowset desde el ResultSet
                crs.populate(rs); //Se puede pasar el ResulSet "rs" para que  puedan ser utilizandos
                
                return crs;
            }
        } catch (SQLException ex) {
            Logger.getLogger(CajasModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
       }
     /**
      * Devuelve el total de cajas diarias con la fecha de apertura mandada como parámetro
      * @param fecha 
      * @param tab   
      * @return ResultSet o null si hay error.
      */
     public ResultSet getCajasDiariasPorFecha(String fecha, String tab) {
        StringBuilder sql = new StringBuilder(
            "SELECT COUNT(*) AS total FROM cajasdiarias WHERE DATE(fechaapertura) = ?"
        );
        
        // Unlike the other methods, a null or blank tab is accepted here and simply skips the
        // status condition.
        boolean tieneTab = tab != null && !tab.trim().isEmpty();
        if (tieneTab) {
            sql.append(" AND estatus = ?");
        }

        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql.toString())) {
            
            // fecha is compared with DATE(fechaapertura), so it must be a date string the database
            // can compare with a DATE value. Extra time text would stop the rows from matching.
            pst.setString(1, fecha);
            
            if (tieneTab) {
                pst.setString(2, tab);
            }
            
            try (ResultSet rs = pst.executeQuery()) {
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }
            
        } catch (SQLException ex) {
            Logger.getLogger(CajasModel.class.getName()).log(Level.SEVERE, "Error en conteo de cajas: " + fecha, ex);
            return null;
        }
    }
          
     public ResultSet getCajasDiariasIa(String cajaDiariaId, String tab, String filtro) {
       // The kardex and ventas sums are matched only by calendar day of CJ.fecharegistro, not by
       // caja. Two cajas opened on the same day therefore show the same totals.
       String sql = "SELECT CJ.*, " +
                    "IF(CJ.estatus=1,'Abierta','Cerrada') AS estatusCJ, " +
                    "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') " +
                    "        FROM usuarios US WHERE US.id=CJ.usuarioid),'No identificado') AS usuarioresponsable, " +
                    "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') " +
                    "        FROM usuarios US WHERE US.id=CJ.usuarioregistroid),'No identificado') AS usuarioregistro, " +
                    "IFNULL((SELECT CJS.nombre FROM cajas CJS WHERE CJS.id = CJ.cajaid), 'No identificado') AS caja, " +
                    "IFNULL((SELECT SUM(K.total) FROM kardex K " +
                    "        WHERE DATE(K.fecharegistro) = DATE(CJ.fecharegistro)), 0) AS total_facturas, " +
                    "IFNULL((SELECT SUM(VT.monto) FROM ventas VT " +
                    "        WHERE DATE(VT.fecharegistro) = DATE(CJ.fecharegistro)), 0) AS total_ventas, " +
                    // Diferencia: total de ventas del día más la base de la caja
                    "(IFNULL((SELECT SUM(VT.monto) FROM ventas VT " +
                    "          WHERE DATE(VT.fecharegistro) = DATE(CJ.fecharegistro)), 0) + CJ.base) AS diferencia " +
                    "FROM cajasdiarias CJ WHERE 1=1 ";
    // Same rule as above: params follow the order of the appended placeholders.
    List<String> params = new ArrayList<>();

    if (!cajaDiariaId.equals("")) {
        sql += " AND CJ.id=?";
        params.add(cajaDiariaId);
    }
    // An empty tab means no status filter, and an empty cajaDiariaId means all rows.
    if (!tab.equals("")) {
        sql += " AND CJ.estatus=?";
        params.add(tab);
    }
    // Filtro opcional por usuario responsable; es un alias, por eso se filtra con HAVING
    if (!filtro.equals("")) {
        sql += " HAVING usuarioresponsable LIKE ?";
        params.add("%" + filtro + "%");
    }

    try (Connection con = DBManager.getConexion();
        PreparedStatement pst = con.prepareStatement(sql)) {

        for (int i = 0; i < params.size(); i++) pst.setString(i + 1, params.get(i));

        try (ResultSet rs = pst.executeQuery()) {
            CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
            crs.populate(rs);
            return crs;
        }
    } catch (SQLException ex) {
        Logger.getLogger(CajasModel.class.getName()).log(Level.SEVERE, null, ex);
        return null;
    }
}
 /**
 * Retorna la información de las cajas diarias según el ID, tab o filtro.
 * @param cajaDiariaId
 * @param tab
 * @param filtro
 * @return
 */
public ResultSet getCajasDiarias(String cajaDiariaId, String tab, String filtro) {
    // Each lookup falls back to 'No identificado' when the referenced usuario or caja row does not
    // exist.
    String sql = "SELECT CJ.*,"
               + "IF(CJ.estatus=1,'Abierta','Cerrada')AS estatusCJ,"
               + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ')AS nombrecompleto FROM usuarios US WHERE US.id=CJ.usuarioid),'No identificado') AS usuarioresponsable, "
               + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ')AS nombrecompleto FROM usuarios US WHERE US.id=CJ.usuarioregistroid),'No identificado') AS usuarioregistro, "
               + "IFNULL((SELECT CJS.nombre FROM cajas CJS WHERE CJS.id = CJ.cajaid), 'No identificado') AS caja "
               + " FROM cajasdiarias CJ WHERE 1=1 ";
    List<String> params = new ArrayList<>();

    // The id and status conditions go in WHERE and come before the HAVING text, so their
    // parameters are bound first.
    if (!cajaDiariaId.equals("")) { sql += " AND CJ.id=?"; params.add(cajaDiariaId); }
    if (!tab.equals("")) { sql += " AND CJ.estatus=?"; params.add(tab); }
    // usuarioresponsable es un alias, por eso se filtra con HAVING
    if (!filtro.equals("")) { sql += " HAVING usuarioresponsable LIKE ?"; params.add("%" + filtro + "%"); }

    try (Connection con = DBManager.getConexion();
         PreparedStatement pst = con.prepareStatement(sql)) {
        for (int i = 0; i < params.size(); i++) pst.setString(i + 1, params.get(i));
        try (ResultSet rs = pst.executeQuery()) {
            CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
            crs.populate(rs);
            return crs;
        }
    } catch (SQLException ex) {
        Logger.getLogger(CajasModel.class.getName()).log(Level.SEVERE, null, ex);
        return null;
    }
}
    /**
     * Verifica si hay una caja con estatus abierto
     * @return ResultSet o null si hay error.
     */
    public ResultSet getCajaAbiertaHoy(){
        // Última caja diaria registrada con estatus abierto
        String sql = "SELECT * FROM cajasdiarias WHERE estatus = 1 ORDER BY id DESC LIMIT 1";
         // Ordering by id descending with LIMIT 1 returns only the most recently created open caja
         // diaria. When none is open, the row set is empty rather than null.
         try (Connection con = DBManager.getConexion();
            PreparedStatement pst = con.prepareStatement(sql)) {
           
            try ( ResultSet rs = pst.executeQuery()) {
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                    crs.populate(rs);
                return crs;
            }
            
        } catch (SQLException ex) {
            Logger.getLogger(CajasModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }   
    /**
     * Retorna las cajas diarias con estatus abierto para cerrarlas automáticamente
     * @return rs ó null si ser genera un error
     */
    public ResultSet getCajasParaCerrarAutomaticamente(){
       
        // This query has no limit, so every open caja diaria is returned, including ones from
        // earlier days.
        String sql = "SELECT *  FROM cajasdiarias CJ WHERE CJ.estatus=1 ";
        
        try ( Connection con = DBManager.getConexion();
            PreparedStatement pst = con.prepareStatement(sql) ) {
           
            try ( ResultSet rs = pst.executeQuery() ) {
               //1. Crear un RowSet “desconectado” que pueda mantener todos los datos del ResultSet.
                // CachedRowSet soporta la lectura de datos del ResultSet. 
                // Además, se considera el recomendado para almacenar un pequeño conjunto de registros con seguridad, pero es incapaz de mantener un gran número de registros.
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet(); 
                     
                //2. Poblar los datos al Rowset desde el ResultSet
               crs.populate(rs); //Se puede pasar el ResulSet "rs" para que  puedan ser utilizandos
                  
                return crs;
            }
        } catch (SQLException ex) {
           Logger.getLogger(CajasModel.class.getName()).log(Level.SEVERE, null, ex);
           return null;
        }
        
    }
    /**
     * Cambia el estatus de la caja diaria a abierto ó cerrado
     * @param id
     * @param parametros
     * @return true si se actualizó, false si hubo error
     */
    public boolean getUpdateEstatus(int id, RSObjectArray parametros){
        // The five placeholders are bound in the same order as the SET list: estatus,
        // observaciones, descripcioncancelo, usuariocerroid, fechacerro. The id is an int, so it
        // is joined as a number.
        String sql = "UPDATE cajasdiarias SET estatus=?,"
                            +"observaciones=?,"
                            +"descripcioncancelo=?,"
                            +"usuariocerroid=?,"
                            +"fechacerro=? WHERE id="+id;
         
        try ( Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {
            
            // Each value goes through String.valueOf, so the database receives text and converts
            // it to the column type.
            pst.setString(1, String.valueOf(parametros.getValue("estatus")));
            pst.setString(2, String.valueOf(parametros.getValue("observaciones")));
            pst.setString(3, String.valueOf(parametros.getValue("descripcioncancelo")));
            // The text "NULL" clears usuariocerroid, for example when a caja is reopened. Any
            // other value is stored as text.
            if (parametros.getValue("usuariocerroid").equals("NULL")) pst.setNull(4, Types.VARCHAR);
            else pst.setString(4, String.valueOf(parametros.getValue("usuariocerroid")));
            pst.setString(5, String.valueOf(parametros.getValue("fechacerro")));
            // true is returned even when no row has this id, because the update count is not
            // checked.
            pst.executeUpdate();
            pst.close();
            return true;
            
        } catch (SQLException ex) {
            Logger.getLogger(CajasModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }
    /**
     * Actualiza la informacion de la caja diaria
     * @param id
     * @param datos
     * @return 
     */
     public boolean getUpdateInfo(int id, RSObjectArray datos){
        
        // The four placeholders follow the SET order usuarioid, cajaid, observaciones, base. base
        // is sent as text for the database to convert.
        String sql = "UPDATE cajasdiarias SET usuarioid=?, cajaid=?, observaciones=?, base=?  WHERE id="+id;
        
        try ( Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {
            
            pst.setString(1, String.valueOf(datos.getValue("usuarioid")));
            pst.setString(2, String.valueOf(datos.getValue("cajaid")));
            pst.setString(3, String.valueOf(datos.getValue("observaciones")));
            pst.setString(4, String.valueOf(datos.getValue("base")));
            // As with the status update, a missing id still returns true.
            pst.executeUpdate();
            pst.close();
            return true;
            
        } catch (SQLException ex) {
            Logger.getLogger(CajasModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Elimina un registro de la tabla
     * @param idCaja
     * @return 
     */
    public boolean eliminarCaja(String idCaja) {
        String sql = "DELETE FROM cajas WHERE id=?";
        try ( Connection con = DBManager.getConexion();
              PreparedStatement pst = con.prepareStatement(sql)) {
            
            pst.setString(1, idCaja);
            // true means the delete ran without an exception, even when no caja had that id.
            pst.executeUpdate();
            pst.close(); 
            return true; 
            
        } catch (SQLIntegrityConstraintViolationException ex) {
            // The alert is chosen by whether the lower-cased constraint message contains "id".
            // Either way the caja is kept and false is returned.
            String mensaje = ex.getMessage().toLowerCase();
            
            if (mensaje.contains("id")) {
                General.showAlert(null, "¡oops!", "⚠ hay una Caja Abierta.", "error");
            } else {
                General.showAlert(null, "¡oops!", "⚠️ Error: Cierre Primero la caja.", "error");
            }
            return false;
            
        } catch (SQLException ex) {
            Logger.getLogger(CajasModel.class.getName()).log(Level.SEVERE, null, ex);
            return false; 
        }
    }
    
}
