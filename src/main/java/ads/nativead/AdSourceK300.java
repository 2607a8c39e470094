/*
 * Native ad source that supplies three ad unit ids, each by passing the placement and a fixed
 * number of its own to getNativeAdsKey, and that gives a tag and a single in-app layout.
 */
package ads.nativead;

import android.content.Context;

import forecast.weather.live.R;

/**
 * Native unit 300: a native ad in the in-app layout, on the same keys as the medium and exit
 * types.
 */
public final class AdSourceK300 extends BaseNativeLoader {

    /**
     * The simple class name, which getTag returns.
     */
    public final String tag = AdSourceK300.class.getSimpleName();

    @Override
    public final String getCommonAdUnitId(final Context context, final int placementId) {
        return getNativeAdsKey(context, placementId, 6319);
    }

    @Override
    public final String getHighAdUnitId(final Context context, final int placementId) {
        return getNativeAdsKey(context, placementId, 6320);
    }

    @Override
    public final String getLowAdUnitId(final Context context, final int placementId) {
        return getNativeAdsKey(context, placementId, 6318);
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    @Override
    public final int getLayoutResId(final float adRatio) {
        // adRatio is not read, so every ratio gets the same in-app native layout.
        return R.layout.promotion_ads_layout_native_content_in_app;
    }
}
