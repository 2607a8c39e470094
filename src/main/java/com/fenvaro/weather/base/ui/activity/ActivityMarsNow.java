/*
 * Screen showing an embedded Mars view above a list of daily entries. beforeCreate lets the window
 * draw behind the system bars. initViews builds the daily list and inserts a MarsView beneath the
 * other views, and its callbacks drive the progress bar, the title's visibility and the hiding of
 * the list. Back presses close the list, then the pane, then the page, before leaving, and
 * onDestroy tears the MarsView down.
 */
package com.fenvaro.weather.base.ui.activity;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MarsDailyAdapter;
import app.util.StateHelper;

import com.fenvaro.weather.base.databinding.ActivityMarsNowBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.mars.MarsView;

import forecast.weather.live.R;

import app.aqi2.ClickRouter;
import app.aqi2.NavClickHandler;

public class ActivityMarsNow extends BaseActivity<ActivityMarsNowBinding> {
    public static final int REQUEST_NONE = 0;
    public MarsView marsView;

    @Override
    public final void beforeCreate() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Lays the content out behind the system bars and asks for dark navigation bar icons,
        // which the platform honours from API 26.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    @Override
    public final void initViews() {
        // Mirrors the placeholder background horizontally.
        viewBinding.marsBackground.setRotationY(180);

        RecyclerView rvMarsDaily = viewBinding.rvMarsDaily;
        rvMarsDaily.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        MarsDailyAdapter marsDailyAdapter = new MarsDailyAdapter(this);
        rvMarsDaily.setAdapter(marsDailyAdapter);

        marsView = new MarsView(this);
        ConstraintLayout layout = findViewById(R.id.activity_root);
        // Index 0 puts the Mars view beneath every other child, so the title, list and buttons
        // draw over it.
        layout.addView(marsView, 0);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                0);
        params.topToBottom = R.id.layout_view_title;
        params.bottomToTop = R.id.layout_banner;
        marsView.setLayoutParams(params);
        marsView.setOnMarsTouchListener(new MarsView.OnMarsEventListener() {
            @Override
            public void onLoadProgress(int progress) {
                // Animated progress needs API 24; older versions jump straight to the value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    viewBinding.loadingPb.setProgress(progress, true);
                } else {
                    viewBinding.loadingPb.setProgress(progress);
                }
            }

            @Override
            public void onPageVisible(boolean show) {
                // The title hides while a page is open and returns when it closes.
                viewBinding.layoutViewTitle.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onPageLoadFinish() {
                // When loading ends, the progress bar and the placeholder background are removed.
                viewBinding.loadingPb.setVisibility(View.GONE);
                viewBinding.marsBackground.setVisibility(View.GONE);
            }

            @Override
            public void onTouch() {
                // Touching the Mars view dismisses the daily list.
                if (viewBinding.rvMarsDaily.getVisibility() == View.VISIBLE) {
                    viewBinding.rvMarsDaily.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMarsVisible(boolean enter) {
            }
        });
    }

    @Override
    public final void initData() {
        viewBinding.btnDaily.setOnClickListener(new ClickRouter(this, 2));
        viewBinding.btnBack.setOnClickListener(new NavClickHandler(this, 6));
    }

    @Override
    public void onBackPressed() {
        // Each press closes one layer in order: list, pane, page; only when none is open does the
        // activity close.
        if (viewBinding.rvMarsDaily.getVisibility() == View.VISIBLE) {
            viewBinding.rvMarsDaily.setVisibility(View.GONE);
            return;
        }
        if (marsView.isShowPane()) {
            marsView.closePane();
            return;
        }
        if (marsView.isShowPage()) {
            marsView.closePage();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // The Mars view is stripped of its script hooks and stopped before it is destroyed, all
        // before super.onDestroy runs.
        marsView.removeJavascript();
        marsView.stopLoading();
        marsView.destroy();
        super.onDestroy();
    }

    /**
     * Starts this screen from any context through StateHelper.
     */
    public static void actionStart(Context context) {
        StateHelper.startActivityOf(context, ActivityMarsNow.class);
    }

}
