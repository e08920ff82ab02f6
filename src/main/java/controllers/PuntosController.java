/*
 * Links the points screens to PuntosModel. listarPuntosAccion fills a JTable and routes its Ver
 * and Editar buttons by name to viewinfo and showEditinfo. listarClente looks up a client's points
 * record by cedula, and the other methods count rows and insert or update points. Static fields
 * hold state shared by every instance: the main view and the points tab panel, each set by its own
 * init method. The Editar button is wired up, but showEditinfo only shows an alert.
 */
package controllers;

import helpers.reutilizacion.ActionsButtonsTable;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSButtonsAction;
import helpers.reutilizacion.RSButtonsRenderer;
import helpers.reutilizacion.RSObjectArray;

import java.awt.Color;
import java.awt.Font;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.EnumSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import models.PuntosModel;

import views.services.formInsertPuntosCB;
import views.services.infoPuntos;
import views.services.principal;
import views.services.tabServicePuntos;

public class PuntosController {

    private PuntosModel PuntosModel = new PuntosModel();

    static public RSObjectArray listarUsuario = null;

    /**
     * Static and null until iniPrincipal runs; the last value set by any instance is what all
     * instances see.
     */
    static public principal principal = null;
    
    /**
     * Set separately from principal through iniPrincipalPnlServices, because it holds the points
     * tab panel rather than the main view.
     */
    static public tabServicePuntos principalTabPuntosPnlServices = null;

    public void iniPrincipal(principal principal) {
        PuntosController.principal = principal;
    }
    
    public void iniPrincipalPnlServices(tabServicePuntos principal) {
        PuntosController.principalTabPuntosPnlServices = principal;
    }
    /**
     * Lista los Puntos
     *
     * @param tabla
     * @param tab
     * @param filtro
     */
    public void listarPuntosAccion(JTable tabla, String tab, String filtro) {
        // Columnas de la tabla
        String colums[] = new String[]{"id", "accion", "nombrecliente", "atendidaP",
            "estatuspuntos", "puntos", "usuarioregistroP", "fecharegistroP"};

        // An empty first argument is the list query; viewinfo passes an id in the same position to
        // read one record.
        ResultSet rs = PuntosModel.getPuntos("", tab, filtro);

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
        String className = "controllers.PuntosController";

        //esto va en el formulario
        String metodoEditar = "showEditinfo";
        // Declared after metodoEditar, but the array below still places Ver at index 1 and Editar
        // at index 2, which is the order the button editor reads.
        String metodoVer = "viewinfo";

        // Positions are fixed: index 0 is the class, 1 the Ver method, 2 the Editar method; both
        // names must match public methods of this class exactly.
        Object[] parametros = new Object[]{className, metodoVer, metodoEditar};

        column.setCellEditor(new RSButtonsAction(
                tabla,
                parametros,
                EnumSet.of(ActionsButtonsTable.Ver, ActionsButtonsTable.Editar)
        ));
    }


    /**
     * Reads only the first row for the cedula. It returns null both when no row matches and on a
     * SQLException, so a caller can't tell the two cases apart. A missing puntos becomes "Sin
     * Puntos" and missing dates become "", so callers must not parse puntos as a number without
     * checking.
     */
    public RSObjectArray listarClente(String cedula) {
        try (ResultSet rs = PuntosModel.getListarIdCliente(cedula)) {

            RSObjectArray datos = new RSObjectArray();
            if (rs.next()) {
                datos.add("id", rs.getString("id"));
                datos.add("idcliente", rs.getString("idcliente"));
                datos.add("puntos", rs.getString("puntos") == null ? "Sin Puntos" : rs.getString("puntos"));
                datos.add("fechainicio", rs.getString("fechainicio") == null ? "" : rs.getString("fechainicio"));
                datos.add("fechavencen", rs.getString("fechavencen") == null ? "" : rs.getString("fechavencen"));
                datos.add("cedula", rs.getString("cedula"));
                datos.add("estatus", rs.getString("estatus"));
                datos.add("nombrecliente", rs.getString("nombrecliente"));
            } else {
                return null;
            }
            return datos;
        } catch (SQLException ex) {
            Logger.getLogger(PuntosController.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Returns the "total" column of the first row, or 0 when the query returns no row or a
     * SQLException is thrown.
     */
    public int getTotalPuntos(String tab) {
        try {
            int total = 0;
            ResultSet rs = PuntosModel.getPuntosTotal(tab);
            if (rs.next()) {
                try {
                    total = rs.getInt("total");
                } catch (SQLException ex) {
                    Logger.getLogger(PuntosController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            return total;
        } catch (SQLException ex) {
            Logger.getLogger(PuntosController.class.getName()).log(Level.SEVERE, null, ex);
            return 0;
        }
    }

    /**
     * Se abre el formulario de insertar puntos
     *
     * @param tab
     */
    public void showFormInsert(tabServicePuntos tab) {
        // Obtenemos la clase
        formInsertPuntosCB form = new formInsertPuntosCB(tab);
        // hacemos visible el formulario
        form.setVisible(true);

    }

    /**
     * The values in columsRow are matched by position with ColumnsDB, so a row must hold 8 values,
     * from clientesid to fechavencen in this order.
     */
    public boolean newPuntos(Object[] columsRow) {
        Object[] ColumnsDB = new Object[]{"clientesid", "estatuspuntosid",
            "usuarioatiendeid", "puntos", "usuarioregistroid", "fecharegistro",
            "fechainicio", "fechavencen"};
        boolean resultado = PuntosModel.insertTabla("puntos", ColumnsDB, columsRow);
        return resultado;
    }

    /**
     * Obtener información del cliente y sus puntos para mostrarla
     *
     * @param value id
     */
    public void viewinfo(Object value) {
        // Datos de los puntos
        try (ResultSet rs = PuntosModel.getPuntos(value.toString(), "", "")) {
            // value must not be null. With no matching row infoPuntos opens with an empty
            // RSObjectArray. Only apellido2 and correo have null replaced by "", so the form has
            // to handle null in the other fields, puntos included.
            RSObjectArray datos = new RSObjectArray();
            if (rs.next()) {
                try {
                    datos.add("id", rs.getString("id"));
                    datos.add("foto", rs.getString("foto"));
                    datos.add("nombre", rs.getString("nombre"));
                    datos.add("apellido1", rs.getString("apellido1"));
                    datos.add("apellido2", rs.getString("apellido2") == null ? "" : rs.getString("apellido2"));
                    datos.add("cedula", rs.getString("cedula"));
                    datos.add("sexo", rs.getString("sexo"));
                    datos.add("telefono", rs.getString("telefono"));
                    datos.add("correo", rs.getString("correo") == null ? "" : rs.getString("correo"));
                    datos.add("estatus", rs.getString("estatus"));
                    datos.add("usuarioregistro", rs.getString("usuarioregistro"));
                    datos.add("usuarioedito", rs.getString("usuarioedito"));
                    datos.add("estatusCL", rs.getString("estatusCL"));
                    datos.add("puntos", rs.getString("puntos"));

                } catch (SQLException ex) {
                    Logger.getLogger(PuntosController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // Se crea el formulario
            infoPuntos infoPuntos = new infoPuntos(datos);
            // Mostramos el formulario
            infoPuntos.setVisible(true);
        } catch (SQLException ex) {
            Logger.getLogger(PuntosController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * La edición de puntos no está soportada; se muestra un aviso
     *
     * @param value id
     */
    public void showEditinfo(Object value) {
        // Every Editar click in the points grid ends here. Points are changed only through
        // updateInfoPuntos, which this method doesn't call.
        General.showAlert(null, "Ops, algo salio mal", "No soportado", "error");
    }

    /**
     * id must parse as int, or a NumberFormatException reaches the caller; datos goes to the model
     * unchanged.
     */
    public boolean updateInfoPuntos(Object id, RSObjectArray datos) {
        int idPuntos = Integer.parseInt(id.toString());
        boolean resultado = PuntosModel.getUpdateInfo(idPuntos, datos);
        return resultado;
    }

}
