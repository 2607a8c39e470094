/*
 * Draws an animated check mark: a ring around the view's center whose stroke thickens and whose
 * colour blends from the off to the on colour over the first half of progress, then a tick
 * drawable that grows out from the center over the second half. setProgress and onSizeChanged both
 * feed updateDrawing, which turns the shared width, height and progress into paint settings, a
 * radius and icon bounds; onDraw only paints that result. Nothing is computed until a non-zero
 * size has been stored, so progress set earlier is applied on the first valid size change.
 */
package fenvaro.weather.lib.ui.checkbox

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import checkable.AnimatedCheckView
import forecast.weather.live.R
import kotlin.math.abs
import kotlin.math.min

class TickRadioButton(context: Context, attrs: AttributeSet?) : AnimatedCheckView(context, attrs) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val onColor: Int
    private val offColor: Int
    val tickIcon: Drawable?
    private var width = 0f
    private var height = 0f
    private var radius = 0f
    private var progress = 0f
    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.TickRadioButton)
        tickIcon = styledAttrs.getDrawable(1) ?: ContextCompat.getDrawable(context, R.drawable.battery_icon)
        onColor = styledAttrs.getColor(2, ContextCompat.getColor(context, R.color.accent_color))
        offColor = styledAttrs.getColor(0, ContextCompat.getColor(context, R.color.night_text_gray))
        styledAttrs.recycle()
    }
    override fun setProgress(value: Float) {
        progress = value
        updateDrawing()
    }
    private fun updateDrawing() {
        if (width <= 0 || height <= 0) {
            return
        }
        // p1 covers the first half of progress and p2 the second: progress 0.25 gives p1 0.5 and
        // p2 0, progress 0.75 gives p1 1 and p2 0.5.
        val p1 = if (progress > 0.5f) 1f else 2 * progress
        val p2 = if (progress < 0.5f) 0f else (progress - 0.5f) * 2
        // 85% of the size at mid progress, full size at both ends
        val scale = (1 - .85f) * (abs(progress - 0.5f) * 2) + .85f
        val size = min(width, height) * scale
        val half = size / 2f
        // The stroke runs from size/12 at p1 0 to half at p1 1; with size 120 it goes from 10 to
        // 60, so the radius goes from 55 to 30 and the ring ends as a filled disc.
        val stroke = (half - size / 12f) * p1 + size / 12f
        // p1 = 0 gives offColor and p1 = 1 gives onColor.
        paint.color = ColorUtils.blendARGB(offColor, onColor, p1)
        paint.strokeWidth = stroke
        radius = half - stroke / 2f
        // The icon is a square of side size*p2 centered on the view, and it has no area until
        // progress passes 0.5.
        val iconR = if (p2 <= 0f) 0f else half * p2
        tickIcon?.setBounds(
            (width / 2f - iconR).toInt(), (height / 2f - iconR).toInt(),
            (width / 2f + iconR).toInt(), (height / 2f + iconR).toInt()
        )
        invalidate()
    }
    public override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint)
        tickIcon?.draw(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Zero sizes and repeats of the stored size are skipped, so the drawing is only rebuilt on
        // a real change.
        if (w <= 0 || h <= 0 || (width == w.toFloat() && height == h.toFloat())) {
            return
        }
        width = w.toFloat()
        height = h.toFloat()
        updateDrawing()
    }
}
