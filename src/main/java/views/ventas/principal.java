package views.ventas;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class principal extends javax.swing.JPanel {

    public principal() {
    }

    public void iniTabs() {
    }
}
