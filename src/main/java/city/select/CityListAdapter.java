/*
 * Binds CityItem rows into inflated item layouts, applying the shared text color, text size and
 * divider color to every row, and styling rows that have neither weather nor place data
 * differently from the other rows.
 */
package city.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.weather.base.databinding.BaseCpJpCitySelectItemBinding;

import adapter.BaseBindingAdapter;

public final class CityListAdapter extends BaseBindingAdapter<CityItem, BaseCpJpCitySelectItemBinding> {
    /**
     * The colors are packed ARGB ints passed straight to setTextColor and setBackgroundColor; a
     * change only shows on rows bound afterwards.
     */
    public int textColor = -1;
    /**
     * Passed to setTextSize(float), which reads the value as scaled pixels.
     */
    public int textSize = 15;
    public int dividerColor = -7829368;

    @Override
    public final void bindItem(BaseCpJpCitySelectItemBinding baseCpJpCitySelectItemBinding, int i, CityItem cityItem) {
        baseCpJpCitySelectItemBinding.tvName.setText(cityItem.name);
        baseCpJpCitySelectItemBinding.tvName.setTextColor(this.textColor);
        baseCpJpCitySelectItemBinding.tvName.setTextSize(this.textSize);
        baseCpJpCitySelectItemBinding.viewLine.setBackgroundColor(this.dividerColor);
        if (cityItem.hasWeather() || cityItem.hasCityInfo()) {
            baseCpJpCitySelectItemBinding.tvName.setBackground(null);
            baseCpJpCitySelectItemBinding.viewLine.setVisibility(View.VISIBLE);
            return;
        }
        // A row without any data gets a solid band in the divider color and no separate divider
        // line.
        baseCpJpCitySelectItemBinding.tvName.setBackgroundColor(this.dividerColor);
        baseCpJpCitySelectItemBinding.viewLine.setVisibility(View.GONE);
    }

    @Override
    public final BaseCpJpCitySelectItemBinding createViewHolder(Context context, ViewGroup viewGroup) {
        return BaseCpJpCitySelectItemBinding.inflate(LayoutInflater.from(context), viewGroup, false);
    }
}
