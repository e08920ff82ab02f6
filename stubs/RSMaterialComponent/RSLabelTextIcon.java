// Stand-in for RSMaterialComponent.RSLabelTextIcon (unserved Swing library): a plain JLabel; the
// icon is only kept.
package RSMaterialComponent;

import javax.swing.JLabel;
import rojeru_san.efectos.ValoresEnum;

public class RSLabelTextIcon extends JLabel {

    private ValoresEnum.ICONS icons;

    public void setIcons(ValoresEnum.ICONS icons) {
        this.icons = icons;
    }
}
