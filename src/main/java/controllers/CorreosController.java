package controllers;

import helpers.reutilizacion.RSObjectArray;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import models.CorreosModel;

/**
 * CONTROLADOR DE CORREOS
 */
public class CorreosController {
    //MODELO
    private CorreosModel CorreosModel = new CorreosModel();
    /**
     * Holds the last row loaded by listarCorreo; it stays at its previous value when no row is
     * found.
     */
    public static RSObjectArray correoDatos = null;
    
    //CREAR NUEVO CORREO
    public boolean newCorreo(Object[] columsRow) {
        //COLUMNAS DE LA BD
        Object[] ColumnsDB = { "nombre", "clave", "estatus",  "fecharegistro"}; 
        //ENVIAR EL MODELO
        boolean resultado = CorreosModel.insertTabla("correos", ColumnsDB, columsRow);
        // columsRow must follow the order nombre, clave, estatus, fecharegistro.
        return resultado;
    }
    
    //OBTENER LA INFO DEL CORREO
    public RSObjectArray listarCorreo() {
        try {
            //ENVIAR EL MODELO
            ResultSet rs = CorreosModel.getCorreo();
            // Only the first row is read; an empty table returns null.
            if( rs.next() == false ){
                return null;
            }
            correoDatos = new RSObjectArray();
            correoDatos.add("nombre", rs.getString("nombre"));
            correoDatos.add("clave", rs.getString("clave"));
            correoDatos.add("estatus", rs.getString("estatus"));   
            return correoDatos;
        } catch (SQLException ex) {
            Logger.getLogger(CorreosController.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
    
    //FUNCION PARA ACTUALIZAR EL ESTATUS DEL CORREO
    public boolean updateEstatusCorreo( Object estatus ) {
        int estatusCorreo = Integer.parseInt(estatus.toString());
        // Toggles: 1 becomes 0 and any other value becomes 1; a non-numeric value throws
        // NumberFormatException.
        estatusCorreo = (estatusCorreo == 1)? 0 : 1;
        //ENVIAR EL MODELO
        boolean resultado = CorreosModel.getUpdateEstatus(estatusCorreo);
        return resultado;
    }
    
    //ACTUALIZAR LA INFO DE LOS CORREOS
    public boolean updateInfo(RSObjectArray datos) {
        //ENVIAR EL MODELO
        boolean resultado = CorreosModel.getUpdateInfo(datos);
        return resultado;
    }
}
