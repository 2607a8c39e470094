/*
 * Supplies the details placement's ad unit ids and layout. The common, high and low tiers each
 * pass the placement and a different fixed number to the inherited getNativeAdsKey, so the tier
 * chosen decides which id a placement asks for.
 */
package ads.nativead;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import forecast.weather.live.R;

public final class DetailsAdType extends BaseNativeLoader {

    public final String tag = DetailsAdType.class.getSimpleName();

    @Override
    public final String getCommonAdUnitId(final Context context, final int placementId) {
        Intrinsics.checkNotNull(context, "context");
        return getNativeAdsKey(context, placementId, 6322);
    }

    @Override
    public final String getHighAdUnitId(final Context context, final int placementId) {
        Intrinsics.checkNotNull(context, "context");
        return getNativeAdsKey(context, placementId, 6323);
    }

    @Override
    public final String getLowAdUnitId(final Context context, final int placementId) {
        Intrinsics.checkNotNull(context, "context");
        return getNativeAdsKey(context, placementId, 6321);
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    @Override
    public final int getLayoutResId(final float adRatio) {
        // The ratio is not read, so every ratio, 0 included, gets this layout.
        return R.layout.promotion_ads_layout_native_content_details_type;
    }

}
