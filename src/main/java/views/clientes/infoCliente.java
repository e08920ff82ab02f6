package views.clientes;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class infoCliente extends javax.swing.JFrame {

    public infoCliente(helpers.reutilizacion.RSObjectArray datos) {
    }

}
