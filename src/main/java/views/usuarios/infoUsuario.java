package views.usuarios;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class infoUsuario extends javax.swing.JFrame {

    public infoUsuario(helpers.reutilizacion.RSObjectArray datos) {
    }

}
