package controllers;

import views.Login;
import views.LoginServer;

/**
 * CONTROLADOR DE LOGIN
 */
public class LoginController {
    // VARIABLES GLOBALES
    public static Login principalLOG;
    /**
     * Static references keep the last created window reachable from elsewhere.
     */
    public static LoginServer principalLOGServer;
    
    /**
     * FUNCION PARA MOSTRAR EL FORMULARIO DE LOGIN
     */
    public void showLogin() {
        principalLOG = new Login();
    }
    
    /**
     * FUNCION PARA MOSTRAR EL FORMULARIO DLA CONFIGURACION INICIAL DEL SERVIDOR
     */
    public void showLoginServer() {
        principalLOGServer = new LoginServer();
    }
}
