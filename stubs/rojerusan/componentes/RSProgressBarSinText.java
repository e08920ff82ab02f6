// Stand-in for rojerusan.componentes.RSProgressBarSinText (unserved Swing library): a JProgressBar
// without text; the colours set the plain Swing colours and a line border.
package rojerusan.componentes;

import java.awt.Color;
import javax.swing.BorderFactory;
import javax.swing.JProgressBar;

public class RSProgressBarSinText extends JProgressBar {

    private Color colorBorde = Color.GRAY;
    private int grosorBorde = 1;

    public void setColorBackground(Color c) {
        setBackground(c);
    }

    public void setColorForeground(Color c) {
        setForeground(c);
    }

    public void setColorBorde(Color c) {
        colorBorde = c;
        setBorder(BorderFactory.createLineBorder(colorBorde, grosorBorde));
    }

    public void setGrosorBorde(int grosor) {
        grosorBorde = grosor;
        setBorder(BorderFactory.createLineBorder(colorBorde, grosorBorde));
    }
}
