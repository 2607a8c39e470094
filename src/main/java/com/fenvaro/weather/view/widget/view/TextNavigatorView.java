/*
 * Draws a horizontal strip of text titles that follows the inherited currentItem and
 * positionOffset, keeping the current title centred and sliding toward the next as the offset
 * grows. Title centres are computed once per title list from measured widths and reused on later
 * draws. A horizontal gradient shader fades the titles away from a middle band as wide as the
 * current title, and the current and next titles are enlarged by up to 25%.
 */
package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;


import java.util.ArrayList;

import app.weather.widget.IndicatorView;

public class TextNavigatorView extends IndicatorView {
    public Paint textPaint;
    public float itemSpacing;
    /**
     * The four colours line up with the four gradientStops, so any array passed to setColors needs
     * four entries for LinearGradient to accept it.
     */
    public int[] gradientColors = new int[]{
            0x22666666, 0xFF686868, 0xFF686868, 0x22666666
    };
    public final float[] gradientStops = new float[4];

    public final ArrayList<String> titles = new ArrayList<>();
    /**
     * Null means the centres must be rebuilt; setTitleArray resets it, and onDraw fills it on the
     * next draw.
     */
    public float[] itemCenters = null;
    public float textDescent;
    public float textAscent;

    public TextNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        // 预计算间距
        itemSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        // 预计算基线
        textDescent = textPaint.descent();  // 正数
        textAscent = textPaint.ascent();   // 负数
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        long time = System.nanoTime();
        // itemCount comes from the base class; with zero items nothing is drawn.
        if (itemCount == 0) return;
        int w = getWidth();
        int h = getHeight();

        // The first title is centred at w / 2. Each next centre moves by half of each neighbour's
        // width plus itemSpacing, to the left under RTL. For example, widths 40 and 60 with 96px
        // spacing give a step of 20 + 30 + 96 = 146.
        if (itemCenters == null) {
            itemCenters = new float[titles.size()];
            for (int j = 0; j < titles.size(); j++) {
                if (j == 0) {
                    itemCenters[0] = w / 2f;
                } else {
                    int pre = j - 1;
                    String pText = titles.get(pre);
                    String text = titles.get(j);
                    float preTextWidth = textPaint.measureText(pText);
                    float textWidth = textPaint.measureText(text);

                    boolean isRTL = getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                    if (isRTL) {
                        itemCenters[j] = itemCenters[pre] - preTextWidth / 2
                                - textWidth / 2 - itemSpacing;
                    } else {
                        itemCenters[j] = itemCenters[pre] + preTextWidth / 2
                                + textWidth / 2 + itemSpacing;
                    }
                }
            }
        }
        canvas.save();
        // Shifting by centre minus w / 2 brings the current title to mid-view. A positionOffset of
        // 0.5 moves it halfway toward the next centre, and the last item cannot move past its own
        // centre.
        float translateX = itemCenters[currentItem] - w / 2f;
        if (positionOffset > 0) {
            if (currentItem + 1 < itemCenters.length) {
                translateX = (itemCenters[currentItem + 1] - itemCenters[currentItem]) * positionOffset + translateX;
            }
        }

        canvas.translate(-translateX, 0);

        String title = titles.get(currentItem);

        float textWidth;
        if (positionOffset > 0) {
            if (currentItem + 1 < titles.size()) {
                String nextTitle = titles.get(currentItem + 1);
                // 当前与下一标题宽度按偏移插值
                float currentTextWidth = textPaint.measureText(title);
                float nextTextWidth = textPaint.measureText(nextTitle);
                // The band width blends the two title widths, so widths 40 and 60 at offset 0.5
                // give 50.
                textWidth = (currentTextWidth * (1 - positionOffset)
                        + nextTextWidth * positionOffset);
            } else {
                textWidth = textPaint.measureText(title);
            }
        } else {
            textWidth = textPaint.measureText(title);
        }

        gradientStops[0] = 0f;
        // The middle stops bound a band of textWidth centred in the view. For example, w 400 and
        // textWidth 80 give 0.4 and 0.6.
        gradientStops[1] = 0.5f - textWidth / w / 2f;
        gradientStops[2] = 0.5f + textWidth / w / 2f;
        gradientStops[3] = 1f;

        // The gradient runs from translateX to translateX + w in the shifted canvas, which is
        // screen x 0 to w, so the band stays fixed while titles slide under it.
        LinearGradient gradient = new LinearGradient(translateX, h / 2f,
                translateX + w, h / 2f,
                gradientColors, gradientStops, Shader.TileMode.CLAMP);

        textPaint.setShader(gradient);

        // Centres the text box vertically. For example, h 40, ascent -10 and descent 3 give 20 +
        // 6.5 - 3 = 23.5.
        float textDrawY = h / 2f + (textDescent - textAscent) / 2f - textDescent;
        for (int j = 0; j < titles.size(); j++) {
            String t = titles.get(j);
            canvas.save();

            float scale = 1;
            if (j == currentItem) {
                // The current title shrinks from 1.25 toward 1 as the next grows from 1 toward
                // 1.25, each scaled about its own centre and baseline.
                scale = 1 + ((1 - positionOffset) * 0.25f);
            } else if (j == currentItem + 1) {
                scale = 1 + (positionOffset * 0.25f);
            }
            canvas.scale(scale, scale, itemCenters[j], textDrawY);
            canvas.drawText(t, itemCenters[j], textDrawY, textPaint);
            canvas.restore();
        }
        canvas.restore();
        // Logs the draw time in milliseconds.
        Log.d("TextNavigatorView", "onDraw:useTime=" + (System.nanoTime() - time) / (float) 1e6);
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the view, and clears the
     * cached centres before redrawing.
     */
    public void setTitleArray(ArrayList<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        this.itemCenters = null;
        invalidate();
    }

    public void setColors(int[] colors) {
        this.gradientColors = colors;
    }
}
