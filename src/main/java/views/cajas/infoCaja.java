package views.cajas;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class infoCaja extends javax.swing.JFrame {

    public infoCaja(helpers.reutilizacion.RSObjectArray datos) {
    }

}
