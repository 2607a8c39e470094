package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.weather.widget.ScrollOffsetRunnable;
import app.weather.widget.ScrollRunnable;
import app.weather.widget.ScrollToItemRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. itemOffset empty rows pad each end, so 2 * itemOffset + 1 rows
 * are shown and the middle one is the selection. After a fling or drag the wheel settles on the
 * nearest row (ScrollRunnable / ScrollOffsetRunnable) and reports it to the listener.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int id, int selectedIndex, String item);
    }

    /**
     * Empty rows above and below the items.
     */
    public int itemOffset = 1;
    /**
     * Index into the padded list, so the first real item is itemOffset.
     */
    public int selectedIndex = 1;
    public int itemHeight;
    /**
     * Scroll position seen at the last settle check.
     */
    public int initialY;

    public final List<String> items = new ArrayList<>();
    public final LinearLayout container;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnWheelViewListener onWheelViewListener;

    public final Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            if (initialY != newY) {
                initialY = newY;
                postDelayed(this, 50);
                return;
            }
            if (itemHeight == 0) return;
            int remainder = initialY % itemHeight;
            int divided = initialY / itemHeight;
            if (remainder == 0) {
                selectedIndex = divided + itemOffset;
                notifySelected();
            } else if (remainder > itemHeight / 2) {
                post(new ScrollOffsetRunnable(WheelView.this, remainder, divided));
            } else {
                post(new ScrollRunnable(WheelView.this, remainder, divided));
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setMinimumWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                context.getResources().getDisplayMetrics()));
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(Math.max(1, itemHeight / 40f));
    }

    public void setOffset(int offset) {
        this.itemOffset = offset;
    }

    /**
     * Replaces the items and selects the first one.
     */
    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < itemOffset; i++) items.add("");
        items.addAll(list);
        for (int i = 0; i < itemOffset; i++) items.add("");
        container.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(item);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            container.addView(tv, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        selectedIndex = itemOffset;
        refreshItemColors();
        requestLayout();
    }

    /**
     * position counts real items from 0.
     */
    public void setSelection(int position) {
        selectedIndex = position + itemOffset;
        refreshItemColors();
        post(new ScrollToItemRunnable(this, position));
    }

    public String getSelectedItem() {
        return items.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    /**
     * Tells the listener the real position (without the padding) and its text.
     */
    public void notifySelected() {
        refreshItemColors();
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(getId(), selectedIndex - itemOffset, items.get(selectedIndex));
        }
    }

    public void refreshItemColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selectedIndex ? Color.BLACK : Color.LTGRAY);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Exactly the visible rows, whatever the layout asks for.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (itemOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public void fling(int velocityY) {
        // Slower flings, so a flick moves a few rows rather than to an end.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            initialY = getScrollY();
            postDelayed(settleTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight == 0) return;
        int middle = (t + itemHeight / 2) / itemHeight + itemOffset;
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == middle ? Color.BLACK : Color.LTGRAY);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Two lines frame the selected row.
        int top = getScrollY() + itemHeight * itemOffset;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
