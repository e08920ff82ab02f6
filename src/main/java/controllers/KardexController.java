package controllers;

import helpers.reutilizacion.General;

import java.awt.Color;
import java.awt.Font;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;

import models.KardexModel;

import views.clientes.principal;

/**
 * CONTROLADOR DE LA KARDEX DE ARTICULOS
 */
public class KardexController {
    //MODELO
    private KardexModel kardexModel = new KardexModel();
    //PANTALLA PRINCIPAL
    public static principal principal = null;
    
    //FUNCION PARA LLENAR LA TABLA
    public void listarKardex(JTable tabla, String kardexid, String filtro) {
       // Column names must match what getKardex returns.
       String[] colums = { "id", "productoid", "codigoproducto", "productonombre", 
                            "stockactual", "stock", "valorunitario", "total" };
       //ENVIAR EL MODELO
       ResultSet rs = kardexModel.getKardex(kardexid, filtro);
       // ASIGNAR FORMATO A LAS COLUMNAS
       General.rederHeadTable(tabla, 47, new Color(37, 45, 223), Color.white, new Font("Tahoma", Font.BOLD, 14));
       // CREAR LA TABLA DINAMICA
       General.getTable(rs, tabla, colums);
    }
    
    //OBTENER EL TOTAL DE KARDEX DE ARTICULOS
    public int getTotalKardeP(String tab) {
        try {
            int total = 0;//INICIALIZAR EN CERO
            //ENVIAR EL MODELO
            ResultSet rs = kardexModel.getKardexTotal(tab);
            //LEER EL TOTAL
            if(rs.next()) {
                try {
                    total = rs.getInt("total");
                } catch (SQLException ex) {
                    Logger.getLogger(KardexController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // Returns 0 both when there is no row and when reading "total" fails.
            return total;
        } catch (SQLException ex) {
            Logger.getLogger(KardexController.class.getName()).log(Level.SEVERE, null, ex);
            // SQL failure is reported to the caller as a count of 0.
            return 0;
        }
    }
    
    //CREAR NUEVO KARDEX
    public boolean newKardex(Object[] columsRow) {
        //COLUMNAS DE LA BD
        Object[] ColumnsDB = { 
            "productoid", "pdfid",  "stock", "valorunitario", "total", "estatus", 
            "usuarioregistroid", "fecharegistro"}; 
        //ENVIAR EL MODELO
        boolean resultado = kardexModel.insertTabla("kardex", ColumnsDB, columsRow);
        // columsRow must follow productoid, pdfid, stock, valorunitario, total, estatus,
        // usuarioregistroid, fecharegistro.
        return resultado;
    }
}
