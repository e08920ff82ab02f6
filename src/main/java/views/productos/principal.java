package views.productos;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class principal extends javax.swing.JPanel {

    public principal() {
    }

    public principal(views.ventas.formInsert formInsert, javax.swing.JDialog dialog) {
    }

    public static boolean instaciaAbierta;

    public void iniTabs() {
    }
}
