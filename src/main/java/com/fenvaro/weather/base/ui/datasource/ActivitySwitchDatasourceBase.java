/*
 * Lets the user compare three weather data sources and pick one. Each source owns a row of views
 * (wwo, wb, ow) and a key 2, 3 or 4 in dataSourceManager's SparseArray of ForecastBundle; the same
 * numbers identify the source in WeatherDataModule.getDataSource and selectedDatasource.
 * actionRequestData asks dataSourceManager for an update and registers DatasourceUpdateListener.
 * On success the listener calls updateDatasourceUi; on failure it shows cached values or an error
 * for each source. The three missing flags record which rows failed, so retryLoad requests data
 * again only when something is missing.
 */
package com.fenvaro.weather.base.ui.datasource;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import app.aqi2.ActionClickListener;
import app.aqi2.ActionClickListener2;
import app.aqi2.ButtonClickHandler;
import app.aqi2.ClickDispatcher;
import app.aqi2.ClickRouter;
import app.aqi2.DialogClickListener;
import app.aqi2.ScreenActionClickListener;
import app.aqi2.ScreenClickListener;
import app.aqi2.SecondaryClickDispatcher;
import app.aqi2.ViewClickHandler;
import app.settings.AppSettings;
import app.settings.UnitFormatter;
import app.weather.adapter2.MultiCallback;
import app.weather.lottie.WeatherIconAnimator;
import app.weather.ui.DispatchClickListener;
import app.weather.ui.TaggedListener;

import events.ReportHelper;
import app.weather.bus.WeatherUpdateBus;

import weather.ForecastBundle;
import weather.HourlyForecast;

import weather2.WeatherData;
import weather2.WeatherDataModule;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import forecast.weather.live.R;

public abstract class ActivitySwitchDatasourceBase<T extends ActivityDatasourceSwitchBaseBinding> extends BaseActivity<T> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Read once when the instance is constructed, before any choice is made on this screen, and
     * final, so it keeps the source that was in effect on entry.
     */
    public final int initialDatasource = WeatherDataModule.getDataSource();
    /**
     * -1 means nothing is picked yet. updateRadioButtons reacts only to 2, 3 or 4, so any other
     * value leaves the radio buttons untouched.
     */
    public int selectedDatasource = -1;
    /**
     * An ARGB color int with alpha 0x22 out of 0xFF, so a faint light tint; initViews applies it
     * to all three rows.
     */
    public int highlightColor = 0x22_ee_ee_ee;
    /**
     * Set when a failed update finds no bundle for the source, and cleared when updateDatasourceUi
     * finds a current forecast; retryLoad reads all three flags.
     */
    public boolean wwoMissing = false;
    public boolean wbMissing = false;
    public boolean owMissing = false;
    /**
     * Must be assigned before actionRequestData, updateDatasourceUi or either listener callback
     * runs, since those use it without a null check.
     */
    public WeatherData dataSourceManager;
    /**
     * Created lazily by actionRequestData and reused afterwards; onDestroy removes it only if it
     * exists.
     */
    public DatasourceUpdateListener updateListener;


    /**
     * Callers accept three result shapes: a String[] whose first two entries go to
     * WeatherIconAnimator.loadWeatherAnimationFromFolder, a String for loadWeatherAnimation, or
     * otherwise an Integer drawable resource. Any other type fails the Integer cast, and null
     * throws when unboxed. The argument callers pass is item.weatherCode.
     */
    public abstract Object getWeatherIcon(int hourOffset);


    /**
     * getValueFor(512) gives the flags that still need an update. A result of zero requests
     * nothing and adds no callback; otherwise the shared listener is registered and setOptions
     * starts the update.
     */
    public final void actionRequestData() {
        int flagsToRequest = dataSourceManager.getValueFor(512);
        //检查需要更新什么数据
        if (flagsToRequest != 0) {
            if (null == updateListener) {
                updateListener = new DatasourceUpdateListener();
            }
            // Runs on every call that requests data, including retries from retryLoad.
            dataSourceManager.addCallback(updateListener);
            //更新数据，更新内容为flagsToRequest
            dataSourceManager.setOptions(flagsToRequest);
        }
    }

    @Override
    public final void initViews() {
        AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).attachActivity(this);
        viewBinding.titleView.tvTitle.setText(getString(R.string.co_weather_datasource));
        WeatherUpdateBus.INSTANCE.observe(this, new MultiCallback(this, 4));

        // Each row label is the localized source prefix followed by the provider name, which is
        // not translated.
        String wwo = getString(R.string.Accu_Source_Colon_SourceName) + " World Weather Online";
        viewBinding.worldWeatherOnline.setText(wwo);
        String wb = getString(R.string.Accu_Source_Colon_SourceName) + " Weather Bit";
        viewBinding.weatherBit.setText(wb);
        String ow = getString(R.string.Accu_Source_Colon_SourceName) + " Open Weather";
        viewBinding.openWeather.setText(ow);

        // Placeholder shown until data arrives: "--" plus the unit sign. Unit 0 selects ℃ and any
        // other value ℉, giving "-- ℃" or "-- ℉".
        String temperatureUnitTemp = "--" + " " + ((AppSettings.getTemperatureUnit() == 0) ? "\u2103" : "\u2109");
        viewBinding.wwoTempTv.setText(temperatureUnitTemp);
        viewBinding.wbTempTv.setText(temperatureUnitTemp);
        viewBinding.owTempTv.setText(temperatureUnitTemp);

        // Rows start in the loading state; retryLoad puts a failed row back into it.
        String loading = getString(R.string.loading);
        viewBinding.wwoDescTv.setText(loading);
        viewBinding.wbDescTv.setText(loading);
        viewBinding.owDescTv.setText(loading);

        viewBinding.wwoLayout.setBackgroundColor(highlightColor);
        viewBinding.wbLayout.setBackgroundColor(highlightColor);
        viewBinding.owLayout.setBackgroundColor(highlightColor);

        ReportHelper.INSTANCE.observe(this, new TaggedListener(this, 1));
        // In right-to-left layouts the back arrow is turned 180 degrees so it points the other
        // way.
        if (rtl)
            viewBinding.titleView.btnBack.setRotation(180);
    }


    @Override
    public final void initData() {
        // The description texts get their own click handlers; after a failed update they show an
        // underlined error message.
        viewBinding.titleView.btnBack.setOnClickListener(new ActionClickListener(this, 5));
        viewBinding.wwoDescTv.setOnClickListener(new SecondaryClickDispatcher(this, 7));
        viewBinding.wbDescTv.setOnClickListener(new ClickDispatcher(this, 7));
        viewBinding.owDescTv.setOnClickListener(new DispatchClickListener(this, 4));
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The listener exists only if actionRequestData ran, which also means dataSourceManager
        // was set, so removal cannot hit a null manager here.
        if (null != updateListener) {
            dataSourceManager.removeCallback(updateListener);
        }
    }

    /**
     * Receives the outcome of the update started in actionRequestData; both methods write straight
     * into viewBinding.
     */
    public final class DatasourceUpdateListener implements WeatherData.CityUpdateCallback {
        @Override
        public final void onUpdateSucceed(int succeedFlags) {
            // 0x200 is the 512 requested in actionRequestData, so only results that include that
            // flag refresh the rows. For example, succeedFlags 0x201 refreshes and 0x001 does
            // nothing.
            if ((succeedFlags & 0x200) != 0) {
                updateDatasourceUi();
            }
        }

        @Override
        public final void onUpdateFailed(int failedFlags, boolean isExpired) {
            // Built once and reused for every row that has no bundle.
            String error = getString(R.string.co_news_load_failed) + ", " + getString(R.string.fenvaro_try_again);
            // Even on failure, any bundles dataSourceManager still holds are shown. Key 2 feeds
            // the wwo row, 3 the wb row and 4 the ow row.
            SparseArray<ForecastBundle> oldMap = dataSourceManager.getEarthquakeMap();
            ForecastBundle bundle = oldMap.get(2);
            // A bundle with no current forecast leaves the row and its missing flag unchanged.
            if (bundle != null) {
                HourlyForecast item = bundle.getCurrent();
                if (item != null) {
                    // Only this failure path makes a card visible; updateDatasourceUi never
                    // changes card visibility.
                    viewBinding.wwoCard.setVisibility(View.VISIBLE);
                    viewBinding.wwoTempTv.setText(UnitFormatter.formatTemperatureWithUnit(item.temperature));
                    viewBinding.wwoDescTv.setText(item.description);
                    // Clears any underline left on this text by an earlier error.
                    viewBinding.wwoDescTv.getPaint().setUnderlineText(false);
                    Object weatherIcon = getWeatherIcon(item.weatherCode);
                    if (weatherIcon instanceof String[]) {
                        String[] weatherIcons = (String[]) weatherIcon;
                        WeatherIconAnimator.loadWeatherAnimationFromFolder(viewBinding.wwoIcon, weatherIcons[0], weatherIcons[1]);
                    } else if (weatherIcon instanceof String) {
                        String icon = (String) weatherIcon;
                        WeatherIconAnimator.loadWeatherAnimation(viewBinding.wwoIcon, icon);
                    } else {
                        viewBinding.wwoIcon.setImageResource((Integer) weatherIcon);
                    }
                }
            } else {
                // No bundle at all: the row is flagged for retryLoad and shows the error,
                // underlined.
                wwoMissing = true;
                viewBinding.wwoDescTv.setText(error);
                viewBinding.wwoDescTv.getPaint().setUnderlineText(true);
            }
            // Same steps for the wb row under key 3.
            ForecastBundle bundle1 = oldMap.get(3);
            if (bundle1 != null) {
                HourlyForecast item = bundle1.getCurrent();
                if (item != null) {
                    viewBinding.wbCard.setVisibility(View.VISIBLE);
                    viewBinding.wbTempTv.setText(UnitFormatter.formatTemperatureWithUnit(item.temperature));
                    viewBinding.wbDescTv.setText(item.description);
                    viewBinding.wbDescTv.getPaint().setUnderlineText(false);
                    Object weatherIcon = getWeatherIcon(item.weatherCode);
                    if (weatherIcon instanceof String[]) {
                        String[] weatherIcons = (String[]) weatherIcon;
                        WeatherIconAnimator.loadWeatherAnimationFromFolder(viewBinding.wbIcon, weatherIcons[0], weatherIcons[1]);
                    } else if (weatherIcon instanceof String) {
                        String icon = (String) weatherIcon;
                        WeatherIconAnimator.loadWeatherAnimation(viewBinding.wbIcon, icon);
                    } else {
                        viewBinding.wbIcon.setImageResource((Integer) weatherIcon);
                    }
                }
            } else {
                wbMissing = true;
                viewBinding.wbDescTv.setText(error);
                viewBinding.wbDescTv.getPaint().setUnderlineText(true);
            }
            // Same steps for the ow row under key 4.
            ForecastBundle bundle2 = oldMap.get(4);
            if (bundle2 != null) {
                HourlyForecast item = bundle2.getCurrent();
                if (item != null) {
                    viewBinding.owCard.setVisibility(View.VISIBLE);
                    viewBinding.owTempTv.setText(UnitFormatter.formatTemperatureWithUnit(item.temperature));
                    viewBinding.owDescTv.setText(item.description);
                    viewBinding.owDescTv.getPaint().setUnderlineText(false);
                    Object weatherIcon = getWeatherIcon(item.weatherCode);
                    if (weatherIcon instanceof String[]) {
                        String[] weatherIcons = (String[]) weatherIcon;
                        WeatherIconAnimator.loadWeatherAnimationFromFolder(viewBinding.owIcon, weatherIcons[0], weatherIcons[1]);
                    } else if (weatherIcon instanceof String) {
                        String icon = (String) weatherIcon;
                        WeatherIconAnimator.loadWeatherAnimation(viewBinding.owIcon, icon);
                    } else {
                        viewBinding.owIcon.setImageResource((Integer) weatherIcon);
                    }
                }
            } else {
                owMissing = true;
                viewBinding.owDescTv.setText(error);
                viewBinding.owDescTv.getPaint().setUnderlineText(true);
            }

        }
    }

    /**
     * Copies selectedDatasource onto the radio buttons so exactly one is checked for 2, 3 or 4.
     * For example, 3 checks wbRb and clears the other two.
     */
    public final void updateRadioButtons() {
        if (selectedDatasource == 2) {
            viewBinding.wwoRb.setChecked(true);
            viewBinding.wbRb.setChecked(false);
            viewBinding.owRb.setChecked(false);
        } else if (selectedDatasource == 3) {
            viewBinding.wwoRb.setChecked(false);
            viewBinding.wbRb.setChecked(true);
            viewBinding.owRb.setChecked(false);
        } else if (selectedDatasource == 4) {
            viewBinding.wwoRb.setChecked(false);
            viewBinding.wbRb.setChecked(false);
            viewBinding.owRb.setChecked(true);
        }
    }

    /**
     * When any row has failed, each failed row goes back to the loading text and actionRequestData
     * asks for data again. For example, if only wbMissing is set, only wbDescTv is reset. When
     * nothing is missing, the given view's own click listener runs instead through callOnClick.
     */
    public final void retryLoad(ViewGroup view) {
        if (wwoMissing) {
            String loading = getString(R.string.loading);
            viewBinding.wwoDescTv.setText(loading);
        }
        if (wbMissing) {
            String loading = getString(R.string.loading);
            viewBinding.wbDescTv.setText(loading);
        }
        if (owMissing) {
            String loading = getString(R.string.loading);
            viewBinding.owDescTv.setText(loading);
        }
        if (wwoMissing || wbMissing || owMissing) {
            actionRequestData();
        } else {
            view.callOnClick();
        }
    }

    @SuppressLint("WrongConstant")
    public final void updateDatasourceUi() {
        if (WeatherDataModule.getDataSource() == 2) {
            viewBinding.wwoRb.setChecked(true);
            viewBinding.wbRb.setChecked(false);
            viewBinding.owRb.setChecked(false);
        } else if (WeatherDataModule.getDataSource() == 3) {
            viewBinding.wwoRb.setChecked(false);
            viewBinding.wbRb.setChecked(true);
            viewBinding.owRb.setChecked(false);
        } else if (WeatherDataModule.getDataSource() == 4) {
            viewBinding.wwoRb.setChecked(false);
            viewBinding.wbRb.setChecked(false);
            viewBinding.owRb.setChecked(true);
        }

        // Same key-to-row mapping as in onUpdateFailed: 2 is wwo, 3 is wb, 4 is ow.
        SparseArray<ForecastBundle> oldMap = dataSourceManager.getEarthquakeMap();
        ForecastBundle bundle = oldMap.get(2);
        if (bundle != null) {
            HourlyForecast item = bundle.getCurrent();
            if (item != null) {
                // A current forecast clears the failure flag so retryLoad no longer requests data
                // again for this row.
                wwoMissing = false;
                viewBinding.wwoTempTv.setText(UnitFormatter.formatTemperatureWithUnit(item.temperature));
                viewBinding.wwoDescTv.setText(item.description);
                viewBinding.wwoDescTv.getPaint().setUnderlineText(false);
                Object weatherIcon = getWeatherIcon(item.weatherCode);
                if (weatherIcon instanceof String[]) {
                    String[] weatherIcons = (String[]) weatherIcon;
                    WeatherIconAnimator.loadWeatherAnimationFromFolder(viewBinding.wwoIcon, weatherIcons[0], weatherIcons[1]);
                } else if (weatherIcon instanceof String) {
                    String icon = (String) weatherIcon;
                    WeatherIconAnimator.loadWeatherAnimation(viewBinding.wwoIcon, icon);
                } else {
                    viewBinding.wwoIcon.setImageResource((Integer) weatherIcon);
                }
            }
        }
        ForecastBundle bundle1 = oldMap.get(3);
        if (bundle1 != null) {
            HourlyForecast item = bundle1.getCurrent();
            if (item != null) {
                wbMissing = false;
                viewBinding.wbTempTv.setText(UnitFormatter.formatTemperatureWithUnit(item.temperature));
                viewBinding.wbDescTv.setText(item.description);
                viewBinding.wbDescTv.getPaint().setUnderlineText(false);
                Object weatherIcon = getWeatherIcon(item.weatherCode);
                if (weatherIcon instanceof String[]) {
                    String[] weatherIcons = (String[]) weatherIcon;
                    WeatherIconAnimator.loadWeatherAnimationFromFolder(viewBinding.wbIcon, weatherIcons[0], weatherIcons[1]);
                } else if (weatherIcon instanceof String) {
                    String icon = (String) weatherIcon;
                    WeatherIconAnimator.loadWeatherAnimation(viewBinding.wbIcon, icon);
                } else {
                    viewBinding.wbIcon.setImageResource((Integer) weatherIcon);
                }
            }
        }
        ForecastBundle bundle2 = oldMap.get(4);
        if (bundle2 != null) {
            HourlyForecast item = bundle2.getCurrent();
            if (item != null) {
                owMissing = false;
                viewBinding.owTempTv.setText(UnitFormatter.formatTemperatureWithUnit(item.temperature));
                viewBinding.owDescTv.setText(item.description);
                viewBinding.owDescTv.getPaint().setUnderlineText(false);
                Object weatherIcon = getWeatherIcon(item.weatherCode);
                if (weatherIcon instanceof String[]) {
                    String[] weatherIcons = (String[]) weatherIcon;
                    WeatherIconAnimator.loadWeatherAnimationFromFolder(viewBinding.owIcon, weatherIcons[0], weatherIcons[1]);
                } else if (weatherIcon instanceof String) {
                    String icon = (String) weatherIcon;
                    WeatherIconAnimator.loadWeatherAnimation(viewBinding.owIcon, icon);
                } else {
                    viewBinding.owIcon.setImageResource((Integer) weatherIcon);
                }
            }
        }

        // The card, radio and confirm listeners are set here on the success path, not in initData.
        // Each later call replaces the previous listener, because a View holds a single
        // OnClickListener.
        viewBinding.wwoCard.setOnClickListener(new ViewClickHandler(this, 6));
        viewBinding.wbCard.setOnClickListener(new ButtonClickHandler(this, 9));
        viewBinding.owCard.setOnClickListener(new ScreenClickListener(this, 7));

        viewBinding.wwoRb.setOnClickListener(new ScreenActionClickListener(this, 8));
        viewBinding.wbRb.setOnClickListener(new DialogClickListener(this, 11));
        viewBinding.owRb.setOnClickListener(new ClickRouter(this, 9));
        viewBinding.btnConfirm.setOnClickListener(new ActionClickListener2(this, 6));
    }

}
