/*
 * Supplies the fullscreen placement's ad settings. All three tiers pass the same number to
 * getNativeAdsKey, so the tier does not change the id that is requested. The ad view fills its
 * parent, and the layout depends on the ad ratio.
 */
package ads.nativead;

import android.content.Context;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import forecast.weather.live.R;

public final class FullscreenAdType extends BaseNativeLoader {

    public final String tag = FullscreenAdType.class.getSimpleName();

    @Override
    public final String getCommonAdUnitId(final Context context, final int placementId) {
        Intrinsics.checkNotNull(context, "context");
        return getNativeAdsKey(context, placementId, 6327);
    }

    @Override
    public final String getHighAdUnitId(final Context context, final int placementId) {
        Intrinsics.checkNotNull(context, "context");
        return getNativeAdsKey(context, placementId, 6327);
    }

    @Override
    public final String getLowAdUnitId(final Context context, final int placementId) {
        Intrinsics.checkNotNull(context, "context");
        return getNativeAdsKey(context, placementId, 6327);
    }

    @Override
    public final String getTag() {
        return this.tag;
    }

    @Override
    public final int getAdChoicesPlacement() {
        return 1;
    }

    @Override
    public final ViewGroup.LayoutParams createLayoutParams() {
        // -1 for both width and height is MATCH_PARENT, so the ad view fills its container.
        return new ViewGroup.LayoutParams(-1, -1);
    }

    // Ratios below 1 (other than 0) use the second fullscreen layout.
    @Override
    public final int getLayoutResId(final float adRatio) {
        // For example, 1.5 and 0 both give type_1, while 0.75 and any negative ratio give type_2.
        return (adRatio >= 1.0F || adRatio == 0.0F) ? R.layout.promotion_ads_layout_native_content_fullscreen_type_1 : R.layout.promotion_ads_layout_native_content_fullscreen_type_2;
    }

}
