package app.ads4;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import callback.AppOpenLoadCallback;
import callback.AppOpenShowCallback;

/**
 * App-open contract. Only loading takes a unit ID; the availability, clearing, state and show
 * calls take none, so the implementation decides which ad they act on.
 */
public interface AppOpenAdApi extends AdApi {
    /**
     * 加载 AppOpenAd
     *
     * @param context       Context
     * @param adUnitId      广告ID
     * @param adReportId    广告报表ID
     * @param callback      加载回调监听器
     */
    void loadAd(Context context, int adUnitId, int adReportId, AppOpenLoadCallback callback);

    /**
     * 广告是否加载完毕
     *
     * @return true 广告加载完成
     */
    boolean isAdAvailable();

    /**
     * 清除广告缓存
     *
     * @return true 清除成功
     */
    boolean clearAd();

    /**
     * 是否有显示的广告
     *
     * @return true 有正在显示的广告
     */
    boolean isAdShowing();

    /**
     * @param context Context
     * @return true 广告可以进行显示
     */
    boolean canShowAd(Context context);

    /**
     * 显示 AppOpenAd
     *
     * @param activity  Activity
     * @param container 广告容器
     * @param callback  显示回调监听器
     */
    void showAd(Activity activity, ViewGroup container, AppOpenShowCallback callback);
}
