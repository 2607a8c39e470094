/*
 * A WebView that keeps a horizontally paging ancestor from taking over its touch gestures. At the
 * start of each gesture, onTouchEvent asks isInsideScrollContainer whether any ancestor is a
 * ViewPager or ViewPager2, and passes the answer to requestDisallowInterceptTouchEvent. Map drags
 * therefore stay in the page instead of turning the pager.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import androidx.viewpager2.widget.ViewPager2;

public final class TouchInterceptWebView extends WebView {
    public TouchInterceptWebView(Context context) {
        super(context);
    }

    /**
     * Walks up the ancestors; true if any of them is a ViewPager or ViewPager2.
     */
    public final boolean isInsideScrollContainer(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewPager || parent instanceof ViewPager2) {
            return true;
        }
        // Recursion goes up one ancestor per call and stops at the first parent that is not a
        // ViewGroup, such as the view root, returning false.
        if (parent instanceof ViewGroup) {
            return isInsideScrollContainer((View) parent);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The flag is set again on every ACTION_DOWN because ViewGroup clears its
        // disallow-intercept state when a new gesture begins; outside a pager the value passed is
        // false, so parents can still intercept.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 按下时，如果自己处于ViewPager等可滑动容器内，不允许父控件拦截事件
            requestDisallowInterceptTouchEvent(isInsideScrollContainer(this));
        }
        return super.onTouchEvent(event);
    }
}
