/*
 * Turns a horizontally scrolling row into a swipe-to-reveal menu. While the finger moves, each
 * scroll change is mirrored onto the owning list holder's content and menu views. On release,
 * scrollStopper polls scrollX every 28 ms until it stops changing, then snaps the row open to
 * menuWidth or shut to NONE. menuOpen records that choice and is read here, where a tap on an open
 * row's content closes it, and by SwipeRecyclerView. scrollEnabled gates the snapping, the
 * animations and the mirroring.
 */
package com.fenvaro.weather.view.widget.swipe;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.settings.UiUtils;

import app.weather.adapter2.LocationAdapter;
import app.weather.adapter2.MultiCallback;

import runnable.ViewPostRunnable;

import forecast.weather.live.R;

import animlistener.ScrollAnimatorListener;

@SuppressLint("ClickableViewAccessibility")
public class SwipeItemViewLayout extends HorizontalScrollView {

    /**
     * Set only through setScrollViewListener; while it is null, scrolling does not touch the
     * holder's views.
     */
    @Nullable
    public SwipeItemViewLayout.ScrollViewListener scrollViewListener;
    public AppCompatImageView remindBtn;
    public AppCompatImageView deleteBtn;

    public AppCompatImageView deleteTmpBtn;
    public View confirmDeleteBtn;
    /**
     * Menu width in pixels: 140dp, or 80dp after setShowDelete(false); getMenuWidthWithoutMargin
     * derives the menu scale base from it.
     */
    public int menuWidthPx = (int) UiUtils.dpToPx(140);    // 菜单宽度
    /**
     * Scroll position an opened row snaps to, and the base of the open threshold in scrollStopper.
     */
    public int menuWidth;    // 菜单宽度
    /**
     * Last scrollX sampled by scrollStopper; two equal samples in a row mean scrolling has
     * stopped.
     */
    public int lastScrollX = 0;
    public boolean menuOpen;    // 菜单是否打开
    public boolean scrollEnabled;    // 是否允许滑动
    public boolean showDelete = true;


    public SwipeItemViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public static final int NONE = 0;

    public final void closeMenu() {
        // The flag is cleared even when scrolling is disabled and animateScrollTo leaves the row
        // where it is.
        menuOpen = false;
        animateScrollTo(NONE);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Runs for each added child, so the button fields are looked up again after every
        // addition; the layout editor skips the lookup.
        if (isInEditMode())
            return;
        remindBtn = findViewById(R.id.btn_remind);
        deleteBtn = findViewById(R.id.btn_delete);
        confirmDeleteBtn = findViewById(R.id.btn_confirm_delete);
    }

    public final void animateScrollTo(int destX) {
        if (!scrollEnabled)
            return;
        AnimatorSet animatorSet = new AnimatorSet();
        // Animates scrollX through setScrollX, so each frame reaches onScrollChanged and moves the
        // holder's views along.
        ObjectAnimator scroll = ObjectAnimator.ofInt(this, "scrollX", destX);
        animatorSet.playTogether(scroll);
        animatorSet.addListener(new ScrollAnimatorListener(this, destX));
        animatorSet.start();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && menuOpen) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            View view = getContentView();
            if (view != null) {
                Rect r = new Rect();
                view.getDrawingRect(r);
                // Returning false for the down means this view does not take the gesture, so the
                // tap only closes the menu and the rest of that gesture is not delivered here.
                if (r.contains(x, y)) {
                    closeMenu();
                    return false;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        Log.d("SwipeItemLayout", "ViewHolder: " + l  + "  ");
        if (!scrollEnabled)
            return;
        if (scrollViewListener != null) {
            // This assumes the listener is a MultiCallback whose target is a
            // LocationAdapter.LocationViewHolder. Any other listener throws ClassCastException.
            LocationAdapter.LocationViewHolder holder =
                    (LocationAdapter.LocationViewHolder) ((MultiCallback) scrollViewListener).target;
            // 移动内容区
            View contentView = holder.binding.viewContent;
            float translation = l;
            contentView.setTranslationX(translation);
            // The content narrows as the menu opens. For example, a row width (footerCount) of 1080
            // and l 300 give a width of 780.
            int contentWidth = holder.adapter.footerCount - l;
            ViewGroup.LayoutParams contentParams = holder.binding.viewContent.getLayoutParams();
            contentParams.width = contentWidth;
            holder.binding.viewContent.setLayoutParams(contentParams);

            // 菜单跟随滑动并按滑动距离缩放
            holder.binding.viewMenu.setTranslationX(translation);
            ViewGroup.LayoutParams menuParams = holder.binding.viewMenu.getLayoutParams();
            // The menu is as wide as the scrolled distance, growing from zero as the row opens.
            menuParams.width = l;
            holder.binding.viewMenu.setLayoutParams(menuParams);
            // Scale grows linearly with the offset: with a width without margin of 230 px, an
            // offset of 230 gives 0.8 and 115 gives 0.4.
            float menuScale = translation * 0.8F / holder.binding.itemSwipe.getMenuWidthWithoutMargin();
            holder.binding.viewMenu.setScaleX(menuScale);
            holder.binding.viewMenu.setScaleY(menuScale);
        }
    }

    /**
     * Created without a Looper argument, so it posts to the thread that constructed the view.
     */
    public final Handler handler = new Handler();
    // 滑动停止后根据滑动距离打开或关闭菜单
    public final Runnable scrollStopper = new Runnable() {

        public void run() {
            // A changed value is stored and the check re-posted after 28 ms; only a repeated value
            // leads to a decision.
            int newPosition = getScrollX();
            if (newPosition == lastScrollX) {
                // While the confirm-delete button is visible or scrolling is off, a stopped row
                // stays put and polling ends.
                if (confirmDeleteBtn.getVisibility() != VISIBLE && scrollEnabled) {
                    Log.d("onScrollStopped: ", menuWidth + "——————————" + lastScrollX);
                    // Opens past about 45% of menuWidth: for 440 the threshold is 200, so stopping
                    // at 250 opens and at 150 closes.
                    if (Math.abs(lastScrollX) > (menuWidth / 2.2)) {
                        menuOpen = true;
                        animateScrollTo(menuWidth);
                    } else {
                        menuOpen = false;
                        clearFocus();
                        animateScrollTo(NONE);
                    }
                    handler.removeCallbacks(this);
                }
            } else {
                lastScrollX = getScrollX();
                handler.postDelayed(scrollStopper, 28);
            }
        }
    };


    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (handler != null) {
                    // Polling starts on release or cancel and keeps waiting through any fling
                    // until the scroll settles.
                    handler.post(scrollStopper);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isFocused()) {
                    requestFocus();
                }
                if (handler != null) {
                    // Pending checks are dropped while the finger moves, so the row is never
                    // snapped mid-drag.
                    handler.removeCallbacks(scrollStopper);
                }
                break;

        }

        return super.onTouchEvent(ev);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * The menu views are found by id, so the row's children must already be added; GONE frees
     * their space, while the holder stays INVISIBLE when enabled and keeps it.
     */
    public void setScrollEnable(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
        View menuLayout = findViewById(R.id.view_menu);
        View holderMenuLayout = findViewById(R.id.view_menu_holder);
        if (!scrollEnabled) {
            menuLayout.setVisibility(GONE);
            holderMenuLayout.setVisibility(GONE);

        } else {
            menuLayout.setVisibility(VISIBLE);
            holderMenuLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * Needs deleteBtn from addView, so the children must be in place first.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        View holderMenuLayout = findViewById(R.id.view_menu_holder);
        View deleteHolderBtn = findViewById(R.id.btn_confirm_delete_tmp);
        // The confirm-delete placeholder is hidden on each call; the runnable posted below acts on
        // it later from the message queue.
        deleteHolderBtn.setVisibility(INVISIBLE);
        deleteBtn.setVisibility(VISIBLE);
        deleteTmpBtn = findViewById(R.id.btn_delete_tmp);
        if (!showDelete) {
            deleteBtn.setVisibility(GONE);
            deleteTmpBtn.setVisibility(GONE);
            menuWidthPx = (int) UiUtils.dpToPx(80);
        } else {
            deleteTmpBtn.setVisibility(VISIBLE);
            deleteBtn.setVisibility(VISIBLE);
        }
        holderMenuLayout.post(new ViewPostRunnable(this, deleteHolderBtn, 3));
    }


    public View getContentView() {
        return findViewById(R.id.view_content);
    }

    public View getConfirmDeleteView() {
        return findViewById(R.id.btn_confirm_delete);
    }

    public int getMenuWidth() {
        return menuWidth;
    }

    /**
     * With the default 140dp this is 115dp, and 55dp once delete is hidden.
     */
    public int getMenuWidthWithoutMargin() {
        return (int) (menuWidthPx - UiUtils.dpToPx(25));
    }

    public void setScrollViewListener(SwipeItemViewLayout.ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public interface ScrollViewListener {
    }

}
