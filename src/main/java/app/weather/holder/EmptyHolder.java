package app.weather.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderEmptyBinding;

import model.CityWeatherData;

/**
 * A blank row of the given height, for card types the list does not know.
 */
public final class EmptyHolder extends BaseHolder<BaseLayoutMainHolderEmptyBinding> {

    public EmptyHolder(View view, int height) {
        super(view);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(params);
    }

    @Override
    public final void bindViews() {
    }

    @Override
    public final void setData(CityWeatherData data) {
    }
}
