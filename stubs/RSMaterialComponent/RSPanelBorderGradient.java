// Stand-in for RSMaterialComponent.RSPanelBorderGradient (unserved Swing library): a plain JPanel;
// the primary colour sets the background, the other looks are only kept.
package RSMaterialComponent;

import java.awt.Color;
import javax.swing.JPanel;

public class RSPanelBorderGradient extends JPanel {

    public enum Gradiente { ESQUINA_2 }

    private Color bgShade, colorSecundario;
    private Gradiente gradiente;
    private int round, widthBorder;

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

    public void setRound(int round) {
        this.round = round;
    }

    public void setWidthBorder(int widthBorder) {
        this.widthBorder = widthBorder;
    }
}
