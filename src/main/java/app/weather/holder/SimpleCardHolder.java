package app.weather.holder;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import model.CityWeatherData;

/**
 * A main-screen card whose views are set once in setupViews and that only keeps the data it is
 * given.
 */
public abstract class SimpleCardHolder<T extends ViewBinding> extends BaseHolder<T> {

    public SimpleCardHolder(View view) {
        super(view);
    }

    public abstract void setupViews();

    @Override
    public void bindViews() {
        setupViews();
    }

    @Override
    public void setData(CityWeatherData dataSource) {
        this.dataSource = dataSource;
    }
}
