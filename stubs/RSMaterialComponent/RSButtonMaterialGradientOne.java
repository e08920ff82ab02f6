// Stand-in for RSMaterialComponent.RSButtonMaterialGradientOne (unserved Swing library): a plain
// JButton; the gradient colours and round corners are only kept.
package RSMaterialComponent;

import java.awt.Color;
import javax.swing.JButton;

public class RSButtonMaterialGradientOne extends JButton {

    private Color colorPrimario, colorPrimarioHover, colorSecundario, colorSecundarioHover;
    private int round;

    public void setColorPrimario(Color c) {
        colorPrimario = c;
    }

    public void setColorPrimarioHover(Color c) {
        colorPrimarioHover = c;
    }

    public void setColorSecundario(Color c) {
        colorSecundario = c;
    }

    public void setColorSecundarioHover(Color c) {
        colorSecundarioHover = c;
    }

    public void setRound(int round) {
        this.round = round;
    }
}
