package views.kardex;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class infoInventario extends javax.swing.JFrame {

    public infoInventario(helpers.reutilizacion.RSObjectArray datos) {
    }

}
