/*
 * Supplies ad unit ids and the medium_type_1 layout for a placement. Its tier numbers match those
 * of ExitAdType and MediumType2AdType, so for each placement these three loaders call
 * getNativeAdsKey with the same arguments and differ only in the layout they return.
 */
package ads.nativead;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import forecast.weather.live.R;

public final class MediumType1AdType extends BaseNativeLoader {

    public final String tag = MediumType1AdType.class.getSimpleName();

    @Override
    public final String getCommonAdUnitId(final Context context, final int placementId) {
        Intrinsics.checkNotNull(context, "context");
        return getNativeAdsKey(context, placementId, 6319);
    }

    @Override
    public final String getHighAdUnitId(final Context context, final int placementId) {
        Intrinsics.checkNotNull(context, "context");
        return getNativeAdsKey(context, placementId, 6320);
    }

    @Override
    public final String getLowAdUnitId(final Context context, final int placementId) {
        Intrinsics.checkNotNull(context, "context");
        return getNativeAdsKey(context, placementId, 6318);
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    @Override
    public final int getLayoutResId(final float adRatio) {
        // The ratio is ignored; this layout is returned for every ad.
        return R.layout.promotion_ads_layout_native_content_medium_type_1;
    }

}
