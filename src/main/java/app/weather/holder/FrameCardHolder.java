package app.weather.holder;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import model.CityWeatherData;

/**
 * A main-screen card that hosts a shared scene in a frame: isShown and isDetached tell whether the
 * scene is on screen, lastCityId the city it shows (-1 for none yet).
 */
public abstract class FrameCardHolder<T extends ViewBinding> extends BaseHolder<T> {

    public boolean isShown;

    public boolean isDetached;

    public int lastCityId = -1;

    public FrameCardHolder(View view) {
        super(view);
    }

    public abstract void setupViews();

    public abstract void updateData(CityWeatherData cityWeatherData);

    @Override
    public void bindViews() {
        setupViews();
    }

    @Override
    public void setData(CityWeatherData dataSource) {
        updateData(dataSource);
    }

    /** The scene has left the screen. */
    public void detach() {
        isShown = false;
    }
}
