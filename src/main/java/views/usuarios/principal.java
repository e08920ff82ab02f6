/*
 * Builds the users list on PantallaLista with a search hint and twelve columns, taking rows and
 * totals from UsuariosController method references. The screen then passes itself to iniPrincipal,
 * and nuevo opens the insert form with it.
 */
package views.usuarios;

import controllers.UsuariosController;

import helpers.reutilizacion.PantallaLista;

/**
 * Pantalla de usuarios del menú: activos e inactivos, búsqueda y alta.
 */
public class principal extends PantallaLista {

    public principal() {
        super("Usuarios", "Buscar por nombre, apellido, teléfono, correo, usuario o tipo",
                new UsuariosController()::listarUsuarios, new UsuariosController()::getTotalUsuarios,
                "id", "Acciones", "Nombre", "Apellido 1", "Apellido 2", "Cédula", "Sexo", "Teléfono", "Correo", "Usuario", "Tipo", "Estatus");
        new UsuariosController().iniPrincipal(this);
    }

    @Override
    protected void nuevo() {
        new UsuariosController().showFormInsert(this);
    }
}
