/*
 * Draws a circular track with a gap at the bottom and a highlight over it. While animating is
 * true, the highlight is a short segment that loops along the track once per second; otherwise it
 * is a fixed share given by staticProgress. The arc is rebuilt lazily in onDraw when layout or a
 * setter sets needsRebuild, and the drawing is mirrored in right-to-left layouts.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class _DashBridgeView extends View {
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Path arcPath = new Path();
	public final Path progressPath = new Path();
	public float strokeWidth;
	public boolean needsRebuild = true;
	public boolean needsSegmentUpdate = true;
	public float pathLength;

	public final PathMeasure pathMeasure = new PathMeasure();
	public float bridgeDegree = 60F;
	public float staticProgress = 0F;

	public int backColor = 0xFFBCBCBC;
	public int frontColor = 0xFF1BD49C;

	public _DashBridgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(0xFF666666);

		animator.setDuration(1000);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(it -> {
			progress = (float) it.getAnimatedValue();
			invalidate();
		});
	}
	/**
	 * These fields are declared after the constructor but initialized before its body runs, so the
	 * animator already exists when the constructor configures it.
	 */
	public float progress;
	public final ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
	public boolean animating = true;

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// animating is checked only here, so changing it while attached neither starts nor stops
		// the animator.
		if (animating)
			animator.start();
	}
	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		animator.cancel();
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			needsRebuild = true;
			invalidate();
		}
	}

	@Override
	public final void onDraw(Canvas canvas) {
		if (needsRebuild) {
			arcPath.reset();
			float ratio = (float) Math.cos(Math.toRadians(bridgeDegree / 2));
			float centerX = getWidth() / 2F;
			// Places the centre so the circle's top touches y=0 and the gap's ends land at the
			// bottom. With a 60° gap, ratio is about 0.866 and h=100 puts centerY near 53.6; the
			// radius then shrinks by the stroke width.
			float centerY = getHeight() / (ratio + 1);
			float inset = Math.min(centerX, centerY) - strokeWidth;
			// Starting at 90 + gap/2, just past straight down, the clockwise sweep of 360 - gap
			// leaves the gap centred at the bottom.
			arcPath.addArc(centerX - inset, centerY - inset, centerX + inset, centerY + inset, 90F + bridgeDegree / 2, 360F - bridgeDegree);
			pathMeasure.setPath(arcPath, false);
			pathLength = pathMeasure.getLength();
			needsRebuild = false;
			needsSegmentUpdate = true;
		}

		if (animating) {
			progressPath.reset();
			if (progress > 0F) {
				float ratio = pathLength / 10F;
				// The loop runs one segment length plus a stroke past the track's end, so the
				// round-capped segment fully enters and leaves. For example, length 500 and stroke
				// 10 give a 50-long segment and loopLen 560; at progress 0.5 the segment spans 225
				// to 275.
				float loopLen = pathLength + ratio + strokeWidth;
				float end = loopLen * progress - strokeWidth / 2F;
				float start = end - ratio;
				if (end > 0F && start < pathLength)
					pathMeasure.getSegment(start, end, progressPath, true);
			}
		} else if (needsSegmentUpdate) {
			progressPath.reset();
			if (staticProgress > 0F)
				pathMeasure.getSegment(0, staticProgress * pathLength, progressPath, true);
			needsSegmentUpdate = false;
		}

		var rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
		if (rtl) {
			canvas.save();
			canvas.scale(-1, 1, getWidth() / 2F, 0F);
		}
		paint.setColor(backColor);
		canvas.drawPath(arcPath, paint);
		paint.setColor(frontColor);
		canvas.drawPath(progressPath, paint);
		if (rtl)
			canvas.restore();
	}

	public void setBridgeDegree(float degree) {
		if (degree < 0 || degree > 360)
			throw new IllegalArgumentException("_DashBridgeView 的角度必须大于0°小于360°：" + degree);
		// The argument is the arc's sweep and is stored as the gap, so 300 becomes a 60° gap.
		bridgeDegree = 360 - degree;
		needsRebuild = true;
		invalidate();
	}
	public void setBridgeStrokeWidth(float dp) {
		strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
		paint.setStrokeWidth(strokeWidth);
		needsRebuild = true;
		invalidate();
	}
}
