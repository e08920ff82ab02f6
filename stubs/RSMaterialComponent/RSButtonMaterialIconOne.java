// Stand-in for RSMaterialComponent.RSButtonMaterialIconOne (unserved Swing library): a plain
// JButton; icon, round corners, hover colour and press effect are only kept.
package RSMaterialComponent;

import java.awt.Color;
import javax.swing.JButton;
import rojeru_san.efectos.ValoresEnum;

public class RSButtonMaterialIconOne extends JButton {

    public enum EFFECTBUTTON { RAISED }

    private ValoresEnum.ICONS icons;
    private int round;
    private Color backgroundHover;
    private EFFECTBUTTON effectButton;

    public void setIcons(ValoresEnum.ICONS icons) {
        this.icons = icons;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setBackgroundHover(Color backgroundHover) {
        this.backgroundHover = backgroundHover;
    }

    public void setEffectButton(EFFECTBUTTON effectButton) {
        this.effectButton = effectButton;
    }
}
