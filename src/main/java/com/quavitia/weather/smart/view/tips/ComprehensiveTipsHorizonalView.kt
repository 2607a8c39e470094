/*
 * Shows weather tips as a horizontally paged carousel with a dot indicator underneath. loadData
 * asks each tip item to load itself and, once loaded, launches a LoadTipsCoroutine on a background
 * dispatcher. showTips takes a list of TipsBean, builds the layout manager, PagerSnapHelper and
 * adapter on first use, and afterwards only swaps the adapter's data. It also sizes the indicator,
 * hooks it to the list's scroll events and sets the list's touch arbitration according to the tip
 * count. scrollToNext advances one page in a fixed time, and detaching hands the current page
 * position to the list.
 */
package com.quavitia.weather.smart.view.tips

import tipsbase.TipsAdapter
import tipsbase.BaseTipsView
import tipsbase.LoadTipsCoroutine
import tipsbase.TipsBean
import tipsbase.TipsCallback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import com.fenvaro.weather.databinding.LayoutMainHolderHeaderBinding
import com.fenvaro.weather.smart.databinding.SmartComprehensiveHorizonalViewBinding
import com.google.android.gms.internal.measurement.L2_2

import fenvaro.lib.weather.weather_data.WeatherData

import coroutines.CoroutineBuilders
import dispatchers.BackgroundDispatcher

import tiplist.TipList
import holder.TipsHolder

open class ComprehensiveTipsHorizonalView constructor(context: Context, attrs: AttributeSet) :
    BaseTipsView(context, attrs) {
    private var adapter: TipsAdapter? = null
    private val tipList = TipList()
    private val binding: SmartComprehensiveHorizonalViewBinding =
        SmartComprehensiveHorizonalViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun loadData(weatherData: WeatherData) {
        super.loadData(weatherData)
        weatherData.let {
            // Nothing is loaded while tipList has no items.
            if (tipList.items.isEmpty()) return
            val owner = lifecycleOwner()
            tipList.items.forEach { tipItem ->
                if (tipItem.needsLoading()) {
                    // The callback fires per item, so each loaded item launches its own coroutine
                    // with that item and the same weatherData.
                    tipItem.load(context, owner, object : TipsCallback {
                        override fun onLoaded() {
                            CoroutineBuilders.launch(
                                L2_2.r(this@ComprehensiveTipsHorizonalView.lifecycleOwner()),
                                BackgroundDispatcher.INSTANCE,
                                null,
                                LoadTipsCoroutine(
                                    tipItem,
                                    this@ComprehensiveTipsHorizonalView,
                                    weatherData,
                                    null
                                ),
                                2
                            )
                        }
                    })
                } else {
                    // Clearing the entry at key 1000 before refreshTips makes the refresh run once
                    // per stored entry, even though this branch runs for every already-loaded
                    // item.
                    if (customLoadDataPairList[1000] != null) {
                        customLoadDataPairList[1000] = null
                        refreshTips()
                    }
                }
            }
        }
    }

    override fun showTips(weatherData: WeatherData, tips: ArrayList<TipsBean>) {
        // An empty list hides the whole view and leaves the adapter and indicator untouched.
        if (tips.isEmpty()) {
            visibility = View.GONE
            comTipsInterface
            return
        }
        visibility = View.VISIBLE
        // comTipsInterface must be a TipsHolder whose header binding is a
        // LayoutMainHolderHeaderBinding, or these casts throw.
        comTipsInterface?.let {
            ((it as TipsHolder).holder.binding as LayoutMainHolderHeaderBinding).progressBar.visibility =
                View.GONE
        }
        val currentAdapter = adapter
        // Both must exist to reuse the adapter; otherwise the list is set up from scratch.
        if (currentAdapter != null && binding.rvList.layoutManager != null) {
            currentAdapter.data = tips
            currentAdapter.autoRefreshTime = weatherData.info.autoRefreshTime
            currentAdapter.notifyDataSetChanged()
        } else {
            binding.rvList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // PagerSnapHelper.attachToRecyclerView throws if the list already has an
            // OnFlingListener, so it is cleared first.
            binding.rvList.onFlingListener = null
            binding.rvList.isNestedScrollingEnabled = false
            PagerSnapHelper().attachToRecyclerView(binding.rvList)
            adapter = TipsAdapter(
                weatherData.info.autoRefreshTime,
                tips,
                tipList,
                comTipsInterface
            )
            binding.rvList.setAdapter(adapter)
        }
        binding.circleIndicator.dataSize = tips.size
        // This runs on every showTips; the indicator removes its listener before adding it, so
        // only one stays registered.
        binding.circleIndicator.setRecycleViewListener(binding.rvList)
        // With one tip, the indicator is hidden and the list stops steering its parent's intercept
        // flag. With more tips, the indicator's visibility is left to showIndicator.
        if(tips.size <= 1) {
            binding.circleIndicator.setVisibilityByCount(View.INVISIBLE)
            binding.rvList.enableDealTouchEvent = false
        }else{
            binding.rvList.enableDealTouchEvent = true
        }
    }

    override fun showIndicator() {
        // setVisibilityByCount still keeps the indicator invisible for fewer than two tips.
        binding.circleIndicator.setVisibilityByCount(VISIBLE)
    }

    override fun scrollToNext() {
        // Before showTips installs a layout manager, this cast throws, and the catch only prints
        // the stack trace.
        try {
            val position: Int =
                (binding.rvList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val smoothScroller: RecyclerView.SmoothScroller = FixedSpeedSmoothScroller(getContext())
            // Targets the page after the first visible one; on page 2 it scrolls to page 3.
            smoothScroller.setTargetPosition(position + 1)
            (binding.rvList.layoutManager as LinearLayoutManager?)?.startSmoothScroll(smoothScroller)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun getRootViewBinding(): SmartComprehensiveHorizonalViewBinding {
        return binding
    }

    fun getViewBinding(): SmartComprehensiveHorizonalViewBinding {
        return binding
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adapter?.apply {
            // This return leaves onDetachedFromWindow itself, so lists with fewer than two tips
            // skip the rest.
            if (data.size < 2) return
            val layoutManager = binding.rvList.layoutManager as LinearLayoutManager
            val curItem: Int = layoutManager.findFirstVisibleItemPosition()
            // findFirstVisibleItemPosition gives -1 when nothing is visible, so only a real
            // position is passed on.
            if (curItem >= 0) {
                binding.rvList.f0(curItem)
            }
        }
    }

    private var lastPosition: Int = -1

    /**
     * Returns 400 ms for any distance instead of scaling the time with distance, so each page
     * change takes the same time.
     */
    class FixedSpeedSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateTimeForScrolling(dx: Int): Int {
            return 400
        }
    }

    companion object {
        private val initialIndex: Int = 0
    }
}
