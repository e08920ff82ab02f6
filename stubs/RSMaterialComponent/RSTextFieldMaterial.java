// Stand-in for RSMaterialComponent.RSTextFieldMaterial (unserved Swing library): a JTextField whose
// placeholder is painted while it is empty (never put into the text); the material colour sets a
// bottom line.
package RSMaterialComponent;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.JTextField;

public class RSTextFieldMaterial extends JTextField {

    private String placeholder;
    private Color phColor = Color.GRAY;

    public void setColorMaterial(Color c) {
        setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, c));
    }

    public void setPhColor(Color c) {
        phColor = c;
        repaint();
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
            g.setColor(phColor);
            g.drawString(placeholder, in.left + 2, (getHeight() + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2);
        }
    }
}
