/*
 * Fills an empty container with an ad or shows an already loaded one, routing every request
 * through the app-wide AdsHelper and recording the last action in state.
 */
package promo;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;

import ads.DefaultAdCallback;

import net.fenvaro.android.xmlparser.utils.AdsUtils;

/**
 * Loads into or shows an ad in a given container through the shared AdsHelper. state becomes 3 on
 * load, 4 on the alternate load and 2 on show.
 */
public final class AdPlacer {
    public static int bannerCount = 1;
    public int state;
    public long lastLoadTime;

    public final void loadBanner(Context context, ViewGroup viewGroup) {
        // A null or non-empty container is skipped, so this method does not load into a filled
        // container and state stays unchanged.
        if (viewGroup != null && viewGroup.getChildCount() <= 0) {
            state = 3;
            // A failure to bind the container to the lifecycle is printed, and the load still goes
            // on.
            try {
                if (context instanceof LifecycleOwner) {
                    AdsUtils.bindToLifecycle(((LifecycleOwner) context).getLifecycle(), viewGroup);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            AdsHelper adsHelper = AdsHelper.getInstance(ApplicationWeatherBase.getInstance());
            DefaultAdCallback callback = new DefaultAdCallback();
            // With no ad sources nothing is requested, though state has already been set.
            if (!adsHelper.adSources.isEmpty()) {
                // The iterator starts at the first source, and each call gets a fresh
                // DefaultAdCallback.
                AdsHelper.loadAd(adsHelper, context, adsHelper.adSources.listIterator(), viewGroup, 206, "", 0, callback);
            }
        }
    }

    /** The same load as loadBanner with the 202 unit; state becomes 4. */
    public final void loadAlternateBanner(Activity activity, ViewGroup viewGroup) {
        if (viewGroup != null && viewGroup.getChildCount() <= 0) {
            state = 4;
            // Unlike loadBanner, a binding failure here is not caught.
            if (activity instanceof LifecycleOwner) {
                AdsUtils.bindToLifecycle(((LifecycleOwner) activity).getLifecycle(), viewGroup);
            }
            AdsHelper adsHelper = AdsHelper.getInstance(ApplicationWeatherBase.getInstance());
            if (!adsHelper.adSources.isEmpty()) {
                AdsHelper.loadAd(adsHelper, activity, adsHelper.adSources.listIterator(), viewGroup, 202, "", 0, new DefaultAdCallback());
            }
        }
    }

    public final void showBanner(Context context, ViewGroup viewGroup) {
        // state is set to 2 whatever the container holds.
        state = 2;
        AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).showLoadedAd(context, viewGroup);
    }
}
