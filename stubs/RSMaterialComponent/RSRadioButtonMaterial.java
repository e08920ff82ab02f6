// Stand-in for RSMaterialComponent.RSRadioButtonMaterial (unserved Swing library): a plain
// JRadioButton.
package RSMaterialComponent;

import javax.swing.JRadioButton;

public class RSRadioButtonMaterial extends JRadioButton {
}
