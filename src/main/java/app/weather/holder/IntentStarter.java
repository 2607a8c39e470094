package app.weather.holder;

import android.content.Intent;

import callback.AdActionListener;

/**
 * Starts the given intent from the holder's context when onAdProceed fires. onAdDismissed does nothing.
 */
public final class IntentStarter implements AdActionListener {

    public final SmallHolder launcherHolder;

    public final Intent intent;

    public IntentStarter(SmallHolder host,
                  Intent intent) {
        launcherHolder=host;
        this.intent=intent;
    }

    @Override public final void onAdProceed() {
        launcherHolder.itemView.getContext().startActivity(intent);
    }

    @Override public final void onAdDismissed() {
    }
}
