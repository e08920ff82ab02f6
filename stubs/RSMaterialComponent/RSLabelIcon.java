// Stand-in for RSMaterialComponent.RSLabelIcon (unserved Swing library): a plain JLabel; the icon
// and its size are only kept.
package RSMaterialComponent;

import javax.swing.JLabel;
import rojeru_san.efectos.ValoresEnum;

public class RSLabelIcon extends JLabel {

    private ValoresEnum.ICONS icons;
    private float sizeIcon;

    public void setIcons(ValoresEnum.ICONS icons) {
        this.icons = icons;
    }

    public void setSizeIcon(float sizeIcon) {
        this.sizeIcon = sizeIcon;
    }
}
