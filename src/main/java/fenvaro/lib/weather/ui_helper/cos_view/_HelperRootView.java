/*
 * A ConstraintLayout whose only addition is a public helper field holding an AttachCallback, which
 * this class never reads.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.scene.AttachCallback;

public class _HelperRootView extends ConstraintLayout {
	public AttachCallback helper;

	public _HelperRootView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
