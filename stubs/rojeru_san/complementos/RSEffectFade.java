// Stand-in for rojeru_san.complementos.RSEffectFade (unserved Swing library): the window fade-in is
// cosmetic, so the window is simply shown as it is.
package rojeru_san.complementos;

import java.awt.Window;

public class RSEffectFade {

    public static void setFadeWindowIn(Window window, int delay, float step) {
    }
}
