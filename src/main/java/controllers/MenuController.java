/*
 * Prepares the main menu after login. index first scans the cajas the model returns for automatic
 * closing and closes each one whose opening date is before today. It then loads the user session
 * data through UsuariosController and shows Menu. showMenu only swaps the panel shown inside the
 * sliding panel.
 */
package controllers;

import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import models.CajasModel;

import newscomponents.RSPanelEffect;

import views.Menu;

/**
 * CONTROLADOR DE MENU GENERAL
 */
public class MenuController {

    private final UsuariosController usrCL = new UsuariosController();
    private final CajasModel cajaModel = new CajasModel();

    //FUNCION PARA INICIO
    public void index(String user) {
        try {
            //CERRAR LAS CAJAS ABIERTAS EN DIAS ANTERIORES
            ResultSet datos = cajaModel.getCajasParaCerrarAutomaticamente();
            // The same fechaActual string is rebuilt on each pass, and the equality check skips
            // cajas opened today before any date parsing.
            while (datos.next()) {
                String fechaApertura = datos.getString("fechaapertura");
                String fechaActual = General.getFormatoDateNow("yyyy-MM-dd");
                if (fechaActual.equals(fechaApertura)) {
                    continue;
                }

                // Both dates are parsed with the same yyyy-MM-dd pattern, so the comparison
                // ignores time of day.
                SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
                Date fechaAperturaDate = date.parse(fechaApertura);  //FECHA DE APERTURA DE LA CAJA
                Date fechaActualDate = date.parse(fechaActual);//FECHA ACTUAL

                // Same-day rows were already skipped, so this closes only cajas opened before
                // today; for example, opened 2-01 with today 2-03 closes, while a date after today
                // stays open.
                if (!fechaAperturaDate.after(fechaActualDate)) {

                    //CERRAR LA CAJA
                    RSObjectArray parametros = new RSObjectArray();
                    parametros.add("estatus", "0");
                    parametros.add("observaciones", "Caja cerrada automaticamente");
                    parametros.add("descripcioncancelo", "Caja cerrada automaticamente");
                    parametros.add("usuariocerroid", "NULL");
                    parametros.add("fechacerro", General.getNow());
                    // The row's own id identifies which caja gets the closed status and fields.
                    cajaModel.getUpdateEstatus(datos.getInt("id"), parametros);
                }
            }
            //INICIARLIZAR CAJA Y USUARIO ACTUALIZADO
            usrCL.getUserSession(user);
            // Session loading runs only after all the closing work, so the session reflects cajas
            // already closed.
            usrCL.getUserSessionHosting(user);
            //MOSTRAR EL MENU
            new Menu().setVisible(true);
        } catch (SQLException | ParseException ex) {
            // Any SQL or parse error stops the loop at that row and skips session loading and the
            // menu window entirely.
            Logger.getLogger(MenuController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    //MOSTRAR EL MENU DE LAS OPCIONES DEL SISTEMA
    public void showMenu(RSPanelEffect pnlSlider, JPanel pnl) {
        //MOSTRAR EL CONTENIDO DENTRO DEL MENU
        pnlSlider.setPanelNormal(pnl);
    }
}
