package ads.banner;

import android.content.Context;
import android.view.View;

/**
 * Size ignores context and adWidth; its three ids match FluidBannerSize.
 */
public final class MediumRectangleSize extends BannerAdHelper {
    public final String tag8;

    @Override
    public final String getTag() {
        return this.tag8;
    }

    @Override
    public final m8.f_2 createAdSize(Context context, int adWidth) {
        // The same static instance is returned on every call, not a new size object.
        m8.f_2 mediumRectangle = m8.f_2.m;
        return mediumRectangle;
    }

    @Override
    public final bg.i_2<String, View> getCommonAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4322);
    }

    @Override
    public final bg.i_2<String, View> getHighAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4323);
    }

    @Override
    public final bg.i_2<String, View> getLowAdUnit(Context context, View view, int adWidth) {
        return prepareAdView(context, view, adWidth, 4321);
    }

    public MediumRectangleSize() {
        String simpleName = MediumRectangleSize.class.getSimpleName();
        this.tag8 = simpleName;
    }
}
