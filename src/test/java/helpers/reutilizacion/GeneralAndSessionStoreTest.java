/*
 * Checks General's pure helpers: scanner-code normalisation for odd characters and null, and that
 * formatting a parsed afternoon time keeps the 24-hour hour.
 */
package helpers.reutilizacion;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Issue 2: the first commit's own rules that the build makes reachable. */
class GeneralAndSessionStoreTest {

    @Test
    void scannerCodesAreNormalised() {
        // Spaces are trimmed, letters uppercased, and the quote and the run of underscores each
        // become one dash.
        assertEquals("POS-12-AB", General.normalizarCodigoScanner("  pos'12__ab "));
        assertEquals("A-B-C", General.normalizarCodigoScanner("a/b\\c"));
        assertEquals("X1", General.normalizarCodigoScanner("x#1ñ"));
        assertEquals("", General.normalizarCodigoScanner(null));
    }

    @Test
    void storedDatesKeepAfternoonTimes() {
        // 15:30 must come back as 15, not 03, so a 12-hour pattern would fail here.
        assertEquals("2026-03-05 15:30:00", General.getFechaMysql(General.toDate("2026-03-05 15:30", "yyyy-MM-dd HH:mm")));
    }
}
