/*
 * Shows the current horoscope card: on attach it observes the current animation and the current
 * constellation, passes the animation file name and the constellation's name, date and score to
 * binding.item, then asks the repository to refresh.
 */
package quavitia.moon.common_ui.horoscope.holder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import anim.AnimRepository
import constellation.ConstellationRepository
import quavitia.moon.common.ui.databinding.BaseItemHolderHoroscopeBinding

class ConHoroscopeHolderView(context: Context, attrs: AttributeSet?) :
        FrameLayout(context, attrs) {
    private val binding = BaseItemHolderHoroscopeBinding.inflate(LayoutInflater.from(context), this, true)
    
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view's context must be an AppCompatActivity, since it is the lifecycle owner for
        // both observers and the argument to refresh.
        AnimRepository.currentAnim.observe(context as AppCompatActivity) {
            binding.item.bindAni(it.animFileName)
        }
        ConstellationRepository.currentConstellation.observe(context as AppCompatActivity) {
            val value = binding.item
            value.bindDate(
                it.name,
                ConstellationRepository.getDate(it),
                it.score
            )
        }
        ConstellationRepository.refresh(context as AppCompatActivity)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
