/*
 * Reads and writes the almacen table, plus a generic insert into any table. Each method opens its
 * own DBManager connection and closes it with try-with-resources. The read copies its rows into a
 * CachedRowSet so they can still be used after the connection closes. Both updates use WHERE 1 and
 * so change every almacen row. On SQLException each method logs the error and returns null or
 * false.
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

public class AlmacenModel {

    public ResultSet getAlmacen() {
        // estatusAL turns 1 into Activo and any other value into Inactivo; usuarioedito shows the
        // editor's full name and username, or 'No Editado' when no user matches.
        String sql = "SELECT AL.*,IF(AL.estatus=1,'Activo','Inactivo')AS estatusAL,IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=AL.usuarioeditoid),'No Editado') AS usuarioedito   FROM almacen AL WHERE 1 ";

        try (Connection con = DBManager.getConexion(); PreparedStatement pst = con.prepareStatement(sql); ResultSet rs = pst.executeQuery();) {
            // The result set is copied before the try block closes it, so the caller gets a
            // disconnected copy.
            CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
            crs.populate(rs);

            return crs;

        } catch (SQLException ex) {
            Logger.getLogger(AlmacenModel.class.getName()).log(Level.SEVERE, null, ex);
            // Callers must check for null, which means the query failed.
            return null;
        }
    }

    public boolean getUpdateEstatus(int estatus) {
        // The int is joined straight into the SQL, and WHERE 1 sets the status of every warehouse
        // row.
        String sql = "UPDATE almacen SET estatus=" + estatus + " WHERE 1";

        try (Connection con = DBManager.getConexion(); PreparedStatement pst = con.prepareStatement(sql);) {
            pst.executeUpdate();
            pst.close();

            // True means the statement ran, even if no row changed.
            return true;

        } catch (SQLException ex) {
            Logger.getLogger(AlmacenModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }

    }

    public boolean getUpdateInfo(RSObjectArray datos) {
        String sql = "UPDATE almacen SET nombre=?,direccion=?,telefono=?,nit=?,usuarioeditoid=?,fechaedito=? WHERE 1";

        try (Connection con = DBManager.getConexion(); PreparedStatement pst = con.prepareStatement(sql);) {
            // String.valueOf turns a null value into the text "null" instead of SQL NULL, so only
            // telefono can be stored as NULL.
            pst.setString(1, String.valueOf(datos.getValue("nombre")));
            pst.setString(2, String.valueOf(datos.getValue("direccion")));
            // The literal text "NULL" means no phone number
            if (datos.getValue("telefono").equals("NULL")) {
                pst.setNull(3, Types.VARCHAR);
            } else {
                pst.setString(3, String.valueOf(datos.getValue("telefono")));
            }
            pst.setString(4, String.valueOf(datos.getValue("nit")));
            pst.setString(5, String.valueOf(datos.getValue("usuarioeditoid")));
            pst.setString(6, String.valueOf(datos.getValue("fechaedito")));
            pst.executeUpdate();
            pst.close();

            return true;

        } catch (SQLException ex) {
            Logger.getLogger(AlmacenModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }

    }

    /**
     * For table t with columns {a,b}, this builds INSERT INTO t (a,b) VALUES (?,?); Valores must
     * match Columnas one to one by position.
     */
    public boolean insertTabla(String table, Object Columnas[], Object Valores[]) {
        StringBuilder cols = new StringBuilder();
        StringBuilder marcas = new StringBuilder();
        for (int i = 0; i < Columnas.length; i++) {
            if (i > 0) {
                cols.append(',');
                marcas.append(',');
            }
            cols.append(Columnas[i]);
            marcas.append('?');
        }
        String sql = "INSERT INTO " + table + " (" + cols + ") VALUES (" + marcas + ")";

        try (Connection con = DBManager.getConexion(); PreparedStatement pst = con.prepareStatement(sql);) {
            for (int i = 0; i < Valores.length; i++) {
                Object valor = Valores[i];
                // The literal text "NULL" means no value
                if (valor == null || "NULL".equals(String.valueOf(valor))) {
                    // Both null and the literal "NULL" are bound as SQL NULL, typed VARCHAR
                    // whatever the column type.
                    pst.setNull(i + 1, Types.VARCHAR);
                } else {
                    pst.setObject(i + 1, valor);
                }
            }
            pst.executeUpdate();
            pst.close();

            return true;

        } catch (SQLException ex) {
            Logger.getLogger(AlmacenModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }

    }
}
