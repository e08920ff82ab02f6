/*
 * Reads and writes rows of a supplier table through JDBC, opening a fresh connection from
 * DBManager in each method. Queries copy their results into a CachedRowSet, so the returned
 * ResultSet can still be read after the connection closes. Update and insert methods bind every
 * value as a string and turn a "NULL" marker into SQL NULL at chosen positions. SQL errors are
 * logged and reported as null or false instead of being thrown.
 */
package models;

import config.DBManager;

import helpers.reutilizacion.RSObjectArray;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

public class ProveedoresModel
{
    
    /**
     * Holds the statement text of the latest call; every method overwrites it before preparing, so
     * it never carries state from one call to the next.
     */
    private String sql=null;
    
    /**
     * An empty string for any argument skips that filter; each non-empty one appends its condition
     * and parameters in placeholder order. Example: ("", "1", "ana") gives params ["1"] plus seven
     * copies of "%ana%", matching eight placeholders.
     */
    public ResultSet getProveedores(String provedorid,String tab,String filtro)
    {
        // The subquery builds the registering user's full name and falls back to 'No identificado'
        // when no user matches; status 1 reads as Activo and any other value as Inactivo.
        sql="SELECT PV.*,IF(PV.estatus=1,'Activo','Inactivo')AS estatusPV,IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ')AS nombrecompleto FROM usuarios US WHERE US.id=PV.usuarioregistroid),'No identificado') AS usuarioregistro "+
            " FROM proveedores PV WHERE 1=1 ";
        List<String> params=new ArrayList<>();
        if(!provedorid.equals("")){sql+="AND PV.id=?";params.add(provedorid);}
        if(!tab.equals("")){sql+=" AND PV.estatus=?";params.add(tab);}
        if(!filtro.equals("")){sql+=" AND (PV.nombre LIKE ? OR PV.apellido1 LIKE ? OR PV.apellido2 LIKE ? OR PV.telefono LIKE ? OR PV.correo LIKE ? OR PV.ruc LIKE ? OR PV.empresa LIKE ?)";for(int i=0;i<7;i++){params.add("%"+filtro+"%");}}
        
    
        
        try (Connection con = DBManager.getConexion();PreparedStatement pst = con.prepareStatement(sql)) 
        {
            // JDBC parameter indexes start at 1, hence i+1.
            for(int i=0;i<params.size();i++){pst.setString(i+1,params.get(i));}
            try (ResultSet rs = pst.executeQuery())
            {
                // The cached copy holds all rows in memory, so it survives the try-with-resources
                // closing rs, pst and con.
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }
        } 
        catch (SQLException ex) 
        { 
            Logger.getLogger(ProveedoresModel.class.getName()).log(Level.SEVERE, null, ex); 
            return null;    
        }
    }
    
    
    /**
     * Counts suppliers, optionally limited to one status; the tab check runs twice so the
     * parameter is bound only when its placeholder exists.
     */
    public ResultSet getProveedoresTotal(String tab)
    {
        sql="SELECT COUNT(*)AS total FROM proveedores PV WHERE 1=1 ";
        if(!tab.equals("")){sql+=" AND PV.estatus=?";}
                        	
        try (Connection con = DBManager.getConexion();PreparedStatement pst = con.prepareStatement(sql)) 
        {
            // Index 1 is the only placeholder this query can have.
            if(!tab.equals("")){pst.setString(1,tab);}
            try (ResultSet rs = pst.executeQuery())
            {
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }
        } 
        catch (SQLException ex) 
        { 
            Logger.getLogger(ProveedoresModel.class.getName()).log(Level.SEVERE, null, ex); 
            return null;    
        }
        
    }
    
    
    /**
     * Returns every active supplier (status 1), with no parameters to bind.
     */
    public ResultSet getProveedores()
    {
        sql="SELECT * FROM proveedores PV WHERE PV.estatus=1 ";
        
        try (Connection con = DBManager.getConexion();PreparedStatement pst = con.prepareStatement(sql);ResultSet rs = pst.executeQuery()) 
        {			
            CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
            crs.populate(rs);
            return crs;
        } 
        catch (SQLException ex) 
        { 
            Logger.getLogger(ProveedoresModel.class.getName()).log(Level.SEVERE, null, ex); 
            return null;    
        }
        
    }
    
    
    
    /**
     * Returns true whenever the statement runs, even if no row has that id, because the update
     * count is not checked.
     */
    public boolean getUpdateEstatus(int id,int estatus)
    {
        sql="UPDATE proveedores SET estatus="+estatus+" WHERE id="+id;
        
        try (Connection con = DBManager.getConexion();PreparedStatement pst = con.prepareStatement(sql)) 
        {			
            pst.executeUpdate();
            pst.close();
            return true;
        } 
        catch (SQLException ex) 
        { 
            Logger.getLogger(ProveedoresModel.class.getName()).log(Level.SEVERE, null, ex); 
            return false;   
        }
        
    }
    
    /**
     * Values are read from datos by column name in the same order as the SET placeholders, so
     * campos and the SQL must stay aligned.
     */
    public boolean getUpdateInfo(int id,RSObjectArray datos)
    {
        sql="UPDATE proveedores SET "+
        "nombre=?,"+
        "apellido1=?,"+
        "apellido2=?,"+
        "telefono=?,"+
        "correo=?,"+
        "ruc=?,"+
        "empresa=?,"+
        "usuarioeditoid=?,"+
        "fechaedito=? "+
        "WHERE id="+id;
        String[] campos={"nombre","apellido1","apellido2","telefono","correo","ruc","empresa","usuarioeditoid","fechaedito"};
        
        try (Connection con = DBManager.getConexion();PreparedStatement pst = con.prepareStatement(sql)) 
        {
            // the first five fields accept the "NULL" marker as SQL NULL
            for(int i=0;i<campos.length;i++)
            {
                Object valor=datos.getValue(campos[i]);
                // Indexes 0 to 4 are nombre to correo; ruc, empresa and the edit fields are always
                // bound as text.
                if(i<5&&valor.equals("NULL")){pst.setNull(i+1,Types.VARCHAR);}else{pst.setString(i+1,String.valueOf(valor));}
            }
            pst.executeUpdate();
            pst.close();
            return true;
        } 
        catch (SQLException ex) 
        { 
            Logger.getLogger(ProveedoresModel.class.getName()).log(Level.SEVERE, null, ex); 
            return false;   
        }
        
    }
    
    public boolean getUpdateInfoConFoto(int id,RSObjectArray datos)
    {
        // Same update as getUpdateInfo with foto added first, which shifts every later placeholder
        // by one.
        sql="UPDATE proveedores SET "+
        "foto=?,"+
        "nombre=?,"+
        "apellido1=?,"+
        "apellido2=?,"+
        "telefono=?,"+
        "correo=?,"+
        "ruc=?,"+
        "empresa=?,"+
        "usuarioeditoid=?,"+
        "fechaedito=? "+
        "WHERE id="+id;
        String[] campos={"foto","nombre","apellido1","apellido2","telefono","correo","ruc","empresa","usuarioeditoid","fechaedito"};
        
        try (Connection con = DBManager.getConexion();PreparedStatement pst = con.prepareStatement(sql)) 
        {
            // fields from nombre to correo accept the "NULL" marker as SQL NULL
            for(int i=0;i<campos.length;i++)
            {
                Object valor=datos.getValue(campos[i]);
                // Index 0 is foto and is always bound as text, so the nullable range moves to
                // indexes 1 to 5.
                if(i>=1&&i<6&&valor.equals("NULL")){pst.setNull(i+1,Types.VARCHAR);}else{pst.setString(i+1,String.valueOf(valor));}
            }
            pst.executeUpdate();
            pst.close();
            return true;
        } 
        catch (SQLException ex) 
        { 
            Logger.getLogger(ProveedoresModel.class.getName()).log(Level.SEVERE, null, ex); 
            return false;   
        }
        
    }
    
    /**
     * Builds one placeholder per column name. Example: columns {"nombre","ruc"} give "(nombre,ruc)
     * VALUES (?,?)"; Valores must have the same length for the statement to run.
     */
    public boolean insertTabla(String table,Object[] Columnas,Object[] Valores)
    {      
        StringBuilder columnas=new StringBuilder();
        StringBuilder marcas=new StringBuilder();
        for(int i=0;i<Columnas.length;i++)
        {
            if(i>0){columnas.append(",");marcas.append(",");}
            columnas.append(Columnas[i]);
            marcas.append("?");
        }
        sql="INSERT INTO "+table+" ("+columnas+") VALUES ("+marcas+")";   
       
        try (Connection con=DBManager.getConexion();PreparedStatement pst = con.prepareStatement(sql))
        {      
            for(int i=0;i<Valores.length;i++)
            {
                Object valor=Valores[i];
                // Both a Java null and the "NULL" marker become SQL NULL, and every other value is
                // bound as its string form.
                if(valor==null||"NULL".equals(valor)){pst.setNull(i+1,Types.VARCHAR);}else{pst.setString(i+1,String.valueOf(valor));}
            }
            pst.executeUpdate();
            pst.close();
            return true;
        }
        catch(SQLException ex)
        { 
            Logger.getLogger(ProveedoresModel.class.getName()).log(Level.SEVERE, null, ex); 
            return false;   
        }
    }
    
}
