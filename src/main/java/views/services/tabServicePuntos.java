/*
 * Builds the points tab on the shared PantallaLista. It passes status filters with their codes, a
 * search hint, suppliers for rows and totals, and eight column names, then hands itself to
 * iniPrincipalPnlServices. The Nuevo button opens the insert form.
 */
package views.services;

import controllers.PuntosController;

import helpers.reutilizacion.PantallaLista;

/**
 * Pestaña de puntos: los puntos de los clientes por estatus (estatuspuntos), búsqueda y alta.
 */
public class tabServicePuntos extends PantallaLista {

    public tabServicePuntos() {
        // Filter labels and codes pair by position: Activos goes with 1, Redimidos with 2 and
        // Vencidos with 3.
        super("Puntos", "Nuevo", new String[]{"Activos", "Redimidos", "Vencidos"}, new String[]{"1", "2", "3"},
                "Buscar por cliente, puntos, quién atendió o estatus",
                new PuntosController()::listarPuntosAccion, new PuntosController()::getTotalPuntos,
                "id", "Acciones", "Cliente", "Atendió", "Estatus", "Puntos", "Registró", "Fecha registro");
        new PuntosController().iniPrincipalPnlServices(this);
    }

    @Override
    protected void nuevo() {
        new PuntosController().showFormInsert(this);
    }
}
