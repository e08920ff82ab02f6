package views;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class Login extends javax.swing.JFrame {

    public Login() {
    }

}
