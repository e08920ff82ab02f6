package views.ventas;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class infoVentaCancelada extends javax.swing.JFrame {

    public infoVentaCancelada(helpers.reutilizacion.RSObjectArray datos) {
    }

}
