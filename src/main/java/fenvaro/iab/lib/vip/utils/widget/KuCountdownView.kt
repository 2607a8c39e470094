/*
 * Provides a text view meant to show remaining time as hours, minutes and seconds. It is driven by
 * an inner CountDownTimer that ticks once per second and writes straight into this view's text.
 * The class only holds the timer reference; creating and starting a TickingCountdown is left to
 * other code.
 */
package fenvaro.iab.lib.vip.utils.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

//倒计时控件
class KuCountdownView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    //本次倒计时
    private var timer: TickingCountdown? = null
    //内部类
    inner class TickingCountdown(millisInFuture: Long) :
            CountDownTimer(millisInFuture, 1000) {
        //倒计时结束
        @SuppressLint("SetTextI18n")
        override fun onFinish() {
            // This sets the final zero text, which the last tick does not always reach.
            text = "00:00:00"
        }
        //每次计时回调
        override fun onTick(millisUntilFinished: Long) {
            val msPerSecond: Long = 1000
            val msPerMinute = 1000 * 60
            val msPerHour = msPerMinute * 60
            // With integer division, 3,725,000 ms gives 1 hour, then 125,000 ms gives 2 minutes,
            // then 5,000 ms gives 5 seconds, shown as 01 : 02 : 05.
            val hours = millisUntilFinished / msPerHour
            val minutes = (millisUntilFinished - hours * msPerHour) / msPerMinute
            val seconds = (millisUntilFinished - hours * msPerHour -
                    minutes * msPerMinute) / msPerSecond
            text = String.format(Locale.US, "%02d : %02d : %02d", hours, minutes, seconds)
        }
    }
}
