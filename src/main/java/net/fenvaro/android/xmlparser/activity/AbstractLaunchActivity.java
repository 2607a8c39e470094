package net.fenvaro.android.xmlparser.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Splash screen of the library. On create it lets the subclass set its timings (onPrepare) and
 * show its content (showLoadingBar), then waits splashDuration and calls onSplashDone, which by
 * default goes on to the target. When the splash screen comes back to the front after
 * onSplashDone opened another screen (such as the privacy page), it waits resumeDelay and calls
 * startTargetActivity.
 */
public abstract class AbstractLaunchActivity extends AppCompatActivity {
    public long splashDuration = 3000;
    public long resumeDelay = 500;
    /** Optional button that leaves the splash screen; the subclass sets its action. */
    public View exitButton;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean splashDone;
    private final Runnable splashTask = () -> {
        splashDone = true;
        onSplashDone();
    };
    private final Runnable targetTask = this::startTargetActivity;

    /** Launch mode the subclass reports for this start. */
    public abstract int getLaunchMode();

    /** Screen the splash leads to. */
    public abstract Class<? extends Activity> getTargetActivityClass();

    /** Sets splashDuration and resumeDelay before the splash starts. */
    public void onPrepare() {
    }

    /** Shows the splash content. */
    public void showLoadingBar() {
    }

    /** Called when the splash time is over (or skipped); goes on to the target by default. */
    public void onSplashDone() {
        splashDone = true;
        handler.removeCallbacks(splashTask);
        startTargetActivity();
    }

    /** Opens the target screen and closes the splash. */
    public void startTargetActivity() {
        startActivity(new Intent(this, getTargetActivityClass()));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepare();
        showLoadingBar();
        handler.postDelayed(splashTask, splashDuration);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (splashDone) {
            handler.removeCallbacks(targetTask);
            handler.postDelayed(targetTask, resumeDelay);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(targetTask);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
