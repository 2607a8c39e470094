package callback;

/**
 * Listener of a full-screen ad shown before an action: onAdProceed runs the action once the ad is
 * done, onAdDismissed reports the other ad event.
 */
public interface AdActionListener {
    void onAdDismissed();

    void onAdProceed();
}
