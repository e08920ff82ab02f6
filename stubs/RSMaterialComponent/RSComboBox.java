// Stand-in for RSMaterialComponent.RSComboBox (unserved Swing library): a plain raw JComboBox;
// the arrow colour is only kept, the fill colour sets the background.
package RSMaterialComponent;

import java.awt.Color;
import javax.swing.JComboBox;

@SuppressWarnings("rawtypes")
public class RSComboBox extends JComboBox {

    private Color colorArrow, colorSeleccion;

    public void setColorArrow(Color c) {
        colorArrow = c;
    }

    public void setColorFondo(Color c) {
        setBackground(c);
    }

    public void setColorSeleccion(Color c) {
        colorSeleccion = c;
    }
}
