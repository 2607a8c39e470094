/*
 * A page that inflates its layout and uses the system back press to close its divWeblayoutRoot
 * panel. The constructor inflates the binding and keeps the hosting activity. Attaching to a
 * window registers the back callback with that activity's dispatcher, and detaching removes it.
 * The callback acts only while the panel is visible: it hides the panel with a slide to the right,
 * then disables itself so later back presses reach other handlers.
 */
package com.fenvaro.jpweatherinfo.japan.report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.fenvaro.jpweatherinfo.databinding.BaseCpWeatherReleasePageBinding;

import java.util.concurrent.Executors;

public class CpJpWeatherReportPage extends ConstraintLayout {
    public FragmentActivity activity;
    public BaseCpWeatherReleasePageBinding binding;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (activity != null) {
            activity.getOnBackPressedDispatcher().addCallback(activity, onBackPressedCallback);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onBackPressedCallback.remove();
    }

    /**
     * Created disabled, so it takes no back presses until it is enabled. As a field initializer it
     * exists before the constructor body runs, and so before any attach.
     */
    public final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            if (binding.divWeblayoutRoot.getVisibility() == VISIBLE) {
                binding.divWeblayoutRoot.setVisibility(GONE);
                // Slides along x from 0 to the full root width over 300 ms, speeding up as it
                // goes. On a page 1080 px wide it ends at 1080 px.
                Animation animation = new TranslateAnimation(0, binding.getRoot().getWidth(), 0, 0);
                animation.setDuration(300);
                animation.setInterpolator(new AccelerateInterpolator());
                binding.divWeblayoutRoot.startAnimation(animation);
                onBackPressedCallback.setEnabled(false);
            }
        }
    };

    public CpJpWeatherReportPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        Executors.newSingleThreadExecutor();
        new Handler(Looper.getMainLooper());
        binding = BaseCpWeatherReleasePageBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The context must be a FragmentActivity, or this cast throws ClassCastException during
        // construction.
        activity = (FragmentActivity) getContext();
    }
}
