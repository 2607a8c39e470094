/*
 * OkHttp callback for the astronomy request made in ActivityTodayAstronomicalBase.loadAstronomy. A
 * response body is parsed by Gson into AstronomyData, stored in the static cachedData, and drawn
 * through updateUI on the UI thread. Network failures and parse exceptions both show the "updating
 * failed" panel through showLoadingError.
 */
package com.fenvaro.weather.base.ui.activity;

import android.view.View;

import astronomy.AstronomyData;

import com.fenvaro.weather.base.databinding.ActivityTodayAstronomicalBinding;
import com.google.gson.Gson;

import forecast.weather.live.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AstronomicalDataCallback implements Callback {
    /**
     * Raw type; showLoadingError casts its viewBinding to ActivityTodayAstronomicalBinding.
     */
    public final ActivityTodayAstronomicalBase activity;

    @Override
    public final void onFailure(Call call, IOException e) {
        // Runs on an OkHttp background thread, so the error panel is posted to the UI thread.
        e.printStackTrace();
        showLoadingError();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        final ResponseBody responseBody = response.body();
        // With a null body nothing happens and the loading indicator stays visible. The HTTP
        // status is not checked, so any body goes to Gson, and one that fails to parse goes to the
        // catch.
        if (responseBody != null) {
            try {
                Gson gson = new Gson();
                // string() reads the whole body into memory; the body can be consumed only once.
                AstronomyData data = gson.fromJson(responseBody.string(), AstronomyData.class);
                // Stored before the null check, so input for which Gson returns null, such as an
                // empty body, clears the cache and draws nothing.
                ActivityTodayAstronomicalBase.cachedData = data;
                if (data != null) {
                    activity.runOnUiThread(() -> activity.updateUI(data));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showLoadingError();
            }
        }
    }

    private void showLoadingError() {
        // views may only be changed on the UI thread
        activity.runOnUiThread(() -> {
            ((ActivityTodayAstronomicalBinding) activity.viewBinding).errorTextTv
                    .setText(activity.getString(R.string.updating_failed));
            ((ActivityTodayAstronomicalBinding) activity.viewBinding).loadingErrorLayout
                    .setVisibility(View.VISIBLE);
            ((ActivityTodayAstronomicalBinding) activity.viewBinding).loadingPb.setVisibility(View.GONE);
        });
    }

    public AstronomicalDataCallback(ActivityTodayAstronomicalBase activityTodayAstronomicalBase) {
        this.activity = activityTodayAstronomicalBase;
    }
}
