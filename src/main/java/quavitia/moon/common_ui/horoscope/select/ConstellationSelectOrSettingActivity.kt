/*
 * Shows a three-column grid of constellations, and the launch intent's action type decides what a
 * tap does. First-time setting saves the choice in the background, opens the detail screen and
 * closes this one. Modify asks for confirmation in a dialog first. Any other mode returns the
 * chosen index as the activity result. The grid adapter also follows the repository's selection
 * LiveData.
 */
package quavitia.moon.common_ui.horoscope.select

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.textfield.v_2
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import quavitia.moon.common.ui.databinding.AcConstellationSelectSettingBinding
import quavitia.moon.common_ui.horoscope.main.ConstellationHoroscopeDetailActivity
import navigation.BackClickListener
import insets.WindowInsetsHelper
import constellationselect.ActionType
import constellationselect.ConstellationListAdapter
import constellationselect.ConstellationSelectObserverAdapter
import constellationselect.ModifyExclusiveCancelListener
import constellationselect.ModifyExclusiveConfirmListener
import constellationselect.SaveExclusiveConstellationBlock
import zodiac.Constellation
import zodiac.ConstellationRepository

class ConstellationSelectOrSettingActivity : AppCompatActivity() {

    lateinit var mViewBinding: AcConstellationSelectSettingBinding
    /**
     * Set from the intent in onCreate; onItemSelect must not run before that.
     */
    lateinit var actionType: ActionType

    /**
     * Reached only through the grid adapter's click listener set in onCreate.
     */
    private fun onItemSelect(constellation: Constellation) {
        // First-time setting saves the choice, opens the detail screen and closes this one. The
        // save runs in GlobalScope, so it is not cancelled when finish() destroys the activity.
        if (actionType == ActionType.SETTING_EXCLUSIVE_FIRST_TIME) {
            // the coroutine body is the compiled suspend block class
            GlobalScope.launch(
                block = SaveExclusiveConstellationBlock(this, constellation, null) as suspend CoroutineScope.() -> Unit
            )
            // The detail activity starts before the save has necessarily finished, so it may first
            // read the repository's earlier selection.
            startActivity(Intent(this, ConstellationHoroscopeDetailActivity::class.java))
            finish()
        } else if (actionType == ActionType.MODIFY_EXCLUSIVE) {
            // Nothing is saved here: the change happens only if the user taps the positive button,
            // whose listener receives the tapped constellation.
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(constellation.nameRes))
            builder.setMessage(2131887071)
            builder.setPositiveButton(2131888730, ModifyExclusiveConfirmListener(this, constellation))
            builder.setNegativeButton(2131888728, ModifyExclusiveCancelListener())
            builder.create().show()
        } else {
            // This key has the same value as KEY_SELECT_RESULT_INT, so callers read the index with
            // that constant; the caller receives RESULT_OK only from this branch.
            val resultIntent = Intent().putExtra("KEY_SELECT_RESULT", constellation.index)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = AcConstellationSelectSettingBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        WindowInsetsHelper.applyInsets(this, mViewBinding.root)
        // building ui
        actionType = (intent.getSerializableExtra("action_type") as? ActionType)
            ?: ActionType.SELECT_CONSTELLATION_FOR_ACTIVITY_RESULT
        // An extra that is missing or is not an ActionType falls back to result mode, and only in
        // that mode are the two exclusive-constellation prompts hidden.
        if (actionType == ActionType.SELECT_CONSTELLATION_FOR_ACTIVITY_RESULT) {
            mViewBinding.tvNoExclusiveConstellation.visibility = View.GONE
            mViewBinding.tvCalculateYourConstellation.visibility = View.GONE
        }
        // The value is assigned, not combined with the existing flags, so underline is the only
        // paint flag left on this text view.
        mViewBinding.tvCalculateYourConstellation.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        mViewBinding.tvCalculateYourConstellation.setOnClickListener(v_2(8, this))
        mViewBinding.ivBack.setOnClickListener(BackClickListener(7, this))
        mViewBinding.rvRecyclerView.layoutManager = GridLayoutManager(this, 3)
        // Called before the list is read, so the adapter gets the prepared constellations.
        ConstellationRepository.prepare()
        val constellationAdapter = ConstellationListAdapter(ConstellationRepository.constellations)
        mViewBinding.rvRecyclerView.adapter = constellationAdapter
        // Set after the adapter is attached, and each tap is routed to onItemSelect with the
        // tapped constellation.
        constellationAdapter.itemClickListener = { onItemSelect(it) }
        val observerAdapter = ConstellationSelectObserverAdapter(constellationAdapter)
        // Each index that selection emits goes through the observer adapter to the grid adapter,
        // only while this activity is started.
        ConstellationRepository.selection.observe(
            this, SelectResultObserver(observerAdapter)
        )
    }

    companion object {
        /**
         * Callers read the returned index with this key, and onItemSelect writes it as the same
         * string literal.
         */
        const val KEY_SELECT_RESULT_INT = "KEY_SELECT_RESULT"
    }

    /**
     * Wraps the observer adapter as a LiveData Observer whose equality and hash follow the wrapped
     * adapter.
     */
    class SelectResultObserver(
        private val callback: ConstellationSelectObserverAdapter,
    ) : Observer<Int>, FunctionAdapter {
        override fun onChanged(index: Int) = callback.invoke(index)
        override fun getFunctionDelegate(): Function<*> = callback
        override fun equals(other: Any?): Boolean =
            (other is Observer<*>) && other is FunctionAdapter && callback == other.functionDelegate
        override fun hashCode(): Int = callback.hashCode()
    }
}
