// Stand-in for rsscalelabel.RSScaleLabel (unserved Swing library): shows a picture file scaled to
// the label's size as the label's icon; a null path (chooser cancelled) is ignored.
package rsscalelabel;

import java.awt.Image;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class RSScaleLabel {

    public static void setScaleLabel(JLabel label, String path) {
        if (path == null) {
            return;
        }
        Image img = new ImageIcon(path).getImage();
        int w = label.getWidth() > 0 ? label.getWidth() : img.getWidth(null);
        int h = label.getHeight() > 0 ? label.getHeight() : img.getHeight(null);
        label.setIcon(new ImageIcon(img.getScaledInstance(w, h, Image.SCALE_SMOOTH)));
    }
}
