package views.services;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class tabServicePuntos extends javax.swing.JPanel {

    public tabServicePuntos() {
    }

    public void iniTabs() {
    }
}
