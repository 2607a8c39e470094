/*
 * Draws a row of small white dots that follows which page of a horizontal RecyclerView is showing.
 * The owner sets dataSize, which drives both the measured size and the number of dim dots onDraw
 * paints, then calls setRecycleViewListener so the scroll listener can read the
 * LinearLayoutManager. On each scroll the listener works out the current and following dot indices
 * and a progress from 0 to 1 from the first visible item's offset, then invalidates. onDraw paints
 * those two dots brighter in proportion, so the highlight fades from one dot to the next while
 * swiping.
 */
package com.quavitia.weather.smart.view

import app.settings.UiUtils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

class CircleIndicatorView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {

    var dataSize = 0
        set(value) {
            // Only a changed count triggers a new layout pass, because onMeasure derives the width
            // from dataSize.
            if (field != value) {
                field = value
                requestLayout()
            }
        }
    private var selectedIndex = 0
    private var nextIndex = 0
    private var nextProgress = 0F
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Read once from the default locale at construction; a later locale change does not update it.
     */
    private val isRtl: Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    var pointRadius = 0F
        set(value) {
            field = value
            invalidate()
        }

    var pointDis = 0F
    /**
     * Fixed pixel insets around the dots (left 5, top 3, right 5, bottom 2), separate from the
     * View's own padding.
     */
    private val padding: Rect = Rect(5, 3, 5, 2)
    private val normalPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 1f
        style = Paint.Style.FILL
        color = Color.WHITE
        alpha = 125
    }

    private val selectedPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = 1f
        style = Paint.Style.FILL
        alpha = 200
        color = Color.WHITE
    }
    private var selectedProgress = 1F


    init {
        setWillNotDraw(false)
        // Rotating by 180 degrees mirrors the row, so dot 0 sits at the right edge for
        // right-to-left locales.
        if (isRtl) {
            rotation = 180f
        }
        pointRadius = UiUtils.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 2f
        )
        pointDis = UiUtils.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 6f
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var startX = padding.left.toFloat() + pointRadius
        val y = padding.top.toFloat() + pointRadius
        for (index in 0 until dataSize) {
            canvas.drawCircle(startX, y, pointRadius, normalPaint)
            startX += pointRadius * 2 + pointDis
        }
        // Dot centres follow padding.left + r + (2r + pointDis) * i; with r = 4 and pointDis = 12,
        // index 2 lands at 5 + 4 + 40 = 49.
        startX =
            padding.left.toFloat() + pointRadius + (pointDis + pointRadius * 2) * selectedIndex
        // Each highlight scales alpha 200 by its progress, so at 0.75 and 0.25 the current dot
        // gets 150 and the next gets 50.
        selectedPaint.alpha = (200 * selectedProgress).toInt()
        canvas.drawCircle(startX, y, pointRadius, selectedPaint)
        startX =
            padding.left.toFloat() + pointRadius + (pointDis + pointRadius * 2) * nextIndex
        selectedPaint.alpha = (200 * nextProgress).toInt()
        canvas.drawCircle(startX, y, pointRadius, selectedPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no dots the view takes no space; the measure specs are never consulted.
        if (dataSize <= 0) {
            setMeasuredDimension(0, 0)
            return
        }
        // With 3 dots, r = 4 and pointDis = 12, the size is 24 + 24 + 10 = 58 wide and 8 + 5 = 13
        // high.
        val totalPointsWidth = pointRadius * 2f * dataSize + pointDis * (dataSize - 1)
        setMeasuredDimension(
            (totalPointsWidth + padding.left + padding.right).toInt(),
            (pointRadius * 2f + padding.top + padding.bottom).toInt()
        )
    }

    fun setVisibilityByCount(visibility: Int) {
        // One dot or none stays invisible, whatever visibility the caller asks for.
        if (dataSize <= 1) {
            setVisibility(INVISIBLE)
        } else {
            setVisibility(visibility)
        }
    }

    fun setRecycleViewListener(recyclerView: RecyclerView) {
        // The list must use a LinearLayoutManager, or this cast throws.
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Removing first keeps repeated calls from stacking duplicate listeners on the same list.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = layoutManager ?: return
                if (dataSize <= 1) return
                val firstPosition = lm.findFirstVisibleItemPosition()
                val firstView = lm.findViewByPosition(firstPosition)
                // Pixels that the first visible item has slid past the list's left edge.
                val alpha = (firstView?.left ?: 0) * -1
                val width = firstView?.width ?: 1000
                // The modulo and the wrap to 0 keep both indices below dataSize, so the last page
                // pairs with the first dot.
                selectedIndex = (firstPosition) % dataSize
                nextIndex = selectedIndex + 1
                if (nextIndex >= dataSize) nextIndex = 0
                // Left to right: width 1000 and left -250 give 1 - 250/1000 = 0.75 for the current
                // dot and 0.25 for the next. Right to left: left 250 gives -250/1000 + 1 = 0.75.
                selectedProgress =
                    if (isRtl) alpha.toFloat() / width + 1F
                    else 1F - alpha.toFloat() / width
                nextProgress = 1F - selectedProgress
                invalidate()
            }
        }
}
