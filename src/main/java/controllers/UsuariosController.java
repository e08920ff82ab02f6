/*
 * Links login and the user screens to UsuariosModel. It checks credentials, loads the signed-in
 * user and their hosting account into static RSObjectArray fields, lists and counts users in a
 * JTable with View and Edit buttons, loads a user's photo, and opens the detail, insert and edit
 * windows. Passwords pass through CryptoUtil: hashed on insert, verified at login, and on update
 * hashed only when the text differs from the stored value. The static fields are shared by every
 * instance; sesion and sesionHosting stay null until getUserSession and getUserSessionHosting find
 * a row.
 */
package controllers;

import helpers.reutilizacion.ActionsButtonsTable;
import helpers.reutilizacion.CryptoUtil;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSButtonsAction;
import helpers.reutilizacion.RSButtonsRenderer;
import helpers.reutilizacion.RSObjectArray;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.EnumSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import models.UsuariosModel;

import views.usuarios.formInsert;
import views.usuarios.formUpdate;
import views.usuarios.infoUsuario;
import views.usuarios.principal;

public class UsuariosController {

    private UsuariosModel userModel = new UsuariosModel();
    //vistas
    public static RSObjectArray producto = null;
    public static principal principal = null;

    public void iniPrincipal(principal principal) {
        // The parameter shadows the static field, so the class name is required to assign the
        // field.
        UsuariosController.principal = principal;
    }

    /**
     * Checks the given password against the stored password column with CryptoUtil.verifyPassword,
     * using only the first row. It returns false when no row matches, the check fails, or a
     * SQLException is logged.
     */
    public boolean checkLoginUsuario(String user, String password) {
        try {
            boolean acceso = false;
            final ResultSet rs = userModel.getUsuarioTipoUsuario(user);
            if (rs.next()) {
                final String almacenado = rs.getString("password");
                if (CryptoUtil.verifyPassword(password, almacenado)) {
                    acceso = true;
                }
            }
            return acceso;
        } catch (SQLException ex) {
            Logger.getLogger(UsuariosController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    public void getUserSession(String user) {
        try {
            final ResultSet rs = userModel.getUsuario(user);
            if (rs.next()) {
                // A fresh sesion is built only when a row is found; with no row, sesion keeps its
                // previous value, which is null before any successful call.
                UsuariosController.sesion = new RSObjectArray();
                UsuariosController.sesion.add("id", rs.getString("id"));
                UsuariosController.sesion.add("foto", rs.getString("foto"));
                UsuariosController.sesion.add("nombre", rs.getString("nombre"));
                UsuariosController.sesion.add("apellido1", rs.getString("apellido1"));
                // A null apellido2 or correo is stored as an empty string so readers always get
                // text; the other columns are stored as returned, null included.
                UsuariosController.sesion.add("apellido2", (rs.getString("apellido2") == null) ? "" : rs.getString("apellido2"));
                UsuariosController.sesion.add("sexo", rs.getString("sexo"));
                UsuariosController.sesion.add("telefono", rs.getString("telefono"));
                UsuariosController.sesion.add("correo", (rs.getString("correo") == null) ? "" : rs.getString("correo"));
                UsuariosController.sesion.add("usuario", rs.getString("usuario"));
                UsuariosController.sesion.add("tipo", rs.getString("tipo"));
            }
        } catch (SQLException ex) {
            Logger.getLogger(UsuariosController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * listarUsuario keeps the last record found by the method of the same name; each of these
     * fields stays null until first filled and keeps its value across instances.
     */
    public static RSObjectArray listarUsuario = null;
    public static RSObjectArray sesion = null;
    public static RSObjectArray sesionHosting = null;

    public void getUserSessionHosting(String user) {
        try {
            final ResultSet rs = userModel.getUsuarioHosting(user);
            if (rs.next()) {
                // nombre_plan is read by position, the 18th column, not by label, so any change to
                // the column order of the hosting query shifts it. The value is also printed to
                // standard output.
                String nombrePlanCalculado = rs.getString(18);
                System.out.println("nombre_plan=" + nombrePlanCalculado);

                UsuariosController.sesionHosting = new RSObjectArray();
                UsuariosController.sesionHosting.add("id", rs.getString("id"));
                UsuariosController.sesionHosting.add("usuario", rs.getString("usuario"));
                UsuariosController.sesionHosting.add("numero", rs.getString("numero"));
                UsuariosController.sesionHosting.add("correo", rs.getString("correo"));
                UsuariosController.sesionHosting.add("base_datos_pos", rs.getString("base_datos_pos"));
                UsuariosController.sesionHosting.add("estatus", rs.getString("estatus"));
                UsuariosController.sesionHosting.add("plan_id", rs.getString("plan_id"));
                // Fallbacks for missing data: a user with no plan gets nombre_plan Sin Plan, and a
                // null dias_restantes becomes the text 0. The remaining columns are stored as
                // returned.
                UsuariosController.sesionHosting.add("nombre_plan", (nombrePlanCalculado != null) ? nombrePlanCalculado : "Sin Plan");
                UsuariosController.sesionHosting.add("dias_restantes", (rs.getString("dias_restantes") != null) ? rs.getString("dias_restantes") : "0");
                UsuariosController.sesionHosting.add("iniciopaquete", rs.getString("iniciopaquete"));
                UsuariosController.sesionHosting.add("finpaquete", rs.getString("finpaquete"));
                UsuariosController.sesionHosting.add("nombre", rs.getString("nombre"));
                UsuariosController.sesionHosting.add("apellidos", rs.getString("apellidos"));
            }
        } catch (SQLException ex) {
            Logger.getLogger(UsuariosController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public ResultSet getUsuarios() {
        // An empty first argument and tab 1 with no filter, the same argument layout
        // listarUsuarios uses; the open ResultSet is handed to the caller.
        ResultSet rs = userModel.getUsuarios("", "1", "");
        return rs;
    }

    /**
     * Returns the matched record and also leaves it in the static listarUsuario field. On no match
     * or a logged SQLException it returns null, and the static field keeps whatever it held
     * before.
     */
    public RSObjectArray listarUsuario(String cedula) {
        try {
            ResultSet rs = userModel.getUsuarioCedula(cedula);
            if (rs.next()) {
                listarUsuario = new RSObjectArray();
                listarUsuario.add("id", rs.getString("id"));
                listarUsuario.add("foto", rs.getString("foto"));
                listarUsuario.add("nombre", rs.getString("nombre"));
                listarUsuario.add("apellido1", rs.getString("apellido1"));
                listarUsuario.add("apellido2", rs.getString("apellido2"));
                listarUsuario.add("cedula", rs.getString("cedula"));
                listarUsuario.add("tipo", rs.getString("tipo"));
                listarUsuario.add("estatus", rs.getString("estatus"));
            } else {
                return null;
            }
            return listarUsuario;
        } catch (SQLException ex) {
            Logger.getLogger(UsuariosController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    public void listarUsuarios(JTable tabla, String tab, String filtro) {
        // Column keys in display order; accion at index 1 is the button column and matches
        // columnAccion.
        String colums[] = {"id", "accion", "nombre", "apellido1", "apellido2", "cedula", "sexo", "telefono", "correo", "usuario", "tipo", "estatusUS"};
        ResultSet rs = userModel.getUsuarios("", tab, filtro);
        int columnAccion = 1;
        General.rederHeadTable(tabla, 47, new Color(37, 45, 223), Color.white, new Font("Tahoma", Font.BOLD, 14));
        General.getTableAccion(rs, tabla, colums, columnAccion, EnumSet.of(ActionsButtonsTable.Ver, ActionsButtonsTable.Editar), new String[]{"id"});
        TableColumn column = tabla.getColumnModel().getColumn(columnAccion);
        //Renderers
        column.setCellRenderer(new RSButtonsRenderer());
        //Editors en tabla
        String className = "controllers.UsuariosController";
        // These names match this class's viewinfo and showEditinfo, and className its qualified
        // name, so all three must follow any rename.
        String metodoVer = "viewinfo";
        String metodoEditar = "showEditinfo";
        Object[] parametros = {className, metodoVer, metodoEditar};
        column.setCellEditor(new RSButtonsAction(tabla, parametros, EnumSet.of(ActionsButtonsTable.Ver, ActionsButtonsTable.Editar)));
    }

    public int getTotalUsuarios(String tab) {
        int total = 0;
        try {
            // try-with-resources closes the ResultSet after reading, and a null resource is
            // allowed. A null or empty result leaves total at 0, as does a logged SQLException.
            try (ResultSet rs = userModel.getUsuariosTotal(tab)) {
                if (rs != null && rs.next()) {
                    total = rs.getInt("total");
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(UsuariosController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return total;
    }

    public void showFormInsert(principal principal) {
        new formInsert(principal).setVisible(true);
    }

    public boolean newUsua(FileInputStream foto, Object nombre, Object apellido1, Object apellido2, Object cedula, Object sexo, Object telefono, Object correo, Object usuario, Object password, Object tipo, Object estatus, Object usuarioregistroid, Object fecharegistro) {
        // The plain password is hashed with CryptoUtil.hashPassword before the model sees it, so
        // only the hash is passed on. password must not be null since toString is called on it;
        // the other values, photo stream included, go to insertTabla in the same order.
        boolean resultado = userModel.insertTabla(foto, nombre, apellido1, apellido2, cedula, sexo, telefono, correo, usuario, CryptoUtil.hashPassword(password.toString()), tipo, estatus, usuarioregistroid, fecharegistro);
        return resultado;
    }

    public ImageIcon listarImg(String id) {
        ResultSet rs = userModel.getUsuariosParaFoto(id);
        try {
            BufferedImage imagen = null;
            if (rs.next()) {
                byte[] b = rs.getBytes("foto");
                InputStream bos = new ByteArrayInputStream(b);
                imagen = ImageIO.read(bos);
                // Scales to a fixed 500 by 500 pixels, which stretches images that are not square.
                // Any exception is printed and null returned, including a null image when ImageIO
                // cannot read the bytes or null foto bytes; null is also returned when no row
                // matches.
                ImageIcon img1 = new ImageIcon(imagen.getScaledInstance(500, 500, Image.SCALE_DEFAULT));
                return img1;
            } else {
                return null;
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
        return null;
    }

    //Funcion modal para los campos de sistema
    public void viewinfo(Object value) {
        try {
            RSObjectArray datos = new RSObjectArray();//Guarda datos que se enviaran a la vista
            // Copies the first matching row, mapping a null apellido2 or correo to an empty
            // string; infoUsuario opens even when no row matched, with an empty datos.
            ResultSet rs = userModel.getUsuarios(value.toString(), "", "");
            if (rs.next()) {
                try {
                    datos.add("id", rs.getString("id"));
                    datos.add("foto", rs.getString("foto"));
                    datos.add("nombre", rs.getString("nombre"));
                    datos.add("apellido1", rs.getString("apellido1"));
                    datos.add("apellido2", (rs.getString("apellido2") == null) ? "" : rs.getString("apellido2"));
                    datos.add("cedula", rs.getString("cedula"));
                    datos.add("sexo", rs.getString("sexo"));
                    datos.add("telefono", rs.getString("telefono"));
                    datos.add("correo", (rs.getString("correo") == null) ? "" : rs.getString("correo"));
                    datos.add("estatus", rs.getString("estatus"));
                    datos.add("usuario", rs.getString("usuario"));
                    datos.add("password", rs.getString("password"));
                    datos.add("tipo", rs.getString("tipo"));
                    datos.add("usuarioregistro", rs.getString("usuarioregistro"));
                    datos.add("estatusUS", rs.getString("estatusUS"));
                } catch (SQLException ex) {
                    Logger.getLogger(UsuariosController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            new infoUsuario(datos).setVisible(true);
        } catch (SQLException ex) {
            Logger.getLogger(UsuariosController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    //Funcion modal para los campos de sistema
    public void showEditinfo(Object value) {
        try {
            RSObjectArray datos = new RSObjectArray();//Guarda datos que se enviaran a la vista
            ResultSet rs = userModel.getUsuarios(value.toString(), "", "");
            if (rs.next()) {
                try {
                    datos.add("id", rs.getString("id"));
                    datos.add("foto", rs.getString("foto"));
                    datos.add("nombre", rs.getString("nombre"));
                    datos.add("apellido1", rs.getString("apellido1"));
                    datos.add("apellido2", (rs.getString("apellido2") == null) ? "" : rs.getString("apellido2"));
                    datos.add("cedula", rs.getString("cedula"));
                    datos.add("sexo", rs.getString("sexo"));
                    datos.add("telefono", rs.getString("telefono"));
                    datos.add("correo", (rs.getString("correo") == null) ? "" : rs.getString("correo"));
                    datos.add("usuario", rs.getString("usuario"));
                    // The stored password value goes into datos so formUpdate shows it;
                    // updateInfoUsuario compares against that same value to tell an untouched
                    // password from a new one.
                    datos.add("password", rs.getString("password"));
                    datos.add("tipo", rs.getString("tipo"));
                } catch (SQLException ex) {
                    Logger.getLogger(UsuariosController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            new formUpdate(datos).setVisible(true);
        } catch (SQLException ex) {
            Logger.getLogger(UsuariosController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public boolean updateEstatusUsuario(Object id, Object estatus) {
        int idUsuario = Integer.parseInt(id.toString());
        // El valor puede llegar como "true"/"false" o como "1"/"0"; normalizamos
        String estatusStr = estatus.toString().toLowerCase();
        int estatusUsuario;
        // Both branches invert the current status. Text true or false in any case, for example
        // TRUE, maps to 1 or 0 and is inverted after the if, so true ends as 0. Other text must
        // parse as an int or NumberFormatException is thrown.
        if (estatusStr.equals("true") || estatusStr.equals("false")) {
            // Si llega “true” o “false” lo convertimos a int…
            estatusUsuario = estatusStr.equals("true") ? 1 : 0;
        } else {
            // Si llega “1” o “0” como String, parsear
            int actual = Integer.parseInt(estatusStr);
            // Invertir
            estatusUsuario = (actual == 1) ? 0 : 1;
            // The numeric branch returns here so the inversion below is not applied a second time,
            // which would restore the original value; 1 gives 0, while 0 or 2 give 1.
            return userModel.getUpdateEstatus(idUsuario, estatusUsuario);
        }
        // Invertir el estado actual: si era 1 (true), pasamos a 0 (false), y viceversa
        estatusUsuario = (estatusUsuario == 1) ? 0 : 1;
        return userModel.getUpdateEstatus(idUsuario, estatusUsuario);
    }

    public boolean updateInfoUsuario(Object id, RSObjectArray datos, InputStream foto, boolean isFoto) {
        int idUsuario = Integer.parseInt(id.toString());
        boolean resultado = false;
        // The edit form shows the stored hash: kept as it is, any other text is a new password.
        try (ResultSet rs = userModel.getUsuariosParaFoto(id.toString())) {
            // The password is also hashed when no row matches. For example, changing the shown
            // hash to secret stores hashPassword(secret), while an unchanged hash is written back
            // as it was.
            if (!(rs.next() && rs.getString("password").equals(datos.getValue("password")))) {
                datos.add("password", CryptoUtil.hashPassword(datos.getValue("password").toString()));
            }
        } catch (SQLException ex) {
            Logger.getLogger(UsuariosController.class.getName()).log(Level.SEVERE, null, ex);
            // On a read error nothing is written and false is returned.
            return false;
        }
        // isFoto selects the model call that also writes the photo stream; when false, foto is not
        // used.
        if (isFoto) {
            resultado = userModel.getUpdateInfoConFoto(idUsuario, datos, foto);
        } else {
            resultado = userModel.getUpdateInfo(idUsuario, datos);
        }
        return resultado;
    }
}
