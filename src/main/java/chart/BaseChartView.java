package chart;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * Base of the chart views. mirror is set when the default locale is written right to left, and the
 * subclass then draws its x positions mirrored.
 */
public class BaseChartView extends View {
    public boolean mirror;

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mirror = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
