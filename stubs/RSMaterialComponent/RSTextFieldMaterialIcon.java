// Stand-in for RSMaterialComponent.RSTextFieldMaterialIcon (unserved Swing library): a JTextField
// (a sibling of RSTextFieldOne) whose placeholder is painted while it is empty (never put into the
// text); the material colour sets a bottom line, icon and icon colour are only kept.
package RSMaterialComponent;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.JTextField;
import rojeru_san.efectos.ValoresEnum;

public class RSTextFieldMaterialIcon extends JTextField {

    private String placeholder;
    private Color phColor = Color.GRAY;
    private Color colorIcon;
    private ValoresEnum.ICONS icons;

    /** The forms leave this field at its preferred size (e.g. the product price), so it has a usable one. */
    public RSTextFieldMaterialIcon() {
        setPreferredSize(new java.awt.Dimension(200, 42));
    }

    public void setColorIcon(Color c) {
        colorIcon = c;
    }

    public void setColorMaterial(Color c) {
        setBorder(BorderFactory.createMatteBorder(0, 0, 2, 0, c));
    }

    public void setIcons(ValoresEnum.ICONS icons) {
        this.icons = icons;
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
