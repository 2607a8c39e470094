/*
 * Draws an AQI scale bar: a row of coloured bands, threshold labels at the band boundaries, and a
 * marker bitmap showing currentValue. The marker's x is found by linear interpolation inside the
 * band whose threshold range holds the value. Callers set scaleWidth through setScaleWidth before
 * measuring, and call setThresholds or setCompactThresholds before the first draw, because onDraw
 * reads thresholds and labels. offset scales both the marker's x and the number printed on it; it
 * starts at 0, so until setOffset is called the marker sits at x 0 and shows "0".
 */
package com.fenvaro.air.widget;

import app.weather.fetch.LoaderUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import forecast.weather.live.R;

import java.util.Locale;

import app.air.util.AirLevelUtils;

/**
 * AQI 单位刻度尺控件
 */
public class AqiDashLineView extends View {


    /**
     * -1 draws six bands. setCompactThresholds sets 7, which selects the five-band branch of
     * onDraw; nothing shown sets it back.
     */
    public int layoutMode=-1;
    /**
     * Replaced by the last threshold in both setters and used to derive unitWidth.
     */
    public int maxValue=1000;
    /**
     * Colour resource ids indexed by setBubbleColor, so valid indexes are 0 to 5.
     */
    public int[] levelColors = {
            R.color.color_air_1,
            R.color.color_air_2,
            R.color.color_air_3,
            R.color.color_air_4,
            R.color.color_air_5,
            R.color.color_air_6,
    };

    /**
     * Multiplies the marker x and the displayed value. At 1 the marker shows currentValue at its
     * computed position.
     */
    public float offset;
    public float sidePadding;
    /**
     * Width reported by onMeasure. It is 0 until setScaleWidth is called.
     */
    public int scaleWidth;
    public int viewHeight;
    /**
     * Width of one band. Three formulas set it: the constructor splits the screen width six ways,
     * setCompactThresholds five ways, and setScaleWidth splits scaleWidth six ways. Whichever runs
     * last wins.
     */
    public float cellWidth;
    /**
     * Baseline for the compact-mode marker top only.
     */
    public float bottomY;
    public float strokeWidth;
    public Paint rectPaint;

    public Paint labelPaint;

    public Paint fillPaint;
    public Paint markerPaint;

    /**
     * Unit id passed through to the marker bitmap factory.
     */
    public int valueUnit;
    public int currentValue;
    /**
     * Pixels per value unit, derived from maxValue in the setters.
     */
    public float unitWidth;
    /**
     * Starts as the rendered map-marker drawable. onDraw replaces it with a freshly built bitmap
     * on every pass.
     */
    public Bitmap markerBitmap;
    public int[] thresholds;
    public String[] labels;
    public float[] segmentWidths;

    public AqiDashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Locale locale = Locale.getDefault();
        TextUtils.getLayoutDirectionFromLocale(locale);
        DisplayMetrics dm = getResources().getDisplayMetrics();

        sidePadding = dpToPx(22);
        viewHeight = (int) dpToPx(65);
        // Example at density 3 on a 1080 px wide screen: sidePadding 66 and 100 dp = 300 give
        // (1080 - 132 - 300) / 6 = 108 px per band.
        cellWidth = (dm.widthPixels - sidePadding * 2 - dpToPx(100)) / 6;
        // 35 sp plus 0.5; at scaledDensity 3 this is 105.5 px.
        bottomY = 0.5f + 35 * getContext().getResources().getDisplayMetrics().scaledDensity;
        int textSize = ((int) dpToPx(11));
        int textMargin = (int) dpToPx(25);
        strokeWidth = dpToPx(5);
        int fillStrokeWidth = (int) dpToPx(2);

        Drawable markerDrawable = getResources().getDrawable(R.drawable.ic2_marker_map1);
        // ARGB_8888 keeps the drawable's transparency. RGB_565 is used only when the drawable
        // reports itself fully opaque.
        Bitmap bitmap = Bitmap.createBitmap(
                markerDrawable.getIntrinsicWidth(),
                markerDrawable.getIntrinsicHeight(),
                markerDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        markerDrawable.setBounds(0, 0, markerDrawable.getIntrinsicWidth(), markerDrawable.getIntrinsicHeight());
        markerDrawable.draw(canvas);
        markerBitmap = bitmap;

        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);
        markerPaint.setColor(getResources().getColor(R.color.color_air_1));
        markerPaint.setTextAlign(Paint.Align.CENTER);


        Path path = new Path();
        RectF rect = new RectF();

        rectPaint = new Paint();
        rectPaint.setColor(Color.BLACK);
        rectPaint.setAntiAlias(true);
        rectPaint.setStrokeWidth(strokeWidth);

        labelPaint = new Paint();
        labelPaint.setColor(getResources().getColor(R.color.base_aqi_dash_item_text_sub_title_color));
        labelPaint.setAntiAlias(true);
        labelPaint.setStrokeCap(Paint.Cap.ROUND);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(textSize);
        labelPaint.setFakeBoldText(true);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(fillStrokeWidth);

        Path pathB = new Path();

    }

    public final float dpToPx(int dp) {
        // Converts with the system display metrics rather than the view's context, for example 22
        // dp at density 3 gives 66 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }


    /**
     * 设置刻度尺
     *
     * @param valueUnit     显示单位
     * @param currentValue  当前刻度
     * @param thresholds    刻度数组
     */
    public final void setThresholds(int valueUnit, int currentValue, int[] thresholds) {
        // The array is stored by reference, so later changes by the caller show up on the next
        // draw. An empty array throws at the maxValue line, and a last threshold of 0 makes
        // unitWidth infinite.
        this.valueUnit = valueUnit;
        this.currentValue = currentValue;
        this.thresholds = thresholds;
        labels = new String[thresholds.length];
        for (int i = 0; i < thresholds.length; i++) {
            labels[i] = LoaderUtils.appendIndexAndText(new StringBuilder(), thresholds[i], "");
        }

        maxValue = thresholds[thresholds.length - 1];
        // Spreads maxValue over six band widths, for example 648 px / 500 = 1.296 px per unit.
        unitWidth = getDistance() / maxValue;
        segmentWidths = new float[thresholds.length - 1];
        for (int i = 0; i < segmentWidths.length; i++) {
            segmentWidths[i] = thresholds[i + 1] - thresholds[i];
        }
        // Schedules onDraw with the new values.
        invalidate();
    }

    public final void setCompactThresholds(int valueUnit, int currentValue, int[] thresholds) {
        // Switches to the five-band layout for good.
        layoutMode = 7;
        // Same formula as the constructor split five ways: on a 1080 px screen at density 3, 648 /
        // 5 = 129.6 px.
        cellWidth = (getContext().getResources().getDisplayMetrics().widthPixels - sidePadding * 2 - dpToPx(100)) / 5;
        this.valueUnit = valueUnit;
        this.currentValue = currentValue;
        this.thresholds = thresholds;
        labels = new String[thresholds.length];
        for (int i = 0; i < thresholds.length; i++) {
            labels[i] = LoaderUtils.appendIndexAndText(new StringBuilder(), thresholds[i], "");
        }

        maxValue = thresholds[thresholds.length - 1];
        // Five bands span maxValue here, instead of the six in getDistance.
        unitWidth = (float) (cellWidth * 5) / maxValue;
        segmentWidths = new float[thresholds.length - 1];
        for (int i = 0; i < segmentWidths.length; i++) {
            segmentWidths[i] = thresholds[i + 1] - thresholds[i];
        }
        invalidate();
    }

    @Override
    @SuppressLint("DrawAllocation")
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float left;
        float top;
        float bottom;
        /***********************7 level*************************/
        if (layoutMode == 7) {

            // Centres the five bands. With scaleWidth 1080 and cellWidth 129.6, left = (1080 -
            // 648) / 2 = 216.
            left = (scaleWidth - cellWidth * 5) / 2;
            rectPaint.setColor(Color.TRANSPARENT);
            canvas.drawColor(Color.TRANSPARENT);
            top = (int) dpToPx(15);
            bottom = viewHeight - strokeWidth;

            float rectWidth = cellWidth;


            float rightTop = (int) dpToPx(15);

            // The bar runs from lessBottom to maxBottom. At density 3: viewHeight 195, strokeWidth
            // 15, top 45, so the bar spans y 135 to 150.
            float lessBottom = bottom - top;
            float maxBottom = viewHeight - rightTop;
            rectPaint.setColor(getResources().getColor(R.color.color_air_1));
            // The first band is drawn with rounded corners and reaches past its share to 2*left +
            // rectWidth. The second band, starting at left + rectWidth, is painted over that extra
            // part, so only the left end stays rounded.
            float compareLevel = left * 2 + rectWidth;
            canvas.drawRoundRect(new RectF(left, lessBottom, compareLevel, maxBottom), 15, 15, rectPaint);

            rectPaint.setColor(getResources().getColor(R.color.color_air_2));
            canvas.drawRoundRect(new RectF(compareLevel - left, lessBottom, rectWidth * 2 + left, maxBottom), 0, 0, rectPaint);


            rectPaint.setColor(getResources().getColor(R.color.color_air_3));
            canvas.drawRoundRect(new RectF(rectWidth * 2 + left, lessBottom, rectWidth * 3 + left, maxBottom), 0, 0, rectPaint);

            // The rounded last band starts at 4*rectWidth + left/2, left of its own cell. The band
            // drawn next covers that overlap, so only its right end shows rounded; swapping the
            // two draw calls would expose the rounded corner mid-bar.
            rectPaint.setColor(getResources().getColor(R.color.color_air_6));
            float rectLeftFloat = rectWidth*4;
            canvas.drawRoundRect(new RectF(rectLeftFloat+left/2, lessBottom, rectWidth * 5 + left, maxBottom), 15, 15, rectPaint);

            rectPaint.setColor(getResources().getColor(R.color.color_air_4));
            float maxBottomRect = rectWidth*3;
            canvas.drawRoundRect(new RectF(maxBottomRect + left, lessBottom, rectWidth * 4 + left, maxBottom), 0, 0, rectPaint);
            labelPaint.setColor(Color.BLACK);

            // Label i is centred on boundary i, at left + i*rectWidth, below the bar.
            for (int i = 0; i < labels.length; i++) {
                canvas.drawText(labels[i], left + i * rectWidth, maxBottom + rightTop , labelPaint);
            }

            //default level
            if (currentValue == 0) {
                float textLeft = left - markerBitmap.getWidth() / 2f;
                // The printed number is currentValue * offset, truncated to an int.
                markerBitmap = AirLevelUtils.createMarkerBitmap(getContext().getResources(), String.valueOf((int) (currentValue * offset)), valueUnit);
                float textTop = bottomY - markerBitmap.getHeight() - dpToPx(5);
                canvas.drawBitmap(markerBitmap, textLeft, textTop, markerPaint);

            }else if(currentValue>=(thresholds[thresholds.length-1])){
                float textLeft = left - markerBitmap.getWidth() / 2f + rectWidth*5;
                markerBitmap = AirLevelUtils.createMarkerBitmap(getContext().getResources(), String.valueOf((int)  (currentValue * offset)), valueUnit);
                float textTop = bottomY - markerBitmap.getHeight() - dpToPx(5);
                // Only the x position is scaled by offset; the y position is not.
                canvas.drawBitmap(markerBitmap, textLeft*offset, textTop, markerPaint);
            }else {
                try {
                // Finds the first threshold at or above currentValue. If that is index 0 (for
                // example a negative value), lessIndex is -1, the array read throws, the catch
                // below swallows it, and no marker is drawn.
                for (int i = 0; i < labels.length; i++) {
                    int threshold = thresholds[i];
                    if (currentValue <= threshold) {
                        markerBitmap = AirLevelUtils.createMarkerBitmap(getContext().getResources(), String.valueOf((int) (currentValue * offset)), valueUnit);
                        float textTop = bottomY - markerBitmap.getHeight() - dpToPx(4);
                        float textLeft = left -markerBitmap.getWidth() / 2f;

                        // Example: thresholds {0,50,100,150,200,300} and value 75 give i = 2 and
                        // lessIndex = 1. The fraction is (75-50)/(100-50) = 0.5, so the marker
                        // centres at left + 1.5*rectWidth.
                        int lessIndex = i - 1;
                        float lessValue = lessIndex * rectWidth + textLeft;
                        if (i < thresholds.length) {
                            // position inside the segment between the previous and the current threshold
                            float maxlessValue = 0.0f;
                            // Duplicate thresholds give a zero-width range; the offset then stays
                            // 0 and the marker sits at the segment start.
                            if (thresholds[i] - thresholds[lessIndex] * 1.0f != 0.0f) {
                                maxlessValue = (currentValue - thresholds[lessIndex]) * 1.0f / (thresholds[i] - thresholds[lessIndex] * 1.0f) * rectWidth;
                            }
                            Log.d("lessValue","drawLine: "+i+"_________"+maxlessValue+"______________"+rectWidth);
                            float outValue=lessValue + maxlessValue;
                            // Keeps the marker from passing the right end of the five bands.
                            if (outValue>rectWidth*5+textLeft){
                                outValue=rectWidth*5+textLeft;
                            }
                            canvas.drawBitmap(markerBitmap, outValue*offset, textTop, markerPaint);
                            break;
                        }
                    }
                }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            // Returns so the six-band drawing below does not also run.
            clearAnimation();
            return;
        }
        // Centres six bands. After setScaleWidth(1080) at density 3, cellWidth = (1080 - 132 - 90)
        // / 6 = 143, so left = (1080 - 858) / 2 = 111.
        left = (scaleWidth - cellWidth * 6) / 2;
        rectPaint.setColor(Color.TRANSPARENT);
        canvas.drawColor(Color.TRANSPARENT);
        top = (int) dpToPx(15);
        bottom = viewHeight - strokeWidth;

        float rectWidth = cellWidth;


        float rightTop = (int) dpToPx(15);

        float lessBottom = bottom - top;
        float maxBottom = viewHeight - rightTop;

        rectPaint.setColor(getResources().getColor(R.color.color_air_1));
        // Same overlap trick as the compact branch: the wide rounded first band is partly covered
        // by the second.
        float compareLevel = left * 2 + rectWidth;
        canvas.drawRoundRect(new RectF(left, lessBottom, compareLevel, maxBottom), 15, 15, rectPaint);
        rectPaint.setColor(getResources().getColor(R.color.color_air_2));
        canvas.drawRoundRect(new RectF(compareLevel - left, lessBottom, rectWidth * 2 + left, maxBottom), 0, 0, rectPaint);

        float levels = rectWidth*3;
        rectPaint.setColor(getResources().getColor(R.color.color_air_3));
        canvas.drawRoundRect(new RectF(rectWidth * 2 + left, lessBottom, levels + left, maxBottom), 0, 0, rectPaint);

        rectPaint.setColor(getResources().getColor(R.color.color_air_4));
        canvas.drawRoundRect(new RectF(levels + left, lessBottom, rectWidth * 4 + left, maxBottom), 0, 0, rectPaint);

        // The rounded sixth band is drawn before the fifth, which then covers its overlapping left
        // end.
        rectPaint.setColor(getResources().getColor(R.color.color_air_6));
        float rectLeftFloat = rectWidth*5;
        canvas.drawRoundRect(new RectF(rectLeftFloat + left/2, lessBottom, rectWidth * 6 + left, maxBottom), 15, 15, rectPaint);

        rectPaint.setColor(getResources().getColor(R.color.color_air_5));
        float maxBottomRect = rectWidth*4;
        canvas.drawRoundRect(new RectF(maxBottomRect + left, lessBottom, rectWidth * 5 + left, maxBottom), 0, 0, rectPaint);

        labelPaint.setColor(Color.BLACK);
        for (int i = 0; i < labels.length; i++) {
            canvas.drawText(labels[i], left + i * rectWidth, maxBottom + rightTop - 2, labelPaint);
        }

        // Unlike compact mode, the marker top is fixed at 32 dp above the bar and does not depend
        // on the bitmap height.
        float markerTop = lessBottom - dpToPx(32);
        if (currentValue == 0) {
            float markerLeft = left - markerBitmap.getWidth() / 2f;
            markerBitmap = AirLevelUtils.createMarkerBitmap(getContext().getResources(), String.valueOf((int) (currentValue * offset)), valueUnit);
            canvas.drawBitmap(markerBitmap, markerLeft, markerTop, markerPaint);
        }else if(currentValue>=(thresholds[thresholds.length-1])){
            float markerLeft = left - markerBitmap.getWidth() / 2f + rectWidth*6;
            markerBitmap = AirLevelUtils.createMarkerBitmap(getContext().getResources(), String.valueOf((int)  (currentValue * offset)), valueUnit);
            canvas.drawBitmap(markerBitmap, markerLeft * offset, markerTop, markerPaint);
        }else {
            try {
                for (int i = 0; i < labels.length; i++) {
                    int threshold = thresholds[i];
                    if (currentValue <= threshold) {
                        // The new bitmap is built first, so the centring offset uses its own
                        // width.
                        float markerLeft = left - (markerBitmap = AirLevelUtils.createMarkerBitmap(getContext().getResources(), String.valueOf((int) (currentValue * offset)), valueUnit)).getWidth() / 2f;

                        int lessIndex = i - 1;
                        float lessValue = lessIndex * rectWidth + markerLeft;
                        if (i < thresholds.length) {
                            // position inside the segment between the previous and the current threshold
                            float maxlessValue = 0.0f;
                            if (thresholds[i] - thresholds[lessIndex] * 1.0f != 0.0f) {
                                maxlessValue = (currentValue - thresholds[lessIndex]) * 1.0f / (thresholds[i] - thresholds[lessIndex] * 1.0f) * rectWidth;
                            }
                            Log.d("lessValue","drawLine: "+i+"_________"+maxlessValue+"______________"+rectWidth);
                            float outValue=lessValue + maxlessValue;
                            // Clamps to the right end of the six bands.
                            if (outValue>rectWidth*6+markerLeft){
                                outValue=rectWidth*6+markerLeft;
                            }
                            canvas.drawBitmap(markerBitmap, outValue*offset, markerTop, markerPaint);
                            break;
                        }
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        clearAnimation();
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs: the size is always scaleWidth by 65 dp.
        setMeasuredDimension(scaleWidth, viewHeight);

    }

    public void setOffset(float offset) {
        this.offset = offset;
        // Redraws so the marker moves with each new offset.
        invalidate();
    }

    public void setScaleWidth(int scaleWidth) {
        this.scaleWidth = scaleWidth;
        // Overwrites the band width, including a compact width set earlier. It neither invalidates
        // nor requests layout, so the change appears on the next measure or draw.
        cellWidth = (scaleWidth - sidePadding * 2 - dpToPx(30)) / 6;
    }

    public float getDistance() {
        // Always six bands, even in compact mode.
        return cellWidth * 6;
    }

    public float getMaxUnitWidth() {
        // Pixel length that currentValue maps to, for example 75 * 1.296 = 97.2 px.
        return currentValue * unitWidth;
    }

    public float getUnitWidth() {
        return unitWidth;
    }

    public void setBubbleColor(int i) {
        // SRC_IN repaints every pixel drawn with markerPaint in the level colour while keeping its
        // alpha. i must be 0 to 5.
        markerPaint.setColorFilter(new PorterDuffColorFilter(
                getResources().getColor(levelColors[i]),
                PorterDuff.Mode.SRC_IN));
    }

}
