// Stand-in for rojeru_san.complementos.RSUtilities (unserved Swing library): the window helpers of
// the full-screen, undecorated, translucent overlay frames.
package rojeru_san.complementos;

import java.awt.Color;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import javax.swing.JComponent;
import javax.swing.JFrame;

public class RSUtilities {

    /** Undecorated and as big as the desktop; the preferred size keeps that size through pack(). */
    public static void setFullScreenJFrame(JFrame frame) {
        Rectangle desk = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        frame.setUndecorated(true);
        frame.setPreferredSize(desk.getSize());
        frame.setBounds(desk);
    }

    public static void setCenterWindow(Window window) {
        window.setLocationRelativeTo(null);
    }

    /** A non-opaque window gets a fully transparent background, where the screen supports it. */
    public static void setOpaqueWindow(Window window, boolean opaque) {
        GraphicsDevice gd = window.getGraphicsConfiguration().getDevice();
        if (!opaque && gd.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT)) {
            window.setBackground(new Color(0, 0, 0, 0));
        }
    }

    /** Keeps the component's background colour with the given alpha (0-255). */
    public static void setOpacityComponent(JComponent comp, int alpha) {
        Color c = comp.getBackground();
        comp.setBackground(new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha));
    }
}
