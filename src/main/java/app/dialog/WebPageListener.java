/*
 * Receives page callbacks from the radar dialog's web view and updates the dialog's buttons and
 * error views. Settings changes are posted to the location button's message queue, so the view
 * updates run as posted runnables rather than inside the callback. A failed load hides the web
 * view and shows the error views. A successful load hides the error views and, if the location
 * button is not visible, posts a ButtonPostRunnable three seconds later.
 */
package app.dialog;

import android.util.Log;
import android.view.View;

import com.fenvaro.weather.view.widget.GoWeatherWebView;

import tasks.ButtonPostRunnable;

public final class WebPageListener implements GoWeatherWebView.PageFinishedListener {
    public final BaseRadarDialogFragment owner;

    @Override
    public final void onSettingsVisibilityChanged(boolean toolbarVisibility, boolean controlsVisibility) {
        Log.d("DialogGoWeatherRadar", "onOutsideButton: " + toolbarVisibility + "  " + controlsVisibility);
        // When the toolbar is visible, a ButtonPostRunnable is posted only if the location button
        // is not already gone. Otherwise controlsVisibility is passed as hideControls, so true
        // leaves map mode and hides both buttons.
        if (toolbarVisibility) {
            if (this.owner.binding.btnLocationMy.getVisibility() != View.GONE) {
                this.owner.binding.btnLocationMy.post(new ButtonPostRunnable(this, 4));
            }
        } else {
            owner.binding.btnLocationMy.post(new MapButtonsRunnable(this, controlsVisibility));
        }
    }

    @Override
    public final void onPageLoaded(boolean loadFailed) {
        if (loadFailed) {
            // INVISIBLE keeps the web view's layout space. This branch returns early, so the
            // three-second delayed runnable is never scheduled after a failure.
            this.owner.webView.setVisibility(View.INVISIBLE);
            this.owner.binding.btnLocationMy.setVisibility(View.GONE);
            this.owner.binding.ivLoadedError.setVisibility(View.VISIBLE);
            this.owner.binding.tvLoadFailed.setVisibility(View.VISIBLE);
            return;
        }
        if (this.owner.binding.btnLocationMy.getVisibility() != View.VISIBLE) {
            this.owner.binding.btnLocationMy.postDelayed(new ButtonPostRunnable(this, 2), 3000L);
        }
        this.owner.binding.ivLoadedError.setVisibility(View.GONE);
        this.owner.binding.tvLoadFailed.setVisibility(View.GONE);
    }

    public WebPageListener(BaseRadarDialogFragment owner) {
        this.owner = owner;
    }
}
