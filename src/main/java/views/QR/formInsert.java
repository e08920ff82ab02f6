package views.QR;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class formInsert extends javax.swing.JFrame {

    public formInsert(principal principal) {
    }

}
