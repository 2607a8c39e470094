/*
 * Puts a full-size transparent FrameLayout on top of the Maps support fragment's own view. Each
 * touch event it receives is passed on through the normal FrameLayout dispatch, and that call's
 * result is returned unchanged.
 */
package com.fenvaro.air.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Objects;

import com.google.android.gms.maps.SupportMapFragment;

public class AqiSupportMapFragment extends SupportMapFragment {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast when adding the overlay below assumes this view is a ViewGroup; any other view
        // type would throw ClassCastException there.
        View parentView = super.onCreateView(inflater, container, savedInstanceState);
        View interceptLayout;
        interceptLayout = new TouchInterceptLayout(getActivity());
        interceptLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ((ViewGroup) parentView).addView(interceptLayout, params);
        return parentView;
    }

    public final class TouchInterceptLayout extends FrameLayout {

        public TouchInterceptLayout(Context context) {
            super(context);
        }

        @Override
        public final boolean dispatchTouchEvent(MotionEvent ev) {
            final int actionMasked = ev.getAction();
            switch (actionMasked) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                {
                    Objects.requireNonNull(AqiSupportMapFragment.this);
                }
                break;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

}
