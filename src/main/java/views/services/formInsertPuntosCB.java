package views.services;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class formInsertPuntosCB extends javax.swing.JFrame {

    public formInsertPuntosCB(tabServicePuntos tab) {
    }

}
