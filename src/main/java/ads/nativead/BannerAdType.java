/*
 * Supplies the banner placement's ad unit ids and layout. Each of the common, high and low tiers
 * passes the placement and its own fixed number to the inherited getNativeAdsKey, so one placement
 * can resolve to a different id per tier.
 */
package ads.nativead;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import forecast.weather.live.R;

public final class BannerAdType extends BaseNativeLoader {

    public final String tag = BannerAdType.class.getSimpleName();

    @Override
    public final String getCommonAdUnitId(final Context context, final int placementId) {
        Intrinsics.checkNotNull(context, "context");
        return getNativeAdsKey(context, placementId, 6325);
    }

    @Override
    public final String getHighAdUnitId(final Context context, final int placementId) {
        Intrinsics.checkNotNull(context, "context");
        return getNativeAdsKey(context, placementId, 6326);
    }

    @Override
    public final String getLowAdUnitId(final Context context, final int placementId) {
        Intrinsics.checkNotNull(context, "context");
        return getNativeAdsKey(context, placementId, 6324);
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    @Override
    public final int getLayoutResId(final float adRatio) {
        // The ad ratio is ignored, so every banner ad uses this one layout.
        return R.layout.promotion_ads_layout_native_content_banner_type;
    }

}
