/*
 * Reads and writes product rows in a MySQL-style database over JDBC. `DBManager` supplies the
 * local connection, and `ConexionHosting` supplies a second database that is used only by the
 * synchronisation. Query methods build SQL from optional filters and collect their string
 * parameters in placeholder order, which `asignarParametros` then binds. They return
 * `CachedRowSet` copies, so the results stay readable after the connection closes. The
 * synchronisation reads every local product, then upserts each one into the second database inside
 * one transaction, using `productos_sync` to remember which local id became which remote id. Write
 * methods report success as a boolean.
 */
package models;

import config.ConexionHosting;
import config.DBManager;

import helpers.reutilizacion.RSObjectArray;

import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * Keeps no fields; each method opens and closes its own connections, so calls may come in any
 * order.
 */
public class ProductosModel {

/**
 * Copies every local product into the second database under `idEmpresa`, translating each
 * `categoriaid` through `mapaCategorias` (local category id to remote category id). Products whose
 * category is not in the map are skipped. Errors are logged or printed and never reach the caller.
 */
public void sincronizarProductos(int idEmpresa, Map<Integer, Integer> mapaCategorias) {
    // There is no company filter here, so all local rows are copied and all are tagged with the
    // given `idEmpresa`.
    String sqlOrigen = "SELECT * FROM productos";
    // Keyed by company and local id, so the same local product can map to different remote rows
    // for different companies.
    String buscarSync = "SELECT id_destino FROM productos_sync WHERE id_empresa=? AND id_origen=?";
    String insertarProducto = "INSERT INTO productos ("
        + "empresaid, foto, codigounicoproducto, nombre, categoriaid, "
        + "stockactual, precio, garantia, estatus, fecharegistro, "
        + "descripcion, codigo_ean, peso) "
        + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    // `empresaid` is left out, so an update never moves a product to another company.
    String actualizarProducto = "UPDATE productos SET "
        + "foto=?, codigounicoproducto=?, nombre=?, categoriaid=?, "
        + "stockactual=?, precio=?, garantia=?, estatus=?, fecharegistro=?, "
        + "descripcion=?, codigo_ean=?, peso=? WHERE id=?";
    // Written only after an insert, recording the remote id that the database generated.
    String insertarSync = "INSERT INTO productos_sync (id_empresa, id_origen, id_destino) VALUES (?, ?, ?)";

    // 1. LEER LOS PRODUCTOS DE ORIGEN EN MEMORIA
    CachedRowSet crs = null;
    try (Connection conOrigen = DBManager.getConexion();
         PreparedStatement psOri = conOrigen.prepareStatement(sqlOrigen);
         ResultSet rsOri = psOri.executeQuery()) {

        // Holding the rows in memory lets the local connection close before the remote transaction
        // starts.
        crs = RowSetProvider.newFactory().createCachedRowSet();
        crs.populate(rsOri);
    } catch (SQLException e) {
        Logger.getLogger(getClass().getName()).log(Level.SEVERE, "Error al leer origen", e);
        // A failed read ends the method before the remote database is touched.
        return;
    }

    try (Connection destino = ConexionHosting.getConexion()) {
        // Every update, insert and mapping row below becomes visible together at the commit, or
        // none of them do.
        destino.setAutoCommit(false); // Iniciar transacción

        try (PreparedStatement psBuscar = destino.prepareStatement(buscarSync);
             PreparedStatement psUpdate = destino.prepareStatement(actualizarProducto);
             PreparedStatement psInsert = destino.prepareStatement(insertarProducto, Statement.RETURN_GENERATED_KEYS);
             PreparedStatement psSync = destino.prepareStatement(insertarSync)) {

            // One pass per local product; the four statements are prepared once and rebound on
            // each pass.
            while (crs.next()) {
                int idOrigen = crs.getInt("id");

                // 2. BUSCAMOS LA CATEGORÍA EN EL MAPA (Sincronización de Categorías)
                Integer idCatDestinoObj = mapaCategorias.get(crs.getInt("categoriaid"));
                // Null means the category was never mapped. A SQL NULL category reads as 0, so it
                // looks up key 0.
                if (idCatDestinoObj == null) {
                    System.out.println("⚠️ Categoria no encontrada para producto ID: " + idOrigen);
                    continue; // Saltar si no existe la categoría
                }
                int idCatDestino = idCatDestinoObj;

                // Extraer datos del producto
                byte[] foto = crs.getBytes("foto");
                String codigo = crs.getString("codigounicoproducto");
                String nombre = crs.getString("nombre");
                int stock = crs.getInt("stockactual");
                double precio = crs.getDouble("precio");
                String garantia = crs.getString("garantia");
                int estatus = crs.getInt("estatus");
                String descripcion = crs.getString("descripcion");
                String codigoEan = crs.getString("codigo_ean");
                // `peso` is carried as text in both directions.
                String peso = crs.getString("peso");

                // Manejo de fecha de registro seguro
                Object fechaObj = crs.getObject("fecharegistro");
                // The driver may hand back the column as either `LocalDateTime` or `Timestamp`;
                // both end up as a `Timestamp`, and a null stays null.
                Timestamp fechaReg;
                if (fechaObj instanceof LocalDateTime) {
                    fechaReg = Timestamp.valueOf((LocalDateTime) fechaObj);
                } else {
                    fechaReg = (Timestamp) fechaObj;
                }

                // 3. BUSCAR SI EL PRODUCTO YA ESTÁ SINCRONIZADO
                psBuscar.setInt(1, idEmpresa);
                psBuscar.setInt(2, idOrigen);
                // -1 marks that no mapping row was found for this company and local id.
                int idDestinoExistente = -1;

                // Returns at most one row that matters; only the first `id_destino` is used.
                try (ResultSet rsSync = psBuscar.executeQuery()) {
                    if (rsSync.next()) idDestinoExistente = rsSync.getInt("id_destino");
                }

                // Mapped products are updated in place, so running the sync twice updates rows
                // instead of duplicating them.
                if (idDestinoExistente != -1) {
                    // --- ACTUALIZAR PRODUCTO ---
                    psUpdate.setBytes(1, foto);
                    psUpdate.setString(2, codigo);
                    psUpdate.setString(3, nombre);
                    psUpdate.setInt(4, idCatDestino);
                    psUpdate.setInt(5, stock);
                    psUpdate.setDouble(6, precio);
                    psUpdate.setString(7, garantia);
                    psUpdate.setInt(8, estatus);
                    psUpdate.setTimestamp(9, fechaReg);
                    psUpdate.setString(10, descripcion);
                    psUpdate.setString(11, codigoEan);
                    psUpdate.setString(12, peso);
                    // Targets the remote id from the mapping, not the local id.
                    psUpdate.setInt(13, idDestinoExistente);
                    psUpdate.executeUpdate();
                } else {
                    // --- INSERTAR NUEVO PRODUCTO ---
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
                    // Inserts into the remote table, whose key is generated there; the local id is
                    // never copied.
                    psInsert.executeUpdate();

                    // 4. OBTENER ID GENERADO Y REGISTRAR MAPEO (Sincronización de Productos)
                    try (ResultSet rsKey = psInsert.getGeneratedKeys()) {
                        // If no generated key comes back, no mapping row is written, and the next
                        // run would insert this product again.
                        if (rsKey.next()) {
                            int nuevoIdDestino = rsKey.getInt(1);
                            psSync.setInt(1, idEmpresa);
                            psSync.setInt(2, idOrigen);
                            psSync.setInt(3, nuevoIdDestino);
                            psSync.executeUpdate();
                        }
                    }
                }
            }
            // Reached only after every row has been processed without a `SQLException`.
            destino.commit();
            System.out.println("🟢 Sincronización finalizada correctamente.");
        } catch (SQLException errorSql) {
            // Undoes all work of this run, then rethrows so the outer catch prints it; the caller
            // still receives nothing.
            destino.rollback(); // Revertir cambios si hay error en la lógica interna
            throw errorSql;
        }
    } catch (Exception e) {
        // Also catches failures of the rollback itself and connection errors.
        e.printStackTrace();
    }
}   
    
    
    
    
    
    /**
     * Counts the rows that `getProductos` would return for the same filters, ignoring paging, so
     * callers can work out page totals. Each filter is applied only when it is non-null and
     * non-empty. Example: tab "1" and filtro "abc" give the parameters ["1", "%abc%" seven times].
     */
    public int contarProductos(String productoid,String tab,String filtro,String categoriaid) {
        String sql="SELECT COUNT(*) FROM productos PRO "
                + "LEFT JOIN productoscategoria PC ON PC.id = PRO.categoriaid "
                + "WHERE 1=1 ";
        // Parameter values are collected in the same order that their placeholders are appended to
        // `sql`.
        List<String> parametros = new ArrayList<>();
        if(productoid != null && !productoid.equals("")){
            sql += " AND PRO.id=?";
            parametros.add(productoid);
        }
        if(tab != null && !tab.equals("")){
            sql += " AND PRO.estatus=?";
            parametros.add(tab);
        }
        if(categoriaid != null && !categoriaid.equals("")){
            sql += " AND PRO.categoriaid=?";
            parametros.add(categoriaid);
        }
        if(filtro != null && !filtro.equals("")){
            // Wrapping the filter in % makes it a substring match; a % or _ typed by the user also
            // acts as a wildcard.
            String patron = "%" + filtro + "%";
            sql += " AND (PRO.codigounicoproducto LIKE ? "
                 + " OR PRO.nombre LIKE ? "
                 + " OR PRO.descripcion LIKE ? "
                 + " OR PC.categoria LIKE ? "
                 + " OR PRO.precio LIKE ? "
                 + " OR IF(PRO.estatus=1,'Activo','Inactivo') LIKE ? "
                 + " OR IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=PRO.usuarioregistroid),'No identificado') LIKE ?) ";
            // One copy of the pattern is added for each of the seven LIKE placeholders, in the same
            // order as they appear in the query.
            for (int i = 0; i < 7; i++) {
                parametros.add(patron);
            }
        }
        
        try (Connection con = DBManager.getConexion(); 
            PreparedStatement pst = con.prepareStatement(sql)) {
            asignarParametros(pst, parametros);
            try (ResultSet rs=pst.executeQuery()) {
                if (rs.next()) {
                    // COUNT(*) always yields one row, so this is the normal return.
                    return rs.getInt(1);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(ProductosModel.class.getName()).log(Level.SEVERE, null, ex);
            System.out.println("SQL Error Contar: " + sql);
        }
        // Reached on a SQL error, where 0 cannot be told apart from "no matches".
        return 0;
    }
    /**
     * Returns one page of products with display columns for the category name, status label and
     * the users who registered and edited each row. Filters match those of `contarProductos`.
     * Returns null on a SQL error.
     */
    public ResultSet getProductos(String productoid,String tab,String filtro,String categoriaid,int limit,int offset){
        // The user subqueries build "nombre apellido1 apellido2 (usuario)" and fall back to a
        // fixed label when there is no matching user.
        String sql="SELECT PRO.*, PC.categoria AS nombrecategoria, PC.id AS idCategoria, IF(PRO.estatus=1,'Activo','Inactivo') AS estatusPRO, IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') "
                 + "        FROM usuarios US WHERE US.id=PRO.usuarioregistroid),'No identificado') AS usuarioregistro, IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') "
                 + "        FROM usuarios US WHERE US.id=PRO.usuarioeditoid),'No Editado') AS usuarioedito "
                 + "FROM productos PRO "
                 + "LEFT JOIN productoscategoria PC ON PC.id = PRO.categoriaid "
                 + "WHERE 1=1 ";
        List<String> parametros = new ArrayList<>();
        // Id, status and category filters go into the inner query, so their parameters must be
        // bound before the search patterns.
        if(productoid != null && !productoid.equals("")){
            sql += " AND PRO.id=?";
            parametros.add(productoid);
        }
        
        if(tab != null && !tab.equals("")){
            sql += " AND PRO.estatus=?";
            parametros.add(tab);
        }
        if(categoriaid != null && !categoriaid.equals("")){
            sql += " AND PRO.categoriaid=?";
            parametros.add(categoriaid);
        }
        
        // Wrapping the query as the derived table TF lets the search filter match computed aliases
        // such as `nombrecategoria`, `estatusPRO` and `usuarioregistro`.
        sql = "SELECT * FROM ("+sql+") AS TF WHERE 1=1 ";
        if(filtro != null && !filtro.equals("")){
            String patron = "%" + filtro + "%";
            // Searches the same seven fields as `contarProductos` but in a different order. Every
            // placeholder receives the same pattern, so the order does not change the binding.
            sql += " AND (TF.codigounicoproducto LIKE ? "
                    + "OR TF.nombre LIKE ? "
                    + "OR TF.nombrecategoria LIKE ? "
                    + "OR TF.precio LIKE ? "
                    + "OR TF.descripcion LIKE ? "
                    + "OR TF.estatusPRO LIKE ? "
                    + "OR TF.usuarioregistro LIKE ?) ";
            for (int i = 0; i < 7; i++) {
                parametros.add(patron);
            }
        }
        // A limit of 0 or less returns every matching row. Example: limit 20 and offset 40 return
        // matches 41 to 60.
        if (limit > 0) {
            sql += " LIMIT " + limit + " OFFSET " + offset;
        }        
        try (Connection con = DBManager.getConexion(); 
            PreparedStatement pst = con.prepareStatement(sql)) {
            asignarParametros(pst, parametros);
            try (ResultSet rs=pst.executeQuery()) {
                // The rows are copied before the connection closes; the returned rowset needs no
                // open connection.
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }
        } catch (SQLException ex) {
            Logger.getLogger(ProductosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Callers must check for null before reading.
        return null;
    }
    /**
     * Returns only categories with `estatus` 1, or null on a SQL error.
     */
    public ResultSet getCategoriaProducto(){
        String sql="SELECT * FROM productoscategoria PR WHERE PR.estatus=1 ";
        try (Connection con = DBManager.getConexion(); 
        PreparedStatement pst = con.prepareStatement(sql); 
        ResultSet rs=pst.executeQuery()) {
            CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
            crs.populate(rs);
            return crs;
        } catch (SQLException ex) {
            Logger.getLogger(ProductosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Returns a rowset holding only the `foto` column for one product. The rowset is empty when no
     * product has that id, and the method returns null on bad input or a SQL error.
     */
    public CachedRowSet getProductosParaFoto(String productoid){
        String sql = "SELECT foto FROM productos WHERE id = ?"; // MUY IMPORTANTE usar '?' como placeholder
        
        // Validación y Conversión
        if (productoid == null || productoid.trim().isEmpty()) {
            System.err.println("❌ ERROR: productoid es nulo o vacío.");
            return null;
        }

        int id;
        try {
            // `parseInt` does not trim, so " 5" passes the blank check above but fails here and
            // returns null.
            id = Integer.parseInt(productoid);
        } catch (NumberFormatException e) {
            System.err.println("❌ ERROR: productoid no es un número válido: " + productoid);
            return null;
        }

        try (Connection con = DBManager.getConexion()) {
            // El PreparedStatement SIEMPRE debe usarse con parámetros (?)
            try (PreparedStatement ps = con.prepareStatement(sql)) {
                
                // Asignación del parámetro ESSENCIAL
                ps.setInt(1, id);
                
                try (ResultSet rs = ps.executeQuery()) {
                    CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                    crs.populate(rs);
                    return crs;
                }
            }
        } catch (SQLException ex) {
            // The id is known to be a valid int at this point, so it is included in the log
            // message.
            Logger.getLogger(ProductosModel.class.getName()).log(Level.SEVERE, "Error al obtener productos para foto. ID: " + id, ex);
            return null;
        }
    }

    /**
     * Counts all products, or only those with status `tab`. An empty `tab` means no filter. `tab`
     * must not be null, because `equals` is called on it directly.
     */
    public ResultSet getProductosTotal(String tab){
        String sql="SELECT COUNT(*)AS total FROM productos CL WHERE 1=1 ";
        List<String> parametros = new ArrayList<>();
        if(!tab.equals("")){
            sql += " AND CL.estatus=? ";
            parametros.add(tab);
        }
        try (Connection con = DBManager.getConexion(); 
        PreparedStatement pst = con.prepareStatement(sql)) {
            asignarParametros(pst, parametros);
            try (ResultSet rs=pst.executeQuery()) {
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }
        } catch (SQLException ex) {
            Logger.getLogger(ProductosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
    
    /**
     * Counts products with stock at or below zero, so zero stock is included, optionally limited
     * to one status.
     */
    public ResultSet getTotalStockNegativo(String tab){
        String sql="SELECT COUNT(PRO.stockactual)AS totalNegativo FROM productos PRO WHERE PRO.stockactual <= 0";
        List<String> parametros = new ArrayList<>();
        if(tab != null && !tab.equals("")){
            sql += " AND PRO.estatus=?";
            parametros.add(tab);
        }      
        try (Connection con = DBManager.getConexion(); 
        PreparedStatement pst = con.prepareStatement(sql)) {
            asignarParametros(pst, parametros);
            try (ResultSet rs=pst.executeQuery()) {
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }
        } catch (SQLException ex) {
            Logger.getLogger(ProductosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
/*
*Llama a los productos menor o igual a 0
    */

    public ResultSet getProductosStockNegativo(String tab){
        // Uses the same condition as `getTotalStockNegativo`, so the list and that count agree for
        // the same `tab`.
        String sql="SELECT  PRO.* FROM productos PRO WHERE PRO.stockactual <= 0";
        List<String> parametros = new ArrayList<>();
        if(tab != null && !tab.equals("")){
            sql += " AND PRO.estatus=?";
            parametros.add(tab);
        }
        try (Connection con = DBManager.getConexion(); 
        PreparedStatement pst = con.prepareStatement(sql)) {
            asignarParametros(pst, parametros);
            try (ResultSet rs=pst.executeQuery()) {
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }
        } catch (SQLException ex) {
            Logger.getLogger(ProductosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Binds every value as a string at positions starting from 1, and the database converts it to
     * the column type. The list order must match the placeholder order in the SQL.
     */
    private static void asignarParametros(PreparedStatement pst, List<String> parametros) throws SQLException {
        for (int i = 0; i < parametros.size(); i++) {
            pst.setString(i + 1, parametros.get(i));
        }
    }

/**
 * Builds the next product code as the company prefix, a dash, and a number padded to at least five
 * digits. Example: for "AB" with the highest existing code "AB-00041", it returns "AB-00042"; with
 * no matching codes, it returns "AB-00001". Any failure returns the prefix followed by "ERR-001".
 */
public String generarCodigoSeguro(String empresa) {
    String prefijo = empresa + "-";
    // Usamos una consulta que bloquea la 'puerta' de las últimas filas
    String sql = "SELECT MAX(CAST(SUBSTRING(codigounicoproducto, ?) AS UNSIGNED)) AS ultimo " +
                 "FROM productos " + 
                 "WHERE codigounicoproducto LIKE ? FOR UPDATE";

    Connection con = null;
    try {
        con = DBManager.getConexion();
        // Desactivamos autocommit para mantener el bloqueo (FOR UPDATE) hasta que terminemos
        con.setAutoCommit(false); 

        try (PreparedStatement pst = con.prepareStatement(sql)) {
            // SUBSTRING positions start at 1, so the prefix length plus one is the first character
            // after the dash.
            pst.setInt(1, prefijo.length() + 1); 
            // The LIKE pattern restricts the maximum to codes of this company.
            pst.setString(2, prefijo + "%");

            int siguiente = 1;
            try (ResultSet rs = pst.executeQuery()) {
                if (rs.next()) {
                    int ultimo = rs.getInt("ultimo");
                    // MAX is NULL when no code matches; `wasNull` tells that apart from a real 0.
                    if (!rs.wasNull()) {
                        siguiente = ultimo + 1;
                    }
                }
            }
            
            // "%05d" sets a minimum width, so 100000 is printed in full rather than cut.
            String codigo = prefijo + String.format("%05d", siguiente);
            con.commit(); // Confirmamos y liberamos el bloqueo
            return codigo;
        }
    } catch (Exception e) {
        if (con != null) try { con.rollback(); } catch (SQLException ex) { ex.printStackTrace(); }
        e.printStackTrace();
        return prefijo + "ERR-001";
    } finally {
        // Restores auto-commit before closing, so the connection leaves in its usual mode on both
        // the success and error paths.
        if (con != null) {
            try { 
                con.setAutoCommit(true); 
                con.close(); 
            } catch (SQLException e) { e.printStackTrace(); }
        }
    }
}

    /**
     * Sets one product's status. The ints are concatenated into the SQL, and the method returns
     * true even when no row has that id.
     */
    public boolean getUpdateEstatus(int id,int estatus){
        String sql="UPDATE productos SET estatus="+estatus+" WHERE id="+id;
        try (Connection con = DBManager.getConexion();
            PreparedStatement pst = con.prepareStatement(sql)){
            pst.executeUpdate();
            pst.close();
            return true;
        }catch (SQLException ex) {
            Logger.getLogger(ProductosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
    /**
     * Overwrites the editable fields of one product, binding each value as a string. A missing
     * value becomes the text "null" through `String.valueOf`. The photo and status are left
     * unchanged.
     */
    public boolean getUpdateInfo(int id,RSObjectArray datos){
        String sql="UPDATE productos SET codigounicoproducto=?,nombre=?,categoriaid=?,stockactual=?,precio=?,garantia=?,descripcion=?,usuarioeditoid=?,fechaedito=? WHERE id="+id;
        try (Connection con = DBManager.getConexion();
            PreparedStatement pst = con.prepareStatement(sql)){
            pst.setString(1, String.valueOf(datos.getValue("codigounicoproducto")));
            pst.setString(2, String.valueOf(datos.getValue("nombre")));
            pst.setString(3, String.valueOf(datos.getValue("categoriaid")));
            pst.setString(4, String.valueOf(datos.getValue("stockactual")));
            pst.setString(5, String.valueOf(datos.getValue("precio")));
            pst.setString(6, String.valueOf(datos.getValue("garantia")));
            // The literal text "NULL" in `descripcion` is stored as SQL NULL rather than as the
            // word.
            if (datos.getValue("descripcion").equals("NULL")) {
                pst.setNull(7, java.sql.Types.VARCHAR);
            } else {
                pst.setString(7, String.valueOf(datos.getValue("descripcion")));
            }
            pst.setString(8, String.valueOf(datos.getValue("usuarioeditoid")));
            pst.setString(9, String.valueOf(datos.getValue("fechaedito")));
            pst.executeUpdate();
            pst.close();
            return true;
        }catch (SQLException ex) {
            Logger.getLogger(ProductosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }    
    /**
     * Same update as `getUpdateInfo`, but the photo stream is bound first, which shifts every
     * other parameter index up by one.
     */
    public boolean getUpdateInfoConFoto(int id,RSObjectArray datos,InputStream foto){
        String sql="UPDATE productos SET foto=? , codigounicoproducto=?,nombre=?,categoriaid=?,stockactual=?,precio=?,garantia=?,descripcion=?,usuarioeditoid=?,fechaedito=? WHERE id="+id;
        try(Connection con = DBManager.getConexion();
            PreparedStatement pst = con.prepareStatement(sql)){
            // The stream is read while the statement executes; the caller owns it and must close
            // it.
            pst.setBinaryStream(1, foto);
            pst.setString(2, String.valueOf(datos.getValue("codigounicoproducto")));
            pst.setString(3, String.valueOf(datos.getValue("nombre")));
            pst.setString(4, String.valueOf(datos.getValue("categoriaid")));
            pst.setString(5, String.valueOf(datos.getValue("stockactual")));
            pst.setString(6, String.valueOf(datos.getValue("precio")));
            pst.setString(7, String.valueOf(datos.getValue("garantia")));
            if (datos.getValue("descripcion").equals("NULL")) {
                pst.setNull(8, java.sql.Types.VARCHAR);
            } else {
                pst.setString(8, String.valueOf(datos.getValue("descripcion")));
            }
            pst.setString(9, String.valueOf(datos.getValue("usuarioeditoid")));
            pst.setString(10, String.valueOf(datos.getValue("fechaedito")));
            pst.executeUpdate();
            pst.close();
            return true;
        }catch (SQLException ex) {
            Logger.getLogger(ProductosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
    
    /**
     * Subtracts the amount held under "stockactual" from the stored stock in one SQL statement, so
     * the subtraction starts from the current database value. Example: stock 10 minus 3 leaves 7.
     * There is no lower bound, so stock can go negative. Returns false when no product has that
     * id.
     */
    public boolean getUpdateCantidad(int id, RSObjectArray datos) {
        // Usamos el operador de resta para disminuir el stock actual en BD
        String sql = "UPDATE productos SET stockactual = stockactual - ? WHERE id = ?";
    
        try (Connection con = DBManager.getConexion();
            PreparedStatement pst = con.prepareStatement(sql)) {

            // Asumiendo que datos.getValue("stockactual") ahora contiene la cantidad vendida
            pst.setInt(1, Integer.parseInt(datos.getValue("stockactual").toString()));
            pst.setInt(2, id);

            int filasAfectadas = pst.executeUpdate();

            return filasAfectadas > 0;

        } catch (SQLException ex) {
            Logger.getLogger(ProductosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    /**
     * Same subtraction as `getUpdateCantidad`, but the raw value is bound with `setObject`,
     * leaving the type conversion to the driver.
     */
    public boolean descontarStockGlobal(int idProducto, RSObjectArray cantidadADescontar) {
        String sql = "UPDATE productos SET stockactual = stockactual - ? WHERE id = ?";

        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {

            pst.setObject(1, cantidadADescontar.getValue("stockactual"));
            pst.setInt(2, idProducto);

            int filasAfectadas = pst.executeUpdate();
            return filasAfectadas > 0;

        } catch (SQLException ex) {
            Logger.getLogger(ProductosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
}
    
    
    
    /**
     * Returns true only when a row with that id was actually deleted.
     */
    public boolean deleteProducto(String id) {
        String sql = "DELETE FROM productos WHERE id = ?";

        try (Connection con = DBManager.getConexion();
             PreparedStatement pst = con.prepareStatement(sql)) {

            pst.setString(1, id);

            int filasAfectadas = pst.executeUpdate();

            return filasAfectadas > 0;

        } catch (SQLException e) {
            System.err.println("Error al eliminar producto con ID: " + id);
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Inserts one product. A null photo is stored as a SQL NULL BLOB, and every other value is
     * bound with `setObject` as given. Returns true after the insert runs, and false on a SQL
     * error.
     */
    public boolean insertTabla(FileInputStream foto, Object codigounicoproducto, Object nombre, Object categoria, Object stockactual, Object precio, Object garantia, Object descripcion, Object estatus, Object usuarioregistroid, Object fecharegistro, Object empresaid){
        String sql="INSERT INTO productos ( foto, codigounicoproducto, nombre, categoriaid, stockactual, precio, garantia, descripcion, estatus, usuarioregistroid, fecharegistro) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
        try (Connection con = DBManager.getConexion();
            PreparedStatement pst = con.prepareStatement(sql)){
            if (foto != null) {
                pst.setBinaryStream(1, foto);
            } else {
                pst.setNull(1, java.sql.Types.BLOB);
            }
            pst.setObject(2, codigounicoproducto);
            pst.setObject(3, nombre);
            pst.setObject(4, categoria);
            pst.setObject(5, stockactual);
            pst.setObject(6, precio);
            pst.setObject(7, garantia);
            pst.setObject(8, descripcion);
            pst.setObject(9, estatus);
            pst.setObject(10, usuarioregistroid);
            pst.setObject(11, fecharegistro);
            pst.executeUpdate();
            pst.close();
            return true;
        }catch (SQLException ex) {
            Logger.getLogger(ProductosModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
}
