/*
 * Shows a per-city daily air-quality card: a header with a sub-menu, three pollutant toggle
 * buttons and a horizontal list backed by DailyAqiAdapter. The card refreshes when it is attached,
 * when setCityId is called, and when ListenerRegistry reports a change for the same city id. Each
 * refresh either hides the card or queues an AqiDailyLoader on the shared AppExecutors executor
 * with the city and air-quality snapshots. The adapter's selectedType decides which toggle looks
 * selected. buildCurve turns a list of hourly entries into a smoothed Path plus its anchor points
 * for one chosen field.
 */
package com.fenvaro.air.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import forecast.weather.live.R;

import weather.CityData;
import weather.WeatherSnapshot;

import app.weather.WeatherHub;

import app.aqi.DailyAqiAdapter;

import app.aqi2.ActionClickDispatcher;
import app.aqi2.AqiDailyLoader;
import app.aqi2.ButtonClickHandler;
import app.aqi2.NavClickHandler;
import app.aqi2.ViewClickHandler;

import app.air.util.AirLevelUtils;
import app.settings.AppExecutors;

import app.callback.IndexListener;
import app.callback.ListenerRegistry;

import app.model.Scene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AqiDailyHolder extends FrameLayout {

    /**
     * -1 means no city is set, and refresh then hides the card.
     */
    public int cityId = -1;

    public ConstraintLayout rootLayout;
    public TextView titleView;
    public TextView subMenuView;
    public AppCompatImageView subMenuIcon;
    public AppCompatTextView pm25Button;
    public AppCompatTextView pm10Button;
    public AppCompatTextView o3Button;
    public RecyclerView recyclerView;

    /**
     * Read once from the default locale at construction; in right-to-left locales the sub-menu
     * icon is rotated 90 degrees.
     */
    public boolean isRtl;

    /**
     * Last value passed to setDark; it is copied into the adapter only when it is true.
     */
    public boolean dark;

    public HashMap<Integer, Scene> chartCache;

    public DailyAqiAdapter adapter;

    public AqiDailyHolder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflated with attachToRoot false and then added explicitly, so the inflated layout
        // becomes a child of this FrameLayout.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_aqi_daily, this, false);
        addView(rootView);
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL;

        rootLayout = rootView.findViewById(R.id.holder_root);
        titleView = rootView.findViewById(R.id.aqi_daily_title_tv);
        subMenuView = rootView.findViewById(R.id.aqi_daily_sub_menu_tv);
        subMenuIcon = rootView.findViewById(R.id.aqi_daily_sub_menu_iv);
        pm25Button = rootView.findViewById(R.id.aqi_daily_pm25_btn);
        pm10Button = rootView.findViewById(R.id.aqi_daily_pm10_btn);
        o3Button = rootView.findViewById(R.id.aqi_daily_o3_btn);

        if (isRtl) {
            subMenuIcon.setRotation(90);
        }

        recyclerView = rootView.findViewById(R.id.aqi_daily_rv);
        // Days scroll horizontally in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new DailyAqiAdapter();
        recyclerView.setAdapter(adapter);

        // Must run after the adapter is created, because updateButtonBackgrounds reads
        // adapter.selectedType; the adapter's initial selectedType decides which toggle starts
        // highlighted.
        updateButtonBackgrounds();

        setupListeners();
    }

    /**
     * Highlights the toggle matching adapter.selectedType: 0 is PM2.5, 1 is PM10 and 4 is O3. The
     * selected button gets a filled background, a ripple drawable from API 24 and a plain rounded
     * one below it, while the other two get a stroked outline. Any other selectedType leaves every
     * background as it was.
     */
    public final void updateButtonBackgrounds() {
        int version = Build.VERSION.SDK_INT;
        switch (adapter.selectedType) {
            case 0: {
                if (version < 24) {
                    pm25Button.setBackgroundResource(R.drawable.background_rect_round_item_btn);
                } else {
                    pm25Button.setBackgroundResource(R.drawable.ripple_white_selectable_item);
                }
                pm10Button.setBackgroundResource(R.drawable.background_stroke_rect_round_item);
                o3Button.setBackgroundResource(R.drawable.background_stroke_rect_round_item);
            }
            break;

            case 1: {
                if (version < 24) {
                    pm10Button.setBackgroundResource(R.drawable.background_rect_round_item_btn);
                } else {
                    pm10Button.setBackgroundResource(R.drawable.ripple_white_selectable_item);
                }
                pm25Button.setBackgroundResource(R.drawable.background_stroke_rect_round_item);
                o3Button.setBackgroundResource(R.drawable.background_stroke_rect_round_item);
            }
            break;

            case 4: {
                if (version < 24) {
                    o3Button.setBackgroundResource(R.drawable.background_rect_round_item_btn);
                } else {
                    o3Button.setBackgroundResource(R.drawable.ripple_white_selectable_item);
                }
                pm10Button.setBackgroundResource(R.drawable.background_stroke_rect_round_item);
                pm25Button.setBackgroundResource(R.drawable.background_stroke_rect_round_item);
            }
            break;
        }
    }

    /**
     * Each view gets its own handler instance holding this holder; what a click does is decided in
     * those handler classes.
     */
    private void setupListeners() {
        subMenuView.setOnClickListener(new ActionClickDispatcher(this, 0));
        pm25Button.setOnClickListener(new NavClickHandler(this, 0));
        pm10Button.setOnClickListener(new ViewClickHandler(this, 0));
        o3Button.setOnClickListener(new ButtonClickHandler(this, 0));
    }

    /**
     * Hides the card when no city is set, or when the provider returns no air-quality data or no
     * city data for it. Otherwise it makes the card visible and hands both snapshots to an
     * AqiDailyLoader.
     */
    public final void refresh() {
        if (cityId == -1) {
            setVisibility(GONE);
            return;
        }
        WeatherSnapshot wsData = WeatherHub.provider.getAirQualityData(cityId);
        CityData cityData = WeatherHub.provider.getCityData(cityId);
        if (wsData == null || cityData == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // lazily create the shared background executor
        if (AppExecutors.instance == null) {
            // Double-checked locking on AppExecutors.LOCK lets concurrent first callers create
            // only one instance; the inner null check catches an instance made while a caller
            // waited for the lock.
            synchronized (AppExecutors.LOCK) {
                if (AppExecutors.instance == null) {
                    AppExecutors.instance = new AppExecutors();
                }
            }
        }
        // The loader receives this holder plus the two snapshots read above, so it works from the
        // data as it was at this call.
        AppExecutors.instance.singleExecutor.execute(new AqiDailyLoader(this, cityData, wsData));
    }

    /**
     * Ignores change notices for other city ids, so updates for unrelated cities do not reload
     * this card.
     */
    public final IndexListener refreshListener = new IndexListener() {
        @Override
        public final void onItemChanged(int index) {
            if (cityId != index) {
                return;
            }
            refresh();
        }
    };

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refresh runs before registering, so data already present at attach time is shown even if
        // no change notice follows.
        refresh();
        ListenerRegistry.addListener(refreshListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops change notices from refreshing a view that is off screen.
        ListenerRegistry.removeListener(refreshListener);
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
        // Any id, including -1, triggers an immediate refresh, and -1 hides the card.
        refresh();
    }

    public void setDark(boolean dark) {
        this.dark = dark;
        // Only true restyles the card: header text and icon tint turn dark grey, the three toggles
        // are dimmed to 0.6 alpha, and the adapter's darkTheme flag is set before the list is
        // rebound.
        if (this.dark) {
            int rootTextColor = Color.parseColor("#ff2d2d2d");
            int rootSecondColor = Color.parseColor("#ff2d2d2d");

            if (adapter != null) {
                adapter.darkTheme = this.dark;
                adapter.notifyDataSetChanged();
            }

            titleView.setTextColor(rootTextColor);
            subMenuView.setTextColor(rootSecondColor);
            subMenuIcon.setColorFilter(rootTextColor);
            pm25Button.setAlpha(0.6f);
            pm25Button.setTextColor(rootTextColor);
            pm10Button.setAlpha(0.6f);
            pm10Button.setTextColor(rootTextColor);
            o3Button.setAlpha(0.6f);
            o3Button.setTextColor(rootTextColor);
        }
    }

    /**
     * Builds a smooth curve through one point per entry: type 4 plots dewPoint, type 1
     * apparentTemperature and any other type temperature, each truncated to int. Points sit step
     * pixels apart starting at step/2, and their heights are scaled between the list's min and
     * max. Interior points then get paired control points, and the segments are joined with
     * quadratic ends and cubic middles.
     */
    public final Scene.Stroke buildCurve(List<WeatherSnapshot.HourlyEntry> roadPieces, float step, int type) {
        // Height in pixels of the drawing band; y is measured down from it, so larger readings sit
        // higher.
        int baseValue = (int) AirLevelUtils.dpToPx(70);
        // Half a step of padding, used both as the first point's x and as a bottom margin in the
        // height formula.
        int startOutset = (int) (step / 2f);

        // Seeded at opposite extremes so the first entry sets both; with an empty list no points
        // are made and the path stays empty.
        int maxValue = -Integer.MAX_VALUE;
        // max and min value of whole graph
        int minValue = Integer.MAX_VALUE;
        for (WeatherSnapshot.HourlyEntry item : roadPieces) {
            int value = (int) item.temperature;
            if (type == 4) {
                value = (int) item.dewPoint;
            } else if (type == 1) {
                value = (int) item.apparentTemperature;
            }
            if (value > maxValue) {
                maxValue = value;
            }
            if (value < minValue) {
                minValue = value;
            }
        }
        float rangeForFullScaling = (maxValue - minValue) * 1f;
        float diffForFullScaling;
        // A flat series, where all values are equal, would divide by zero, so the divisor falls
        // back to 1 and every point lands at the same height.
        if (rangeForFullScaling != 0f) {
            diffForFullScaling = rangeForFullScaling;
        } else {
            diffForFullScaling = 1F;
        }
        int fullScaleHeight = baseValue - startOutset;

        // abs keeps the factor positive when step is so large that startOutset exceeds baseValue.
        float scaleFactor = Math.abs(fullScaleHeight) / diffForFullScaling;

        ArrayList<PointF> dPoints = new ArrayList<>();
        ArrayList<PointF> midPoints = new ArrayList<>();
        ArrayList<PointF> midMidPoints = new ArrayList<>();
        ArrayList<PointF> controlPoints = new ArrayList<>();
        // create points for each entry

        for (int i = 0; i < roadPieces.size() ; i++) {
            WeatherSnapshot.HourlyEntry item = roadPieces.get(i);

            int value = (int) item.temperature;
            if (type == 4) {
                value = (int) item.dewPoint;
            } else if (type == 1) {
                value = (int) item.apparentTemperature;
            }
            // Worked example with baseValue 140, step 40 and values 10, 20, 30: startOutset is 20,
            // the scale is 120/20 = 6 and x is 20, 60, 100. Value 30 gives y = (int)(140 - (20*6 +
            // 20)/1.6) = 52, 20 gives 90 and 10 gives (int)(140 - 20/1.6) = 127.
            dPoints.add(new PointF(i * step + startOutset + 0f,(int) (baseValue - ((value-minValue)*scaleFactor+startOutset)/1.6f)));
        }

        // calculate all middle points between points
        for (int i = 0; i < dPoints.size() && i != dPoints.size() - 1; i++) {
            // every two points are defined? -> add a point in between
            midPoints.add(new PointF(
                    (dPoints.get(i).x + dPoints.get(i + 1).x) / 2f,
                    (dPoints.get(i).y + dPoints.get(i + 1).y) / 2f
            ));
        }
        // n anchors give n-1 midpoints and n-2 midpoints of midpoints; the second condition stops
        // one index early so j+1 stays in range.
        for (int j = 0; j < midPoints.size() && j != midPoints.size() - 1; j++) {
            midMidPoints.add(new PointF(
                    (midPoints.get(j).x + midPoints.get(j + 1).x) / 2f,
                    (midPoints.get(j).y + midPoints.get(j + 1).y) / 2f
            ));
        }

        // calculate control points (shift middle-points)
        for (int i = 0; i < dPoints.size(); i++) {
            // Only interior anchors get control points. Each gets two: the neighbouring midpoints
            // shifted by the offset that moves midMidPoints[i-1] onto the anchor. The pair
            // therefore straddles the anchor on a line parallel to the chord between its
            // neighbours, and the curve passes through the anchor without a corner. Anchor i's
            // pair lands at indices 2(i-1) and 2(i-1)+1, giving 2(n-2) control points.
            if (i != 0 && i < dPoints.size() - 1) {
                PointF cp1 = new PointF();
                PointF cp2 = new PointF();
                cp1.x = dPoints.get(i).x - midMidPoints.get(i - 1).x + midPoints.get(i - 1).x;
                cp1.y = dPoints.get(i).y - midMidPoints.get(i - 1).y + midPoints.get(i - 1).y;
                cp2.x = dPoints.get(i).x - midMidPoints.get(i - 1).x + midPoints.get(i).x;
                cp2.y = dPoints.get(i).y - midMidPoints.get(i - 1).y + midPoints.get(i).y;
                controlPoints.add(cp1);
                controlPoints.add(cp2);
            }
        }
        // The loop runs while i is below both n and 2(n-2), so fewer than three anchors give an
        // empty path. With three anchors the path is a quad into point 1, then a fresh subpath
        // from point 1 with a quad into point 2.
        Path road = new Path();
        // create path/road
        for (int i = 0; i < dPoints.size() && i < controlPoints.size(); i++) {
            if (i == 0) {
                // The first segment bends through the leading control point of the first interior
                // anchor.
                road.moveTo(dPoints.get(i).x, dPoints.get(i).y);
                road.quadTo(
                        controlPoints.get(i).x, controlPoints.get(i).y,
                        dPoints.get(i + 1).x, dPoints.get(i + 1).y);
            } else if (i < dPoints.size() - 2) {
                // A middle segment from anchor i to i+1 uses anchor i's trailing control point and
                // anchor i+1's leading one.
                road.cubicTo(
                        controlPoints.get(2 * i - 1).x, controlPoints.get(2 * i - 1).y,
                        controlPoints.get(2 * i).x, controlPoints.get(2 * i).y,
                        dPoints.get(i + 1).x, dPoints.get(i + 1).y
                );
            } else if (i == dPoints.size() - 2) {
                // Starts a new subpath at the current anchor and ends the curve with a quad
                // through the final control point, the trailing one of the last interior anchor.
                road.moveTo(dPoints.get(i).x, dPoints.get(i).y);
                road.quadTo(
                        controlPoints.get(controlPoints.size() - 1).x, controlPoints.get(controlPoints.size() - 1).y,
                        dPoints.get(i + 1).x, dPoints.get(i + 1).y
                );
            }
        }
        // The returned points are the anchors the path passes through, in entry order.
        return new Scene.Stroke(road, dPoints);
    }

    public static final int DEFAULT_INDEX = 0;
}
