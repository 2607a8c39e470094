/*
 * Shows forecast details as a RecyclerView list of DailyItem entries, where each entry's viewType
 * picks the row: 0 is an hourly detail row, 2 a day header, 3 a night header and 4 a divider. The
 * adapter only reads the public items list and never adds to it. Day and night headers turn rise
 * and set times and the current clock into an arc progress, then fill in the icon, temperature and
 * text from the DailyForecast. Detail rows may reuse views from the shared PageCacheB cache, and
 * recycling one of them queues a task on a shared executor.
 */
package app.dailyforecast;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.b1;
import androidx.recyclerview.widget.RecyclerView;

import app.daily.PageCacheB;
import app.settings.AppExecutors;
import app.settings.AppSettings;
import app.settings.UnitFormatter;
import app.weather.lottie.ListUtils;
import app.weather.lottie.WeatherIconAnimator;

import com.fenvaro.weather.databinding.BaseLayoutDaliyHourlyDetailItem2Binding;
import com.fenvaro.weather.base.databinding.LayoutDailyPagerHeaderDayBaseBinding;
import com.fenvaro.weather.base.databinding.LayoutDailyPagerHeaderNightBaseBinding;
import com.fenvaro.weather.view.widget.view.SingleSunMoonView;

import forecast.weather.live.R;

import app.settings.UiUtils;
import weather.DailyForecast;
import weather.WeatherDataType;
import weather2.WeatherDataModule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DailyForecastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Raw list. Every element must be a non-null DailyItem, because the adapter casts each one and
     * reads its fields.
     */
    public final ArrayList items;
    public boolean isCompact = false;
    public LayoutInflater inflater;
    /**
     * Formats the rise and set times on header rows. It starts null and must be set before any day
     * header, or any night header with moon times, is bound, because binding calls format on it.
     */
    public SimpleDateFormat dateFormat;

    public DailyForecastAdapter(final Context context) {
        this.context = context;
        items = new ArrayList();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemViewType(int position) {
        // The stored viewType goes straight to onCreateViewHolder, so it must be 0, 2, 3 or 4.
        return ((DailyItem) this.items.get(position)).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder type reads a different part of its DailyItem. A null item or missing data
        // binds nothing, so a reused row keeps whatever it showed before.
        if (holder instanceof HourlyDetailViewHolder) {
            HourlyDetailViewHolder detailHolder = (HourlyDetailViewHolder) holder;
            DailyItem item = (DailyItem) items.get(position);
            if (item != null) {
                List<WeatherDataType> hourlyItems = item.hourlyItems;
                // Only the first entry of hourlyItems is shown; an empty list leaves the row
                // unbound.
                if (!ListUtils.isEmpty(hourlyItems)) {
                    WeatherDataType dataType = hourlyItems.get(0);
                    // The entry's index is used directly as a drawable resource id.
                    detailHolder.binding.ivIcon.setImageResource(dataType.index);
                    detailHolder.binding.tvTitle.setText(dataType.group);
                    String valueText = UnitFormatter.formatValue(dataType);
                    // TextUtils.isEmpty also treats null as empty, so a null or empty result shows
                    // the "--" placeholder.
                    if (TextUtils.isEmpty(valueText)) {
                        detailHolder.binding.tvValue.setText("--");
                    } else {
                        detailHolder.binding.tvValue.setText(valueText);
                    }
                    // -1 by -2 means MATCH_PARENT width and WRAP_CONTENT height. Setting it on
                    // every bind gives cached and newly inflated views the same size.
                    detailHolder.binding.itemRoot.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                }
            }
        } else if (holder instanceof DayHeaderViewHolder) {
            DayHeaderViewHolder dayHolder = (DayHeaderViewHolder) holder;
            DailyItem item = (DailyItem) items.get(position);
            if (item != null) {
                DailyForecast forecast = item.forecast;
                if (forecast != null) {
                    // 0 is VISIBLE; the root is shown only once a forecast exists.
                    dayHolder.binding.viewRoot.setVisibility(0);
                    Date dateSunrise = new Date(forecast.sunriseTime);
                    Date dateSunset = new Date(forecast.sunsetTime);
                    SingleSunMoonView sunView = dayHolder.binding.sunView;
                    AppSettings.isDarkTheme();
                    SimpleDateFormat dateFormat = this.dateFormat;
                    sunView.showIcon = true;
                    long currentTime = System.currentTimeMillis();
                    // Progress runs from 0 at sunrise to 1 at sunset. Outside that window it is 0
                    // before sunrise and 1 after sunset. Inside it is the elapsed fraction: with
                    // sunrise at 06:00, sunset at 18:00 and the time now 12:00, it gives 6h / 12h
                    // = 0.5.
                    if (currentTime <= dateSunrise.getTime() || currentTime >= dateSunset.getTime()) {
                        sunView.leftLabel = dateFormat.format(dateSunrise);
                        sunView.rightLabel = dateFormat.format(dateSunset);
                        sunView.progress = currentTime >= dateSunrise.getTime() ? 1.0F : 0.0F;
                        sunView.icon = sunView.loadBitmap(R.mipmap.ic_sunset);
                    } else {
                        sunView.leftLabel = dateFormat.format(dateSunrise);
                        sunView.rightLabel = dateFormat.format(dateSunset);
                        float elapsed = currentTime - dateSunrise.getTime();
                        // This branch runs only when sunrise < now < sunset, so the divisor is
                        // positive and never zero.
                        sunView.progress = (elapsed + 0.0F) / ((float) (dateSunset.getTime() - dateSunrise.getTime()));
                        sunView.icon = sunView.loadBitmap(R.mipmap.ic_sunset);
                    }
                    // Alpha 200 out of 255 draws the arc line partly transparent.
                    sunView.linePaint.setAlpha(200);
                    sunView.invalidate();
                    // initAnimator runs on every bind, but start is called only when the resulting
                    // animator exists and is not already running.
                    dayHolder.binding.sunView.initAnimator();
                    SingleSunMoonView animatedSunView = dayHolder.binding.sunView;
                    ValueAnimator valueAnimator = animatedSunView.animator;
                    if (valueAnimator != null && !valueAnimator.isRunning()) {
                        animatedSunView.animator.start();
                    }
                    // hasIconUrl selects an animation looked up from the day icon code; otherwise
                    // a static drawable resource is set.
                    if (item.hasIconUrl) {
                        String animationFileName = WeatherIconAnimator.getAnimationFileName(forecast.dayIconCode);
                        WeatherIconAnimator.loadWeatherAnimation(dayHolder.binding.iconImage, animationFileName);
                    } else {
                        dayHolder.binding.iconImage.setImageResource(forecast.dayIconRes);
                    }
                    // When getDataSource returns 3, the row shows "max/min" and auto-sizes the
                    // text between 8 and 22 dp in 1 dp steps so both values fit. Other sources
                    // show only the maximum in the day row.
                    if (WeatherDataModule.getDataSource() == 3) {
                        String tempText = UnitFormatter.formatTemperatureText(forecast.maxTemp) + "/" + UnitFormatter.formatTemperatureText(forecast.minTemp);
                        dayHolder.binding.tempTv.setText(tempText);
                        dayHolder.binding.tempTv.setAutoSizeTextTypeUniformWithConfiguration(8, 22, 1, 1);
                    } else {
                        dayHolder.binding.tempTv.setText(UnitFormatter.formatTemperatureText(forecast.maxTemp));
                    }
                    dayHolder.binding.descTv.setText(forecast.dayText);
                    // 8 is GONE. The long text is hidden when it is empty or repeats the short
                    // one. dayText must be non-null whenever dayLongText is non-empty.
                    if (TextUtils.isEmpty(forecast.dayLongText) || forecast.dayText.equals(forecast.dayLongText)) {
                        dayHolder.binding.longDescTv.setVisibility(8);
                    } else {
                        dayHolder.binding.longDescTv.setVisibility(0);
                        dayHolder.binding.longDescTv.setText(forecast.dayLongText);
                    }
                }
            }
        } else if (holder instanceof NightHeaderViewHolder) {
            NightHeaderViewHolder nightHolder = (NightHeaderViewHolder) holder;
            DailyItem item = (DailyItem) items.get(position);
            if (item != null) {
                DailyForecast forecast = item.forecast;
                if (forecast != null) {
                    // Same flow as the day header, but using the moon times, nightIconCode and
                    // nightText.
                    nightHolder.binding.viewRoot.setVisibility(0);
                    Date moonrise = new Date(forecast.moonriseTime);
                    Date moonset = new Date(forecast.moonsetTime);
                    SingleSunMoonView moonView = nightHolder.binding.moonView;
                    AppSettings.isDarkTheme();
                    SimpleDateFormat nightDateFormat = this.dateFormat;
                    // Only when both times are 0 is the moon data treated as missing and the
                    // placeholder labels shown. A single zero time still goes through the time
                    // comparisons below.
                    boolean noMoonData = forecast.moonriseTime == 0 && forecast.moonsetTime == 0;
                    moonView.showIcon = true;
                    long currentTime = System.currentTimeMillis();
                    if (noMoonData) {
                        moonView.leftLabel = "--:--";
                        moonView.rightLabel = "--:--";
                        moonView.progress = 0.0F;
                        moonView.icon = moonView.loadBitmap(R.mipmap.ic_moonrise);
                    } else if (currentTime <= moonrise.getTime() || currentTime >= moonset.getTime()) {
                        moonView.leftLabel = nightDateFormat.format(moonrise);
                        moonView.rightLabel = nightDateFormat.format(moonset);
                        moonView.progress = currentTime >= moonrise.getTime() ? 1.0F : 0.0F;
                        moonView.icon = moonView.loadBitmap(R.mipmap.ic_moonrise);
                    } else {
                        moonView.leftLabel = nightDateFormat.format(moonrise);
                        moonView.rightLabel = nightDateFormat.format(moonset);
                        // Inside the window, progress is the elapsed fraction: with moonrise at
                        // 20:00, moonset at 04:00 the next day and the time now 22:00, it gives 2h
                        // / 8h = 0.25. Because moonrise < now < moonset, the divisor is positive.
                        float elapsed = currentTime - moonrise.getTime();
                        moonView.progress = (elapsed + 0.0F) / ((float) (moonset.getTime() - moonrise.getTime()));
                        moonView.icon = moonView.loadBitmap(R.mipmap.ic_moonrise);
                    }
                    moonView.linePaint.setAlpha(200);
                    moonView.invalidate();
                    nightHolder.binding.moonView.initAnimator();
                    SingleSunMoonView animatedMoonView = nightHolder.binding.moonView;
                    ValueAnimator valueAnimator = animatedMoonView.animator;
                    if (valueAnimator != null && !valueAnimator.isRunning()) {
                        animatedMoonView.animator.start();
                    }
                    if (item.hasIconUrl) {
                        String animationFileName = WeatherIconAnimator.getAnimationFileName(forecast.nightIconCode);
                        WeatherIconAnimator.loadWeatherAnimation(nightHolder.binding.iconImage, animationFileName);
                    } else {
                        nightHolder.binding.iconImage.setImageResource(forecast.nightIconRes);
                    }
                    if (WeatherDataModule.getDataSource() == 3) {
                        String tempText = UnitFormatter.formatTemperatureText(forecast.maxTemp) + "/" + UnitFormatter.formatTemperatureText(forecast.minTemp);
                        nightHolder.binding.tempTv.setText(tempText);
                        nightHolder.binding.tempTv.setAutoSizeTextTypeUniformWithConfiguration(8, 22, 1, 1);
                    } else {
                        // Outside data source 3, the night row shows only the minimum temperature,
                        // where the day row shows the maximum.
                        nightHolder.binding.tempTv.setText(UnitFormatter.formatTemperatureText(forecast.minTemp));
                    }
                    nightHolder.binding.descTv.setText(forecast.nightText);
                    // 8 is GONE. Hidden when empty or equal to nightText. nightText must be
                    // non-null whenever nightLongText is non-empty.
                    if (TextUtils.isEmpty(forecast.nightLongText) || forecast.nightText.equals(forecast.nightLongText)) {
                        nightHolder.binding.longDescTv.setVisibility(8);
                    } else {
                        nightHolder.binding.longDescTv.setVisibility(0);
                        nightHolder.binding.longDescTv.setText(forecast.nightLongText);
                    }
                }
            }
        } else if (holder instanceof DividerViewHolder) {
            // Divider rows have nothing to bind.
            DividerViewHolder dividerHolder = (DividerViewHolder) holder;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = null;
        // viewType 0 builds an hourly detail row, 2 a day header, 3 a night header and 4 a
        // divider. Any other value, 1 included, returns null.
        if (viewType != 0) {
            if (viewType == 2) {
                View inflate = this.inflater.inflate(R.layout.layout_daily_pager_header_day_base, parent, false);
                return new DayHeaderViewHolder(inflate);
            } else if (viewType == 3) {
                View inflate2 = this.inflater.inflate(R.layout.layout_daily_pager_header_night_base, parent, false);
                return new NightHeaderViewHolder(inflate2);
            } else if (viewType != 4) {
                return null;
            } else {
                View inflate3 = this.inflater.inflate(R.layout.layout_daily_pager_content_divider, parent, false);
                return new DividerViewHolder(inflate3);
            }
        } else {
            // Reuse a pre-inflated detail item view when one is cached.
            ArrayList cachedViews = PageCacheB.cachedDetailViews;
            if (!ListUtils.isEmpty(cachedViews)) {
                // Removing the view from the shared list stops another holder from taking the same
                // view.
                view = (View) cachedViews.remove(0);
                // A View can have only one parent, so a cached view still attached elsewhere must
                // be detached first; otherwise the RecyclerView's attempt to add it throws.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            } else {
                // With attachToRoot set to false, the parent only supplies layout params and the
                // RecyclerView attaches the view itself.
                view = this.inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item_2, parent, false);
            }
            // The holder constructor sets the padding, so cached and newly inflated views get the
            // same insets.
            return new HourlyDetailViewHolder(view);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof HourlyDetailViewHolder) {
            // Only hourly detail holders queue work when recycled. The task receives this adapter
            // and is handed to the scheduledExecutor of AppExecutors.
            AppExecutors.getInstance().scheduledExecutor.execute(new b1(this, 2));
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * One list row. viewType is fixed at construction. hourlyItems serves type 0, while forecast
     * and hasIconUrl serve types 2 and 3, and a null forecast leaves a header unbound.
     */
    public static final class DailyItem {

        public int viewType;
        public List<WeatherDataType> hourlyItems;
        public DailyForecast forecast;
        public boolean hasIconUrl;

        public DailyItem(final int viewType) {
            this.viewType = viewType;
        }

    }

    public final class HourlyDetailViewHolder extends RecyclerView.ViewHolder {

        public BaseLayoutDaliyHourlyDetailItem2Binding binding;

        public HourlyDetailViewHolder(final View view) {
            super(view);
            this.binding = BaseLayoutDaliyHourlyDetailItem2Binding.bind(view);
            // Sets 16 dp left and right and 10 dp top and bottom, converted to pixels and
            // truncated to int.
            final int dp = (int) UiUtils.dpToPx(16.0F);
            final int dp2 = (int) UiUtils.dpToPx(10.0F);
            final int dp3 = (int) UiUtils.dpToPx(16.0F);
            final int dp4 = (int) UiUtils.dpToPx(10.0F);
            binding.itemRoot.setPadding(dp, dp2, dp3, dp4);
        }

    }

    public final class DayHeaderViewHolder extends RecyclerView.ViewHolder {

        public LayoutDailyPagerHeaderDayBaseBinding binding;

        public DayHeaderViewHolder(final View view) {
            super(view);
            this.binding = LayoutDailyPagerHeaderDayBaseBinding.bind(view);
            // Keeps layout-change animations inside viewRoot rather than also animating its parent
            // views. The layout must give viewRoot a LayoutTransition, because getLayoutTransition
            // returns null otherwise.
            this.binding.viewRoot.getLayoutTransition().setAnimateParentHierarchy(false);
        }

    }

    public final class NightHeaderViewHolder extends RecyclerView.ViewHolder {

        public LayoutDailyPagerHeaderNightBaseBinding binding;

        public NightHeaderViewHolder(final View view) {
            super(view);
            this.binding = LayoutDailyPagerHeaderNightBaseBinding.bind(view);
            // As in the day header, viewRoot must have a LayoutTransition, and its animations stay
            // out of the parent hierarchy.
            this.binding.viewRoot.getLayoutTransition().setAnimateParentHierarchy(false);
        }

    }

}
