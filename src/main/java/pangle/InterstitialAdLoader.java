/*
 * Requests an interstitial ad for a placement and hands the outcome to the presenter's load
 * callback. a() builds the request with the ad string and the presenter's config, then starts the
 * load. b() logs the given error and reports it as a failure.
 */
package pangle;

import android.util.Log;

import adsdk.AdErrorInfo;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.google.ads.mediation.pangle.PangleMediationAdapter;

import prefs.PushPreferences;

public final class InterstitialAdLoader implements com.google.ads.mediation.pangle.a_2.a_3 {
    public final String adString;
    public final InterstitialAdPresenter presenter;
    public final String placementId;

    public InterstitialAdLoader(InterstitialAdPresenter interstitialAdPresenter, String str, String str2) {
        this.presenter = interstitialAdPresenter;
        this.adString = str;
        this.placementId = str2;
    }

    @Override
    public final void a() {
        PAGInterstitialAdLoadListener pagInterstitialAdLoadListener = new PAGInterstitialAdLoadListener() {
            @Override
            public final void onAdLoaded(PAGInterstitialAd interstitialAd) {
                InterstitialAdPresenter interstitialAdPresenter = InterstitialAdLoader.this.presenter;
                // The presenter goes to onSuccess first and its returned callback is kept;
                // interstitialAd is set only afterwards, so it is null during onSuccess.
                interstitialAdPresenter.callback = interstitialAdPresenter.listener.onSuccess(interstitialAdPresenter);
                InterstitialAdLoader.this.presenter.interstitialAd = interstitialAd;
            }

            @Override
            public final void onError(int i, String str) {
                // The code and message from the SDK become an AdErrorInfo, logged before
                // onFailure.
                AdErrorInfo error = com.google.android.play.core.appupdate.d_2.j(i, str);
                Log.w(PangleMediationAdapter.TAG, error.toString());
                InterstitialAdLoader.this.presenter.listener.onFailure(error);
            }
        };
        PAGInterstitialRequest pAGInterstitialRequest = new PAGInterstitialRequest();
        pAGInterstitialRequest.setAdString(this.adString);
        // Applied after setAdString, with the ad string passed again alongside the config.
        PushPreferences.applyRequestConfig(pAGInterstitialRequest, this.adString, this.presenter.adConfig);
        String str = this.placementId;
        PAGInterstitialAd.loadAd(str, pAGInterstitialRequest, pagInterstitialAdLoadListener);
    }

    @Override
    public final void b(AdErrorInfo error) {
        Log.w(PangleMediationAdapter.TAG, error.toString());
        this.presenter.listener.onFailure(error);
    }
}
