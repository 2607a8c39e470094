package app.weather.holder;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import model.CityWeatherData;

/**
 * A main-screen card that shows one city's data and hands a tap on its "more" entry to host.
 */
public abstract class BaseCardHolder<T extends ViewBinding> extends BaseHolder<T> {

    public static final int DEFAULT_STATE = 0;

    /** Opens the card's screen; set by whoever shows the card. */
    public CardHost host;

    public interface CardHost {
        void onCardClick();
    }

    protected BaseCardHolder() {
        super(null);
    }

    public BaseCardHolder(View view) {
        super(view);
    }

    public abstract void setWeatherData(CityWeatherData data);

    @Override
    public void setData(CityWeatherData dataSource) {
        setWeatherData(dataSource);
    }
}
