// Stand-in for notificaciones.DesktopNotifyDriver (unserved Swing library): where DesktopNotify
// shows its messages.
package notificaciones;

public class DesktopNotifyDriver {

    public enum NotificationPosition { BOTTOM_RIGHT }

    public static NotificationPosition currentPos = NotificationPosition.BOTTOM_RIGHT;
}
