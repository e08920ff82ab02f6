package controllers;

import helpers.reutilizacion.RSObjectArray;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import models.FacturaModel;

/**
 * CONTROLADOR DE LA FACTURA
 */
public class FacturaController {
    //MODELO
    private FacturaModel facturaModel = new FacturaModel();
    /**
     * Cache of the last factura row loaded; not cleared when none is found.
     */
    public static RSObjectArray facturaDatos = null;
    
    //CREAR NUEVA FACTURA
    public boolean newFactura(Object[] columsRow) {
        //COLUMNAS DE LA BD
        Object[] ColumnsDB = { "titulo", "regimen", "parrafo",  "mensaje"}; 
        //ENVIAR EL MODELO
        boolean resultado = facturaModel.insertTabla("factura", ColumnsDB, columsRow);
        // Values must follow titulo, regimen, parrafo, mensaje.
        return resultado;
    }
    
    //OBTENER LA INFO DE LA FACTURA
    public RSObjectArray listarFactura() {
        try {
            //ENVIAR EL MODELO
            ResultSet rs = facturaModel.getFactura();
            // Only the first row is used; an empty table gives null.
            if( rs.next() == false ){
                return null;
            }
            facturaDatos = new RSObjectArray();
            facturaDatos.add("titulo", rs.getString("titulo"));
            facturaDatos.add("regimen", rs.getString("regimen"));
            facturaDatos.add("parrafo", rs.getString("parrafo"));   
            facturaDatos.add("mensaje", rs.getString("mensaje"));   
            return facturaDatos;
        } catch (SQLException ex) {
            Logger.getLogger(FacturaController.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
    
    //ACTUALIZAR LA INFO DE LA FACTURA
    public boolean updateInfoFactura(RSObjectArray datos) {
        //ENVIAR EL MODELO
        boolean resultado = facturaModel.getUpdateInfo(datos);
        return resultado;
    }
}
