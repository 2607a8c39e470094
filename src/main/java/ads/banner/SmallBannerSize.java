package ads.banner;

import android.content.Context;
import android.view.View;

/**
 * Fixed 300 by 100 size; createAdSize ignores context and adWidth.
 */
public final class SmallBannerSize extends BannerAdHelper {
    public final String tag4;

    @Override
    public final String getTag() {
        return this.tag4;
    }

    @Override
    public final m8.f_2 createAdSize(Context context, int adWidth) {
        return new m8.f_2(300, 100);
    }

    @Override
    public final bg.i_2<String, View> getCommonAdUnit(Context context, View view, int adWidth) {
        // Shares all three ids with MediumBannerSize, so only the size differs between the two.
        return prepareAdView(context, view, adWidth, 4325);
    }

    @Override
    public final bg.i_2<String, View> getHighAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4326);
    }

    @Override
    public final bg.i_2<String, View> getLowAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4324);
    }

    public SmallBannerSize() {
        String simpleName = SmallBannerSize.class.getSimpleName();
        this.tag4 = simpleName;
    }
}
