/*
 * Connects the almacen screens to AlmacenModel: inserts a row, reads the first record into the
 * static almacenDatos, flips the status between 1 and 0, and passes edited data on for update.
 */
package controllers;

import helpers.reutilizacion.RSObjectArray;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import models.AlmacenModel;

import views.configInicio.formUpdate;

public class AlmacenController {

private AlmacenModel almacenModel = new AlmacenModel();
/**
 * Static, so the last record read by any instance is visible to all; it keeps its old value when
 * no row is found or a read fails.
 */
public static RSObjectArray almacenDatos = null;

public void showFormUpdate(){
    new formUpdate().setVisible(true);
}


public boolean newAlmacen(Object[] columsRow) {
        // Values in columsRow are matched to these names by position, one value per name.
        Object[] ColumnsDB = {"nombre", "direccion", "telefono", "nit", "estatus"};
        boolean resultado = almacenModel.insertTabla("almacen", ColumnsDB, columsRow);
        return resultado;
}

    public RSObjectArray listarAlmacen() {
        // Only the first row is read.
        try (ResultSet rs = almacenModel.getAlmacen()) {
            if (rs.next()) {
                almacenDatos = new RSObjectArray();
                almacenDatos.add("nombre", rs.getString("nombre"));
                almacenDatos.add("direccion", rs.getString("direccion"));
                almacenDatos.add("telefono", rs.getString("telefono"));
                almacenDatos.add("nit", rs.getString("nit"));
                almacenDatos.add("estatus", rs.getString("estatus"));
                return almacenDatos;
            }
        } catch (SQLException ex) {
            Logger.getLogger(AlmacenController.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
        // Null here means the query gave no row; the catch above also returns null on an
        // SQLException.
        return null;
    }
    
    public boolean updateEstatusAlmacen(Object estatus){
        // A status of 1 becomes 0 and any other number becomes 1: "1" gives 0, while "0" or "5"
        // gives 1. Non-numeric text throws NumberFormatException.
        int estatusAlmacen = Integer.parseInt(estatus.toString());
        estatusAlmacen = (estatusAlmacen == 1)?(0):(1);
        boolean resultado = almacenModel.getUpdateEstatus(estatusAlmacen);
        return resultado;
    }
    
    public boolean updateInfoAlmacen(RSObjectArray datos) {
        boolean resultado = almacenModel.getUpdateInfo(datos);
        return resultado;
    }

}
