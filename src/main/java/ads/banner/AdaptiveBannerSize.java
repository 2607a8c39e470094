package ads.banner;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Adaptive size built from the requested width; the three ad unit getters differ only in the id
 * passed to prepareAdView.
 */
public final class AdaptiveBannerSize extends BannerAdHelper {
    public final String tag2;

    @Override
    public final String getTag() {
        return this.tag2;
    }

    @Override
    public final m8.f_2 createAdSize(Context context, int adWidth) {
        // Integer.MIN_VALUE: use the full screen width in dp
        if (adWidth == Integer.MIN_VALUE) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Pixels divided by density, then truncated: 1080 px at density 2.75 gives 392 dp.
            adWidth = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
        }
        return m8.f_2.a(context, adWidth);
    }

    @Override
    public final bg.i_2<String, View> getCommonAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4319);
    }

    @Override
    public final bg.i_2<String, View> getHighAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4320);
    }

    @Override
    public final bg.i_2<String, View> getLowAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4318);
    }

    public AdaptiveBannerSize() {
        String simpleName = AdaptiveBannerSize.class.getSimpleName();
        this.tag2 = simpleName;
    }
}
