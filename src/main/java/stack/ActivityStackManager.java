package stack;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the live activities of the process. activityStack follows every activity from create to
 * destroy through the lifecycle callbacks that AbstractApplication registers; activities is the
 * list the app's own screens add themselves to and remove themselves from.
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    public static final List<Activity> activityStack = new CopyOnWriteArrayList<>();
    public static final List<Activity> activities = new CopyOnWriteArrayList<>();

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /** Whether an instance of cls is alive (created and not yet destroyed). */
    public boolean hasActivity(Class<? extends Activity> cls) {
        return find(cls) != null;
    }

    /** Whether an instance of cls is alive and not finishing. */
    public boolean isActivityOpen(Class<? extends Activity> cls) {
        Activity activity = find(cls);
        return activity != null && !activity.isFinishing();
    }

    /** Moves the newest instance of cls to the front of its task. */
    public void bringToFront(Class<? extends Activity> cls) {
        Activity activity = find(cls);
        if (activity != null) {
            Intent intent = new Intent(activity, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        }
    }

    /** Finishes every live activity. */
    public void clear() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every live activity and starts the app again from its launcher activity. */
    public void restart() {
        Context context = AbstractApplication.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        clear();
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /** Finishes every live activity and starts cls in a new task. */
    public void restartTo(Class<? extends Activity> cls) {
        Context context = AbstractApplication.getApplication();
        clear();
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private Activity find(Class<? extends Activity> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }
}
