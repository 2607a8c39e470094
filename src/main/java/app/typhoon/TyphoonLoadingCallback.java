package app.typhoon;

import com.fenvaro.jpweatherinfo.japan.typhoon.CpJpTyPhoonPage;

import web.BaseVideoWebView;

public final class TyphoonLoadingCallback implements BaseVideoWebView.LoadListener {
    public final CpJpTyPhoonPage page;

    @Override // web.BaseVideoWebView.LoadListener
    public final void onLoadStart() {
    }

    public TyphoonLoadingCallback(CpJpTyPhoonPage typhoonPage) {
        this.page = typhoonPage;
    }

    @Override // web.BaseVideoWebView.LoadListener
    public final void onLoadEnd() {
        // 8 is View.GONE, so once loading ends the progress indicator also stops taking layout
        // space.
        this.page.binding.loadingProgress.setVisibility(8);
    }
}
