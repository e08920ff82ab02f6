// Stand-in for RSMaterialComponent.RSComboBox (unserved Swing library): a plain raw JComboBox;
// the arrow colour is only kept, the fill colour sets the background.
package RSMaterialComponent;

import java.awt.Color;
import javax.swing.JComboBox;

@SuppressWarnings("rawtypes")
public class RSComboBox extends JComboBox {

    private Color colorArrow, colorSeleccion;

    // One item from the start: views call setSelectedIndex(0) before they set their own model.
    @SuppressWarnings("unchecked")
    public RSComboBox() {
        super(new Object[]{"Seleccionar"});
    }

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
