/*
 * Shows a sun and moon chart for one day of a city's forecast in a centred, full-screen-styled
 * dialog. The arguments pick the city by id and can name the day by its forecast key. onCreateView
 * sizes the window, looks up the matching daily forecast and passes it to showChart. showChart
 * formats the four rise and set times in the city's time zone, styles the chart view and binds the
 * data last. The chart is made visible only in showChart, so a missing city or day leaves it as
 * the layout defines it.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.fenvaro.weather.base.databinding.DialogLayoutSunriseSunsetBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.aqi2.SecondaryClickDispatcher;
import app.settings.DrawableUtils;
import dates.DateFormats;
import app.weather.lottie.ListUtils;
import forecast.weather.data.ForecastUtils;
import forecast.weather.live.R;
import weather.DailyForecast;
import weather2.WeatherData;
import weather2.WeatherDataModule;

public class SunriseSunsetDialog extends DialogFragment {
    public static final String TAG = SunriseSunsetDialog.class.getSimpleName();

    /**
     * Assigned in onCreateView. showChart reads it, so showChart can run only after the view
     * exists.
     */
    public DialogLayoutSunriseSunsetBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // setStyle must be called before the dialog is built, which is why it runs here and not in
        // onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialogFragment);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog mDialog = getDialog();
        // getDialog() is null when the fragment is used as a plain embedded fragment, and the
        // window setup is skipped then.
        if (mDialog != null) {
            Window window = mDialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // These layout flags let the content extend under the status bar.
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent status bar
                // colour to take effect.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                WindowManager windowManager = window.getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                // The width is 85% of the display width, truncated by the int cast. For example, a
                // 1080 px display gives 918 px.
                lp.width = (int) (display.getWidth() * 0.85); //设置弹窗的宽度

                window.setAttributes(lp);
            }
            mDialog.setCanceledOnTouchOutside(true);
        }
        View rootView = inflater.inflate(R.layout.dialog_layout_sunrise_sunset, container, false);
        binding = DialogLayoutSunriseSunsetBinding.bind(rootView);
        String title = getString(R.string.co_sun_moon_Sun) + " & " + getString(R.string.co_sun_moon_Moon);
        binding.tvTitle.setText(title);
        if (getArguments() != null) {
            // -1 marks a missing city id. In that case nothing is loaded, and only the title and
            // close button are set up.
            int cityId = getArguments().getInt("city_id", -1);
            String dailyId = getArguments().getString("dailyId", "");
            if (cityId != -1) {
                WeatherData weatherData = WeatherDataModule.findCity(cityId);
                if (weatherData != null) {
                    ArrayList<DailyForecast> recordList = weatherData.getDailyList();
                    // With a day key, the whole daily list is searched, including days before
                    // today. The first matching entry is drawn and the loop stops. If no entry
                    // matches, no chart is drawn.
                    if (!TextUtils.isEmpty(dailyId)) {
                        for (DailyForecast forecast : recordList) {
                            if (dailyId.equals(forecast.forecastKey)) {
                                showChart(weatherData, forecast);
                                break;
                            }
                        }
                    } else {
                        // Without a key, the list is cut to begin at today and its first entry is
                        // drawn, provided the result is not empty.
                        List<DailyForecast> dailyForecastList = ForecastUtils.sliceFromToday(recordList);
                        if (!ListUtils.isEmpty(dailyForecastList)) {
                            showChart(weatherData, dailyForecastList.get(0));
                        }
                    }

                }

            }
        }
        binding.btnClose.setOnClickListener(new SecondaryClickDispatcher(this, 11));

        return rootView;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showChart(WeatherData weatherData, DailyForecast sunriseProvider) {
        binding.sunMoonView.setVisibility(View.VISIBLE);
        SimpleDateFormat format = DateFormats.timeFormat();
        // Times are shown in the city's own time zone rather than the device's.
        format.setTimeZone(weatherData.cityData.timeZone);
        binding.sunMoonView.showTexts = true;
        binding.sunMoonView.useIcons = true;
        binding.sunMoonView.loadIcons();
        // The four times are millisecond timestamps. Each is turned into a Date and formatted with
        // the city-zone time format.
        String sunriseTime = format.format(new Date(sunriseProvider.sunriseTime));
        String sunsetTime = format.format(new Date(sunriseProvider.sunsetTime));
        String moonriseTime = format.format(new Date(sunriseProvider.moonriseTime));
        String moonsetTime = format.format(new Date(sunriseProvider.moonsetTime));
        binding.sunMoonView.setDefLineColor(0x882D2D2D);
        binding.sunMoonView.setIcons(
                DrawableUtils.toBitmap(binding.sunMoonView.getContext().getDrawable(R.mipmap.ic_sunrise_chart_sign), 0xEE2D2D2D),
                DrawableUtils.toBitmap(binding.sunMoonView.getContext().getDrawable(R.mipmap.ic_sunset_chart_sign), 0xEE2D2D2D),
                DrawableUtils.toBitmap(binding.sunMoonView.getContext().getDrawable(R.mipmap.ic_moonrise_chart_sign), 0xEE2D2D2D),
                DrawableUtils.toBitmap(binding.sunMoonView.getContext().getDrawable(R.mipmap.ic_moonset_chart_sign), 0xEE2D2D2D));
        binding.sunMoonView.setTimeTexts(sunriseTime, sunsetTime, moonriseTime, moonsetTime);
        binding.sunMoonView.setMoonTimeColor(Color.BLACK);
        binding.sunMoonView.arcColor = 0x882D2D2D;
        binding.sunMoonView.setMoonShadow(true);
        // bindData comes after all styling, icons and time texts have been set on the view.
        binding.sunMoonView.bindData(sunriseProvider, format);
    }
}
