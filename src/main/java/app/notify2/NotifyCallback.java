package app.notify2;

/**
 * What the application hands the notification module: its notifier, the alert target and context
 * (notification2.NotificationArgs), read by the workers through NotifyHolder.callback.
 */
public interface NotifyCallback {
}
