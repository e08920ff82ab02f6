package views.cajas;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class formInsertCaja extends javax.swing.JFrame {

    public formInsertCaja(formOpenCaja principal) {
    }

    public void iniTabs() {
    }
}
