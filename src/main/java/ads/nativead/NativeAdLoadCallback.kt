package ads.nativead

import m8.c_2
import m8.k_2
import callback.DialogActionListener

class NativeAdLoadCallback(
    private val listener: DialogActionListener?,
    private val onError: (error: String, i2: Int) -> Unit,
    private val count: Int
) : c_2() {

    /**
     * Keeps no success tally, so it always reports the full requested count.
     */
    override fun b(error: k_2) {
        onError(error.toString(), count)
    }

    override fun h() {
        listener?.onShow()
    }
}
