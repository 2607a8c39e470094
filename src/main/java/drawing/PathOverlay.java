/*
 * ChartView subclass that draws with white anti-aliased paints: a 2 dp stroke with round caps for
 * lines and a 3 dp filled paint for points. Its prepare and reset hooks do nothing.
 */
package drawing;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import chart.ChartView;

import app.settings.UiUtils;

import java.util.List;

public final class PathOverlay extends ChartView {

    public PathOverlay(List<PointF> points, int size) {
        super(points, size);
    }

    @Override
    public final Paint createLinePaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // dpToPx converts the width to pixels, so the line keeps the same physical thickness
        // across screen densities.
        paint.setStrokeWidth(UiUtils.dpToPx(2.0f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    @Override
    public final Paint createPointPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(UiUtils.dpToPx(3f));
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    @Override
    public final void prepare() {}

    @Override
    public final void reset() {}
}
