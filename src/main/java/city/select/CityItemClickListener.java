/*
 * Forwards taps on the city list to the view's select listener, but only for rows that carry
 * weather data; taps on other rows, or on positions with no item, do nothing.
 */
package city.select;

import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

import java.util.Objects;

import adapter.BaseBindingAdapter;

public final class CityItemClickListener implements BaseBindingAdapter.OnItemClickListener {
    public final JpCityListSelectView view;

    public CityItemClickListener(JpCityListSelectView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(int i) {
        JpCityListSelectView jpCityListSelectView = view;
        CityItem item = (CityItem) jpCityListSelectView.adapter.getItem(i);
        JpCityListSelectView jpCityListSelectView2 = view;
        Objects.requireNonNull(jpCityListSelectView2);
        if (item == null || !item.hasWeather()) {
            return;
        }
        // The first argument is the name of the view's expanded item, not the tapped row's name.
        jpCityListSelectView2.selectListener.onCitySelected(jpCityListSelectView2.expandedItem.name, item);
    }
}
