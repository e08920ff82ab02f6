package helpers.reutilizacion;

/**
 * Row buttons of the list tables. The declaration order is the button order, and each constant's
 * ordinal + 1 is its method slot in the parametros array of RSButtonsAction.
 */
public enum ActionsButtonsTable {
    /**
     * Reordering or inserting constants shifts every parametros slot and changes the button order.
     */
    Ver, Editar, Eliminar
}
