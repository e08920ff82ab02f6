package views.cajas;

import controllers.CajasController;

import helpers.reutilizacion.PantallaLista;

/**
 * Pantalla de cajas del menú: cajas diarias abiertas y cerradas, búsqueda por responsable y
 * apertura de caja.
 */
public class principal extends PantallaLista {

    public principal() {
        // The tab titles name the two states the list is split into. The search hint says rows are
        // matched by the responsible user.
        super("Cajas", "Abrir caja", new String[]{"Abiertas", "Cerradas"}, "Buscar por usuario responsable",
                new CajasController()::listarCajasDiarias, new CajasController()::getTotalCajas,
                "id", "Acciones", "Caja", "Responsable", "Estatus", "Apertura", "Cierre", "Base");
        // This runs after super() returns, so the controller receives a list screen that is
        // already fully built.
        new CajasController().iniPrincipal(this);
    }

    @Override
    protected void nuevo() {
        new CajasController().showFormOpenCaja(this);
    }
}
