/*
 * Checks two UsuariosController jobs against the database. The login check accepts the seeded
 * admin only with its exact password and login, and refuses a new user made with status 0. Loading
 * the hosting account fills the static sesionHosting with the account id, database, plan name and
 * days left.
 */
package controllers;

import static org.junit.jupiter.api.Assertions.*;
import static views.PruebaPantallas.ejecutar;

import config.UserSession;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Issue 3: the first login and the hosting account, against the local database and the hosting stand-in. */
class UsuariosControllerTest {

    /**
     * Both tests need the same database session, so it is set once before them.
     */
    @BeforeAll
    static void sesion() {
        UserSession.setSession("admin", "pos", "pos", "pos");
    }

    @Test
    void loginAcceptsTheRightPasswordOnlyForAnActiveUser() throws Exception {
        UsuariosController usuarios = new UsuariosController();
        // Both the password and the login are compared case-sensitively.
        assertTrue(usuarios.checkLoginUsuario("admin", "admin"));
        assertFalse(usuarios.checkLoginUsuario("admin", "Admin"));
        assertFalse(usuarios.checkLoginUsuario("ADMIN", "admin"));

        String login = "inactivo" + System.nanoTime();
        // The 0 passed here is the status under which the right password is still refused, and the
        // row is deleted afterwards.
        assertTrue(usuarios.newUsua(null, "Ina", "Activo", null, login, "Femenino", login, null, login, "clave", "Empleado", 0, 1, "2026-01-01 10:00:00"));
        try {
            assertFalse(usuarios.checkLoginUsuario(login, "clave"));
        } finally {
            ejecutar("DELETE FROM usuarios WHERE usuario=?", login);
        }
    }

    @Test
    void hostingSessionIsFilledFromTheAccountAndItsPlan() {
        // The static is cleared so the checks below prove this call filled it.
        UsuariosController.sesionHosting = null;
        new UsuariosController().getUserSessionHosting("admin");
        assertNotNull(UsuariosController.sesionHosting);
        assertEquals("13", UsuariosController.sesionHosting.getValue("id"));
        assertEquals("pos", UsuariosController.sesionHosting.getValue("base_datos_pos"));
        assertEquals("Plan Básico", UsuariosController.sesionHosting.getValue("nombre_plan"));
        // The days left come back as text and must be positive for an account still in use.
        assertTrue(Integer.parseInt((String) UsuariosController.sesionHosting.getValue("dias_restantes")) > 0);
    }
}
