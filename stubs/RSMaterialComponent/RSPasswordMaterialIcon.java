// Stand-in for RSMaterialComponent.RSPasswordMaterialIcon (unserved Swing library): a
// JPasswordField whose placeholder is painted while it is empty (never put into the text); the
// material colour sets a bottom line, the icon colour is only kept.
package RSMaterialComponent;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.JPasswordField;

public class RSPasswordMaterialIcon extends JPasswordField {

    private String placeholder;
    private Color colorIcon;

    public void setColorIcon(Color c) {
        colorIcon = c;
    }

    public void setColorMaterial(Color c) {
        setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, c));
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (placeholder != null && getDocument().getLength() == 0) {
            Insets in = getInsets();
            g.setColor(Color.GRAY);
            g.drawString(placeholder, in.left + 2, (getHeight() + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2);
        }
    }
}
