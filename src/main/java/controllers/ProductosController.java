/*
 * Connects the product Swing views to ProductosModel and to two database connections. Paged
 * listing works like this: paginador supplies limit and offset to the model, gets the total match
 * count back, and listarProductosAccion fills the JTable and wires its action column to viewinfo,
 * showEditinfo and delete. Other methods build RSObjectArray records for the info, edit and
 * scanner flows, and pass updates straight to the model. View instances live in static fields that
 * every controller shares, so iniPrincipal must run before delete can refresh the tabs.
 * Synchronisation runs categories first, because the product step needs the local-to-hosting
 * category id map that the category step returns.
 */
package controllers;

import RSMaterialComponent.RSButtonMaterialGradientOne;

import config.ConexionHosting;
import config.DBManager;

import helpers.reutilizacion.ActionsButtonsTable;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSButtonsAction;
import helpers.reutilizacion.RSButtonsRenderer;
import helpers.reutilizacion.RSObjectArray;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.sql.rowset.CachedRowSet;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import models.ProductosModel;

import necesario.Paginador;

import views.inicio.tabIndicadoresProductos;
import views.productos.formInsertProducto;
import views.productos.formUpdateProducto;
import views.productos.infoProducto;
import views.productos.principal;

/**
 * All view references below are static, so every ProductosController sees the same windows no
 * matter which instance set them; only prodModel and paginador belong to an instance.
 */
public class ProductosController {

    /**
     * Created once in the constructor; every query and update in this class goes through it.
     */
    private ProductosModel prodModel;
    /**
     * delete calls principal.iniTabs() after a successful removal, so this has to be set through
     * iniPrincipal first.
     */
    public static principal principal = null;
    /**
     * Assigned each time showFormInsert runs, so it always points at the most recently built
     * insert form.
     */
    public static formInsertProducto intanciaFormInsertPRO;
    public static tabIndicadoresProductos TabIndicadoresProductosPnlInicio = null;
    /**
     * buscarProduco replaces this with a fresh RSObjectArray on every call. When no product
     * matches, the field keeps that empty array while the method itself returns null.
     */
    public static RSObjectArray producto = null;
    /**
     * Holds the one open info window; viewinfo disposes whatever is here before it opens a new
     * one.
     */
    public static infoProducto infoInstance;
    /**
     * Belongs to the instance, so page position is kept per controller; listarProductosAccion
     * reads its limit and offset.
     */
    public Paginador paginador = new Paginador();

    public ProductosController() {
        prodModel = new ProductosModel();

    }

    /* INICIA Principal */
    public void iniPrincipal(principal ventanaPrincipal) {
        // Stores the window that delete later refreshes through the static field.
        principal = ventanaPrincipal;
    }

    public void iniInfoProducto(infoProducto infoVista) {
        // Lets viewinfo close a window the view created itself before it opens its own.
        infoInstance = infoVista;
    }

    /* INICIA PnlInicio */
    public void iniPrincipalPnlInicio(tabIndicadoresProductos TabIndicadoresProductosPnlInicio) {
        // Writes the static field through the class name, because the parameter has the same name
        // and would otherwise shadow it.
        ProductosController.TabIndicadoresProductosPnlInicio = TabIndicadoresProductosPnlInicio;
    }
    //paginar

    public void paginaInicio() {
        // Only moves the page position; the table shows the new page once listarProductosAccion
        // runs again and reads the new offset.
        paginador.irInicio();
    }

    public void paginaAnterior() {
        paginador.irAnterior();
    }

    public void paginaSiguiente() {
        paginador.irSiguiente();
    }

    public void paginaFinal() {
        paginador.irFinal();
    }

    /**
     * Returns the live Paginador rather than a snapshot, so changes the caller makes affect the
     * next listing.
     */
    public Paginador getPaginador() {
        return paginador;
    }

    /**
     * Loads one page of products into the table, with Ver, Editar and Eliminar buttons in the
     * action column. The row count comes from a second query using the same tab, filter and
     * category, so the page total matches what is listed. After that the label is refreshed from
     * the paginador.
     */
    public void listarProductosAccion(JTable tabla, JLabel lblContador, String tab, String filtro, String categoriaid) {

        // Index 2 of the stack trace is the caller: index 0 is getStackTrace itself and index 1 is
        // this method.
        System.out.println("LLAMADO DESDE EL M" + Thread.currentThread().getStackTrace()[2].getMethodName());
        System.out.println("Pactual: " + paginador.getPaginaActual());
        System.out.println("Offset: " + paginador.getOffset());
        System.out.println("Limit: " + paginador.getLimit());

        // "accion" has to stay at index 1, because columnAccion picks that column for the button
        // renderer and editor.
        String[] colums = {"id", "accion", "codigounicoproducto", "nombre",
            "nombrecategoria", "stockactual", "precio", "garantia", "descripcion", "estatusPRO"};
        // The first argument stays empty here, while viewinfo and showEditinfo pass a product id
        // in that slot to fetch one row.
        ResultSet rs = prodModel.getProductos("", tab, filtro, categoriaid, paginador.getLimit(), paginador.getOffset());

        // Counted without limit or offset, so calcularTotalPaginas sees every match. For example,
        // 45 matches with a limit of 20 would give three pages, if it rounds up.
        int totalRegistros = prodModel.contarProductos("", tab, filtro, categoriaid);
        paginador.calcularTotalPaginas(totalRegistros);
        int columnAccion = 1;
        General.rederHeadTable(tabla, 47, new Color(37, 45, 223), Color.white, new Font("Tahoma", Font.BOLD, 14));
        // The same three actions are passed again to RSButtonsAction below, so the buttons drawn
        // and the buttons handled stay in step.
        General.getTableAccion(rs, tabla, colums, columnAccion, EnumSet.of(ActionsButtonsTable.Ver, ActionsButtonsTable.Editar, ActionsButtonsTable.Eliminar), new String[]{"id"});
        TableColumn column = tabla.getColumnModel().getColumn(columnAccion);
        column.setCellRenderer(new RSButtonsRenderer()); //boton visual renderizar

        // Definir los nombres de las clases y métodos a llamar
        String className = "controllers.ProductosController";  // Nombre completo de la clase
        // These strings name this class's viewinfo, showEditinfo and delete methods. They are
        // passed to RSButtonsAction together with the class name, so renaming those methods means
        // changing these strings too.
        String metodoVer = "viewinfo"; // Método para la acción ver
        String metodoEditar = "showEditinfo"; // Método para la acción editar
        String metodoEliminar = "delete"; // Método para la acción eliminar

        // Crear el array de parámetros necesarios para RSButtonsAction
        Object[] parametros = new Object[]{className, metodoVer, metodoEditar, metodoEliminar};

        // Configurar el editor de la celda con RSButtonsAction, pasando el array de parámetros
        column.setCellEditor(new RSButtonsAction(
                tabla,
                parametros,
                EnumSet.of(ActionsButtonsTable.Ver, ActionsButtonsTable.Editar, ActionsButtonsTable.Eliminar)
        ));

        // Runs last, after calcularTotalPaginas has updated the totals the label reflects.
        paginador.actualizarContador(lblContador);
    }

    /**
     * Busca un producto por su codigo de barras
     *
     * @param codBarras codigo leido por el scanner
     * @return datos del producto, o null si no existe
     */
    public RSObjectArray buscarProduco(String codBarras) {

        try {
            // Normalises the scanned text before the lookup, so the filter sees the code in the
            // form the model compares against.
            codBarras = General.normalizarCodigoScanner(codBarras);
            producto = new RSObjectArray();
            // The code goes in as the filter, with 0 for limit and offset. Only the first row is
            // read, so if several products match the filter, the first one returned wins.
            ResultSet rs = prodModel.getProductos("", "", codBarras, "", 0, 0);
            if (rs.next()) {
                producto.add("id", rs.getString("id"));
                producto.add("codigounicoproducto", rs.getString("codigounicoproducto"));
                producto.add("nombre", rs.getString("nombre"));
                producto.add("categoriaid", rs.getString("categoriaid"));
                producto.add("stockactual", rs.getString("stockactual"));
                producto.add("precio", rs.getString("precio"));
                producto.add("garantia", rs.getString("garantia"));
                producto.add("descripcion", rs.getString("descripcion"));
                producto.add("estatus", rs.getString("estatus"));
                producto.add("nombrecategoria", rs.getString("nombrecategoria"));
                // Returns the static field itself, so a later scan replaces what the static field
                // points to but not this returned object.
                return producto;
            } else {
                return null;
            }

        } catch (SQLException ex) {
            // A database error is logged and reported as null, the same result as "not found", so
            // callers cannot tell the two apart.
            Logger.getLogger(ProductosController.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    /**
     * Fills the table without the action column or paging, passing 0 and 0 where
     * listarProductosAccion passes the paginador's values.
     */
    public void listarProductos(JTable tabla, String tab, String filtro) {
        String[] colums = {"id", "codigounicoproducto", "nombre",
            "nombrecategoria", "stockactual", "precio", "garantia", "descripcion", "estatusPRO"};

        ResultSet rs = prodModel.getProductos("", tab, filtro, "", 0, 0);
        General.rederHeadTable(tabla, 47, new Color(37, 45, 223), Color.white, new Font("Tahoma", Font.BOLD, 14));
        General.getTable(rs, tabla, colums);
    }

    /**
     * Returns 0 when the query gives no row, when the "total" column can't be read (inner catch)
     * and when the query itself fails (outer catch).
     */
    public int getTotalProductos(String tab) {
        try {
            int total = 0;
            ResultSet rs = prodModel.getProductosTotal(tab);
            if (rs.next()) {
                try {
                    total = rs.getInt("total");
                } catch (SQLException ex) {
                    Logger.getLogger(ProductosController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            return total;
        } catch (SQLException ex) {
            Logger.getLogger(ProductosController.class.getName()).log(Level.SEVERE, null, ex);
            return 0;
        }
    }

    /**
     * Same pattern as getTotalProductos, but it reads the "totalNegativo" column; every failure
     * path ends in 0.
     */
    public int TotalStockNegativo(String tab) {
        try {
            int total = 0;
            ResultSet rs = prodModel.getTotalStockNegativo(tab);
            if (rs.next()) {
                try {
                    total = rs.getInt("totalNegativo");
                } catch (SQLException ex) {
                    Logger.getLogger(ProductosController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            return total;
        } catch (SQLException ex) {
            Logger.getLogger(ProductosController.class.getName()).log(Level.SEVERE, null, ex);
            return 0;
        }
    }

    /**
     * Builds a map from product id to a map of that product's column values. Returns null on a
     * database error and an empty map when no row comes back, so callers have to handle both.
     */
    public Map<Integer, Map<String, Object>> listarPoductosSinStock(String tab) {

        try {

            Map<Integer, Map<String, Object>> ventas = new HashMap<>();

            ResultSet rs = prodModel.getProductosStockNegativo(tab);
            // The metadata is read once, before the loop, because the column list is the same for
            // every row.
            ResultSetMetaData metaData = rs.getMetaData();
            int columnCount = metaData.getColumnCount();

            while (rs.next()) {
                Map<String, Object> fila = new HashMap<>();
                for (int i = 1; i <= columnCount; i++) {
                    // Obtener nombre de columna
                    String nombreCol = metaData.getColumnName(i);
                    // Obtener valor
                    Object valor = rs.getObject(i);
                    // Formatear si es número
                    if (valor instanceof Number) {
                        // Every numeric column, including id inside the row map, becomes a
                        // formatted string. Callers therefore receive text, not numbers, for
                        // stock, price and id.
                        valor = General.formateaMiles.format(((Number) valor).doubleValue());
                    }
                    // Agregar valor al mapa
                    fila.put(nombreCol, valor);
                }
                // Agregar fila al resultado
                ventas.put(rs.getInt("id"), fila);
            }
            return ventas;

        } catch (SQLException ex) {
            Logger.getLogger(ProductosController.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    /**
     * Metodo que genera un codigo con un prefijo unico
     */
    public String generarCodigo(String empresa) {
        // Delegates entirely to the model; the prefix is built from the empresa value passed in.
        return prodModel.generarCodigoSeguro(empresa);
    }

    /* INICIA Formulario Agregar Producto */
    public void showFormInsert(principal ventanaPrincipal) {
        // Only builds the form and stores it in the static field; this method makes no setVisible
        // call.
        intanciaFormInsertPRO = new formInsertProducto(ventanaPrincipal);

    }

    public boolean newP(FileInputStream foto, Object codigounicoproducto, Object nombre, Object categoria,
            Object stockactual, Object precio, Object garantia, Object descripcion, Object estatus,
            Object usuarioregistroid, Object fecharegistro, Object empresaid) {
        // A pure pass-through: the boolean is whatever insertTabla reports, and the photo stream
        // goes to the model as given.
        boolean resultado = prodModel.insertTabla(foto, codigounicoproducto, nombre, categoria,
                stockactual, precio, garantia, descripcion, estatus, usuarioregistroid, fecharegistro, empresaid);

        return resultado;
    }

    /**
     * Opens the read-only info window for the product whose id is value. If no row matches, datos
     * stays empty and the window still opens with nothing to show.
     */
    public void viewinfo(Object value) {
        try {
            // Destruir la instancia actual si existe
            if (infoInstance != null) {
                infoInstance.setVisible(false);
                infoInstance.dispose();
                infoInstance = null;
            }

            ResultSet rs = prodModel.getProductos(value.toString(), "", "", "", 0, 0);

            RSObjectArray datos = new RSObjectArray();
            if (rs != null && rs.next()) {
                datos.add("id", rs.getString("id"));
                datos.add("codigounicoproducto", rs.getString("codigounicoproducto"));
                datos.add("nombre", rs.getString("nombre"));
                datos.add("nombrecategoria", rs.getString("nombrecategoria"));
                datos.add("stockactual", rs.getString("stockactual"));
                datos.add("precio", rs.getString("precio"));
                datos.add("garantia", rs.getString("garantia"));
                // A null description becomes an empty string, so the window never receives null
                // for that key.
                datos.add("descripcion", rs.getString("descripcion") == null ? "" : rs.getString("descripcion"));
                datos.add("estatus", rs.getString("estatus"));
                datos.add("usuarioregistro", rs.getString("usuarioregistro"));
                datos.add("usuarioedito", rs.getString("usuarioedito"));
                datos.add("estatusPRO", rs.getString("estatusPRO"));
            }

            // Crear y mostrar nueva instancia
            infoInstance = new infoProducto(datos);
            infoInstance.setVisible(true);
            infoInstance.toFront();

        } catch (SQLException ex) {
            Logger.getLogger(ProductosController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns the product photo scaled for display. The default image is returned for a blank or
     * "null" id, no matching row, a null photo column, bytes ImageIO can't decode, and any
     * exception.
     */
    public ImageIcon listarImg(String id) {
        // blindaje extra
        if (id == null || id.equals("null") || id.trim().isEmpty()) {
            System.out.println("listarImg: ID NULL");
            return General.loadDefaultImage();
        }

        // try-with-resources closes the row set on every return path, including the early
        // default-image returns.
        try (CachedRowSet rs = prodModel.getProductosParaFoto(id)) {

            if (rs != null && rs.next()) {

                byte[] bytes = rs.getBytes("foto");

                if (bytes == null) {
                    System.out.println("Producto sin foto en BD");
                    return General.loadDefaultImage();
                }

                try (ByteArrayInputStream bis = new ByteArrayInputStream(bytes)) {

                    BufferedImage bi = ImageIO.read(bis);

                    // ImageIO.read returns null, rather than throwing, when no installed reader
                    // recognises the format.
                    if (bi == null) {
                        System.out.println("Error: No se pudo interpretar el formato de la imagen.");
                        return General.loadDefaultImage();
                    }

                    // Both dimensions are fixed at 500, so a photo that isn't square is stretched
                    // rather than letterboxed. A 1000x500 image, for example, is squashed to
                    // 500x500.
                    Image imgEscalada = bi.getScaledInstance(500, 500, Image.SCALE_SMOOTH);

                    return new ImageIcon(imgEscalada);
                }
            }

        } catch (Exception ex) {
            // This catch covers SQLException from the row set and IOException from decoding; both
            // fall through to the default image below.
            System.out.println("Error en listarImg para ID " + id + ": " + ex.getMessage());
            ex.printStackTrace();
        }

        return General.loadDefaultImage();
    }

    /* INICIA Formulario Editar Producto */
    public void showEditinfo(Object value) {
        // Builds the record formUpdateProducto expects, using keys such as "idCategoria" and
        // "foto" that buscarProduco does not use. The form opens even when no row matches.
        try {
            RSObjectArray datos = new RSObjectArray();
            ResultSet rs = prodModel.getProductos(value.toString(), "", "", "", 0, 0);
            if (rs.next()) {
                // With this inner catch, a missing column leaves datos holding only the keys added
                // before it, and the form still opens with that partial record.
                try {

                    datos.add("id", rs.getString("id"));
                    datos.add("idCategoria", rs.getString("idCategoria"));
                    // The photo column is read with getString here, while listarImg reads the same
                    // column as bytes for display.
                    datos.add("foto", rs.getString("foto"));
                    datos.add("codigounicoproducto", rs.getString("codigounicoproducto"));
                    datos.add("nombre", rs.getString("nombre"));
                    datos.add("nombrecategoria", rs.getString("nombrecategoria"));
                    // A null stock becomes an empty string, so the edit field shows blank rather
                    // than the word null.
                    datos.add("stockactual", rs.getString("stockactual") == null ? "" : rs.getString("stockactual"));
                    datos.add("precio", rs.getString("precio"));
                    datos.add("garantia", rs.getString("garantia"));

                    datos.add("descripcion", rs.getString("descripcion") == null ? "" : rs.getString("descripcion"));
                } catch (SQLException ex) {
                    Logger.getLogger(ProductosController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            // Runs whether or not a row was found, so an unknown id opens an empty edit form.
            formUpdateProducto formEdit = new formUpdateProducto(datos);
            formEdit.setVisible(true);
        } catch (SQLException ex) {
            Logger.getLogger(ProductosController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void delete(Object value) {
        try {
            String id = value.toString();
            // A null parent centres the dialog on the screen, not over any window.
            int confirm = JOptionPane.showConfirmDialog(null, "que deseas eliminar este producto?", "Confirmar", JOptionPane.YES_NO_OPTION);
            // Si el usuario dice que sí:
            if (confirm == JOptionPane.YES_OPTION) {
                // The model's boolean decides which message is shown. The tabs are refreshed only
                // on success, before the message appears.
                boolean eliminado = prodModel.deleteProducto(id);
                if (eliminado) {
                    principal.iniTabs();
                    JOptionPane.showMessageDialog(null, "Producto eliminado correctamente");
                } else {
                    JOptionPane.showMessageDialog(null, "No se pudo eliminar el producto");
                }
            }
        } catch (Exception ex) {
            // Catches Exception, so a failure while refreshing the tabs is also logged here
            // instead of reaching the table editor.
            Logger.getLogger(ProductosController.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /*Update Info*/
    public boolean updateEstatusProducto(Object id, Object estatus) {
        // parseInt is not guarded, so a non-numeric id or status throws NumberFormatException to
        // the caller.
        int idProducto = Integer.parseInt(id.toString());
        int estatusProducto = Integer.parseInt(estatus.toString());

        // Cambiar estatus de 0 a 1 y viceversa
        int nuevoEstatus = (estatusProducto == 1) ? 0 : 1;

        boolean resultado = prodModel.getUpdateEstatus(idProducto, nuevoEstatus);

        return resultado;
    }

    /**
     * Modo Visual para el formulario "formUpdateProducto"
     *
     * @return Actualizar todos los campos de productos
     */
    public boolean updateInfoProducto(Object id, RSObjectArray datos, InputStream foto, boolean isFoto) {
        // isFoto decides which model update runs; when it is false, the foto stream is not passed
        // to the model at all.
        int idProducto = Integer.parseInt(id.toString());

        boolean resultado = false;
        if (isFoto) {
            resultado = prodModel.getUpdateInfoConFoto(idProducto, datos, foto);
        } else {
            resultado = prodModel.getUpdateInfo(idProducto, datos);
        }

        return resultado;
    }

    public boolean updateInfoFotoP(Object id, RSObjectArray datos, InputStream foto) {
        int idProducto = Integer.parseInt(id.toString());

        // Always uses the update that includes the photo, the same call updateInfoProducto makes
        // when isFoto is true.
        boolean resultado = prodModel.getUpdateInfoConFoto(idProducto, datos, foto);

        return resultado;
    }

    public boolean updateCantidadProducto(Object id, RSObjectArray datos) {
        int idProducto = Integer.parseInt(id.toString());

        // Passes the whole datos record; which of its keys hold the quantity is decided by the
        // model.
        boolean resultado = prodModel.getUpdateCantidad(idProducto, datos);

        return resultado;
    }
    
    
    public boolean descontarStockProducto(Object id, RSObjectArray cantidad){
        int idProd = Integer.parseInt(id.toString());
        
        // The amount travels as an RSObjectArray rather than a number, and the model decides how
        // it is applied to stock.
        return prodModel.descontarStockGlobal(idProd, cantidad);
    }

    public ResultSet getCategoria() {
        // Hands back the model's ResultSet as it is; the caller reads it.
        ResultSet rs = prodModel.getCategoriaProducto();
        return rs;
    }
    // ---------------------------------------------------------
    // Copia las categorias de la BD local a la BD del hosting
    // para la empresa indicada
    // ---------------------------------------------------------

    public Map<Integer, Integer> sincronizarCategorias(int idEmpresa) {
        // Maps each local category id to its id in the hosting database. On the first run, a local
        // category 3 is inserted, gets a generated key such as 41, has the row (empresa, 3, 41)
        // stored in categorias_sync, and ends up as 3→41 here. Later runs find 41 and only update
        // its name.
        Map<Integer, Integer> mapa = new HashMap<>();

        String sqlOrigen = "SELECT id, categoria FROM productoscategoria";
        String buscarSync = "SELECT id_destino FROM categorias_sync WHERE id_empresa=? AND id_origen=?";
        String insertarCategoria = "INSERT INTO categorias (empresaid,nombre) VALUES (?,?)";
        String actualizarCategoria = "UPDATE categorias SET nombre=? WHERE id=?";
        String insertarSync = "INSERT INTO categorias_sync (id_empresa, id_origen, id_destino) VALUES (?, ?, ?)";

        try (
                Connection origen = DBManager.getConexion(); Connection destino = ConexionHosting.getConexion()) {

            // All writes to the hosting database run in one transaction. If any row throws, commit
            // is never reached, the writes are rolled back when the connection closes and an empty
            // map is returned, so no product is synced against uncommitted category ids.
            destino.setAutoCommit(false);

            // Reads every local category, with no company filter; idEmpresa applies only on the
            // hosting side.
            PreparedStatement psOrigen = origen.prepareStatement(sqlOrigen);
            ResultSet rs = psOrigen.executeQuery();

            while (rs.next()) {
                int idOrigen = rs.getInt("id");
                String nombre = rs.getString("categoria");

                // buscar sync
                PreparedStatement psBuscar = destino.prepareStatement(buscarSync);
                psBuscar.setInt(1, idEmpresa);
                psBuscar.setInt(2, idOrigen);
                ResultSet rsSync = psBuscar.executeQuery();

                int idDestino;

                if (rsSync.next()) {
                    // UPDATE
                    idDestino = rsSync.getInt("id_destino");

                    PreparedStatement psUpdate = destino.prepareStatement(actualizarCategoria);
                    psUpdate.setString(1, nombre);
                    psUpdate.setInt(2, idDestino);
                    psUpdate.executeUpdate();

                } else {

                    // INSERT
                    PreparedStatement psInsert = destino.prepareStatement(insertarCategoria, PreparedStatement.RETURN_GENERATED_KEYS);
                    psInsert.setInt(1, idEmpresa);
                    psInsert.setString(2, nombre);
                    psInsert.executeUpdate();

                    // The new id has to be read from the generated keys, because categorias_sync
                    // records it; the code calls next() once and expects exactly one key.
                    ResultSet rsKey = psInsert.getGeneratedKeys();
                    rsKey.next();
                    idDestino = rsKey.getInt(1);

                    // guardar sync
                    PreparedStatement psSync = destino.prepareStatement(insertarSync);
                    psSync.setInt(1, idEmpresa);
                    psSync.setInt(2, idOrigen);
                    psSync.setInt(3, idDestino);
                    psSync.executeUpdate();
                }

                // Updated and newly inserted categories both land in the map, so the product step
                // finds every category this run touched.
                mapa.put(idOrigen, idDestino);
            }

            destino.commit();

        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the map means a failed run returns empty rather than partial ids, which
            // sincronizar treats as a reason to stop.
            mapa.clear();
        }

        return mapa;
    }

    /**
     * Returns false when the run failed; its writes are then rolled back when the connection closes.
     */
    public boolean sincronizarProductos(int idEmpresa, Map<Integer, Integer> mapaCategorias) {
        // Reads every local product with all its columns, photos included.
        String sqlOrigen = "SELECT * FROM productos";

        String buscarSync = "SELECT id_destino FROM productos_sync WHERE id_empresa=? AND id_origen=?";

        String insertarProducto = "INSERT INTO productos "
                + "(empresaid, foto, codigounicoproducto, nombre, categoriaid, stockactual, precio, garantia, estatus,  fecharegistro , descripcion, codigo_ean, peso) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        String actualizarProducto = "UPDATE productos SET "
                + "foto=?, codigounicoproducto=?, nombre=?, categoriaid=?, stockactual=?, "
                + "precio=?, garantia=?, estatus=?,  fecharegistro=?, "
                + "descripcion=?, codigo_ean=?, peso=? "
                + "WHERE id=?";

        String insertarSync = "INSERT INTO productos_sync (id_empresa, id_origen, id_destino) VALUES (?, ?, ?)";

        try (
                Connection origen = DBManager.getConexion(); Connection destino = ConexionHosting.getConexion()) {

            // Like the category sync, all hosting writes wait for a single commit at the end.
            destino.setAutoCommit(false);

            PreparedStatement psOrigen = origen.prepareStatement(sqlOrigen);
            ResultSet rs = psOrigen.executeQuery();

            while (rs.next()) {
                // Extraccion de datos
                int idOrigen = rs.getInt("id");
                byte[] foto = rs.getBytes("foto");
                String codigo = rs.getString("codigounicoproducto");
                String nombre = rs.getString("nombre");
                int idCatOrigen = rs.getInt("categoriaid");
                // getInt and getDouble turn a SQL NULL into 0 or 0.0, so a missing stock or price
                // is written to the hosting side as zero.
                int stock = rs.getInt("stockactual");
                double precio = rs.getDouble("precio");
                String garantia = rs.getString("garantia");
                int estatus = rs.getInt("estatus");
                Timestamp fechaReg = rs.getTimestamp("fecharegistro");
                String descripcion = rs.getString("descripcion");

                String codigoEan = rs.getString("codigo_ean");
                String peso = rs.getString("peso");

                Integer idCatDestinoObj = mapaCategorias.get(idCatOrigen);
                // Products whose category is not in the map are skipped. For example, if local
                // category 7 is missing from the map, none of its products are inserted or updated
                // on this run.
                if (idCatDestinoObj == null) {
                    System.out.println("Categoria no encontrada: " + idCatOrigen);
                    continue;
                }
                int idCatDestino = idCatDestinoObj;

                // Buscar en Sync
                PreparedStatement psBuscar = destino.prepareStatement(buscarSync);
                psBuscar.setInt(1, idEmpresa);
                psBuscar.setInt(2, idOrigen);
                ResultSet rsSync = psBuscar.executeQuery();

                if (rsSync.next()) {
                    // --- UPDATE ---
                    int idDestino = rsSync.getInt("id_destino");

                    // Parameters are filled in SET-clause order with the col counter, which runs
                    // from 1 to 13 with the hosting id last for the WHERE. Adding a column means
                    // changing the SQL and this sequence together.
                    PreparedStatement psUpdate = destino.prepareStatement(actualizarProducto);
                    int col = 1;
                    psUpdate.setBytes(col++, foto);
                    psUpdate.setString(col++, codigo);
                    psUpdate.setString(col++, nombre);
                    psUpdate.setInt(col++, idCatDestino);
                    psUpdate.setInt(col++, stock);
                    psUpdate.setDouble(col++, precio);
                    psUpdate.setString(col++, garantia);
                    psUpdate.setInt(col++, estatus);
                    psUpdate.setTimestamp(col++, fechaReg);
                    psUpdate.setString(col++, descripcion);
                    psUpdate.setString(col++, codigoEan);
                    psUpdate.setString(col++, peso);
                    psUpdate.setInt(col++, idDestino); // El ID de destino al final para el WHERE

                    psUpdate.executeUpdate();

                } else {
                    // --- INSERT ---
                    PreparedStatement psInsert = destino.prepareStatement(insertarProducto, PreparedStatement.RETURN_GENERATED_KEYS);
                    // Positions 1 to 13 follow the column list in insertarProducto, with empresaid
                    // first.
                    psInsert.setInt(1, idEmpresa);
                    psInsert.setBytes(2, foto);
                    psInsert.setString(3, codigo);
                    psInsert.setString(4, nombre);
                    psInsert.setInt(5, idCatDestino);
                    psInsert.setInt(6, stock);
                    psInsert.setDouble(7, precio);
                    psInsert.setString(8, garantia);
                    psInsert.setInt(9, estatus);
                    psInsert.setTimestamp(10, fechaReg);
                    psInsert.setString(11, descripcion);
                    psInsert.setString(12, codigoEan);
                    psInsert.setString(13, peso);

                    psInsert.executeUpdate();

                    // The generated key becomes id_destino in productos_sync, so the next run
                    // updates this row instead of inserting a duplicate.
                    ResultSet rsKey = psInsert.getGeneratedKeys();
                    rsKey.next();
                    int idDestino = rsKey.getInt(1);

                    // Guardar sync
                    PreparedStatement psSync = destino.prepareStatement(insertarSync);
                    psSync.setInt(1, idEmpresa);
                    psSync.setInt(2, idOrigen);
                    psSync.setInt(3, idDestino);
                    psSync.executeUpdate();
                }
            }

            destino.commit();
            // true is returned only after commit succeeds; any exception before that ends in
            // false.
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs the sync on a new thread so the Swing event thread is not blocked by two database
     * connections. The button is re-enabled however the run ends.
     */
    public void sincronizar(int idCliente, RSButtonMaterialGradientOne boton) {

        // Lanzar hilo
        new Thread(() -> {
            try {
                System.out.println("Iniciando Sincronizacipara cliente: " + idCliente);

                Map<Integer, Integer> mapaCategorias = sincronizarCategorias(idCliente);

                // An empty map covers both a failed category sync and a local database with no
                // categories; either one stops the run before products.
                if (mapaCategorias == null || mapaCategorias.isEmpty()) {
                    System.err.println("Abortando: No se pudieron sincronizar las categor");
                    return;
                }

                // This runs the model's sincronizarProductos, not the method of the same name in
                // this class. Its result is not examined, so the message below prints whenever the
                // call returns without throwing.
                prodModel.sincronizarProductos(idCliente, mapaCategorias);

                System.out.println("Sincronizacide productos finalizada con ");

            } catch (Exception e) {
                System.err.println("Error en el proceso de sincronizaci" + e.getMessage());
                e.printStackTrace();
            } finally {
                // Reactivar boton (SIEMPRE)
                reactivarBoton(boton);
            }
        }).start();
    }

    /**
     * setEnabled is queued on the event dispatch thread through invokeLater, because it is called
     * from the sync worker thread. A null button is simply ignored.
     */
    private void reactivarBoton(RSButtonMaterialGradientOne boton) {
        SwingUtilities.invokeLater(() -> {
            if (boton != null) {
                boton.setEnabled(true);
            }
        });
    }

}
