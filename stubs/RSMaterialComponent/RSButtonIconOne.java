// Stand-in for RSMaterialComponent.RSButtonIconOne (unserved Swing library): a plain JButton;
// icon, icon size, round corners and hover colour are only kept.
package RSMaterialComponent;

import java.awt.Color;
import javax.swing.JButton;
import rojeru_san.efectos.ValoresEnum;

public class RSButtonIconOne extends JButton {

    private ValoresEnum.ICONS icons;
    private float sizeIcon;
    private int round;
    private Color backgroundHover;

    public void setIcons(ValoresEnum.ICONS icons) {
        this.icons = icons;
    }

    public void setSizeIcon(float sizeIcon) {
        this.sizeIcon = sizeIcon;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setBackgroundHover(Color backgroundHover) {
        this.backgroundHover = backgroundHover;
    }
}
