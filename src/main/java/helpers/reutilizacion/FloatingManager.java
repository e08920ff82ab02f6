package helpers.reutilizacion;

import newscomponents.RSButtonIcon_new;
import views.Menu;

/** Skeleton: the start issue (views.Menu) writes it. */
public class FloatingManager {

    public static boolean agregarBoton(Menu menu, RSButtonIcon_new boton) {
        return false;
    }

    public static void eliminarBoton(Menu menu, RSButtonIcon_new boton) {
    }
}
