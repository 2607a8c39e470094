/*
 * Shows a loaded app-open ad and forwards its show, click and dismiss events to the mediation
 * event callback. AppOpenLoader fills appOpenAd and callback when the load succeeds, so showAd
 * must follow a successful load. While callback is null, every event is dropped.
 */
package pangle;

import android.app.Activity;
import android.content.Context;

import adapter.AdapterConfig;
import adapter.RequestFactory;
import adapter.SdkWrapper;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;

import mediation.AdEventCallback;
import mediation.AppOpenAdConfig;
import mediation.AppOpenAdHandle;
import mediation.AppOpenEventCallback;
import mediation.LoadResultCallback;

public final class AppOpenAdPresenter implements AppOpenAdHandle {
    /**
     * Set from the load callback's onSuccess result.
     */
    public AppOpenEventCallback callback;
    public PAGAppOpenAd appOpenAd;
    public final AppOpenAdConfig adConfig;
    public final LoadResultCallback<AppOpenAdHandle, AppOpenEventCallback> listener;
    public final SdkWrapper loader;
    public final RequestFactory factory;

    public AppOpenAdPresenter(AppOpenAdConfig appOpenAdConfig, LoadResultCallback<AppOpenAdHandle, AppOpenEventCallback> loadCallback, com.google.ads.mediation.pangle.a_2 initializer, SdkWrapper sdkWrapper, RequestFactory requestFactory, AdapterConfig adapterConfig) {
        this.adConfig = appOpenAdConfig;
        this.listener = loadCallback;
        this.loader = sdkWrapper;
        this.factory = requestFactory;
    }

    @Override
    public final void showAd(Context context) {
        this.appOpenAd.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {
            @Override
            public final void onAdShowed() {
                // A show counts as both an open and an impression, reported in that order.
                AdEventCallback eventCallback = AppOpenAdPresenter.this.callback;
                if (eventCallback != null) {
                    eventCallback.onOpened();
                    AppOpenAdPresenter.this.callback.onImpression();
                }
            }

            @Override
            public final void onAdClicked() {
                AdEventCallback eventCallback = AppOpenAdPresenter.this.callback;
                if (eventCallback != null) {
                    eventCallback.onClicked();
                }
            }

            @Override
            public final void onAdDismissed() {
                AdEventCallback eventCallback = AppOpenAdPresenter.this.callback;
                if (eventCallback != null) {
                    eventCallback.onClosed();
                }
            }
        });
        // A context that is not an Activity, including null, is passed to show as null.
        if (context instanceof Activity) {
            this.appOpenAd.show((Activity) context);
        } else {
            this.appOpenAd.show(null);
        }
    }
}
