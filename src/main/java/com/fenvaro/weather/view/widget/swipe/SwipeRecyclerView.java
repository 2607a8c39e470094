/*
 * A RecyclerView that closes an open swipe row before letting a touch through. On a first-finger
 * down it scans the rows for one whose SwipeItemViewLayout reports menuOpen and hit-tests the
 * touch against the rows. A touch outside that row closes its menu and swallows the down.
 * Second-finger downs are dropped, so rows only see single-touch gestures.
 */
package com.fenvaro.weather.view.widget.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeRecyclerView extends RecyclerView {


    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按下时若有展开菜单的Item且点中的不是它，则关闭菜单并不再分发；多指按下不分发。
     *
     * @param event 事件类型
     * @return 是否处理该事件
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            final int x = (int) event.getX();
            final int y = (int) event.getY();

            // Only the first open row in child order is handled; the swipe view may sit deeper in
            // each row, hence findSwipeItemLayout.
            View child = null;
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                SwipeItemViewLayout swipeLayout = findSwipeItemLayout(getChildAt(i));
                // 找到菜单已展开的Item
                if (swipeLayout != null && swipeLayout.menuOpen) {
                    child = getChildAt(i);
                    break;
                }
            }
            // 如果有展开的菜单
            if (child != null) {
                View touchedChild = null;
                // 点中的是当前展开的Item，那么此事件不应该中断，因为需要响应Item的事件。
                for (int i = 0; i < getChildCount(); i++) {
                    View checkChild = getChildAt(i);
                    // Hit rects are in this list's coordinates, like the event's; invisible and
                    // gone rows are skipped so they cannot catch the tap.
                    if (checkChild.getVisibility() == View.VISIBLE) {
                        checkChild.getHitRect(rect);
                        if (rect.contains(x, y)) {
                            touchedChild = checkChild;
                            break;
                        }
                    }
                }
                // 如果点中的不是当前展开的菜单，关闭菜单，并阻止向Item分发。
                if (touchedChild != child) {
                    SwipeItemViewLayout swipeLayout = findSwipeItemLayout(child);
                    if (swipeLayout != null) {
                        swipeLayout.closeMenu();
                        // Returning false on the down keeps the whole gesture from reaching any
                        // row.
                        return false;
                    }
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            return false;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * 找到SwipeItemView。
     *
     * @param view 要查找的View。
     * @return ItemView。
     */
    public final SwipeItemViewLayout findSwipeItemLayout(View view) {
        // Depth-first in child order: the view itself, then each child's subtree, returning the
        // first match, or null when none is found.
        if (view instanceof SwipeItemViewLayout) {
            return (SwipeItemViewLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0, count = parent.getChildCount(); i < count; i++) {
                SwipeItemViewLayout itemView = findSwipeItemLayout(parent.getChildAt(i));
                if (itemView != null) {
                    return itemView;
                }
            }
        }
        return null;
    }
}
