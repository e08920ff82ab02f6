package views;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class Menu extends javax.swing.JFrame {

    public Menu() {
    }

    public static Menu getInstancia() {
        return null;
    }
}
