/*
 * Same shape as the other interstitial providers: a log tag plus high, common and low ad unit ids,
 * each fetched through getAdsKey4 with this class's own fixed key.
 */
package ads.interstitial;

import android.content.Context;

public final class DailyTextProvider extends BaseInterstitialLoader {
  @Override public String getTag() {
    return TAG;
  }

  @Override public String getHighAdUnitId(Context context,int application) {
    return super.getAdsKey4(context,application,5321);
  }

  @Override public String getLowAdUnitId(Context context,int application) {
    return super.getAdsKey4(context,application,5323);
  }

  @Override public String getCommonAdUnitId(Context context,int application) {
    return super.getAdsKey4(context,application,5322);
  }

  private final String TAG=DailyTextProvider.class.getSimpleName ();
}
