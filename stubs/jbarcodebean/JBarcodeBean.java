// Stand-in for jbarcodebean.JBarcodeBean (unserved barcode library): draws a real Code 128 of its
// code (encoded by zxing's Code128Writer, which always adds the check character) onto the image it
// is given, fitted to that image on a white background, with the code printed under the bars when
// showText is on.
package jbarcodebean;

import com.google.zxing.oned.Code128Writer;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import javax.swing.JComponent;
import net.sourceforge.jbarcodebean.model.Code128;

public class JBarcodeBean extends JComponent {

    private Code128 codeType;
    private String code;
    private boolean checkDigit;
    private boolean showText;
    private int narrowestBarWidth = 1;

    public void setCodeType(Code128 codeType) {
        this.codeType = codeType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCheckDigit(boolean checkDigit) {
        this.checkDigit = checkDigit;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public void setNarrowestBarWidth(int narrowestBarWidth) {
        this.narrowestBarWidth = narrowestBarWidth;
    }

    public BufferedImage draw(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        if (code == null || code.isEmpty()) {
            g.dispose();
            return image;
        }
        int barsHeight = h;
        g.setColor(Color.BLACK);
        if (showText) {
            g.setFont(getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 11));
            FontMetrics fm = g.getFontMetrics();
            barsHeight = h - fm.getHeight();
            g.drawString(code, (w - fm.stringWidth(code)) / 2, h - fm.getDescent());
        }
        boolean[] modules = new Code128Writer().encode(code);
        // Whole-pixel modules, as wide as a 10-module quiet zone on each side allows, centred;
        // only a code wider than the image in 1-pixel modules is squeezed into it.
        int unit = Math.max(1, w / (modules.length + 20));
        boolean fits = unit * modules.length <= w;
        double scale = fits ? unit : (double) w / modules.length;
        int left = fits ? (w - unit * modules.length) / 2 : 0;
        for (int i = 0; i < modules.length; i++) {
            if (modules[i]) {
                int x0 = left + (int) Math.round(i * scale), x1 = left + (int) Math.round((i + 1) * scale);
                g.fillRect(x0, 0, Math.max(1, x1 - x0), barsHeight);
            }
        }
        g.dispose();
        return image;
    }
}
