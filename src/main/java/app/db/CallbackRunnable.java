/*
 * Runs one of four callbacks, chosen by kind, each with its own casts of target and arg. Kind 1
 * pushes a constraint tracker's state to its listeners. Kind 2 attaches volcano scenes for a city
 * and repeats the step 500 ms later for whatever city is current then. Kind 3 turns hourly
 * temperatures into a laid-out curve off the main thread and hands the result to the main
 * executor. Any other kind builds the first background video player on a texture surface and
 * prepares it.
 */
package app.db;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import com.fenvaro.weather.base.databinding.ActivityJmaVolcanoBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityJmaVolcanoBase;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;

import app.mainscreen.BackgroundMp4Control;
import app.mainscreen.FirstVideoCompletionListener;
import app.mainscreen.FirstVideoPreparedListener;
import app.mainscreen.FirstVideoSeekListener;
import app.weather.datasource.DeferredCallbackTask;
import app.weather.pages.PageRegistry;
import events.ReportHelper;
import app.scene.SceneManager;
import app.settings.AppExecutors;
import app.settings.UnitFormatter;
import app.chart.curve.CurveLayout;
import app.settings.UiUtils;
import weather.HourlyForecast;
import weather2.WeatherData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CallbackRunnable implements Runnable {
	/**
	 * 1, 2 and 3 have their own cases, and any other value is treated as the first-video surface
	 * setup.
	 */
	public final int kind;
	public final Object target;
	/**
	 * The second object the chosen branch needs, cast alongside target.
	 */
	public final Object arg;

	public CallbackRunnable(final Object target, final Object arg, final int kind) {
		this.kind = kind;
		this.target = target;
		this.arg = arg;
	}

	@Override
	public final void run() {
		Object obj = target;
		final Object obj2 = arg;
		switch (kind) {
			case 1: {
				List<ConstraintListener<Object>> list = (List) obj;
				ConstraintTracker<Object> tracker = (ConstraintTracker<Object>) obj2;
				// Every listener gets the same tracker state, in list order.
				for (ConstraintListener<Object> listener : list) {
					listener.onConstraintChanged(tracker.getState());
				}
				break;
			} case 2: {
				ActivityJmaVolcanoBase activityJmaVolcanoBase = (ActivityJmaVolcanoBase) obj;
				WeatherData weatherData = (WeatherData) obj2;
				int i = ActivityJmaVolcanoBase.STATUS_NONE;
				Objects.requireNonNull(activityJmaVolcanoBase);
				// With no weather data, no scenes are attached and no delayed task is posted.
				if (weatherData != null) {
					int cityId = weatherData.cityData.cityId;
					// The scene manager is a static shared page object, so the delayed task below
					// works on the same instance.
					SceneManager sceneManager = PageRegistry.jmaVolcanoEarthquakePage;
					sceneManager.attachScenes(((ActivityJmaVolcanoBaseBinding) activityJmaVolcanoBase.viewBinding).volcanoLayout, cityId);
					// Scenes are attached and notified first, and the follow-up task is posted 500
					// ms later on the root view: the same step once more for the city reported then.
					sceneManager.notifyScenes(((ActivityJmaVolcanoBaseBinding) activityJmaVolcanoBase.viewBinding).volcanoLayout, -1);
					((ActivityJmaVolcanoBaseBinding) activityJmaVolcanoBase.viewBinding).activityRoot.postDelayed(() -> {
						WeatherData current = ReportHelper.INSTANCE.getValue();
						// The city is read again when the delay ends. If no value is reported
						// then, the second pass is skipped.
						if (current != null) {
							sceneManager.attachScenes(((ActivityJmaVolcanoBaseBinding) activityJmaVolcanoBase.viewBinding).volcanoLayout, current.cityData.cityId);
							sceneManager.notifyScenes(((ActivityJmaVolcanoBaseBinding) activityJmaVolcanoBase.viewBinding).volcanoLayout, -1);
						}
					}, 500);
				}
				break;
			} case 3: {
				HourlyDetailFragment hourlyDetailFragment = (HourlyDetailFragment) obj;
				ArrayList items = (ArrayList) obj2;
				int i = HourlyDetailFragment.DEFAULT_SOURCE_ID;
				Objects.requireNonNull(hourlyDetailFragment);
				ArrayList arrayList = new ArrayList();
				// Each item must be an HourlyForecast. An empty list gives an empty series, which
				// is still laid out and delivered.
				for (int i2 = 0; i2 < items.size(); i2++) {
					HourlyForecast hourlyForecast = (HourlyForecast) items.get(i2);
					arrayList.add(Integer.valueOf(UnitFormatter.roundToInt(hourlyForecast.temperature)));
				}
				String[][] strArr = UnitFormatter.windSpeedTable;
				CurveLayout curveLayout = new CurveLayout();
				// The two sizes are 70 and 120 dp passed through UiUtils.dpToPx, so the curve is
				// computed on this thread before any view is touched.
				curveLayout.layoutSingleSeries(arrayList, (int) UiUtils.dpToPx(70.0f), (int) UiUtils.dpToPx(120.0f));
				// The fragment, the raw items and the finished curve go to the main executor
				// together, so the UI step receives everything it needs in one task.
				AppExecutors.getInstance().mainExecutor.execute(new DeferredCallbackTask(hourlyDetailFragment, items, curveLayout, 0));
				break;
			} default: {
				BackgroundMp4Control.FirstSurfaceListener firstSurfaceListener = (BackgroundMp4Control.FirstSurfaceListener) obj;
				SurfaceTexture texture = (SurfaceTexture) obj2;
				BackgroundMp4Control backgroundMp4Control = firstSurfaceListener.controller;
				Objects.requireNonNull(backgroundMp4Control);
				// Each run replaces player1 with a new player.
				backgroundMp4Control.player1 = new MediaPlayer();
				// 3 is the platform's music stream constant.
				backgroundMp4Control.player1.setAudioStreamType(3);
				// All three listeners get the controller, so their callbacks act on the same
				// player1 set here.
				backgroundMp4Control.player1.setOnPreparedListener(new FirstVideoPreparedListener(backgroundMp4Control));
				backgroundMp4Control.player1.setOnCompletionListener(new FirstVideoCompletionListener(backgroundMp4Control));
				backgroundMp4Control.player1.setOnSeekCompleteListener(new FirstVideoSeekListener(backgroundMp4Control));
				// Wraps the texture in a Surface so the player can draw frames onto it.
				Surface surface = new Surface(texture);
				firstSurfaceListener.controller.player1.setSurface(surface);
				// The listeners and surface are attached before preparation starts, so they are in
				// place when the player reports back.
				firstSurfaceListener.controller.prepareCurrent();
			}
		}
	}
}
