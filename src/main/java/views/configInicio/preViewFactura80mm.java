package views.configInicio;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class preViewFactura80mm extends javax.swing.JPanel implements java.awt.print.Printable {

    public preViewFactura80mm() {
    }

    public static javax.swing.JTextArea lblTitulo = new javax.swing.JTextArea();
    public static javax.swing.JTextArea txaMensaje = new javax.swing.JTextArea();
    public static javax.swing.JTextArea txaParrafo = new javax.swing.JTextArea();
    public static javax.swing.JTextArea txaRegimen = new javax.swing.JTextArea();

    @Override
    public int print(java.awt.Graphics g, java.awt.print.PageFormat pf, int page) {
        return NO_SUCH_PAGE;
    }
}
