// Stand-in for rojeru_san.RSLabelHora (unserved Swing library): a JLabel clock that shows the
// current time, refreshed every second while it is on screen.
package rojeru_san;

import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JLabel;
import javax.swing.Timer;

public class RSLabelHora extends JLabel {

    private final Timer timer = new Timer(1000, e -> setText(getHora()));

    public RSLabelHora() {
        setText(getHora());
    }

    public String getHora() {
        return new SimpleDateFormat("hh:mm:ss a").format(new Date());
    }

    @Override
    public void addNotify() {
        super.addNotify();
        timer.start();
    }

    @Override
    public void removeNotify() {
        timer.stop();
        super.removeNotify();
    }
}
