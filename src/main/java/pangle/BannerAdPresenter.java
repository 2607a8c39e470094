/*
 * Holds a loaded banner's container and relays its clicks and impressions to the mediation
 * callback, acting itself as the banner's interaction listener. BannerAdLoader creates
 * bannerContainer and sets callback from onSuccess. Until then events are dropped and getView
 * returns null.
 */
package pangle;

import android.view.View;
import android.widget.FrameLayout;

import adapter.AdapterConfig;
import adapter.RequestFactory;
import adapter.SdkWrapper;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;

import mediation.AdEventCallback;
import mediation.BannerAdConfig;
import mediation.BannerAdHandle;
import mediation.BannerEventCallback;
import mediation.LoadResultCallback;

public final class BannerAdPresenter implements BannerAdHandle, PAGBannerAdInteractionListener {
    public BannerEventCallback callback;
    public FrameLayout bannerContainer;
    public final BannerAdConfig adConfig;
    public final LoadResultCallback<BannerAdHandle, BannerEventCallback> listener;
    public final SdkWrapper loader;
    public final RequestFactory factory;

    @Override
    public final void onAdClicked() {
        AdEventCallback eventCallback = this.callback;
        if (eventCallback != null) {
            eventCallback.onClicked();
        }
    }

    /**
     * Dismissal is not forwarded.
     */
    @Override
    public final void onAdDismissed() {
    }

    /**
     * A show reports only an impression here, with no onOpened.
     */
    @Override
    public final void onAdShowed() {
        AdEventCallback eventCallback = this.callback;
        if (eventCallback != null) {
            eventCallback.onImpression();
        }
    }

    public BannerAdPresenter(BannerAdConfig bannerAdConfig, LoadResultCallback<BannerAdHandle, BannerEventCallback> loadCallback, com.google.ads.mediation.pangle.a_2 initializer, SdkWrapper sdkWrapper, RequestFactory requestFactory, AdapterConfig adapterConfig) {
        this.adConfig = bannerAdConfig;
        this.listener = loadCallback;
        this.loader = sdkWrapper;
        this.factory = requestFactory;
    }

    @Override
    public final View getView() {
        // Returns the container, not the banner view, which is its child.
        return this.bannerContainer;
    }
}
