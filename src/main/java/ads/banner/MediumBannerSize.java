package ads.banner;

import android.content.Context;
import android.view.View;

/**
 * Fixed 300 by 250 size, regardless of adWidth or screen width.
 */
public final class MediumBannerSize extends BannerAdHelper {
    public final String tag5;

    @Override
    public final String getTag() {
        return this.tag5;
    }

    @Override
    public final m8.f_2 createAdSize(Context context, int adWidth) {
        return new m8.f_2(300, 250);
    }

    @Override
    public final bg.i_2<String, View> getCommonAdUnit(Context context, View view, int adWidth) {
        // Same ids as SmallBannerSize; only createAdSize tells the two apart.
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

    public MediumBannerSize() {
        String simpleName = MediumBannerSize.class.getSimpleName();
        this.tag5 = simpleName;
    }
}
