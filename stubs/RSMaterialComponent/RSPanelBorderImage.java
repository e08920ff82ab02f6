// Stand-in for RSMaterialComponent.RSPanelBorderImage (unserved Swing library): a JPanel that
// paints its picture scaled to its size (a null picture paints nothing); shape and border width
// are only kept.
package RSMaterialComponent;

import java.awt.Graphics;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import rojeru_san.efectos.ValoresEnum;

public class RSPanelBorderImage extends JPanel {

    private ImageIcon imagen;
    private ValoresEnum.PANEL_FORMA shapePanel;
    private int widthBorder;

    public void setImagen(ImageIcon imagen) {
        this.imagen = imagen;
        repaint();
    }

    public void setShapePanel(ValoresEnum.PANEL_FORMA shapePanel) {
        this.shapePanel = shapePanel;
    }

    public void setWidthBorder(int widthBorder) {
        this.widthBorder = widthBorder;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (imagen != null) {
            g.drawImage(imagen.getImage(), 0, 0, getWidth(), getHeight(), this);
        }
    }
}
