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

public class ConfigModel {

    /**
     * Obtiene el mensaje secundario o descripción asociada a un parámetro.
     * Ideal para textos que no necesitan procesamiento matemático (strings).
     *
     * @param nombreClave El nombre del parámetro a buscar en la columna 'parametro'.
     * @return Retorna el contenido de la columna valor_config.
     */
    public String obtenerValorExtra(String nombreClave) {
        // Filtra por la columna parametro y trae únicamente valor_config
        String sql = "SELECT valor_config FROM config WHERE parametro = ?";
        
        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {

            pst.setString(1, nombreClave);

            // Sincronizamos el resultado usando el motor CachedRowSet
            try (ResultSet rs = pst.executeQuery()) {
                // The rows are copied into a CachedRowSet so they can still be read once the
                // statement and connection close.
                CachedRowSet rsStored = RowSetProvider.newFactory().createCachedRowSet();
                rsStored.populate(rs);

                // Only the first matching row is read; if several rows share the same parametro,
                // the rest are ignored.
                if (rsStored.next()) {
                    String res = rsStored.getString("valor_config");
                    // Si el campo en base de datos es NULL, devolvemos un String vacío para evitar NPE
                    return (res != null) ? res : "";
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConfigModel.class.getName())
                  .log(Level.SEVERE, "Error al obtener valor_config para: " + nombreClave, ex);
        }
        // An empty string is returned for a missing parameter, a NULL value and a database error
        // alike, so callers cannot tell these cases apart.
        return "";  
    }
     
    /**
     * Writes the active flag and the text in a single statement. If no row has this parametro,
     * nothing is inserted and no error is reported. Returns false when the statement fails.
     */
    public boolean actualizarConfiguracionCompleta(String parametro, boolean activo, RSObjectArray actualizarMap) {

        String sql = "UPDATE config SET valor = ?, valor_config = ? WHERE parametro = ?";

        String valorTexto = ""; // el mensaje o string que quieres guardar
        
        // Extraemos el contenido de la descripción que quieres guardar
        try {
            // A null map or a missing "valor_config" key leaves valorTexto empty, so the stored
            // text is overwritten with an empty string.
            if (actualizarMap != null && actualizarMap.getValue("valor_config") != null) {
                valorTexto = actualizarMap.getValue("valor_config").toString();
            }
        } catch (Exception e) {
            System.err.println("Error al leer datos: " + e.getMessage());
        }
        
        try (Connection con = DBManager.getConexion(); 
             PreparedStatement pst = con.prepareStatement(sql)) {
     
            // 1 es TRUE y 0 es FALSE
            pst.setInt(1, activo ? 1 : 0);  
            pst.setString(2, valorTexto);
            pst.setString(3, parametro);    

            pst.executeUpdate();
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ConfigModel.class.getName())
                    .log(Level.SEVERE, "Fallo al guardar", ex);
        }
        return false;
    }
    
    /**
     * Verifica si un parámetro está activo en el sistema (Booleano).
     *
     * @param clave El nombre del parámetro lógico a consultar.
     * @return true si el campo 'valor' en la DB es igual a 1.
     */
    public boolean esParametroActivo(String clave) {
        String sql = "SELECT valor FROM config WHERE parametro = ?";
        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {
            pst.setString(1, clave);
            try (ResultSet rs = pst.executeQuery()) {
                CachedRowSet rsStored = RowSetProvider.newFactory().createCachedRowSet();
                rsStored.populate(rs);

                if (rsStored.next()) {                     
                    // Any value other than 1, including 2 or -1, counts as inactive. A NULL column
                    // is read as 0 by getInt, which is also inactive.
                    return rsStored.getInt("valor") == 1;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(ConfigModel.class.getName())
                    .log(Level.SEVERE, "Error en config: " + clave, ex);
        }
        // A missing parameter and a database error both report false, so the feature is treated as
        // off.
        return false;
    }
}
