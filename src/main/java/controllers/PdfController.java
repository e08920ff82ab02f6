package controllers;

import helpers.reutilizacion.ActionsButtonsTable;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSButtonsAction;
import helpers.reutilizacion.RSButtonsRenderer;
import helpers.reutilizacion.RSObjectArray;

import java.awt.Color;
import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import models.pdfModel;

import views.kardex.formInsertInventario;
import views.kardex.formUpdateInventario;
import views.kardex.infoInventario;
import views.kardex.principal;

/**
 * Controller for the PDF (inventory) screens: fills the list table, opens the info/edit forms and
 * forwards inserts, status changes and deletes to pdfModel.
 */
public class PdfController {

    private pdfModel pdfModel = new pdfModel();
    
    /**
     * Static so that code reached through the table buttons, which gets only a class name, can
     * reach the screen that iniPrincipal registered; it stays null until that call.
     */
    static public principal principal = null;

    public void iniPrincipal(principal principal) {
        PdfController.principal = principal;
    }

    /**
     * Se listan todo en una sola tabla
     * @param tabla
     * @param tab
     * @param filtro 
     */
    public void listarPdf(JTable tabla, String tab, String filtro) {
        // Columnas de la tabla
        String colums[] = new String[]{"id", "accion", "proveedor", "nombrealmacen",
            "nombrepdf", "usuarioregistro", "fecharegistro", "estatusPDF"};

        // An empty first argument lists every row that matches tab and filtro; viewinfo passes an
        // id with empty tab and filtro to fetch one row.
        ResultSet rs = pdfModel.getPDF("", tab, filtro);

        // Saber en que posición se va a posicionar los botones d
        int columnAccion = 1;
        // Centrado y tamaño fjo
        General.rederHeadTable(tabla, 47, new Color(37, 45, 223), Color.white, new Font("Tahoma", Font.BOLD, 14));

        // Ya se lista todo en una sola tabla en el controlador
        General.getTableAccion(rs, tabla, colums, columnAccion, EnumSet.of(ActionsButtonsTable.Ver, ActionsButtonsTable.Editar), new String[]{"id"});

        //mandamos a traer la columna
        TableColumn column = tabla.getColumnModel().getColumn(columnAccion);

        //ce renderiza
        column.setCellRenderer(new RSButtonsRenderer());

        //Obtener la referencia de la clase
        String className = "controllers.PdfController";
        
        //esto va en el formulario
        String metodoVer = "viewinfo";
        // These names are looked up by reflection in RSButtonsAction, so renaming viewinfo or
        // showEditinfo breaks the Ver/Editar buttons without a compile error.
        String metodoEditar = "showEditinfo";
        
        // Order matters: class name, then the Ver method, then the Editar method; both methods
        // must take a single Object id.
        Object [] parametros = new Object[] {className, metodoVer, metodoEditar};
        
        // The editor is set after getTableAccion has rebuilt the columns, because setting it
        // earlier would be lost once the column model is recreated.
        column.setCellEditor(new RSButtonsAction(
                tabla,
                parametros,
                EnumSet.of(ActionsButtonsTable.Ver, ActionsButtonsTable.Editar)
        ));
    }
    
    /**
     * Builds one row for the cash-box grid with a delete button in column 1; the row values are
     * gathered into lista and added to the table.
     */
    public void listarCajas(JTable tabla, String id, int item, String codigo, String nombre, double pre, int cant, double total, String stockActual) {
        // Columnas de la tabla
        String colums[] = new String[]{"id", "accion", "item", "codigo", "nombre",
            "pre", "cant", "total", "stockactual"};

        RSObjectArray lista = new RSObjectArray();
        
        int columnAccionDelete = 1;
        
        // Centrado y tamaño fjo
        General.rederHeadTable(tabla, 30, new Color(37, 45, 223), Color.white, new Font("Tahoma", Font.BOLD, 12));

        // A null ResultSet only sets up the headers and the action column; it adds no data rows.
        General.getTableAccion(null, tabla, colums, columnAccionDelete, EnumSet.of(ActionsButtonsTable.Eliminar), new String[]{"id"});
        
        TableColumn column = tabla.getColumnModel().getColumn(columnAccionDelete);
          
        lista.add("id", id);
        lista.add("accion", EnumSet.of(ActionsButtonsTable.Eliminar));
        lista.add("item", item);
        lista.add("codigo", codigo);
        lista.add("nombre", nombre);
        lista.add("pre", pre);
        lista.add("cant", cant);
        lista.add("total", total);
        lista.add("stockactual", stockActual);
        Object[] fila = new Object[colums.length];
        for (int i = 0; i < colums.length; i++) {
            fila[i] = lista.getValue(colums[i]);
        }
        ((DefaultTableModel) tabla.getModel()).addRow(fila);
        
        // The two nulls fill the Ver and Editar slots so that "eliminarCaja" is in the fourth
        // position, which is the Eliminar slot; that method lives in CajasController.
        Object [] parametros = new Object[] {"controllers.CajasController", null, null, "eliminarCaja"};
        
        column.setCellRenderer(new RSButtonsRenderer());
        column.setCellEditor(new RSButtonsAction(
                tabla,
                parametros,
                EnumSet.of(ActionsButtonsTable.Eliminar)
        ));

        // Keys are view column indexes. Column 0 (id) is hidden below, so these widths start at
        // the action column.
        Map<Integer, Integer> widths = new HashMap<>();
        widths.put(1, 80);    // Acción
        widths.put(2, 200);   // Item
        widths.put(3, 150);   // Código
        widths.put(4, 100);   // Nombre
        
        // Columnas a ocultar
        List<Integer> ocultas = Arrays.asList(0);

        // Hides the id column while the id stays in the model, so the buttons can still read it.
        General.configurarTabla(tabla, widths, ocultas, true);
    }
    
    /**
     * Se cargan los datos de una fila con la columna de eliminar
     * @param tabla
     */
    public void listarPdfDelete(JTable tabla, String id, int item, String codigo, String nombre, double pre, int cant, double total, String stockActual) {
        // Columnas de la tabla
        String colums[] = new String[]{"id", "accion", "item", "codigo", "nombre",
            "pre", "cant", "total", "stockactual"};

        RSObjectArray lista = new RSObjectArray();

        int columnAccionDelete = 1;
        
        //mandamos a traer la columna
        TableColumn columnDele = tabla.getColumnModel().getColumn(columnAccionDelete);
          
        lista.add("id", id);
        lista.add("accion", columnDele);
        lista.add("item", item);
        lista.add("codigo", codigo);
        lista.add("nombre", nombre);
        lista.add("pre", pre);
        lista.add("cant", cant);
        lista.add("total", total);
        lista.add("stockactual", stockActual);
    }

    /**
     * Returns 0 when there are no rows or on any SQL error, so callers cannot tell "none" from
     * "failed".
     */
    public int getTotalPdf(String tab) {
        try (ResultSet rs = pdfModel.getPdfTotal(tab)) {
            int total = 0;
            if (rs.next()) {
                try {
                    total = rs.getInt("total");
                } catch (SQLException ex) {
                    Logger.getLogger(PdfController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            return total;
        } catch (SQLException ex) {
            Logger.getLogger(PdfController.class.getName()).log(Level.SEVERE, null, ex);
            return 0;
        }
    }

    /**
     * Se abre el formulario de insertar inventario
     *
     * @param principal
     */
    public void showFormInsert(principal principal) {
        // Obtenemos la clase
        formInsertInventario form = new formInsertInventario(principal);
        // hacemos visible el formulario
        form.setVisible(true);
    }

    /**
     * The PDF bytes are passed straight to the model; the return value reflects only what the
     * model reports.
     */
    public boolean newPdfp(Object proveedorid, Object almacenid, Object seriepdf, Object nombrepdf, byte[] pdf, Object estatus, Object usuarioregistroid, Object fecharegistro) {
        boolean resultado = pdfModel.insertTabla(proveedorid, almacenid, seriepdf, nombrepdf, pdf, estatus, usuarioregistroid, fecharegistro);
        return resultado;
    }
    
    /**
     * The loop keeps the last row's first column, so if the query returns several rows, only the
     * final one counts. Returns "" when there are no rows and null on an SQL error.
     */
    public String NroSeriePdf(){
        try {
            String serie = "";
            ResultSet rs = pdfModel.getSerieCodigo();
            while (rs.next()) {
                serie = rs.getString(1);
            }
            return serie;
        } catch (SQLException ex) {
            Logger.getLogger(PdfController.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
    /**
     * Reads the first column of the first row; 0 means no row or an error.
     */
    public int idPdf() {
        try {
            int id = 0;
            ResultSet rs = pdfModel.getIdPdf();
            if (rs.next()) {
                id = rs.getInt(1);
            }
            return id;
        } catch (SQLException ex) {
            Logger.getLogger(PdfController.class.getName()).log(Level.SEVERE, null, ex);
            return 0;
        }
    }
    
    /**
     * Obtener información del inventario para mostrarla
     * @param value id
     */
    public void viewinfo(Object value) {
        // Called by reflection from the Ver button with the row id; value must not be null because
        // toString is called on it.
        // Datos del inventario
        try (ResultSet rs = pdfModel.getPDF(value.toString(), "", "")) {
            RSObjectArray datos = new RSObjectArray();
            // If no row matches, the form still opens with an empty datos.
            if (rs.next()) {
                try {
                    datos.add("id", rs.getString("id"));
                    datos.add("proveedor", rs.getString("proveedor"));
                    datos.add("nombrealmacen", rs.getString("nombrealmacen"));
                    datos.add("seriepdf", rs.getString("seriepdf"));
                    datos.add("nombrepdf", rs.getString("nombrepdf"));
                    datos.add("estatus", rs.getString("estatus"));
                    datos.add("usuarioregistro", rs.getString("usuarioregistro"));
                    datos.add("estatusPDF", rs.getString("estatusPDF")); 
                } catch (SQLException ex) {
                    Logger.getLogger(PdfController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // Se crea el formulario
            infoInventario infoInventario = new infoInventario(datos);
            // Mostramos el formulario
            infoInventario.setVisible(true);
        } catch (SQLException ex) {
            Logger.getLogger(PdfController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Obtener información del pdf para editar
     * @param value id
     */
    public void showEditinfo(Object value) {
        // The edit form gets only id, proveedorid, seriepdf and nombrepdf; any other field the
        // form reads will be missing.
        // Datos del inventario
        try (ResultSet rs = pdfModel.getPDF(value.toString(), "", "")) {
            RSObjectArray datos = new RSObjectArray();
            if (rs.next()) {
                try {
                    // Datos para Editar
                    datos.add("id", rs.getString("id"));                    
                    datos.add("proveedorid", rs.getString("proveedorid"));
                    datos.add("seriepdf", rs.getString("seriepdf"));
                    datos.add("nombrepdf", rs.getString("nombrepdf"));
                } catch (SQLException ex) {
                    Logger.getLogger(PdfController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // Se crea el formulario
            formUpdateInventario formUpdateInventario = new formUpdateInventario(datos);
            // Mostramos el formulario
            formUpdateInventario.setVisible(true);
        } catch (SQLException ex) {
            Logger.getLogger(PdfController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Bytes of the stored PDF of a purchase, null when there are none; formUpdateInventario saves
     * them again when no new file is chosen.
     */
    public byte[] getArchivoPdf(Object id) {
        try {
            ResultSet rs = pdfModel.getPdf(id.toString());
            return rs.next() ? rs.getBytes(1) : null;
        } catch (SQLException ex) {
            Logger.getLogger(PdfController.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Se convierte el byte en un archivo pdf
     * @param id id del pdf a consultar
     */
    public void ejecutar_archivoPDF(String id){
        // Reads the PDF bytes for id and writes them to factura.pdf in the user's Downloads
        // folder, overwriting any earlier file with that name.
        ResultSet rs = pdfModel.getPdf(id);
        byte[] b = null;
        try{
            // Only the last row's bytes are kept. With no rows (or a failed query) b stays null
            // and the user is told that no file was written.
            while(rs != null && rs.next()){
                b = rs.getBytes(1);
            }
            if (b == null) {
                throw new IOException("Sin PDF para la compra " + id);
            }
            InputStream bos = new ByteArrayInputStream(b);
            // For a ByteArrayInputStream, available() is the full remaining length, so one read
            // copies the whole array.
            int tamanoInput = bos.available();
            byte[] datosPDF = new byte[tamanoInput];
            //llenamos el array
            bos.read(datosPDF, 0, tamanoInput);
            String ruta = System.getProperty("user.home");
            new File(ruta + "/Downloads").mkdirs();
            //se escribe el archivo
            try (OutputStream out = new FileOutputStream(ruta+"/Downloads/factura.pdf")) {
                out.write(datosPDF);
            }
            // se cierra
            bos.close();
            rs.close();
        }catch(IOException | NumberFormatException | SQLException ex){
            General.showAlert(null, "Ops, algo salio mal", "No se pudo escribir el archivo PDF", "error");
        }
    }

    public boolean updateEstatus(Object id, Object estatus) {
        int idPdf = Integer.parseInt(id.toString());
        int estatusPdf = Integer.parseInt(estatus.toString());
        // The status is flipped: 1 becomes 0 and any other value becomes 1, so the caller passes
        // the current status, not the new one.
        estatusPdf = estatusPdf == 1 ? 0 : 1;
        boolean resultado = pdfModel.getUpdateEstatus(idPdf, estatusPdf);
        return resultado;
    }

    public boolean eliminarPdf(Object id) {
        // Throws NumberFormatException if id is not an integer.
        int idPdf = Integer.parseInt(id.toString());
        boolean resultado = pdfModel.getElimarPdf(idPdf);
        return resultado;
    }

    public boolean updateInfoPdf(Object id, RSObjectArray datos, byte[] pdf) {
        int idPdf = Integer.parseInt(id.toString());
        boolean resultado = pdfModel.getUpdateInfo(idPdf, datos, pdf);
        return resultado;
    }

}
