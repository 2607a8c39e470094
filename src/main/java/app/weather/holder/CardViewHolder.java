package app.weather.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.fenvaro.weather.databinding.BaseLayoutWeatherCurrentRvItemGridBinding;
import com.fenvaro.weather.databinding.BaseLayoutWeatherCurrentRvItemLinearBinding;

import model.CityWeatherData;

/**
 * A main-screen card built in setupViews and filled in updateData, whose rows are added as grid
 * or table items and whose clicks are handed to handleActionClick by action code.
 */
public abstract class CardViewHolder<T extends ViewBinding> extends BaseHolder<T> {

    public static final int DEFAULT_STATE = 0;

    /** Set in setupViews; inflates the grid and table items. */
    public LayoutInflater layoutInflater;

    public CardViewHolder(View view) {
        super(view);
    }

    public abstract void setupViews();

    public abstract void updateData(CityWeatherData cityWeatherData);

    public abstract void handleActionClick(int action);

    @Override
    public void bindViews() {
        setupViews();
    }

    @Override
    public void setData(CityWeatherData dataSource) {
        updateData(dataSource);
    }

    /** Adds an icon, value and name item to parent and returns its root view. */
    public final View addGridItem(ViewGroup parent, int iconRes, CharSequence value, String name) {
        BaseLayoutWeatherCurrentRvItemGridBinding item =
                BaseLayoutWeatherCurrentRvItemGridBinding.inflate(layoutInflater, parent, false);
        item.detailIconIv.setImageResource(iconRes);
        item.detailValueTv.setText(value);
        item.detailNameTv.setText(name);
        parent.addView(item.getRoot());
        return item.getRoot();
    }

    /** As addGridItem, as a table row; last marks the final row of parent. */
    public final View addTableItem(ViewGroup parent, int iconRes, CharSequence value, String name, boolean last) {
        BaseLayoutWeatherCurrentRvItemLinearBinding item =
                BaseLayoutWeatherCurrentRvItemLinearBinding.inflate(layoutInflater, parent, false);
        item.detailIconIv.setImageResource(iconRes);
        item.detailValueTv.setText(value);
        item.detailNameTv.setText(name);
        parent.addView(item.getRoot());
        return item.getRoot();
    }
}
