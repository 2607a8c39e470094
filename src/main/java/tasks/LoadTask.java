/*
 * Downloads the horoscope feed for one or two months on a worker thread, parses each body with the
 * activity's parseHoroscope and refills the activity's static shared lists. It then posts
 * showContent to the UI thread, or on any failure posts the error layout instead.
 */
package tasks;

import android.view.View;

import com.fenvaro.weather.base.bean.ConstellationBean;
import com.fenvaro.weather.base.databinding.ActivityConstellationBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import forecast.weather.live.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the horoscope feed off the main thread, then shows it. Kind 1 loads the current month
 * (and next month when the screen wants it), kind 2 only next month.
 */
public final class LoadTask implements Runnable {
    public final ActivityConstellationBase activity;
    public final int kind;

    public LoadTask(ActivityConstellationBase activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (kind == 1) {
                load(activity.currentMonth, ActivityConstellationBase.constellationBeanList);
            }
            // Kind 2 always loads next month; kind 1 loads it too when showNextMonth is set.
            if (kind == 2 || activity.showNextMonth) {
                load(activity.getNextMonthString(), ActivityConstellationBase.constellationNextMonthBeanList);
            }
            // Reached only if every load succeeded, because any exception jumps to the catch.
            activity.runOnUiThread(activity::showContent);
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(() -> {
                // On failure the spinner is hidden, the error text is shown and isLoading is
                // cleared.
                activity.isLoading = false;
                ActivityConstellationBaseBinding binding = (ActivityConstellationBaseBinding) activity.viewBinding;
                binding.errorTextTv.setText(activity.getString(R.string.updating_failed));
                binding.loadingErrorLayout.setVisibility(View.VISIBLE);
                binding.progressCircular.setVisibility(View.GONE);
            });
        }
    }

    private void load(String month, CopyOnWriteArrayList<ConstellationBean> target) throws IOException {
        Request request = new Request.Builder().url(ActivityConstellationBase.URL_DAILY_HOROSCOPE + month).get().build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A non-2xx status or a missing body becomes an IOException such as "HTTP 404", which
            // ends in run's catch.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            List<ConstellationBean> beans = activity.parseHoroscope(response.body().string());
            // The list is cleared only after parsing succeeded, so a failed request or parse keeps
            // the earlier entries.
            target.clear();
            for (ConstellationBean bean : beans) {
                if (bean != null) {
                    target.add(bean);
                }
            }
        }
    }
}
