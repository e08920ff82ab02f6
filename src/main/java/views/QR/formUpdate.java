package views.QR;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class formUpdate extends javax.swing.JFrame {

    public formUpdate(helpers.reutilizacion.RSObjectArray datos) {
    }

}
