/*
 * Builds and posts an ongoing weather notification for one city. Requests run one at a time
 * through two static slots under the class lock: promotePendingUpdate moves pendingUpdate into
 * activeUpdate and passes it to AppGlobals.execute. When a NotificationUpdateTaskList finishes, it
 * pauses one second, clears activeUpdate and promotes again. updateNotification posts one of three
 * contents. With no city data it shows a hint. With short forecast lists it shows an updating or
 * stale-data text. Otherwise it inflates the themed layouts, fills and lays them out off-screen,
 * snapshots them to bitmaps and wraps those in RemoteViews. The theme key is stored in the
 * "NotificationWeather" preferences under "theme".
 */
package notification;

import weather.core.AppGlobals;
import remoteview.IntentFactoryHolder;
import remoteview.ThemeInfo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.app.NotificationCompat;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import fenvaro.lib.weather.remote_view.ui.cos_view._NotificationRootView;

import forecast.weather.live.R;

import app.weather.util.WeatherHelper;

import weather.HourlyForecast;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Objects;

import weather.download.RemoteWidgetRenderer;

import weather2.WeatherData;
import weather2.WeatherDataModule;

import data.NotificationData;

/**
 * Utility class for updating notification weather.
 *
 * @see _NotificationRootView
 */
public final class NotificationWeatherHelper {
    
    /**
     * Next request waiting to run; promotePendingUpdate takes it and sets it back to null under
     * the class lock.
     */
    public static NotificationUpdateTaskList pendingUpdate;
    /**
     * Non-null while a request is running; while set, promotePendingUpdate starts nothing.
     */
    public static NotificationUpdateTaskList activeUpdate;
    
    /**
     * Starts the pending update task if no update is running.
     */
    public static void promotePendingUpdate() {
        // The class monitor also guards the reset at the end of run, so the check of activeUpdate
        // and the move from pending to active cannot interleave with it.
        synchronized (NotificationWeatherHelper.class) {
            if (activeUpdate == null) {
                NotificationUpdateTaskList nextTask = pendingUpdate;
                if (nextTask != null) {
                    // activeUpdate is assigned before the task is submitted, so a second promotion
                    // sees it as busy.
                    activeUpdate = nextTask;
                    pendingUpdate = null;
                    AppGlobals.execute(nextTask);
                }
            }
        }
    }
    
    /**
     * One queued update request; the constructor fixes the small icon to
     * ic_remote_notification_notify and showUpdating to true.
     */
    public static final class NotificationUpdateTaskList implements Runnable {
        
        public final String title;
        public final int iconRes;
        public final int cityId;
        public final String channelId;
        public final int notificationId;
        public final boolean showUpdating;
        
        public NotificationUpdateTaskList(String title, int cityId, String channelId, int notificationId) {
            this.title = title;
            this.iconRes = R.drawable.ic_remote_notification_notify;
            this.cityId = cityId;
            this.channelId = channelId;
            this.notificationId = notificationId;
            this.showUpdating = true;
        }
        
        @Override
        public void run() {
            // Any failure is logged; it is rethrown only when AppGlobals.debug is set.
            try {
                NotificationWeatherHelper.updateNotification(title, iconRes, cityId, channelId, notificationId, showUpdating);
            } catch (Throwable e) {
                NotificationUpdateTaskList pending = NotificationWeatherHelper.pendingUpdate;
                Log.e("a", "updateNotificationWeatherImp: ", e);
                if (AppGlobals.debug) {
                    throw e;
                }
            }
            
            // Waits a second before a pending update may start.
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException ignored) {
            }
            
            // Java monitors are reentrant, so the nested promotePendingUpdate call takes the same
            // lock again without blocking.
            synchronized (NotificationWeatherHelper.class) {
                activeUpdate = null;
                
                // Start any pending request that arrived in the meantime
                promotePendingUpdate();
            }
        }
    }
    
    /**
     * Updates the weather notification with the given parameters.
     *
     * @param title            The title of the notification
     * @param smallIconRes     The resource ID of the small icon for the notification
     * @param cityId           The ID of the weather city
     * @param channelId        The notification channel id
     * @param notificationId   The notification id
     * @param showUpdating     If {@code true}, requests a data update and shows an updating hint when the data is incomplete
     */
    public static void updateNotification(String title, int smallIconRes, int cityId, String channelId, int notificationId, boolean showUpdating) {
        // Start time for the duration logged at the end; nanoseconds are divided by 1E6 to give
        // milliseconds.
        final long startNanos = System.nanoTime();
        final Context context = AppGlobals.context;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager nothing is posted.
        if (manager == null) {
            return;
        }
        
        IntentFactoryHolder.IntentFactory callbacks = AppGlobals.intentFactory;
        // The request code is 200000 plus the notification id, e.g. id 7 gives 200007, so each
        // notification id keeps its own PendingIntent. FLAG_UPDATE_CURRENT refreshes an existing
        // one, and FLAG_IMMUTABLE is required for newer targets.
        PendingIntent intents = PendingIntent.getActivities(context, 200000 + notificationId, callbacks.getNotificationIntents(cityId), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(smallIconRes);
        builder.setContentIntent(intents);
        
        builder.setContentTitle(title);
        HashSet<IntentFactoryHolder.Listener> registrations = IntentFactoryHolder.listeners;
        builder.setOngoing(true);
        
        // The timestamp is shown only in debug mode.
        builder.setShowWhen(AppGlobals.debug);
        
        // Night mode is detected by masking uiMode with UI_MODE_NIGHT_MASK; in that case the
        // notification is colorized with a dark colour.
        boolean darkMode = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        if (darkMode) {
            builder.setColor(0xE3000000);
            builder.setColorized(true);
        }
        
        Objects.requireNonNull(AppGlobals.intentFactory);
        WeatherDataModule.waitForRenew();
        WeatherData cityData = WeatherDataModule.findCity(cityId);
        NotificationData weatherData;
        if (cityData == null) {
            weatherData = null;
        } else {
            weatherData = new NotificationData(cityData);
        }
        // Rendering needs more than 5 daily and more than 6 hourly entries. For example, 7 daily
        // and 6 hourly entries still take the middle branch because 6 <= 6.
        if (weatherData == null || weatherData.current == null) {
            // No city data: show a hint.
            builder.setContentText(context.getString(R.string.co_no_cities));
            manager.notify(notificationId, builder.build());
        } else if (weatherData.dailyList.size() <= 5 || weatherData.hourlyList.size() <= 6) {
            // Not enough forecast data yet.
            if (showUpdating) {
                // Only when showUpdating is set is the city looked up again and setOptions(8)
                // called on it. Otherwise the stale-data text is shown and no request is made.
                Objects.requireNonNull(AppGlobals.intentFactory);
                WeatherData cityWeatherData = WeatherDataModule.findCity(cityId);
                if (cityWeatherData != null) {
                    cityWeatherData.setOptions(8);
                }
                builder.setContentText(context.getString(R.string.Wech_updatingData));
            } else {
                builder.setContentText(context.getString(R.string.Wech_display_stale_data_toast));
            }
            manager.notify(notificationId, builder.build());
        } else {
            Log.d("a", new StringBuilder("[WeatherRemoteApi]updateNotificationWeather: city=").append(weatherData.city.cityName).toString());
            
            // 计算通知栏展开时的预期宽高.
            WindowManager serviceWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Expected expanded size uses the real display size. Width is the screen width minus
            // 32dp, and height is 64 * 4 = 256dp. For example, 1080px at density 3 gives 984px by
            // 768px.
            Point realSize = new Point();
            serviceWm.getDefaultDisplay().getRealSize(realSize);
            float maxWidth = realSize.x - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.0f, Resources.getSystem().getDisplayMetrics());
            float smallMaxHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64 * 4.0f, Resources.getSystem().getDisplayMetrics());
            // On an invalid size the method returns without calling notify, so the existing
            // notification stays unchanged.
            if (maxWidth <= 1.0f || smallMaxHeight <= 1.0f) {
                // 宽或高无效，不更新通知栏.
                return;
            }
            
            // 加载通知主题
            ThemeInfo theme = loadTheme();
            // Temperature of the first hourly entry; it is drawn into the status bar icon further
            // down.
            String smallWidthStr = WeatherHelper.formatTemperature(((HourlyForecast) weatherData.hourlyList.get(0)).temperature);
            
            // ===== 更新小尺寸的remoteViews =====
            int byteCount = 0;
            
            int layoutRes = theme.layoutId;
            // The theme layout's root must be a _NotificationRootView, or this cast throws. Its
            // largeLayoutId selects the expanded layout.
            _NotificationRootView smallContentView = (_NotificationRootView) LayoutInflater.from(context).inflate(layoutRes, null, false);
            byteCount += RemoteWidgetRenderer.populateWidget(smallContentView, theme.config, weatherData, true, false);
            byteCount += RemoteWidgetRenderer.loadUiImages(smallContentView, theme.config);
            
            // 设置布局宽高
            float smallWidth = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? maxWidth - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, Resources.getSystem().getDisplayMetrics()) : maxWidth;
            int maxHeight = (int) smallMaxHeight;
            // The view is measured inside a temporary parent first; layoutWidget then uses the
            // width and height that this measuring produced.
            layoutNotificationView(smallContentView, (int) smallWidth, maxHeight);
            RemoteWidgetRenderer.layoutWidget(smallContentView, smallContentView.getWidth(), smallContentView.getHeight());
            Bitmap smallBitmap = RemoteWidgetRenderer.snapshotView(smallContentView);
            byteCount += smallBitmap.getAllocationByteCount();
            
            // ===== 更新大尺寸的remoteViews =====
            View largeContentView;
            try {
                // getResourceName throws for an unknown id. The catch then leaves largeContentView
                // null, and the collapsed snapshot is reused below.
                Log.d("a", "updateNotificationWeatherImp: largeView=" + context.getResources().getResourceName(smallContentView.largeLayoutId));
                largeContentView = LayoutInflater.from(context).inflate(smallContentView.largeLayoutId, null, false);
            } catch (Exception e) {
                Log.e("a", "updateNotificationWeatherImp: ", e);
                largeContentView = null;
            }
            
            Bitmap largeBitmap;
            if (largeContentView == null) {
                // Fallback: the expanded view shows a second snapshot of the collapsed layout.
                largeBitmap = RemoteWidgetRenderer.snapshotView(smallContentView);
                byteCount += largeBitmap.getAllocationByteCount();
            } else {
                // The expanded layout is filled the same way but laid out at the full maxWidth,
                // without the Android 12 reduction.
                byteCount += RemoteWidgetRenderer.populateWidget(largeContentView, theme.config, weatherData, true, false);
                byteCount += RemoteWidgetRenderer.loadUiImages(largeContentView, theme.config);
                // 设置布局宽高和更新Remote bitmap
                layoutNotificationView(largeContentView, (int) maxWidth, maxHeight);
                RemoteWidgetRenderer.layoutWidget(largeContentView, largeContentView.getWidth(), largeContentView.getHeight());
                largeBitmap = RemoteWidgetRenderer.snapshotView(largeContentView);
                byteCount += largeBitmap.getAllocationByteCount();
            }
            
            // Each bitmap gets its own RemoteViews built from notification_remote_root.
            RemoteViews collapsedRemoteViews = createRemoteViews(smallBitmap);
            builder.setCustomContentView(collapsedRemoteViews);
            RemoteViews expandedRemoteViews = createRemoteViews(largeBitmap);
            builder.setCustomBigContentView(expandedRemoteViews);
            
            // System themes use the decorated style.
            if (theme.key.contains("system")) {
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            }
            
            // Built before the icon swap, because the reflective call changes this built
            // Notification object.
            Notification notification = builder.build();
            
            // Shows the temperature as the status bar icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // getMethod finds only public methods. A missing method, access error or
                    // rendering failure is caught below, and the resource small icon is kept.
                    Method icon = Notification.class.getMethod("setSmallIcon", Icon.class);
                    icon.setAccessible(true);
                    
                    // Square icon of 24dp, e.g. 72px at density 3. The temperature text is
                    // measured and laid out to that size, then snapshotted.
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
                    View inflate1 = LayoutInflater.from(AppGlobals.context).inflate(R.layout.widget_remote_string_bitmap, null);
                    AppCompatTextView textView1 = inflate1.findViewById(R.id.wrv_remote_string_bitmap);
                    textView1.setText(smallWidthStr);
                    RemoteWidgetRenderer.measureAndLayout(inflate1, size, size);
                    Bitmap snapshotView1 = RemoteWidgetRenderer.snapshotView(inflate1);
                    Icon createWithBitmap = Icon.createWithBitmap(snapshotView1);
                    icon.invoke(notification, createWithBitmap);
                } catch (Throwable e) {
                    Log.e("a", "updateNotificationWeatherImp: ", e);
                }
            }
            
            manager.notify(notificationId, notification);
            
            final long nanoTime = System.nanoTime() - startNanos;
            // Bytes are shown as KB (divided by 1024) and time as milliseconds.
            Log.d("a", new StringBuilder("_NotificationWeather.updateRemoteViews: byteCount=").append(byteCount / 1024.0f).append("KB, time=").append(nanoTime / 1E06F).append("ms").toString());
        }
    }
    
    /**
     * 根据位图创建一个 {@link RemoteViews} 对象.
     */
    public static RemoteViews createRemoteViews(Bitmap bitmap) {
        // The bitmap's pixel width and height go into the left and top padding of wrv_remote_Size,
        // so that view is at least as large as the image.
        RemoteViews remoteViews = new RemoteViews(AppGlobals.context.getPackageName(), R.layout.notification_remote_root);
        remoteViews.setViewPadding(R.id.wrv_remote_Size, bitmap.getWidth(), bitmap.getHeight(), 0, 0);
        remoteViews.setImageViewBitmap(R.id.wrv_remote_ImageView, bitmap);
        return remoteViews;
    }
    
    /**
     * Loads the theme for the notification weather from shared preferences.
     * If no theme is found, the default theme is returned.
     */
    public static ThemeInfo loadTheme() {
        // Called before AppGlobals.context is read.
        AppGlobals.ensureInitialized();
        SharedPreferences sp = AppGlobals.context.getSharedPreferences("NotificationWeather", Context.MODE_PRIVATE);
        HashSet<IntentFactoryHolder.Listener> registrations = IntentFactoryHolder.listeners;
        // A missing preference falls back to the default theme's key before the lookup by name.
        return ThemeInfo.findByName(sp.getString("theme", ThemeInfo.DEFAULT.key));
    }
    
    /**
     * Lays out the specified view with the provided width and height for a notification.
     *
     * @param view   the view to be laid out
     * @param width  the width of the view
     * @param height the height of the view
     */
    public static void layoutNotificationView(View view, int width, int height) {
        // A view may have only one parent, and addView throws if it is still attached elsewhere.
        if (view.getParent() instanceof ViewGroup) {
            // Detach the view.
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout layout = new FrameLayout(AppGlobals.context);
        // Width matches the parent and height wraps content, within the bounds passed to
        // measureAndLayout.
        layout.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        RemoteWidgetRenderer.measureAndLayout(layout, width, height);
        // These dp values are only logged, for comparison with the measured size.
        float dp40 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0f, Resources.getSystem().getDisplayMetrics());
        float dp64 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64.0f, Resources.getSystem().getDisplayMetrics());
        Log.d("a", new StringBuilder("layoutViewNotification: view.size=").append(view.getWidth()).append("x").append(view.getHeight())
                .append(", 40dp=").append(dp40).append(", 64dp=").append(dp64).toString());
        // Detach from the temporary parent again:
        layout.removeView(view);
    }
    
    /**
     * Saves the specified theme to SharedPreferences.
     *
     * @param theme The ThemeInfo object to be saved
     */
    public static void saveTheme(ThemeInfo theme) {
        IntentFactoryHolder.IntentFactory callbacks = AppGlobals.intentFactory;
        String key = theme.key;
        // Throws NullPointerException when AppGlobals.intentFactory is not set, before anything is
        // written.
        Objects.requireNonNull(callbacks);
        // apply() writes in the background; the next loadTheme reads this key from the same
        // "NotificationWeather" preferences.
        AppGlobals.context.getSharedPreferences("NotificationWeather", Context.MODE_PRIVATE).edit().putString("theme", theme.key).apply();
    }
    
}
