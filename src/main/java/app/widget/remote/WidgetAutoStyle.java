/*
 * Renders a weather widget at the widget's exact pixel size rather than a fixed base size, so the
 * bitmap fills the widget with no padding and overlays use a scale of 1. After binding data it
 * measures the view tree and hides sections until the content fits: the daily list first, then
 * hourly temperatures, the hourly list and the top bar. It then trims daily columns, main-area
 * texts, the date line and the theme button by comparing measured widths. The final bitmap,
 * clocks, buttons and click intent are pushed to the widget id.
 */
package app.widget.remote;

import weather.core.AppGlobals;
import remoteview.ThemeInfo;
import data.NotificationData;
import weather.download.RemoteWidgetRenderer;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import androidx.appcompat.widget.AppCompatTextView;

import forecast.weather.live.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final   class WidgetAutoStyle extends BaseWeatherWidget {

    public WidgetAutoStyle(Class<? extends AppWidgetProvider> MyAppWidget) {
        super(MyAppWidget);
    }

    @Override
    final public void updateRemoteViews(int appWidgetId, ThemeInfo themeInfo, NotificationData notificationData, float widthPixel, float heightPixel) {
        final long start = System.nanoTime();
        final Context context = AppGlobals.context;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        String alias = themeInfo.config;
        View wRoot = LayoutInflater.from(context).inflate(themeInfo.layoutId, null);

        // Truncates the widget size to whole pixels; every measure pass below uses this same size.
        int widthPx = (int) widthPixel;
        int heightPx = (int) heightPixel;

        //小部件新布局
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_remote_root);
        remoteViews.setViewPadding(R.id.wrv_remote_Size, widthPx, heightPx, 0, 0);

        //因为是自动尺寸扩展,所以直接满格
        remoteViews.setViewPadding(R.id.wrv_remote_Padding, 0, 0, 0, 0);

        int byteCount = 0;
        //小部件的渲染视图测量布局
        RemoteWidgetRenderer.measureAndLayout(wRoot, widthPx, heightPx);
        byteCount += RemoteWidgetRenderer.loadUiImages(wRoot, alias);

        byteCount += RemoteWidgetRenderer.populateWidget(wRoot, alias, notificationData, false, appWidgetId % 5 == 0);
        // Measures again after data is bound, so the section heights read below reflect the real
        // content.
        RemoteWidgetRenderer.measureAndLayout(wRoot, widthPx, heightPx);
        ViewGroup v_top_func = wRoot.findViewById(R.id.wrv_div_top);
        ViewGroup v_main_div = wRoot.findViewById(R.id.wrv_div_main);
        ViewGroup v_hourly_div = wRoot.findViewById(R.id.wrv_div_hourly);
        ViewGroup v_daily_div = wRoot.findViewById(R.id.wrv_div_daily);
        {//根据尺寸调整高度
            Log.d("b", "slashLayoutHeight: wrv_div_top=" + v_top_func.getHeight() + ", wrv_div_main=" + v_main_div.getHeight() + ", wrv_div_hourly=" + v_hourly_div.getHeight() + ", wrv_div_daily=" + v_daily_div.getHeight() + ", total=" + heightPx);
            // The daily section survives only if it is taller than its first row, e.g. 180 px
            // against a 60 px row; otherwise it is hidden and the other sections are checked
            // against the root height.
            if (v_daily_div.getHeight() > v_daily_div.getChildAt(0).getHeight()) {
                // no op
            } else {
                v_daily_div.setVisibility(View.GONE);
                // Heights here still come from the measure taken with the daily list visible; if
                // the other three sections sum to less than the root height, nothing more is
                // hidden.
                if (v_top_func.getHeight() + v_main_div.getHeight() + v_hourly_div.getHeight() < wRoot.getHeight()) {
                    // no op
                } else {
                    {//如果还不够 隐藏小时的温度
                        // Hides the temperature in each hourly item, then remeasures so the next
                        // check sees the hourly section's new height.
                        for (int i = 0; i < v_hourly_div.getChildCount(); i++) {
                            View childAt = v_hourly_div.getChildAt(i);
                            childAt.findViewById(R.id.wrv_item_temp).setVisibility(View.GONE);
                        }
                        RemoteWidgetRenderer.measureAndLayout(wRoot, widthPx, heightPx);
                        if (v_top_func.getHeight() + v_main_div.getHeight() + v_hourly_div.getHeight() < wRoot.getHeight()) {
                            // no op
                        } else {
                            {//如果还不够 隐藏小时
                                v_hourly_div.setVisibility(View.GONE);
                                // This check reuses top and main heights from the previous
                                // measure; if they still reach the root height, the top bar is
                                // hidden too.
                                if (v_top_func.getHeight() + v_main_div.getHeight() < wRoot.getHeight()) {
                                    // no op
                                } else {
                                    {//如果还不够 隐藏顶部
                                        v_top_func.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Measures the final set of sections so the column widths read below are current.
        RemoteWidgetRenderer.measureAndLayout(wRoot, widthPx, heightPx);
        //检查每日预报的第一日的空间
        ViewGroup v_daily_div1 = wRoot.findViewById(R.id.wrv_div_daily);
        View first_item_daily = v_daily_div1.getChildAt(0);
        // Column trimming runs only when the daily list and its first row are visible, and the
        // first row's widths decide for all rows.
        if (v_daily_div1.getVisibility() == View.VISIBLE &&
                first_item_daily.getVisibility() == View.VISIBLE) {
            // A description narrower than 35% of the row, e.g. under 210 px in a 600 px row, is
            // hidden in every row together with the columns chosen below.
            if (((AppCompatTextView) first_item_daily.findViewById(R.id.wrv_item_des))
                    .getWidth() < first_item_daily.getWidth() * 0.35f) {//如果每日的天气描述文字小于空间的35%,隐藏描述及放不下的项
                List<Integer> hides = new ArrayList<>();
                hides.add(R.id.wrv_item_des);
                // dP8 is 8 dp in pixels, used as a gap after each column and as a margin that
                // shrinks with the number of columns tested.
                float dP8 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, AppGlobals.context.getResources().getDisplayMetrics());
                View v_item_time = first_item_daily.findViewById(R.id.wrv_item_time);
                View v_item_week = first_item_daily.findViewById(R.id.wrv_item_week);
                View v_item_weather_ic = first_item_daily.findViewById(R.id.wrv_item_weather_ic);
                View v_item_rain = first_item_daily.findViewById(R.id.wrv_item_rain);
                View v_item_temp = first_item_daily.findViewById(R.id.wrv_item_temp);
                // Every test uses widths measured with the description present and is independent,
                // so several ids can be added. Example at dP8 = 16: time 80, week 120, icon 60,
                // rain 70, temp 150 gives 480 + 80 = 560 > 600 - 64 = 536, so the week column is
                // hidden.
                if (v_item_time.getWidth() + dP8 + v_item_week.getWidth() + dP8 + v_item_weather_ic.getWidth() + dP8 + v_item_rain.getWidth() + dP8 + v_item_temp.getWidth() + dP8
                        > first_item_daily.getWidth() - 4 * dP8) {//如果星期占用较大空间 隐藏星期
                    hides.add(R.id.wrv_item_week);
                }
                // Leaves out the week column and reserves three margins; the example gives 360 +
                // 64 = 424, not above 552, so temperature stays.
                if (v_item_time.getWidth() + dP8 + v_item_weather_ic.getWidth() + dP8 + v_item_rain.getWidth() + dP8 + v_item_temp.getWidth() + dP8
                        > first_item_daily.getWidth() - 3 * dP8) {//如果温度占用较大空间 隐藏温度
                    hides.add(R.id.wrv_item_temp);
                }
                // Counts only time, icon and rain; the example gives 210 + 48 = 258 against 568,
                // so time stays.
                if (v_item_time.getWidth() + dP8 + v_item_weather_ic.getWidth() + dP8 + v_item_rain.getWidth() + dP8
                        > first_item_daily.getWidth() - 2 * dP8) {//如果时间占用较大空间 隐藏时间
                    hides.add(R.id.wrv_item_time);
                }
                // Applies the collected ids to every visible row, so each visible row must contain
                // every listed id.
                for (int i = 0; i < v_daily_div1.getChildCount(); i++) {//设置子项的visibility
                    View childAt = v_daily_div1.getChildAt(i);
                    if (childAt != null && childAt.getVisibility() == View.VISIBLE) {
                        for (Integer hide : hides) {
                            childAt.findViewById(hide).setVisibility(View.GONE);
                        }
                    }
                }
            } else {//如果每日的天气描述文字有多行,隐藏星期
                // Otherwise the week column is hidden once any visible row's description wraps
                // past one line; the scan stops at the first such row.
                boolean hasDesTwoLines = false;
                for (int i = 0; i < v_daily_div1.getChildCount(); i++) {
                    View childAt = v_daily_div1.getChildAt(i);
                    if (childAt != null && childAt.getVisibility() == View.VISIBLE) {
                        AppCompatTextView t_des = childAt.findViewById(R.id.wrv_item_des);
                        if (t_des.getLineCount() > 1) {
                            hasDesTwoLines = true;
                            break;
                        }
                    }
                }
                if (hasDesTwoLines) {
                    // The hide pass covers all rows, visible or not.
                    for (int i = 0; i < v_daily_div1.getChildCount(); i++) {
                        View childAt = v_daily_div1.getChildAt(i);
                        childAt.findViewById(R.id.wrv_item_week).setVisibility(View.GONE);
                    }
                }
            }
        }
        //检查主界面文字布局
        View v_main_div1 = wRoot.findViewById(R.id.wrv_div_main);
        AppCompatTextView t_main_tv_location = wRoot.findViewById(R.id.wrv_main_tv_location);
        View wrv_main_tv_des = wRoot.findViewById(R.id.wrv_main_tv_des);
        View wrv_main_tv_temp = wRoot.findViewById(R.id.wrv_main_tv_temp);
        // An icon wider than half the root hides location, description and temperature; integer
        // division halves the width, e.g. 401 / 2 = 200.
        if (wRoot.findViewById(R.id.wrv_main_weather_ic).getWidth() > wRoot.getWidth() / 2) {//大图标
            t_main_tv_location.setVisibility(View.GONE);
            wrv_main_tv_des.setVisibility(View.GONE);
            wrv_main_tv_temp.setVisibility(View.GONE);
        } else if (t_main_tv_location.getLineCount() > 1) {
            wrv_main_tv_temp.setVisibility(View.GONE);
            RemoteWidgetRenderer.measureAndLayout(v_main_div1, v_main_div1.getWidth(), v_main_div1.getHeight());
            if (t_main_tv_location.getLineCount() > 1) {
                wrv_main_tv_des.setVisibility(View.GONE);
            }
        }
        AppCompatTextView t_MMDD_EEEE = wRoot.findViewById(R.id.wrv_main_text_clock_MMDD_EEEE_0);
        // Compares the date text's paint width with its view width; when it is hidden, the theme
        // button also goes if the three function buttons plus four 8 dp gaps exceed the root
        // width.
        if (t_MMDD_EEEE.getWidth() < t_MMDD_EEEE.getPaint().measureText(t_MMDD_EEEE.getText().toString())) {//计算字符长度和控件宽度,如果放不下则隐藏日期
            t_MMDD_EEEE.setVisibility(View.GONE);
            float dP8 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, AppGlobals.context.getResources().getDisplayMetrics());
            View wrv_func_location = wRoot.findViewById(R.id.wrv_func_location);
            View wrv_func_refresh = wRoot.findViewById(R.id.wrv_func_refresh);
            View wrv_func_theme = wRoot.findViewById(R.id.wrv_func_theme);
            if (wrv_func_location.getWidth() + wrv_func_refresh.getWidth() + wrv_func_theme.getWidth() + 4 * dP8 > wRoot.getWidth()) {//如果还不够 隐藏主题按钮
                wrv_func_theme.setVisibility(View.GONE);
            }
        }

        //重新测量布局
        RemoteWidgetRenderer.layoutWidget(wRoot, widthPx, heightPx);

        Bitmap bitmap = RemoteWidgetRenderer.snapshotView(wRoot);
        byteCount += bitmap.getAllocationByteCount();

        remoteViews.setImageViewBitmap(R.id.wrv_remote_ImageView, bitmap);

        //这里因为缩放系数为1,所以不用调节动画尺寸
        float scaleSize = 1f;
        RemoteWidgetRenderer.addTextClocks(wRoot, remoteViews, scaleSize, notificationData.info.timeZone);

        //添加部分按钮
        int favoriteIndex = AppGlobals.intentFactory.getNextCityId(notificationData.info.cityId);
        // Location refresh is offered when no next city is reported (-1) or the next city is the
        // current one.
        boolean supportLocationRefresh = favoriteIndex == -1 || notificationData.info.cityId == favoriteIndex;
        byteCount += RemoteWidgetRenderer.addFunctionButtons(appWidgetId, wRoot, remoteViews, scaleSize, alias, supportLocationRefresh);

        Intent[] intents = AppGlobals.intentFactory.getWidgetCityIntents(notificationData.info.cityId);

        // Request code offset by widget id, as in the 5x2 style, keeps one PendingIntent per
        // widget.
        PendingIntent pendingIntent = PendingIntent.getActivities(
                context,
                200000 + appWidgetId,//请求码按appWidgetId区分
                intents,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );
        remoteViews.setOnClickPendingIntent(R.id.wrv_remote_ImageView, pendingIntent);
        if (AppGlobals.debug) {
            remoteViews.setViewVisibility(R.id.wrv_remote_AppWidgetId, View.VISIBLE);
            DateFormat format = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.US);
            remoteViews.setTextViewText(R.id.wrv_remote_AppWidgetId, appWidgetId + "-" + format.format(new Date()));
        }
        // A failing update is swallowed in release builds and rethrown in debug builds.
        try {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } catch (Throwable e) {
            Objects.requireNonNull(AppGlobals.intentFactory);
            if (AppGlobals.debug) {
                throw e;
            }
        }
        final long duration = System.nanoTime() - start;
        // Logs total bytes and elapsed milliseconds under the tag "b".
        Log.d("b", "BaseWidgetAuto.updateRemoteViews: byteCount=" + byteCount + "(" + (byteCount / 1024f) + "KB), time=" + duration / 1000000.0f + "ms");
    }

    /**
     * Supplies the auto-size theme constant as this style's default.
     */
    @Override
    public final ThemeInfo getDefaultTheme() {
        return ThemeInfo.DEFAULT_AUTO;
    }
}
