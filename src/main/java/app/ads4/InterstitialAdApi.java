package app.ads4;

import android.app.Activity;
import android.content.Context;

import callback.AdActionListener;
import adapi.AdLoadCallback;
import kotlin.Unit;

/**
 * Interstitial contract. Only loading takes a unit ID. showAd reports through its return value
 * whether an ad can be shown, so callers should check it.
 */
public interface InterstitialAdApi extends AdApi {
    /**
     * 加载 InterstitialAd
     *
     * @param context       Context
     * @param adUnitId      广告ID
     * @param adReportId    广告报表ID
     * @param callback      加载回调监听器
     */
    void loadAd(Context context, int adUnitId, int adReportId, AdLoadCallback<Unit> callback);

    /**
     * 广告是否加载完成
     *
     * @return true 加载完成
     */
    boolean isAdAvailable();

    /**
     * 显示 InterstitialAd
     *
     * @param activity Activity
     * @param scenario 广告场景
     * @param listener 广告监听器
     * @return true 可以显示广告
     */
    boolean showAd(Activity activity, String scenario, AdActionListener listener);

    /**
     * 广告是否可以显示
     *
     * @return true 可以显示
     */
    boolean canShowAd();
}
