/*
 * Reads and writes user rows for the application through JDBC, using DBManager connections for the
 * users table and the super_admin table, and a ConexionHosting connection for the account and plan
 * lookup. Every query copies its result into a CachedRowSet before the connection closes, so
 * callers get rows that are still readable after the method returns. On SQLException, each query
 * logs at SEVERE and returns null, and each write logs and returns false. Callers must check for
 * those values. The two profile updates share asignarDatos, which binds the twelve common columns
 * in the order the UPDATE statements list them.
 */
package models;

import config.ConexionHosting;
import config.DBManager;

import helpers.reutilizacion.RSObjectArray;

import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

public class UsuariosModel {

    /**
     * Finds an active user whose login matches exactly. BINARY makes the MySQL comparison
     * byte-wise and case-sensitive, so "Ana" does not match "ana". Only rows of type Administrador
     * or Empleado qualify, so other types get an empty row set rather than null.
     */
    public ResultSet getUsuarioTipoUsuario(String usuario){
        String sql = "SELECT * FROM usuarios US WHERE 1=1 AND US.usuario = BINARY ? AND US.estatus=1"
                + " AND US.tipo IN('Administrador','Empleado')";
        try(Connection con = DBManager.getConexion();
            PreparedStatement pst = con.prepareStatement(sql)){
            pst.setString(1, usuario);
            try(ResultSet rs = pst.executeQuery()){
            
                // The cached copy is filled before the try-with-resources closes rs, pst and con.
                // Returning rs itself would hand back a closed result set.
                CachedRowSet crs =  RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }

        }catch(SQLException ex){
            Logger.getLogger(UsuariosModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
     
    /**
     * Same exact, case-sensitive active-user lookup as above, but without the restriction on user
     * type.
     */
    public ResultSet getUsuario(String usuario){
        String sql = "SELECT * FROM usuarios US WHERE 1=1 AND US.usuario = BINARY ? AND US.estatus=1 ";
        try(Connection con = DBManager.getConexion();
            PreparedStatement pst = con.prepareStatement(sql)){
            pst.setString(1, usuario);
            try(ResultSet rs = pst.executeQuery()){
            
                CachedRowSet crs =  RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }

        }catch(SQLException ex){
            Logger.getLogger(UsuariosModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
    
    
    /**
     * Uses the ConexionHosting connection instead of DBManager. dias_restantes counts days from
     * today to finpaquete: 10 days ahead gives 10, and a date already past gives a negative
     * number. Because the join is an inner join, a user whose plan_id has no row in planes is not
     * returned.
     */
    public ResultSet getUsuarioHosting(String usuario) {
        String sql = "SELECT US.*, " +
                      "PL.nombre AS nombre_plan, " +
                      "DATEDIFF(US.finpaquete, CURDATE()) AS dias_restantes " +  
                      "FROM usuarios US " +
                      "inner JOIN planes PL ON PL.id = US.plan_id " +
                      "WHERE US.usuario = BINARY ? AND US.estatus = 1"; 
        try (Connection con = ConexionHosting.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {
            pst.setString(1, usuario);
            try (ResultSet rs = pst.executeQuery()) {

                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }

        } catch (SQLException ex) {
            Logger.getLogger(UsuariosModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

            
    /**
     * Lists users with display columns: a status label, a full name where a missing apellido2
     * becomes an empty string, and the names of the registering and editing users, with fallback
     * text when they are unknown. An empty string for any argument means that condition is
     * skipped. The arguments must be non-null because each one is checked with equals.
     */
    public ResultSet getUsuarios(String usuarioid, String tab, String filtro){
        String sql="SELECT US.*,"
                + "IF(US.estatus=1,'Activo','Inactivo')AS estatusUS,"
                + "CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''))AS nombrecompleto, "
                + "IFNULL((SELECT CONCAT(U2.nombre,' ',U2.apellido1,' ',IFNULL(U2.apellido2,''),' (',U2.usuario,') ')"
                + " FROM usuarios U2 WHERE U2.id=US.usuarioregistroid),'No identificado') AS usuarioregistro, "
                + "IFNULL((SELECT CONCAT(U2.nombre,' ',U2.apellido1,' ',IFNULL(U2.apellido2,''),' (',U2.usuario,') ')"
                + " FROM usuarios U2 WHERE U2.id=US.usuarioeditoid),'No Editado') AS usuarioedito "
                + "  FROM usuarios US WHERE 1=1 ";
        
        // The row with id 1 is left out of every listing, and getUsuariosTotal leaves it out of
        // the count the same way.
        sql+=" AND US.id <> 1 ";
        
        if(!usuarioid.equals("")){
            sql+=" AND US.id=?";
        }
        if(!tab.equals("")){
            sql+=" AND US.estatus=?";
        }if(!filtro.equals("")){
           // One search text is matched against seven columns, so seven placeholders follow. The
           // loop below binds the same value to each of them.
           sql+=" AND (US.nombre LIKE ? OR US.apellido1 LIKE ? OR US.apellido2 LIKE ? OR US.telefono LIKE ? OR US.correo LIKE ? OR US.usuario LIKE ? OR US.tipo LIKE ?)";
        }
        try(Connection con = DBManager.getConexion();
            PreparedStatement pst = con.prepareStatement(sql)){
            // Parameters follow the order in which the conditions were appended
            int idx = 1;
            if(!usuarioid.equals("")){
                pst.setString(idx++, usuarioid);
            }
            if(!tab.equals("")){
                pst.setString(idx++, tab);
            }
            if(!filtro.equals("")){
                for(int i = 0; i < 7; i++){
                    pst.setString(idx++, "%"+filtro+"%");
                }
            }
            try(ResultSet rs = pst.executeQuery()){
            
                CachedRowSet crs =  RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }

        }catch(SQLException ex){
            Logger.getLogger(UsuariosModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
    
    
    /**
     * Looks up by cedula with no status filter, so inactive users are returned too. There is no
     * BINARY here, so case handling depends on the column's collation.
     */
    public ResultSet getUsuarioCedula(String cedula){
        String sql = "SELECT * FROM usuarios VT "
                + "WHERE cedula=?";
        try(Connection con = DBManager.getConexion();
            PreparedStatement pst = con.prepareStatement(sql)){
            pst.setString(1, cedula);
            try(ResultSet rs = pst.executeQuery()){
            
                CachedRowSet crs =  RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }

        }catch(SQLException ex){
            Logger.getLogger(UsuariosModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
    
    
        
    /**
     * Fetches the whole row for one id, whatever its status. The id is bound as a string.
     */
    public ResultSet getUsuariosParaFoto(String usuarioid){
        String sql="SELECT * FROM usuarios where id=?";
        try(Connection con = DBManager.getConexion();
            PreparedStatement pst = con.prepareStatement(sql)){
            pst.setString(1, usuarioid);
            try(ResultSet rs = pst.executeQuery()){

                CachedRowSet crs =  RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }

        }catch(SQLException ex){
            Logger.getLogger(UsuariosModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
        
  
    /**
     * Returns a single row with a total column. It applies the same id-1 exclusion and optional
     * status filter as getUsuarios, but it ignores the text search.
     */
    public ResultSet getUsuariosTotal(String tab){
        String sql="SELECT COUNT(*)AS total FROM usuarios US "
                + "WHERE 1=1 AND US.id <> 1 ";

      if(!tab.equals("")){

          sql+=" AND US.estatus=?";
      }
        try(Connection con = DBManager.getConexion();
            PreparedStatement pst = con.prepareStatement(sql)){
            if(!tab.equals("")){
                pst.setString(1, tab);
            }
            try(ResultSet rs = pst.executeQuery()){
            
                CachedRowSet crs =  RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }

        }catch(SQLException ex){
            Logger.getLogger(UsuariosModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
    
    
    public boolean getUpdateEstatus(int id, int estatus){
        // Both values are ints placed directly into the statement text, so no parameters are bound
        // before execution.
        String sql="UPDATE usuarios SET estatus="+estatus+" WHERE id="+id;
        try(Connection con = DBManager.getConexion();
            PreparedStatement pst = con.prepareStatement(sql)){
            
            pst.executeUpdate();
            pst.close();
            // Returns true whenever no exception occurs, even if no row had that id, because the
            // update count is not checked.
            return true;

        }catch(SQLException ex){
            Logger.getLogger(UsuariosModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }
    

    
   /**
    * Overwrites the profile columns, including password and the edit audit fields, for one id. The
    * foto column is left as it is.
    */
   public boolean getUpdateInfo(int id, RSObjectArray datos) {
        String sql = "UPDATE usuarios SET " +
                "nombre=?," +
                "apellido1=?," +
                "apellido2=?," +
                "cedula=?," +
                "sexo=?," +
                "telefono=?," +
                "correo=?," +
                "usuario=?," +
                "password=?," +
                "tipo=?," +
                "usuarioeditoid=?," +
                "fechaedito=? " +
                "WHERE id=?";

        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {

            // asignarDatos fills placeholders 1 through 12 and returns 13, which is the WHERE id
            // placeholder.
            int idx = asignarDatos(pst, 1, datos);
            pst.setInt(idx, id);
            pst.executeUpdate();
            pst.close();
            return true;

        } catch (SQLException ex) {
            Logger.getLogger(UsuariosModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

        
    /**
     * Same update as getUpdateInfo, but it also replaces foto with the bytes read from the given
     * stream. The method does not close the stream.
     */
    public boolean getUpdateInfoConFoto(int id, RSObjectArray datos, InputStream foto) {

        String sql = "UPDATE usuarios SET " +
                     "foto=? , " +
                     "nombre=?," +
                     "apellido1=?," +
                     "apellido2=?," +
                     "cedula=?," +
                     "sexo=?," +
                     "telefono=?," +
                     "correo=?," +
                     "usuario=?," +
                     "password=?," +
                     "tipo=?," +
                     "usuarioeditoid=?," +
                     "fechaedito=? " +
                     "WHERE id=?";

        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {

            pst.setBinaryStream(1, foto);
            // foto takes index 1, so the shared fields start at 2. asignarDatos then returns 14,
            // the id placeholder.
            int idx = asignarDatos(pst, 2, datos);
            pst.setInt(idx, id);
            pst.executeUpdate();
            pst.close();
            return true;

        } catch (SQLException ex) {
            Logger.getLogger(UsuariosModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Binds the twelve shared columns starting at idx and returns the next free index. The
     * sequence must match the SET order in both UPDATE statements. Every value is converted with
     * String.valueOf except apellido2 and correo, which may become SQL NULL.
     */
    private int asignarDatos(PreparedStatement pst, int idx, RSObjectArray datos) throws SQLException {
        pst.setString(idx++, String.valueOf(datos.getValue("nombre")));
        pst.setString(idx++, String.valueOf(datos.getValue("apellido1")));
        asignarTextoONulo(pst, idx++, datos.getValue("apellido2"));
        pst.setString(idx++, String.valueOf(datos.getValue("cedula")));
        pst.setString(idx++, String.valueOf(datos.getValue("sexo")));
        pst.setString(idx++, String.valueOf(datos.getValue("telefono")));
        asignarTextoONulo(pst, idx++, datos.getValue("correo"));
        pst.setString(idx++, String.valueOf(datos.getValue("usuario")));
        pst.setString(idx++, String.valueOf(datos.getValue("password")));
        pst.setString(idx++, String.valueOf(datos.getValue("tipo")));
        pst.setString(idx++, String.valueOf(datos.getValue("usuarioeditoid")));
        pst.setString(idx++, String.valueOf(datos.getValue("fechaedito")));
        return idx;
    }

    /**
     * The NULL marker here is the four-letter text "NULL", which is stored as a real SQL NULL of
     * type VARCHAR. Any other value is stored as its string form. valor must not be null, since
     * equals is called on it.
     */
    private void asignarTextoONulo(PreparedStatement pst, int idx, Object valor) throws SQLException {
        if (valor.equals("NULL")) {
            pst.setNull(idx, Types.VARCHAR);
        } else {
            pst.setString(idx, String.valueOf(valor));
        }
    }

    
    /**
     * Inserts one row into super_admin. It has thirteen columns and, unlike insertTabla, no
     * usuarioregistroid. setObject lets the driver choose the SQL type from each argument's
     * runtime class, so the order of the arguments must match the column list.
     */
    public boolean insertTablaAdmin(FileInputStream foto, Object nombre, Object apellido1, Object apellido2, Object cedula, Object sexo, Object telefono, Object correo,
            Object usuario, Object password, Object tipo, Object estatus, Object fecharegistro){
                        String sql="INSERT INTO super_admin "
            + "(foto,nombre,apellido1,apellido2,cedula,sexo,telefono,correo,usuario,password,tipo,estatus,fecharegistro)"
            + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?);";
        try(Connection con = DBManager.getConexion();
            PreparedStatement pst = con.prepareStatement(sql)){
            // The photo is streamed into the foto column. The stream is not closed here.
            pst.setBinaryStream(1, foto);
            pst.setObject(2, nombre);
            pst.setObject(3, apellido1);
            pst.setObject(4, apellido2);
            pst.setObject(5, cedula);
            pst.setObject(6, sexo);
            pst.setObject(7, telefono);
            pst.setObject(8, correo);
            pst.setObject(9, usuario);
            pst.setObject(10, password);
            pst.setObject(11, tipo);
            pst.setObject(12, estatus);
            pst.setObject(13, fecharegistro);
            pst.executeUpdate();
            pst.close();
            return true;

        }catch(SQLException ex){
            Logger.getLogger(UsuariosModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }
    
    
    /**
     * Inserts one row into usuarios with fourteen columns, including usuarioregistroid.
     * getUsuarios later resolves that column to the registering user's name. Values are bound in
     * the same order as the column list.
     */
    public boolean insertTabla(FileInputStream foto, Object nombre, Object apellido1, Object apellido2, Object cedula, Object sexo, Object telefono, Object correo,
            Object usuario, Object password, Object tipo, Object estatus, Object usuarioregistroid, Object fecharegistro){
                        String sql="INSERT INTO usuarios "
            + "(foto,nombre,apellido1,apellido2,cedula,sexo,telefono,correo,usuario,password,tipo,estatus,usuarioregistroid,fecharegistro)"
            + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
        try(Connection con = DBManager.getConexion();
            PreparedStatement pst = con.prepareStatement(sql)){
            pst.setBinaryStream(1, foto);
            pst.setObject(2, nombre);
            pst.setObject(3, apellido1);
            pst.setObject(4, apellido2);
            pst.setObject(5, cedula);
            pst.setObject(6, sexo);
            pst.setObject(7, telefono);
            pst.setObject(8, correo);
            pst.setObject(9, usuario);
            pst.setObject(10, password);
            pst.setObject(11, tipo);
            pst.setObject(12, estatus);
            pst.setObject(13, usuarioregistroid);
            pst.setObject(14, fecharegistro);
            // Returns true when the insert runs without exception. A constraint violation, such as
            // a duplicate key, surfaces as SQLException and gives false.
            pst.executeUpdate();
            pst.close();
            return true;

        }catch(SQLException ex){
            Logger.getLogger(UsuariosModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }
    
    



}
