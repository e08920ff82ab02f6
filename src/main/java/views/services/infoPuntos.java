package views.services;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class infoPuntos extends javax.swing.JFrame {

    public infoPuntos(helpers.reutilizacion.RSObjectArray datos) {
    }

}
