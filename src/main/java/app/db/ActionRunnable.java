/*
 * Groups several small UI actions behind one Runnable, and the kind chosen at construction picks
 * both the branch that run() takes and the type that target is cast to. A target of the wrong type
 * for its kind fails with ClassCastException only when run() executes. Kinds 3 and 4 start
 * asynchronous work whose results come back through callbacks that hold the activity. Kind 5 reads
 * and changes the static current loading dialog.
 */
package app.db;

import android.app.Dialog;
import android.widget.PopupWindow;

import com.fenvaro.weather.base.databinding.BaseLayoutDaliyHourlyDetailItem1Binding;
import com.fenvaro.weather.base.ui.activity.ActivityTodayAstronomicalBase;
import com.fenvaro.weather.base.ui.activity.AstronomicalDataCallback;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;
import com.fenvaro.weather.view.msn.MsnView;

import app.ui.adapter.HourlyDetailAdapter.HourlyDetailViewHolder;
import app.weather.dialog.LoadingDialog;
import app.weather.ui.WeatherCallback;
import astronomy.AstronomyData;
import events.ReportHelper;

import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Runs one action picked by kind. Kinds 2 to 6 each expect a different target type, and any other
 * kind expects a PopupWindow.
 */
public final class ActionRunnable implements Runnable {
	/**
	 * Values 2 to 6 have their own cases, and every other value falls through to the popup
	 * dismissal.
	 */
	public final int kind;
	/**
	 * Only the default kind checks for null. Kinds 2, 3, 4 and 6 dereference the target, while
	 * kind 5 stores it as the dialog callback.
	 */
	public final Object target;

	public ActionRunnable(final Object target, final int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		Object obj = target;
		switch (kind) {
			case 2: {
				HourlyDetailViewHolder hourlyDetailViewHolder = (HourlyDetailViewHolder) obj;
				BaseLayoutDaliyHourlyDetailItem1Binding baseLayoutDaliyHourlyDetailItem1Binding = hourlyDetailViewHolder.binding;
				// Caps the value text so it and the unit fit the row. For example, a 300 px row
				// with a 60 px unit gives a 240 px maximum. Widths read as zero before layout, so
				// this only makes sense once the views are laid out.
				baseLayoutDaliyHourlyDetailItem1Binding.tvValue.setMaxWidth(
						hourlyDetailViewHolder.binding.layoutValue.getWidth() - hourlyDetailViewHolder.binding.tvValueUnit.getWidth());
				break;
			} case 3: {
				ActivityTodayAstronomicalBase activityTodayAstronomicalBase = (ActivityTodayAstronomicalBase) obj;
				AstronomyData astronomyData = ActivityTodayAstronomicalBase.cachedData;
				Objects.requireNonNull(activityTodayAstronomicalBase);
				OkHttpClient okHttpClient = new OkHttpClient();
				Request.Builder builder = new Request.Builder();
				builder.url(
						"https://api.nasa.gov/planetary/apod?api_key="
								+ "NASA_API_KEY_PLACEHOLDER");
				builder.method("GET", null);
				Request request = builder.build();
				// enqueue returns at once, and the response or failure is delivered later on an
				// OkHttp thread to the callback holding the activity.
				okHttpClient.newCall(request).enqueue(new AstronomicalDataCallback(activityTodayAstronomicalBase));
				break;
			} case 4: {
				ActivityWeatherHourlyBase activityWeatherHourlyBase = (ActivityWeatherHourlyBase) obj;
				Objects.requireNonNull(activityWeatherHourlyBase);
				ReportHelper.INSTANCE.start(
						activityWeatherHourlyBase,
						new WeatherCallback(activityWeatherHourlyBase, 0)
				);
				break;
			} case 5: {
				LoadingDialog.LoadingCallback callback = (LoadingDialog.LoadingCallback) target;
				Dialog dialog = LoadingDialog.current;
				// When no loading dialog is showing, nothing changes and the callback is dropped.
				if (dialog != null) {
					// Touches outside the dialog no longer cancel it, but the back key does, and
					// the stored callback goes with that back handling.
					dialog.setCanceledOnTouchOutside(false);
					LoadingDialog.current.setCancelable(true);
					LoadingDialog loadingDialog = LoadingDialog.current;
					loadingDialog.backEnabled = true;
					loadingDialog.callback = callback;
				}
				return;
			} case 6: {
				MsnView msnView = (MsnView) obj;
				msnView.syncUnitsWithLayer();
				break;
			} default: {
				PopupWindow popup = (PopupWindow) target;
				// A null or already hidden popup is a no-op, so running this twice is harmless.
				if (popup != null && popup.isShowing()) {
					popup.dismiss();
				}
			}
		}
	}
}
