/*
 * Ad callback that launches the stored intent from the host's activity once the ad lets the user
 * proceed. Dismissing the ad launches nothing.
 */
package app.mainscreen;

import android.content.Intent;

import callback.AdActionListener;
import com.fenvaro.weather.ui.main.MainWeatherIndexHolder;

/**
 * 无参数执行的广告动作，直接启动目标 Activity。
 */
public final class IntentAction implements AdActionListener {
    public final MainWeatherIndexHolder host;
    public final Intent intent;

    public IntentAction(MainWeatherIndexHolder host, Intent intent) {
        this.host = host;
        this.intent = intent;
    }

    @Override
    public void onAdDismissed() {
        // no-op
    }

    @Override
    public void onAdProceed() {
        host.activityRef.get().startActivity(intent);
    }
}
