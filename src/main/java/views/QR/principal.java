package views.QR;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class principal extends javax.swing.JFrame {

    public principal(views.productos.principal principal) {
    }

    public void iniTabs() {
    }
}
