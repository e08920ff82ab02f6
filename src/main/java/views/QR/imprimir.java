package views.QR;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class imprimir extends javax.swing.JFrame {

    public imprimir(infoQr info) {
    }

}
