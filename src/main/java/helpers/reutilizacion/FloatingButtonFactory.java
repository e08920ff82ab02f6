package helpers.reutilizacion;

import java.awt.Font;

import newscomponents.RSButtonIcon_new;

import rojeru_san.efectos.ValoresEnum;

/**
 * Builds the restore button that a minimised form leaves on the main window (FloatingManager
 * places it).
 */
public class FloatingButtonFactory {

    /**
     * Each call builds a new button. FloatingManager.eliminarBoton needs this same instance to
     * take it off the bar again.
     */
    public static RSButtonIcon_new create(String texto, String tooltip, ValoresEnum.ICONS icono) {
        RSButtonIcon_new boton = new RSButtonIcon_new();
        boton.setText(texto);
        boton.setToolTipText(tooltip);
        boton.setIcons(icono);
        boton.setBackground(General.bg_primary);
        boton.setForeground(General.bg_white);
        boton.setFont(new Font("Tahoma", Font.BOLD, 12));
        boton.setRound(20);
        return boton;
    }
}
