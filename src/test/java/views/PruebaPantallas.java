package views;

import config.DBManager;
import helpers.reutilizacion.Alert;
import helpers.reutilizacion.AlertConfirmDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.swing.JTextArea;

/** Shared by the screen tests: the logged session, the alerts a job opens, the parts of a window. */
public final class PruebaPantallas {

    /** The first user's session, as the login leaves it. */
    public static void sesion() {
        config.UserSession.setSession("admin", "pos", "pos", "pos");
        // Loads the logged user's data from the database, as the login does.
        new controllers.UsuariosController().getUserSession("admin");
    }

    /** A field of the window or panel, however private. */
    @SuppressWarnings("unchecked")
    public static <T> T campo(Object o, String nombre) throws Exception {
        // getDeclaredField only sees fields declared on the object's own class, not inherited
        // ones.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** Runs the SQL with its values: a query gives its first value, an insert its new id, anything else 0. */
    public static int ejecutar(String sql, Object... valores) throws Exception {
        // Keys are requested on every statement so an INSERT can return its new id.
        try (Connection con = DBManager.getConexion(); PreparedStatement pst = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            // JDBC parameters are numbered from 1.
            for (int i = 0; i < valores.length; i++) pst.setObject(i + 1, valores[i]);
            ResultSet rs = pst.execute() ? pst.getResultSet() : pst.getGeneratedKeys();
            // An UPDATE or DELETE has no generated keys and returns 0, not the number of rows
            // changed.
            return rs.next() ? rs.getInt(1) : 0;
        }
    }

    /** Runs the job, closing each modal alert it opens (a question as if answered no); returns their messages in order. */
    public static List<String> alertas(Runnable trabajo) {
        // Thread-safe list, because the timer adds from the event thread.
        List<String> mensajes = new CopyOnWriteArrayList<>();
        java.util.Set<Window> vistas = new java.util.HashSet<>();
        // The timer runs on the event thread every 50 ms. A modal dialog keeps pumping events, so
        // it also fires while the job is blocked on that dialog.
        javax.swing.Timer t = new javax.swing.Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                // Closed on the tick after it is first seen: a modal dialog shown off the event thread
                // that is closed while it is still being shown blocks its caller for good.
                if ((w instanceof Alert || w instanceof AlertConfirmDialog) && w.isShowing() && !vistas.add(w)) {
                    // Each alert must contain a JTextArea, or buscar returns null and this throws.
                    mensajes.add(buscar(w, JTextArea.class, x -> true).getText());
                    // Disposing without a choice counts as answering no.
                    w.dispose();
                }
            }
        });
        t.start();
        try {
            trabajo.run();
        } finally {
            // Stopped even if the job throws, so no timer keeps closing windows afterwards.
            t.stop();
        }
        return mensajes;
    }

    /** The first component of the type, in tree order, that meets the condition; null if none. */
    public static <T extends Component> T buscar(Container c, Class<T> tipo, Predicate<T> cond) {
        // Depth-first: each child's own subtree is searched before the next child.
        for (Component hijo : c.getComponents()) {
            if (tipo.isInstance(hijo) && cond.test(tipo.cast(hijo))) {
                return tipo.cast(hijo);
            }
            if (hijo instanceof Container) {
                T t = buscar((Container) hijo, tipo, cond);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The last window of the type that is showing; the others are closed. */
    public static <T extends Window> T ventana(Class<T> tipo) {
        T ultima = null;
        for (Window w : Window.getWindows()) {
            // Only the exact class matches; subclasses do not.
            if (w.getClass() == tipo && w.isShowing()) {
                if (ultima != null) {
                    // Earlier matches are disposed, so only the last showing window is left.
                    ultima.dispose();
                }
                ultima = tipo.cast(w);
            }
        }
        return ultima;
    }
}
