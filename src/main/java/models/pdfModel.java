/*
 * Reads and writes rows of the pdf table, which stores uploaded PDF files as bytes together with
 * supplier, warehouse, series, status and audit-user columns. Each method opens its own connection
 * from DBManager, runs one statement and closes everything before returning. Queries copy their
 * rows into a CachedRowSet so callers can read them after the connection is closed, while write
 * methods report success as a boolean. Every method except getPdf rebuilds the shared sql field
 * first, and any SQLException is logged and turned into null or false.
 */
package models;

import config.DBManager;

import helpers.reutilizacion.RSObjectArray;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

public class pdfModel {

    /**
     * Holds the statement text of the latest call; each method overwrites it from scratch, so it
     * carries nothing from one call to the next.
     */
    private String sql = null;

    /**
     * Lists pdf rows with supplier, warehouse and user display labels; an empty pdfid, tab or
     * filtro skips that condition, so three empty strings return every row. Returns null when the
     * query fails.
     */
    public ResultSet getPDF(String pdfid, String tab, String filtro) {

        // The inner joins drop any pdf row whose proveedorid or almacenid has no match. IFNULL
        // around apellido2 keeps a missing second surname from making the whole MySQL CONCAT
        // result NULL, and an unknown user falls back to a fixed label.
        sql = "SELECT PDF.*,"
                + "IF(PDF.estatus=1,'Activo','Inactivo')AS estatusPDF, "
                + "CONCAT(PV.empresa,' ',PV.ruc, ' ')AS proveedor, "
                + "CONCAT(AL.nombre,' ',AL.direccion, ' ')AS nombrealmacen, "
                + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=PDF.usuarioregistroid),'No identificado') AS usuarioregistro, "
                + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=PDF.usuarioeditoid),'No Editado') AS usuarioedito   "
                + "FROM pdf PDF   "
                + "INNER JOIN proveedores PV ON PV.id=PDF.proveedorid   "
                + "INNER JOIN almacen AL ON AL.id=PDF.almacenid WHERE 1=1 ";

        // Kept in the same order as the placeholders are appended, because they are bound by
        // position below.
        List<String> params = new ArrayList<>();
        if (!pdfid.equals("")) {
            sql += "AND PDF.id=? ";
            params.add(pdfid);
        }
        if (!tab.equals("")) {
            sql += "AND PDF.estatus=? ";
            params.add(tab);
        }
        // Wrapping the query lets the filter below refer to computed aliases such as proveedor,
        // estatusPDF and usuarioregistro, which a plain WHERE clause on the inner query cannot
        // use.
        sql = "SELECT * FROM (" + sql + ")AS PDF WHERE 1=1";

        if (!filtro.equals("")) {
            sql += " AND (PDF.proveedor  LIKE ? OR PDF.nombrepdf  LIKE ? OR PDF.fecharegistro LIKE ? OR PDF.estatusPDF LIKE ? OR PDF.usuarioregistro LIKE ?)";
            // One copy of the pattern per LIKE placeholder; for example an empty pdfid, tab "1"
            // and filtro "abc" give params "1" followed by "%abc%" five times, matching six
            // placeholders.
            for (int i = 0; i < 5; i++) {
                params.add("%" + filtro + "%");
            }
        }

        try {
            try (Connection con = DBManager.getConexion()) {
                try (PreparedStatement pst = con.prepareStatement(sql)) {
                    for (int i = 0; i < params.size(); i++) {
                        pst.setString(i + 1, params.get(i));
                    }
                    try (ResultSet rs = pst.executeQuery()) {
                        // Copying into a disconnected row set lets the rows outlive the
                        // connection, statement and result set that the enclosing try blocks
                        // close.
                        CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                        crs.populate(rs);
                        return crs;
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(pdfModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Counts pdf rows, restricted to estatus equal to tab when tab is not empty; the result holds
     * one row with column total.
     */
    public ResultSet getPdfTotal(String tab) {
        sql = "SELECT COUNT(*)AS total FROM pdf CL "
                + "WHERE 1=1 ";
        if (!tab.equals("")) {
            sql += " AND CL.estatus=?";
        }
        try {
            try (Connection con = DBManager.getConexion()) {
                try (PreparedStatement pst = con.prepareStatement(sql)) {
                    // Mirrors the condition above so the number of placeholders and bound
                    // parameters agree.
                    if (!tab.equals("")) {
                        pst.setString(1, tab);
                    }
                    try (ResultSet rs = pst.executeQuery()) {
                        CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                        crs.populate(rs);
                        return crs;
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(pdfModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }    
    
    /**
     * Returns one row holding the highest seriepdf; on an empty table that value is SQL NULL.
     */
    public ResultSet getSerieCodigo() {
        sql = "SELECT max(seriepdf) FROM pdf ";

        try {
            try (Connection con = DBManager.getConexion(); PreparedStatement pst = con.prepareStatement(sql); ResultSet rs = pst.executeQuery()) {
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }
        } catch (SQLException ex) {
            Logger.getLogger(pdfModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
    
    /**
     * Fetches only the stored file bytes for one id; an unknown id yields an empty row set rather
     * than null. Uses a local sql variable and leaves the field untouched.
     */
    public ResultSet getPdf(String id){
    String sql = "SELECT archivopdf FROM pdf WHERE id = ?";
    
    try (Connection con = DBManager.getConexion())  {
        try (PreparedStatement pst = con.prepareStatement(sql)) {
            pst.setString(1, id);
            try (ResultSet rs = pst.executeQuery()) {
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }
        }
    } catch (SQLException ex) {
        Logger.getLogger(pdfModel.class.getName()).log(Level.SEVERE, "Error al obtener PDF con ID: " + id, ex);
    }
    return null;
    }
    
    /**
     * Returns one row with the largest id in the table, or NULL when it is empty.
     */
    public ResultSet getIdPdf() {
        sql = "SELECT max(id) FROM pdf ";

        try {
            try (Connection con = DBManager.getConexion(); PreparedStatement pst = con.prepareStatement(sql); ResultSet rs = pst.executeQuery()) {
                CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                crs.populate(rs);
                return crs;
            }
        } catch (SQLException ex) {
            Logger.getLogger(pdfModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
        
    /**
     * Overwrites the editable columns of one row with values read by column name from datos, plus
     * new file bytes. Returns true whenever the statement runs, even if no row has that id.
     */
    public boolean getUpdateInfo(int id, RSObjectArray datos, byte []pdf) { 
        sql = "UPDATE pdf SET "
                + "proveedorid=?,"
                + "almacenid=?,"
                + "seriepdf=?,"
                + "nombrepdf=?,"
                + "archivopdf=? , "
                + "usuarioeditoid=?,"
                + "fechaedito=? "
                + "WHERE id=" + id;
        try {
            try (Connection con = DBManager.getConexion()) {
                try (PreparedStatement pst = con.prepareStatement(sql)) {
                    // Each value goes through String.valueOf, so the database receives text and
                    // converts it to the column type.
                    pst.setString(1, String.valueOf(datos.getValue("proveedorid")));
                    pst.setString(2, String.valueOf(datos.getValue("almacenid")));
                    pst.setString(3, String.valueOf(datos.getValue("seriepdf")));
                    pst.setString(4, String.valueOf(datos.getValue("nombrepdf")));
                    pst.setBytes(5,pdf);
                    pst.setString(6, String.valueOf(datos.getValue("usuarioeditoid")));
                    pst.setString(7, String.valueOf(datos.getValue("fechaedito")));
                    pst.executeUpdate();
                    pst.close();
                    return true;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(pdfModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
    
    
    /**
     * Inserts a new row with its registering user and date; setObject lets the driver pick each
     * SQL type from the Java value. True means only that the statement ran without an
     * SQLException.
     */
    public boolean insertTabla(Object proveedorid,
            Object almacenid,
            Object seriepdf,
            Object nombrepdf,
            byte[] pdf,
            Object estatus,
            Object usuarioregistroid,
            Object fecharegistro) {

        sql = "INSERT INTO pdf (proveedorid,almacenid,seriepdf,nombrepdf,archivopdf,estatus,usuarioregistroid,fecharegistro) "
                + "VALUES(?,?,?,?,?,?,?,?);";
        try {
            try (Connection con = DBManager.getConexion()) {
                try (PreparedStatement pst = con.prepareStatement(sql)) {
                    pst.setObject(1, proveedorid);
                    pst.setObject(2, almacenid);
                    pst.setObject(3, seriepdf);
                    pst.setObject(4, nombrepdf);
                    pst.setBytes(5,pdf);
                    pst.setObject(6, estatus);
                    pst.setObject(7, usuarioregistroid);
                    pst.setObject(8, fecharegistro);
                    pst.executeUpdate();
                    pst.close();
                    return true;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(pdfModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
    
        /**
         * Multi-table update: rows change only where a pdf row and a kardex row with that pdfid
         * both exist, so a pdf with no kardex entries keeps its old estatus and false is returned.
         */
        public boolean getUpdateEstatus(int id,int estatus) {
        sql = "UPDATE pdf PD, kardex KD SET PD.estatus=" + estatus + " ,KD.estatus=" + estatus + " "
                + "WHERE PD.id=" + id +" AND KD.pdfid="+id;
        try {
            try (Connection con = DBManager.getConexion()) {
                try (PreparedStatement pst = con.prepareStatement(sql)) {
                    // The count covers changed rows from both tables together.
                    int filas = pst.executeUpdate();
                    pst.close();
                    return filas > 0;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(pdfModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;       
    }

    /**
     * Deletes the row with that id and returns true even when no row matched; kardex rows pointing
     * to it are not touched here.
     */
    public boolean getElimarPdf(int id) {
        sql = "DELETE FROM pdf  WHERE id=" + id;
        try {
            try (Connection con = DBManager.getConexion()) {
                try (PreparedStatement pst = con.prepareStatement(sql)) {
                    pst.executeUpdate();
                    pst.close();
                    return true;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(pdfModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }    
}
