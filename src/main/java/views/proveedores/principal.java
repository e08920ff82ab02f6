/*
 * The menu screen for suppliers. It hands PantallaLista the listing and count method references
 * and the column titles, and opens the insert form for a new supplier.
 */
package views.proveedores;

import controllers.ProveedoresController;

import helpers.reutilizacion.PantallaLista;

/**
 * Pantalla de proveedores del menú: activos e inactivos, búsqueda y alta.
 */
public class principal extends PantallaLista {

    /**
     * The first header, "id", pairs with the listing's id column. Each method reference is bound
     * to its own new controller instance.
     */
    public principal() {
        super("Proveedores", "Buscar por nombre, apellido, teléfono, correo, RUC o empresa",
                new ProveedoresController()::listarProveedores, new ProveedoresController()::getTotalProveedores,
                "id", "Acciones", "Nombre", "Apellido 1", "Apellido 2", "Teléfono", "Correo", "Estatus", "RUC", "Empresa");
        // Runs after super has built the list, so the controller receives a fully constructed
        // screen.
        new ProveedoresController().iniPrincipal(this);
    }

    @Override
    protected void nuevo() {
        // Passes this screen so the insert form can reload its tabs after saving.
        new ProveedoresController().showFormInsert(this);
    }
}
