package helpers.reutilizacion;

import java.awt.Container;

import javax.swing.JPanel;

import newscomponents.RSButtonIcon_new;

import views.Menu;

/**
 * Coloca en la barra inferior del Menu los botones que restauran las ventanas minimizadas.
 */
public class FloatingManager {

    /**
     * Returns false when there is no Menu to hold the button; adding the same button again keeps
     * a single copy.
     */
    public static boolean agregarBoton(Menu menu, RSButtonIcon_new boton) {
        if (menu == null) {
            return false;
        }
        // Adding a button that already sits in a container moves it, since AWT removes it from its
        // old parent first.
        JPanel barra = menu.getPnlFlotantes();
        barra.add(boton);
        // Shown again in case it was hidden while off the bar.
        boton.setVisible(true);
        barra.revalidate();
        barra.repaint();
        return true;
    }

    /**
     * Removes the button from wherever it sits, so a null Menu is accepted.
     */
    public static void eliminarBoton(Menu menu, RSButtonIcon_new boton) {
        // The menu argument is not read. A button never added has no parent, and nothing happens.
        Container barra = boton.getParent();
        if (barra != null) {
            barra.remove(boton);
            barra.revalidate();
            barra.repaint();
        }
    }
}
