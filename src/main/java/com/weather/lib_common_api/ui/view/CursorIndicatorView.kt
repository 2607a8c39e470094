/*
 * Draws a row of dataSize white dots with one blue cursor dot that slides between them as a
 * ViewPager2 scrolls. setViewPagerListener registers the shared callback, which copies each scroll
 * position and fractional offset into fields and redraws. onMeasure sizes the view from the dot
 * radius, the gap and a fixed internal padding. onDraw turns the same values into circle centres.
 * The pager callback is removed again when the view leaves the window.
 */
package com.weather.lib_common_api.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.settings.UiUtils
import java.util.Locale

class CursorIndicatorView(context: Context?,attrs: AttributeSet?)
: View(context,attrs){
    private var viewPager: ViewPager2? = null
    var dataSize = 0
        set(value) {
            // Layout is requested only when the count really changes, because the measured width
            // depends on it.
            if (field != value){
                field = value
                requestLayout()
            }
        }
    private var position = 0
    private var positionOffset = 0f
    var pointRadius = UiUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP,3f)
        set(value) {
            field = value
            invalidate()
        }
    var pointDis = UiUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP,6f)
    /**
     * This padding is the view's own fixed 5px margin on every side and is separate from the
     * standard View padding.
     */
    private val padding = Rect(5,5,5,5)
    private val fillPaint = Paint().apply {
        isAntiAlias = true
        //设置画笔的宽度为1个像素
        strokeWidth = 1f
        //设置画笔的风格为填充
        style = Paint.Style.FILL
        //设置画笔颜色
        color = Color.WHITE
    }
    private val cursorPaint = Paint().apply {
        isAntiAlias = true
        //设置画笔的宽度为1个像素
        strokeWidth = 1f
        //设置画笔的风格为填充
        style = Paint.Style.FILL
        //设置画笔颜色
        color = Color.BLUE
    }
    init {
        val direct =
            TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        setWillNotDraw(false)
        // In right-to-left locales the whole view is turned half a turn, so the dots and the
        // cursor movement appear mirrored.
        if (direct) rotation = 180f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewPager?.unregisterOnPageChangeCallback(callback)
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no items the view takes no space at all.
        if (dataSize <= 0)
            setMeasuredDimension(0,0)
        else {
            // For example, with 3 dots, pointRadius 9 and pointDis 18 this measures 9*2*3 + 18*2 +
            // 10 = 100 by 18 + 10 = 28.
            setMeasuredDimension(
                (pointRadius * 2 * dataSize + pointDis*(dataSize - 1) + padding.left + padding.right).toInt(),
                (pointRadius * 2 + padding.top + padding.bottom).toInt()
            )
        }
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var cx = padding.left + pointRadius
        val cy = padding.top+pointRadius
        for ( i in 0 until dataSize){
            canvas.drawCircle(cx,cy, pointRadius, fillPaint)
            cx += pointRadius * 2  + pointDis
        }
        //移动游标
        val startX = padding.left + pointRadius+(pointRadius * 2 + pointDis) * position
        val cursorX = startX+(pointRadius * 2 + pointDis)* positionOffset
        // The cursor is drawn after the row, so it covers the white dot beneath it.
        canvas.drawCircle(cursorX,cy, pointRadius, cursorPaint)
    }
    fun setViewPagerListener(viewPager2: ViewPager2){
        viewPager2.registerOnPageChangeCallback(callback)
        viewPager = viewPager2
    }
    val callback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Only the fields change here, so scrolling redraws without remeasuring.
            this@CursorIndicatorView.position = position
            this@CursorIndicatorView.positionOffset = positionOffset
            invalidate()
        }
    }
}
