// Stand-in for newscomponents.RSPanelEffect (unserved Swing library): a JPanel that shows the
// panel it is given as its whole content (no slide effect).
package newscomponents;

import java.awt.BorderLayout;
import javax.swing.JPanel;

public class RSPanelEffect extends JPanel {

    public void setPanelNormal(JPanel panel) {
        removeAll();
        setLayout(new BorderLayout());
        panel.setVisible(true);
        add(panel, BorderLayout.CENTER);
        revalidate();
        repaint();
    }
}
