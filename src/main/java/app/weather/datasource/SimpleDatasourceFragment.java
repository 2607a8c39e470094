/*
 * Shows one card per weather source, for the sources stored under keys 2, 3 and 4 of the host's
 * forecast map, each with temperature, description, feels-like value, an optional humidity row and
 * an icon, plus radio buttons marking the host's current source. Shared state lives on the host
 * activity: weatherData, currentDataSource, cardBackgroundColor and the three isFailed flags.
 * onAttach captures the host, onCreateView fills placeholders, and onViewCreated calls
 * refreshViews. bindWeatherData also reveals cards and marks missing sources as failed,
 * refreshViews clears those flags for sources with data, and refreshOrClick reads them to choose
 * between a new request and a plain click.
 */
package app.weather.datasource;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.aqi2.ActionClickDispatcher;
import app.aqi2.ActionClickListener;
import app.aqi2.ActionClickListener2;
import app.aqi2.ClickDispatcher;
import app.aqi2.ClickRouter;
import app.aqi2.DialogClickListener;
import app.aqi2.MapClickListener;
import app.aqi2.SecondaryClickDispatcher;
import app.settings.AppSettings;
import app.settings.UnitFormatter;
import app.weather.lottie.WeatherIconAnimator;
import app.weather.ui.DispatchClickListener;

import com.fenvaro.weather.base.databinding.FragmentDatasourceSimpleDetailBinding;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;

import forecast.weather.live.R;

import weather.ForecastBundle;
import weather.HourlyForecast;
import weather.WeatherDataType;

import weather2.WeatherData;

public class SimpleDatasourceFragment extends Fragment {
    /**
     * Kept so refreshViews can rebuild the binding from the inflated view if binding is null.
     */
    public View rootView;
    public FragmentDatasourceSimpleDetailBinding binding;
    /**
     * Supplies the data, card colour and failure flags read throughout; set in onAttach.
     */
    public ActivitySwitchDatasourceDetailBase<?> host;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context must be an ActivitySwitchDatasourceDetailBase or this cast throws; onAttach
        // runs before onCreateView, so host is set when the card colour is read there.
        this.host = (ActivitySwitchDatasourceDetailBase<?>) context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_datasource_simple_detail, container, false);
        binding = FragmentDatasourceSimpleDetailBinding.bind(rootView);

        String s;
        // Each label is the localized source prefix followed by the fixed source name.
        s = getString(R.string.Accu_Source_Colon_SourceName) + " World Weather Online";
        binding.worldWeatherOnline.setText(s);
        s = getString(R.string.Accu_Source_Colon_SourceName) + " Weather Bit";
        binding.weatherBit.setText(s);
        s = getString(R.string.Accu_Source_Colon_SourceName) + " Open Weather";
        binding.openWeather.setText(s);

        // Placeholder until data arrives: unit 0 shows Celsius and any other value Fahrenheit,
        // giving for example "-- ℃".
        s = "-- " + (AppSettings.getTemperatureUnit() == 0 ? "℃" : "℉");
        binding.wwoTempTv.setText(s);
        binding.wbTempTv.setText(s);
        binding.owTempTv.setText(s);
        s = getString(R.string.loading);
        // Descriptions start as the loading text, which refreshOrClick also restores before a
        // retry.
        binding.wwoDescTv.setText(s);
        binding.wbDescTv.setText(s);
        binding.owDescTv.setText(s);

        // Cards take their background colour from the host.
        binding.wwoCard.setCardBackgroundColor(host.cardBackgroundColor);
        binding.wbCard.setCardBackgroundColor(host.cardBackgroundColor);
        binding.owCard.setCardBackgroundColor(host.cardBackgroundColor);

        // The description views get their click listeners here, once per inflation; the layouts
        // and radios get theirs in refreshViews.
        binding.wwoDescTv.setOnClickListener(new ClickDispatcher(this, 9));
        binding.wbDescTv.setOnClickListener(new DispatchClickListener(this, 7));
        binding.owDescTv.setOnClickListener(new ActionClickDispatcher(this, 7));

        return rootView;
    }


    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the cards as soon as the view exists, if the host already holds weather data.
        refreshViews();
    }

    // Source ids: 2 = World Weather Online, 3 = Weather Bit, 4 = Open Weather
    public final void selectDataSource(int sourceId) {
        // Before onCreateView has set binding, this does nothing.
        if (binding == null) {
            return;
        }

        // Exactly one radio ends up checked for ids 2, 3 and 4; any other id leaves all three as
        // they were.
        if (sourceId == 2) {
            binding.wwoRb.setChecked(true);
            binding.wbRb.setChecked(false);
            binding.owRb.setChecked(false);
        } else if (sourceId == 3) {
            binding.wwoRb.setChecked(false);
            binding.wbRb.setChecked(true);
            binding.owRb.setChecked(false);
        } else  if (sourceId == 4) {
            binding.wwoRb.setChecked(false);
            binding.wbRb.setChecked(false);
            binding.owRb.setChecked(true);
        }
    }

    /**
     * Fills the three cards from host.weatherData and, unlike refreshViews, also makes each filled
     * card visible and marks a source with no forecast bundle as failed, showing an underlined
     * error message.
     */
    public final void bindWeatherData() {
        if (binding == null) {
            return;
        }
        // Any exception, such as a null host.weatherData or an icon value of an unexpected type,
        // is printed and stops the remaining cards from being filled.
        try {
            // The error text joins the two localized strings with a comma and a space; query is
            // reused for the humidity text of each card.
            String query, errorMsg = getString(R.string.co_news_load_failed) + ", " + getString(R.string.fenvaro_try_again);

		// host.weatherData is read once; a null value throws on the next line and is caught below.
		WeatherData WeatherData = host.weatherData;
            SparseArray<ForecastBundle> weatherDataMap = WeatherData.getEarthquakeMap();
            // A bundle with no current forecast changes nothing on its card and does not set the
            // failed flag.
            ForecastBundle bundle = weatherDataMap.get(2);
            if (bundle != null) {
                // Only the current forecast of each bundle is shown.
                HourlyForecast currentBean = bundle.getCurrent();
                if (currentBean != null) {
                    binding.wwoCard.setVisibility(View.VISIBLE);
                    // The temperature is formatted with its unit and the feels-like value as plain
                    // text, both through UnitFormatter.
                    binding.wwoTempTv.setText(UnitFormatter.formatTemperatureWithUnit(currentBean.temperature));
                    binding.wwoDescTv.setText(currentBean.description);
                    binding.wwoDescTv.getPaint().setUnderlineText(false);
			binding.wwoDescTv.getPaint().setUnderlineText(false);
                    binding.wwoFeellikeValue.setText(UnitFormatter.formatTemperatureText(currentBean.feelsLike));
                    binding.wwoFeellikeTitle.setVisibility(View.VISIBLE);
                    binding.wwoFeellikeValue.setVisibility(View.VISIBLE);

                    // Item 21 feeds the humidity row; when present its label gets a percent sign
                    // and every ".0" removed, so a label of 65.0 becomes "65%"; when absent the
                    // row is hidden.
                    WeatherDataType humidityValue = currentBean.getItemById(21);
                    if (humidityValue != null) {
                        query = humidityValue.label + "%";
                        binding.wwoHumValue.setText(query.replace(".0", ""));
                        binding.wwoHumTitle.setVisibility(View.VISIBLE);
                        binding.wwoHumValue.setVisibility(View.VISIBLE);
                    } else {
                        binding.wwoHumTitle.setVisibility(View.GONE);
                        binding.wwoHumValue.setVisibility(View.GONE);
                    }

				// A String array passes its first two entries to the folder animation loader, a
				// single String loads an asset animation, and anything else is cast to an Integer
				// drawable resource id.
				Object iconPath = host.getWeatherIcon(currentBean.weatherCode);
                    if (iconPath instanceof String[]) {
                        String[] paths = (String[]) iconPath;
                        WeatherIconAnimator.loadWeatherAnimationFromFolder(binding.wwoIcon, paths[0], paths[1]);
                    } else if (iconPath instanceof String) {
                        String assetPath = (String) iconPath;
                        WeatherIconAnimator.loadWeatherAnimation(binding.wwoIcon, assetPath);
                    } else {
                        binding.wwoIcon.setImageResource((Integer) iconPath);
                    }
                }
		} else {
                // The flag is kept on the host for refreshOrClick, and the underline sets the
                // error text apart from a normal description.
                host.isFailedWWO = true;
                binding.wwoDescTv.setText(errorMsg);
                binding.wwoDescTv.getPaint().setUnderlineText(true);
            }

            // Same steps as for the source under key 2, applied to the key 3 card and flag.
            ForecastBundle wbBundle = weatherDataMap.get(3);
            if (wbBundle != null) {
                HourlyForecast currentBean = wbBundle.getCurrent();
                if (currentBean != null) {
                    binding.wbCard.setVisibility(View.VISIBLE);
                    binding.wbTempTv.setText(UnitFormatter.formatTemperatureWithUnit(currentBean.temperature));
                    binding.wbDescTv.setText(currentBean.description);
                    binding.wbDescTv.getPaint().setUnderlineText(false);
			binding.wbDescTv.getPaint().setUnderlineText(false);
                    binding.wbFeellikeValue.setText(UnitFormatter.formatTemperatureText(currentBean.feelsLike));
                    binding.wbFeellikeTitle.setVisibility(View.VISIBLE);
                    binding.wbFeellikeValue.setVisibility(View.VISIBLE);

                    WeatherDataType humidityValue = currentBean.getItemById(21);
                    if (humidityValue != null) {
                        query = humidityValue.label + "%";
                        binding.wbHumValue.setText(query.replace(".0", ""));
                        binding.wbHumTitle.setVisibility(View.VISIBLE);
                        binding.wbHumValue.setVisibility(View.VISIBLE);
                    } else {
                        binding.wbHumTitle.setVisibility(View.GONE);
                        binding.wbHumValue.setVisibility(View.GONE);
                    }

				Object iconPath = host.getWeatherIcon(currentBean.weatherCode);
                    if (iconPath instanceof String[]) {
                        String[] paths = (String[]) iconPath;
                        WeatherIconAnimator.loadWeatherAnimationFromFolder(binding.wbIcon, paths[0], paths[1]);
                    } else if (iconPath instanceof String) {
                        String assetPath = (String) iconPath;
                        WeatherIconAnimator.loadWeatherAnimation(binding.wbIcon, assetPath);
                    } else {
                        binding.wbIcon.setImageResource((Integer) iconPath);
                    }
                }
		} else {
                host.isFailedWB = true;
                binding.wbDescTv.setText(errorMsg);
                binding.wbDescTv.getPaint().setUnderlineText(true);
            }

            // Same steps again for key 4.
            ForecastBundle owBundle = weatherDataMap.get(4);
            if (owBundle != null) {
                HourlyForecast currentBean = owBundle.getCurrent();
                if (currentBean != null) {
                    binding.owCard.setVisibility(View.VISIBLE);
                    binding.owTempTv.setText(UnitFormatter.formatTemperatureWithUnit(currentBean.temperature));
                    binding.owDescTv.setText(currentBean.description);
                    binding.owDescTv.getPaint().setUnderlineText(false);
			binding.owDescTv.getPaint().setUnderlineText(false);
                    binding.owFeellikeValue.setText(UnitFormatter.formatTemperatureText(currentBean.feelsLike));
                    binding.owFeellikeTitle.setVisibility(View.VISIBLE);
                    binding.owFeellikeValue.setVisibility(View.VISIBLE);

                    WeatherDataType humidityValue = currentBean.getItemById(21);
                    if (humidityValue != null) {
                        query = humidityValue.label + "%";
                        binding.owHumValue.setText(query.replace(".0", ""));
                        binding.owHumTitle.setVisibility(View.VISIBLE);
                        binding.owHumValue.setVisibility(View.VISIBLE);
                    } else {
                        binding.owHumTitle.setVisibility(View.GONE);
                        binding.owHumValue.setVisibility(View.GONE);
                    }

				Object iconPath = host.getWeatherIcon(currentBean.weatherCode);
                    if (iconPath instanceof String[]) {
                        String[] paths = (String[]) iconPath;
                        WeatherIconAnimator.loadWeatherAnimationFromFolder(binding.owIcon, paths[0], paths[1]);
                    } else if (iconPath instanceof String) {
                        String assetPath = (String) iconPath;
                        WeatherIconAnimator.loadWeatherAnimation(binding.owIcon, assetPath);
                    } else {
                        binding.owIcon.setImageResource((Integer) iconPath);
                    }
                }
			} else {
                host.isFailedOW = true;
                binding.owDescTv.setText(errorMsg);
                binding.owDescTv.getPaint().setUnderlineText(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Expects binding to be set. Failed sources get their description reset to the loading text;
     * if any source failed the host requests data again, otherwise the click is passed on to the
     * given view.
     */
    public final void refreshOrClick(ViewGroup view) {
        if (host.isFailedWWO) {
            String msg = getString(R.string.loading);
            binding.wwoDescTv.setText(msg);
        }
        if (host.isFailedWB) {
            String msg = getString(R.string.loading);
            binding.wbDescTv.setText(msg);
        }
        if (host.isFailedOW) {
            String msg = getString(R.string.loading);
            binding.owDescTv.setText(msg);
        }
        // For example, with only isFailedWB set, just the key 3 description shows loading and a
        // new request is made; with no flags set nothing is reset and view.callOnClick() runs
        // instead.
        if (host.isFailedWWO || host.isFailedWB || host.isFailedOW) {
            host.actionRequestData();
        } else {
            view.callOnClick();
        }
    }

    public final void refreshViews() {
		// Rebinds from the saved root view if binding is missing while the view exists; with no
		// view yet, or no weather data on the host, nothing is drawn.
		if (binding == null && rootView != null) {
            binding = FragmentDatasourceSimpleDetailBinding.bind(rootView);
        }

        if (binding == null) {
            return;
        }

		if (host.weatherData == null) {
            return;
        }
        // Radios are synced first, so they reflect currentDataSource even when some bundles are
        // missing.
        selectDataSource(host.currentDataSource);

        SparseArray<ForecastBundle> weatherDataMap = host.weatherData.getEarthquakeMap();

        // Unlike bindWeatherData, a missing bundle here leaves the card untouched and the failed
        // flag unchanged, and card visibility is never changed.
        ForecastBundle wwoBundle = weatherDataMap.get(2);
        if (wwoBundle != null) {
            HourlyForecast currentBean = wwoBundle.getCurrent();
            if (currentBean != null) {
			// A source that now has current data is cleared as failed, so a later refreshOrClick
			// no longer retries for it.
			host.isFailedWWO = false;
                binding.wwoTempTv.setText(UnitFormatter.formatTemperatureWithUnit(currentBean.temperature));
                binding.wwoDescTv.setText(currentBean.description);
                binding.wwoDescTv.getPaint().setUnderlineText(false);
                binding.wwoFeellikeValue.setText(UnitFormatter.formatTemperatureText(currentBean.feelsLike));
                binding.wwoFeellikeTitle.setVisibility(View.VISIBLE);
                binding.wwoFeellikeValue.setVisibility(View.VISIBLE);

			// Same humidity row handling as in bindWeatherData, e.g. "72.0" becomes "72%".
			WeatherDataType sunriseBean = currentBean.getItemById(21);
                if (sunriseBean != null) {
                    String humText = sunriseBean.label + "%";
                    binding.wwoHumValue.setText(humText.replace(".0", ""));
                    binding.wwoHumTitle.setVisibility(View.VISIBLE);
                    binding.wwoHumValue.setVisibility(View.VISIBLE);
                } else {
                    binding.wwoHumTitle.setVisibility(View.GONE);
                    binding.wwoHumValue.setVisibility(View.GONE);
                }

                // There is no try block here, so an icon value of an unexpected type throws out of
                // refreshViews and skips the later cards and the listener setup.
                Object hourlyIcon = host.getWeatherIcon(currentBean.weatherCode);
                if (hourlyIcon instanceof String[]) {
                    String[] customResult = (String[]) hourlyIcon;
                    WeatherIconAnimator.loadWeatherAnimationFromFolder(binding.wwoIcon, customResult[0], customResult[1]);
				} else if (hourlyIcon instanceof String) {
                    String oneDayAnimation = (String) hourlyIcon;
                    WeatherIconAnimator.loadWeatherAnimation(binding.wwoIcon, oneDayAnimation);
                } else {
                    binding.wwoIcon.setImageResource((Integer) hourlyIcon);
                }
            }
        }

        // Key 3 card, same steps and flag handling as key 2.
        ForecastBundle wbBundle = weatherDataMap.get(3);
        if (wbBundle != null) {
            HourlyForecast currentBean = wbBundle.getCurrent();
            if (currentBean != null) {
			host.isFailedWB = false;
                binding.wbTempTv.setText(UnitFormatter.formatTemperatureWithUnit(currentBean.temperature));
                binding.wbDescTv.setText(currentBean.description);
                binding.wbDescTv.getPaint().setUnderlineText(false);
			binding.wbDescTv.getPaint().setUnderlineText(false);
                binding.wbFeellikeValue.setText(UnitFormatter.formatTemperatureText(currentBean.feelsLike));
                binding.wbFeellikeTitle.setVisibility(View.VISIBLE);
                binding.wbFeellikeValue.setVisibility(View.VISIBLE);

			WeatherDataType sunriseBean = currentBean.getItemById(21);
                if (sunriseBean != null) {
                    String humText = sunriseBean.label + "%";
                    binding.wbHumValue.setText(humText.replace(".0", ""));
                    binding.wbHumTitle.setVisibility(View.VISIBLE);
                    binding.wbHumValue.setVisibility(View.VISIBLE);
                } else {
                    binding.wbHumTitle.setVisibility(View.GONE);
                    binding.wbHumValue.setVisibility(View.GONE);
                }

                Object hourlyIcon = host.getWeatherIcon(currentBean.weatherCode);
                if (hourlyIcon instanceof String[]) {
                    String[] customResult = (String[]) hourlyIcon;
                    WeatherIconAnimator.loadWeatherAnimationFromFolder(binding.wbIcon, customResult[0], customResult[1]);
				} else if (hourlyIcon instanceof String) {
                    String oneDayAnimation = (String) hourlyIcon;
                    WeatherIconAnimator.loadWeatherAnimation(binding.wbIcon, oneDayAnimation);
                } else {
                    binding.wbIcon.setImageResource((Integer) hourlyIcon);
                }
            }
        }

        // Key 4 card, same steps again.
        ForecastBundle owBundle = weatherDataMap.get(4);
        if (owBundle != null) {
            HourlyForecast currentBean = owBundle.getCurrent();
            if (currentBean != null) {
			host.isFailedOW = false;
                binding.owTempTv.setText(UnitFormatter.formatTemperatureWithUnit(currentBean.temperature));
                binding.owDescTv.setText(currentBean.description);
                binding.owDescTv.getPaint().setUnderlineText(false);
                binding.owDescTv.getPaint().setUnderlineText(false);
                binding.owFeellikeValue.setText(UnitFormatter.formatTemperatureText(currentBean.feelsLike));
                binding.owFeellikeTitle.setVisibility(View.VISIBLE);
                binding.owFeellikeValue.setVisibility(View.VISIBLE);

			WeatherDataType sunriseBean = currentBean.getItemById(21);
                if (sunriseBean != null) {
                    String humText = sunriseBean.label + "%";
                    binding.owHumValue.setText(humText.replace(".0", ""));
                    binding.owHumTitle.setVisibility(View.VISIBLE);
                    binding.owHumValue.setVisibility(View.VISIBLE);
                } else {
                    binding.owHumTitle.setVisibility(View.GONE);
                    binding.owHumValue.setVisibility(View.GONE);
                }

                Object hourlyIcon = host.getWeatherIcon(currentBean.weatherCode);
                if (hourlyIcon instanceof String[]) {
                    String[] customResult = (String[]) hourlyIcon;
                    WeatherIconAnimator.loadWeatherAnimationFromFolder(binding.owIcon, customResult[0], customResult[1]);
				} else if (hourlyIcon instanceof String) {
                    String oneDayAnimation = (String) hourlyIcon;
                    WeatherIconAnimator.loadWeatherAnimation(binding.owIcon, oneDayAnimation);
                } else {
                    binding.owIcon.setImageResource((Integer) hourlyIcon);
                }
            }
        }

        // New listeners are attached on every call, replacing the previous ones; each receives
        // this fragment and a fixed number.
        binding.wwoLayout.setOnClickListener(new DialogClickListener(this, 13));
        binding.wbLayout.setOnClickListener(new ClickRouter(this, 12));
        binding.owLayout.setOnClickListener(new ActionClickListener2(this, 9));

        binding.wwoRb.setOnClickListener(new MapClickListener(this, 11));
        binding.wbRb.setOnClickListener(new ActionClickListener(this, 9));
        binding.owRb.setOnClickListener(new SecondaryClickDispatcher(this, 10));
    }
}
