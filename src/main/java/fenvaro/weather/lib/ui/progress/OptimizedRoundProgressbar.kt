/*
 * Shows an endless spinner: a round-capped 120-degree arc, stroked with a sweep gradient, whose
 * start angle goes once around the circle on each animator cycle. onSizeChanged fixes the arc's
 * bounding square, the stroke width and the shader. The animator's update listener rebuilds
 * arcPath from those bounds and invalidates, and onDraw just strokes the path.
 * onVisibilityAggregated starts the animator when the view becomes visible and ends it when it is
 * hidden, so the arc only turns while shown.
 */
package fenvaro.weather.lib.ui.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import forecast.weather.live.R
import kotlin.math.min

class OptimizedRoundProgressbar(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    private var width = 0
    private var height = 0
    var gradientColors = IntArray(2)

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        // A repeat count of -1 is ValueAnimator.INFINITE, so the rotation loops until end() is
        // called.
        repeatCount = -1
        addUpdateListener { animation: ValueAnimator ->
            val progress = animation.animatedValue as Float
            arcPath.reset()
            arcPath.addArc(left, top, right, bottom, progress * 360f, 120f)
            invalidate()
        }
    }
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    val arcPath = Path()
    private var left = 0f
    private var top = 0f
    private var right = 0f
    private var bottom = 0f
    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.OptimizedRoundProgressbar)
        val startColor = styledAttrs.getColor(0, ContextCompat.getColor(context, R.color.measure_bar_start_color))
        val endColor = styledAttrs.getColor(1, ContextCompat.getColor(context, R.color.measure_bar_color))
        // The end colour is repeated at both ends so the sweep gradient has no hard edge where 360
        // degrees meets 0.
        gradientColors = intArrayOf(endColor, startColor, endColor)
        styledAttrs.recycle()
    }
    public override fun onDraw(canvas: Canvas) {
        canvas.drawPath(arcPath, paint)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w <= 0 || h <= 0 || (width == w && height == h)) {
            return
        }
        width = w
        height = h
        // The stroke is the smaller of one fifteenth of the short side and 12dp; a 300x200 view at
        // density 2 gets min(13.3, 24) = 13.3px and a radius of 100 - 13.3 = 86.7.
        val strokeWidth = min(min(width, height) / 15f, TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics))
        val centerX = width / 2f
        val centerY = height / 2f
        val drawRadius = min(centerX, centerY) - strokeWidth
        left = centerX - drawRadius
        top = centerY - drawRadius
        right = centerX + drawRadius
        bottom = centerY + drawRadius
        // The shader is built from gradientColors only here, so reassigning that field takes
        // effect on the next size change; the gradient stays fixed around the center while the arc
        // turns through it.
        paint.shader = SweepGradient(centerX, centerY, gradientColors, null)
        paint.strokeWidth = strokeWidth
    }

    public override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            // Nothing animates in the layout editor, so a fixed arc starting at 60 degrees is
            // drawn instead.
            if (isInEditMode) {
                arcPath.reset()
                arcPath.addArc(left, top, right, bottom, 60f, 120f)
            } else {
                animator.start()
            }
        } else {
            animator.end()
        }
    }
}
