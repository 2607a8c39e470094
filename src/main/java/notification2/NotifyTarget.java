package notification2;

/**
 * Told after an alert notification was posted; the application shows the alert again as a popup
 * over other apps when the user chose that alert mode.
 */
public interface NotifyTarget {
    void sendAlertNotificationDialog();
}
