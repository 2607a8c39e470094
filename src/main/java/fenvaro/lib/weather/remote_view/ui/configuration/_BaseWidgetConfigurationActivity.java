/*
 * Base activity for configuring a single home-screen widget. It reads the widget id from the
 * launching intent and hosts a WidgetConfigFragment given that id. When the intent names a theme
 * archive under "update_zip", it queues that theme's download if the download state has status 0.
 * Subclasses supply only a style number, and the activity finishes as soon as it stops, so each
 * configuration session lasts a single visit.
 */
package fenvaro.lib.weather.remote_view.ui.configuration;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import forecast.weather.live.R;

import weather.config.WidgetConfigFragment;
import weather.core.AppGlobals;
import remoteview.ThemeInfo;
import weather.download.ThemeDownloader;
import app.util.StateHelper;

public abstract class _BaseWidgetConfigurationActivity extends AppCompatActivity {

    /**
     * Each concrete subclass returns a fixed style number.
     */
    public abstract int getWidgetStyle();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int appWidgetId = -1;
        if (intent != null) {
            appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        }
        // Without a widget id, the activity hands off to the widget intents and
        // closes before setting any layout.
        if (appWidgetId == -1) {
            startActivities(AppGlobals.intentFactory.getWidgetIntents());
            finish();
            return;
        }

        setContentView(R.layout.wrv_activity_widget_configuration);

        FragmentManager fm = getSupportFragmentManager();
        final WidgetConfigFragment fragment = new WidgetConfigFragment();
        Bundle args = new Bundle();
        args.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        fragment.setArguments(args);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.wrv_ac_config_div_fragment, fragment, null);
        // commitAllowingStateLoss lets the fragment be added even after state has been saved, at
        // the cost of losing it on restore.
        transaction.commitAllowingStateLoss();
        if (intent != null) {
            String zipFile = intent.getStringExtra("update_zip");
            if (!TextUtils.isEmpty(zipFile)) {
                ThemeInfo themeInfo = ThemeInfo.findByName(zipFile);
                if (themeInfo != null) {
                    ThemeInfo.DownloadState dlState = themeInfo.downloadState;
                    // Only a theme with a known download state of status 0 is queued, and a
                    // missing state or any other status is only logged.
                    if (dlState != null && dlState.status == 0) {
                        ThemeDownloader.enqueue(themeInfo);
                    }
                }
                // The log line records the name and the status, writing "null" when either the
                // theme or its state is missing.
                StateHelper.logAppended(new StringBuilder("onCreate: update_zip:" +
                                "name=").append(zipFile).append(", DownloadState="),
                        (themeInfo == null) ? "null" : themeInfo.downloadState == null ? "null" : "" + themeInfo.downloadState.status,
                        "_BaseWidgetConfigurationActivity");

            }
        }
        if (AppGlobals.debug) {
            Toast.makeText(this, "appWidgetId=" + appWidgetId, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Finishing on stop means that leaving the screen ends the configuration instead of keeping it
     * in the back stack.
     */
    @Override
    public final void onStop() {
        super.onStop();
        finish();
    }
}
