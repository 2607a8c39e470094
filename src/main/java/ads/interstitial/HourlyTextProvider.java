/*
 * Gives the shared interstitial loader its tag and three tiered ad unit ids, each looked up by
 * getAdsKey4 under a key distinct from the alert and daily providers.
 */
package ads.interstitial;

import android.content.Context;

public final class HourlyTextProvider extends BaseInterstitialLoader {
  @Override public String getTag() {
    return TAG;
  }

  @Override public String getHighAdUnitId(Context context,int application) {
    return super.getAdsKey4(context,application,5324);
  }

  @Override public String getLowAdUnitId(Context context,int application) {
    return super.getAdsKey4(context,application,5326);
  }

  @Override public String getCommonAdUnitId(Context context,int application) {
    return super.getAdsKey4(context,application,5325);
  }

  private final String TAG=HourlyTextProvider.class.getSimpleName ();
}
