/*
 * Shows a loaded interstitial and relays its show, click and dismiss events to the mediation event
 * callback. InterstitialAdLoader sets interstitialAd and callback after a successful load, so
 * showAd needs that to have happened. While callback is null, every event is ignored.
 */
package pangle;

import android.app.Activity;
import android.content.Context;

import adapter.AdapterConfig;
import adapter.RequestFactory;
import adapter.SdkWrapper;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;

import mediation.AdEventCallback;
import mediation.InterstitialAdConfig;
import mediation.InterstitialAdHandle;
import mediation.InterstitialEventCallback;
import mediation.LoadResultCallback;

public final class InterstitialAdPresenter implements InterstitialAdHandle {
    public InterstitialEventCallback callback;
    /**
     * Null until the loader's onAdLoaded stores the ad.
     */
    public PAGInterstitialAd interstitialAd;
    public final InterstitialAdConfig adConfig;
    public final LoadResultCallback<InterstitialAdHandle, InterstitialEventCallback> listener;
    public final SdkWrapper loader;
    public final RequestFactory factory;

    public InterstitialAdPresenter(InterstitialAdConfig interstitialAdConfig, LoadResultCallback<InterstitialAdHandle, InterstitialEventCallback> loadCallback, com.google.ads.mediation.pangle.a_2 initializer, SdkWrapper sdkWrapper, RequestFactory requestFactory, AdapterConfig adapterConfig) {
        this.adConfig = interstitialAdConfig;
        this.listener = loadCallback;
        this.loader = sdkWrapper;
        this.factory = requestFactory;
    }

    @Override
    public final void showAd(Context context) {
        // A new listener is created on each showAd call.
        this.interstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
            @Override
            public final void onAdShowed() {
                AdEventCallback interstitialAdCallback = InterstitialAdPresenter.this.callback;
                if (interstitialAdCallback != null) {
                    // A show is reported as an open followed by an impression.
                    interstitialAdCallback.onOpened();
                    InterstitialAdPresenter.this.callback.onImpression();
                }
            }

            @Override
            public final void onAdClicked() {
                AdEventCallback interstitialAdCallback = InterstitialAdPresenter.this.callback;
                if (interstitialAdCallback != null) {
                    interstitialAdCallback.onClicked();
                }
            }

            @Override
            public final void onAdDismissed() {
                AdEventCallback interstitialAdCallback = InterstitialAdPresenter.this.callback;
                if (interstitialAdCallback != null) {
                    // Dismissal maps to onClosed.
                    interstitialAdCallback.onClosed();
                }
            }
        });
        // Non-Activity contexts, including null, make show receive null.
        if (context instanceof Activity) {
            this.interstitialAd.show((Activity) context);
        } else {
            this.interstitialAd.show(null);
        }
    }
}
