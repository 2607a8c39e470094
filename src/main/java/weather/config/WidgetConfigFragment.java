package weather.config;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.widget.remote.BaseWeatherWidget;
import fenvaro.lib.weather.remote_view.ui.configuration._BaseWidgetConfigurationActivity;
import forecast.weather.live.R;
import remoteview.ThemeInfo;
import weather.core.AppGlobals;
import weather2.WeatherData;
import weather2.WeatherDataModule;

/**
 * Configuration of one widget (the id comes in the arguments): the city it shows and the theme of
 * the hosting activity's widget style. OK saves both for the widget, redraws it and closes the
 * activity with RESULT_OK, which keeps the new widget on the home screen.
 */
public class WidgetConfigFragment extends Fragment {
    public int appWidgetId;
    public RadioGroup cityGroup;
    public RadioGroup themeGroup;
    public final ArrayList<WeatherData> cities = new ArrayList<>();
    public final ArrayList<ThemeInfo> themes = new ArrayList<>();

    public WidgetConfigFragment() {
        super(R.layout.wrv_fragment_widget_config);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        appWidgetId = requireArguments().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppGlobals.ensureInitialized();
        cityGroup = view.findViewById(R.id.wrv_config_rg_city);
        themeGroup = view.findViewById(R.id.wrv_config_rg_theme);

        cities.clear();
        cities.addAll(WeatherDataModule.copyCities());
        int savedCityId = BaseWeatherWidget.getSavedCityId(appWidgetId);
        for (int i = 0; i < cities.size(); i++) {
            WeatherData city = cities.get(i);
            RadioButton button = addOption(cityGroup, i, city.cityData.cityName);
            // The saved city, else the first one, starts checked.
            if (city.cityData.cityId == savedCityId || (i == 0 && savedCityId <= 0)) {
                button.setChecked(true);
            }
        }

        themes.clear();
        themes.addAll(ThemeInfo.getThemesOfType(((_BaseWidgetConfigurationActivity) requireActivity()).getWidgetStyle()));
        ThemeInfo savedTheme = BaseWeatherWidget.getSavedTheme(appWidgetId);
        for (int i = 0; i < themes.size(); i++) {
            ThemeInfo theme = themes.get(i);
            RadioButton button = addOption(themeGroup, i, getString(theme.titleRes));
            if (theme.equals(savedTheme) || (i == 0 && savedTheme == null)) {
                button.setChecked(true);
            }
        }

        view.findViewById(R.id.wrv_config_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** A radio button whose tag is its index in the list behind the group. */
    public RadioButton addOption(RadioGroup group, int index, String text) {
        RadioButton button = new RadioButton(requireContext());
        button.setId(View.generateViewId());
        button.setTag(index);
        button.setText(text);
        group.addView(button);
        return button;
    }

    /** The list index of the checked button of group, or -1 when none is checked. */
    public int checkedIndex(RadioGroup group) {
        int id = group.getCheckedRadioButtonId();
        if (id == View.NO_ID) {
            return -1;
        }
        return (Integer) group.findViewById(id).getTag();
    }

    public void save() {
        int cityIndex = checkedIndex(cityGroup);
        if (cityIndex >= 0) {
            BaseWeatherWidget.saveCityId(appWidgetId, cities.get(cityIndex).cityData.cityId);
        }
        int themeIndex = checkedIndex(themeGroup);
        if (themeIndex >= 0) {
            BaseWeatherWidget.saveTheme(appWidgetId, themes.get(themeIndex));
        }
        BaseWeatherWidget.refreshWidget(appWidgetId);
        Activity activity = requireActivity();
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        activity.finish();
    }
}
