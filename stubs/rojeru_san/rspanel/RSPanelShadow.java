// Stand-in for rojeru_san.rspanel.RSPanelShadow (unserved Swing library): a plain JPanel.
package rojeru_san.rspanel;

import javax.swing.JPanel;

public class RSPanelShadow extends JPanel {
}
