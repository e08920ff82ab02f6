/*
 * Checks that entering the menu closes stale daily boxes. One till gets three open daily boxes,
 * dated yesterday, today and tomorrow. MenuController.index then runs for the admin user, and the
 * windows it opened are disposed. Each box is read back: yesterday's must be closed with the
 * automatic note, a closing time and no closing user. The other two must still be open. The rows
 * are deleted in the finally block.
 */
package controllers;

import static org.junit.jupiter.api.Assertions.*;
import static views.PruebaPantallas.ejecutar;

import config.DBManager;
import config.UserSession;
import java.awt.Window;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import org.junit.jupiter.api.Test;

/** Issue 3: on entering, MenuController.index closes the cash boxes left open on an earlier day. */
class MenuControllerTest {

    @Test
    void indexClosesBoxesOpenedBeforeTodayAndKeepsTheOthersOpen() throws Exception {
        UserSession.setSession("admin", "pos", "pos", "pos");
        LocalDate hoy = LocalDate.now();
        int[] diarias = new int[3];
        int caja = ejecutar("INSERT INTO cajas (nombre, usuarioregistroid, fecharegistro) VALUES (?, 1, NOW())", "Caja prueba " + System.nanoTime());
        // Dates on either side of today show that only earlier days count as stale, not any date
        // that differs from today.
        LocalDate[] aperturas = {hoy.minusDays(1), hoy, hoy.plusDays(1)};
        for (int i = 0; i < 3; i++) {
            diarias[i] = ejecutar("INSERT INTO cajasdiarias (usuarioid, cajaid, base, observaciones, fechaapertura, usuarioregistroid, fecharegistro) VALUES (1, ?, 50000, 'abierta', ?, 1, NOW())", caja, aperturas[i].toString());
        }
        try {
            new MenuController().index("admin");
            // index opens windows as a side effect, and they are closed so they don't outlive the
            // test.
            for (Window w : Window.getWindows()) w.dispose();

            try (Connection con = DBManager.getConexion(); PreparedStatement pst = con.prepareStatement("SELECT estatus, observaciones, usuariocerroid, fechacerro FROM cajasdiarias WHERE id=?")) {
                pst.setInt(1, diarias[0]);
                ResultSet rs = pst.executeQuery();
                rs.next();
                assertEquals(0, rs.getInt("estatus"), "la caja de ayer queda cerrada");
                assertEquals("Caja cerrada automaticamente", rs.getString("observaciones"));
                // An automatic closing records no user who closed it, only the time.
                assertNull(rs.getObject("usuariocerroid"));
                assertNotNull(rs.getObject("fechacerro"));
                for (int i = 1; i < 3; i++) {
                    // Re-executing the statement closes the previous ResultSet, as JDBC does for
                    // each statement, so one prepared query serves every box.
                    pst.setInt(1, diarias[i]);
                    rs = pst.executeQuery();
                    rs.next();
                    assertEquals(1, rs.getInt("estatus"), "la caja de hoy y la de mañana siguen abiertas");
                }
            }
        } finally {
            ejecutar("DELETE FROM cajasdiarias WHERE cajaid=?", caja);
            ejecutar("DELETE FROM cajas WHERE id=?", caja);
        }
    }
}
