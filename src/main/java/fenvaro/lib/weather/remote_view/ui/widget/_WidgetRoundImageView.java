/*
 * Clips an image view's drawing to a rounded rectangle whose corner radius is read from the first
 * entry of a styled attribute array when the view is built. onLayout caches the laid-out width and
 * height, and onDraw builds the outline from those cached values, so clipping can only start after
 * a layout pass.
 */
package fenvaro.lib.weather.remote_view.ui.widget;

import util.FileHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class _WidgetRoundImageView extends AppCompatImageView
{
	public int cornerRadius = 0;
	public float width;
	public float height;

	public _WidgetRoundImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, FileHelper.attrs);
			// Radius is read in pixels and is 0 when the attribute is absent; a radius of 0 makes
			// the path a plain rectangle.
			cornerRadius = a.getDimensionPixelOffset(0, 0);
			a.recycle();
		}
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		// The view is clipped only when two radii fit. With radius 20 it needs width at least 40
		// and height above 40, otherwise it draws unclipped. Before the first layout both sizes
		// are 0, so even radius 0 fails the height test.
		if (width >= 2 * cornerRadius && height > 2 * cornerRadius) {
			Path path = new Path();
			// The path runs clockwise from the top edge, and each quadTo uses the true corner as
			// its control point to round that corner.
			path.moveTo((float) cornerRadius, 0);
			path.lineTo(width - (float) cornerRadius, 0);
			path.quadTo(width, 0, width, (float) cornerRadius);
			path.lineTo(width, height - (float) cornerRadius);
			path.quadTo(width, height, width - (float) cornerRadius, height);
			path.lineTo((float) cornerRadius, height);
			path.quadTo(0, height, 0, height - (float) cornerRadius);
			path.lineTo(0, (float) cornerRadius);
			path.quadTo(0, 0, (float) cornerRadius, 0);
			canvas.clipPath(path);
		}
		super.onDraw(canvas);
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		// Cached here for onDraw, which runs after layout has fixed the size.
		width = getWidth();
		height = getHeight();
	}
}
