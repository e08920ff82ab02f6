// Stand-in for notificaciones.DesktopNotify (unserved Swing library): shows a message in a small
// undecorated window at the bottom right of the desktop that closes itself after the given time;
// the type code is not used.
package notificaciones;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.Timer;

public class DesktopNotify {

    public static void showDesktopMessage(String title, String message, int type, long millis) {
        JWindow window = new JWindow();
        JPanel panel = new JPanel(new GridLayout(2, 1));
        panel.setBackground(Color.WHITE);
        panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
                BorderFactory.createEmptyBorder(10, 15, 10, 15)));
        JLabel lblTitle = new JLabel(title);
        lblTitle.setFont(lblTitle.getFont().deriveFont(Font.BOLD, 14f));
        panel.add(lblTitle);
        panel.add(new JLabel(message));
        window.setContentPane(panel);
        window.pack();
        Rectangle desk = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        window.setLocation(desk.x + desk.width - window.getWidth() - 10, desk.y + desk.height - window.getHeight() - 10);
        window.setAlwaysOnTop(true);
        Timer timer = new Timer((int) millis, e -> window.dispose());
        timer.setRepeats(false);
        timer.start();
        window.setVisible(true);
    }
}
