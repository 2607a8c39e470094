/*
 * Runs one of two tasks, chosen by kind. Kind 0 passes invalidated table names to the Room
 * invalidation tracker. Any other kind fills the daily forecast screen: it sets the title,
 * refreshes the views, caps the list at 15 days and puts both date formats in the city's time
 * zone. It then hands the data to DailyDataPreparer on the scheduled executor.
 */
package app.db;

import androidx.room.InvalidationTracker;
import androidx.room.MultiInstanceInvalidationClient;

import com.fenvaro.weather.base.databinding.ActivityWeatherDailyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;

import app.settings.AppExecutors;
import app.settings.UnitFormatter;
import app.weather.lottie.ListUtils;
import app.weather.ui.DailyDataPreparer;
import app.chart.curve.CurveLayout;
import dates.DateFormats;
import weather.DailyForecast;
import weather2.WeatherData;
import model.CityWeatherData;

import forecast.weather.live.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class TaskRunnable implements Runnable {
	/**
	 * 0 is the invalidation branch, and any other value is the daily forecast branch.
	 */
	public final int kind;
	public final Object owner;
	public final Object arg;

	public TaskRunnable(final Object owner, final Object arg, final int kind) {
		this.kind = kind;
		this.owner = owner;
		this.arg = arg;
	}

	@Override
	public final void run() {
		final Object obj = owner;
		switch (kind) {
			case 0: {
				Object object = obj;
				final String[] tables = (String[]) arg;
				MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient) object;
				InvalidationTracker tracker = client.getInvalidationTracker();
				// The tracker receives its own copy of the array.
				String[] copy = Arrays.copyOf(tables, tables.length);
				Objects.requireNonNull(tracker);
				// Under the lock on the tracker's observer map, every observer but the client's own
				// remote one is told of the tables.
				tracker.notifyObserversByTableNames(copy);
				break;
			} default: {
				ActivityWeatherDailyBase activity = (ActivityWeatherDailyBase) obj;
				CityWeatherData cityWeatherData = (CityWeatherData) arg;
				int defaultIndex = ActivityWeatherDailyBase.DEFAULT_FLAG;
				Objects.requireNonNull(activity);
				WeatherData weatherData = cityWeatherData.getWeatherData();
				// If the weather or the daily list is missing, the title and views are left as
				// they were.
				if (weatherData != null) {
					List<DailyForecast> dailyForecastList = cityWeatherData.getDailyForecasts();
					if (!ListUtils.isEmpty(dailyForecastList)) {
						// The title is the daily label, a middle dot, then the city, for example
						// the label followed by " · Oslo".
						StringBuilder daily = new StringBuilder(activity.getString(R.string.daily))
								.append(" · ");
						daily.append(weatherData.cityData.cityName);
						String string = daily.toString();
						((ActivityWeatherDailyBaseBinding) activity.viewBinding).titleView.tvTitle.setText(string);
						activity.updateViews();
						// A 20-day list keeps its first 15 entries, and the sublist is a view over
						// the original list.
						if (dailyForecastList.size() > 15) {
							dailyForecastList = dailyForecastList.subList(0, 15);
						}
						SimpleDateFormat dayFormat = DateFormats.dayFormat();
						SimpleDateFormat dateFormat = DateFormats.dateFormat();
						// Both formats use the city's zone, so days follow the city's local
						// calendar, not the device's.
						dayFormat.setTimeZone(weatherData.cityData.timeZone);
						dateFormat.setTimeZone(weatherData.cityData.timeZone);
						String unitName = activity.getDailyId();
						String[][] windSpeedTable = UnitFormatter.windSpeedTable;
						CurveLayout curveLayout = new CurveLayout();
						List<DailyForecast> forecasts = dailyForecastList;
						// A new, empty CurveLayout is passed along, and the preparation runs off
						// the calling thread.
						AppExecutors.getInstance().scheduledExecutor.execute(new DailyDataPreparer(activity, forecasts, unitName, curveLayout, dayFormat, dateFormat));
					}
				}
				break;
			}
		}
	}
}
