/*
 * Ads provider that also reports whether app promotion is ready, shows its dialog and supplies a
 * display rule.
 */
package app.promotion;

import android.app.Activity;

public interface AppPromotionHost extends adsbase.AdsProvider {
    boolean isAppPromotePrepared();

    boolean showAppPromoteDialog(Activity activity, callback.AdActionListener listener);

    app.sampling.AdsDisplayRule adsDisplayRule();
}
