// Stand-in for RSMaterialComponent.RSPanelMaterialGradient (unserved Swing library): a plain
// JPanel; the primary colour sets the background, the other looks are only kept.
package RSMaterialComponent;

import java.awt.Color;
import javax.swing.JPanel;

public class RSPanelMaterialGradient extends JPanel {

    public enum Gradiente { CIRCULAR }

    private Color bgShade, colorSecundario;
    private Gradiente gradiente;
    private int intensity, pixels, round;
    private boolean shadowTop, shadowLeft, shadowRight;

    public void setBgShade(Color c) {
        bgShade = c;
    }

    public void setColorPrimario(Color c) {
        setBackground(c);
    }

    public void setColorSecundario(Color c) {
        colorSecundario = c;
    }

    public void setGradiente(Gradiente gradiente) {
        this.gradiente = gradiente;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setPixels(int pixels) {
        this.pixels = pixels;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setShadowTop(boolean b) {
        shadowTop = b;
    }

    public void setShadowLeft(boolean b) {
        shadowLeft = b;
    }

    public void setShadowRight(boolean b) {
        shadowRight = b;
    }
}
