package net.fenvaro.android.xmlparser.application;

import android.app.Activity;
import android.app.Application;

import androidx.core.util.Pair;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;

import java.util.ArrayList;
import java.util.List;

import stack.ActivityStackManager;

/**
 * Application base of the promotion library: keeps the running instance, tracks the live
 * activities and asks the app for the values the library's screens, dialogs and ads need.
 */
public abstract class AbstractApplication extends Application {
    private static AbstractApplication application;

    public static AbstractApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
    }

    /** Data source the weather data starts with. */
    public abstract int getDefaultDatasource();

    /** The app's main screen. */
    public abstract Class<? extends Activity> getMainClass();

    /** Package whose store page the rate dialog opens, and the address feedback mails go to. */
    public abstract Pair<String, String> rateParams();

    /** Store the app is published in: 0 Google Play. */
    public abstract int store();

    /** Name the promotion feeds know the app by. */
    public abstract String appName();

    public abstract boolean isDebug();

    /**
     * Activities during which the app-open ad is not shown: the library's own screens. Apps add
     * theirs to this list.
     */
    public List<Class<? extends Activity>> excludeAppOpenAdsActivities() {
        List<Class<? extends Activity>> activities = new ArrayList<>();
        activities.add(PrivacyActivity.class);
        activities.add(FeedbackActivity.class);
        activities.add(GiftWithGameActivity.class);
        return activities;
    }
}
