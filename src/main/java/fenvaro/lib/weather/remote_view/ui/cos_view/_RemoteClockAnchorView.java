/*
 * Text view that marks where a remote clock sits in a widget layout. When inflated from XML it
 * checks, in debug builds only, that its id is one of the eighteen clock ids. It then records in
 * defaultLayoutId the clock layout to use, falling back to widget_remote_text_clock when the
 * attribute is absent.
 */
package fenvaro.lib.weather.remote_view.ui.cos_view;

import weather.core.AppGlobals;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import forecast.weather.live.R;

public class _RemoteClockAnchorView extends androidx.appcompat.widget.AppCompatTextView {

    public _RemoteClockAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            int[] views = new int[]{
                    R.id.wrv_main_text_clock_HH_0,
                    R.id.wrv_main_text_clock_HH_1,
                    R.id.wrv_main_text_clock_HH_2,
                    R.id.wrv_main_text_clock_MM_0,
                    R.id.wrv_main_text_clock_MM_1,
                    R.id.wrv_main_text_clock_MM_2,
                    R.id.wrv_main_text_clock_HHMM_0,
                    R.id.wrv_main_text_clock_HHMM_1,
                    R.id.wrv_main_text_clock_HHMM_2,
                    R.id.wrv_main_text_clock_MMDD_0,
                    R.id.wrv_main_text_clock_MMDD_1,
                    R.id.wrv_main_text_clock_MMDD_2,
                    R.id.wrv_main_text_clock_MMDD_EEEE_0,
                    R.id.wrv_main_text_clock_MMDD_EEEE_1,
                    R.id.wrv_main_text_clock_MMDD_EEEE_2,
                    R.id.wrv_main_text_clock_MMDD_EE_0,
                    R.id.wrv_main_text_clock_MMDD_EE_1,
                    R.id.wrv_main_text_clock_MMDD_EE_2,
            };
            // A linear scan sets flag on the first matching id, so a view with id
            // wrv_main_text_clock_MM_1 passes.
            boolean flag = false;
            for (int theView : views) {
                if (getId() == theView) {
                    flag = true;
                    break;
                }
            }
            // Outside debug builds an id that is not on the list is accepted silently.
            if (AppGlobals.debug) {
                if (!flag) {
                    throw new IllegalStateException("_RemoteClockAnchorView没有设置正确的id:" + getResources().getResourceName(getId()));
                }
            }
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FileHelper__remote_clock_anchor);
            defaultLayoutId = typedArray.getResourceId(0, R.layout.widget_remote_text_clock);
            typedArray.recycle();
        }
    }

    /**
     * This stays 0 when the view is built without attributes, because it is read only inside the
     * attrs check.
     */
    public int defaultLayoutId;
}
