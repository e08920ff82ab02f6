package views.QR;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class infoQr extends javax.swing.JFrame {

    public infoQr(helpers.reutilizacion.RSObjectArray datos) {
    }

}
