/*
 * Shows the wind for one forecast period in a centred dialog, with a pager for stepping through
 * nearby periods. show() stores whether the period is daily or hourly, along with its forecast
 * key, in the arguments. onCreateView then loads the city and builds the periods from today or
 * from now. It draws the wind for the matching period and sets up a pager of blank pages, whose
 * titles a TextNavigatorView shows. Later page changes go to DailyPageListener or
 * HourlyPageListener, which write into this fragment's public views; the hourly listener also
 * writes selectedHour.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.view.widget.view.TextNavigatorView;
import com.fenvaro.weather.view.widget.view.WindDirectionView;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.aqi2.ViewClickHandler;
import app.settings.AppSettings;
import app.settings.UnitFormatter;
import dates.DateFormats;
import app.weather.lottie.ListUtils;
import app.weather.ui.DispatchClickListener;
import forecast.weather.data.ForecastUtils;
import forecast.weather.live.R;
import weather.DailyForecast;
import weather.HourlyForecast;
import weather.WeatherDataType;
import weather2.WeatherData;
import weather2.WeatherDataModule;

public class WindFromDialog extends DialogFragment {
    /**
     * The page opened when the requested key matches no period in the list.
     */
    public final static int DEFAULT_INDEX = 0;


    /**
     * Set by HourlyPageListener on each valid page selection and read back there. It stays null in
     * daily mode and until an hourly page is first selected.
     */
    public HourlyForecast selectedHour;


    /**
     * These views are public fields because the page listeners write to them. They are assigned in
     * onCreateView, so the listeners must not fire before then.
     */
    public CardView holderDetail;

    public WindDirectionView windDirectionView;

    public TextNavigatorView dateNavigator;

    public AppCompatTextView mainWindForceText;

    public ViewPager2 datePager;

    /**
     * A public no-argument constructor is needed for the framework to re-create the fragment.
     */
    public WindFromDialog() {
        // Required empty public constructor
    }

    /**
     * The context must be an AppCompatActivity held by the weak reference. Any exception thrown
     * here is caught and printed, and the dialog is then not shown. No city id is stored, so
     * dialogs opened this way use the current city.
     */
    public static void show(WeakReference<Context> mWeakContext, String intent_temp_id, boolean isDaily) {
        try {
            WindFromDialog dialog = new WindFromDialog();
            AppCompatActivity activity = (AppCompatActivity) mWeakContext.get();
            if (activity.isDestroyed()) {
                return;
            }
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            Bundle bundle = new Bundle();
            // Hourly mode stores the key under hourlyId and daily mode under dailyId. onCreateView
            // reads whichever key matches the isDaily flag.
            if (!isDaily) {
                bundle.putBoolean("isDaily", false);
                bundle.putString("hourlyId", intent_temp_id);
            } else {
                bundle.putBoolean("isDaily", true);
                bundle.putBoolean("isLight", true);
                bundle.putString("dailyId", intent_temp_id);
            }
            dialog.setArguments(bundle);
            dialog.show(transaction, "DialogWindFrom");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialogFragment);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Dialog mDialog = getDialog();
        // getDialog() is null outside dialog use, and the window setup is skipped then.
        if (mDialog != null) {
            Window window = mDialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                WindowManager windowManager = window.getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                // The width is 85% of the display width after truncation. For example, 1440 px
                // gives 1224 px.
                lp.width = (int) (display.getWidth() * 0.85); //设置弹窗的宽度

                window.setAttributes(lp);
            }
            mDialog.setCanceledOnTouchOutside(true);
        }
        View rootView = inflater.inflate(R.layout.layout_wind_from, container, false);
        holderDetail = rootView.findViewById(R.id.holder_detail);
        windDirectionView = rootView.findViewById(R.id.wind_direction_view);
        mainWindForceText = rootView.findViewById(R.id.main_wind_force_tv);
        // The underline marks the force text as tappable. Its click goes to a dispatcher that
        // receives this dialog and the code 8.
        mainWindForceText.getPaint().setUnderlineText(true);
        mainWindForceText.setOnClickListener(new DispatchClickListener(this, 8));
        dateNavigator = rootView.findViewById(R.id.navigation_date_view);
        datePager = rootView.findViewById(R.id.view_date_pager);
        // These listeners do nothing, but they make the card and the title consume taps
        // themselves.
        holderDetail.setOnClickListener(NoOpClickListener.INSTANCE);
        rootView.findViewById(R.id.main_wind_from_title).setOnClickListener(NoOpClickListener.INSTANCE);
        // Without arguments, none of the pager or wind setup runs and the close button gets no
        // listener.
        if (getArguments() != null) {
            boolean isDaily = getArguments().getBoolean("isDaily", false);
            if (isDaily) {
                int cityId = -1;
                if (getArguments() != null) {
                    cityId = getArguments().getInt("city_id", -1);
                }
                // -1 means the arguments carry no city id. The current city from the settings is
                // used instead.
                if (cityId == -1) {
                    cityId = AppSettings.getCurrentCityId();
                }

                WeatherData weatherData = WeatherDataModule.findCity(cityId);
                if (weatherData != null) {
                    // Daily periods start at today, so past days are dropped and page 0 is today's
                    // entry.
                    List<DailyForecast> recordList = ForecastUtils.sliceFromToday(weatherData.getDailyList());
                    if (!ListUtils.isEmpty(recordList)) {
                        String dailyId = getArguments().getString("dailyId");
                        int index = DEFAULT_INDEX;
                        // The loop finds the requested day's index and writes that day's wind
                        // values directly. The page listener registered below covers later page
                        // changes. If no key matches, the pager opens at page 0 with no wind
                        // values written.
                        for (int i = 0; i < recordList.size(); i++) {
                            DailyForecast data = recordList.get(i);
                            if (dailyId.equals(data.forecastKey)) {
                                index = i;
                                WeatherDataType windType = data.getDayItem(0x0F);
                                WeatherDataType windDegreeType = data.getDayItem(0x0E);//wind_degree
                                WeatherDataType windSpeedType = data.getDayItem(0x0D);//wind_speed
                                String windDirStr = "";
                                if (windType != null) {
                                    windDirStr = windType.label;
                                } else {
                                    // Item 0x10 is the fallback direction text when 0x0F is
                                    // missing.
                                    windType = data.getDayItem(0x10);
                                    if (windType != null) {
                                        windDirStr = windType.label;
                                    }
                                }
                                // Speed and bearing must both exist. Their labels are parsed as
                                // numbers before they are shown.
                                if (windSpeedType != null && windDegreeType != null) {
                                    String forcePositionStr = UnitFormatter.formatSpeedWithUnit(windSpeedType.label) + " " + UnitFormatter.windForceLabel(mainWindForceText.getContext(), UnitFormatter.toBeaufort(Double.parseDouble(windSpeedType.label)));
                                    mainWindForceText.setText(forcePositionStr);
                                    windDirectionView.setWind(windDirStr, UnitFormatter.formatSpeedWithUnit(windSpeedType.label), Float.parseFloat(windDegreeType.label));
                                }
                                break;
                            }
                        }
                        ArrayList<String> timeList = new ArrayList<>();
                        // Labels use the city's time zone when one is set, and otherwise the
                        // format's default zone.
                        DateFormat format = DateFormats.dateFormat();
                        if (weatherData.cityData.timeZone != null) {
                            format.setTimeZone(weatherData.cityData.timeZone);
                        }
                        for (DailyForecast data : recordList) {
                            // The labels come from dayStart, not sunriseTime.
                            long time = data.dayStart;
                            timeList.add(format.format(new Date(time)));
                        }
                        // The pager receives its pages before the navigator is attached to it. The
                        // jump to the matched index has no animation.
                        datePager.setAdapter(new DailyDatePagerAdapter(timeList));
                        dateNavigator.setupWithViewPager(datePager);
                        dateNavigator.setTitleArray(timeList);
                        datePager.setCurrentItem(index, false);
                        datePager.registerOnPageChangeCallback(new DailyPageListener(this, recordList));
                    }
                }
            } else {

                int cityId = -1;
                if (getArguments() != null) {
                    cityId = getArguments().getInt("city_id", -1);
                }
                if (cityId == -1) {
                    cityId = AppSettings.getCurrentCityId();
                }
                WeatherData weatherData = WeatherDataModule.findCity(cityId);

                if (weatherData != null) {
                    // Hourly periods start from now and are capped at 72. For example, 100
                    // remaining hours keep the first 72.
                    List<HourlyForecast> recordList = ForecastUtils.subListFromNow(weatherData.getHourlyList());
                    if (!ListUtils.isEmpty(recordList)) {
                        if (recordList.size() > 72) {
                            // subList returns a view backed by the original list, and that view is
                            // what the page listener later indexes.
                            recordList = recordList.subList(0, 72);
                        }
                        String hourlyId = getArguments().getString("hourlyId");
                        int index = DEFAULT_INDEX;
                        for (int i = 0; i < recordList.size(); i++) {
                            HourlyForecast data = recordList.get(i);
                            // The matched hour sets only the direction view here. The force text
                            // is written once a page selection reaches the hourly listener.
                            if (hourlyId.equals(data.forecastKey)) {
                                index = i;
                                WeatherDataType windType = data.getItemById(0x0F);
                                WeatherDataType windDegreeType = data.getItemById(0x0E);//wind_degree
                                WeatherDataType windSpeedType = data.getItemById(0x0D);//wind_speed
                                String windDirStr = "";
                                if (windType != null) {
                                    windDirStr = windType.label;
                                } else {
                                    windType = data.getItemById(0x10);
                                    if (windType != null) {
                                        windDirStr = windType.label;
                                    }
                                }
                                if (windSpeedType != null && windDegreeType != null) {
                                    windDirectionView.setWind(windDirStr, UnitFormatter.formatSpeedWithUnit(windSpeedType.label), Float.parseFloat(windDegreeType.label));
                                }
                                break;
                            }
                        }

                        // One label is built per hour, so labels and pages share the same indices.
                        ArrayList<String> timeList = new ArrayList<>(recordList.size());
                        DateFormat format = DateFormats.dateFormat();
                        DateFormat hourFormat = DateFormats.timeFormat();
                        if (weatherData.cityData.timeZone != null) {
                            hourFormat.setTimeZone(weatherData.cityData.timeZone);
                            format.setTimeZone(weatherData.cityData.timeZone);
                        }
                        for (int i = 0; i < recordList.size(); i++) {
                            HourlyForecast data = recordList.get(i);
                            long time = data.time;

                            String temp = hourFormat.format(new Date(time));
                            // Page 0 always reads as the localized "now" string. An hour that
                            // formats as midnight ("00:00", "0:00" or "12 AM") is replaced by the
                            // date to mark a day change, and any other hour keeps its time text.
                            // For example, 22:00, 23:00 and 00:00 become "22:00", "23:00" and the
                            // date.
                            if (i == 0) {
                                timeList.add(getResources().getString(R.string.co_now));
                            } else if ("00:00".equals(temp) || "0:00".equals(temp) || "12 AM".equals(temp)) {
                                timeList.add(format.format(new Date(time)));
                            } else {
                                timeList.add(temp);
                            }
                        }
                        datePager.setAdapter(new HourlyTimePagerAdapter(timeList));
                        dateNavigator.setupWithViewPager(datePager);
                        dateNavigator.setTitleArray(timeList);
                        datePager.setCurrentItem(index, false);
                        // The listener receives the capped list, so its valid positions match the
                        // 72-or-fewer pages.
                        datePager.registerOnPageChangeCallback(new HourlyPageListener(this, recordList));
                    }
                }
            }

            // The close button is wired through a dispatcher that receives this dialog and the
            // code 9, and only when arguments exist.
            rootView.findViewById(R.id.main_wind_from_close_btn).setOnClickListener(new ViewClickHandler(this, 9));
        }

        Locale locale = Locale.getDefault();
        TextUtils.getLayoutDirectionFromLocale(locale);
        return rootView;
    }

}
