package controllers;

import static org.junit.jupiter.api.Assertions.*;

import config.UserSession;
import helpers.reutilizacion.RSObjectArray;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.ResultSet;
import java.util.Map;
import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import models.CategoriaModel;
import models.ProductosModel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Issue 7: products, categories and the products indicators, through the controllers and models. */
class ProductosControllerTest {

    /**
     * Base-36 nanoTime in upper case: a short suffix that keeps names and codes unique for each
     * run.
     */
    static final String T = Long.toString(System.nanoTime(), 36).toUpperCase();
    final ProductosController prod = new ProductosController();
    final CategoriasController cat = new CategoriasController();

    @BeforeAll
    static void sesion() {
        UserSession.setSession("admin", "pos", "pos", "pos");
    }

    String categoria(String nombre) throws Exception {
        assertTrue(cat.newCategoria(new Object[]{nombre, 1, "1", "2026-01-01 10:00:00"}));
        ResultSet rs = new CategoriaModel().getCategoria("", nombre);
        assertTrue(rs.next());
        return rs.getString("id");
    }

    String producto(String codigo, String categoriaid, String stock) {
        assertTrue(prod.newP(null, codigo, "Producto " + codigo, categoriaid, stock, 1500L, "1 Mes", "desc " + codigo, 1, "1", "2026-01-01 10:00:00", "13"));
        return (String) prod.buscarProduco(codigo).getValue("id");
    }

    static JTable tabla(int columnas) {
        return new JTable(new DefaultTableModel(new Object[columnas], 0));
    }

    @Test
    void listIsPagedAndTheCountFollowsEveryFilterOfTheList() throws Exception {
        String catId = categoria("Cat lista " + T);
        // 21 products fill a 20-row page and put one row on the second page, giving "Página 1 de
        // 2".
        for (int i = 0; i < 21; i++) {
            producto("L" + T + "-" + i, catId, "5");
        }
        JTable tabla = tabla(10);
        JLabel contador = new JLabel();
        // "Activo" only matches the computed estatus column of the list.
        prod.listarProductosAccion(tabla, contador, "1", "Activo", catId);
        assertEquals(20, tabla.getRowCount());
        assertEquals("Página 1 de 2", contador.getText());
        // This only moves the controller's page; the list has to be read again to show it.
        prod.paginaSiguiente();
        prod.listarProductosAccion(tabla, contador, "1", "Activo", catId);
        assertEquals(1, tabla.getRowCount());
        assertEquals("Página 2 de 2", contador.getText());
        // "1500" is the price every product from the helper has, so all 21 match.
        assertEquals(21, new ProductosModel().contarProductos("", "1", "1500", catId));
        assertEquals(0, new ProductosModel().contarProductos("", "0", "", catId));
    }

    @Test
    void editChangesTheFieldsAndOnlyAChosenPhoto() throws Exception {
        String catId = categoria("Cat editar " + T);
        String id = producto("E" + T, categoria("Cat vieja " + T), "3");
        RSObjectArray datos = new RSObjectArray();
        datos.add("codigounicoproducto", "E" + T);
        datos.add("nombre", "Editado " + T);
        datos.add("categoriaid", catId);
        datos.add("stockactual", "7");
        datos.add("precio", 2500L);
        datos.add("garantia", "2 Meses");
        // The text "NULL" is stored as SQL null, as the assertion below shows.
        datos.add("descripcion", "NULL");
        datos.add("usuarioeditoid", "1");
        datos.add("fechaedito", "2026-01-02 10:00:00");
        // With no stream and false, the photo is left as it was, and here that is null.
        assertTrue(prod.updateInfoProducto(id, datos, null, false));
        ResultSet rs = new ProductosModel().getProductos(id, "", "", "", 0, 0);
        assertTrue(rs.next());
        assertEquals("Editado " + T, rs.getString("nombre"));
        assertEquals(catId, rs.getString("categoriaid"));
        assertEquals(2500, rs.getLong("precio"));
        assertNull(rs.getString("descripcion"));
        assertNull(rs.getBytes("foto"));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        assertTrue(prod.updateInfoProducto(id, datos, new ByteArrayInputStream(png.toByteArray()), true));
        // The 10×10 image is returned scaled to a width of 500.
        assertEquals(500, prod.listarImg(id).getIconWidth());
    }

    @Test
    void statusToggleDeleteAndTheOutOfStockIndicators() throws Exception {
        String catId = categoria("Cat estado " + T);
        String sinStock = producto("S" + T, catId, "0");
        String conStock = producto("C" + T, catId, "4");
        Map<Integer, Map<String, Object>> lista = prod.listarPoductosSinStock("1");
        assertEquals("Producto S" + T, lista.get(Integer.valueOf(sinStock)).get("nombre"));
        assertFalse(lista.containsKey(Integer.valueOf(conStock)));
        // At least one, because other rows in the shared database may also be out of stock.
        assertTrue(prod.TotalStockNegativo("1") >= 1);

        // Passing "1" makes the product inactive, so it leaves the out-of-stock list and the "0"
        // count becomes 1.
        assertTrue(prod.updateEstatusProducto(sinStock, "1"));
        assertFalse(prod.listarPoductosSinStock("1").containsKey(Integer.valueOf(sinStock)));
        assertEquals(1, new ProductosModel().contarProductos("", "0", "", catId));

        assertTrue(new ProductosModel().deleteProducto(conStock));
        assertNull(prod.buscarProduco("C" + T));
        // Once the row is gone, a second delete returns false.
        assertFalse(new ProductosModel().deleteProducto(conStock));
    }

    @Test
    void generatedCodeFollowsTheHighestOfItsPrefix() {
        String codigo = prod.generarCodigo("pos");
        assertTrue(codigo.matches("pos-\\d{5,}"), codigo);
        // The code is stored in upper case, yet the next code generated from "pos" must still be
        // higher. substring(4) skips "pos-".
        producto(codigo.toUpperCase(), "", "1");
        int siguiente = Integer.parseInt(prod.generarCodigo("pos").substring(4));
        assertTrue(siguiente > Integer.parseInt(codigo.substring(4)));
    }

    @Test
    void categoriesAreAddedRenamedAndDisabledOutOfTheProductCombo() throws Exception {
        String id = categoria("Cat nueva " + T);
        JTable tabla = tabla(4);
        cat.listarCategoriaAccion(tabla, "Cat nueva " + T);
        assertEquals(1, tabla.getRowCount());
        // Column 3 holds the status text.
        assertEquals("Activo", tabla.getValueAt(0, 3));

        RSObjectArray datos = new RSObjectArray();
        datos.add("categoria", "Cat renombrada " + T);
        assertTrue(cat.updateInfoCategorias(id, datos));
        assertTrue(cat.updateEstatusCategorias(id, "1"));
        cat.listarCategoriaAccion(tabla, "Cat renombrada " + T);
        assertEquals("Inactivo", tabla.getValueAt(0, 3));
        ResultSet activas = prod.getCategoria();
        while (activas.next()) {
            assertNotEquals(id, activas.getString("id"));
        }
    }

    @Test
    void theAddFormsCloseControlClosesOnlyThatFormAndFreesItsFlag() throws Exception {
        new UsuariosController().getUserSessionHosting("admin");
        views.productos.principal lista = new views.productos.principal();
        views.PruebaPantallas.<AbstractButton>campo(lista, "btnNuevo").doClick();
        // Clicking Nuevo stores the form in this static field.
        views.productos.formInsertProducto form = ProductosController.intanciaFormInsertPRO;
        assertTrue(form.isShowing() && views.productos.principal.instaciaAbierta);
        form.dispatchEvent(new WindowEvent(form, WindowEvent.WINDOW_CLOSING));
        // An empty task run with invokeAndWait waits until the queued closing event has been
        // handled.
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(form.isDisplayable());
        // The flag must be cleared or Nuevo would not open the form again.
        assertFalse(views.productos.principal.instaciaAbierta, "Nuevo opens the form again");
    }
}
