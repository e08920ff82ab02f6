/*
 * Runs the SQL reads and writes for sales records: date-range summaries, per-employee counts,
 * filtered and paged listings, status updates, deletion with stock return, and generic inserts.
 * Each public method opens its own connection from DBManager and closes it through
 * try-with-resources. Each builds its SQL text with optional clauses, then binds the placeholders
 * in the same conditional order they were appended. Query results are copied into a CachedRowSet
 * so callers can read them after the connection closes. SQL failures are caught and reported, and
 * the method returns null, 0 or false instead of throwing.
 */
package models;

import config.DBManager;

import helpers.reutilizacion.RSObjectArray;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * Holds no fields, so instances carry no state and calls do not depend on each other.
 */
public class VentasModel {
    
    /**
     * Returns one row with montoTotal and totalVentas for sales registered between the two dates;
     * a non-empty tab restricts them to that estatusventasid. tab must not be null because equals
     * is called on it directly. When no sale matches, COUNT gives 0 and the IFNULL turns the null
     * sum into the text '0.0', so montoTotal may arrive as text.
     */
    public ResultSet getVentasPorRangoDefecha(String tab, String fecha1, String fecha2)
    {
        String Query = "SELECT IFNULL((SUM(monto)),'0.0')"
                + " as montoTotal, COUNT(*)AS totalVentas"
                + " FROM ventas VT "
                + " WHERE fecharegistro BETWEEN ? AND ? ";
        
        // The status clause is appended only for a non-empty tab; the binding below repeats the
        // same test so placeholder 3 exists exactly when it is set.
        if(!tab.equals(""))
            Query+= "AND VT.estatusventasid=? ";
    
        try {
            try (Connection con = DBManager.getConexion()) {
                try (PreparedStatement pst = con.prepareStatement(Query)) {
                    pst.setString(1, fecha1);
                    // The last second of the day is appended to the end date so BETWEEN includes
                    // sales registered at any time on that day, not only at its start.
                    pst.setString(2, fecha2 + " 23:59:59");
                    if (!tab.equals(""))
                        pst.setString(3, tab);
                    try (ResultSet rs = pst.executeQuery()) {
                        // Copies the rows into a disconnected CachedRowSet, which stays readable
                        // after the try-with-resources blocks close rs, pst and con.
                        CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                        crs.populate(rs);
                        return crs;
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(VentasModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached only after a logged SQLException.
        return null;
    }
    
    /**
     * Lists employees who attended sales in the date range, each with how many of those sales have
     * estatusventasid equal to tab. The join takes every sale in the range, the CASE counts only
     * those in the requested status, and HAVING drops employees whose count is 0. Example: an
     * employee with three sales in range, two of them in status tab, appears with total_ventas 2;
     * an employee with none in that status is omitted.
     */
    public ResultSet getVentasPorVendedor(String tab, String fecha1, String fecha2) {
    
        String Query = "SELECT "
                + " CONCAT(US.nombre, ' ', US.apellido1) AS nombreempleado, "
                + " US.cedula, "
                + " SUM(CASE WHEN VT.estatusventasid = ? THEN 1 ELSE 0 END) AS total_ventas "
                + " FROM usuarios US "
                + " INNER JOIN ventas VT ON US.id = VT.usuarioatiendeid "
                + " WHERE VT.fecharegistro BETWEEN ? AND ? "
                + " GROUP BY US.nombre, US.apellido1, US.cedula "
                + " HAVING total_ventas > 0";  

    try {
        try (Connection con = DBManager.getConexion()) {
            try (PreparedStatement pst = con.prepareStatement(Query)) {
                // Binding follows the text: the status for the CASE comes first, then the two
                // range bounds from the WHERE.
                pst.setString(1, tab);
                pst.setString(2, fecha1);
                pst.setString(3, fecha2 + " 23:59:59");
                try (ResultSet rs = pst.executeQuery()) {
                    CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                    crs.populate(rs);
                    return crs;
                }
            }
        }
    } catch (SQLException ex) {
        Logger.getLogger(VentasModel.class.getName()).log(Level.SEVERE, null, ex);
    }
    return null;
}

    
    /**
     * Returns the sales in the range, optionally limited to status tab, with adjusted amounts,
     * client and attendant names, and four totals repeated on every row. The totals are
     * total_monto plus the cash, apps and card sums from ventas_pagos. When a sale has a
     * lote_confirmacion, its discount is the lote discount prorated by the sale's share of the
     * lote subtotal. Example: sale subtotal 100, lote subtotal 400 and lote discount 40 give
     * descuento_real 10 and monto_real 90. Without a lote, the stored descuento and monto are
     * used.
     */
    public ResultSet getListarVentasPorRangoDefecha(String tab, String fecha1, String fecha2) {
        String Query
                = "SELECT "
                + "VT.*, "
                + "VT.subtotal AS subtotal_real, "
                + "IF(L.id IS NOT NULL, "
                + "(VT.subtotal * (L.descuento / L.subtotal)), "
                + "VT.descuento) AS descuento_real, "
                + "IF(L.id IS NOT NULL, "
                + "(VT.subtotal - (VT.subtotal * (L.descuento / L.subtotal))), "
                + "VT.monto) AS monto_real, "
                + "IFNULL(CONCAT(C.nombre,' ',C.apellido1,' ',IFNULL(C.apellido2,''),' (NUIP.',C.cedula,')'),'Clientes Varios') AS nombrecliente, "
                + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id = VT.usuarioatiendeid),'No identificado') AS atendida, "
                + " "
                // Total general de montos
                + "(SELECT IFNULL(SUM(IF(L2.id IS NOT NULL, "
                + "(VT2.subtotal - (VT2.subtotal * (L2.descuento / L2.subtotal))), "
                + "VT2.monto)), 0) "
                + " FROM ventas VT2 "
                + " LEFT JOIN lote_confirmacion L2 ON L2.id = VT2.loteconfirmacionid "
                + " WHERE VT2.fecharegistro BETWEEN ? AND ?"
                + ((!tab.equals("")) ? " AND VT2.estatusventasid=?" : "")
                + ") AS total_monto, "
                + " "
                // Total efectivo
                + "(SELECT IFNULL(SUM(VP.monto), 0) "
                + " FROM ventas_pagos VP "
                + " INNER JOIN ventas VT2 ON VT2.id = VP.ventaid "
                + " WHERE LOWER(VP.metodopago) = 'efectivo' "
                + " AND VT2.fecharegistro BETWEEN ? AND ?"
                + ((!tab.equals("")) ? " AND VT2.estatusventasid=?" : "")
                + ") AS total_efectivo, "
                + " "
                // Total apps
                + "(SELECT IFNULL(SUM(VP.monto), 0) "
                + " FROM ventas_pagos VP "
                + " INNER JOIN ventas VT2 ON VT2.id = VP.ventaid "
                + " WHERE LOWER(VP.metodopago) = 'apps' "
                + " AND VT2.fecharegistro BETWEEN ? AND ?"
                + ((!tab.equals("")) ? " AND VT2.estatusventasid=?" : "")
                + ") AS total_apps, "
                + " "
                // Total tarjetas
                + "(SELECT IFNULL(SUM(VP.monto), 0) "
                + " FROM ventas_pagos VP "
                + " INNER JOIN ventas VT2 ON VT2.id = VP.ventaid "
                + " WHERE LOWER(VP.metodopago) = 'tarjeta' "
                + " AND VT2.fecharegistro BETWEEN ? AND ?"
                + ((!tab.equals("")) ? " AND VT2.estatusventasid=?" : "")
                + ") AS total_tarjetas "
                + " "
                + "FROM ventas VT "
                + "LEFT JOIN clientes C ON C.id = VT.clientesid "
                + "LEFT JOIN lote_confirmacion L ON L.id = VT.loteconfirmacionid "
                + "WHERE VT.fecharegistro BETWEEN ? AND ? ";

        // The main WHERE gets the same optional status clause as the four subqueries, so all five
        // blocks filter the same way.
        if (!tab.equals("")) {
            Query += "AND VT.estatusventasid=? ";
        }

        try {
            try (Connection con = DBManager.getConexion()) {
                try (PreparedStatement pst = con.prepareStatement(Query)) {
                    // Cuatro subconsultas y la consulta principal usan el mismo rango y estatus
                    int i = 1;
                    // Placeholders are bound in text order: the four subqueries in the select list
                    // come before the main WHERE, and each block holds start, end and optionally
                    // the status. With a non-empty tab that is 5 × 3 = 15 parameters; with an
                    // empty tab, 10. Adding or removing a block in the SQL means changing the
                    // count 5.
                    for (int k = 0; k < 5; k++) {
                        pst.setString(i++, fecha1);
                        pst.setString(i++, fecha2 + " 23:59:59");
                        if (!tab.equals("")) {
                            pst.setString(i++, tab);
                        }
                    }
                    try (ResultSet rs = pst.executeQuery()) {
                        CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                        crs.populate(rs);
                        return crs;
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(VentasModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
    
    /**
     * This counts the same rows that getVentas lists, so pagination totals line up. The two filter
     * lists must stay in step: 8 LIKE columns, monto_real and the same fechaaccion. The method
     * returns 0 both on error and on an empty result.
     */
    public int contarVentas(String tab, String filtro) {
        // fechaaccion picks the date that matches the status: the mark-for-confirmation date for
        // status 1, the cancellation date for status 3, otherwise the registration date. The inner
        // select computes these columns so the outer WHERE on TF can filter them by name with
        // LIKE.
        String Query = "SELECT COUNT(*) FROM ("
                + "SELECT VT.*, "
                + "CASE WHEN VT.estatusventasid = 1 THEN VT.fechamarcoporconfirmar WHEN VT.estatusventasid = 3 THEN VT.fechacancelo ELSE VT.fecharegistro END AS fechaaccion, "
                + "IFNULL(L.montofinal, VT.monto) AS monto_real, "
                + "IFNULL(CONCAT(C.nombre,' ',C.apellido1, ' ',IFNULL(C.apellido2,''),' (NUIP.' ,C.cedula,'',')'),'Clientes Varios') AS nombrecliente, "
                + "IFNULL(C.cedula,'') AS NUIP, "
                + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=VT.usuarioatiendeid),'No identificado') AS atendida, "
                + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=VT.usuarioregistroid),'No identificado') AS usuarioregistro, "
                + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=VT.usuariocanceloid),'No identificado') AS usuariocancelo "
                + "FROM ventas VT "
                + "LEFT JOIN clientes C ON C.id=VT.clientesid "
                + "LEFT JOIN lote_confirmacion L ON L.id=VT.loteconfirmacionid "
                + "WHERE 1=1 ";

        // Unlike the range methods, a null tab or filtro is accepted and treated as no condition.
        if (tab != null && !tab.equals("")) {
            Query += " AND VT.estatusventasid=? ";
        }

        // Closes the inner select as TF; the outer WHERE 1=1 lets the optional filter clause start
        // with AND.
        Query += ") AS TF WHERE 1=1 ";

        if (filtro != null && !filtro.equals("")) {
            Query += " AND (TF.nombrecliente LIKE ? OR TF.id LIKE ? OR TF.monto_real LIKE ? OR TF.atendida LIKE ?"
                    + " OR TF.fechaaccion LIKE ? OR TF.usuarioregistro LIKE ? OR TF.usuariocancelo LIKE ? OR TF.NUIP LIKE ?) ";
        }

        try {
            try (Connection con = DBManager.getConexion()) {
                try (PreparedStatement pst = con.prepareStatement(Query)) {
                    int i = 1;
                    if (tab != null && !tab.equals("")) {
                        pst.setString(i++, tab);
                    }
                    if (filtro != null && !filtro.equals("")) {
                        // Eight placeholders, one for each LIKE in the filter clause above, all
                        // bound after the optional tab.
                        for (int k = 0; k < 8; k++) {
                            // Each value wraps the filter in % wildcards, so "ana" becomes "%ana%"
                            // and matches the text anywhere within a column.
                            pst.setString(i++, "%" + filtro + "%");
                        }
                    }
                    try (ResultSet rs = pst.executeQuery()) {
                        if (rs.next()) {
                            return rs.getInt(1);
                        }
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(VentasModel.class.getName()).log(Level.SEVERE, null, ex);
            // Prints the full SQL text next to the logged exception; bound values are not part of
            // it.
            System.out.println("SQL Error Contar Ventas: " + Query);
        }
        return 0;
    }
    
    /**
     * Returns a listing page with the derived columns of contarVentas plus subtotal_real,
     * descuento_real, pdf_lote, usuarioconfirmo, usuarioedito and estatusventa. ventasid narrows
     * the result to one sale, tab to one status, and filtro to rows whose columns contain it. A
     * null or empty argument skips its condition. When a lote exists, its subtotal, descuento and
     * montofinal replace the sale's own values.
     */
    public ResultSet getVentas(String ventasid, String tab, String filtro, int limit, int offset) {
        String Query = "SELECT VT.*,"
            + "CASE WHEN VT.estatusventasid = 1 THEN VT.fechamarcoporconfirmar "
            + "WHEN VT.estatusventasid = 3 THEN VT.fechacancelo "
            + "ELSE VT.fecharegistro END AS fechaaccion, "
            + "IFNULL(L.subtotal, VT.subtotal) AS subtotal_real, "
            + "IFNULL(L.descuento, VT.descuento) AS descuento_real, "
            + "IFNULL(L.montofinal, VT.monto) AS monto_real, "
            + "IFNULL(L.pdf, '') AS pdf_lote, "
            + "IFNULL(CONCAT(C.nombre,' ',C.apellido1, ' ',IFNULL(C.apellido2,''),' (NUIP.' ,C.cedula,'',')'),'Clientes Varios') AS nombrecliente ,"
            + "IFNULL(C.cedula,'') AS NUIP, "
            + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=VT.usuarioatiendeid),'No identificado') AS atendida, "
            + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=VT.usuarioregistroid),'No identificado') AS usuarioregistro, "
            + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=VT.usuariocanceloid),'No identificado') AS usuariocancelo, "
            + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=VT.usuariomarcovendidaid),'No identificado') AS usuarioconfirmo, "
            + "IFNULL((SELECT CONCAT(US.nombre,' ',US.apellido1,' ',IFNULL(US.apellido2,''),' (',US.usuario,') ') FROM usuarios US WHERE US.id=VT.usuarioeditoid),'No Editado') AS usuarioedito, "
            + "IFNULL((SELECT EST.descripcion EST FROM estatusventas EST WHERE EST.id=VT.estatusventasid),'No identificado') AS estatusventa "
            + "FROM ventas VT "  
            + " LEFT JOIN clientes C ON C.id=VT.clientesid "
            + "LEFT JOIN lote_confirmacion L ON L.id=VT.loteconfirmacionid "
            + "WHERE 1=1 ";

        // The id and status clauses go into the inner query before it is wrapped, so they filter
        // ventas directly and their placeholders come first in the bind order.
        if (ventasid != null && !ventasid.equals("")) {
            Query += " AND VT.id=?";
        }

        if (tab != null && !tab.equals("")) {
            Query += " AND VT.estatusventasid=? ";
        }

        // Envolver en subconsulta para filtrar por las columnas calculadas
        Query = "SELECT * FROM (" + Query + ") AS TF WHERE 1=1 ";

        // The filter applies to the wrapped TF, where computed columns such as nombrecliente and
        // fechaaccion are visible by name.
        if (filtro != null && !filtro.equals("")) {
            Query += " AND (TF.nombrecliente LIKE ? OR TF.id LIKE ? OR TF.monto_real LIKE ? OR TF.atendida LIKE ?"
                    + " OR TF.fechaaccion LIKE ? OR TF.usuarioregistro LIKE ? OR TF.usuariocancelo LIKE ? OR TF.NUIP LIKE ?) ";
        }

        // Aplicar LIMIT y OFFSET
        if (limit > 0) {
            // limit and offset are ints concatenated into the text, not bound. A limit of 0 or
            // less skips paging and returns all matching rows, and offset then has no effect.
            // Example: limit 20 with offset 40 returns rows 41 to 60.
            Query += " LIMIT " + limit + " OFFSET " + offset;
        }

        try {
            try (Connection con = DBManager.getConexion()) {
                try (PreparedStatement pst = con.prepareStatement(Query)) {
                    // Binding follows the order the clauses were appended: ventasid, then tab,
                    // then the eight filter values.
                    int i = 1;
                    if (ventasid != null && !ventasid.equals("")) {
                        pst.setString(i++, ventasid);
                    }
                    if (tab != null && !tab.equals("")) {
                        pst.setString(i++, tab);
                    }
                    if (filtro != null && !filtro.equals("")) {
                        for (int k = 0; k < 8; k++) {
                            pst.setString(i++, "%" + filtro + "%");
                        }
                    }
                    try (ResultSet rs = pst.executeQuery()) {
                        CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                        crs.populate(rs);
                        return crs;
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(VentasModel.class.getName()).log(Level.SEVERE, null, ex);
            System.out.println("SQL Error Ejecutado Ventas: " + Query);
            // Unlike the other readers, this method returns null from inside the catch; otherwise
            // the try always returns the row set.
            return null;
        }
    }

    /**
     * Counts sales in a single row whose column is named total, optionally limited to one status
     * and one client; a null or empty argument drops its clause. The index i advances only for
     * clauses that are present, so with only clientesId set, it binds placeholder 1.
     */
    public ResultSet getVentasTotal(String tab, String clientesId)
    {
        StringBuilder sb = new StringBuilder("SELECT COUNT(*) AS total FROM ventas VT WHERE 1=1 ");
       
        if (tab != null && !tab.equals(""))
            sb.append(" AND VT.estatusventasid = ? ");
        
        if (clientesId != null && !clientesId.equals("")) 
            sb.append("AND VT.clientesid = ? ");
        
        try {
            try (Connection con = DBManager.getConexion()) {
                try (PreparedStatement pst = con.prepareStatement(sb.toString())) {
                    int i = 1;
                    if (tab != null && !tab.equals(""))
                        pst.setString(i++, tab);
                    if (clientesId != null && !clientesId.equals(""))
                        pst.setString(i++, clientesId);
                    try (ResultSet rs = pst.executeQuery()) {
                        CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                        crs.populate(rs);
                        return crs;
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(VentasModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
    
    /**
     * Reads the highest id in ventas as one row with one column. On an empty table MAX yields SQL
     * NULL, so the row still exists but its value is null.
     */
    public ResultSet getIdVenta()
    {
        String Query = "SELECT max(id) FROM ventas ";
        try {
            try (Connection con = DBManager.getConexion()) {
                try (PreparedStatement pst = con.prepareStatement(Query)) {
                    try (ResultSet rs = pst.executeQuery()) {
                        CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                        crs.populate(rs);
                        return crs;
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(VentasModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
    
    /**
     * Returns the ids of sales in status 1, the status for which getVentas takes fechaaccion from
     * fechamarcoporconfirmar. A null or empty clienteId lists those sales for all clients.
     */
    public ResultSet getVentasPorConfirmarCliente(String clienteId) {

        String Query = "SELECT id FROM ventas VT WHERE VT.estatusventasid = 1 ";

        if (clienteId != null && !clienteId.equals("")) {
            Query += " AND VT.clientesid = ?";
        }

        try {
            try (Connection con = DBManager.getConexion()) {
                try (PreparedStatement pst = con.prepareStatement(Query)) {
                    if (clienteId != null && !clienteId.equals("")) {
                        pst.setString(1, clienteId);
                    }
                    try (ResultSet rs = pst.executeQuery()) {
                        CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
                        crs.populate(rs);
                        return crs;
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(VentasModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    /**
     * Sets the status, confirming user, registration date and lote link of sale id, reading each
     * value from parametros by column name and binding its String.valueOf text. The id goes into
     * the SQL text as an int. Returns true once executeUpdate finishes, even if no row has that
     * id, because the affected-row count is not checked. Returns false only after a logged
     * SQLException.
     */
    public boolean getUpdateEstatusAtendidaLote(int id, RSObjectArray parametros) {
        
        String Query = "UPDATE ventas SET "
                + "estatusventasid=?,"
                + "usuariomarcovendidaid=?,"
                + "fecharegistro=?,"
                + "loteconfirmacionid=?"
                + " WHERE id=" + id;
        try {
            try (Connection con = DBManager.getConexion()) {
                try (PreparedStatement pst = con.prepareStatement(Query)) {
                    pst.setString(1, String.valueOf(parametros.getValue("estatusventasid")));
                    pst.setString(2, String.valueOf(parametros.getValue("usuariomarcovendidaid")));
                    pst.setString(3, String.valueOf(parametros.getValue("fecharegistro")));
                    pst.setString(4, String.valueOf(parametros.getValue("loteconfirmacionid")));
                    pst.executeUpdate();
                    pst.close();
                    return true;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(VentasModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
    
    /**
     * Same pattern as getUpdateEstatusAtendidaLote, but it stores descuento and monto on the sale
     * itself instead of linking a lote. These stored values are what the listings fall back to
     * when a sale has no lote.
     */
    public boolean getUpdateEstatusAtendida(int id, RSObjectArray parametros) {
        
        String Query = "UPDATE ventas SET "
                + "estatusventasid=?,"
                + "usuariomarcovendidaid=?,"
                + "fecharegistro=?,"
                + "descuento=?,"
                + "monto=?"
                + " WHERE id=" + id;
        try {
            try (Connection con = DBManager.getConexion()) {
                try (PreparedStatement pst = con.prepareStatement(Query)) {
                    pst.setString(1, String.valueOf(parametros.getValue("estatusventasid")));
                    pst.setString(2, String.valueOf(parametros.getValue("usuariomarcovendidaid")));
                    pst.setString(3, String.valueOf(parametros.getValue("fecharegistro")));
                    pst.setString(4, String.valueOf(parametros.getValue("descuento")));
                    pst.setString(5, String.valueOf(parametros.getValue("monto")));
                    pst.executeUpdate();
                    pst.close();
                    return true;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(VentasModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
    
    /**
     * Records a cancellation by setting the status from parametros along with the cancelling user,
     * the reason text and fechacancelo. fechacancelo is what fechaaccion shows for status 3 in the
     * listings. Its return rule matches the other updates.
     */
    public boolean getUpdateEstatusCancelada(int id, RSObjectArray parametros) {

        String Query = "UPDATE ventas SET "
                + "estatusventasid=?,"
                + "usuariocanceloid=?,"
                + "descripcioncancelo=?,"
                + "fechacancelo=?"
                + " WHERE id=" + id;
        try {
            try (Connection con = DBManager.getConexion()) {
                try (PreparedStatement pst = con.prepareStatement(Query)) {
                    pst.setString(1, String.valueOf(parametros.getValue("estatusventasid")));
                    pst.setString(2, String.valueOf(parametros.getValue("usuariocanceloid")));
                    pst.setString(3, String.valueOf(parametros.getValue("descripcioncancelo")));
                    pst.setString(4, String.valueOf(parametros.getValue("fechacancelo")));
                    pst.executeUpdate();
                    pst.close();
                    return true;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(VentasModel.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
    
    /**
     * Deletes a sale and its detail lines in one transaction, first returning each product's sold
     * quantity to stockactual.
     */
    public boolean deleteVenta(String id) {

        // The derived table sums cantidad per product, so a product on several detail lines of the
        // sale is restored once with the combined amount. Example: lines of 3 and 2 units of the
        // same product add 5 to its stock.
        String sqlActualizarStock = "UPDATE productos PRO "
                + "INNER JOIN (SELECT productoid, SUM(cantidad) AS cantidad FROM detalleventas "
                + "WHERE ventaid = ? GROUP BY productoid) DT ON PRO.id = DT.productoid "
                + "SET PRO.stockactual = PRO.stockactual + DT.cantidad";

        String sqlDetalle = "DELETE FROM detalleventas WHERE ventaid = ?";
        String sqlVenta = "DELETE FROM ventas WHERE id = ?";

        try (Connection con = DBManager.getConexion()) {
            // With auto-commit off, the three statements below take effect together on commit or
            // are undone together on rollback.
            con.setAutoCommit(false); // Iniciar transacción

            try (
                    PreparedStatement pstStock = con.prepareStatement(sqlActualizarStock); PreparedStatement pstDetalle = con.prepareStatement(sqlDetalle); PreparedStatement pstVenta = con.prepareStatement(sqlVenta)) {

                // 1. Devolver el stock
                pstStock.setString(1, id);
                // Must run before the detail delete, because it reads the quantities from
                // detalleventas rows that step 2 removes.
                pstStock.executeUpdate();

                // 2. Eliminar detalles
                pstDetalle.setString(1, id);
                pstDetalle.executeUpdate();

                // 3. Eliminar venta
                pstVenta.setString(1, id);
                int filasVenta = pstVenta.executeUpdate();

                // If no ventas row had that id, the stock and detail changes are rolled back too,
                // so an unknown id leaves the tables unchanged and the method returns false.
                if (filasVenta > 0) {
                    con.commit(); // Todo bien, aplicar cambios
                    System.out.println("\ud83d\udfe2 Venta eliminada y stock devuelto con \u00e9xito.");
                    return true;
                } else {
                    con.rollback(); // No se eliminó nada, revertir
                    return false;
                }

            } catch (SQLException ex) {
                // Any failure in the three steps undoes the steps already executed before
                // returning false.
                con.rollback(); // Error, revertir cambios
                System.err.println("\ud83d\udd34 Error en la transacci\u00f3n: " + ex.getMessage());
                return false;
            }

        } catch (SQLException e) {
            // Reached when getting the connection, turning off auto-commit or rolling back throws;
            // the method then returns false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Inserts one row into table and returns its generated key, or null if the insert fails or no
     * key comes back. Columnas names the columns and Valores supplies the values in the same
     * order. The statement gets one placeholder per value, so both arrays must have the same
     * length. Each value is bound with setObject, which lets the driver choose the SQL type from
     * the Java type.
     */
    public Integer insertTabla(String table, Object[] Columnas, Object[] Valores)
    {
        String Query = construirInsert(table, Columnas, Valores.length);
        Integer idGenerado = null;
        try {
            try (Connection con = DBManager.getConexion()) {
                // Importante: usar RETURN_GENERATED_KEYS
                try (PreparedStatement pst = con.prepareStatement(Query, PreparedStatement.RETURN_GENERATED_KEYS)) {
                    for (int k = 0; k < Valores.length; k++) {
                        pst.setObject(k + 1, Valores[k]);
                    }
                    int filas = pst.executeUpdate();
                    if (filas > 0) {
                        try (ResultSet rs = pst.getGeneratedKeys()) {
                            if (rs.next()) {
                                // The generated key is read with getInt, so the table's key must
                                // fit in an int.
                                idGenerado = rs.getInt(1);
                            }
                        }
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(VentasModel.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
        return idGenerado;
    }

    /**
     * Builds the INSERT text: the column names joined by commas, then totalValores question marks.
     * Example: table ventas, columns {monto, clientesid} and 2 values give INSERT INTO ventas
     * (monto,clientesid) VALUES (?,?).
     */
    private static String construirInsert(String table, Object[] Columnas, int totalValores)
    {
        StringBuilder sb = new StringBuilder("INSERT INTO ").append(table).append(" (");
        for (int k = 0; k < Columnas.length; k++) {
            if (k > 0)
                sb.append(",");
            sb.append(Columnas[k]);
        }
        sb.append(") VALUES (");
        for (int k = 0; k < totalValores; k++) {
            sb.append(k > 0 ? ",?" : "?");
        }
        sb.append(")");
        return sb.toString();
    }
}
