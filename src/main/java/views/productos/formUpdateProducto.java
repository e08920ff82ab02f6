package views.productos;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class formUpdateProducto extends javax.swing.JFrame {

    public formUpdateProducto(helpers.reutilizacion.RSObjectArray datos) {
    }

}
