/*
 * Provides a ConstraintLayout that forces its own height to an exact value each time it is
 * measured. The height is twice coverHeight once that has been set to a positive value, otherwise
 * it is the parent's current measured height. Width is passed through unchanged.
 */
package fenvaro.iab.lib.vip.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class KuScrollFixView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val parentView: View
        get() = parent as View
    private val parentHeight: Int
        get() = parentView.measuredHeight
    private var coverHeight = 0

    internal fun setCoverHeight(px: Int) {
        coverHeight = px
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = if (coverHeight > 0) {
            // For example, setCoverHeight(300) gives an EXACTLY spec of 600px.
            MeasureSpec.makeMeasureSpec(coverHeight + coverHeight, MeasureSpec.EXACTLY)
        } else {
            // This reads whatever measured height the parent holds at that moment.
            MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY)
        }
        Log.d(
            "QuavitiaVipBillingScrollView",
            "onMeasure: height=" + MeasureSpec.getSize(heightSpec)
        )
        super.onMeasure(
            widthMeasureSpec,
            heightSpec
        )
    }
}
