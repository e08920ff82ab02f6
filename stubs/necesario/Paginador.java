// Stand-in for necesario.Paginador (unserved Swing library): pages of a listing, 1-based, with a
// fixed page size; gives the LIMIT/OFFSET of the current page and writes the page counter.
package necesario;

import javax.swing.JLabel;

public class Paginador {

    private static final int TAMANO_PAGINA = 20;
    private int paginaActual = 1;
    private int totalPaginas = 1;

    public void calcularTotalPaginas(int totalRegistros) {
        totalPaginas = Math.max(1, (totalRegistros + TAMANO_PAGINA - 1) / TAMANO_PAGINA);
        paginaActual = Math.min(paginaActual, totalPaginas);
    }

    public void irInicio() {
        paginaActual = 1;
    }

    public void irAnterior() {
        if (paginaActual > 1) {
            paginaActual--;
        }
    }

    public void irSiguiente() {
        if (paginaActual < totalPaginas) {
            paginaActual++;
        }
    }

    public void irFinal() {
        paginaActual = totalPaginas;
    }

    public int getPaginaActual() {
        return paginaActual;
    }

    public int getLimit() {
        return TAMANO_PAGINA;
    }

    public int getOffset() {
        return (paginaActual - 1) * TAMANO_PAGINA;
    }

    public void actualizarContador(JLabel label) {
        label.setText("Página " + paginaActual + " de " + totalPaginas);
    }
}
