/*
 * Picks a supported banner size for the requested size and loads a banner into a new container
 * owned by the presenter. a() filters three fixed sizes against the request and fails with code
 * 102 when none fits. Otherwise it creates the container, builds the request and starts the load.
 * On success the banner view goes into the container, and the presenter becomes both the
 * interaction listener and the handle passed to onSuccess. Every failure, including one passed to
 * b(), is logged and sent to onFailure.
 */
package pangle;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import ads.internal.AdFlag;
import ads.internal.AdFlags;

import adsdk.AdErrorInfo;
import adsdk.BannerDimensions;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.google.ads.mediation.pangle.PangleMediationAdapter;

import config.ClientSettings;

import java.util.ArrayList;

import prefs.PushPreferences;

public final class BannerAdLoader implements com.google.ads.mediation.pangle.a_2.a_3 {
    public final BannerAdPresenter presenter;
    public final Context context;
    public final String adString;
    public final String placementId;

    public BannerAdLoader(BannerAdPresenter bannerAdPresenter, Context context, String str, String str2) {
        this.presenter = bannerAdPresenter;
        this.context = context;
        this.adString = str;
        this.placementId = str2;
    }

    @Override
    public final void a() {
        Context context = this.context;
        BannerDimensions size = this.presenter.adConfig.adSize;
        ArrayList<BannerDimensions> arrayList = new ArrayList<>(3);
        arrayList.add(new BannerDimensions(320, 50));
        arrayList.add(new BannerDimensions(300, 250));
        arrayList.add(new BannerDimensions(728, 90));
        BannerDimensions bestSize = null;
        if (size != null) {
            // Turns a fixed size from pixels into density-independent units by dividing by the
            // display density; adaptive sizes keep their values.
            if (!size.autoHeight && !size.inlineAdaptive) {
                float f = context.getResources().getDisplayMetrics().density;
                size = new BannerDimensions(Math.round(size.getWidthInPixels(context) / f), Math.round(size.getHeightInPixels(context) / f));
            }
            // pick the largest supported banner size that fits into the requested one
            for (BannerDimensions candidate : arrayList) {
                if (candidate != null) {
                    int width = size.width;
                    int candidateWidth = candidate.width;
                    int height = size.height;
                    int candidateHeight = candidate.height;
                    // A candidate must be no wider than the request and at least half its width.
                    if (!(width * 0.5 > candidateWidth) && width >= candidateWidth) {
                        // Inline adaptive: the candidate must meet both minimum flags and not be
                        // taller than inlineMaxHeight.
                        if (size.inlineAdaptive) {
                            int maxHeight = size.inlineMaxHeight;
                            AdFlag minWidthFlag = AdFlags.inlineMinWidth;
                            ClientSettings settings = ClientSettings.instance;
                            if (((Integer) settings.flags.getValue(minWidthFlag)).intValue() > candidateWidth) {
                                continue;
                            }
                            AdFlag minHeightFlag = AdFlags.inlineMinHeight;
                            if (((Integer) settings.flags.getValue(minHeightFlag)).intValue() > candidateHeight || maxHeight < candidateHeight) {
                                continue;
                            }
                        } else if (size.autoHeight ? size.autoMaxHeight < candidateHeight : height * 0.7 > candidateHeight || height < candidateHeight) {
                            continue;
                        }
                        // The larger area wins and ties go to the later candidate. A 320x50
                        // request ends with 320x50, since 300x250 is too tall and 728x90 too wide.
                        if (bestSize == null || bestSize.width * bestSize.height <= candidate.width * candidate.height) {
                            bestSize = candidate;
                        }
                    }
                }
            }
        }
        // Also reached when the requested size is null.
        if (bestSize == null) {
            AdErrorInfo error = com.google.android.play.core.appupdate.d_2.g(102, "Failed to request banner ad from Pangle. Invalid banner size.");
            Log.w(PangleMediationAdapter.TAG, error.toString());
            this.presenter.listener.onFailure(error);
            return;
        }
        // The container exists before the load starts, so onAdLoaded can add the banner view to
        // it.
        this.presenter.bannerContainer = new FrameLayout(this.context);
        PAGBannerSize pAGBannerSize = new PAGBannerSize(bestSize.width, bestSize.height);
        PAGBannerRequest pAGBannerRequest = new PAGBannerRequest(pAGBannerSize);
        pAGBannerRequest.setAdString(this.adString);
        PushPreferences.applyRequestConfig(pAGBannerRequest, this.adString, this.presenter.adConfig);
        PAGBannerAdLoadListener pAGBannerAdLoadListener = new PAGBannerAdLoadListener() {
            @Override
            public final void onAdLoaded(PAGBannerAd pagBannerAd) {
                pagBannerAd.setAdInteractionListener(BannerAdLoader.this.presenter);
                BannerAdLoader.this.presenter.bannerContainer.addView(pagBannerAd.getBannerView());
                BannerAdPresenter bannerAdPresenter = BannerAdLoader.this.presenter;
                // onSuccess is called only after the view is in the container.
                bannerAdPresenter.callback = bannerAdPresenter.listener.onSuccess(bannerAdPresenter);
            }

            @Override
            public final void onError(int i2, String str) {
                AdErrorInfo error = com.google.android.play.core.appupdate.d_2.j(i2, str);
                Log.w(PangleMediationAdapter.TAG, error.toString());
                BannerAdLoader.this.presenter.listener.onFailure(error);
            }
        };
        PAGBannerAd.loadAd(this.placementId, pAGBannerRequest, pAGBannerAdLoadListener);
    }

    @Override
    public final void b(AdErrorInfo error) {
        Log.w(PangleMediationAdapter.TAG, error.toString());
        this.presenter.listener.onFailure(error);
    }
}
