package app.ads4;

import android.content.Context;
import android.view.ViewGroup;

import adresult.AdsResult;
import callback.DialogActionListener;

/**
 * Native ad contract. Layout comes before theme in loadAd, and renderAd expects the unit ID given
 * to loadAd.
 */
public interface NativeAdApi extends AdApi {
    /**
     * 加载 NativeAd
     *
     * @param context    Context
     * @param adUnitId   广告ID
     * @param adReportId 广告报表ID
     * @param viewGroup  广告容器
     * @param scenario   广告场景
     * @param layout     广告样式
     * @param theme      主题类型
     * @param listener   回调监听器
     */
    void loadAd(Context context, int adUnitId, int adReportId, ViewGroup viewGroup, String scenario, int layout, int theme, DialogActionListener<AdsResult> listener);

    /**
     * 显示对应的 NativeAd
     *
     * @param adUnitId  广告ID
     * @param container 广告容器
     */
    void renderAd(int adUnitId, ViewGroup container);
}
