/*
 * Hides a typhoon page's loading progress view when the web view reports hideLoading, and ignores
 * load-start events.
 */
package app.typhoon;

import com.fenvaro.jpweatherinfo.japan.typhoon.CpJpTyPhoonPage;

import l4.BaseVideoWebView;

public final class TyphoonLoadingCallback implements BaseVideoWebView.LoadListener {
    public final CpJpTyPhoonPage page;

    @Override // l4.BaseVideoWebView.LoadListener
    public final void onLoadStarted() {
    }

    public TyphoonLoadingCallback(CpJpTyPhoonPage typhoonPage) {
        this.page = typhoonPage;
    }

    @Override // l4.BaseVideoWebView.LoadListener
    public final void hideLoading() {
        // 8 is View.GONE, so the progress view also stops taking layout space.
        this.page.binding.loadingProgress.setVisibility(8);
    }
}
