// Stand-in for RSMaterialComponent.RSButtonIconUno (unserved Swing library): a plain JButton;
// the icon is only kept.
package RSMaterialComponent;

import javax.swing.JButton;
import rojeru_san.efectos.ValoresEnum;

public class RSButtonIconUno extends JButton {

    private ValoresEnum.ICONS icons;

    public void setIcons(ValoresEnum.ICONS icons) {
        this.icons = icons;
    }
}
