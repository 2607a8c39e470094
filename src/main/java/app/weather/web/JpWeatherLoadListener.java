/*
 * Relays web view load callbacks to a weather info page: hideLoading hides the page's progress
 * indicator, and the load-start callback is ignored.
 */
package app.weather.web;

import android.view.View;

import com.fenvaro.jpweatherinfo.japan.other.CpJpOtherWeatherInfoPage;

import l4.BaseVideoWebView;

public final class JpWeatherLoadListener implements BaseVideoWebView.LoadListener {
    public final CpJpOtherWeatherInfoPage page;

    public JpWeatherLoadListener(CpJpOtherWeatherInfoPage page) {
        this.page = page;
    }

    @Override
    public final void hideLoading() {
        page.binding.loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadStarted() {
    }
}
