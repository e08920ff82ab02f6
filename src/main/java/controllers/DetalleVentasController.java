package controllers;

import helpers.reutilizacion.General;

import java.awt.Color;
import java.awt.Font;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;

import models.DetalleVentasModel;

import views.clientes.principal;

/**
 * CONTROLADOR DE DETALLE DE VENTAS
 */
public class DetalleVentasController {
    //MODELO
    private DetalleVentasModel detalleVentasModel = new DetalleVentasModel();
    //PANTALLA PRINCIPAL
    public static principal principal = null;
    
    //INICIALIZAR LA PANTALLA PRINCIPAL
    public void iniPrincipal(principal principal) {
        // Sets the static screen shared by all instances.
        this.principal = principal;
    }
    
    //OBTENER TODAS LAS VENTAS
    public Map<Integer, Map<String, Object>> getDetalleVenta(String tab, String filtro) {
        // Keys are 0-based row positions in result order, e.g. three rows give keys 0, 1 and 2.
        Map<Integer, Map<String, Object>> datosMap = new HashMap<>();
        try {
            //ENVIAR EL MODELO
            ResultSet rs = detalleVentasModel.getVentas("", tab, filtro);
            ResultSetMetaData metaData = rs.getMetaData();
            
            // Obtener el número de columnas y sus metadatos
            int columnCount = metaData.getColumnCount();
            int index = 0;
            // Convertir los datos a un Map<Integer, Map<String, Object>>
            while (rs.next()) {
                Map<String, Object> fila = new HashMap<>();
                for (int i = 1; i <= columnCount; i++) {
                    // The column label is used, so SQL aliases become the map keys; duplicate
                    // labels overwrite each other within a row.
                    String nombreColumna = metaData.getColumnLabel(i);
                    Object valor = rs.getObject(i);  // Guardar el valor de la columna
                    fila.put(nombreColumna, valor);
                }
                datosMap.put(index++, fila); // Guardar una fila en el Map
            }
            return datosMap;
        } catch (SQLException ex) {
            Logger.getLogger(DetalleVentasController.class.getName()).log(Level.SEVERE, null, ex);
            // Returns null on error but an empty map when there are no rows.
            return null;
        }
    }
    
    //FUNCION PARA LLENAR LA TABLA
    public void listarDetalle(JTable tabla, String ventaid) {
       // Names must match the result columns of getDetalleVenta.
       String[] colums = { "id", "codigoproducto", "productonombre", 
           "cantidad", "precio",  "total", "idproducto"};
       //ENVIAR EL MODELO
       ResultSet rs = detalleVentasModel.getDetalleVenta(ventaid);
       // ASIGNAR FORMATO A LAS COLUMNAS
       General.rederHeadTable(tabla, 47, new Color(37, 45, 223), Color.white, new Font("Tahoma", Font.BOLD, 14));
       // CREAR LA TABLA DINAMICA
       General.getTable(rs, tabla, colums);
    }
    
    //CREAR NUEVO DEATALLE VENTA
    public boolean newDetalle(Object[] columsRow) {
        //COLUMNAS DE LA BD
        Object[] ColumnsDB = { "ventaid", "productoid", "cantidad", "precio",  "descripcion"}; 
        //ENVIAR EL MODELO
        boolean resultado = detalleVentasModel.insertTabla("detalleventas", ColumnsDB, columsRow);
        // columsRow must follow ventaid, productoid, cantidad, precio, descripcion.
        return resultado;
    }
}
