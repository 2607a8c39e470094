/*
 * Shows one day's forecast in a pager page: a header with temperature, icon and text, a sun and
 * moon chart, and a grid of detail items spread over two or three columns. onAttach reads the city
 * id, forecast key and column count from the arguments. initViews uses a preset dailyWeather or
 * finds the day through WeatherDataModule, then binds the chart, header and details in that order.
 * The day and night buttons flip showDay and rebuild the header and details. Detail item views are
 * kept in a static pool shared by every instance: onDestroyView fills it and populateDetails
 * drains it before inflating new views.
 */
package app.daily;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.base.databinding.BaseLayoutDaliyHourlyDetailItem1Binding;
import com.fenvaro.weather.base.databinding.FragmentWeatherDailyItemBaseBinding;
import com.fenvaro.weather.base.ui.BaseFragment;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;
import com.fenvaro.weather.view.widget.view.SunMoonView;

import weather.DailyForecast;
import weather.HourlyForecast;
import weather.WeatherDataType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.settings.DrawableUtils;
import app.settings.UnitFormatter;

import weather2.WeatherData;
import weather2.WeatherDataModule;

import forecast.weather.data.ForecastUtils;
import forecast.weather.live.R;

import app.weather.lottie.ListUtils;
import app.weather.lottie.WeatherIconAnimator;

import dates.DateFormats;

import app.settings.UiUtils;

public class DailyForecastFragment extends BaseFragment<FragmentWeatherDailyItemBaseBinding> {
    /**
     * Static, so it outlives one fragment's view and is shared by all pages; filled in
     * onDestroyView and drained from the front in populateDetails. Views in it may still be
     * attached to their old column until they are reused.
     */
    public static final ArrayList<View> recycledViews;
    /**
     * Matched against DailyForecast.forecastKey in initViews; set from the dailyId argument, which
     * defaults to an empty string.
     */
    public String dailyId;
    /**
     * When set before initViews, the city lookup is skipped. Every bind method below needs it to
     * be non-null.
     */
    public DailyForecast dailyWeather;
    /**
     * Holds hasNightData, not the time of day; it decides whether the day/night switch is shown.
     */
    public boolean isDayTime;
    /**
     * -1, the argument default, makes initViews stop early unless dailyWeather was already set.
     */
    public int cityId;
    public SimpleDateFormat timeFormat;
    /**
     * Copied from the host activity in initViews; bindHeader uses it to choose animated icons over
     * static drawables.
     */
    public boolean animatedIcons;
    /**
     * i % spanCount picks the column in populateDetails; any remainder other than 0 or 1 goes to
     * the third column.
     */
    public int spanCount = 2;
    /**
     * true shows the day half in the header and details, false the night half; the switch buttons
     * toggle it.
     */
    public boolean showDay = true;

    public DailyForecastFragment() {
        new Handler();
    }

    @Override
    public final void initViews() {
        // setAnimateParentHierarchy(false) stops each LayoutTransition from also animating its
        // ancestors' bounds. getLayoutTransition returns null for a layout without a transition,
        // so content, header and switch must all have one.
        LayoutTransition transition = ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutContent.getLayoutTransition();
        transition.setAnimateParentHierarchy(false);
        ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.viewDailyHeader.getLayoutTransition().setAnimateParentHierarchy(false);
        ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.switchDn.content.getLayoutTransition().setAnimateParentHierarchy(false);
        boolean isNight = false;
        if (dailyWeather != null) {
            isNight = dailyWeather.hasNightData;
        } else {
            if (cityId == -1) return;
            WeatherData weatherData = WeatherDataModule.findCity(cityId);
            List<HourlyForecast> hourlyItems;
            List<DailyForecast> dailyList = null;
            if (weatherData != null) {
                // The daily and hourly lists are cut to start from today and from now, then merged
                // and adjusted, before refresh is called on the city data.
                dailyList = ForecastUtils.sliceFromToday(weatherData.getDailyList());
                hourlyItems = ForecastUtils.subListFromNow(weatherData.getHourlyList());
                ForecastUtils.fixTransitionEntry(ForecastUtils.mergeWithTransitions(dailyList, hourlyItems));
                weatherData.refresh();
            }
            if (weatherData != null) {
                // The daily list is sliced again after refresh, so the key search below runs on
                // the list as it stands after refresh.
                dailyList = ForecastUtils.sliceFromToday(weatherData.getDailyList());
            }
            if (!ListUtils.isEmpty(dailyList)) {
                // The first item whose forecastKey equals dailyId wins, and every forecastKey must
                // be non-null. With no match, dailyWeather stays null and the check below ends
                // initViews.
                for (DailyForecast item : dailyList)
                    if (item.forecastKey.equals(dailyId)) {
                        dailyWeather = item;
                        break;
                    }
                if (dailyWeather != null) isNight = dailyWeather.hasNightData;
            }
        }
        // Past this check dailyWeather and the activity are non-null, which bindSunMoon,
        // bindHeader and populateDetails rely on. The host must be an ActivityWeatherDailyBase, or
        // the casts throw.
        if (dailyWeather == null || getActivity() == null) return;
        animatedIcons = ((ActivityWeatherDailyBase) getActivity()).isAnimIcon();
        ((ActivityWeatherDailyBase) getActivity()).switchStyle();
        // Because isDayTime takes hasNightData, the day/night switch below is shown only for a day
        // that has night data.
        isDayTime = isNight;
        timeFormat = DateFormats.timeFormat();
        // Without a matching city, the formatter keeps whatever zone DateFormats gave it.
        WeatherData weatherData = WeatherDataModule.findCity(dailyWeather.locationId);
        if (weatherData != null) {
            timeFormat.setTimeZone(weatherData.cityData.timeZone);
        }
        ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.switchDn.content.setVisibility(isDayTime ? View.VISIBLE : View.GONE);
        // The chart is bound only here; the header and details are rebuilt again on every switch
        // press.
        bindSunMoon();
        bindHeader();
        populateDetails();
    }

    @Override
    public final void initData() {
        ((FragmentWeatherDailyItemBaseBinding) viewBinding)
                .layoutHeader.switchDn.btnDay.setOnClickListener(v -> {
                    // The sun and moon chart does not depend on showDay, so only the header and
                    // details are redrawn.
                    showDay = true;
                    bindHeader();
                    populateDetails();
                });
        ((FragmentWeatherDailyItemBaseBinding) viewBinding)
                .layoutHeader.switchDn.btnNight.setOnClickListener(v -> {
                    showDay = false;
                    bindHeader();
                    populateDetails();
                });
    }

    public final void bindHeader() {
        if (dailyWeather == null) return;
        String temp;
        if (showDay) {
            // For data source 3 the day header shows max and min with '/' between them; for
            // example, max 25 and min 18 give the two formatted texts joined by a slash, and the
            // text size is set to 9dip. Other sources show the max alone.
            if (WeatherDataModule.getDataSource() == 3) {
                temp = UnitFormatter.formatTemperatureText(dailyWeather.maxTemp) + "/" + UnitFormatter.formatTemperatureText(dailyWeather.minTemp);
                ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.tvDailyTemp.setText(temp);
                ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.tvDailyTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
            } else {
                temp = UnitFormatter.formatTemperatureText(dailyWeather.maxTemp);
                ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.tvDailyTemp.setText(temp);
            }
            // Animated icons load the animation file named for the icon code; otherwise the day's
            // static drawable resource is shown.
            if (animatedIcons) {
                String iconName = WeatherIconAnimator.getAnimationFileName(dailyWeather.dayIconCode);
                WeatherIconAnimator.loadWeatherAnimation(((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.ivDailyImage, iconName);
            } else {
                ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.ivDailyImage.setImageResource(dailyWeather.dayIconRes);
            }
            ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.tvDailyDesc.setText(dailyWeather.dayText);
            // The long text appears only when it is non-empty and differs from the short one.
            // dayText must be non-null here.
            if (!TextUtils.isEmpty(dailyWeather.dayLongText) && !dailyWeather.dayText.equals(dailyWeather.dayLongText)) {
                ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.tvDailyLongDesc.setVisibility(View.VISIBLE);
                ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.tvDailyLongDesc.setText(dailyWeather.dayLongText);
            } else {
                ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.tvDailyLongDesc.setVisibility(View.GONE);
            }
            ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.switchDn.btnDay.setBackgroundResource(R.drawable.bg_daily_pager_header_switch_dn_selected);
            ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.switchDn.btnNight.setBackgroundResource(R.drawable.bg_daily_pager_header_switch_dn_unselect);
        } else {
            // The night half shows only the minimum temperature, whatever the data source.
            temp = UnitFormatter.formatTemperatureText(dailyWeather.minTemp);
            ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.tvDailyTemp.setText(temp);
            if (animatedIcons) {
                String iconName = WeatherIconAnimator.getAnimationFileName(dailyWeather.nightIconCode);
                WeatherIconAnimator.loadWeatherAnimation(((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.ivDailyImage, iconName);
            } else {
                ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.ivDailyImage.setImageResource(dailyWeather.nightIconRes);
            }
            ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.tvDailyDesc.setText(dailyWeather.nightText);
            // Same rule for the night half. nightText must be non-null.
            if (!TextUtils.isEmpty(dailyWeather.nightLongText) && !dailyWeather.nightText.equals(dailyWeather.nightLongText)) {
                ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.tvDailyLongDesc.setVisibility(View.VISIBLE);
                ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.tvDailyLongDesc.setText(dailyWeather.nightLongText);
            } else {
                ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.tvDailyLongDesc.setVisibility(View.GONE);
            }
            ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.switchDn.btnDay.setBackgroundResource(R.drawable.bg_daily_pager_header_switch_dn_unselect);
            ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.switchDn.btnNight.setBackgroundResource(R.drawable.bg_daily_pager_header_switch_dn_night_selected);
        }
    }

    /**
     * Clears all three columns, then deals the items round-robin, sending item i to column i %
     * spanCount. With spanCount 3 and 5 items, items 0 and 3 go to listOne, 1 and 4 to listTwo,
     * and 2 to listThree. Any exception, a null dailyWeather included, is caught and printed,
     * leaving the grid as far as it got.
     */
    public final void populateDetails() {
        try {
            if (getActivity() != null) {
                int bg = ((ActivityWeatherDailyBase) getActivity()).getPageContentBg();
                // A non-zero background from the host is applied with a 10dp margin on every side;
                // 0 leaves the list as laid out.
                if (bg != 0) {
                    ((FragmentWeatherDailyItemBaseBinding) viewBinding).itemListLayout.setBackgroundResource(bg);
                    int def = (int) UiUtils.dpToPx(10.0F);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((FragmentWeatherDailyItemBaseBinding) viewBinding).itemListLayout.getLayoutParams();
                    params.setMargins(def, def, def, def);
                    ((FragmentWeatherDailyItemBaseBinding) viewBinding).itemListLayout.setLayoutParams(params);
                }
            }
            ((FragmentWeatherDailyItemBaseBinding) viewBinding).listOne.removeAllViews();
            ((FragmentWeatherDailyItemBaseBinding) viewBinding).listTwo.removeAllViews();
            ((FragmentWeatherDailyItemBaseBinding) viewBinding).listThree.removeAllViews();
            // The third column is made visible only for three spans; this method never hides it.
            if (spanCount == 3) {
                ((FragmentWeatherDailyItemBaseBinding) viewBinding).listThree.setVisibility(View.VISIBLE);
            }
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Day items are copied into a new list. Night items come from getNightItems only when
            // hasNightData is set; otherwise the grid stays empty.
            List<WeatherDataType> items = showDay ?
                    new ArrayList<>(Objects.requireNonNull(dailyWeather).dayItems) :
                    dailyWeather.hasNightData ? dailyWeather.getNightItems() : new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                View child;
                if (i % spanCount == 0) {
                    // A pooled view is taken first and detached from its old parent, since addView
                    // throws for a view that already has a parent. A new item is inflated only
                    // when the pool is empty.
                    if (!ListUtils.isEmpty(recycledViews)) {
                        child = recycledViews.remove(0);
                        ViewGroup parent = (ViewGroup) child.getParent();
                        if (parent != null) {
                            parent.removeView(child);
                        }
                    } else {
                        // Inflating with a null root leaves the view without layout params until
                        // addView gives it the column's default ones.
                        child = inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item_1, null);
                    }
                    ((FragmentWeatherDailyItemBaseBinding) viewBinding).listOne.addView(child);
                } else if (i % spanCount == 1) {
                    if (!ListUtils.isEmpty(recycledViews)) {
                        child = recycledViews.remove(0);
                        ViewGroup parent = (ViewGroup) child.getParent();
                        if (parent != null) {
                            parent.removeView(child);
                        }
                    } else {
                        child = inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item_1, null);
                    }
                    ((FragmentWeatherDailyItemBaseBinding) viewBinding).listTwo.addView(child);
                } else {
                    if (!ListUtils.isEmpty(recycledViews)) {
                        child = recycledViews.remove(0);
                        ViewGroup parent = (ViewGroup) child.getParent();
                        if (parent != null) {
                            parent.removeView(child);
                        }
                    } else {
                        child = inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item_1, null);
                    }
                    ((FragmentWeatherDailyItemBaseBinding) viewBinding).listThree.addView(child);
                }
                // Must run after addView, whose generated params it casts. The side margins are 10
                // raw pixels, the top is 16dp and the bottom 12dp.
                if (spanCount == 3) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                    params.setMargins(10, (int) UiUtils.dpToPx(16.0F), 10, (int) UiUtils.dpToPx(12.0F));
                    child.setLayoutParams(params);
                }
                // A pooled view is rebound the same way as a new one, so every field is set again
                // for each item.
                BaseLayoutDaliyHourlyDetailItem1Binding binding = BaseLayoutDaliyHourlyDetailItem1Binding.bind(child);
                WeatherDataType item = items.get(i);
                // index is used as an image resource id, and group as the title text.
                binding.ivIcon.setImageResource(item.index);
                binding.tvTitle.setText(item.group);
                String value = UnitFormatter.formatPlainValue(item);
                // An empty formatted value shows '--' instead; the unit symbol is set either way.
                if (TextUtils.isEmpty(value)) {
                    binding.tvValue.setText("--");
                } else {
                    binding.tvValue.setText(value);
                }
                binding.tvValueUnit.setText(UnitFormatter.unitSymbol(item));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a non-null dailyWeather, which initViews checks before calling. Times use a new
     * formatter in the city's time zone, and that same formatter goes to bindData last, after the
     * texts, icons and colours are set.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void bindSunMoon() {
        SunMoonView sunMoonView = ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.sunMoonView;
        // The flags are set before loadIcons runs; setIcons below then supplies four white bitmaps
        // for sunrise, sunset, moonrise and moonset.
        sunMoonView.showTexts = true;
        sunMoonView.useIcons = true;
        sunMoonView.loadIcons();
        SimpleDateFormat timeFormat = DateFormats.timeFormat();
        WeatherData weatherData = WeatherDataModule.findCity(dailyWeather.locationId);
        if (weatherData != null) {
            timeFormat.setTimeZone(weatherData.cityData.timeZone);
        }
        // Date(long) reads the value as epoch milliseconds, so the sun and moon times must be
        // stored in that unit.
        String sunriseText = timeFormat.format(new Date(dailyWeather.sunriseTime));
        String sunsetText = timeFormat.format(new Date(dailyWeather.sunsetTime));
        // A zero moonrise or moonset time shows a placeholder. sunriseTime and sunsetTime are
        // formatted even when zero.
        String moonriseText = dailyWeather.moonriseTime == 0 ? "- - : - -" : timeFormat.format(new Date(dailyWeather.moonriseTime));
        String moonsetText = dailyWeather.moonsetTime == 0 ? "- - : - -" : timeFormat.format(new Date(dailyWeather.moonsetTime));
        ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.sunMoonView.setDefLineColor(Color.WHITE);
        ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.sunMoonView.setIcons(
                DrawableUtils.toBitmap(
                        ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.sunMoonView.getContext()
                                .getDrawable(R.mipmap.ic_sunrise_chart_sign),
                        Color.WHITE
                ),
                DrawableUtils.toBitmap(
                        ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.sunMoonView.getContext()
                                .getDrawable(R.mipmap.ic_sunset_chart_sign),
                        Color.WHITE
                ),
                DrawableUtils.toBitmap(
                        ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.sunMoonView.getContext()
                                .getDrawable(R.mipmap.ic_moonrise_chart_sign),
                        Color.WHITE
                ),
                DrawableUtils.toBitmap(
                        ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.sunMoonView.getContext()
                                .getDrawable(R.mipmap.ic_moonset_chart_sign),
                        Color.WHITE
                )
        );
        ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.sunMoonView.setTimeTexts(sunriseText, sunsetText, moonriseText, moonsetText);
        ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.sunMoonView.arcColor = 0xFFF4BC02;
        ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.sunMoonView.setMoonShadow(true);
        ((FragmentWeatherDailyItemBaseBinding) viewBinding).layoutHeader.sunMoonView.bindData(dailyWeather, timeFormat);
    }

    /**
     * Without an argument bundle, the field defaults remain: cityId 0, dailyId null and spanCount
     * 2. A bundle lacking these keys gives -1, an empty string and 2.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            cityId = getArguments().getInt("city_id", -1);
            dailyId = getArguments().getString("dailyId", "");
            spanCount = getArguments().getInt("spanCount", 2);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Before super.onDestroyView, every child of the three columns goes into the static pool for
     * reuse. The views stay in these columns until populateDetails detaches them.
     */
    @Override
    public final void onDestroyView() {
        for (int i = 0; i < ((FragmentWeatherDailyItemBaseBinding) viewBinding).listOne.getChildCount(); i++) {
            View child = ((FragmentWeatherDailyItemBaseBinding) viewBinding).listOne.getChildAt(i);
            recycledViews.add(child);
        }
        for (int i = 0; i < ((FragmentWeatherDailyItemBaseBinding) viewBinding).listTwo.getChildCount(); i++) {
            View child = ((FragmentWeatherDailyItemBaseBinding) viewBinding).listTwo.getChildAt(i);
            recycledViews.add(child);
        }
        for (int i = 0; i < ((FragmentWeatherDailyItemBaseBinding) viewBinding).listThree.getChildCount(); i++) {
            View child = ((FragmentWeatherDailyItemBaseBinding) viewBinding).listThree.getChildAt(i);
            recycledViews.add(child);
        }
        super.onDestroyView();
    }

    static {
        // The pool is created once per class load and shrinks only when populateDetails takes
        // views from it.
        recycledViews = new ArrayList<>();
    }
}
