/*
 * Checks the sync tab. One test toggles a parameter switch through its button and reads the flag
 * and token back from ConfigController. The other seeds a local product and runs the sync twice
 * against the hosting database reached through ConexionHosting. Because the sync finishes off the
 * test thread, esperar polls the hosting rows until the expected name appears.
 * UsuariosController.sesionHosting is set before gestionarSincronizacion, and its id is the
 * company the query filters on.
 */
package views.services;

import static org.junit.jupiter.api.Assertions.*;
import static views.PruebaPantallas.*;

import RSMaterialComponent.RSButtonMaterialGradientOne;
import RSMaterialComponent.RSTextFieldMaterialIcon;

import config.ConexionHosting;

import controllers.ConfigController;
import controllers.UsuariosController;

import helpers.reutilizacion.RSObjectArray;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Issue 13, the services' sync tab: the Mercado Libre switch and the product sync to the hosting stand-in. */
class SincronizacionTest {

    /**
     * Up to nine digits of nanoTime keep the token, code and category name apart from earlier
     * runs.
     */
    private final String sufijo = Long.toString(System.nanoTime() % 1_000_000_000L);

    @BeforeAll
    static void iniciar() {
        sesion();
    }

    @Test
    void elSwitchDeMercadoLibreGuardaBanderaYToken() {
        ConfigController config = new ConfigController();
        // The starting flag is kept. Two clicks toggle it and then back, so the test leaves it as
        // it found it.
        boolean antes = config.esParametroActivo("MERCADO_LIBRE");
        tabSincronizacion tab = new tabSincronizacion();
        RSTextFieldMaterialIcon token = buscar(tab, RSTextFieldMaterialIcon.class, t -> true);
        // The button that shares the token field's parent is taken as the switch.
        RSButtonMaterialGradientOne meli = buscar(tab, RSButtonMaterialGradientOne.class, b -> b.getParent() == token.getParent());
        token.setText("TOKEN-" + sufijo);
        meli.doClick();
        assertEquals(!antes, config.esParametroActivo("MERCADO_LIBRE"));
        // The typed token is saved as the parameter's extra value.
        assertEquals("TOKEN-" + sufijo, config.obtenerValorExtra("MERCADO_LIBRE"));
        meli.doClick();
        assertEquals(antes, config.esParametroActivo("MERCADO_LIBRE"));
    }

    @Test
    void sincronizaLaCuentaDelLoginYLaSegundaVezActualiza() throws Exception {
        // A company of its own, so the rows checked here are this run's.
        int empresa = 100_000 + (int) (System.nanoTime() % 800_000_000L);
        // A static session holding only an id. Since nanoTime modulo 800000000 is below that
        // bound, company ids fall between 100000 and 800099999.
        UsuariosController.sesionHosting = new RSObjectArray();
        UsuariosController.sesionHosting.add("id", Integer.toString(empresa));
        String codigo = "SYNC-" + sufijo;
        int categoria = ejecutar("INSERT INTO productoscategoria (categoria, estatus) VALUES (?, 1)", "Cat " + sufijo);
        // An active product with stock 5, in a category named with the suffix.
        ejecutar("INSERT INTO productos (codigounicoproducto, nombre, categoriaid, stockactual, precio, estatus) VALUES (?, 'Uno', ?, 5, 1000, 1)", codigo, categoria);
        tabSincronizacion tab = new tabSincronizacion();
        tab.gestionarSincronizacion(true);
        // The string is "name count category", and the count of 1 means a single hosting row for
        // the code.
        assertEquals("Uno 1 Cat " + sufijo, esperar(empresa, codigo, "Uno"));
        ejecutar("UPDATE productos SET nombre='Dos' WHERE codigounicoproducto=?", codigo);
        tab.gestionarSincronizacion(true);
        // The count is still 1 after the rename, so the second sync changed the existing row
        // instead of adding one.
        assertEquals("Dos 1 Cat " + sufijo, esperar(empresa, codigo, "Dos"));
    }

    /** Waits for the sync thread; returns "name count category" of the product in the company's rows. */
    private String esperar(int empresa, String codigo, String nombre) throws Exception {
        String visto = null;
        // Polls up to 120 times at 250 ms, or 30 seconds, until the name followed by a space leads
        // the result.
        for (int i = 0; i < 120 && (visto == null || !visto.startsWith(nombre + " ")); i++) {
            Thread.sleep(250);
            // A new connection on each pass; try-with-resources closes both it and the statement.
            try (Connection con = ConexionHosting.getConexion();
                 PreparedStatement ps = con.prepareStatement("SELECT MAX(P.nombre), COUNT(*), MAX(C.nombre) FROM productos P "
                         + "JOIN categorias C ON C.id = P.categoriaid AND C.empresaid = P.empresaid WHERE P.empresaid = ? AND P.codigounicoproducto = ?")) {
                ps.setInt(1, empresa);
                ps.setString(2, codigo);
                ResultSet rs = ps.executeQuery();
                rs.next();
                // With no matching rows, MAX gives null and COUNT gives 0. visto then reads "null
                // 0 null" and the loop keeps waiting.
                visto = rs.getString(1) + " " + rs.getInt(2) + " " + rs.getString(3);
            }
        }
        return visto;
    }
}
