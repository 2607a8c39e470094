package city.select;

import android.app.Activity;
import android.graphics.Rect;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

public final class CityScrollListener extends RecyclerView.OnScrollListener {
    public final JpCityListSelectView view;

    public CityScrollListener(JpCityListSelectView view) {
        this.view = view;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        boolean keyboardShown;
        // The keyboard closes when the user starts dragging
        // the list. The view's context must be an Activity, or the casts fail.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            JpCityListSelectView jpCityListSelectView2 = view;
            int i2 = JpCityListSelectView.INITIAL_LEVEL;
            int height = ((Activity) jpCityListSelectView2.getContext()).getWindow().getDecorView().getHeight();
            Rect rect = new Rect();
            ((Activity) jpCityListSelectView2.getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // a visible frame shorter than the decor view means the soft keyboard is showing
            if (height - rect.bottom != 0) {
                keyboardShown = true;
            } else {
                keyboardShown = false;
            }
            if (keyboardShown) {
                ((InputMethodManager) jpCityListSelectView2.getContext().getSystemService("input_method")).hideSoftInputFromWindow(jpCityListSelectView2.recyclerView.getWindowToken(), 0);
            }
        }
    }
}
