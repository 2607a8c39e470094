package tasks;

import android.view.View;

import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import app.dialog.WebPageListener;
import app.weather.holder.RadarHolder;

/**
 * Runs one step of a radar view's buttons or loading state; kind picks the step and the type of
 * target.
 */
public final class ButtonPostRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ButtonPostRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // The full-screen radar loaded: its location button shows.
                WebPageListener listener = (WebPageListener) target;
                listener.owner.binding.btnLocationMy.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                // The page opened its settings panel: the card's buttons step aside.
                RadarHolder<?> holder = (RadarHolder<?>) target;
                holder.binding.btnLocationMy.setVisibility(View.GONE);
                holder.binding.btnFullMap.setVisibility(View.GONE);
                break;
            }
            case 4: {
                // The page opened its settings panel: the location button steps aside.
                WebPageListener listener = (WebPageListener) target;
                listener.owner.binding.btnLocationMy.setVisibility(View.GONE);
                break;
            }
            default: {
                // The page finished loading in time: the loading views go.
                GoWeatherRadarLayout.RadarListener listener = (GoWeatherRadarLayout.RadarListener) target;
                listener.layout.hideLoading();
                break;
            }
        }
    }
}
