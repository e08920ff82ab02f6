package views.categorias;

/** Skeleton: the members the controllers call; the module's issue writes the screen. */
public class formInsertCategoria extends javax.swing.JFrame {

    public formInsertCategoria(views.productos.formInsertProducto principal) {
    }

}
