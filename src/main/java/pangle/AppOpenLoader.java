/*
 * Requests an app-open ad for a placement and reports the result to the presenter's load callback.
 * a() builds the request from the ad string and the presenter's config and starts the load. b()
 * only logs the given error and reports it as a failure.
 */
package pangle;

import android.util.Log;

import adsdk.AdErrorInfo;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.google.ads.mediation.pangle.PangleMediationAdapter;

import prefs.PushPreferences;

public final class AppOpenLoader implements com.google.ads.mediation.pangle.a_2.a_3 {
    public final AppOpenAdPresenter presenter;
    public final String adString;
    public final String placementId;

    public AppOpenLoader(AppOpenAdPresenter appOpenAdPresenter, String str, String str2) {
        this.presenter = appOpenAdPresenter;
        this.adString = str;
        this.placementId = str2;
    }

    @Override
    public final void a() {
        PAGAppOpenAdLoadListener pagAppOpenAdLoadListener = new PAGAppOpenAdLoadListener() {
            @Override
            public final void onAdLoaded(PAGAppOpenAd pagAppOpenAd) {
                AppOpenAdPresenter appOpenAdPresenter = AppOpenLoader.this.presenter;
                // The presenter is reported first and the returned event callback is stored;
                // appOpenAd is assigned only after onSuccess returns.
                appOpenAdPresenter.callback = appOpenAdPresenter.listener.onSuccess(appOpenAdPresenter);
                AppOpenLoader.this.presenter.appOpenAd = pagAppOpenAd;
            }

            @Override
            public final void onError(int i, String str) {
                // The SDK's error code and message become an AdErrorInfo that is logged and then
                // reported.
                AdErrorInfo error = com.google.android.play.core.appupdate.d_2.j(i, str);
                Log.w(PangleMediationAdapter.TAG, error.toString());
                AppOpenLoader.this.presenter.listener.onFailure(error);
            }
        };
        PAGAppOpenRequest pagAppOpenRequest = new PAGAppOpenRequest();
        // The ad string is set on the request before applyRequestConfig, which receives it again
        // along with the config.
        pagAppOpenRequest.setAdString(this.adString);
        PushPreferences.applyRequestConfig(pagAppOpenRequest, this.adString, this.presenter.adConfig);
        String str = this.placementId;
        PAGAppOpenAd.loadAd(str, pagAppOpenRequest, pagAppOpenAdLoadListener);
    }

    @Override
    public final void b(AdErrorInfo error) {
        Log.w(PangleMediationAdapter.TAG, error.toString());
        this.presenter.listener.onFailure(error);
    }
}
