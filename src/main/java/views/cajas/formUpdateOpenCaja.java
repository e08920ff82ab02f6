package views.cajas;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class formUpdateOpenCaja extends javax.swing.JFrame {

    public formUpdateOpenCaja(helpers.reutilizacion.RSObjectArray datos) {
    }

}
