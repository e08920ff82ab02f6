// Stand-in for rojeru_san.rsdate.RSDateChooser (unserved Swing library): a JCalendar date chooser
// whose picked date is read with getDatoFecha (null when none).
package rojeru_san.rsdate;

import com.toedter.calendar.JDateChooser;
import java.util.Date;

public class RSDateChooser extends JDateChooser {

    public Date getDatoFecha() {
        return getDate();
    }
}
