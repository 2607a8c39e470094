/*
 * Maps pollutant and wind readings onto six-step level scales and turns a level into a marker
 * image, a string, a line drawable or a color. The integer type code picks the scale: 0 is PM2.5,
 * 1 is PM10, 2 is SO2, 3 is NO2, 4 is O3, 5 is CO and 6 is wind. For types 0–5, the same
 * breakpoints are written out again in createMarkerBitmap, getLevelThresholds, getAirLevelTextRes,
 * getLineDrawableRes and getLineColorRes, so changing one scale means editing all five.
 * addStationMarkers sends each station's AQI through createMarkerBitmap and getAirDetailTextRes
 * onto a map. showDetailDialog pairs getLevelThresholds with getAirLevelTextRes to show one
 * reading on an animated dash line.
 */
package app.air.util;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.weather.util.WeatherHelper;

import com.fenvaro.air.widget.AqiDashLineView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import util.DashLineAnimatorListener;

import forecast.weather.live.R;

import java.lang.ref.WeakReference;
import java.util.Set;

import app.model.Snapshot;
import maps.GoogleMapWrapper;
import util.DashLineAnimatorListener;

public final class AirLevelUtils {
    /**
     * Shared by every createMarkerBitmap call, which reads its white 13 dp text size for both
     * measuring and drawing. Because the field is public and mutable, any change made elsewhere
     * alters the labels of all markers drawn afterwards.
     */
    public static Paint paint;

    static {
        // Runs once when the class loads. dpToPx needs no Context, so the paint can be set up here
        // before any Resources object exists.
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(dpToPx(13));
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    public static float dpToPx(int dp) {
        // Scales by the density in the system display metrics, not by any app-level configuration.
        // For example, at a density of 2.0, 13 dp gives 26 px and 14 dp gives 28 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Builds a map pin: either the style-dependent no-data pin when valueStr is "-", or a colored
     * pin picked from the type's six bands, then draws the value text onto a new ARGB copy. Any
     * valueStr other than "-" must parse as an int, or Integer.parseInt throws
     * NumberFormatException. Example: type 1 with "180" passes 150 but not 250, so it gets
     * ic2_marker_map3.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public static Bitmap createMarkerBitmap(Resources resources, String valueStr, int type) {
        // This pin depends on WeatherHelper's marker-style setting and is only kept for the "-"
        // case; every numeric value replaces it further down.
        int index = WeatherHelper.getMapMarkerStyle() == 0 ? R.drawable.ic_marker_map0 : R.drawable.ic2_marker_map0;
        Bitmap bitmap = drawableToBitmap(resources.getDrawable(index));
        // "-" is the no-data sentinel, which skips parsing and band selection entirely.
        if (!"-".equals(valueStr)) {
            // Each branch tests only upper bounds, so zero and negative values fall into the first
            // band (ic2_marker_map1).
            int value = Integer.parseInt(valueStr);
            if (type == 0) { // PM2.5
                if (value <= 50) {
                    index = R.drawable.ic2_marker_map1;
                } else if (value <= 100) {
                    index = R.drawable.ic2_marker_map2;
                } else if (value <= 150) {
                    index = R.drawable.ic2_marker_map3;
                } else if (value <= 200) {
                    index = R.drawable.ic2_marker_map4;
                } else if (value <= 250) {
                    index = R.drawable.ic2_marker_map5;
                } else {
                    index = R.drawable.ic2_marker_map6;
                }
            } else if (type == 1) { // PM10
                if (value <= 50) {
                    index = R.drawable.ic2_marker_map1;
                } else if (value <= 150) {
                    index = R.drawable.ic2_marker_map2;
                } else if (value <= 250) {
                    index = R.drawable.ic2_marker_map3;
                } else if (value <= 350) {
                    index = R.drawable.ic2_marker_map4;
                } else if (value <= 450) {
                    index = R.drawable.ic2_marker_map5;
                } else {
                    index = R.drawable.ic2_marker_map6;
                }
            } else if (type == 2) { // SO2
                if (value <= 150) {
                    index = R.drawable.ic2_marker_map1;
                } else if (value <= 500) {
                    index = R.drawable.ic2_marker_map2;
                } else if (value <= 650) {
                    index = R.drawable.ic2_marker_map3;
                } else if (value <= 800) {
                    index = R.drawable.ic2_marker_map4;
                } else if (value <= 1600) {
                    index = R.drawable.ic2_marker_map5;
                } else {
                    index = R.drawable.ic2_marker_map6;
                }
            } else if (type == 3) { // NO2
                if (value <= 100) {
                    index = R.drawable.ic2_marker_map1;
                } else if (value <= 200) {
                    index = R.drawable.ic2_marker_map2;
                } else if (value <= 700) {
                    index = R.drawable.ic2_marker_map3;
                } else if (value <= 1200) {
                    index = R.drawable.ic2_marker_map4;
                } else if (value <= 2340) {
                    index = R.drawable.ic2_marker_map5;
                } else {
                    index = R.drawable.ic2_marker_map6;
                }
            } else if (type == 4) { // O3
                if (value <= 160) {
                    index = R.drawable.ic2_marker_map1;
                } else if (value <= 200) {
                    index = R.drawable.ic2_marker_map2;
                } else if (value <= 300) {
                    index = R.drawable.ic2_marker_map3;
                } else if (value <= 400) {
                    index = R.drawable.ic2_marker_map4;
                } else if (value <= 800) {
                    index = R.drawable.ic2_marker_map5;
                } else {
                    index = R.drawable.ic2_marker_map6;
                }
            } else if (type == 5) { // CO
                if (value <= 5) {
                    index = R.drawable.ic2_marker_map1;
                } else if (value <= 10) {
                    index = R.drawable.ic2_marker_map2;
                } else if (value <= 35) {
                    index = R.drawable.ic2_marker_map3;
                } else if (value <= 60) {
                    index = R.drawable.ic2_marker_map4;
                } else if (value <= 90) {
                    index = R.drawable.ic2_marker_map5;
                } else {
                    index = R.drawable.ic2_marker_map6;
                }
            } else if (type == 6) { // WIND
                // Wind bands here are two units wide (0–1, 2–3, 4–5, 6–7, 8–9, 10 and up). They
                // differ from getLevelThresholds' even-numbered wind edges and from the twelve
                // wind texts in getAirLevelTextRes.
                if (value <= 1) {
                    index = R.drawable.ic2_marker_map1;
                } else if (value <= 3) {
                    index = R.drawable.ic2_marker_map2;
                } else if (value <= 5) {
                    index = R.drawable.ic2_marker_map3;
                } else if (value <= 7) {
                    index = R.drawable.ic2_marker_map4;
                } else if (value <= 9) {
                    index = R.drawable.ic2_marker_map5;
                } else {
                    index = R.drawable.ic2_marker_map6;
                }
            } else {
                // Any type code outside 0–6 is drawn with the first-band pin.
                index = R.drawable.ic2_marker_map1;
            }
            bitmap = drawableToBitmap(resources.getDrawable(index));
        }

        // Draws onto a fresh ARGB_8888 bitmap so the result always has an alpha channel.
        // drawableToBitmap may return RGB_565 for opaque drawables.
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(resultBitmap);
        // Clears no flags and adds FILTER_BITMAP_FLAG, so every draw on this canvas uses bitmap
        // filtering.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));// smooth bitmap scaling
        canvas.drawBitmap(bitmap, 0, 0, paint);
        Rect bounds = new Rect();
        // The placeholder is placed 14 dp below its text height and centered with a divisor of
        // 2.1, while numbers use 6 dp and 2.2. For a 100 px wide pin and 30 px of text, a number
        // starts at x = 70 / 2.2 ≈ 31.8.
        if ("-".equals(valueStr)) {
            paint.getTextBounds("---", 0, 3, bounds);
            canvas.drawText("---", (bitmap.getWidth() - bounds.width()) / 2.1f, bounds.height() + dpToPx(14), paint);
        } else {
            paint.getTextBounds(valueStr, 0, valueStr.length(), bounds);
            canvas.drawText(valueStr, (bitmap.getWidth() - bounds.width()) / 2.2f, bounds.height() + dpToPx(6), paint);
        }

        return resultBitmap;
    }

    /**
     * Puts a marker on the map for each station of snapshot whose uid is not in drawnIds, and adds
     * the uid. The title is "name_-_aqi" (the info window shows the name), the snippet the level
     * text, and the icon the marker bitmap of the station's AQI on the PM2.5 scale, whose
     * breakpoints are the AQI's. A station without a numeric AQI gets the "---" marker.
     */
    public static void addStationMarkers(Context context, GoogleMapWrapper map, Snapshot snapshot, Set<Integer> drawnIds) {
        // Does nothing when the map, the snapshot or its station list is null. drawnIds must be
        // non-null and writable, because it is both read and added to.
        if (map == null || snapshot == null || snapshot.data == null) return;
        for (Snapshot.Station station : snapshot.data) {
            // Skips stations already recorded in drawnIds, so repeated calls with overlapping
            // snapshots add each uid's marker only once.
            if (station == null || drawnIds.contains(station.uid)) continue;
            // A missing AQI becomes the "-" sentinel. A present one is trimmed so surrounding
            // spaces do not fail parsing.
            String aqi = station.aqi == null ? "-" : station.aqi.trim();
            int value;
            // Non-numeric text is turned into "-" with value -1. The pin then shows "---" and
            // getAirDetailTextRes returns the no-data phrase, because -1 is below zero.
            try {
                value = Integer.parseInt(aqi);
            } catch (NumberFormatException e) {
                aqi = "-";
                value = -1;
            }
            // A missing station object or name gives an empty name, but the "_-_" separator is
            // still added to the title.
            String name = station.station != null && station.station.name != null ? station.station.name : "";
            map.addMarker(new MarkerOptions()
                    .position(new LatLng(station.lat, station.lon))
                    .title(name + "_-_" + aqi)
                    .snippet(context.getString(getAirDetailTextRes(value)))
                    .icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(context.getResources(), aqi, 0))));
            // The uid is recorded only after addMarker returns, so an exception while building the
            // marker leaves the station to be retried on a later call.
            drawnIds.add(station.uid);
        }
    }

    /**
     * Renders the drawable at its intrinsic size: opaque drawables use RGB_565 (2 bytes per pixel)
     * and all others use ARGB_8888. A drawable reporting no intrinsic size (-1) makes
     * Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;

        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);


        Canvas canvas = new Canvas(bitmap);
        // Drawable.draw paints inside its bounds, so they must cover the whole new bitmap before
        // drawing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Returns the band edges for the detail dash line, from 0 up to an upper end beyond the last
     * breakpoint. Types 0–6 give seven entries, type 7 gives six, and any other type gives null.
     * The wind row (2, 4, 6, …) does not match the wind bands used by the marker, drawable and
     * color methods.
     */
    public static int[] getLevelThresholds(int type) {
        if (type == 0) { // PM2.5
            return new int[]{0, 50, 100, 150, 200, 250, 300};
        } else if (type == 1) { // PM10
            return new int[]{0, 50, 150, 250, 350, 450, 600};
        } else if (type == 2) { // SO2
            return new int[]{0, 150, 500, 650, 800, 1600, 2620};
        } else if (type == 3) { // NO2
            return new int[]{0, 100, 200, 700, 1200, 2340, 3840};
        } else if (type == 4) { // O3
            return new int[]{0, 160, 200, 300, 400, 800, 1200};
        } else if (type == 5) { // CO
            return new int[]{0, 5, 10, 35, 60, 90, 150};
        } else if (type == 6) { // WIND
            return new int[]{0, 2, 4, 6, 8, 10, 12};
        } else if (type == 7) {
            return new int[]{0, 3, 6, 8, 11, 12};
        }

        return null;
    }

    /**
     * Shows a dialog with the reading's formula label, its level text and an AqiDashLineView
     * animated to the value. value is cast to int, so 87.9 is treated as 87. Every exception is
     * caught and printed, so a cleared weak reference or a missing view ends in no dialog rather
     * than a crash.
     */
    public static void showDetailDialog(WeakReference<Context> weakContext, int type, double value) {
        try {
            int[] levels = getLevelThresholds(type);
            // Types without thresholds (anything outside 0–7) return before any view is inflated.
            if (levels == null) return;

            AlertDialog dialog;
            // Inflated without a parent, so the root's layout params are not applied; the window
            // width is set explicitly below.
            View rootView = LayoutInflater.from(weakContext.get()).inflate(R.layout.layout_dash_item_dialog, null, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(weakContext.get(),
                    R.style.Air_Dialog_Tips);
            builder.setView(rootView);
            builder.setCancelable(true);
            dialog = builder.create();
            // Set various attributes.
            Window window = dialog.getWindow();
            if (window != null) {
                // Lay out behind a transparent status bar.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // set, so the flag is added first.
                window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
            }

            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog takes 85% of the display width; for example, 1080 px gives 918 px. The
            // same width is passed to the dash line so its scale fits the dialog.
            lp.width = (int) (display.getWidth() * 0.85);
            window.setAttributes(lp);

            TextView v1 = rootView.findViewById(R.id.tv_name_1);
            TextView v2 = rootView.findViewById(R.id.tv_name_2);
            TextView v3 = rootView.findViewById(R.id.tv_name_3);

            // Type 7 passes the threshold check but matches none of these branches, so its three
            // labels keep whatever the layout defines.
            if (type == 0) { // PM2.5
                v1.setText("PM");
                v2.setText("2.5");
                v3.setText(weakContext.get().getString(R.string.co_pm_25_sub_title));
            } else if (type == 1) { // PM10
                v1.setText("PM");
                v2.setText("10");
                v3.setText(weakContext.get().getString(R.string.co_pm_10_sub_title));
            } else if (type == 2) { // SO2
                v1.setText("SO");
                v2.setText("2");
                v3.setText(weakContext.get().getString(R.string.co_so_2_sub_title));
            } else if (type == 3) { // NO2
                v1.setText("NO");
                v2.setText("2");
                v3.setText(weakContext.get().getString(R.string.co_no_2_sub_title));
            } else if (type == 4) { // O3
                v1.setText("O");
                v2.setText("3");
                v3.setText(weakContext.get().getString(R.string.co_o_3_sub_title));
            } else if (type == 5) { // CO
                v1.setText("CO");
                v2.setText("");
                v3.setText(weakContext.get().getString(R.string.co_co_sub_title));
            } else if (type == 6) { // WIND
                v1.setText(weakContext.get().getString(R.string.co_wind_level_title));
                v2.setText("");
                v3.setText("");
            }

            ((TextView) rootView.findViewById(R.id.tv_desc)).setText(getAirLevelTextRes((int) value, type));
            AqiDashLineView lineView = rootView.findViewById(R.id.level_line_view);
            lineView.setScaleWidth(lp.width);
            // Receives the truncated int value together with the band edges from
            // getLevelThresholds, so the line's scale and the level text use the same type.
            lineView.setThresholds(type, (int) value, levels);
            // The animator sweeps from 0 to 1 over 800 ms, and the listener applies each fraction
            // to lineView.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(800);
            animator.addUpdateListener(new DashLineAnimatorListener(lineView, 0));
            animator.start();
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the level phrase for a reading. Only exactly -1 means no data; other negative values
     * land in the first band. Wind (type 6) uses twelve one-unit levels, 0 through 11 and above,
     * instead of six bands. Any unknown type returns co_air_level_1.
     */
    public static int getAirLevelTextRes(int value, int type) {
        if (value == -1) {
            return R.string.Accu_PhraseNoDataIsAvailable;
        }
        if (type == 0) {
            if (value <= 50) {
                return R.string.co_air_level_1;
            } else if (value <= 100) {
                return R.string.co_air_level_2;
            } else if (value <= 150) {
                return R.string.co_air_level_3;
            } else if (value <= 200) {
                return R.string.co_air_level_4;
            } else if (value <= 250) {
                return R.string.co_air_level_5;
            } else {
                return R.string.co_air_level_6;
            }
        } else if (type == 1) {
            if (value <= 50) {
                return R.string.co_air_level_1;
            } else if (value <= 150) {
                return R.string.co_air_level_2;
            } else if (value <= 250) {
                return R.string.co_air_level_3;
            } else if (value <= 350) {
                return R.string.co_air_level_4;
            } else if (value <= 450) {
                return R.string.co_air_level_5;
            } else {
                return R.string.co_air_level_6;
            }
        } else if (type == 2) {
            if (value <= 150) {
                return R.string.co_air_level_1;
            } else if (value <= 500) {
                return R.string.co_air_level_2;
            } else if (value <= 650) {
                return R.string.co_air_level_3;
            } else if (value <= 800) {
                return R.string.co_air_level_4;
            } else if (value <= 1600) {
                return R.string.co_air_level_5;
            } else {
                return R.string.co_air_level_6;
            }
        } else if (type == 3) {
            if (value <= 100) {
                return R.string.co_air_level_1;
            } else if (value <= 200) {
                return R.string.co_air_level_2;
            } else if (value <= 700) {
                return R.string.co_air_level_3;
            } else if (value <= 1200) {
                return R.string.co_air_level_4;
            } else if (value <= 2340) {
                return R.string.co_air_level_5;
            } else {
                return R.string.co_air_level_6;
            }
        } else if (type == 4) {
            if (value <= 160) {
                return R.string.co_air_level_1;
            } else if (value <= 200) {
                return R.string.co_air_level_2;
            } else if (value <= 300) {
                return R.string.co_air_level_3;
            } else if (value <= 400) {
                return R.string.co_air_level_4;
            } else if (value <= 800) {
                return R.string.co_air_level_5;
            } else {
                return R.string.co_air_level_6;
            }
        } else if (type == 5) {
            if (value <= 5) {
                return R.string.co_air_level_1;
            } else if (value <= 10) {
                return R.string.co_air_level_2;
            } else if (value <= 35) {
                return R.string.co_air_level_3;
            } else if (value <= 60) {
                return R.string.co_air_level_4;
            } else if (value <= 90) {
                return R.string.co_air_level_5;
            } else {
                return R.string.co_air_level_6;
            }
        } else if (type == 6) {
            // For wind, every value at or below 0 (other than -1, handled above) maps to level 0.
            if (value <= 0) {
                return R.string.co_wind_level_0;
            } else if (value <= 1) {
                return R.string.co_wind_level_1;
            } else if (value <= 2) {
                return R.string.co_wind_level_2;
            } else if (value <= 3) {
                return R.string.co_wind_level_3;
            } else if (value <= 4) {
                return R.string.co_wind_level_4;
            } else if (value <= 5) {
                return R.string.co_wind_level_5;
            } else if (value <= 6) {
                return R.string.co_wind_level_6;
            } else if (value <= 7) {
                return R.string.co_wind_level_7;
            } else if (value <= 8) {
                return R.string.co_wind_level_8;
            } else if (value <= 9) {
                return R.string.co_wind_level_9;
            } else if (value <= 10) {
                return R.string.co_wind_level_10;
            } else {
                return R.string.co_wind_level_11;
            }
        }
        return R.string.co_air_level_1;
    }

    /**
     * Uses the AQI breakpoints, which match type 0's scale. Any negative value, including the -1
     * from addStationMarkers, yields the no-data phrase. Example: 120 is above 100 and not above
     * 150, so it gives the sensitive-groups text.
     */
    public static int getAirDetailTextRes(int aqi) {
        if (aqi < 0) return R.string.Accu_PhraseNoDataIsAvailable;
        else if (aqi <= 50) return R.string.co_air_detail_good;
        else if (aqi <= 100) return R.string.co_air_detail_moderate;
        else if (aqi <= 150) return R.string.co_air_detail_unhealthy_to_sensitive_people;
        else if (aqi <= 200) return R.string.co_air_detail_unhealthy;
        else if (aqi <= 250) return R.string.co_air_detail_very_unhealthy;
        else return R.string.co_air_detail_hazardous;
    }

    /**
     * Picks the line background for a reading using the same bands as the marker pins. Unlike
     * getAirLevelTextRes, every negative value gets the level-0 drawable. Example: type 4 with 250
     * is above 200 and not above 300, so it gets bg_line_air_3. Unknown types get bg_line_air_1.
     */
    public static int getLineDrawableRes(int value, int type) {
        if (value < 0) {
            return R.drawable.bg_line_air_0;
        }

        if (type == 0) {
            if (value <= 50) {
                return R.drawable.bg_line_air_1;
            } else if (value <= 100) {
                return R.drawable.bg_line_air_2;
            } else if (value <= 150) {
                return R.drawable.bg_line_air_3;
            } else if (value <= 200) {
                return R.drawable.bg_line_air_4;
            } else if (value <= 250) {
                return R.drawable.bg_line_air_5;
            } else {
                return R.drawable.bg_line_air_6;
            }
        } else if (type == 1) {
            if (value <= 50) {
                return R.drawable.bg_line_air_1;
            } else if (value <= 150) {
                return R.drawable.bg_line_air_2;
            } else if (value <= 250) {
                return R.drawable.bg_line_air_3;
            } else if (value <= 350) {
                return R.drawable.bg_line_air_4;
            } else if (value <= 450) {
                return R.drawable.bg_line_air_5;
            } else {
                return R.drawable.bg_line_air_6;
            }
        } else if (type == 2) {
            if (value <= 150) {
                return R.drawable.bg_line_air_1;
            } else if (value <= 500) {
                return R.drawable.bg_line_air_2;
            } else if (value <= 650) {
                return R.drawable.bg_line_air_3;
            } else if (value <= 800) {
                return R.drawable.bg_line_air_4;
            } else if (value <= 1600) {
                return R.drawable.bg_line_air_5;
            } else {
                return R.drawable.bg_line_air_6;
            }
        } else if (type == 3) {
            if (value <= 100) {
                return R.drawable.bg_line_air_1;
            } else if (value <= 200) {
                return R.drawable.bg_line_air_2;
            } else if (value <= 700) {
                return R.drawable.bg_line_air_3;
            } else if (value <= 1200) {
                return R.drawable.bg_line_air_4;
            } else if (value <= 2340) {
                return R.drawable.bg_line_air_5;
            } else {
                return R.drawable.bg_line_air_6;
            }
        } else if (type == 4) {
            if (value <= 160) {
                return R.drawable.bg_line_air_1;
            } else if (value <= 200) {
                return R.drawable.bg_line_air_2;
            } else if (value <= 300) {
                return R.drawable.bg_line_air_3;
            } else if (value <= 400) {
                return R.drawable.bg_line_air_4;
            } else if (value <= 800) {
                return R.drawable.bg_line_air_5;
            } else {
                return R.drawable.bg_line_air_6;
            }
        } else if (type == 5) {
            if (value <= 5) {
                return R.drawable.bg_line_air_1;
            } else if (value <= 10) {
                return R.drawable.bg_line_air_2;
            } else if (value <= 35) {
                return R.drawable.bg_line_air_3;
            } else if (value <= 60) {
                return R.drawable.bg_line_air_4;
            } else if (value <= 90) {
                return R.drawable.bg_line_air_5;
            } else {
                return R.drawable.bg_line_air_6;
            }
        } else if (type == 6) {
            if (value <= 1) {
                return R.drawable.bg_line_air_1;
            } else if (value <= 3) {
                return R.drawable.bg_line_air_2;
            } else if (value <= 5) {
                return R.drawable.bg_line_air_3;
            } else if (value <= 7) {
                return R.drawable.bg_line_air_4;
            } else if (value <= 9) {
                return R.drawable.bg_line_air_5;
            } else {
                return R.drawable.bg_line_air_6;
            }
        }

        return R.drawable.bg_line_air_1;
    }

    /**
     * Mirrors getLineDrawableRes band for band, but returns color resources, so both methods must
     * change together for the line and its color to stay in step. Negative values give
     * color_air_0, and unknown types give color_air_1.
     */
    public static int getLineColorRes(int value, int type) {
        if (value < 0) {
            return R.color.color_air_0;
        }

        if (type == 0) {
            if (value <= 50) {
                return R.color.color_air_1;
            } else if (value <= 100) {
                return R.color.color_air_2;
            } else if (value <= 150) {
                return R.color.color_air_3;
            } else if (value <= 200) {
                return R.color.color_air_4;
            } else if (value <= 250) {
                return R.color.color_air_5;
            } else {
                return R.color.color_air_6;
            }
        } else if (type == 1) {
            if (value <= 50) {
                return R.color.color_air_1;
            } else if (value <= 150) {
                return R.color.color_air_2;
            } else if (value <= 250) {
                return R.color.color_air_3;
            } else if (value <= 350) {
                return R.color.color_air_4;
            } else if (value <= 450) {
                return R.color.color_air_5;
            } else {
                return R.color.color_air_6;
            }
        } else if (type == 2) {
            if (value <= 150) {
                return R.color.color_air_1;
            } else if (value <= 500) {
                return R.color.color_air_2;
            } else if (value <= 650) {
                return R.color.color_air_3;
            } else if (value <= 800) {
                return R.color.color_air_4;
            } else if (value <= 1600) {
                return R.color.color_air_5;
            } else {
                return R.color.color_air_6;
            }
        } else if (type == 3) {
            if (value <= 100) {
                return R.color.color_air_1;
            } else if (value <= 200) {
                return R.color.color_air_2;
            } else if (value <= 700) {
                return R.color.color_air_3;
            } else if (value <= 1200) {
                return R.color.color_air_4;
            } else if (value <= 2340) {
                return R.color.color_air_5;
            } else {
                return R.color.color_air_6;
            }
        } else if (type == 4) {
            if (value <= 160) {
                return R.color.color_air_1;
            } else if (value <= 200) {
                return R.color.color_air_2;
            } else if (value <= 300) {
                return R.color.color_air_3;
            } else if (value <= 400) {
                return R.color.color_air_4;
            } else if (value <= 800) {
                return R.color.color_air_5;
            } else {
                return R.color.color_air_6;
            }
        } else if (type == 5) {
            if (value <= 5) {
                return R.color.color_air_1;
            } else if (value <= 10) {
                return R.color.color_air_2;
            } else if (value <= 35) {
                return R.color.color_air_3;
            } else if (value <= 60) {
                return R.color.color_air_4;
            } else if (value <= 90) {
                return R.color.color_air_5;
            } else {
                return R.color.color_air_6;
            }
        } else if (type == 6) {
            if (value <= 1) {
                return R.color.color_air_1;
            } else if (value <= 3) {
                return R.color.color_air_2;
            } else if (value <= 5) {
                return R.color.color_air_3;
            } else if (value <= 7) {
                return R.color.color_air_4;
            } else if (value <= 9) {
                return R.color.color_air_5;
            } else {
                return R.color.color_air_6;
            }
        }

        return R.color.color_air_1;
    }


}
