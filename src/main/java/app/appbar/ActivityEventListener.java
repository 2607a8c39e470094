package app.appbar;

import android.content.Intent;

/**
 * Base class whose callbacks all do nothing, so subclasses override only the events they need.
 */
public abstract class ActivityEventListener {
    public void onStart() {

    }

    public void onStop() {

    }

    public void onTrimMemory(int level) {

    }

    public void onNewIntent(Intent intent, boolean isAskExit) {

    }

    public void onStatusChanged(int statusRes) {

    }

    public void onMemoryWarning(int level) {

    }

    public void onDataReady(int cityId) {

    }
}
