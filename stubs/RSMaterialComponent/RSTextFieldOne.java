// Stand-in for RSMaterialComponent.RSTextFieldOne (unserved Swing library): a JTextField whose
// placeholder is painted while it is empty (never put into the text); the border colour sets a
// line border.
package RSMaterialComponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.JTextField;

public class RSTextFieldOne extends JTextField {

    private String placeholder;
    private Color phColor = Color.GRAY;

    /**
     * The forms leave some of these fields at their preferred width (the till's code, the invoice
     * texts), so it has a usable one; the height stays the font's.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (!isPreferredSizeSet()) {
            d.width = 200;
        }
        return d;
    }

    public void setBorderColor(Color c) {
        setBorder(BorderFactory.createLineBorder(c));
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
