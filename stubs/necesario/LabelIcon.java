// Stand-in for necesario.LabelIcon (unserved Swing library): a plain JLabel; a transparent
// background makes it non-opaque, the icon is only kept.
package necesario;

import javax.swing.JLabel;
import rojeru_san.efectos.ValoresEnum;

public class LabelIcon extends JLabel {

    private ValoresEnum.ICONS icons;

    public void setBgTransparent(boolean transparent) {
        setOpaque(!transparent);
    }

    public void setIcons(ValoresEnum.ICONS icons) {
        this.icons = icons;
    }
}
