/*
 * Layout root for notification views that reads a large-layout resource id from its XML attributes
 * into largeLayoutId. In debug builds a missing attribute throws, so the omission shows up as soon
 * as the layout inflates.
 */
package fenvaro.lib.weather.remote_view.ui.cos_view;

import weather.core.AppGlobals;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import forecast.weather.live.R;

public class _NotificationRootView extends ConstraintLayout {

    public int largeLayoutId;

    public _NotificationRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FileHelper__notification_root_view);
            // Index 0 is the styleable's first attribute, and the default of 0 marks it as unset.
            largeLayoutId = typedArray.getResourceId(0, 0);
            typedArray.recycle();
            if (AppGlobals.debug) {
                if (largeLayoutId == 0) {
                    throw new IllegalStateException("_NotificationRootView没有设置largeLayout属性");
                }
            }
        }
    }
}
