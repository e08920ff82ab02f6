// Stand-in for notificaciones.Utils (unserved Swing library): only used as an anchor class for
// loading resources.
package notificaciones;

public class Utils {
}
