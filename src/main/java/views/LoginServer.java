package views;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class LoginServer extends javax.swing.JFrame {

    public LoginServer() {
    }

}
