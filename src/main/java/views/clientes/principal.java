/*
 * Defines the client list screen. PantallaLista receives the title, the search hint, the list and
 * count methods and the column names, and the controller then wires this screen; nuevo() opens the
 * new-client form.
 */
package views.clientes;

import controllers.ClientesController;

import helpers.reutilizacion.PantallaLista;

/**
 * Pantalla de clientes del menú: activos e inactivos, búsqueda y alta.
 */
public class principal extends PantallaLista {

    public principal() {
        super("Clientes", "Buscar por nombre, cédula, teléfono, correo o fecha",
                new ClientesController()::listarClientes, new ClientesController()::getTotalClientes,
                "id", "Acciones", "Nombre", "Apellido 1", "Apellido 2", "Cédula", "Sexo", "Teléfono", "Correo", "Registro", "Estatus");
        new ClientesController().iniPrincipal(this);
    }

    @Override
    protected void nuevo() {
        new ClientesController().showFormInsert(this);
    }
}
