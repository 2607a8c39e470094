/*
 * Draws a horizontal progress line made of a reached segment, an optional text label and an
 * unreached segment, all centered vertically in the view. The constructor reads styled attributes
 * into the color, size and range fields, then builds the three Paint objects from them. Setters
 * keep those fields and paints in step and request redraws. onDraw recomputes the two rectangles
 * and the label position from progress, max, padding and gap on every pass, so those layout fields
 * are scratch state. onSaveInstanceState and onRestoreInstanceState carry the styling and progress
 * across recreation in a Bundle that wraps the superclass state.
 */
package com.fenvaro.air.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import app.aqi.widget.OnProgressBarListener;

import app.weather.util.WeatherHelper;

public class AqiProgressLineBar extends View
{

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; both sides must use
     * the same key for each value, and INSTANCE_STATE holds the nested superclass state.
     */
    private static final String INSTANCE_TEXT_COLOR = "text_color";
    private static final String INSTANCE_TEXT_SIZE = "text_size";
    private static final String INSTANCE_TEXT_VISIBILITY = "text_visibility";
    private static final String INSTANCE_MAX = "max";
    private static final String INSTANCE_PROGRESS = "progress";
    private static final String INSTANCE_REACHED_BAR_COLOR = "reached_bar_color";
    private static final String INSTANCE_REACHED_BAR_HEIGHT = "reached_bar_height";
    private static final String INSTANCE_SUFFIX = "suffix";
    private static final String INSTANCE_PREFIX = "prefix";
    private static final String INSTANCE_UNREACHED_BAR_COLOR = "unreached_bar_color";
    private static final String INSTANCE_UNREACHED_BAR_HEIGHT = "unreached_bar_height";
    private static final String INSTANCE_STATE = "saved_instance";

    public enum TextVisibility
    {
        Visible, Invisible
    }

    /**
     * Upper bound of the range; setMax keeps it positive, which onDraw relies on when dividing the
     * track width by it.
     */
    public int max = 100;
    /**
     * Current value, kept within 0..max by both setProgress overloads.
     */
    public float progress = 0;
    /**
     * Prefix and suffix are joined around the formatted progress to form the label; their setters
     * turn null into an empty string so the join never inserts "null".
     */
    public String prefix = "";
    public String suffix = "";


    public int textColor;
    public float textSize;
    public boolean textVisible = true;


    public int reachedColor;
    public float reachedBarHeight;
    public int unreachedColor;
    public float unreachedBarHeight;

    public Paint textPaint;
    public Paint reachedPaint;
    public Paint unreachedPaint;


    /**
     * Label text, rectangles, visibility flags and text position are rewritten in every onDraw and
     * only carry values from the layout steps to the drawing steps of that call.
     */
    public String text;
    public RectF unreachedRect = new RectF(0, 0, 0, 0);
    public RectF reachedRect = new RectF(0, 0, 0, 0);
    public boolean showUnreached = true;
    public boolean showReached = true;

    /**
     * gap is the space left between the label and each bar segment.
     */
    public float textX, textY, textWidth;
    public float gap;

    /**
     * Chooses rounded rectangles of radius roundRectRadius or plain rectangles for both segments.
     */
    public boolean useRoundRect = true;
    /**
     * When true the label shows the float progress as is instead of its integer part, and save and
     * restore use a float instead of an int.
     */
    public boolean floatProgress = false;


    public float roundRectRadius = 5f;

    public AqiProgressLineBar(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);

        // default values
        int defaultTextColor = Color.rgb(66, 145, 241);
        int defaultReachedColor = Color.rgb(66, 145, 241);
        int defaultUnreachedColor = Color.rgb(204, 204, 204);

        // Default sizes scale with the display: dp2px multiplies by density, and the text size
        // uses scaledDensity so it follows the user's font scale.
        float defaultReachedBarHeight = dp2px(1.5f);
        float defaultUnreachedBarHeight = dp2px(1f);
        float defaultTextSize = getResources().getDisplayMetrics().scaledDensity * 10;

        float defaultTextOffset = dp2px(3);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, WeatherHelper.progressStyleable, 0, 0);

        // get values
        reachedColor = attributes.getColor(3, defaultReachedColor);
        unreachedColor = attributes.getColor(9, defaultUnreachedColor);
        textColor = attributes.getColor(4, defaultTextColor);
        textSize = attributes.getDimension(6, defaultTextSize);

        reachedBarHeight = attributes.getDimension(2, defaultReachedBarHeight);
        unreachedBarHeight = attributes.getDimension(8, defaultUnreachedBarHeight);

        gap = attributes.getDimension(5, defaultTextOffset);

        // Any nonzero value hides the label; 0 or an absent attribute keeps it visible.
        int textVisible = attributes.getInt(7, 0);
        if (textVisible != 0)
        {
            this.textVisible = false;
        }

        // setProgress runs before setMax, so the progress attribute is range-checked against the
        // max in force at that moment, the field default of 100, not against the max attribute
        // read next.
        setProgress(attributes.getInt(0, 0));
        setMax(attributes.getInt(1, 100));


        // The TypedArray is recycled only after every value has been read from it.
        attributes.recycle();

        // Paints are built last because they copy the colors and text size just read; changing
        // those fields later needs the matching setter or another initPaints call.
        initPaints();
    }

    /**
     * Converts dp to pixels by multiplying by display density and adding 0.5; the result stays a
     * float, so 1.5dp at density 2 gives 3.5.
     */
    public final float dp2px(float dp)
    {
        final float scale = getResources().getDisplayMetrics().density;
        return (dp * scale + 0.5f);
    }

    /**
     * Creates new anti-aliased paints from the current color and text size fields, replacing any
     * earlier paints.
     */
    public final void initPaints()
    {
        reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedPaint.setColor(reachedColor);


        unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedPaint.setColor(unreachedColor);


        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    /**
     * The minimum width is one text size in pixels; measureDimension adds horizontal padding to
     * it.
     */
    @Override
    public int getSuggestedMinimumWidth()
    {
        return (int) textSize;
    }


    /**
     * The minimum height is the largest of the text size and the two bar heights, so none of them
     * is clipped under wrap_content.
     */
    @Override
    public int getSuggestedMinimumHeight()
    {
        return Math.max((int) textSize,
                Math.max((int) reachedBarHeight, (int) unreachedBarHeight));
    }


    @Override
    public final void onDraw(Canvas canvas)
    {
        // With the label on, the line is split as reached segment, gap, text, gap, unreached
        // segment.
        if (textVisible)
        {
            if (!floatProgress)
            {
                // Integer mode truncates, so progress 42.7 is shown as "42".
                text = String.valueOf((int) getProgress());
            } else
            {
                text = String.valueOf(getProgress());
            }
            text = prefix + text + suffix;
            textWidth = textPaint.measureText(text);
            // At zero the reached segment is skipped and the label starts at the left padding.
            if (getProgress() == 0)
            {
                showReached = false;
                textX = getPaddingLeft();
            } else
            {
                showReached = true;
                reachedRect.left = getPaddingLeft();
                reachedRect.top = getHeight() / 2.0f - reachedBarHeight / 2.0f;
                // Maps progress onto the width inside the padding and ends the segment one gap
                // before the label. Width 300, no padding, max 100, progress 50 and gap 3 give
                // right = 300/100*50 - 3 = 147, and the label then starts at 150.
                reachedRect.right = (getWidth() - getPaddingLeft() - getPaddingRight())
                        / (getMax() * 1.0f) * getProgress() - gap + getPaddingLeft();
                reachedRect.bottom = getHeight() / 2.0f + reachedBarHeight / 2.0f;
                textX = reachedRect.right + gap;
            }
            // Centers the text vertically: ascent is negative, so with ascent -10 and descent 3
            // the baseline is height/2 + 3.5, truncated to an int.
            textY = (int) ((getHeight() / 2.0f) - ((textPaint.descent() + textPaint.ascent()) / 2.0f));
            // If the label would run past the right padding, it is pinned to the right edge and
            // the reached segment is shortened to end one gap before it.
            if ((textX + textWidth) >= getWidth() - getPaddingRight())
            {
                textX = getWidth() - getPaddingRight() - textWidth;
                reachedRect.right = textX - gap;
            }
            // The unreached segment starts one gap after the label and is skipped if that point is
            // at or past the right padding edge. Continuing the example with a label 14 px wide,
            // it starts at 150 + 14 + 3 = 167 and runs to 300.
            float unreachedBarStart = textX + textWidth + gap;
            if (unreachedBarStart >= getWidth() - getPaddingRight())
            {
                showUnreached = false;
            } else
            {
                showUnreached = true;
                unreachedRect.left = unreachedBarStart;
                unreachedRect.right = getWidth() - getPaddingRight();
                unreachedRect.top = getHeight() / 2.0f + -unreachedBarHeight / 2.0f;
                unreachedRect.bottom = getHeight() / 2.0f + unreachedBarHeight / 2.0f;
            }
        } else
        {

            // Without a label, the reached segment ends exactly at the progress position and the
            // unreached segment starts there, with no gap. Both segments are always shown here.
            showReached = true;
            showUnreached = true;
            reachedRect.left = getPaddingLeft();
            reachedRect.top = getHeight() / 2.0f - reachedBarHeight / 2.0f;
            reachedRect.right = (getWidth() - getPaddingLeft() - getPaddingRight())
                    / (getMax() * 1.0f) * getProgress() + getPaddingLeft();
            reachedRect.bottom = getHeight() / 2.0f + reachedBarHeight / 2.0f;
            unreachedRect.left = reachedRect.right;
            unreachedRect.right = getWidth() - getPaddingRight();
            unreachedRect.top = getHeight() / 2.0f + -unreachedBarHeight / 2.0f;
            unreachedRect.bottom = getHeight() / 2.0f + unreachedBarHeight / 2.0f;
        }


        // Both segments are drawn before the text, so the label is painted over them.
        if (showReached)
        {
            if (useRoundRect)
            {
                canvas.drawRoundRect(reachedRect, roundRectRadius, roundRectRadius, reachedPaint);
            } else
            {
                canvas.drawRect(reachedRect, reachedPaint);
            }
        }

        if (showUnreached)
        {
            if (useRoundRect)
            {
                canvas.drawRoundRect(unreachedRect, roundRectRadius, roundRectRadius,
                        unreachedPaint);
            } else
            {
                canvas.drawRect(unreachedRect, unreachedPaint);
            }
        }

        if (textVisible)
        {
            canvas.drawText(text, textX, textY, textPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(measureDimension(widthMeasureSpec, true),
                measureDimension(heightMeasureSpec, false));
    }

    /**
     * Resolves one dimension from a MeasureSpec: EXACTLY uses the given size, otherwise the
     * suggested minimum plus padding. Under AT_MOST the width grows to the whole offered size
     * while the height is capped at it. For example, offered 400 by 400 with a 30 by 15 minimum
     * and no padding, the view measures 400 by 15.
     */
    public final int measureDimension(int measureSpec, boolean isWidth)
    {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight()
                : getPaddingTop() + getPaddingBottom();
        if (mode == MeasureSpec.EXACTLY)
        {
            result = size;
        } else
        {
            result = isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight();
            result += padding;
            if (mode == MeasureSpec.AT_MOST)
            {
                if (isWidth)
                {
                    result = Math.max(result, size);
                } else
                {
                    result = Math.min(result, size);
                }
            }
        }
        return result;
    }


    @Override
    public final void onRestoreInstanceState(Parcelable state)
    {
        // Only a Bundle is unpacked here; any other Parcelable goes straight to the superclass.
        if (state instanceof Bundle)
        {
            final Bundle bundle = (Bundle) state;
            textColor = bundle.getInt(INSTANCE_TEXT_COLOR);
            textSize = bundle.getFloat(INSTANCE_TEXT_SIZE);
            reachedBarHeight = bundle.getFloat(INSTANCE_REACHED_BAR_HEIGHT);
            unreachedBarHeight = bundle.getFloat(INSTANCE_UNREACHED_BAR_HEIGHT);
            reachedColor = bundle.getInt(INSTANCE_REACHED_BAR_COLOR);
            unreachedColor = bundle.getInt(INSTANCE_UNREACHED_BAR_COLOR);
            // Paints are rebuilt after the colors and text size are restored so drawing uses the
            // restored values.
            initPaints();
            // max is restored before progress so the progress range check uses the restored max.
            setMax(bundle.getInt(INSTANCE_MAX));
            // progress is saved as a float when float mode is on
            if (floatProgress)
            {
                setProgress(bundle.getFloat(INSTANCE_PROGRESS));
            } else
            {
                setProgress(bundle.getInt(INSTANCE_PROGRESS));
            }
            setPrefix(bundle.getString(INSTANCE_PREFIX));
            setSuffix(bundle.getString(INSTANCE_SUFFIX));
            setProgressTextVisibility(bundle.getBoolean(INSTANCE_TEXT_VISIBILITY)
                    ? TextVisibility.Visible : TextVisibility.Invisible);
            // The nested superclass state, stored under INSTANCE_STATE when saving, is handed back
            // to View.
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public final Parcelable onSaveInstanceState()
    {
        // Wraps the superclass state and this view's styling and range values in one Bundle; in
        // integer mode progress is truncated before it is stored.
        final Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putInt(INSTANCE_TEXT_COLOR, getTextColor());
        bundle.putFloat(INSTANCE_TEXT_SIZE, getProgressTextSize());
        bundle.putFloat(INSTANCE_REACHED_BAR_HEIGHT, getReachedBarHeight());
        bundle.putFloat(INSTANCE_UNREACHED_BAR_HEIGHT, getUnreachedBarHeight());
        bundle.putInt(INSTANCE_REACHED_BAR_COLOR, getReachedBarColor());
        bundle.putInt(INSTANCE_UNREACHED_BAR_COLOR, getUnreachedBarColor());
        bundle.putInt(INSTANCE_MAX, getMax());
        if (floatProgress)
        {
            bundle.putFloat(INSTANCE_PROGRESS, getProgress());
        } else
        {
            bundle.putInt(INSTANCE_PROGRESS, (int) getProgress());
        }
        bundle.putString(INSTANCE_SUFFIX, getSuffix());
        bundle.putString(INSTANCE_PREFIX, getPrefix());
        bundle.putBoolean(INSTANCE_TEXT_VISIBILITY, getProgressTextVisibility());
        return bundle;
    }

    public int getTextColor()
    {
        return textColor;
    }


    public float getProgressTextSize()
    {
        return textSize;
    }


    public float getUnreachedBarHeight()
    {
        return unreachedBarHeight;
    }


    public float getReachedBarHeight()
    {
        return reachedBarHeight;
    }


    public int getReachedBarColor()
    {
        return reachedColor;
    }


    public int getUnreachedBarColor()
    {
        return unreachedColor;
    }


    public float getProgress()
    {
        return progress;
    }


    public int getMax()
    {
        return max;
    }


    public void setMax(int maxValue)
    {
        // Non-positive values are ignored, keeping max above zero for the division in onDraw.
        if (maxValue > 0)
        {
            this.max = maxValue;
            invalidate();
        }
    }


    public void setPrefix(String prefix)
    {
        // Takes effect on the next redraw; this setter and setSuffix do not call invalidate
        // themselves.
        if (prefix == null)
        {
            this.prefix = "";
        } else
        {
            this.prefix = prefix;
        }
    }


    public void setSuffix(String suffix)
    {
        if (suffix == null)
        {
            this.suffix = "";
        } else
        {
            this.suffix = suffix;
        }
    }


    public String getPrefix()
    {
        return prefix;
    }


    public String getSuffix()
    {
        return suffix;
    }


    public boolean getProgressTextVisibility()
    {
        return textVisible;
    }


    public void setProgress(int progress)
    {
        // Values outside 0..max are ignored without error, leaving the previous progress in place.
        if (progress <= getMax() && progress >= 0)
        {
            this.progress = progress;
            invalidate();
        }
    }

    public void setProgress(float progress)
    {
        // Same range rule as the int overload; the fractional part is kept and is only shown when
        // floatProgress is true.
        if (progress <= getMax() && progress >= 0)
        {
            this.progress = progress;
            invalidate();
        }
    }


    public void setProgressTextSize(float textSize)
    {
        // Updates both the field and the existing paint, so no initPaints call is needed.
        this.textSize = textSize;
        textPaint.setTextSize(this.textSize);
        invalidate();
    }


    public void setProgressTextColor(int textColor)
    {
        this.textColor = textColor;
        textPaint.setColor(this.textColor);
        invalidate();
    }


    public void setProgressTextVisibility(TextVisibility visibility)
    {
        textVisible = visibility == TextVisibility.Visible;
        invalidate();
    }


    public void setUnreachedBarColor(int barColor)
    {
        this.unreachedColor = barColor;
        unreachedPaint.setColor(this.unreachedColor);
        invalidate();
    }


    public void setReachedBarColor(int progressColor)
    {
        this.reachedColor = progressColor;
        reachedPaint.setColor(this.reachedColor);
        invalidate();
    }


    public void setReachedBarHeight(float height)
    {
        // Takes effect on the next draw; no invalidate or relayout is requested here.
        this.reachedBarHeight = height;
    }


    public void setUnreachedBarHeight(float height)
    {
        this.unreachedBarHeight = height;
    }


    public void setOnProgressBarListener(OnProgressBarListener onProgressBarListener)
    {
    }

    public void setDrawRoundRect(boolean drawRoundRect)
    {
        // Like the bar-height setters, this and the two setters below only change fields and take
        // effect on the next draw.
        this.useRoundRect = drawRoundRect;
    }

    public void setRoundRectR(float r)
    {
        roundRectRadius = r;
    }

    public void setFloat(boolean floatProgress)
    {
        this.floatProgress = floatProgress;
    }
}
