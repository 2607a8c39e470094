/*
 * Runs a paged onboarding screen: a ViewPager2 of subclass-supplied GuidePic pages, a cursor
 * indicator, a bottom title card and two native ad slots, all styled from a LaunchGuideBuilder.
 * onCreate inflates the binding and sets up edge-to-edge insets. It then applies the builder,
 * wires the next button, the back callback and the page-change callback, and sets up page 0 by
 * calling onPageSelected directly. The next button on any page, or back on the last page, leads to
 * startActivityWhenStartBtnClick. That method either shows the location-step overlay or opens
 * getNextClass and finishes.
 */
package com.weather.lib_common_api.ui.guide

import Q3.SkipClickListener
import T7.GuideLocationClickListener
import T7.GuidePic
import T7.GuidePicAdapter
import T7.LaunchGuideBuilder
import T7.LocationButtonListener
import T7.LocationInsetsListener
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager2.widget.ViewPager2
import com.quavitia.weather.lib_common_api.databinding.ActivityLaunchGuideBinding

abstract class GuideActivity : GuideLocationActivity() {

    companion object {
        const val initialPosition = 0
    }

    protected lateinit var viewBinding: ActivityLaunchGuideBinding
    lateinit var launchGuideBuilder: LaunchGuideBuilder

    /**
     * Hook called once, at the end of onCreate, after the builder and adapter are in place.
     */
    open fun updateUiIfNeed(viewBinding: ActivityLaunchGuideBinding) {

    }

    /**
     * Called last in each onPageSelected, so a subclass change here overrides what the base class
     * just set.
     */
    open fun updateUiWhenViewPagerSelectChange(viewBinding: ActivityLaunchGuideBinding, position: Int) {

    }


    /**
     * The five colours are spread evenly at 0, 0.25, 0.5, 0.75 and 1. So the drawable fades from
     * startColor to centerColor over the top quarter, reaches endColor at the midpoint, and stays
     * solid endColor over the bottom half.
     */
    private fun createGradientDrawable(startColor: Int, centerColor: Int, endColor: Int): Drawable {
        return GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(startColor, centerColor, endColor, endColor, endColor)
        ).apply {
            cornerRadius = 0f
        }
    }

    protected abstract fun getGuidePics():List<GuidePic>

    protected open fun initViewPagerAdapter(viewPager2: ViewPager2) {
        viewPager2.apply {
            // Keeps up to four pages on each side of the current one alive.
            offscreenPageLimit = 4
            adapter = GuidePicAdapter(getGuidePics())
        }
    }

    protected abstract fun getNativeAdsModel():Int
    /**
     * Enabled from creation, so back is swallowed on every page but the last. With 3 pictures,
     * only currentItem 2 moves on. startActivityWhenStartBtnClick disables it when the location
     * overlay appears, which lets back fall through to default handling.
     */
    private var backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewBinding.viewPager2.currentItem >= getGuidePics().size - 1) {
                startActivityWhenStartBtnClick()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityLaunchGuideBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        enableEdgeToEdge()

        // keep the bottom card and pages above the system bars
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, insets ->
            val bottomInt = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            viewBinding.divBottomCard.setPadding(0, 0, 0, bottomInt)
            viewBinding.viewPager2.setPadding(0, 0, 0, bottomInt)
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }

        // On API 29 and above this stops the system from drawing a contrast scrim behind the
        // navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        WindowInsetsControllerCompat(
            window,
            window.decorView
        )
            .apply {
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
                // Light appearance means dark status and navigation bar icons, to suit a light
                // background.
                isAppearanceLightStatusBars = true
                isAppearanceLightNavigationBars = true
            }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        launchGuideBuilder = getBuilder()
        // initLaunchGuideBuilder stores the builder it receives, so launchGuideBuilder ends up
        // holding the result of this second getBuilder call.
        initLaunchGuideBuilder(getBuilder())
        onBackPressedDispatcher.addCallback(backPressedCallback)
        viewBinding.tvNext.setOnClickListener(tvNextClickListener)
        viewBinding.viewPager2.apply {
            registerOnPageChangeCallback(pageChangeCallback)

        }
        // The cursor is sized before the adapter is set.
        viewBinding.divCursor.setDataSize(getGuidePics().size)
        viewBinding.divCursor.setViewPagerListener(viewBinding.viewPager2)
        initViewPagerAdapter(viewBinding.viewPager2)
        // getGuidePics must not be empty here, since onPageSelected indexes position 0.
        onPageSelected(initialPosition)
        updateUiIfNeed(viewBinding)

    }

    /**
     * cursorColors and textSizes are optional pairs and are applied only when non-null; textColors
     * is always applied. The first value of each pair styles the title and the second styles the
     * detail text.
     */
    private fun initLaunchGuideBuilder(builder: LaunchGuideBuilder) {
        launchGuideBuilder = builder
        builder.cursorColors?.run {
            viewBinding.divCursor.apply {
                fillPaint.color = first
                cursorPaint.color = second
            }
        }
        builder.textColors.apply {
            viewBinding.tvTitle.setTextColor(first)
            viewBinding.tvDetail.setTextColor(second)
        }
        builder.textSizes?.run {
            viewBinding.tvTitle.textSize = first
            viewBinding.tvDetail.textSize = second
        }

        // Only model 1 turns on the "max" layout for both ad views; any other value turns it off.
        var isMax = getNativeAdsModel() == 1
        viewBinding.divNativeAd.setNativeAdsModel(isMax)
        viewBinding.divNativeAd2.setNativeAdsModel(isMax)

        viewBinding.root.setBackgroundResource(builder.backgroundRes)
        // backgroundRes is used both as a background and as a colour through getColor, so it must
        // name a colour resource. For opaque white, the centre stop becomes argb(220, 255, 255,
        // 255).
        val color = resources.getColor(builder.backgroundRes, null)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        viewBinding.divTitleDetail.background =
            createGradientDrawable(Color.TRANSPARENT, Color.argb(220, red, green, blue), color)

        viewBinding.divLocationView.setBackgroundResource(builder.backgroundRes)
        // A value of 0 keeps the button background from the layout.
        builder.nextButtonBg.takeIf { it != 0 }?.run {
            viewBinding.tvNext.setBackgroundResource(this)
        }

    }

    /**
     * With 4 pictures, position 3 shows the start-now label and positions 0 to 2 show next. A
     * titleRes of -1 hides the bottom card. Otherwise the title is set and the detail line is
     * always hidden.
     */
    private fun onPageSelected(position: Int) {
        if (position == getGuidePics().size - 1) {
            viewBinding.tvNext.setText(com.quavitia.weather.lib_common_api.R.string.cancoolsdk_start_now)
        } else {
            viewBinding.tvNext.setText(com.quavitia.weather.lib_common_api.R.string.cancoolsdk_next)
        }
        val data=getGuidePics()[position]
        if (data.titleRes == -1) {
            viewBinding.divBottomCard.visibility = View.GONE
        } else {
            viewBinding.divBottomCard.visibility = View.VISIBLE
            viewBinding.tvTitle.setText(data.titleRes)
            viewBinding.tvDetail.visibility =View.GONE
        }
        when {
            data.hasAd -> {
                viewBinding.divAdPlaceHolder.visibility = View.VISIBLE
                // Page 0 uses the first ad view and every other ad page uses the second. When
                // hasAd is false, only the placeholder is hidden, and the inner views keep their
                // last visibility.
                if (position == 0) {
                    viewBinding.divNativeAd.visibility = View.VISIBLE
                    viewBinding.divNativeAd2.visibility = View.GONE
                } else {
                    viewBinding.divNativeAd.visibility = View.GONE
                    viewBinding.divNativeAd2.visibility = View.VISIBLE
                }
            }
            else -> {
                viewBinding.divAdPlaceHolder.visibility = View.GONE
            }
        }
        updateUiWhenViewPagerSelectChange(viewBinding, position)
    }

    private val pageChangeCallback=object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            this@GuideActivity.onPageSelected(position)
        }
    }


    final override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first, which stops location updates in GuideLocationActivity.
        viewBinding.viewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    abstract fun getBuilder(): LaunchGuideBuilder

    private val tvNextClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            startActivityWhenStartBtnClick()
        }
    }

    open fun startActivityWhenStartBtnClick() {
        if (launchGuideBuilder.showLocationStep) {
            backPressedCallback.isEnabled = false
            viewBinding.divLocationView.apply {
                visibility = View.VISIBLE
                setOnClickListener(GuideLocationClickListener())
                // The overlay's context is this activity, so the cast yields the current subclass;
                // getBuilder is called again here to colour the overlay.
                val builder = (context as GuideActivity).getBuilder()
                binding.locationTipsTv.setTextColor(builder.textColors.first)
                binding.skipBtn.setTextColor(builder.textColors.second)
                binding.allowLocationBtn.setCardBackgroundColor(context.getColor(builder.allowLocationBtnColor))
                ViewCompat.setOnApplyWindowInsetsListener(binding.root, LocationInsetsListener(this))
                val locationListener = GuideLocationListener(this, builder)
                binding.allowLocationBtn.setOnClickListener(LocationButtonListener(this, 0, locationListener))
                binding.skipBtn.setOnClickListener(SkipClickListener(1, this))
            }
        } else {
            // Without the location step, the next screen opens straight away and the guide is
            // finished.
            startActivity(Intent(this, getNextClass()))
            this.finish()
        }
    }

    /**
     * Left to subclasses; nothing in this class calls it.
     */
    abstract fun onLocationSuccess()
}
