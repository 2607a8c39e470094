package app.ads4;

import android.content.Context;
import android.view.ViewGroup;

import adapi.BannerLoadCallback;

/**
 * Banner contract. Loading and removal both address a banner by ad unit ID, so the same ID must be
 * used for both calls.
 */
public interface BannerAdApi extends AdApi {
    /**
     * 加载 Banner
     *
     * @param context    android.content.Context
     * @param adUnitId   广告ID
     * @param adReportId 广告报表ID
     * @param viewGroup  广告容器
     * @param scenario   广告场景
     * @param adType     广告布局类型
     * @param theme      广告样式
     * @param layout     广告布局
     * @param callback   回调监听器
     */
    void loadBanner(Context context, int adUnitId, int adReportId, ViewGroup viewGroup, String scenario, int adType, int theme, int layout, BannerLoadCallback callback);

    /**
     * 清除广告占位区域，取消广告显示
     *
     * @param adUnitId  广告ID
     * @param viewGroup 广告容器
     */
    void removeBanner(int adUnitId, ViewGroup viewGroup);
}
