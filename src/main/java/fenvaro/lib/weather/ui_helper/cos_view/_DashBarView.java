/*
 * Draws a vertical bar with rounded ends that grows up from the bottom edge, with a centred label
 * just above its top. The bar's width, horizontal position and share of the space under the label
 * are fractions of the view size.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Objects;

public class _DashBarView extends View {
	public float barWidthRatio = .25F;
	public float xRatio = .5F;
	public float textScale = 1F;
	public float barHeightRatio = 1F;
	public String text = "--";

	public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public int barColor = 0xFF666666;
	public int textColor = 0xFFFFFFFF;
	public float textSize;
	public float gap;

	public _DashBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		var metrics = getResources().getDisplayMetrics();
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, metrics);
		gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
		// Text size and colour reach the paint only here, so later writes to textScale or
		// textColor alone do not change the drawing; bar colour changes need setBarColor for the
		// same reason.
		textPaint.setTextSize(textSize * textScale);
		textPaint.setColor(textColor);
		textPaint.setTextAlign(Paint.Align.CENTER);

		barPaint.setColor(barColor);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setText(String value) {
		if (!Objects.equals(text, value)) {
			text = value;
			invalidate();
		}
	}
	public void setBarColor(int value) {
		if (value != barColor) {
			barColor = value;
			barPaint.setColor(value);
			invalidate();
		}
	}

	@Override public final void onDraw(Canvas canvas) {
		var w = getWidth();
		var h = getHeight();
		var strokeWidth = w * barWidthRatio;
		var x = w * xRatio;
		barPaint.setStrokeWidth(strokeWidth);
		var textHeight = textPaint.descent() - textPaint.ascent() + gap;
		// Example: h=100, w=40, a 20-pixel label block and barHeightRatio 0.5 give barHeight 40
		// and stroke 10, so the line runs from y=95 up to y=65, with the half-stroke insets
		// keeping the round caps inside.
		float barHeight = (h - textHeight) * barHeightRatio;
		var y = h - strokeWidth / 2F;
		var y2 = h - barHeight + strokeWidth / 2F;
		// A bar shorter than its stroke width would have crossed ends, so both ends are clamped to
		// one point and the round cap draws a dot.
		if (y2 > y) y2 = y;
		canvas.drawLine(x, y, x, y2, barPaint);
		y = y2 - strokeWidth / 2F - gap - textPaint.descent();
		canvas.drawText(text, x, y, textPaint);
	}
}
