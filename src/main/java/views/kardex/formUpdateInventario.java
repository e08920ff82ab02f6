package views.kardex;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class formUpdateInventario extends javax.swing.JFrame {

    public formUpdateInventario(helpers.reutilizacion.RSObjectArray datos) {
    }

}
