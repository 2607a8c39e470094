/*
 * Adapts Application.ActivityLifecycleCallbacks so a subclass reacts to one lifecycle event only.
 * The six callbacks overridden here are final and do nothing, so a subclass cannot hook creation,
 * resume, pause, stop, state saving or destruction through this type.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Empty callbacks; subclasses only have to implement onActivityStarted.
public abstract class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    /**
     * Because these are final, a listener that also needs any of these events must be registered
     * as a separate callbacks object.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
