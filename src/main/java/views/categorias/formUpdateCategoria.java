package views.categorias;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class formUpdateCategoria extends javax.swing.JFrame {

    public formUpdateCategoria(helpers.reutilizacion.RSObjectArray datos) {
    }

}
