package ads.banner;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Adaptive-width banner whose requests carry the collapsible extra; buildAdRequest and getTag are
 * not final, so subclasses can replace them.
 */
public class CollapsibleBanner extends BannerAdHelper {
    public final String tag3;

    @Override
    public m8.e_2 buildAdRequest() {
        Bundle bundle = new Bundle();
        bundle.putString("collapsible", "bottom");
        m8.e_2.a_2 builder = new m8.e_2.a_2();
        builder.a(bundle);
        return new m8.e_2(builder);
    }

    @Override
    public final m8.f_2 createAdSize(Context context, int adWidth) {
        // Integer.MIN_VALUE: use the full screen width in dp
        if (adWidth == Integer.MIN_VALUE) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Same width rule as AdaptiveBannerSize: screen pixels over density, truncated toward
            // zero.
            adWidth = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
        }
        return m8.f_2.a(context, adWidth);
    }

    @Override
    public String getTag() {
        return this.tag3;
    }

    @Override
    public final bg.i_2<String, View> getCommonAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4328);
    }

    @Override
    public final bg.i_2<String, View> getHighAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4329);
    }

    @Override
    public final bg.i_2<String, View> getLowAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4327);
    }

    public CollapsibleBanner() {
        String simpleName = CollapsibleBanner.class.getSimpleName();
        this.tag3 = simpleName;
    }
}
