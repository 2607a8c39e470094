/*
 * Draws one point of a line chart: a two-tone dot at height valueRatio, lines toward the
 * neighbours' heights leftRatio and rightRatio, and a centred label above. A NaN side ratio skips
 * that line, and the ratios are fractions of the space left below the label.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Objects;

public class _DashCurveView extends View {
	public float leftRatio, valueRatio, rightRatio;
	public float textScale = 1F;
	public String text = "--";

	public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public int lineColor = 0xFFFFFFFF;
	/**
	 * When left at 0, this int colour is fully transparent, so the inner dot stays invisible until
	 * it is set.
	 */
	public int pointColor;
	public int textColor = 0xFFFFFFFF;
	public float textSize;
	public float gap;

	public float lineWidth;
	public float pointSize;

	public _DashCurveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		var metrics = getResources().getDisplayMetrics();
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, metrics);
		gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
		textPaint.setTextSize(textSize * textScale);
		textPaint.setColor(textColor);
		textPaint.setTextAlign(Paint.Align.CENTER);

		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);
		pointSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
	}

	public void setText(String value) {
		if (!Objects.equals(text, value)) {
			text = value;
			invalidate();
		}
	}

	@Override public final void onDraw(Canvas canvas) {
		var w = getWidth();
		var h = getHeight();
		var textHeight = textPaint.descent() - textPaint.ascent() + gap;
		var barHeight = pointSize / 2;
		barHeight += textHeight;
		var y = h - pointSize / 2;
		var h2 = y - barHeight;
		var x = w / 2F;
		// Example: h=100, pointSize 8 and a 20-pixel label block give y=96 and h2=72, so a
		// valueRatio of 0.5 puts the dot at y=60.
		var y2 = y - valueRatio * h2;

		boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;

		linePaint.setStrokeWidth(lineWidth);
		linePaint.setColor(lineColor);
		// Lines run past the view edges so neighbouring views join up
		if (!Float.isNaN(leftRatio)) {
			// An end x of -w/2 or x + w is a neighbour's centre when views share width w, so the
			// segments of adjacent views meet at their dots; RTL swaps the sides.
			canvas.drawLine(x, y2, rtl ? x + w : -w / 2F, y - leftRatio * h2, linePaint);
		}
		if (!Float.isNaN(rightRatio)) {
			canvas.drawLine(x, y2, rtl ? -w / 2F : x + w, y - h2 * rightRatio, linePaint);
		}

		linePaint.setStrokeWidth(pointSize);
		linePaint.setColor(lineColor);
		canvas.drawPoint(x, y2, linePaint);
		// The smaller second point in pointColor leaves a ring of lineColor, 0.15 * pointSize
		// wide, around the dot.
		linePaint.setStrokeWidth(pointSize * .7F);
		linePaint.setColor(pointColor);
		canvas.drawPoint(x, y2, linePaint);

		y2 -= pointSize / 2;
		y2 -= gap;
		y2 -= textPaint.descent();
		canvas.drawText(text, x, y2, textPaint);
	}
}
