package views.ventas;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class formInsertRapida extends javax.swing.JFrame {

    public formInsertRapida(formInsert principal) {
    }

}
