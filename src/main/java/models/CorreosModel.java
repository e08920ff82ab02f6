/*
 * Reads and writes the correos table, each method on its own connection from DBManager. getCorreo
 * returns every row as a detached CachedRowSet with a readable status and editor name. The two
 * update methods rewrite every row of the table. insertTabla builds a parameterised INSERT for a
 * given table through construirInsert. SQLException is logged and reported as a null or false
 * return instead of being thrown.
 */
package models;

import config.DBManager;

import helpers.reutilizacion.RSObjectArray;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

public class CorreosModel {
    //funcion para jalar todos los correos 

    public ResultSet getCorreo() {
        // estatusCR is 'Activo' only when estatus is 1, so 0 and NULL both read 'Inactivo'.
        // usuarioedito falls back to 'No Editado' when usuarioeditoid matches no user. WHERE 1
        // keeps every row.
        String query = "SELECT CR.*,"
                + "IF(CR.estatus=1,'Activo','Inactivo')AS estatusCR,"
                + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=CR.usuarioeditoid),'No Editado') AS usuarioedito "
                + "  FROM correos CR WHERE 1 ";
        try (
                Connection conexion = DBManager.getConexion(); PreparedStatement selectStmt = conexion.prepareStatement(query); ResultSet resultSet = selectStmt.executeQuery()) {
            // Copying into a CachedRowSet lets the caller read the rows after try-with-resources
            // has closed the connection, the statement and the live result set.
            CachedRowSet rowset = RowSetProvider.newFactory().createCachedRowSet();
            rowset.populate(resultSet);
            return rowset;
        } catch (SQLException ex) {
            Logger.getLogger(CorreosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    //funcion para actualizar el estatus 
    public boolean getUpdateEstatus(int estatus) {
        boolean result = false;
        // estatus is an int, so only its digits enter the SQL text. WHERE 1 sets the same status
        // on every row, and true is returned even when the table has no rows.
        String query = "UPDATE correos SET estatus=" + estatus + " WHERE 1";
        try (
                Connection conexion = DBManager.getConexion(); PreparedStatement pstmt = conexion.prepareStatement(query);) {
            pstmt.executeUpdate();
            pstmt.close();
            result = true;
        } catch (SQLException ex) {
            Logger.getLogger(CorreosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return result;
    }

    //metodo para update correo 
    public boolean getUpdateInfo(RSObjectArray Valores) {
        boolean result = false;
        // As with the status update, WHERE 1 overwrites nombre, clave and the editor fields on
        // every row of correos.
        String query = "UPDATE correos SET nombre=?,"
                + "clave=?,"
                + "usuarioeditoid=?,"
                + "fechaedito=?"
                + " WHERE 1";
        try (
                Connection conexion = DBManager.getConexion(); PreparedStatement pstmt = conexion.prepareStatement(query);) {
            // A missing key is bound as SQL NULL, not as the text "null".
            pstmt.setObject(1, Valores.getValue("nombre"));
            pstmt.setObject(2, Valores.getValue("clave"));
            pstmt.setObject(3, Valores.getValue("usuarioeditoid"));
            pstmt.setObject(4, Valores.getValue("fechaedito"));
            pstmt.executeUpdate();
            pstmt.close();
            result = true;
        } catch (SQLException ex) {
            Logger.getLogger(CorreosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return result;
    }

    //metodo para insertar datos  
    public boolean insertTabla(String table, Object Columnas[], Object Valores[]) {
        String sql = construirInsert(table, Columnas);
        boolean estado = false;
        try (
                Connection conexion = DBManager.getConexion(); PreparedStatement pstmt = conexion.prepareStatement(sql)) {
            // The loop runs over Columnas, so Valores needs at least as many entries. A shorter
            // array throws ArrayIndexOutOfBoundsException, which the SQLException catch does not
            // handle. Extra values are ignored.
            for (int i = 0; i < Columnas.length; i++) {
                pstmt.setObject(i + 1, Valores[i]);
            }
            pstmt.executeUpdate();
            pstmt.close();
            estado = true;
        } catch (SQLException ex) {
            Logger.getLogger(CorreosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return estado;
    }

    /**
     * For example, table "correos" with columns {"nombre", "clave"} gives INSERT INTO correos
     * (nombre, clave) VALUES (?, ?). Names go into the text as written, with one ? per column.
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
