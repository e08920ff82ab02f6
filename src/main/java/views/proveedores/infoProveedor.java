package views.proveedores;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class infoProveedor extends javax.swing.JFrame {

    public infoProveedor(helpers.reutilizacion.RSObjectArray datos) {
    }

}
