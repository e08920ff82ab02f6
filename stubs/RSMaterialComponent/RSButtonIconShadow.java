// Stand-in for RSMaterialComponent.RSButtonIconShadow (unserved Swing library): a plain JButton;
// icon, round corners and hover colour are only kept, the text colour sets the foreground.
package RSMaterialComponent;

import java.awt.Color;
import javax.swing.JButton;
import rojeru_san.efectos.ValoresEnum;

public class RSButtonIconShadow extends JButton {

    private ValoresEnum.ICONS icons;
    private int round;
    private Color backgroundHover;

    public void setIcons(ValoresEnum.ICONS icons) {
        this.icons = icons;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setBackgroundHover(Color backgroundHover) {
        this.backgroundHover = backgroundHover;
    }

    public void setForegroundText(Color color) {
        setForeground(color);
    }
}
