package S7;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import adresult.AdsResult;

/**
 * A container that loads a native ad into itself: whether a load is running, the ad it holds
 * and whether it is on show. useAlternateAd picks the second ad unit of the subclass.
 */
public class BaseAdView extends FrameLayout {
    public boolean isLoading;
    public boolean isReady;
    public boolean useAlternateAd;
    public AdsResult nativeAd;

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lets the held ad go and empties the view. */
    public void releaseAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        isLoading = false;
        isReady = false;
        removeAllViews();
    }
}
