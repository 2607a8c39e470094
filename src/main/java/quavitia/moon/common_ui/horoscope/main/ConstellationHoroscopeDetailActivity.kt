/*
 * Shows the horoscope detail screen for one constellation, with its name, icon and a pager of five
 * horoscope tabs. onCreate inflates the layout, watches the repository's selection through a
 * wrapped callback, registers the activity with the repository, starts a loader coroutine tied to
 * the activity's lifecycle, and then fills the views. bindConstellation builds the header and
 * pager from constellationIndex, so that field must be set before it runs.
 */
package quavitia.moon.common_ui.horoscope.main

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import quavitia.moon.common.ui.R.string as CommonUIString
import quavitia.moon.common.ui.databinding.AcConstellationHoroscopeBinding
import clickactions.ActionClickListener
import clickactions.MenuClickListener
import insets.WindowInsetsHelper
import horoscope.HoroscopeDetailCallback
import horoscope.HoroscopeLoader
import horoscope.HoroscopePagerAdapter
import horoscope.TabTitleProvider
import zodiac.ConstellationRepository

class ConstellationHoroscopeDetailActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: AcConstellationHoroscopeBinding

    /**
     * Only bindConstellation reads this, so a change shows only after bindConstellation runs
     * again; it starts at 0.
     */
    var constellationIndex: Int = DEFAULT_POSITION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = AcConstellationHoroscopeBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        WindowInsetsHelper.applyInsets(this, mViewBinding.root)
        mViewBinding.titleBar.setTitle(CommonUIString.Constellation_Horoscope)
        mViewBinding.ivMenuMore.visibility = View.VISIBLE
        // Because the activity is the lifecycle owner, index updates arrive only while it is
        // started, and the observer is removed on destroy.
        ConstellationRepository.selection.observe(this, HoroscopeDetailObserver(HoroscopeDetailCallback(this)))
        ConstellationRepository.attach(this)
        // the coroutine body is the compiled suspend block class
        lifecycleScope.launch(block = HoroscopeLoader(this, null) as suspend CoroutineScope.() -> Unit)
        bindConstellation()
        mViewBinding.ivConstellation.setOnClickListener(ActionClickListener(11, this))
        mViewBinding.ivMenuMore.setOnClickListener(MenuClickListener(13, this))
    }

    fun bindConstellation() {
        ConstellationRepository.prepare()
        val constellations = ConstellationRepository.constellations
        // An index with no match falls back to the first entry, and an empty list throws; the icon
        // below still uses constellationIndex itself.
        val constellation = constellations.firstOrNull { it.index == constellationIndex } ?: constellations[0]

        mViewBinding.tvConstellationName.setText(constellation.nameRes)
        mViewBinding.ivConstellation.setImageResource(ConstellationRepository.getIconRes(constellationIndex))
        // The same list goes to the pager adapter and the tab title provider, so page n and tab n
        // refer to the same type, giving five pages.
        val pagerTypes = arrayListOf(1, 2, 3, 4, 5)
        val adapter = HoroscopePagerAdapter(this, constellationIndex, pagerTypes)
        // One page on each side of the current page stays created, so neighbouring tabs are
        // already built when the user swipes.
        mViewBinding.viewPager2.offscreenPageLimit = 1
        // The adapter must be set before TabLayoutMediator.attach, which throws if the ViewPager2
        // has no adapter.
        mViewBinding.viewPager2.adapter = adapter
        //关联TabLayout (ViewPager2)
        TabLayoutMediator(mViewBinding.tabLayout, mViewBinding.viewPager2, TabTitleProvider(this, pagerTypes))
            .attach()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Wraps the callback as a LiveData Observer; equals and hashCode follow the wrapped callback,
     * so two wrappers around equal callbacks count as the same observer.
     */
    class HoroscopeDetailObserver(
        private val callback: HoroscopeDetailCallback,
    ) : Observer<Int>, FunctionAdapter {
        override fun onChanged(index: Int) = callback.invoke(index)
        override fun getFunctionDelegate(): Function<*> = callback
        override fun equals(other: Any?): Boolean =
            (other is Observer<*>) && other is FunctionAdapter && callback == other.functionDelegate
        override fun hashCode(): Int = callback.hashCode()
    }
}
