package callback;

import adapi.AdLoadCallback;

/**
 * Listener of an ad placed in a container: besides the load result, the ad being shown or
 * dismissed, and whether the ad may be put into the container.
 */
public interface DialogActionListener<T> extends AdLoadCallback<T> {
    void onShow();

    void onDismiss();

    boolean isAdsEnabled();
}
