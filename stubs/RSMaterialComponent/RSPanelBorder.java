// Stand-in for RSMaterialComponent.RSPanelBorder (unserved Swing library): a plain JPanel; the
// border colour sets a line border, round corners are only kept.
package RSMaterialComponent;

import java.awt.Color;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class RSPanelBorder extends JPanel {

    private int round;

    public void setBgBorder(Color c) {
        setBorder(BorderFactory.createLineBorder(c));
    }

    public void setRound(int round) {
        this.round = round;
    }
}
