/*
 * Turns a NotificationData snapshot and a theme zip into widget content in two layers: an inflated
 * panel View that is filled, laid out and drawn into a bitmap, and RemoteViews overlays with live
 * clocks and clickable areas placed over that bitmap. populateWidget writes texts, zip images and
 * list items into the panel, layoutWidget measures it to a pixel size and trims list items that do
 * not fit, and snapshotView draws it into an ARGB_8888 bitmap. addFunctionButtons and
 * addTextClocks read the laid-out panel, turn each view's position into padding offsets through
 * getHorizontalOffset and getVerticalOffset, and scale every pixel value by widthMultiple, so they
 * need the panel laid out first; a button with zero size is skipped. The image-loading methods
 * return the summed allocation byte count of the bitmaps they set, and the static debug fields
 * carry state from one debug collapsed render to the next.
 */
package weather.download;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.provider.AlarmClock;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RemoteViews;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import weather.core.AppGlobals;
import data.NotificationData;
import app.settings.AppSettings;
import app.weather.util.WeatherHelper;

import fenvaro.lib.weather.remote_view.services.WeatherWidgetService;
import fenvaro.lib.weather.remote_view.ui.cos_view._RemoteClockAnchorView;

import forecast.weather.data.ForecastUtils;
import forecast.weather.live.R;

import weather.DailyForecast;
import weather.HourlyForecast;
import weather.WeatherDataType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills widget layouts with weather data and images from a theme zip, and builds
 * the RemoteViews parts (function buttons, text clocks) placed over the rendered widget.
 */
public final class RemoteWidgetRenderer {
    // Debug-mode weather code and day flag, cycled on each collapsed render.
    public static int debugWeatherCode = StyleableAttrs.defaultWeatherCode();
    /**
     * Read and then flipped by populateWidget on each debug collapsed render; when it flips back
     * to true, debugWeatherCode is reset to StyleableAttrs.defaultWeatherCode(), so as long as
     * nothing else changes the code the renders alternate day, night, day with the same code.
     */
    public static boolean debugIsDay = true;

    /**
     * Re-lays the panel out at its current size and draws it. Each side is raised to at least 1 px
     * before the measure, and with EXACTLY specs the laid-out size normally equals the requested
     * one, so a panel that was never laid out (width 0) becomes 1×1 and createBitmap, which
     * rejects zero sides, still gets a positive size. The re-layout also applies any GONE
     * visibility set after the last layout, such as by hideOverflowItems.
     */
    public static Bitmap snapshotView(View panel) {
        int w = Math.max(panel.getWidth(), 1);
        int h = Math.max(panel.getHeight(), 1);
        measureAndLayout(panel, w, h);

        // ARGB_8888 takes 4 bytes per pixel, so a 400×200 panel gives a 320000-byte bitmap.
        Bitmap bitmap = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        panel.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Adds the location, refresh and theme buttons and returns the byte count of their bitmaps.
     */
    public static int addFunctionButtons(int appWidgetId, View panel, RemoteViews views, float widthMultiple, String zipFilePath, boolean isCollapsed) {
        // Clearing the container first means calling this again on the same RemoteViews replaces
        // the three buttons instead of stacking another set under them.
        views.removeAllViews(R.id.wrv_remote_div_func);
        // The overlay container takes the panel's layout direction, so the per-side padding chosen
        // below from the rtl flag lands on the same edge the panel uses.
        views.setInt(R.id.wrv_remote_div_func, "setLayoutDirection", panel.getLayoutDirection());
        boolean rtl = panel.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        // Scale from panel pixels to widget pixels; addRemoteImageButton multiplies paddings,
        // offsets and the button bitmap size by it.
        float size = widthMultiple;

        // Service intent used by the location button only in the expanded render; the collapsed
        // render opens the activity intents from getManagerIntents() instead.
        Intent changeLocationIntent = new Intent("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_CHANGE_LOCATION");
        changeLocationIntent.setClass(AppGlobals.application, WeatherWidgetService.class);
        changeLocationIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        Intent[] changeLocationIntents = AppGlobals.intentFactory.getManagerIntents();

        // The refresh button always goes to the widget service with this widget's id, in both
        // collapsed and expanded renders.
        Intent i = new Intent("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA");
        i.setClass(AppGlobals.application, WeatherWidgetService.class);
        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(AppGlobals.application);
        Intent[] theme_intents;
        // getAppWidgetInfo returns null when the id is not bound to a provider; then the theme
        // button falls back to getWidgetIntents(), otherwise it opens the provider's configure
        // activity with the widget id as extra.
        AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(appWidgetId);
        if (info == null) {
            theme_intents = AppGlobals.intentFactory.getWidgetIntents();
        } else {
            Intent configure_intent = (new Intent()).setComponent(info.configure);
            configure_intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            theme_intents = new Intent[]{configure_intent};
        }

        PendingIntent pendingIntent_changeLocation;
        PendingIntent pendingIntent_refresh;
        PendingIntent pendingIntent_theme;
        {
            if (isCollapsed) {
                // Request codes are a per-button base plus the widget id, so for widget 7 the
                // location, refresh and theme intents use 400007, 300007 and 500007.
                // FLAG_UPDATE_CURRENT makes a later call with the same code replace the extras of
                // the existing PendingIntent rather than keep the old ones.
                pendingIntent_changeLocation = PendingIntent.getActivities(
                        AppGlobals.application, 400000 + appWidgetId, changeLocationIntents,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                // From Android O on, a service started from a widget click in the background has
                // to be started as a foreground service, hence getForegroundService there and
                // getService below it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    pendingIntent_changeLocation = PendingIntent.getForegroundService(AppGlobals.application, 400000 + appWidgetId, changeLocationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent_changeLocation = PendingIntent.getService(AppGlobals.application, 400000 + appWidgetId, changeLocationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pendingIntent_refresh = PendingIntent.getForegroundService(AppGlobals.application, 300000 + appWidgetId, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent_refresh = PendingIntent.getService(AppGlobals.application, 300000 + appWidgetId, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }

            pendingIntent_theme = PendingIntent.getActivities(AppGlobals.application, 500000 + appWidgetId, theme_intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        // findViewById can return null when the theme layout lacks a button; addRemoteImageButton
        // then returns 0 and adds nothing, so a layout may show any subset of the three.
        AppCompatImageView btn_location = panel.findViewById(R.id.wrv_func_location);
        AppCompatImageView btn_refresh = panel.findViewById(R.id.wrv_func_refresh);
        AppCompatImageView btn_theme = panel.findViewById(R.id.wrv_func_theme);
        int byte_count = 0;
        // Images are looked up in the zip under function/ by the button's id name; the sum of the
        // three byte counts is the method's result.
        byte_count += addRemoteImageButton(views, btn_location, "function" + "/wrv_func_location", zipFilePath, pendingIntent_changeLocation, size, rtl);
        byte_count += addRemoteImageButton(views, btn_refresh, "function" + "/wrv_func_refresh", zipFilePath, pendingIntent_refresh, size, rtl);
        byte_count += addRemoteImageButton(views, btn_theme, "function" + "/wrv_func_theme", zipFilePath, pendingIntent_theme, size, rtl);
        return byte_count;

    }

    /**
     * Builds one clickable image overlay for a panel button and returns the byte count of the
     * bitmap read from the zip, not of the scaled copy. Returns 0 and adds nothing when the button
     * is missing, hidden by itself or an ancestor being GONE, not laid out (zero area) or its
     * image is absent from the zip.
     */
    public static int addRemoteImageButton(RemoteViews views, AppCompatImageView btn, String image_name, String zip, PendingIntent pendingIntent, float size, boolean rtl) {
        if (btn == null || isViewHidden(btn)) return 0;
        // The product is taken in float, and it is 0 when either side is 0, which is the case for
        // a view that has not been measured and laid out.
        if ((float) btn.getWidth() * btn.getHeight() <= 0) return 0;

        Bitmap bitmap = ForecastUtils.getBitmapFromZip(image_name, zip);
        if (bitmap == null) return 0;
        int byte_count = bitmap.getAllocationByteCount();
        //inflate
        RemoteViews rv_btn = new RemoteViews(AppGlobals.application.getPackageName(), R.layout.widget_remote_image_button);

        //padding
        rv_btn.setViewPadding(R.id.wrv_remote_image_button, (int) (btn.getPaddingLeft() * size), (int) (btn.getPaddingTop() * size), (int) (btn.getPaddingRight() * size), (int) (btn.getPaddingBottom() * size));
        // Offsets are the button's position relative to the panel root, summed up the parent
        // chain, and become the padding of the wrapper view so the image sits where the button
        // sits in the drawn panel.
        int marginTop = getVerticalOffset(btn);
        int marginLeft = getHorizontalOffset(btn, rtl);
        // In RTL the horizontal offset is measured from the right edge, so it goes into right
        // padding and left padding stays 0. For example, marginLeft 20 with size 1.5 gives 30 px
        // of padding on the chosen side, and marginTop 10 gives 15 px on top.
        rv_btn.setViewPadding(R.id.wrv_remote_Padding, rtl ? 0 : (int) (marginLeft * size), (int) (marginTop * size), rtl ? (int) (marginLeft * size) : 0, 0);

        //size
        int width = btn.getWidth() - btn.getPaddingLeft() - btn.getPaddingRight();
        // The content size excludes padding, because the same padding is set scaled on the image
        // view above.
        int height = btn.getHeight() - btn.getPaddingTop() - btn.getPaddingBottom();
        // Compound assignment narrows the float product back to int by truncation: a width of 40
        // with size 1.5 gives 60, and 33 gives 49 rather than 49.5.
        width *= size;
        height *= size;
        // When either scaled side is not positive no bitmap is set, so the overlay keeps whatever
        // the inflated layout shows, but the click intent is still attached below.
        if (width > 0 && height > 0) {
            Bitmap bitmap_new = Bitmap.createScaledBitmap(bitmap, width, height, true);
            rv_btn.setImageViewBitmap(R.id.wrv_remote_image_button, bitmap_new);
        }

        rv_btn.setOnClickPendingIntent(R.id.wrv_remote_image_button, pendingIntent);
        // Overlays are added in call order, which for addFunctionButtons is location, refresh,
        // theme.
        views.addView(R.id.wrv_remote_div_func, rv_btn);
        return byte_count;
    }

    /**
     * Replaces each visible clock anchor view with a RemoteViews TextClock of the same
     * text size, color and position, and adds clickable areas over the time containers.
     */
    public static void addTextClocks(View panel, RemoteViews views, float widthMultiple, TimeZone tz) {

        // Clearing first keeps repeated calls from stacking a second set of clocks and clickable
        // areas into the container.
        views.removeAllViews(R.id.wrv_remote_div_TextClock);

        views.setInt(R.id.wrv_remote_div_TextClock, "setLayoutDirection", panel.getLayoutDirection());
        // Eighteen anchor ids, three slots for each of six formats; the format branch below is
        // chosen by which triple the id belongs to, and overlays are added in this array order.
        int[] id_list_clock_bitmap = new int[]{
                R.id.wrv_main_text_clock_HH_0,
                R.id.wrv_main_text_clock_HH_1,
                R.id.wrv_main_text_clock_HH_2,
                R.id.wrv_main_text_clock_MM_0,
                R.id.wrv_main_text_clock_MM_1,
                R.id.wrv_main_text_clock_MM_2,
                R.id.wrv_main_text_clock_HHMM_0,
                R.id.wrv_main_text_clock_HHMM_1,
                R.id.wrv_main_text_clock_HHMM_2,
                R.id.wrv_main_text_clock_MMDD_0,
                R.id.wrv_main_text_clock_MMDD_1,
                R.id.wrv_main_text_clock_MMDD_2,
                R.id.wrv_main_text_clock_MMDD_EEEE_0,
                R.id.wrv_main_text_clock_MMDD_EEEE_1,
                R.id.wrv_main_text_clock_MMDD_EEEE_2,
                R.id.wrv_main_text_clock_MMDD_EE_0,
                R.id.wrv_main_text_clock_MMDD_EE_1,
                R.id.wrv_main_text_clock_MMDD_EE_2,
        };
        // Locale date pattern shared by the MMDD variants, which append " EEEE" for a full weekday
        // name or " EE" for a short one.
        final String locale_format = WeatherHelper.getDateFormatPattern();

        final boolean isRtl = panel.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // Read once for the whole loop from the app setting through use24HourFormat.
        final boolean is24Hour = use24HourFormat();
        for (int viewId : id_list_clock_bitmap) {
            _RemoteClockAnchorView view = panel.findViewById(viewId);
            // Anchors that are missing or GONE themselves or through an ancestor get no live
            // clock; INVISIBLE anchors, such as those populateWidget just hid, are still handled.
            if (view == null || isViewHidden(view)) continue;
            // INVISIBLE keeps the anchor's space in the layout but leaves it out of any later
            // draw, so a snapshot taken afterwards does not show static time text under the live
            // clock.
            view.setVisibility(View.INVISIBLE);
            RemoteViews rv = new RemoteViews(AppGlobals.application.getPackageName(), view.defaultLayoutId);
            // The anchor's text size is in panel pixels and is scaled like every offset; 24 px
            // with widthMultiple 1.5 becomes 36 px.
            rv.setTextViewTextSize(R.id.wrv_remote_TextClock, TypedValue.COMPLEX_UNIT_PX, view.getTextSize() * widthMultiple);
            rv.setTextColor(R.id.wrv_remote_TextClock, view.getCurrentTextColor());
            // Setting the zone on the TextClock makes the overlay tick in the location's time zone
            // rather than the device's.
            rv.setString(R.id.wrv_remote_TextClock, "setTimeZone", tz.getID());
            Log.d("f", "createTextClock: " + tz.getID());
            // The same pattern goes to both the 12- and 24-hour slots, so the app setting decides
            // the format whatever the system mode is; "hh" shows 01 to 12 with no AM or PM marker.
            if (viewId == R.id.wrv_main_text_clock_HH_0 || viewId == R.id.wrv_main_text_clock_HH_1 || viewId == R.id.wrv_main_text_clock_HH_2) {
                rv.setCharSequence(R.id.wrv_remote_TextClock, "setFormat12Hour", is24Hour ? "HH" : "hh");
                rv.setCharSequence(R.id.wrv_remote_TextClock, "setFormat24Hour", is24Hour ? "HH" : "hh");
            } else if (viewId == R.id.wrv_main_text_clock_MM_0 || viewId == R.id.wrv_main_text_clock_MM_1 || viewId == R.id.wrv_main_text_clock_MM_2) {
                rv.setCharSequence(R.id.wrv_remote_TextClock, "setFormat12Hour", "mm");
                rv.setCharSequence(R.id.wrv_remote_TextClock, "setFormat24Hour", "mm");
            } else if (viewId == R.id.wrv_main_text_clock_HHMM_0 || viewId == R.id.wrv_main_text_clock_HHMM_1 || viewId == R.id.wrv_main_text_clock_HHMM_2) {
                rv.setCharSequence(R.id.wrv_remote_TextClock, "setFormat12Hour", is24Hour ? "HH:mm" : "hh:mm");
                rv.setCharSequence(R.id.wrv_remote_TextClock, "setFormat24Hour", is24Hour ? "HH:mm" : "hh:mm");
            } else if (viewId == R.id.wrv_main_text_clock_MMDD_0 || viewId == R.id.wrv_main_text_clock_MMDD_1 || viewId == R.id.wrv_main_text_clock_MMDD_2) {
                // Date-only clocks use the locale pattern unchanged in both modes, since hour
                // format does not apply to them.
                rv.setCharSequence(R.id.wrv_remote_TextClock, "setFormat12Hour", locale_format);
                rv.setCharSequence(R.id.wrv_remote_TextClock, "setFormat24Hour", locale_format);
            } else if (viewId == R.id.wrv_main_text_clock_MMDD_EEEE_0 || viewId == R.id.wrv_main_text_clock_MMDD_EEEE_1 || viewId == R.id.wrv_main_text_clock_MMDD_EEEE_2) {
                rv.setCharSequence(R.id.wrv_remote_TextClock, "setFormat12Hour", locale_format + " EEEE");
                rv.setCharSequence(R.id.wrv_remote_TextClock, "setFormat24Hour", locale_format + " EEEE");
            } else if (viewId == R.id.wrv_main_text_clock_MMDD_EE_0 || viewId == R.id.wrv_main_text_clock_MMDD_EE_1 || viewId == R.id.wrv_main_text_clock_MMDD_EE_2) {
                rv.setCharSequence(R.id.wrv_remote_TextClock, "setFormat12Hour", locale_format + " EE");
                rv.setCharSequence(R.id.wrv_remote_TextClock, "setFormat24Hour", locale_format + " EE");
            }

            // Same offset scheme as the function buttons: position relative to the panel root,
            // scaled, and placed in left or right padding by direction.
            int marginTop = getVerticalOffset(view);
            int marginLeft = getHorizontalOffset(view, isRtl);

            rv.setViewPadding(
                    R.id.wrv_remote_Padding,
                    isRtl ? 0 : (int) (marginLeft * widthMultiple),
                    (int) (marginTop * widthMultiple),
                    isRtl ? (int) (marginLeft * widthMultiple) : 0,
                    0
            );

            // Every clock opens the system alarms screen.
            Intent[] list_intent_time = new Intent[]{
                    new Intent(AlarmClock.ACTION_SHOW_ALARMS)
            };
            // All clocks and clickable areas share request code 600000 with the same intent, so
            // they resolve to one PendingIntent.
            PendingIntent pi_time = PendingIntent.getActivities(AppGlobals.application, 600000, list_intent_time, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            rv.setOnClickPendingIntent(R.id.wrv_remote_TextClock, pi_time);
            views.addView(R.id.wrv_remote_div_TextClock, rv);
        }

        // Time containers get an empty clickable overlay of their own size, so taps anywhere on
        // the time block open the alarms screen, not just on the digits.
        int[] id_list_clock_bitmap_divclk = new int[]{
                R.id.wrv_main_div_time_0,
                R.id.wrv_main_div_time_1,
                R.id.wrv_main_div_time_2,
        };
        for (int viewId : id_list_clock_bitmap_divclk) {
            View view = panel.findViewById(viewId);
            // Unlike the clock anchors, containers are checked only for presence, not for
            // visibility.
            if (view == null) continue;

            RemoteViews rv = new RemoteViews(AppGlobals.application.getPackageName(), R.layout.widget_remote_clickable_div);
            int marginTop = getVerticalOffset(view);
            int marginLeft = getHorizontalOffset(view, isRtl);
            rv.setViewPadding(
                    R.id.wrv_remote_Padding,
                    isRtl ? 0 : (int) (marginLeft * widthMultiple),
                    (int) (marginTop * widthMultiple),
                    isRtl ? (int) (marginLeft * widthMultiple) : 0,
                    0
            );
            // The clickable div has no content; padding equal to the container's width and height
            // gives it that footprint. These two values are in panel pixels and are multiplied
            // by widthMultiple like the offsets.
            rv.setViewPadding(R.id.wrv_remote_clickable_div, (int) (view.getWidth() * widthMultiple), (int) (view.getHeight() * widthMultiple), 0, 0);

            // pi_time, id: 600000
            Intent[] list_intent_time = new Intent[]{
                    new Intent(AlarmClock.ACTION_SHOW_ALARMS)
            };
            PendingIntent pi_time = PendingIntent.getActivities(AppGlobals.application, 600000, list_intent_time, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            rv.setOnClickPendingIntent(R.id.wrv_remote_clickable_div, pi_time);
            views.addView(R.id.wrv_remote_div_TextClock, rv);
        }

    }

    /**
     * Depth-first search in child order that returns every AppCompatImageView below the root;
     * image views are not searched further, and other view types that are not ViewGroups are
     * ignored.
     */
    public static List<AppCompatImageView> collectImageViews(ViewGroup rootView) {
        List<AppCompatImageView> images = new ArrayList<>();

        for (int i = 0; i < rootView.getChildCount(); i++) {
            View child = rootView.getChildAt(i);

            if (child instanceof AppCompatImageView) {
                images.add((AppCompatImageView) child);
            } else if (child instanceof ViewGroup) {
                // Antal ke anak ViewGroup dan lanjutkan pencarian
                images.addAll(collectImageViews((ViewGroup) child));
            }
        }

        return images;
    }

    /**
     * Hides the items that do not fit into the container, and hides temperature and
     * rain texts whose size is below 8dp.
     */
    public static void hideOverflowItems(ViewGroup divContent) {
        // Nothing to trim for a missing, empty or GONE container.
        if (divContent == null || divContent.getChildCount() <= 0 || divContent.getVisibility() == View.GONE)
            return;

        // Direction comes only from a String tag containing "vertical"; any other or missing tag
        // means items run horizontally.
        boolean isVertical = (divContent.getTag() instanceof String && ((String) divContent.getTag()).contains("vertical"));
        View firstItem = divContent.getChildAt(0);
        // Capacity is the container size divided by the first item's size along the same axis, in
        // integer division: width 300 with items 70 wide gives 4. The container must be laid out
        // and the first item must have a non-zero size on that axis, since integer division by
        // zero throws ArithmeticException.
        int maxChildCount = (isVertical) ? (divContent.getHeight() / firstItem.getHeight()) : (divContent.getWidth() / firstItem.getWidth());
        // At least one item always stays, even when the first item is larger than the container.
        if (maxChildCount < 1) {
            maxChildCount = 1;
        }

        for (int i = 0; i < divContent.getChildCount(); i++) {
            View child = divContent.getChildAt(i);
            if (child == null) continue;
            // Items within capacity keep their slot: among the first six, one that is not VISIBLE
            // becomes INVISIBLE, so a GONE item among them takes space again. With capacity 4 and
            // 10 items, items 0 to 3 stay and 4 to 9 become GONE. The new visibilities take effect
            // at the next measure and layout.
            if (i < maxChildCount) {
                if (i <= 5 && child.getVisibility() != View.VISIBLE) child.setVisibility(View.INVISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
        // 8dp converted to pixels for this display; at density 2.75 that is 22 px.
        float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, AppGlobals.application.getResources().getDisplayMetrics());
        for (int i = 0; i < divContent.getChildCount(); i++) {
            View child = divContent.getChildAt(i);
            // Every item, even one hidden above, is checked; a temperature or rain text smaller
            // than the limit becomes GONE so it is not drawn.
            AppCompatTextView textClock = child.findViewById(R.id.wrv_item_temp);
            if (textClock != null) {
                if (textClock.getTextSize() < minTextSize) {
                    textClock.setVisibility(View.GONE);
                }
            }
            AppCompatTextView textRain = child.findViewById(R.id.wrv_item_rain);
            if (textRain != null) {
                if (textRain.getTextSize() < minTextSize) {
                    textRain.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sums each view's horizontal position within its parent up the chain and stops at the first
     * parent that is not a ViewGroup, so the root's own left is not counted. In RTL the distance
     * is from the parent's right edge to the view's right: parent width 300 and child right 280
     * give 20. Scroll and translation are not included.
     */
    public static int getHorizontalOffset(View view, boolean rtl) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            return getHorizontalOffset((View) parent, rtl) + (rtl ? ((ViewGroup) parent).getWidth() - view.getRight() : view.getLeft());
        }
        return 0;
    }

    /**
     * Same walk as getHorizontalOffset for the top edge: the sum of getTop() of the view and every
     * ViewGroup ancestor below the root.
     */
    public static int getVerticalOffset(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            return getVerticalOffset((View) parent) + view.getTop();
        }
        return 0;
    }

    /**
     * Shows a temperature as digit images from the zip: the degree image, a minus image when the
     * formatted text contains "-", then the last three characters of the text without degree sign
     * and minus, from the right. If formatTemperature gives "-12°", the minus is shown, "12"
     * remains, '2' goes to the ones view, '1' to the tens view and the hundreds view becomes GONE.
     * A null container returns 0; once it is present, all five image views must exist in it and
     * the stripped text must not be empty.
     */
    public static int setTemperatureImages(View temp_div, String zip_file_name, double f_temp) {
        int byte_count = 0;
        if (temp_div != null) {
            AppCompatImageView iv_num_0 = temp_div.findViewById(R.id.wrv_main_iv_temp_num_1);
            AppCompatImageView iv_num_1 = temp_div.findViewById(R.id.wrv_main_iv_temp_num_10);
            AppCompatImageView iv_num_2 = temp_div.findViewById(R.id.wrv_main_iv_temp_num_100);
            AppCompatImageView iv_num_degree = temp_div.findViewById(R.id.wrv_main_iv_temp_num_degree);
            AppCompatImageView iv_num_lock = temp_div.findViewById(R.id.wrv_main_iv_temp_num_negative);
            // The degree image is set whatever the sign, and its bytes are counted when it is
            // found.
            Bitmap temp_degree = loadDigitBitmap("degree", zip_file_name);
            if (temp_degree != null) {
                byte_count += temp_degree.getAllocationByteCount();
                iv_num_degree.setImageBitmap(temp_degree);
            }
            String temp_string = WeatherHelper.formatTemperature(f_temp);
            // minus sign
            if (temp_string.contains("-")) {
                // The minus view becomes VISIBLE even if the zip lacks its image, in which case it
                // keeps the image it had.
                iv_num_lock.setVisibility(View.VISIBLE);
                Bitmap temp_Lock = loadDigitBitmap("negative", zip_file_name);
                if (temp_Lock != null) {
                    byte_count += temp_Lock.getAllocationByteCount();
                    iv_num_lock.setImageBitmap(temp_Lock);
                }
            } else {
                iv_num_lock.setVisibility(View.GONE);
            }

            temp_string = temp_string.replace("°", "");
            temp_string = temp_string.replace("-", "");
            // ones digit
            Bitmap temp1 = loadDigitBitmap("" + temp_string.charAt(temp_string.length() - 1), zip_file_name);
            // The ones view's visibility is never changed here, so it stays as the layout set it.
            if (temp1 != null) {
                byte_count += temp1.getAllocationByteCount();
                iv_num_0.setImageBitmap(temp1);
            }
            // tens digit
            if (temp_string.length() > 1) {
                // Tens and hundreds views become VISIBLE when the text is long enough even if the
                // zip lacks that digit's image.
                Bitmap temp2 = loadDigitBitmap("" + temp_string.charAt(temp_string.length() - 2), zip_file_name);
                if (temp2 != null) {
                    byte_count += temp2.getAllocationByteCount();
                    iv_num_1.setImageBitmap(temp2);
                }
                iv_num_1.setVisibility(View.VISIBLE);
            } else {
                iv_num_1.setVisibility(View.GONE);
            }
            // hundreds digit
            if (temp_string.length() > 2) {
                Bitmap temp3 = loadDigitBitmap("" + temp_string.charAt(temp_string.length() - 3), zip_file_name);
                if (temp3 != null) {
                    byte_count += temp3.getAllocationByteCount();
                    iv_num_2.setImageBitmap(temp3);
                }
                iv_num_2.setVisibility(View.VISIBLE);
            } else {
                iv_num_2.setVisibility(View.GONE);
            }
        }
        return byte_count;
    }

    /**
     * Builds the zip path from the name: "7" gives digit/digit_7, and "degree" gives
     * digit/digit_degree.
     */
    public static Bitmap loadDigitBitmap(String divName, String zipFileName) {
        return ForecastUtils.getBitmapFromZip("digit" + "/" + "digit_" + divName, zipFileName);

    }


    /**
     * Loads theme images for the twenty generic image slots: each AppCompatImageView in the panel
     * whose id is one of the twenty is given the zip image under wrv_ui_iv/ with the same name as
     * the id, for example wrv_ui_iv/wrv_ui_iv_03. Views with other ids, and slots whose image is
     * missing, keep what they show. The panel must be a ViewGroup for the cast.
     */
    public static int loadUiImages(View panel, String zip) {
        // Get all ImageViews
        List<AppCompatImageView> imageViews = collectImageViews((ViewGroup) panel);
        int byte_count = 0;
        // SparseArray keyed by resource id, avoiding boxing of the int keys.
        SparseArray<String> array = new SparseArray<>();
        array.put(R.id.wrv_ui_iv_00, "wrv_ui_iv_00");
        array.put(R.id.wrv_ui_iv_01, "wrv_ui_iv_01");
        array.put(R.id.wrv_ui_iv_02, "wrv_ui_iv_02");
        array.put(R.id.wrv_ui_iv_03, "wrv_ui_iv_03");
        array.put(R.id.wrv_ui_iv_04, "wrv_ui_iv_04");
        array.put(R.id.wrv_ui_iv_05, "wrv_ui_iv_05");
        array.put(R.id.wrv_ui_iv_06, "wrv_ui_iv_06");
        array.put(R.id.wrv_ui_iv_07, "wrv_ui_iv_07");
        array.put(R.id.wrv_ui_iv_08, "wrv_ui_iv_08");
        array.put(R.id.wrv_ui_iv_09, "wrv_ui_iv_09");
        array.put(R.id.wrv_ui_iv_10, "wrv_ui_iv_10");
        array.put(R.id.wrv_ui_iv_11, "wrv_ui_iv_11");
        array.put(R.id.wrv_ui_iv_12, "wrv_ui_iv_12");
        array.put(R.id.wrv_ui_iv_13, "wrv_ui_iv_13");
        array.put(R.id.wrv_ui_iv_14, "wrv_ui_iv_14");
        array.put(R.id.wrv_ui_iv_15, "wrv_ui_iv_15");
        array.put(R.id.wrv_ui_iv_16, "wrv_ui_iv_16");
        array.put(R.id.wrv_ui_iv_17, "wrv_ui_iv_17");
        array.put(R.id.wrv_ui_iv_18, "wrv_ui_iv_18");
        array.put(R.id.wrv_ui_iv_19, "wrv_ui_iv_19");
        for (AppCompatImageView view : imageViews) {
            int viewId = view.getId();
            // A negative index means the view's id is not one of the twenty slots.
            int index = array.indexOfKey(viewId);
            if (index >= 0) {
                String key = array.get(viewId);
                Bitmap placehold = ForecastUtils.getBitmapFromZip("wrv_ui_iv" + "/" + key, zip);
                if (placehold == null) {
                    continue;
                }
                byte_count += placehold.getAllocationByteCount();
                view.setImageBitmap(placehold);
            }
        }
        return byte_count;

    }

    /**
     * Writes one render's data into the panel and returns the byte count of the bitmaps set from
     * the zip. The header (location, current values, backgrounds, alerts, static time texts, digit
     * images) is filled only when both forecast lists are non-empty and uses their first elements;
     * the daily and hourly item lists are filled in any case. All dates are formatted in the
     * location's time zone.
     */
    @SuppressLint("SetTextI18n")
    public static int populateWidget(
            View panel,
            String zip,
            NotificationData data,
            boolean isPreview,
            boolean isCollapsed
    ) {
        // Day dates use Locale.US so digits and date fields do not change with the device
        // language, while the weekday formatters below use the default locale so day names appear
        // in the user's language.
        SimpleDateFormat sdf_date = new SimpleDateFormat(WeatherHelper.getDateFormatPattern(), Locale.US);
        sdf_date.setTimeZone(data.location.timeZone);
        SimpleDateFormat sdf_week = new SimpleDateFormat("EE", Locale.getDefault());
        sdf_week.setTimeZone(data.location.timeZone);
        SimpleDateFormat sdf_week_e = new SimpleDateFormat("EEEE", Locale.getDefault());
        sdf_week_e.setTimeZone(data.location.timeZone);
        // Hourly item times follow the app setting: 14:00 shows as "14:00" in 24-hour mode and as
        // "02 PM" in 12-hour mode.
        SimpleDateFormat sdf_time = new SimpleDateFormat(use24HourFormat() ? "HH:mm" : "hh a", Locale.US);
        sdf_time.setTimeZone(data.location.timeZone);

        int byte_count = 0;
        // The first hourly item stands for the current conditions and the first daily item for
        // today.
        if (!data.hourlyForecasts.isEmpty() && !data.dailyForecasts.isEmpty()) {
            HourlyForecast hourlyHead = data.hourlyForecasts.get(0);
            DailyForecast dailyHead = data.dailyForecasts.get(0);

            AppCompatTextView wrv_main_tv_location = panel.findViewById(R.id.wrv_main_tv_location);
            AppCompatTextView wrv_main_tv_des = panel.findViewById(R.id.wrv_main_tv_des);
            AppCompatTextView wrv_main_tv_temp = panel.findViewById(R.id.wrv_main_tv_temp);
            AppCompatTextView wrv_main_tv_daily_temp = panel.findViewById(R.id.wrv_main_tv_daily_temp);
            AppCompatTextView wrv_main_tv_max_temp = panel.findViewById(R.id.wrv_main_tv_max_temp);
            AppCompatTextView wrv_main_tv_min_temp = panel.findViewById(R.id.wrv_main_tv_min_temp);
            AppCompatTextView wrv_main_tv_rain = panel.findViewById(R.id.wrv_main_tv_rain);
            AppCompatTextView wrv_main_tv_wind = panel.findViewById(R.id.wrv_main_tv_wind);
            AppCompatImageView wrv_main_weather_ic = panel.findViewById(R.id.wrv_main_weather_ic);
            AppCompatImageView wrv_main_bg = panel.findViewById(R.id.wrv_main_bg);
            AppCompatImageView wrv_main_fg = panel.findViewById(R.id.wrv_main_fg);

            View wrv_div_alarm = panel.findViewById(R.id.wrv_div_alarm);
            AppCompatTextView wrv_main_tv_alarm_title = panel.findViewById(R.id.wrv_main_tv_alarm_title);
            AppCompatTextView wrv_main_tv_alarm_content = panel.findViewById(R.id.wrv_main_tv_alarm_content);

            if (wrv_main_tv_location != null) {
                String cache_key = "putWeatherDataIntoView: wrv_main_tv_location.setText=" + "";
                Log.d("f", cache_key + data.location.cityName);
                wrv_main_tv_location.setText(data.location.cityName);
                // In debug mode the city name gets a marker appended, which the debug branch below
                // may overwrite again.
                if (AppGlobals.debug) {
                    wrv_main_tv_location.append(".null");
                }
            }

            if (wrv_main_tv_des != null) {
                wrv_main_tv_des.setText(hourlyHead.description);
            }

            if (wrv_main_tv_temp != null) {
                wrv_main_tv_temp.setText(WeatherHelper.formatTemperature(hourlyHead.temperature));
            }

            if (wrv_main_tv_daily_temp != null) {
                // maxTemp fills the max text and minTemp the min text; the same pair feeds
                // the range text and the max/min digit images below, so change them together.
                wrv_main_tv_daily_temp.setText(WeatherHelper.formatTemperatureRange(dailyHead.maxTemp, dailyHead.minTemp));
            }

            if (wrv_main_tv_min_temp != null) {
                wrv_main_tv_min_temp.setText(WeatherHelper.formatTemperature(dailyHead.minTemp));
            }

            if (wrv_main_tv_max_temp != null) {
                wrv_main_tv_max_temp.setText(WeatherHelper.formatTemperature(dailyHead.maxTemp));
            }

            if (wrv_main_tv_rain != null) {
                // Precipitation chance is rounded to a whole percent: 42.6 shows as "43%".
                wrv_main_tv_rain.setText(Math.round(hourlyHead.precipChance) + "%");
            }

            if (wrv_main_tv_wind != null) {
                // Wind speed comes from the data item with id 13, whose label is parsed as a
                // number; a missing or empty label, or one that does not parse, leaves "--" in the
                // text.
                WeatherDataType data_wind = hourlyHead.getItemById(13);
                String wind = "--";
                if (data_wind != null && data_wind.label != null) {
                    String wind_string = data_wind.label;
                    if (wind_string != null && !wind_string.isEmpty()) {
                        try {
                            wind = WeatherHelper.formatWindSpeed(Double.parseDouble(wind_string));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                wrv_main_tv_wind.setText(wind);
            }

            int weatherCode;
            boolean isDay;

            // The debug override applies only to collapsed renders: it uses the current debug code
            // and day flag for this render, then flips the flag for the next one, and writes both
            // values into the location and description texts.
            if (AppGlobals.debug && isCollapsed) {
                boolean debugDay = debugIsDay;
                int debugCode = debugWeatherCode;
                debugIsDay = !debugIsDay;
                if (debugIsDay) {
                    debugWeatherCode = StyleableAttrs.defaultWeatherCode();
                }
                String weatherIconName = StyleableAttrs.iconName(debugCode);
                String cache_key = "canUseDebugWeatherCode: weatherCode=" + debugCode + ", isDay=" + debugDay + ", weatherIconName=";
                Log.d("f", cache_key + weatherIconName);

                if (wrv_main_tv_location != null) {
                    wrv_main_tv_location.setText(data.location.cityName + "." + "null" + ".debug=" + debugCode + (debugDay ? "D" : "N"));
                }

                if (wrv_main_tv_des != null) {
                    wrv_main_tv_des.setText(hourlyHead.description + ".debug=" + weatherIconName.replace("ic_weather_code_", ""));
                }

                weatherCode = debugCode;
                isDay = debugDay;
            } else {
                // Outside debug mode the icon code comes from the first hourly item's weatherCode
                // and the day flag from its isDay; the background, foreground and main icon all
                // use this pair.
                weatherCode = hourlyHead.weatherCode;
                isDay = hourlyHead.isDay;
            }

            if (wrv_main_weather_ic != null) {
                // Previews use an app drawable from intentFactory when it returns a non-zero id;
                // otherwise, and always outside previews, the icon comes from the zip for the code
                // and day flag.
                int resId = (isPreview) ? AppGlobals.intentFactory.getWeatherIconName(weatherCode) : 0;
                if (resId != 0) {
                    wrv_main_weather_ic.setImageResource(resId);
                } else {
                    Bitmap bitmap = StyleableAttrs.loadWeatherIcon(weatherCode, isDay, zip);
                    if (bitmap != null) {
                        byte_count += bitmap.getAllocationByteCount();
                        wrv_main_weather_ic.setImageBitmap(bitmap);
                    }
                }
            }

            if (wrv_main_bg != null) {
                // background.json maps a weather icon name to an image file under background/. At
                // night an entry in its "night" object takes precedence when it has that name;
                // otherwise the top-level entry is used. A missing top-level entry makes getString
                // throw JSONException, which is logged, and the image view keeps its current
                // image, as it does when the json is absent.
                JSONObject json = ForecastUtils.getJsonFromZip("background/background.json", zip);
                Bitmap bitmap;
                if (json == null) {
                    bitmap = null;
                } else {
                    String iconName = StyleableAttrs.iconName(weatherCode);
                    try {
                        JSONObject night;
                        // night variant when present, otherwise the default entry
                        if (!isDay && json.has("night") && (night = json.getJSONObject("night")).has(iconName)) {
                            bitmap = ForecastUtils.getBitmapFromZip("background/" + night.getString(iconName), zip);
                        } else {
                            bitmap = ForecastUtils.getBitmapFromZip("background/" + json.getString(iconName), zip);
                        }
                    } catch (JSONException e) {
                        Log.e("g", "getWeatherBackgroundBitmap: ", e);
                        bitmap = null;
                    }
                }
                if (bitmap != null) {
                    byte_count += bitmap.getAllocationByteCount();
                    wrv_main_bg.setImageBitmap(bitmap);
                }
            }

            if (wrv_main_fg != null) {
                // Same lookup as the background, using foreground.json and the foreground/ folder;
                // the bitmap starts as null, so a JSON error leaves it null without resetting it
                // in the catch.
                JSONObject json = ForecastUtils.getJsonFromZip("foreground/foreground.json", zip);
                Bitmap bitmap = null;
                if (json != null) {
                    String iconName = StyleableAttrs.iconName(weatherCode);
                    try {
                        JSONObject night;
                        if (!isDay && json.has("night") && (night = json.getJSONObject("night")).has(iconName)) {
                            bitmap = ForecastUtils.getBitmapFromZip("foreground/" + night.getString(iconName), zip);
                        } else {
                            bitmap = ForecastUtils.getBitmapFromZip("foreground/" + json.getString(iconName), zip);
                        }
                    } catch (JSONException e) {
                        Log.e("g", "getWeatherForegroundBitmap: ", e);
                    }
                }
                if (bitmap != null) {
                    byte_count += bitmap.getAllocationByteCount();
                    wrv_main_fg.setImageBitmap(bitmap);
                }
            }

            if (wrv_div_alarm != null) {
                // Only the first alert is shown; with no alerts the whole alert block becomes
                // GONE.
                if (data.alerts.isEmpty()) {
                    wrv_div_alarm.setVisibility(View.GONE);
                } else {
                    wrv_div_alarm.setVisibility(View.VISIBLE);
                    if (wrv_main_tv_alarm_title != null) {
                        wrv_main_tv_alarm_title.setText(data.alerts.get(0).title);
                    }
                    if (wrv_main_tv_alarm_content != null) {
                        wrv_main_tv_alarm_content.setText(data.alerts.get(0).content);
                    }
                }
            }

            // One formatter is reused with applyPattern for every static time text, and all are
            // formatted from the same Date, so the texts within one render agree to the minute.
            SimpleDateFormat ymdhms_format = new SimpleDateFormat("HH", Locale.getDefault());
            ymdhms_format.setTimeZone(data.location.timeZone);
            Date date_new = new Date();
            String string_new;

            // These static texts are fixed to 24-hour patterns regardless of the setting and are
            // then made INVISIBLE; addTextClocks treats INVISIBLE as not hidden, so it still finds
            // these anchors, reads their size and color and puts live clocks over them.
            ymdhms_format.applyPattern("HH");
            string_new = ymdhms_format.format(date_new);
            int[] id_list_clock_tv = new int[]{
                    R.id.wrv_main_text_clock_HH_0,
                    R.id.wrv_main_text_clock_HH_1,
                    R.id.wrv_main_text_clock_HH_2,
            };
            for (int viewId : id_list_clock_tv) {
                AppCompatTextView clock = panel.findViewById(viewId);
                // GONE slots are left untouched, so a theme can turn a clock slot off by making it
                // GONE.
                if (clock == null || clock.getVisibility() == View.GONE) {
                    continue;
                }
                clock.setText(string_new);
                clock.setVisibility(View.INVISIBLE);
            }

            ymdhms_format.applyPattern("mm");
            string_new = ymdhms_format.format(date_new);
            id_list_clock_tv = new int[]{
                    R.id.wrv_main_text_clock_MM_0,
                    R.id.wrv_main_text_clock_MM_1,
                    R.id.wrv_main_text_clock_MM_2,
            };
            for (int viewId : id_list_clock_tv) {
                AppCompatTextView clock = panel.findViewById(viewId);
                if (clock == null || clock.getVisibility() == View.GONE) {
                    continue;
                }
                clock.setText(string_new);
                clock.setVisibility(View.INVISIBLE);
            }

            ymdhms_format.applyPattern("HH:mm");
            string_new = ymdhms_format.format(date_new);
            id_list_clock_tv = new int[]{
                    R.id.wrv_main_text_clock_HHMM_0,
                    R.id.wrv_main_text_clock_HHMM_1,
                    R.id.wrv_main_text_clock_HHMM_2,
            };
            for (int viewId : id_list_clock_tv) {
                AppCompatTextView clock = panel.findViewById(viewId);
                if (clock == null || clock.getVisibility() == View.GONE) {
                    continue;
                }
                clock.setText(string_new);
                clock.setVisibility(View.INVISIBLE);
            }

            ymdhms_format.applyPattern(WeatherHelper.getDateFormatPattern());
            string_new = ymdhms_format.format(date_new);
            id_list_clock_tv = new int[]{
                    R.id.wrv_main_text_clock_MMDD_0,
                    R.id.wrv_main_text_clock_MMDD_1,
                    R.id.wrv_main_text_clock_MMDD_2,
            };
            for (int viewId : id_list_clock_tv) {
                AppCompatTextView clock = panel.findViewById(viewId);
                if (clock == null || clock.getVisibility() == View.GONE) {
                    continue;
                }
                clock.setText(string_new);
                clock.setVisibility(View.INVISIBLE);
            }

            ymdhms_format.applyPattern(WeatherHelper.getDateFormatPattern() + " EEEE");
            string_new = ymdhms_format.format(date_new);
            id_list_clock_tv = new int[]{
                    R.id.wrv_main_text_clock_MMDD_EEEE_0,
                    R.id.wrv_main_text_clock_MMDD_EEEE_1,
                    R.id.wrv_main_text_clock_MMDD_EEEE_2,
            };
            for (int viewId : id_list_clock_tv) {
                AppCompatTextView clock = panel.findViewById(viewId);
                if (clock == null || clock.getVisibility() == View.GONE) {
                    continue;
                }
                clock.setText(string_new);
                clock.setVisibility(View.INVISIBLE);
            }

            ymdhms_format.applyPattern(WeatherHelper.getDateFormatPattern() + " EE");
            string_new = ymdhms_format.format(date_new);
            id_list_clock_tv = new int[]{
                    R.id.wrv_main_text_clock_MMDD_EE_0,
                    R.id.wrv_main_text_clock_MMDD_EE_1,
                    R.id.wrv_main_text_clock_MMDD_EE_2,
            };
            for (int viewId : id_list_clock_tv) {
                AppCompatTextView clock = panel.findViewById(viewId);
                if (clock == null || clock.getVisibility() == View.GONE) {
                    continue;
                }
                clock.setText(string_new);
                clock.setVisibility(View.INVISIBLE);
            }

            // The weekday and date texts below stay visible, unlike the clock slots, because no
            // live clock replaces them.
            ymdhms_format.applyPattern("EEEE");
            string_new = ymdhms_format.format(date_new);
            AppCompatTextView wrv_main_text_time_EEEE = panel.findViewById(R.id.wrv_main_text_time_EEEE);
            if (wrv_main_text_time_EEEE != null && wrv_main_text_time_EEEE.getVisibility() != View.GONE) {
                wrv_main_text_time_EEEE.setText(string_new);
            }

            ymdhms_format.applyPattern(WeatherHelper.getDateFormatPattern());
            string_new = ymdhms_format.format(date_new);
            AppCompatTextView wrv_main_text_time_MMDD = panel.findViewById(R.id.wrv_main_text_time_MMDD);
            if (wrv_main_text_time_MMDD != null && wrv_main_text_time_MMDD.getVisibility() != View.GONE) {
                wrv_main_text_time_MMDD.setText(string_new);
            }

            // setTemperatureImages returns 0 for a container the theme does not have, so each of
            // the three temperature digit blocks is optional.
            byte_count += setTemperatureImages(panel.findViewById(R.id.wrv_main_div_image_temp), zip, hourlyHead.temperature);
            byte_count += setTemperatureImages(panel.findViewById(R.id.wrv_main_div_image_temp_max), zip, dailyHead.maxTemp);
            byte_count += setTemperatureImages(panel.findViewById(R.id.wrv_main_div_image_temp_min), zip, dailyHead.minTemp);
        }

        // Up to ten daily slots are filled; slot i shows forecast i, since start_index is 0, and
        // slots with no matching forecast become GONE. The first slot therefore shows the same day
        // as the header.
        List<DailyForecast> data_daily = data.dailyForecasts;
        int[] id_list_item_daily = new int[]{
                R.id.wrv_daily_item_0,
                R.id.wrv_daily_item_1,
                R.id.wrv_daily_item_2,
                R.id.wrv_daily_item_3,
                R.id.wrv_daily_item_4,
                R.id.wrv_daily_item_5,
                R.id.wrv_daily_item_6,
                R.id.wrv_daily_item_7,
                R.id.wrv_daily_item_8,
                R.id.wrv_daily_item_9,
        };

        int start_index = 0;
        for (int i = 0; i < id_list_item_daily.length; i++) {
            int view_id = id_list_item_daily[i];
            View item = panel.findViewById(view_id);
            if (item == null) continue;
            int index = i + start_index;
            if (index >= data_daily.size()) {
                item.setVisibility(View.GONE);
                continue;
            }
            // Slots with data are made VISIBLE here, which can undo a GONE set by an earlier
            // hideOverflowItems pass until layoutWidget trims them again.
            item.setVisibility(View.VISIBLE);
            DailyForecast daily = data_daily.get(index);
            AppCompatTextView wrv_item_time = item.findViewById(R.id.wrv_item_time);
            AppCompatTextView wrv_item_week = item.findViewById(R.id.wrv_item_week);
            AppCompatTextView wrv_item_week_eeee = item.findViewById(R.id.wrv_item_week_eeee);
            AppCompatTextView wrv_item_temp = item.findViewById(R.id.wrv_item_temp);
            AppCompatTextView wrv_item_des = item.findViewById(R.id.wrv_item_des);
            AppCompatTextView wrv_item_rain = item.findViewById(R.id.wrv_item_rain);

            if (wrv_item_time != null) {
                // dayStart is used as epoch milliseconds and shown in the location's zone through
                // the formatters set up at the top.
                wrv_item_time.setText(sdf_date.format(new Date(daily.dayStart)));
            }
            if (wrv_item_week != null) {
                wrv_item_week.setText(sdf_week.format(new Date(daily.dayStart)));
            }
            if (wrv_item_week_eeee != null) {
                wrv_item_week_eeee.setText(sdf_week_e.format(new Date(daily.dayStart)));
            }
            if (wrv_item_temp != null) {
                wrv_item_temp.setText(WeatherHelper.formatTemperatureRange(daily.maxTemp, daily.minTemp));
            }
            if (wrv_item_des != null) {
                wrv_item_des.setText(daily.dayText);
            }
            if (wrv_item_rain != null) {
                long rain = Math.round(daily.dayRainProbability);
                // Chances below 26% hide the text but keep its space: 25.4 rounds to 25 and is
                // hidden, while 25.5 rounds to 26 and shows "26%".
                if (rain < 26) {
                    wrv_item_rain.setVisibility(View.INVISIBLE);
                } else {
                    wrv_item_rain.setVisibility(View.VISIBLE);
                    wrv_item_rain.setText(rain + "%");
                }
            }

            AppCompatImageView wrv_item_weather_ic = item.findViewById(R.id.wrv_item_weather_ic);
            if (wrv_item_weather_ic != null) {
                int resId = (isPreview) ? AppGlobals.intentFactory.getWeatherIconName(daily.dayIconCode) : 0;
                // Daily icons always use the day variant; only the hourly and header icons take a
                // day flag from the data.
                boolean isDay = true;
                if (resId != 0) {
                    wrv_item_weather_ic.setImageResource(resId);
                } else {
                    Bitmap bitmap = StyleableAttrs.loadWeatherIcon(daily.dayIconCode, isDay, zip);
                    if (bitmap != null) {
                        byte_count += bitmap.getAllocationByteCount();
                        wrv_item_weather_ic.setImageBitmap(bitmap);
                    }
                }
            }
        }

        // Hourly slots follow the same rules as the daily ones: slot i shows hourly item i and
        // empty slots become GONE.
        List<HourlyForecast> data_hourly = data.hourlyForecasts;
        int[] id_list_item_hourly = new int[]{
                R.id.wrv_hourly_item_0,
                R.id.wrv_hourly_item_1,
                R.id.wrv_hourly_item_2,
                R.id.wrv_hourly_item_3,
                R.id.wrv_hourly_item_4,
                R.id.wrv_hourly_item_5,
                R.id.wrv_hourly_item_6,
                R.id.wrv_hourly_item_7,
                R.id.wrv_hourly_item_8,
                R.id.wrv_hourly_item_9,
        };
        for (int i = 0; i < id_list_item_hourly.length; i++) {
            int view_id = id_list_item_hourly[i];
            View item = panel.findViewById(view_id);
            if (item == null) continue;
            int index = i + start_index;
            if (index >= data_hourly.size()) {
                item.setVisibility(View.GONE);
                continue;
            }
            item.setVisibility(View.VISIBLE);
            HourlyForecast hourly = data_hourly.get(index);
            AppCompatTextView wrv_item_time = item.findViewById(R.id.wrv_item_time);
            AppCompatTextView wrv_item_temp = item.findViewById(R.id.wrv_item_temp);
            AppCompatTextView wrv_item_des = item.findViewById(R.id.wrv_item_des);
            AppCompatTextView wrv_item_rain = item.findViewById(R.id.wrv_item_rain);
            if (wrv_item_time != null) {
                wrv_item_time.setText(sdf_time.format(new Date(hourly.time)));
            }
            if (wrv_item_temp != null) {
                wrv_item_temp.setText(WeatherHelper.formatTemperature(hourly.temperature));
            }
            if (wrv_item_des != null) {
                wrv_item_des.setText(hourly.description);
            }
            if (wrv_item_rain != null) {
                long rain = Math.round(hourly.precipChance);
                // Same 26% threshold as the daily items.
                if (rain < 26) {
                    wrv_item_rain.setVisibility(View.INVISIBLE);
                } else {
                    wrv_item_rain.setVisibility(View.VISIBLE);
                    wrv_item_rain.setText(rain + "%");
                }
            }

            AppCompatImageView wrv_item_weather_ic = item.findViewById(R.id.wrv_item_weather_ic);
            if (wrv_item_weather_ic != null) {
                int resId = (isPreview) ? AppGlobals.intentFactory.getWeatherIconName(hourly.weatherCode) : 0;
                // Each hourly icon uses that hour's own day flag, so night hours can show night
                // icons.
                boolean isDay = hourly.isDay;
                if (resId != 0) {
                    wrv_item_weather_ic.setImageResource(resId);
                } else {
                    Bitmap bitmap = StyleableAttrs.loadWeatherIcon(hourly.weatherCode, isDay, zip);
                    if (bitmap != null) {
                        byte_count += bitmap.getAllocationByteCount();
                        wrv_item_weather_ic.setImageBitmap(bitmap);
                    }
                }
            }
        }

        View wrv_main_div_after_effect = panel.findViewById(R.id.wrv_main_div_after_effect);
        // The after-effect block is made INVISIBLE on every render, keeping its space in the
        // layout.
        if (wrv_main_div_after_effect != null) wrv_main_div_after_effect.setVisibility(View.INVISIBLE);
        return byte_count;
    }

    /**
     * Measures with EXACTLY specs, so the panel is forced to the given size, then places it at the
     * origin, which makes its left and top 0 for the offset walks.
     */
    public static void measureAndLayout(View panel, int widthPx, int heightPx) {
        panel.measure(View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, panel.getMeasuredWidth(), panel.getMeasuredHeight());
    }

    /**
     * Layout must come before trimming, because hideOverflowItems divides the laid-out container
     * size by the first item's size. The GONE items it sets show up after the next layout, such as
     * the one snapshotView does.
     */
    public static void layoutWidget(View panel, int widthPx, int heightPx) {
        measureAndLayout(panel, widthPx, heightPx);
        hideOverflowItems((ViewGroup) panel.findViewById(R.id.wrv_div_daily));
        hideOverflowItems((ViewGroup) panel.findViewById(R.id.wrv_div_hourly));
    }

    /**
     * Resolves the time format setting: 1 is 24-hour, 2 is 12-hour, anything else
     * follows the system setting.
     */
    public static boolean use24HourFormat() {
        // Throws NullPointerException when intentFactory has not been set yet, before the setting
        // is read.
        Objects.requireNonNull(AppGlobals.intentFactory);
        int index;
        // The stored setting maps to 1 for 24-hour and 2 for 12-hour, which the switch turns into
        // true or false.
        if (AppSettings.isTimeFormat24()) {
            index = 1;
        } else {
            index = 2;
        }
        switch (index) {
            case 1:
                return true;
            case 2:
                return false;
            default:
                return DateFormat.is24HourFormat(AppGlobals.application);
        }
    }

    /**
     * A view counts as hidden only when it or an ancestor is GONE; INVISIBLE does not count. The
     * walk stops at the first parent that is not a View.
     */
    public static boolean isViewHidden(View v) {
        if (v.getVisibility() == View.GONE) {
            return true;
        }
        if (v.getParent() instanceof View) {
            return isViewHidden((View) v.getParent());
        }
        return false;
    }

}
