/*
 * Screen hosting a MarsView inserted in code beneath the layout's other views, together with a
 * vertical daily list and a loading bar. initViews adds the view and wires its event listener,
 * which drives the progress bar, hides the placeholder background once loading finishes, toggles
 * the title while a page is open and collapses the daily list on touch. onBackPressed closes one
 * layer per press, in a fixed order, before leaving the screen, and onDestroy detaches the view's
 * JavaScript before the activity is torn down.
 */
package com.fenvaro.weather.ui.activity;

import app.util.StateHelper;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.aqi2.ActionClickListener;
import app.aqi2.MapClickListener;
import adapters.MarsDailyAdapter;

import com.fenvaro.weather.base.databinding.ActivityMarsNowBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.mars.MarsView;

import forecast.weather.live.R;

public class ActivityMarsNow extends BaseActivity<ActivityMarsNowBinding> {
    public static final int REQUEST_NONE = 0;
    /**
     * Created in initViews; onBackPressed and onDestroy use it without a null check, so both rely
     * on initViews having run first.
     */
    public MarsView marsView;

    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityMarsNow.class);
    }

    @Override
    public final void beforeCreate() {
    }

    @Override
    public final void initData() {
        viewBinding.btnDaily.setOnClickListener(new MapClickListener(this, 14));
        viewBinding.btnBack.setOnClickListener(new ActionClickListener(this, 12));
    }

    @Override
    public final void initViews() {
        // Rotating the background 180 degrees around Y mirrors it horizontally.
        viewBinding.marsBackground.setRotationY(180);
        // Orientation 1 is vertical, with items in normal order.
        viewBinding.rvMarsDaily.setLayoutManager(new LinearLayoutManager(this, 1, false));
        MarsDailyAdapter adapter = new MarsDailyAdapter(this);
        viewBinding.rvMarsDaily.setAdapter(adapter);
        marsView = new MarsView(this);
        ConstraintLayout layout = findViewById(R.id.activity_root);
        // Index 0 places the view first among the root's children, so it draws beneath every other
        // view.
        layout.addView(marsView, 0);
        // A width of -1 matches the parent; a height of 0 lets the top and bottom constraints
        // below stretch the view between the title bar and the banner.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-1, 0);
        params.topToBottom = R.id.layout_view_title;
        params.bottomToTop = R.id.layout_banner;
        marsView.setLayoutParams(params);
        marsView.setOnMarsTouchListener(new MarsView.OnMarsEventListener() {
            @Override
            public final void onLoadProgress(int progress) {
                // The animated setProgress(int, boolean) overload exists only from API 24, so
                // older devices jump straight to the value.
                if (Build.VERSION.SDK_INT >= 24) {
                    viewBinding.loadingPb.setProgress(progress, true);
                } else {
                    viewBinding.loadingPb.setProgress(progress);
                }
            }

            @Override
            public final void onPageLoadFinish() {
                // Once the page has loaded, the spinner and the static background placeholder
                // behind it are both removed.
                viewBinding.loadingPb.setVisibility(View.GONE);
                viewBinding.marsBackground.setVisibility(View.GONE);
            }

            @Override
            public final void onPageVisible(boolean isVisible) {
                // INVISIBLE rather than GONE keeps the title's space, so views constrained to it
                // do not move.
                viewBinding.layoutViewTitle.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public final void onMarsVisible(boolean isVisible) {
                if (isVisible) {
                }
            }

            @Override
            public final void onTouch() {
                // A touch on the view collapses the daily list when it is open.
                if (viewBinding.rvMarsDaily.getVisibility() == View.VISIBLE)
                    viewBinding.rvMarsDaily.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Each back press closes one layer: first the daily list, then the pane, then the page,
        // and only when none is open does the activity finish.
        if (viewBinding.rvMarsDaily.getVisibility() == View.VISIBLE) {
            viewBinding.rvMarsDaily.setVisibility(View.GONE);
            return;
        }else if (!marsView.isShowPane()) {
            if (!marsView.isShowPage()) {
                super.onBackPressed();
                return;
            } else {
                marsView.closePage();
                return;
            }
        } else {
            marsView.closePane();
            return;
        }
    }

    @Override
    public final void onDestroy() {
        // The view's JavaScript is removed before super.onDestroy runs.
        marsView.removeJavascript();
        super.onDestroy();
    }
}
