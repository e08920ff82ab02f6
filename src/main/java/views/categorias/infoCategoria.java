package views.categorias;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class infoCategoria extends javax.swing.JFrame {

    public infoCategoria(helpers.reutilizacion.RSObjectArray datos) {
    }

}
