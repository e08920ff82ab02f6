package views.inicio;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class tabIndicadoresProductos extends javax.swing.JPanel {

    public tabIndicadoresProductos() {
    }

    public void iniIndicadoresProductos() {
    }
}
