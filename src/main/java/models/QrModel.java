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

/**
 * Modelo del servicio de QR
 */
public class QrModel {

    /**
     * Each method reassigns this text before running it, so no query state carries over from one
     * call to the next.
     */
    private String sql = null;

    //----------------------------------------------------------------------------------------------------------
    /**
     * Obtener el o los QR
     * @param Qrid id al que se le mandara el id del qr si quiere saber cual es o todos 
     * @param tab tabs para ver si se quiere lo activo o inactivo
     * @param filtro lo que sirve para buscar especifico
     * @return Si se encontro o no QR
     */
    public ResultSet getQr(String Qrid, String tab, String filtro) {
        //Construye consulta base con JOINs y subconsultas
        sql = "SELECT QR.*,IF(QR.estatus=1,'Activo','Inactivo')AS estatusQR, "
                + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=QR.usuarioregistroid),'No identificado') AS usuarioregistro, "
                + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=QR.usuarioeditoid),'No Editado') AS usuarioedito, "
                + "IFNULL((SELECT PRO.codigounicoproducto PRO FROM productos PRO WHERE PRO.id=QR.productoid),'No identificado') AS codigoproducto, "
                + "IFNULL((SELECT PRO.nombre PRO FROM productos PRO WHERE PRO.id=QR.productoid),'No identificado') AS productonombre " + " FROM qr QR "
                + " INNER JOIN productos PRO ON PRO.id=QR.productoid " 
                + "WHERE 1=1 ";

        //Valores que se enlazan a los parámetros de la consulta, en orden
        List<String> parametros = new ArrayList<>();

        //Filtro por id de QR
        if (!Qrid.equals("")) {
            // Placeholders are appended in the same order their values are added to parametros,
            // because binding below is by position.
            sql += "AND QR.id=? ";
            parametros.add(Qrid);
        }
        //Filtrado por pestaña de estatus
        if (!tab.equals("")) {
            sql += "AND QR.estatus=? ";
            parametros.add(tab);
        }
        //Subquery para permitir búsqueda de texto libre
        sql = "SELECT * FROM (" + sql + ")AS TF WHERE 1=1";
        //Aplica filtro si se proporcionó texto
        if (!filtro.equals("")) {
            // The text is matched against two columns, so it is added twice, once for each
            // placeholder. For example, "abc" is bound as "%abc%". Any % or _ typed by the user
            // also acts as a wildcard.
            sql += " AND (TF.qr  LIKE ? OR TF.usuarioregistro LIKE ?)";
            parametros.add("%" + filtro + "%");
            parametros.add("%" + filtro + "%");
        }

        //Ejecuta la consulta usando try-with-resources para asegurar cierre de recursos
        try (Connection con = DBManager.getConexion();
                PreparedStatement pst = con.prepareStatement(sql)) {
            // JDBC parameters start at 1, so list item i binds to index i + 1.
            for (int i = 0; i < parametros.size(); i++) {
                pst.setString(i + 1, parametros.get(i));
            }
            try (ResultSet rs = pst.executeQuery()) {
                //Crea un CachedRowSet desconectado para retornar datos sin mantener conexión
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                // Every row is copied into memory here, so the returned rowset stays readable
                // after the statement and connection close.
                crs.populate(rs);
                return crs;
            }
        } catch (SQLException ex) {
            Logger.getLogger(QrModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Null means the query failed and the error was logged, so callers must check for it.
        return null;
    }

//----------------------------------------------------------------------------------------------------------
    /**
     * Devuelve el total de QR activos o inactivos 
     * @param tab estatus (activos o inactivos)
     * @return regresa el total de QR activos o inactivos 
     */
    public ResultSet getQrTotal(String tab) {
        sql = "SELECT COUNT(*)AS total FROM qr CL WHERE 1=1 ";
        // Filtra por estatus si se proporcionó tab
        if (!tab.equals("")) {
            // This condition must match the one below so the placeholder count equals the
            // number of bound values.
            sql += " AND CL.estatus=?";
        }

        //Manejo de recursos con try-with-resources
        try (Connection con = DBManager.getConexion();
                PreparedStatement pst = con.prepareStatement(sql)) {
            if (!tab.equals("")) {
                pst.setString(1, tab);
            }
            try (ResultSet rs = pst.executeQuery()) {
                //Convertir a CachedRowSet para retornar datos desconectados
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }
        } catch (SQLException ex) {
            Logger.getLogger(QrModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

//----------------------------------------------------------------------------------------------------------
    /**
     * Actualizar estatus de QR 
     * @param id id del QR a modificar
     * @param estatus nuevo estatus del QR debe ser 0 (inactivo) o 1 (activo)
     * @return regresa verdadero si el estatus se actualizo correctamente del QR
     */
    public boolean getUpdateEstatus(int id, int estatus) {
        // Construye actualización
        sql = "UPDATE qr SET estatus=" + estatus + " WHERE id=" + id;

        // The id and status are joined into the text as ints, so only numeric values reach the
        // statement.
        try (Connection con = DBManager.getConexion();
                PreparedStatement pst = con.prepareStatement(sql)) {

            // Ejecuta la actualización
            pst.executeUpdate();
            pst.close();
            // This returns true even when no row has that id, because the update count is not
            // checked.
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(QrModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    //----------------------------------------------------------------------------------------------------------
    /**
     * Actualizar datos de QR 
     * @param id id del QR a modificar 
     * @param datos datos a modificar del QR
     * @return regresa verdadero si se modificó correctamente el QR
     */
    public boolean getUpdateInfo(int id, RSObjectArray datos) {
        // Construye actualización con parámetros para los valores del objeto
        sql = "UPDATE qr SET productoid=?,qr=?,paginaweb=?,usuarioeditoid=?,fechaedito=? WHERE id=" + id;

        // Only the SET values are bound; the id is appended as an int.
        try (Connection con = DBManager.getConexion();
                PreparedStatement pst = con.prepareStatement(sql)) {

            pst.setString(1, String.valueOf(datos.getValue("productoid")));
            pst.setString(2, String.valueOf(datos.getValue("qr")));
            pst.setString(3, String.valueOf(datos.getValue("paginaweb")));
            pst.setString(4, String.valueOf(datos.getValue("usuarioeditoid")));
            pst.setString(5, String.valueOf(datos.getValue("fechaedito")));
            pst.executeUpdate();
            pst.close();
            // This returns true even when no row was changed.
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(QrModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

//----------------------------------------------------------------------------------------------------------
    /**
     * Insertar un nuevo QR
     * @param table tabla donde se insertara
     * @param Columnas columnas de la tabla
     * @param Valores valores de la row
     * @return regresa verdadero si todo se inserto bien y falso si no
     */
    public boolean insertTabla(String table, Object Columnas[], Object Valores[]) {
        //Genera SQL de inserción con parámetros para los valores
        StringBuilder columnas = new StringBuilder();
        // One "?" is built for each column. For example, {"a","b"} gives "a,b" and "?,?".
        StringBuilder marcadores = new StringBuilder();
        for (int i = 0; i < Columnas.length; i++) {
            if (i > 0) {
                columnas.append(",");
                marcadores.append(",");
            }
            columnas.append(Columnas[i]);
            marcadores.append("?");
        }
        // Table and column names go into the statement verbatim; only the values are bound as
        // parameters.
        sql = "INSERT INTO " + table + " (" + columnas + ") VALUES (" + marcadores + ")";

        try (Connection con = DBManager.getConexion();
                PreparedStatement pst = con.prepareStatement(sql)) {
            for (int i = 0; i < Columnas.length; i++) {
                // If there are fewer values than columns, the remaining columns get null; extra
                // values are ignored.
                pst.setObject(i + 1, i < Valores.length ? Valores[i] : null);
            }
            //Ejecuta la inserción
            pst.executeUpdate();
            pst.close();
            // This returns true whenever the statement runs without an SQLException.
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(QrModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

//----------------------------------------------------------------------------------------------------------
}
