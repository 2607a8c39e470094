/*
 * Builds and refreshes the current-conditions card on a city page. setupViews wires the card's
 * views to click listeners that each carry this holder and an integer code, styles the title row
 * and sets the card margins. updateData then rebuilds two grids of metric cells and a summary
 * table from the city's hourly forecast, reading each metric by numeric item id. A missing metric
 * still gets its cell, showing "--" with a fixed icon. handleActionClick maps codes 1 to 6 to
 * screen launches, and setCurrentIndex records the list position and tints the card.
 */
package app.ui.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderCurrentBinding;
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent;

import forecast.weather.live.R;

import app.weather.holder.CardViewHolder;
import app.weather.ui.DispatchClickListener;
import app.aqi2.ActionClickDispatcher;
import app.aqi2.ActionClickListener;
import app.aqi2.ActionClickListener2;
import app.aqi2.ButtonClickHandler;
import app.aqi2.ClickDispatcher;
import app.aqi2.DialogClickListener;
import app.aqi2.MapClickListener;
import app.aqi2.NavClickHandler;
import app.aqi2.ScreenActionClickListener;
import app.aqi2.ScreenClickListener;
import app.aqi2.SecondaryClickDispatcher;
import app.aqi2.ViewClickHandler;
import app.navigation.ActivityLauncher;
import app.settings.UnitFormatter;
import app.weather.fetch.LoaderUtils;
import forecast.weather.data.ForecastUtils;
import weather.HourlyForecast;
import weather.WeatherDataType;
import weather2.WeatherData;
import weather2.WeatherDataModule;
import model.CityWeatherData;
import app.settings.UiUtils;

/** Weather current card. */
public final class WeatherCurrentHolder extends CardViewHolder<BaseLayoutMainHolderCurrentBinding> {

    public WeatherCurrentHolder(View v) {
        super(v);
    }

    @Override
    public final void setupViews() {
        // In right-to-left layouts the more arrow is rotated 180 degrees so it points the reading
        // direction.
        if (isRtl) {
            binding.titleView.ivMore.setRotation(180f);
        }
        // The inflater is taken from the item view's context and kept in the holder's field.
        layoutInflater = LayoutInflater.from(itemView.getContext());
        binding.titleView.tvTitle.setText(itemView.getResources().getString(R.string.current));
        // Each listener receives this holder and a code that is handed over unchanged; several
        // views reuse 10 or 11 with different listener classes, so a code alone does not identify
        // a view.
        binding.titleView.viewMore.setOnClickListener(
                new DispatchClickListener(this, 9)
        );
        binding.feelLikeView.setOnClickListener(
                new ActionClickDispatcher(this, 8)
        );
        binding.windView.setOnClickListener(
                new NavClickHandler(this, 11)
        );
        binding.precipitationView.setOnClickListener(
                new ViewClickHandler(this, 10)
        );
        binding.visibilityView.setOnClickListener(
                new ButtonClickHandler(this, 11)
        );
        binding.uvIndexView.setOnClickListener(
                new ScreenClickListener(this, 10)
        );
        binding.moonPhaseView.setOnClickListener(
                new ScreenActionClickListener(
                        this,
                        11
                )
        );
        binding.moonPhaseTitle.setOnClickListener(
                new DialogClickListener(
                        this,
                        15
                )
        );

        // The title row is forced fully opaque at a 40 dp height, while the more button is shown
        // at 70% alpha.
        binding.titleView.tvTitle
                .setText(itemView.getResources().getString(R.string.current));
        binding.titleView.tvTitle.setAlpha(1f);
        binding.titleView.tvMore.setAlpha(1f);
        binding.titleView.itemViewTitle.getLayoutParams().height =
                (int) UiUtils.dpToPx(40f);
        binding.titleView.viewMore.setVisibility(View.VISIBLE);
        binding.titleView.viewMore.setAlpha(0.7f);

        // A zero minimum height lets the content shrink to whatever rows are filled in.
        binding.currentContent.setMinimumHeight(0);

        // The cast requires holderCurrent to carry RecyclerView.LayoutParams, otherwise
        // ClassCastException; sides get 12 dp each (24 px at 2 px per dp) and the bottom takes the
        // shared LayoutConstants value.
        RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) binding.holderCurrent
                        .getLayoutParams();
        int mMargin = LayoutConstants.bottomMargin;
        int mSide = (int) UiUtils.dpToPx(12);
        layoutParams.setMargins(mSide, 0, mSide, mMargin);
        binding.holderCurrent.setLayoutParams(layoutParams);
        binding.holderCurrent
                .setBackgroundResource(R.drawable.background_rect_round_item);
    }

    @Override
    public final void updateData(CityWeatherData cityWeatherData) {
        // For null city data nothing here changes; only the tint and the more listener below are
        // applied.
        if (cityWeatherData != null) {
            WeatherData weatherData = cityWeatherData.getWeatherData();
            if (weatherData == null) {
                // INVISIBLE rather than GONE keeps the card's space, and dataSource is not
                // replaced, so the previous city record stays stored.
                binding.holderCurrent.setVisibility(View.INVISIBLE);
            } else {
                this.dataSource = cityWeatherData;
                binding.holderCurrent.setVisibility(View.VISIBLE);
                binding.sunMoonView.setVisibility(View.GONE);
                // Cells are appended on each update, so both grids are emptied first; otherwise
                // repeated updates would stack duplicate cells.
                binding.currentContentGridOne.removeAllViews();
                binding.currentContentGridTwo.removeAllViews();

                // The hourly forecast is read from the record just stored in dataSource; a null
                // forecast takes the else branch at the end.
                HourlyForecast hourlyForecast = dataSource.getHourlyForecast();
                if (hourlyForecast != null) {
                    binding.currentContentGrid.setVisibility(View.VISIBLE);
                    binding.currentContentTable.setVisibility(View.VISIBLE);
                    // The summary value comes from the feelsLike field, while the grid cell
                    // further down reads item 10.
                    binding.tvFeelLikeValue
                            .setText(UnitFormatter.formatTemperatureText(hourlyForecast.feelsLike));
                    // Item 13 is read as wind speed; when present its formatted label fills both
                    // the summary field and a grid cell, and the summary value becomes clickable.
                    WeatherDataType windSpeedDataType = hourlyForecast.getItemById(13);
                    if (windSpeedDataType != null) {
                        // Summary text is the formatted speed, a space, then the unit from
                        // speedUnit().
                        String unit = UnitFormatter.formatSpeedValue(windSpeedDataType.label)
                                + " " + UnitFormatter.speedUnit();
                        binding.tvWindValue.setText(unit);
                        binding.tvWindValue.setOnClickListener(
                            new ActionClickListener2(
                                this,
                                10
                            )
                        );
                        // The unit is appended after the closing tags, so it falls outside the
                        // white font element while the value sits inside it.
                        String windSpeed = "<html><body style='font-size:55px;'>"
                                + "<font color='#FFFFFF'>" +
                                UnitFormatter.formatSpeedValue(windSpeedDataType.label) + "</font></html>" + " "
                                + UnitFormatter.speedUnit();
                        // The item's index goes where the fallback branch passes a drawable
                        // resource, so index is used in the icon slot; the returned cell view gets
                        // its own listener.
                        View view = addGridItem(binding.currentContentGridOne,
                                windSpeedDataType.index,
                                Html.fromHtml(windSpeed),
                                itemView.getContext().getString(R.string.wind_speed)
                        );
                        view.setOnClickListener(new MapClickListener(
                                this,
                                12
                        ));
                    } else {
                        // Missing wind data still adds a "--" cell with the fixed wind icon, so
                        // the cell is never skipped.
                        binding.tvWindValue.setText("--");
                        String tmpAlI = "<html><body style='font-size:55px;'>"
                                + "<font color='#FFFFFF'>--</font></html>";
                        addGridItem(binding.currentContentGridOne,
                                R.drawable.ic_data_013_wind_speed,
                                Html.fromHtml(tmpAlI),
                                itemView.getContext().getString(R.string.wind_speed));
                    }

                    // Item 10 is the feels-like metric; its value is formatted by
                    // UnitFormatter.formatValue and wrapped in the same white-font HTML as the
                    // other cells.
                    WeatherDataType feelLikeDataType = hourlyForecast.getItemById(10);
                    if (feelLikeDataType != null) {
                        String tmpAlI = "<html><body style='font-size:55px;'>"
                                + "<font color='#FFFFFF'>" +
                                UnitFormatter.formatValue(feelLikeDataType) + "</font></html>";
                        // Grid one holds wind, feels-like and visibility; the boolean is false
                        // here and true for visibility and rain chance.
                        View itemView1 = addTableItem(binding.currentContentGridOne,
                                feelLikeDataType.index,
                                Html.fromHtml(tmpAlI),
                                itemView.getContext().getString(R.string.feels_like),
                                false
                        );
                        itemView1.setOnClickListener(new ActionClickListener(
                                this,
                                10
                        ));
                    } else {
                        // Missing feels-like data gives a "--" cell with the fixed feels-like icon
                        // and no listener.
                        String res = "<html><body style='font-size:55px;'>"
                                + "<font color='#FFFFFF'>--</font></html>";
                        addTableItem(binding.currentContentGridOne,
                                R.drawable.ic_data_010_feels_like_temp,
                                Html.fromHtml(res),
                                itemView.getContext().getString(R.string.feels_like),
                                false
                        );
                    }

                    // Item 22 is visibility; its cell is built with the true flag and gets a
                    // SecondaryClickDispatcher carrying code 12.
                    WeatherDataType visibility = hourlyForecast.getItemById(22);
                    if (visibility != null) {
                        // The same formatted text feeds both the summary field and the grid cell,
                        // so the two always match.
                        String visibilityText = UnitFormatter.formatValue(visibility);
                        binding.tvVisibilityValue.setText(visibilityText);
                        String visibilityHtml = "<html><body style='font-size:55px;'>"
                                + "<font color='#FFFFFF'>" + visibilityText + "</font></html>";
                        addTableItem(binding.currentContentGridOne,
                                visibility.index,
                                Html.fromHtml(visibilityHtml),
                                itemView.getContext().getString(R.string.visibility),
                                true
                        ).setOnClickListener(new SecondaryClickDispatcher(
                                this,
                                12)
                        );
                    } else {
                        // With no visibility item the summary shows "--" and the fallback cell has
                        // no listener.
                        binding.tvVisibilityValue.setText("--");
                        String visibilityHtml = "<html><body style='font-size:55px;'>"
                                + "<font color='#FFFFFF'>--</font></html>";
                        addTableItem(
                            binding.currentContentGridOne,
                            R.drawable.ic_data_022_visibility,
                            Html.fromHtml(visibilityHtml),
                            itemView.getContext().getString(R.string.visibility),
                            true
                        );
                    }

                    // Grid two holds humidity, cloud cover and rain chance; humidity has no click
                    // listener in either branch.
                    WeatherDataType humidity = hourlyForecast.getItemById(21);
                    if (humidity != null) {
                        String humidityText = UnitFormatter.formatValue(humidity);
                        String humidityHtml = "<html><body style='font-size:55px;'>"
                                + "<font color='#FFFFFF'>" + humidityText + "</font></html>";
                        addTableItem(binding.currentContentGridTwo,
                                humidity.index,
                                Html.fromHtml(humidityHtml),
                                itemView.getContext().getString(R.string.relative_humidity),
                                false
                        );
                    } else {
                        String humidityHtml = "<html><body style='font-size:55px;'>"
                                + "<font color='#FFFFFF'>--</font></html>";
                        addTableItem(binding.currentContentGridTwo,
                                R.drawable.ic_data_021_relative_humidity,
                                Html.fromHtml(humidityHtml),
                                itemView.getContext().getString(R.string.relative_humidity),
                                false
                        );
                    }

                    WeatherDataType dataType = hourlyForecast.getItemById(24);
                    if (dataType != null) {
                        // The label is parsed as a double and truncated: "37.8" becomes 37 before
                        // "%" is appended. A non-numeric label throws NumberFormatException and a
                        // null one NullPointerException, ending the update midway.
                        String cloudCover =
                                "<html><body style='font-size:55px;'>" +
                                        "<font color='#FFFFFF'>" +
                                        LoaderUtils.appendIndexAndText(
                                    new StringBuilder(),
                                    (int) (Double.parseDouble(dataType.label)),
                                    "%"
                                )
                                        + "</font></html>";
                        addTableItem(binding.currentContentGridTwo,
                                dataType.index,
                                Html.fromHtml(cloudCover),
                                itemView.getContext().getString(R.string.cloud_cover),
                                false
                        );
                    } else {
                        String tmpAl = "<html><body style='font-size:55px;'>"
                                + "<font color='#FFFFFF'>--</font></html>";
                        addTableItem(binding.currentContentGridTwo,
                                R.drawable.ic_data_024_cloud_cover,
                                Html.fromHtml(tmpAl),
                                itemView.getContext().getString(R.string.cloud_cover),
                                false
                        );
                    }

                    // Item 26 is rain probability; its text is built once and shared by the
                    // summary field and the grid cell.
                    WeatherDataType rainProb = hourlyForecast.getItemById(26);
                    if (rainProb != null) {
                        // With item 26 present the title reads rain chance and the cell is
                        // clickable.
                        binding.holderPrecipitationProbTitleTv.setText(
                                itemView.getContext().getString(R.string.rain_chance)
                        );
                        String text = LoaderUtils.appendIndexAndText(
                            new StringBuilder(),
                            (int) (Double.parseDouble(rainProb.label)),
                            "%"
                        );
                        binding.tvPrecipitationValue.setText(text);
                        String rainProbLabel = "<html><body style='font-size:55px;'>"
                                + "<font color='#FFFFFF'>"
                                + text + "</font></html>";
                        addTableItem(binding.currentContentGridTwo,
                                rainProb.index,
                                Html.fromHtml(rainProbLabel),
                                itemView.getContext().getString(R.string.rain_chance),
                                true
                        ).setOnClickListener(new ClickDispatcher(
                                this,
                                11
                        ));
                    } else {
                        // Without item 26 the title switches to precipitation probability and the
                        // value falls back to precipChance, cast to int so any fraction is
                        // dropped; this cell gets no listener.
                        binding.holderPrecipitationProbTitleTv.setText(
                                itemView.getContext()
                                    .getString(R.string.co_precipitation_probavility)
                        );
                        String text = LoaderUtils.appendIndexAndText(
                            new StringBuilder(),
                            (int) hourlyForecast.precipChance,
                            "%"
                        );
                        binding.tvPrecipitationValue.setText(text);
                        String rainProbLabel = "<html><body style='font-size:55px;'>"
                                + "<font color='#FFFFFF'>"
                                + text + "</font></html>";
                        addTableItem(binding.currentContentGridTwo,
                                R.drawable.ic_data_026_rain_probability,
                                Html.fromHtml(rainProbLabel),
                                itemView.getContext().getString(R.string.rain_chance),
                                true
                        );
                    }

                    // Data source 1 shows the UV index; other sources show pressure instead.
                    if (WeatherDataModule.getDataSource() == 1) {
                        // The title is set on every update because the other branch overwrites it
                        // with the pressure label.
                        binding.titleUvLevel.setText(
                                itemView.getContext().getString(R.string.uv_index)
                        );
                        WeatherDataType uvi = hourlyForecast.getItemById(32);
                        if (uvi != null) {
                            // The UV label is truncated to int, mapped to a string resource by
                            // ForecastUtils and prefixed with a space.
                            String text = " " + itemView.getResources().getString(ForecastUtils.getUvIndexLabel((int) Double.parseDouble(uvi.label)));
                            binding.tvUvLevel.setText(text);
                        } else {
                            // Item 33's raw label is the fallback; an empty label counts as
                            // missing and shows "--".
                            WeatherDataType accurateUvItem = hourlyForecast.getItemById(33);
                            if (accurateUvItem != null && !TextUtils.isEmpty(accurateUvItem.label)) {
                                String uvIndexLabel = accurateUvItem.label;
                                String text = " " + uvIndexLabel;
                                binding.tvUvLevel.setText(text);
                            } else {
                                binding.tvUvLevel.setText("--");
                            }
                        }
                    } else {
                        // Pressure comes from item 72 and reuses the UV title and value views, so
                        // only one of the two metrics is shown at a time.
                        WeatherDataType pressure = hourlyForecast.getItemById(72);
                        binding.titleUvLevel.setText(itemView.getContext().getString(R.string.co_pressure));
                        if (pressure != null) {
                            binding.tvUvLevel.setText(UnitFormatter.formatValue(pressure));
                        } else {
                            binding.tvUvLevel.setText("--");
                        }
                    }

                    // The title row shows only when an hourly forecast was found.
                    binding.titleView.itemViewTitle.setVisibility(View.VISIBLE);
                } else {
                    // Without hourly data the table collapses (GONE) but the grid stays INVISIBLE
                    // and keeps its space; the title row is hidden too.
                    binding.currentContentTable.setVisibility(View.GONE);
                    binding.currentContentGrid.setVisibility(View.INVISIBLE);
                    binding.titleView.itemViewTitle.setVisibility(View.INVISIBLE);
                }
            }
        }
        // The stored position is reapplied even when city data is null.
        if (currentPosition != -1) {
            setCurrentIndex(currentPosition);
        }
        // This replaces the DispatchClickListener set in setupViews on every update, so afterwards
        // the more button starts the current activity directly.
        binding.titleView.viewMore.setOnClickListener(new OpenCurrentActivityListener());
    }

    @Override
    public final void handleActionClick(int action) {
        // Codes 1 to 6 open screens and any other code does nothing; the trend argument is not in
        // code order: 2 opens 0, 3 opens 2, 4 opens 1, 5 opens 3, 6 opens 4.
        switch (action) {
            case 1: {
                // Code 1 goes through the gated launcher with the current-weather activity class.
                ActivityLauncher.openScreenGated(itemView.getContext(), ActivityWeatherCurrent.class);
                break;
            }
            case 2: {
                ActivityLauncher.openTrend(itemView.getContext(), 0);
                break;
            }
            case 3: {
                ActivityLauncher.openTrend(itemView.getContext(), 2);
                break;
            }
            case 4: {
                ActivityLauncher.openTrend(itemView.getContext(), 1);
                break;
            }
            case 5: {
                ActivityLauncher.openTrend(itemView.getContext(), 3);
                break;
            }
            case 6: {
                ActivityLauncher.openTrend(itemView.getContext(), 4);
                break;
            }
        }
    }

    /**
     * Records the position so updateData can reapply it, then tints holderCurrent through the base
     * class.
     */
    public final void setCurrentIndex(int idx) {
        this.currentPosition = idx;
        tintBackground(binding.holderCurrent, idx, 255);
    }
}
