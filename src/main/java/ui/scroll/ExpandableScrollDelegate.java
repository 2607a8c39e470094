/*
 * Adapts a refresh layout's content view for scroll checks and scroll animations. attachFloating
 * picks the inner scroll target and can move header and footer views into a FrameLayout wrapper,
 * which then becomes currentView. updateTouch keeps targetView and the touch point in touchState
 * current, and canScrollUp and canScrollDown read them. startScroll returns this object as an
 * animator listener that scrolls targetView by each change in the animated value, and
 * applyHeaderFooterOffset spreads a pull offset over the content, inner header and footer views,
 * and the floating views.
 */
package ui.scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Queue;

import app.refresh.NewsAdapter;
import app.refresh.content.ScrollContent;
import app.refresh.util.AppBarOffsetListener;
import app.refresh.util.ScrollBoundaryUtil;
import app.refresh.util.ViewScrollUtil;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;

/**
 * Wraps the content of a refresh layout: finds the scrollable view under a touch, checks whether
 * it can still scroll, scrolls it during animations and moves fixed header and footer views along.
 */
public final class ExpandableScrollDelegate implements ScrollContent, ValueAnimator.AnimatorUpdateListener {

    /**
     * Set by attachFloating; applyHeaderFooterOffset moves the header only for positive offsets
     * and the footer only for negative ones.
     */
    public View headerView;
    public View footerView;

    /**
     * Last animated value applied: startScroll seeds it with the start offset, and
     * onAnimationUpdate scrolls by the difference from it.
     */
    public int scrollOffset = 0;

    /**
     * Enables the {@link #canScrollDown()} check.
     */
    public boolean downEnabled = true;

    /**
     * Enables the {@link #canScrollUp()} check.
     */
    public boolean upEnabled = true;

    public TouchState touchState = new TouchState();

    /**
     * targetView is the view that is scrolled and checked. contentView keeps the original content
     * and is what gets translated. currentView is the content, or the FrameLayout wrapper once
     * attachFloating adds floating views.
     */
    public View targetView;
    public View contentView;
    public View currentView;

    public ExpandableScrollDelegate(View currentView) {
        targetView = this.currentView = contentView = currentView;
    }

    public boolean canScrollUp() {
        return upEnabled && touchState.canScrollUpFrom(currentView);
    }

    public boolean canScrollDown() {
        return downEnabled && touchState.canScrollDownFrom(currentView);
    }

    /**
     * Tests children from last to first, so the topmost drawn child under the point wins. A
     * ViewPager or non-scrollable child is searched again with the point shifted into its
     * coordinates. The given target comes back when nothing deeper is hit, when currentView is not
     * a ViewGroup, or when no child contains the point.
     */
    public View findNestedTarget(View currentView, PointF point, View target) {
        if (currentView instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) currentView;
            PointF offset = new PointF();
            for (int i = parentView.getChildCount(); i > 0; --i) {
                View childView = parentView.getChildAt(i - 1);
                if (ScrollBoundaryUtil.isPointInsideChild(parentView, childView,
                        point.x, point.y, offset)) {
                    if (childView instanceof ViewPager || !ViewScrollUtil.isScrollableView(childView)) {
                        // The shared PointF is shifted back after the recursion so the caller
                        // keeps its own coordinates.
                        point.offset(offset.x, offset.y);
                        childView = findNestedTarget(childView, point, target);
                        point.offset(-offset.x, -offset.y);
                    }
                    return childView;
                }
            }
        }
        return target;
    }

    /**
     * Positive y is a downward pull and negative y an upward one. Example: with y=40 and headerId
     * found, that inner view moves to 40, the content stays at 0, headerView is at 40 and
     * footerView at 0. With y=-30 and no footer view found, the whole content and footerView move
     * to -30.
     */
    public void applyHeaderFooterOffset(int y, int headerId, int footerId) {
        boolean translationChanged = false;
        if (headerId != View.NO_ID) {
            View v = contentView.findViewById(headerId);
            if (v != null) {
                if (y > 0) {
                    v.setTranslationY(y);
                    translationChanged = true;
                } else if (v.getTranslationY() > 0) {
                    v.setTranslationY(0);
                }
            }
        }
        if (footerId != View.NO_ID) {
            View v = contentView.findViewById(footerId);
            if (v != null) {
                if (y < 0) {
                    v.setTranslationY(y);
                    translationChanged = true;
                } else if (v.getTranslationY() < 0) {
                    v.setTranslationY(0);
                }
            }
        }
        // Once an inner header or footer view has taken the offset, the content is held at 0 so
        // the offset is not applied twice.
        if (!translationChanged)
            contentView.setTranslationY(y);
        else
            contentView.setTranslationY(0);
        if (headerView != null) {
            headerView.setTranslationY(Math.max(0, y));
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(0, y));
        }
    }

    /**
     * @param event The touch event to analyze.
     */
    public void updateTouch(MotionEvent event) {
        PointF point = new PointF(event.getX(), event.getY());
        // Shifts the event point by currentView's left and top so that it is in currentView's
        // coordinates.
        point.offset(-currentView.getLeft(), -currentView.getTop());
        // Update the target
        if (targetView != currentView) {
            // No search happens while the target is currentView itself; when the point hits
            // nothing scrollable, the previous target is kept.
            targetView = findNestedTarget(currentView, point, targetView);
        }
        // Only an inner scroll target gets the touch point for the scroll checks
        if (targetView == currentView) {
            touchState.lastPoint = null;
        } else {
            touchState.lastPoint = point;
        }
    }

    /**
     * Returns this object only when targetView can move in the offset's direction: a negative
     * offset needs room to scroll down and a positive one needs room to scroll up. No target, a
     * zero offset or no room gives null.
     */
    public ValueAnimator.AnimatorUpdateListener startScroll(int offset) {
        if (targetView != null && offset != 0 &&
                ((offset < 0 && targetView.canScrollVertically(1)) ||
                        (offset > 0 && targetView.canScrollVertically(-1)))) {
            scrollOffset = offset;
            return this;
        }
        return null;
    }

    /**
     * Finds the scroll target breadth-first, searching again inside it while it is a nested scrolling
     * parent but not a nested scrolling child. Given header or footer views are moved into a wrapper around the content.
     */
    public void attachFloating(NewsAdapter kernel, View headerView, View footerView) {
        final View currentView = this.currentView;
        final boolean preview = currentView.isInEditMode();
        View preTargetView = null, target = currentView;
        while (preTargetView == null || preTargetView instanceof NestedScrollingParent && !(preTargetView instanceof NestedScrollingChild)) {
            // The first pass may accept the starting view itself; later passes look only at its
            // descendants.
            boolean includeSelf = preTargetView == null;
            Queue<View> views = new LinkedList<>(Collections.singletonList(target));
            View config = null;
            // Works level by level and stops at the first scrollable view; null entries and
            // non-scrollable views only add their children to the queue.
            while (!views.isEmpty() && config == null) {
                View view = views.poll();
                if (view == null || (!includeSelf && view == target) || !ViewScrollUtil.isScrollableView(view)) {
                    if (view instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) view;
                        for (int i = 0; i < group.getChildCount(); ++i) {
                            views.add(group.getChildAt(i));
                        }
                    }
                } else {
                    config = view;
                }
            }
            target = config != null ? config : target;
            if (target == preTargetView) {
                break;
            }
            try {
                // A CoordinatorLayout target turns off the refresh layout's nested scrolling and
                // gives each direct AppBarLayout child an AppBarOffsetListener. This is skipped in
                // edit mode, and any error here is ignored.
                if (!preview && target instanceof CoordinatorLayout) {
                    kernel.getRefreshLayout().setNestedScrollingEnabled(false);
                    // Search the app bar layout if any
                    ViewGroup group = (ViewGroup) target;
                    int childCount = group.getChildCount();
                    while (--childCount >= 0) {
                        View v = group.getChildAt(childCount);
                        if (v instanceof AppBarLayout) {
                            ((AppBarLayout) v).a(new AppBarOffsetListener(this));
                        }
                    }
                }
            } catch (Throwable ignored) {

            }
            preTargetView = target;
        }
        if (preTargetView != null) {
            targetView = preTargetView;
        }
        if (headerView != null || footerView != null) {

            this.headerView = headerView;
            this.footerView = footerView;

            // The content must leave the refresh layout before the FrameLayout can adopt it, since
            // a view has only one parent. The FrameLayout then takes the content's old layout
            // params.
            ViewGroup group = new FrameLayout(this.currentView.getContext());
            kernel.getRefreshLayout().getLayout().removeView(this.currentView);
            ViewGroup.LayoutParams params = this.currentView.getLayoutParams();
            group.addView(this.currentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            kernel.getRefreshLayout().getLayout().addView(group, params);
            // From here on, scroll checks and touch coordinates use the wrapper, while contentView
            // still points at the original content.
            this.currentView = group;

            if (headerView != null) {
                headerView.setClickable(true);
                ViewGroup.LayoutParams headerParams = headerView.getLayoutParams();
                ViewGroup parents = (ViewGroup) headerView.getParent();
                int index = parents.indexOfChild(headerView);
                parents.removeView(headerView);

                // A Space with the header's measured height takes its old index and params, so the
                // former parent keeps the gap.
                headerParams.height = ViewScrollUtil.measureViewHeight(headerView);
                View space = new Space(this.currentView.getContext());
                parents.addView(space, index, headerParams);

                group.addView(headerView);
            }
            if (footerView != null) {
                footerView.setClickable(true);
                ViewGroup.LayoutParams footerParams = footerView.getLayoutParams();
                ViewGroup parents = (ViewGroup) footerView.getParent();
                int index = parents.indexOfChild(footerView);
                parents.removeView(footerView);

                // The params are copied before the height change, so the footer keeps its own
                // height while the Space gets the measured one.
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(footerParams);
                footerParams.height = ViewScrollUtil.measureViewHeight(footerView);
                View space = new Space(this.currentView.getContext());
                parents.addView(space, index, footerParams);

                params2.gravity = Gravity.BOTTOM;
                group.addView(footerView, params2);
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Scrolls by the change since the last update. Example: from a start offset of 100, the
        // values 100, 60 and 0 scroll by 0, -40 and -60. Errors are ignored, and scrollOffset
        // still advances.
        int val = (int) animation.getAnimatedValue();
        try {
            if (targetView instanceof AbsListView) {
                ((AbsListView) targetView).scrollListBy(val - scrollOffset);
            } else {
                targetView.scrollBy(0, val - scrollOffset);
            }
        } catch (Throwable ignored) {

        }
        scrollOffset = val;
    }
}
