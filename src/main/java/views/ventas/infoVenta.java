package views.ventas;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class infoVenta extends javax.swing.JFrame {

    public infoVenta(helpers.reutilizacion.RSObjectArray datos) {
    }

}
