/*
 * Supplies the interstitial loader with its log tag and three ad unit ids (high, low and common
 * tier), each read through the inherited getAdsKey4 with a fixed per-tier key.
 */
package ads.interstitial;

import android.content.Context;

public final class AlertTextProvider extends BaseInterstitialLoader {
  @Override public String getTag() {
    return TAG;
  }

  @Override public String getHighAdUnitId(Context context,int applicaton) {
    return super.getAdsKey4(context,applicaton,5318);
  }

  @Override public String getLowAdUnitId(Context context,int applicaton) {
    return super.getAdsKey4(context,applicaton,5320);
  }

  @Override public String getCommonAdUnitId(Context context,int applicaton) {
    return super.getAdsKey4(context,applicaton,5319);
  }

  private final String TAG=AlertTextProvider.class.getSimpleName ();
}
