/*
 * Runs once the city data has loaded and switches the view to its province level; the value it
 * receives is ignored.
 */
package city.select;

import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

import io.reactivex.rxjava3.functions.Consumer;

public final class CityLoadConsumer implements Consumer {
    public final JpCityListSelectView view;

    public CityLoadConsumer(JpCityListSelectView view) {
        this.view = view;
    }

    @Override
    public final void accept(Object o) throws Throwable {
        JpCityListSelectView jpCityListSelectView = view;
        int i = JpCityListSelectView.INITIAL_LEVEL;
        jpCityListSelectView.showProvinces();
    }
}
