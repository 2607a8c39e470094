/*
 * A LinearLayout that inflates the location-step layout into itself and exposes that binding, so
 * GuideActivity can colour it and attach listeners. startNextAction hands off to the host
 * activity's actionStart.
 */
package com.weather.lib_common_api.ui.guide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.quavitia.weather.lib_common_api.databinding.ItemBaseGuideLocationLayoutBinding

class GuideLocationView(
    context: Context, attrs: AttributeSet
) : LinearLayout(
    context, attrs
) {

    private val stepOne = 1
    private val stepTwo = 2
    private val stepThree = 3

    companion object {
        const val defaultValue = 0
    }

    val binding: ItemBaseGuideLocationLayoutBinding =
        ItemBaseGuideLocationLayoutBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * The view's context must be a GuideLocationActivity, or this cast throws ClassCastException.
     */
    fun startNextAction(actionNext: Int) {
        (context as GuideLocationActivity).actionStart(actionNext)
    }
}
