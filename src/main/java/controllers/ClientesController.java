/*
 * Connects the client screens to ClientesModel: it fills a JTable of clients with Ver and Editar
 * buttons, counts clients, finds one client by cedula and id, loads and scales a stored photo,
 * opens the info and edit windows for a clicked row, and passes inserts, status toggles and
 * updates on to the model. Methods that read a ResultSet here catch SQL errors and log them, then
 * return null or 0, or open a partly filled window. The principal window is kept in a static
 * field, so every instance shares it.
 */
package controllers;

import helpers.reutilizacion.ActionsButtonsTable;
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

import models.ClientesModel;

import views.clientes.formInsert;
import views.clientes.formUpdate;
import views.clientes.infoCliente;
import views.clientes.principal;

/**
 * CONTROLADOR DE CLientes
 */
public class ClientesController {
    //INSTANCIAR EL MODELO DE NUESTROS CLIENTES
    private ClientesModel clieteModel = new ClientesModel();
    //PANTALLA PRINCIPAL
    public static principal principal = null;
    
    //INICIALIZAR LA PANTALLA PRINCIPAL
    public void iniPrincipal(principal principal) {
        // The field is static, so this assignment through this replaces the window seen by every
        // ClientesController instance.
        this.principal = principal;
    }
    
    //FUNCION PARA LLENAR LA TABLA
    public void listarClientes(JTable tabla, String tab, String filtro) {
       // The position of "accion" in this array must match columnAccion below, because the
       // renderer and editor are attached to that column index.
       String[] colums = { "id", "accion", "nombre", "apellido1", "apellido2", "cedula", "sexo", "telefono", "correo", "fecharegistro", "estatusCL"};
       //ENVIAR EL MODELO
       ResultSet rs = clieteModel.getClientes("", tab, filtro);
       // Index 1 is the second entry of colums, "accion"; if the array order changes, this value
       // must change with it.
       int columnAccion = 1;
       // ASIGNAR FORMATO A LAS COLUMNAS
       General.rederHeadTable(tabla, 47, new Color(37, 45, 223), Color.white, new Font("Tahoma", Font.BOLD, 14));
       // CREAR LA TABLA DINAMICA
       General.getTableAccion(rs, tabla, colums, columnAccion, EnumSet.of( ActionsButtonsTable.Ver, ActionsButtonsTable.Editar) , new String[]{"id"});
       // Configurar las acciones
       TableColumn column = tabla.getColumnModel().getColumn(columnAccion);
       // The renderer only draws the buttons; clicks are handled by the editor set further down on
       // the same column.
       column.setCellRenderer(new RSButtonsRenderer());
       
       // Controlador dinámico
       String className = "controllers.ClientesController"; // Clase del controlador como String
       // These strings name methods of this class, so renaming viewinfo or showEditinfo must be
       // matched here or the buttons will point to a name that no longer exists.
       String metodoVer = "viewinfo";      // Método para "Ver Detalle"
       String metodoEditar = "showEditinfo"; // Método para "Editar"

        // Pasar parámetros al editor de celdas
        Object[] parametros = { className, metodoVer, metodoEditar };
        
        // The same EnumSet of Ver and Editar given to getTableAccion is passed here, so the drawn
        // buttons and the handled actions stay in step.
        column.setCellEditor(new RSButtonsAction(
                tabla,
                parametros,
                EnumSet.of(
                ActionsButtonsTable.Ver,
                ActionsButtonsTable.Editar)
        ));
    }
    
    //OBTENER EL TOTAL DE CLIENTES
    public int getTotalClientes(String tab) {
        // Returns 0 both when the query gives no row and when reading fails, so callers cannot
        // tell an empty table from an error.
        try {
            int total = 0;//INICIALIZAR EN CERO
            //ENVIAR EL MODELO
            ResultSet rs = clieteModel.getClientesTotal(tab);
            //LEER EL TOTAL
            if(rs.next()) {
                try {
                    // If only this column read fails, the inner catch logs it and total stays at 0
                    // instead of leaving the method through the outer catch.
                    total = rs.getInt("total");
                } catch (SQLException ex) {
                    Logger.getLogger(ClientesController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            return total;
        } catch (SQLException ex) {
            Logger.getLogger(ClientesController.class.getName()).log(Level.SEVERE, null, ex);
            return 0;
        }
    }
    
    //OBTENER TODOS LOS CLIENTES
    public ResultSet getClientes() {
       //ENVIAR EL MODELO
       ResultSet rs = clieteModel.getClientes("", "1", "");
       // Passes an empty id, tab "1" and an empty filter to the model and hands back the open
       // ResultSet; the caller must read it.
       return rs;
    }
    
    //MOSTRAR EL FORM INSERT DE CLIENTES
    public void showFormInsert(principal principal) {
        new formInsert(principal).setVisible(true);
    }
    
    //CREAR NUEVO CLIENTE
    public boolean newCli(FileInputStream foto, Object nombre, 
           Object apellido1, Object apellido2, Object cedula,
           Object sexo, Object telefono, Object correo,
           Object tipo, Object estatus, Object usuarioregistroid,
           Object fecharegistro) {
        //ENVIAR EL MODELO
        boolean resultado = clieteModel.insertTabla(
                foto, nombre, apellido1, apellido2, cedula
                , sexo, telefono, correo, tipo, estatus 
                , usuarioregistroid, fecharegistro);
        return resultado;
    }
    
    //BUSCAR EL CLIENTE POR CEDULA Y ID
    public RSObjectArray buscarCliente(String cedula, String id) {
        // Returns null in three cases: the model gave no ResultSet, the query found no row, or a
        // column read threw. Otherwise only the first row is read.
        RSObjectArray datos = new RSObjectArray();
        //ENVIAR EL MODELO
        ResultSet rs = clieteModel.getCliente(cedula, id);
        try {
            if( rs == null) {
                return null;
            }
            if(!rs.next() ) {
                return null;
            }
            datos.add("id", rs.getString("id"));
            datos.add("nombre", rs.getString("nombre"));
            datos.add("apellido1", rs.getString("apellido1"));
            // A NULL apellido2 or correo is stored as an empty string, so form fields never
            // receive null for these two keys.
            datos.add("apellido2", (rs.getString("apellido2") == null)? "" : rs.getString("apellido2"));
            datos.add("cedula", rs.getString("cedula"));
            datos.add("telefono", rs.getString("telefono"));
            datos.add("correo", (rs.getString("correo") == null)? "" : rs.getString("correo"));
            datos.add("estatus", rs.getString("estatus"));
        } catch (SQLException ex) {
            Logger.getLogger(ClientesController.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
        return datos;
    }
    
    //OBTENER LA FOTO DEL CLIENTE
    public ImageIcon listarImg(String id) {
        
        //ENVIAR EL MODELO
        ResultSet rs = clieteModel.getClientesParaFoto(id);
        // If the foto column is NULL, ByteArrayInputStream throws, and if ImageIO cannot decode
        // the bytes it returns null and getScaledInstance throws. The catch of Exception below
        // turns both cases into a null icon.
        try {
            if(!rs.next()) {
                return null;
            }

            //CONVERTIR A IMAGEN
            BufferedImage imagen = null;
            byte[] b;

            b = rs.getBytes("foto");
            InputStream bos = new ByteArrayInputStream(b);
            imagen = ImageIO.read(bos);
            // Always scaled to 500x500, so the aspect ratio is not kept.
            ImageIcon img1 = new ImageIcon(imagen.getScaledInstance(500, 500, Image.SCALE_DEFAULT));
            return img1;
        } catch (Exception ex) {
            //MANEJAR LA EXCEPCION
            System.out.println(ex.getMessage());
            return null;
        }      
    }
    
    //MOSTRAR LA INFO DEL CLIENTE
    public void viewinfo(Object value) {
        // value.toString() is used as the id argument of getClientes. If no row matches,
        // infoCliente still opens with an empty datos.
        try {
            RSObjectArray datos = new RSObjectArray();
            //ENVIAR EL MODELO
            ResultSet rs = clieteModel.getClientes(value.toString(), "", "");
            
            if(rs.next()) {
               try {
                    datos.add("id",  rs.getString("id"));
                    datos.add("nombre", rs.getString("nombre"));
                    datos.add("apellido1", rs.getString("apellido1"));
                    datos.add("apellido2", (rs.getString("apellido2") == null)? "" : rs.getString("apellido2"));
                    datos.add("cedula", rs.getString("cedula"));
                    datos.add("sexo", rs.getString("sexo"));
                    datos.add("telefono", rs.getString("telefono"));
                    datos.add("correo", (rs.getString("correo") == null)? "" : rs.getString("correo"));
                    datos.add("estatus", rs.getString("estatus"));
                    datos.add("puntostotal", rs.getString("puntostotal"));
                    datos.add("usuarioregistro", rs.getString("usuarioregistro"));
                    datos.add("usuarioedito", rs.getString("usuarioedito"));
                    datos.add("estatusCL", rs.getString("estatusCL"));
                } catch (SQLException ex) {
                    // A failed column read is logged and the window below still opens with only
                    // the fields added before the failure.
                    Logger.getLogger(ClientesController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            new infoCliente(datos).setVisible(true);
          
        } catch (SQLException ex) {
            Logger.getLogger(ClientesController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    //MOSTRAR EL FORM UPDATE DE CLIENTES
    public void showEditinfo(Object value) {
        // Works like viewinfo, but reads foto as a string and leaves out the status and audit
        // columns, then opens formUpdate instead of infoCliente.
        try {
            RSObjectArray datos = new RSObjectArray();
            //ENVIAR EL MODELO
            ResultSet rs = clieteModel.getClientes(value.toString(), "", "");
            
            if(rs.next()) {
               try {
                    datos.add("id",  rs.getString("id"));
                    datos.add("foto",  rs.getString("foto"));
                    datos.add("nombre", rs.getString("nombre"));
                    datos.add("apellido1", rs.getString("apellido1"));
                    datos.add("apellido2", (rs.getString("apellido2") == null)? "" : rs.getString("apellido2"));
                    datos.add("cedula", rs.getString("cedula"));
                    datos.add("sexo", rs.getString("sexo"));
                    datos.add("telefono", rs.getString("telefono"));
                    datos.add("correo", (rs.getString("correo") == null)? "" : rs.getString("correo"));
                } catch (SQLException ex) {
                    Logger.getLogger(ClientesController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // When rs.next() throws, the outer catch skips this line and no edit window opens.
            new formUpdate(datos).setVisible(true);
          
        } catch (SQLException ex) {
            Logger.getLogger(ClientesController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    //CAMBIAR EL ESTATUS DEL CLIENTE
    public boolean updateEstatusCliente(Object id, Object estatus ) {
        // Both values must be numeric text; Integer.parseInt throws NumberFormatException
        // otherwise, and nothing here catches it.
        int idCliente = Integer.parseInt(id.toString());
        int estatusCliente = Integer.parseInt(estatus.toString());
        // Any value other than 1 becomes 1, so 1 gives 0, 0 gives 1, and 2 also gives 1.
        estatusCliente = (estatusCliente == 1)? 0 : 1;//CAMBIAR EL ESTATUS
        //ENVIAR EL MODELO
        boolean resultado = clieteModel.getUpdateEstatus(idCliente, estatusCliente);
        return resultado;
    }
    
    //ACTUALIZAR LA INFO DEL CLIENTE, CON O SIN FOTO
    public boolean updateInfoCliente(Object id, RSObjectArray datos, InputStream foto, boolean isFoto) {
        int idCliente = Integer.parseInt(id.toString());
        //ENVIAR EL MODELO
        boolean resultado = false;
        // isFoto picks the model call: when it is false, foto is ignored and only datos is sent,
        // so the stored photo is not touched.
        if(isFoto)
            resultado = clieteModel.getUpdateInfoConFoto(idCliente, datos, foto);
        else
            resultado = clieteModel.getUpdateInfo(idCliente, datos);
        return resultado;
    }
}
