/*
 * Serves the clientes table with a filtered listing, a count, single-row lookups, status and
 * detail updates (with or without a photo) and an insert. Each method opens its own DBManager
 * connection in try-with-resources. Reads are copied into a CachedRowSet so they outlive the
 * connection, and on SQLException the method logs and returns null or false. The insert alone
 * reacts to duplicate-key violations by showing an alert through General.showAlert.
 */
package models;

import config.DBManager;

import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

public class ClientesModel {


    /**
     * Each argument that is not empty adds one condition, and tab is matched against estatus. For
     * example, clienteid "", tab "1" and filtro "ana" give params ["1", then "%ana%" seven times],
     * which fill eight placeholders in order. Null arguments throw at equals.
     */
    public ResultSet getClientes(String clienteid, String tab, String filtro) {
        // CONCAT yields NULL if any part is NULL, so apellido2 goes through IFNULL to keep
        // nombrecompleto filled. The two subqueries give 'No identificado' or 'No Editado' when
        // the user id has no match.
        String sql = "SELECT CL.*,IF(CL.estatus=1,'Activo','Inactivo')AS estatusCL," +
                     "CONCAT(CL.nombre,' ',CL.apellido1,' ',IFNULL(CL.apellido2,''))AS nombrecompleto, " +
                     "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') " +
                     "FROM usuarios US WHERE US.id=CL.usuarioregistroid),'No identificado') AS usuarioregistro, " +
                     "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') " +
                     "FROM usuarios US WHERE US.id=CL.usuarioeditoid),'No Editado') AS usuarioedito   " +
                     "FROM clientes CL WHERE 1=1 ";
        List<Object> params = new ArrayList<>();

        if (!clienteid.equals("")) {
            sql += "AND CL.id=? ";
            params.add(clienteid);
        }

        if (!tab.equals("")) {
            sql += "AND CL.estatus=? ";
            params.add(tab);
        }

        if (!filtro.equals("")) {
            sql += " AND (CL.nombre LIKE ? OR CL.apellido1 LIKE ? " +
                   "OR CL.apellido2 LIKE ? OR CL.telefono LIKE ? " +
                   "OR CL.correo LIKE ? OR CL.cedula LIKE ? " +
                   "OR CL.fecharegistro LIKE ?)";
            // one pattern per searched column
            for (int i = 0; i < 7; i++) {
                // The count of 7 must equal the number of LIKE placeholders above, so a searched
                // column has to be added or removed in both places together.
                params.add("%" + filtro + "%");
            }
        }

        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++) {
                pst.setObject(i + 1, params.get(i));
            }
            try (ResultSet rs = pst.executeQuery()) {
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }
        } catch (SQLException ex) {
            Logger.getLogger(ClientesModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Returns every column of the row whose id matches, bound as a string. The result is empty
     * when no id matches.
     */
    public ResultSet getClientesParaFoto(String clienteid) {
        String sql = "SELECT * FROM clientes where id=?";

        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {
            pst.setString(1, clienteid);
            try (ResultSet rs = pst.executeQuery()) {
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }
        } catch (SQLException ex) {
            Logger.getLogger(ClientesModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Returns one row with a single column, total. An empty tab counts every client.
     */
    public ResultSet getClientesTotal(String tab) {
        String sql = "SELECT COUNT(*)AS total FROM clientes CL WHERE 1=1 ";
        List<Object> params = new ArrayList<>();

        if (!tab.equals("")) {
            sql += " AND CL.estatus=?";
            params.add(tab);
        }

        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++) {
                pst.setObject(i + 1, params.get(i));
            }
            try (ResultSet rs = pst.executeQuery()) {
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }
        } catch (SQLException ex) {
            Logger.getLogger(ClientesModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * The ints go straight into the SQL text, and the method returns true even when no row has
     * that id.
     */
    public boolean getUpdateEstatus(int id, int estatus) {
        String sql = "UPDATE clientes SET estatus=" + estatus + " WHERE id=" + id;

        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {
            
            pst.executeUpdate();
            pst.close();
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ClientesModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Reads nine keys from datos in placeholder order. The string "NULL" for apellido2 or correo
     * is stored as SQL NULL. If getValue yields null for either key, equals throws
     * NullPointerException, and the SQLException catch does not handle it.
     */
    public boolean getUpdateInfo(int id, RSObjectArray datos) {
        String sql = "UPDATE clientes SET nombre=?,apellido1=?,apellido2=?,cedula=?,sexo=?," +
                "telefono=?,correo=?,usuarioeditoid=?,fechaedito=? WHERE id=" + id;

        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {
            
            pst.setObject(1, datos.getValue("nombre"));
            pst.setObject(2, datos.getValue("apellido1"));
            pst.setObject(3, datos.getValue("apellido2").equals("NULL") ? null : datos.getValue("apellido2"));
            pst.setObject(4, datos.getValue("cedula"));
            pst.setObject(5, datos.getValue("sexo"));
            pst.setObject(6, datos.getValue("telefono"));
            pst.setObject(7, datos.getValue("correo").equals("NULL") ? null : datos.getValue("correo"));
            pst.setObject(8, datos.getValue("usuarioeditoid"));
            pst.setObject(9, datos.getValue("fechaedito"));
            pst.executeUpdate();
            pst.close();
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ClientesModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Same update as getUpdateInfo, with foto as placeholder 1, so every other index is shifted up
     * by one. Reordering the SET list means renumbering every setter.
     */
    public boolean getUpdateInfoConFoto(int id, RSObjectArray datos, InputStream foto) {
        String sql = "UPDATE clientes SET foto=? , nombre=?,apellido1=?,apellido2=?,cedula=?,sexo=?," +
                "telefono=?,correo=?,usuarioeditoid=?,fechaedito=? WHERE id=" + id;

        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {
            
            // The stream is bound without a length, and this method leaves it open.
            pst.setBinaryStream(1, foto);
            pst.setObject(2, datos.getValue("nombre"));
            pst.setObject(3, datos.getValue("apellido1"));
            pst.setObject(4, datos.getValue("apellido2").equals("NULL") ? null : datos.getValue("apellido2"));
            pst.setObject(5, datos.getValue("cedula"));
            pst.setObject(6, datos.getValue("sexo"));
            pst.setObject(7, datos.getValue("telefono"));
            pst.setObject(8, datos.getValue("correo").equals("NULL") ? null : datos.getValue("correo"));
            pst.setObject(9, datos.getValue("usuarioeditoid"));
            pst.setObject(10, datos.getValue("fechaedito"));
            pst.executeUpdate();
            pst.close();
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(ClientesModel.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Null or blank arguments are skipped, so cedula "123" with id null filters by cedula alone.
     * If both are blank, every client row comes back.
     */
    public ResultSet getCliente(String cedula, String id) {
        String sql = "SELECT * FROM clientes WHERE 1=1 ";
        List<Object> params = new ArrayList<>();

        if (cedula != null && !cedula.trim().isEmpty()) {
            sql += "AND cedula = ? ";
            params.add(cedula);
        }

        if (id != null && !id.trim().isEmpty()) {
            sql += "AND id = ? ";
            params.add(id);
        }

        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++) {
                pst.setObject(i + 1, params.get(i));
            }
            try (ResultSet rs = pst.executeQuery()) {
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }
        } catch (SQLException ex) {
            Logger.getLogger(ClientesModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * The twelve arguments fill the twelve placeholders in the order the columns are listed. tipo
     * fills the password column.
     */
    public boolean insertTabla(FileInputStream foto, Object nombre, Object apellido1,
            Object apellido2, Object cedula, Object sexo , Object telefono, Object correo, Object tipo, 
            Object estatus, Object usuarioregistroid, Object fecharegistro) {

        String sql = "INSERT INTO clientes (foto,nombre,apellido1,apellido2,cedula,sexo,telefono,correo,password,estatus,usuarioregistroid,fecharegistro) VALUES(?,?,?,?,?,?,?,?,?,?,?,?);";

        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {

            // With no photo the column is set to a typed BLOB NULL. Without that setNull,
            // placeholder 1 would stay unbound and the insert would fail.
            if (foto != null) {
                pst.setBinaryStream(1, foto);
            } else {
                pst.setNull(1, java.sql.Types.BLOB);
            }

            pst.setObject(2, nombre);
            pst.setObject(3, apellido1);
            pst.setObject(4, apellido2);
            pst.setObject(5, cedula);
            pst.setObject(6, sexo);
            pst.setObject(7, telefono);
            pst.setObject(8, correo);
            pst.setObject(9, tipo);
            pst.setObject(10, estatus);
            pst.setObject(11, usuarioregistroid);
            pst.setObject(12, fecharegistro);

            pst.executeUpdate();
            pst.close();
            return true;

        } catch (SQLIntegrityConstraintViolationException e) {
            // The driver's message is lower-cased and searched in order for telefono, email and
            // cedula, and the first match picks the alert. A message that names only cedula shows
            // the cedula alert, and one that names none shows the generic duplicate alert.
            String msg = e.getMessage().toLowerCase();
            if (msg.contains("telefono")) {
                General.showAlert(null, "¡oops!", "⚠ El telefono  ya está registrado.", "error");
            } else if (msg.contains("email")) {
                General.showAlert(null, "¡oops!", "⚠️ Error: El correo electrónico ya está registrado.", "error");
            } else if (msg.contains("cedula")) {
                General.showAlert(null, "¡oops!", "⚠ La cedula ya está registrado.", "error");
            } else {
                General.showAlert(null, "¡oops!", "⚠️ Error: Ya existe un registro con datos duplicados.", "error");
            }
        } catch (SQLException e) {
            // Other SQL errors go to standard output instead of the logger, and no alert is shown.
            System.out.println("❌ Error al conectar o ejecutar la consulta: " + e.getMessage());
        }

        // Reached only after one of the catches, so any failure returns false.
        return false;
    }
}
