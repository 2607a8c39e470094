/*
 * Renders a weather widget by inflating the theme layout off-screen at a 400x200 dp base size,
 * binding forecast data, snapshotting it to a bitmap and pushing that bitmap in a RemoteViews to
 * the given widget id. The render height stretches between 0.85 and 1.15 times the base to follow
 * the widget's aspect ratio. The bitmap is then fitted into the real widget area with equal
 * padding on the spare side. Text clocks, function buttons and an optional effect layer are added
 * as extra RemoteViews content, scaled by the display-to-render width ratio.
 */
package app.widget.remote;

import weather.core.AppGlobals;
import remoteview.ThemeInfo;
import data.NotificationData;
import weather.download.RemoteWidgetRenderer;

import android.annotation.SuppressLint;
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
import android.widget.RemoteViews;

import forecast.weather.live.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * BaseWidget5x2Styles
 */
public final   class Widget5x2Style extends BaseWeatherWidget {

    /**
     * Log tag taken from WidgetAutoStyle's simple name, so these log lines share that class's tag.
     */
    public static final String TAG2 = WidgetAutoStyle.class.getSimpleName();

    @SuppressLint({"InflateParams"})
    @Override
    final public void updateRemoteViews(int appWidgetId, ThemeInfo themeInfo, NotificationData notificationData, float widthPixel, float heightPixel) {
        final long start = System.nanoTime();
        final Context context = AppGlobals.context;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        String alias = themeInfo.config;
        View wRoot = LayoutInflater.from(context).inflate(themeInfo.layoutId, null);

        //小部件渲染视图的裁剪大小:此为正常主界面的最小尺寸,防止渲染后文字变小
        int MinW = 400;
        int MinH = 200;
        // Converts the base size from dp to pixels with the display density; at density 2.0 this
        // gives 800x400 px.
        float FQWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MinW, context.getResources().getDisplayMetrics());
        float FQHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MinH, context.getResources().getDisplayMetrics());
        // A base size of one pixel or less leaves nothing to render, so the method returns before
        // any update is sent and the widget keeps its previous content; debug builds log the
        // reason with a stack trace.
        if (FQWidth <= 1 || FQHeight <= 1) {
            if (AppGlobals.debug) {
                IllegalStateException he = new IllegalStateException("BaseWidget5x2Styles.视图的渲染大小为0:" + FQWidth + "x" + FQHeight);
                Log.e(TAG2, "BaseWidget5x2Styles.updateRemoteViews: ", he);
            }
            return;
        }

        boolean renderWidthOff = false;
        boolean renderHeightOff = false;
        //视图标签可关闭高度放大(最高1.15倍)和高度缩小(最低0.85倍)
        Object tag = wRoot.getTag();
        // Only a String tag is checked, and each flag is a substring match, so one tag can carry
        // both flags.
        if (tag instanceof String) {
            renderWidthOff = ((String) tag).contains("FloatRenderWidthOff");
            renderHeightOff = ((String) tag).contains("FloatRenderHeightOff");
        }
        float maxHeight;
        if (renderHeightOff) {
            maxHeight = FQHeight;
        } else {
            maxHeight = FQHeight * 1.15f;
        }
        float minHeight;
        // The lower bound is switched by the FloatRenderWidthOff flag, while the upper bound uses
        // FloatRenderHeightOff.
        if (renderWidthOff) {
            minHeight = FQHeight;
        } else {
            minHeight = FQHeight * 0.85f;
        }

        // Projects the widget's aspect ratio onto the base width, then clamps it. Example: base
        // 800x400 px and widget 1000x400 px give 800/1000*400 = 320, raised to the minimum
        // 400*0.85 = 340.
        float heightPixel1 = FQWidth / widthPixel * heightPixel;
        if (heightPixel1 > maxHeight) {//防止超过最大尺寸
            heightPixel1 = maxHeight;
        }
        if (heightPixel1 < minHeight) {//防止小于最小尺寸
            heightPixel1 = minHeight;
        }
        FQHeight = heightPixel1;
        float fillWidth;
        float fillHeight;
        // Compares render and widget aspect ratios to choose the side that touches the widget
        // edge; in the example 800/340 ≈ 2.35 is not above 1000/400 = 2.5, so height fills:
        // fillWidth = 400*800/340 ≈ 941, fillHeight = 400.
        boolean fillsWidth = FQWidth / FQHeight > widthPixel / heightPixel;//横向填充
        if (fillsWidth) {
            fillWidth = widthPixel;
            fillHeight = widthPixel * FQHeight / FQWidth;
        } else {
            fillWidth = heightPixel * FQWidth / FQHeight;
            fillHeight = heightPixel;
        }
        //渲染视图的测量大小
        int renderWidth = (int) FQWidth;
        int renderHeight = (int) FQHeight;

        //小部件新布局
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_remote_root);

        // The size view gets the widget's pixel dimensions, truncated to int, while the aspect-fit
        // inset goes on the padding view below.
        remoteViews.setViewPadding(R.id.wrv_remote_Size, (int) widthPixel, (int) heightPixel, 0, 0);

        //保持渲染视图的长宽比,剩余空间设置为填充
        float viewPaddingH = widthPixel - fillWidth;
        float viewPaddingV = heightPixel - fillHeight;
        // Half the spare space goes on each side, truncated; the example gives (1000-941)/2 → 29
        // px horizontally and 0 vertically.
        int vpH = (int) (viewPaddingH / 2);
        int vpV = (int) (viewPaddingV / 2);
        remoteViews.setViewPadding(R.id.wrv_remote_Padding, vpH, vpV, vpH, vpV);

        int byteCount = 0;
        //小部件的渲染视图测量布局
        RemoteWidgetRenderer.measureAndLayout(wRoot, renderWidth, renderHeight);
        byteCount += RemoteWidgetRenderer.loadUiImages(wRoot, alias);

        //小部件渲染数据
        byteCount += RemoteWidgetRenderer.populateWidget(wRoot, alias, notificationData, false, appWidgetId % 5 == 0);
        //重新测量布局
        RemoteWidgetRenderer.layoutWidget(wRoot, wRoot.getWidth(), wRoot.getHeight());

        Bitmap bitmap = RemoteWidgetRenderer.snapshotView(wRoot);
        byteCount += bitmap.getAllocationByteCount();

        remoteViews.setImageViewBitmap(R.id.wrv_remote_ImageView, bitmap);

        //时钟等视图按显示宽度与渲染宽度的比例缩放
        float scaleSize = fillWidth / FQWidth;
        scaleSize = scaleSize <= 0 ? 1.0f : scaleSize;
        Log.d(TAG2, "BaseWidget5x2Styles.updateRemoteViews: scale:" + fillWidth + "/" + FQWidth + "=" + scaleSize);
        RemoteWidgetRenderer.addTextClocks(wRoot, remoteViews, scaleSize, notificationData.info.timeZone);

        //添加部分按钮
        int favoriteIndex = AppGlobals.intentFactory.getNextCityId(notificationData.info.cityId);
        // Location refresh is offered when the factory reports no next city (-1) or returns the
        // current city id itself.
        boolean supportLocationRefresh = favoriteIndex == -1 || notificationData.info.cityId == favoriteIndex;
        byteCount += RemoteWidgetRenderer.addFunctionButtons(appWidgetId, wRoot, remoteViews, scaleSize, alias, supportLocationRefresh);
        //存在动效视图时，添加动效图片
        View afterEffect = wRoot.findViewById(R.id.wrv_main_div_after_effect);
        // The effect view is forced visible so the snapshot captures it; when the layout has no
        // such view the effect image is set to null.
        if (afterEffect != null) {
            afterEffect.setVisibility(View.VISIBLE);
            bitmap = RemoteWidgetRenderer.snapshotView(afterEffect);
            remoteViews.setImageViewBitmap(R.id.wrv_remote_iv_after_effect, bitmap);
            byteCount += bitmap.getAllocationByteCount();
        } else {
            //没有动效视图时，清空动效图片
            remoteViews.setImageViewBitmap(R.id.wrv_remote_iv_after_effect, null);
        }

        Intent[] intents = AppGlobals.intentFactory.getWidgetCityIntents(notificationData.info.cityId);

        // The request code is offset by the widget id so each widget gets its own PendingIntent;
        // with one shared code FLAG_UPDATE_CURRENT would replace the other widgets' city intents.
        PendingIntent pendingIntent = PendingIntent.getActivities(
                AppGlobals.context,
                200000 + appWidgetId,//请求码按appWidgetId区分
                intents,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );
        remoteViews.setOnClickPendingIntent(R.id.wrv_remote_ImageView, pendingIntent);
        // Debug builds stamp the widget id and update time onto the widget.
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
        Log.d(TAG2, "BaseWidget5x2Styles.updateRemoteViews: byteCount=" + byteCount + "(" + (byteCount / 1024f) + "KB), time=" + duration / 1000000.0f + "ms");
    }

    /**
     * Passes the provider class through to the base widget.
     */
    public Widget5x2Style(Class<? extends AppWidgetProvider> MyAppWidget) {
        super(MyAppWidget);
    }

    /**
     * Supplies the 5x2 theme constant as this style's default.
     */
    @Override
    public final ThemeInfo getDefaultTheme() {
        return ThemeInfo.DEFAULT_5X2;
    }
}
