/*
 * Supplies the exit placement's ad unit ids and layout. Its three tier numbers are the same ones
 * that MediumType1AdType and MediumType2AdType pass, so for a given placement these loaders call
 * getNativeAdsKey with the same arguments and differ only in layout.
 */
package ads.nativead;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import forecast.weather.live.R;

public final class ExitAdType extends BaseNativeLoader {

    public final String tag = ExitAdType.class.getSimpleName();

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
        // The ad ratio is not used; one layout serves every ad.
        return R.layout.promotion_ads_layout_native_content_exit_type;
    }

}
