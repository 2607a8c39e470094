/*
 * A RecyclerView that, while enableDealTouchEvent is true, decides on every move whether its
 * parent may intercept the gesture by comparing horizontal and vertical travel since the finger
 * went down.
 */
package com.quavitia.weather.smart.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.absoluteValue

class HorizonScrollLimitRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) :
    RecyclerView(context, attrs) {
    var enableDealTouchEvent = true
    private var downX = 0F
    private var downY = 0F

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // When disabled, touches pass through without changing the parent's intercept flag.
        if (!enableDealTouchEvent) {
            return super.dispatchTouchEvent(event)
        }
        Log.d(
            "CoordinatorRecyclerView",
            "dispatchTouchEvent: " + event.action
        )
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                // The extra 60 pixels bias the test toward horizontal: for example, 10 across and
                // 80 down gives 70 against 80, so the parent may intercept only when vertical
                // travel wins by more than 60.
                val offsetX = (downX - event.x).absoluteValue + 60
                val deltaY = downY - event.y
                val disallowIntercepter = offsetX.absoluteValue > deltaY.absoluteValue
                parent.requestDisallowInterceptTouchEvent(disallowIntercepter)
            }
        }

        return super.dispatchTouchEvent(event)
    }
}
