package com.fenvaro.weather.ui.main

import actions.BackgroundTask
import actions.IndexedClickHandler
import actions.IndexedClickListener
import actions.PopupManager

import adconfig.AdDefaults

import adgate.AdGate

import adsconfig.AdsStoreApp

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import clicks.RadarClickListener

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.fenvaro.weather.R
import com.fenvaro.weather.base.ApplicationWeatherBase
import com.fenvaro.weather.base.ui.BaseActivity
import com.fenvaro.weather.databinding.ActivityWeatherMainBinding
import com.fenvaro.weather.ui.activity.ActivityIntentStation
import com.fenvaro.weather.ui.activity.ActivityWeatherAlarm
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent
import com.fenvaro.weather.ui.activity.ActivityWeatherDaily
import com.fenvaro.weather.ui.activity.ActivityWeatherHourly
import com.fenvaro.weather.ui.activity.ActivityWeatherManage
import com.fenvaro.weather.ui.activity.ActivityWeatherWidget
import com.fenvaro.weather.view.widget.view.MainViewPager
import com.google.android.material.textfield.v_2

import app.settings.AppExecutors
import config.WeatherConfig

import consentconfig.ConsentRequestFactory
import consentflow.ConsentResultHandler
import consentoptions.ConsentFormOptions

import fenvaro.iab.lib.vip.activity.QuavitiaVipBillingActivity
import fenvaro.lib.weather.weather_data.CityWeather
import fenvaro.lib.weather.weather_data.WeatherDataManager

import deferred.DeferredTask

import delayed.DelayedAction

import device.ExitConditions
import device.PackageChecker

import drawables.DrawableLoader

import errors.ParamsException

import events.DataEvents
import events.DataListener

import indicator.IndicatorPageListener

import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Random

import kotlin.jvm.internal.Ref

import listeners.CityListObserver
import listeners.ExitDialogCallback

import app.weather.bus.WeatherUpdateBus
import livedata.CityLiveData

import mainhelper.BackgroundPlayer
import mainhelper.CardColorTask
import mainhelper.IntentDoneTask
import mainhelper.MainColors
import mainhelper.MainLocationHelper
import mainhelper.RefreshTask
import mainhelper.ReselectPageTask
import mainhelper.VipStateObserver

import manager.ActivityStack
import manager.PageDataCache

import app.settings.UiUtils

import moon.MoonPhaseAdCallback

import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.update.UpdateManager
import net.fenvaro.android.xmlparser.widget.dialog.ExitDialog
import net.fenvaro.android.xmlparser.widget.dialog.RateDialog

import notification.NotificationHelper

import packet.WeatherPacket

import pager.WeatherPagerAdapter

import prefs.PrefUtils

import promotion.AdsInitCallback
import promotion.AppInfo
import promotion.AppInfoListener
import promotion.PromotionState

import rate.RateExitCallback

import startup.StartupTask

import app.weather.lottie.ListUtils
import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView

import vip.AdController
import vip.AdLifecycleObserver
import vip.VipState

import vipresult.VipResultCallback

import widgets.WidgetHelper

class ActivityWeatherMain : BaseActivity<ActivityWeatherMainBinding>(), AppInfoListener {

    var backgroundShadowAlpha = 0
    var currentBackground: Drawable? = null
    var vipEnabled = false
    var currentPage = 0
    var currentCityId = 0
    lateinit var pagerAdapter: WeatherPagerAdapter
    lateinit var locationManager: MainLocationHelper
    lateinit var musicPlayer: BackgroundPlayer

    /**
     * Keyed by city id, with -1 reserved for the location city.
     */
    val scrollYMap = HashMap<Int, ScrollState>()

    init {
        UiUtils.dpToPx(10f)
    }

    /**
     * A Handler created without a looper binds to the thread constructing the activity.
     */
    val mainHandler = Handler()

    val dataListener =
        object : DataListener {
            override fun onDataReady() {
                refreshAllPages()
                // On first launch, loadCitiesOrManage may open the manage screen when there are no
                // cities. Later launches only rebind the pages.
                if (PrefUtils.getBoolean(
                        WeatherConfig.context,
                        "first_open_app",
                        true
                    )
                ) {
                    loadCitiesOrManage()
                    return
                }
                refreshCityPages(WeatherDataManager.getCityList())
            }

            override fun handleIntent(intent: Intent?, allowManage: Boolean) {
                val finalIntent = intent
                if (finalIntent == null) return
                WeatherDataManager.reload()
                var cityId = finalIntent.getIntExtra("city_id", -1)
                if (cityId != -1) {
                    // Fallback order: the requested city, then the default city id, then the first
                    // city id. -1 at every step means no city exists.
                    if (WeatherDataManager.getCity(cityId) == null) cityId =
                        WeatherConfig.getDefaultCityId()
                    if (cityId == -1) cityId =
                        WeatherConfig.getFirstCityId()
                    if (cityId == -1) {
                        if (WeatherConfig.hasCities().not()) {
                            ActivityStack.getInstance()
                            // The manage screen is started only if it is not already on the stack,
                            // so repeated intents do not stack copies.
                            if (ActivityStack.findActivity(ActivityWeatherManage::class.java) == null) {
                                ActivityWeatherManage.actionStart(this@ActivityWeatherMain)
                            }
                            this@ActivityWeatherMain.intent = null
                        }
                        return
                    }
                    currentCityId = cityId
                    PrefUtils.putInt(
                        WeatherConfig.context,
                        "current_city_id",
                        cityId
                    )
                    val position = indexOfCity(cityId, WeatherDataManager.getCityList())
                    viewBinding.acMainContent.mainViewpager.setCurrentItem(
                        position,
                        false
                    )
                    viewBinding.acMainContent.mainTitleView.viewPagerIndicator.apply {
                        setRefreshFirst(true)
                    }

                    CityLiveData.currentCity.setValue(
                        WeatherDataManager.getCity(cityId)
                    )
                } else if (WeatherConfig.hasCities()
                        .not() && allowManage
                ) {
                    ActivityStack.getInstance()
                    if (ActivityStack.findActivity(ActivityWeatherManage::class.java) == null) {
                        ActivityWeatherManage.actionStart(this@ActivityWeatherMain)
                    }
                    this@ActivityWeatherMain.intent = null
                    return
                }
                val shortcutCome = finalIntent.getBooleanExtra("shortcut_come", false)
                val widgetCome = finalIntent.getBooleanExtra("widget_come", false)
                val notificationCome =
                    finalIntent.getBooleanExtra("notification_come", false)
                if (shortcutCome) {
                    // Only shortcut ids 1 to 4 open a screen; any other id is ignored.
                    when (finalIntent.getIntExtra("shortcut_id", 0)) {
                        1 -> ActivityLauncherCalls.start(this@ActivityWeatherMain, ActivityWeatherHourly::class.java)
                        2 -> ActivityLauncherCalls.start(this@ActivityWeatherMain, ActivityWeatherDaily::class.java)
                        3 -> ActivityLauncherCalls.start(this@ActivityWeatherMain, ActivityWeatherCurrent::class.java)
                        4 -> ActivityLauncherCalls.start(this@ActivityWeatherMain, ActivityWeatherWidget::class.java)
                    }
                } else if (widgetCome) {
                    if (finalIntent.getBooleanExtra("to_manager_activity", false)) {
                        ActivityLauncherCalls.start(this@ActivityWeatherMain, ActivityWeatherManage::class.java)
                    }
                } else if (finalIntent.getBooleanExtra("to_widget_activity", false)) {
                    ActivityLauncherCalls.start(this@ActivityWeatherMain, ActivityWeatherWidget::class.java)
                } else if (notificationCome && finalIntent.getBooleanExtra(
                        "click_for_alarm",
                        false
                    )
                ) {
                    ActivityLauncherCalls.start(this@ActivityWeatherMain, ActivityWeatherAlarm::class.java)
                }
                Handler().postDelayed(IntentDoneTask(), 300)
                this@ActivityWeatherMain.intent = null
            }

            override fun onCityUpdated(cityId: Int) {
                pagerAdapter.getHolder(indexOfCity(cityId, WeatherDataManager.getCityList()))
                    ?.reload()
            }

            override fun onRefreshAll() {
                refreshAllPages()
            }

            override fun onCitySelected(cityId: Int) {
                if (viewBinding.activityRoot.visibility != View.VISIBLE) PopupManager.show(
                    WeakReference(this@ActivityWeatherMain),
                    true
                )
                val position = indexOfCity(cityId, WeatherDataManager.getCityList())
                // Selecting the page that is already current causes no page change. A delayed
                // reselect is posted instead of calling setCurrentItem.
                if (position == currentPage) mainHandler.postDelayed(
                    ReselectPageTask(
                        this,
                        position
                    ), 200
                ) else {
                    viewBinding.acMainContent.mainViewpager.setCurrentItem(position, false)
                    viewBinding.acMainContent.mainTitleView.viewPagerIndicator.apply {
                        setRefreshFirst(true)
                    }
                }
            }

            override fun onSettingChanged(event: Int) {
                when (event) {
                    3 -> {
                        for (i in 0 until pagerAdapter.pages.size) {
                            pagerAdapter.getHolder(i)?.refreshCards(0, 2, 1)
                        }
                        WidgetHelper.updateWidgets()
                        NotificationHelper.update(this@ActivityWeatherMain)
                    }

                    4 -> {
                        for (i in 0 until pagerAdapter.pages.size) {
                            pagerAdapter.getHolder(i)?.apply {
                                refreshCards(0)
                                refreshCards(9)
                            }
                        }
                        WidgetHelper.updateWidgets()
                        NotificationHelper.update(this@ActivityWeatherMain)
                    }

                    5 -> {
                        for (i in 0 until pagerAdapter.pages.size) {
                            pagerAdapter.getHolder(i)?.refreshCards(7)
                        }
                        WidgetHelper.updateWidgets()
                        NotificationHelper.update(this@ActivityWeatherMain)
                    }

                    8 -> {
                        for (i in 0 until pagerAdapter.pages.size) {
                            pagerAdapter.getHolder(i)?.refreshCards(2, 1)
                        }
                        WidgetHelper.updateWidgets()
                        NotificationHelper.update(this@ActivityWeatherMain)
                    }

                    // Unlike the other events, event 6 refreshes only cards and leaves widgets and
                    // the notification alone.
                    6 -> for (i in 0 until pagerAdapter.pages.size) {
                        pagerAdapter.getHolder(i)?.let {
                            it.refreshCards(3)
                            it.refreshCards(8)
                        }
                    }

                    10 -> {
                        for (i in 0 until pagerAdapter.pages.size) {
                            pagerAdapter.getHolder(i)?.let {
                                it.refreshCards(2)
                                it.refreshCards(11)
                            }
                        }
                        WidgetHelper.updateWidgets()
                        NotificationHelper.update(this@ActivityWeatherMain)
                    }

                    9 -> try {
                        viewBinding.acMainContent.mainTitleView.weatherCityNameTv.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            18.0f
                        )
                        locationManager.reset()
                        refreshAllPages()
                        pagerAdapter.let {
                            // Emptying the pages makes refreshCityPages inflate a fresh holder for
                            // every city rather than reusing the old ones.
                            it.pages.clear()
                            it.notifyDataSetChanged()
                        }
                        refreshCityPages(WeatherDataManager.getCityList())
                        NotificationHelper.update(this@ActivityWeatherMain)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    12 -> {
                        for (i in 0 until pagerAdapter.pages.size) {
                            pagerAdapter.getHolder(i)?.reload()
                        }
                        val holder = pagerAdapter.getHolder(currentPage)
                        holder?.let {
                            // Forces a reload of the current page only. The refresh task runs 100
                            // ms later, after the reload has started.
                            it.loadData(true)
                            it.binding.weatherMainRefresh.postDelayed(RefreshTask(it), 100)
                        }
                    }
                }
            }
        }

    val adHelper = AdController()

    override fun onPostInit() {
    }

    override fun initData() {
        val vipPackage = WeatherUpdateBus.INSTANCE.getBackgroundRes()

        // registerForActivityResult throws once the activity is STARTED, so this registration must
        // stay on the creation path.
        if (intent.getBooleanExtra("isShowVipPurchase", false)) {
            val startForResult = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                VipResultCallback(this)
            )
            val vipIntent = Intent(this, QuavitiaVipBillingActivity::class.java)
            vipIntent.putExtra("background_p", vipPackage)
            startForResult.launch(vipIntent)
        }

        if (PromotionState.initialized.not()) {
            PromotionState.preferences = PreferenceManager.getDefaultSharedPreferences(this)
            PromotionState.appType = 2
            // This counter is incremented on every first init after a reset, not when a dialog is
            // shown.
            PromotionState.preferences.edit().putLong("rate_dialog_showed_count",
                PromotionState.preferences.getLong("rate_dialog_showed_count", 0) + 1
            ).apply()
            if (PackageChecker.isInstalled(this, "com.android.vending")) {
                val euCountries = mutableListOf(*this.resources.getStringArray(2130903042))
                val country = Locale.getDefault().country
                // A per-country entry, matched in lower case, wins over the group list, which is
                // matched in upper case. For a country code "XX" in the first list, the path
                // becomes "V3/xx/ToolAppList.xml".
                PromotionState.countrySuffix = if (mutableListOf(*this.resources.getStringArray(2130903060))
                        .contains(country.lowercase(Locale.getDefault()))
                ) {
                    country.lowercase(Locale.getDefault())
                } else if (euCountries.contains(country.uppercase(Locale.getDefault()))) {
                    "eu"
                } else {
                    ""
                }

                if (!TextUtils.isEmpty(PromotionState.countrySuffix)) {
                    PromotionState.countrySuffix = "/" + PromotionState.countrySuffix
                    PromotionState.appListPath = "V3" + PromotionState.countrySuffix + "/ToolAppList.xml"
                } else {
                    PromotionState.countrySuffix = ""
                    PromotionState.appListPath = "V3/ToolAppList.xml"
                }

                PromotionState.iconDir = "${filesDir}/icon/"
                PromotionState.flashImageDir = "${filesDir}/flashimg/"
                File(PromotionState.iconDir).apply {
                    if (this.exists().not()) {
                        mkdirs()
                    }
                }
                File(PromotionState.flashImageDir).apply {
                    if (this.exists().not()) {
                        mkdirs()
                    }
                }

                PromotionState.startDialogTimes = PromotionState.preferences.getInt("start_dialog_times", 0)
                PromotionState.playIconIndex = PromotionState.preferences.getInt("PLAY_ICON_INDEX", 0)
                PromotionState.exitDialogShowedCount = PromotionState.preferences.getInt("exit_dialog_showed_count", 0)
            }
            // Set even when the package check fails, so the check is not repeated until onDestroy
            // clears the flag.
            PromotionState.initialized = true

        }

        if (PromotionState.updateChecked.not()) {
            // The flag is set before the work starts, so the update check and the app-list load
            // run once per activity lifetime.
            PromotionState.updateChecked = true
            PromotionState.updateManager = UpdateManager()
            PromotionState.updateManager.checkForUpdate(this)
            Handler(Looper.getMainLooper()).postDelayed(DeferredTask(2, this), 300)
            PromotionState.loadAppList(application, filesDir.path, this)
        }

        val statusBarHeightInt = resources.getIdentifier("status_bar_height", "dimen", "android")

        var statusBarHeightPX = 0
        if (statusBarHeightInt > 0) {
            statusBarHeightPX = resources.getDimensionPixelSize(statusBarHeightInt)
            statusBarHeightPX = Math.max(
                (statusBarHeightPX - UiUtils.dpToPx(10f)).toInt(),
                0
            )
        }

        val actionNext = intent.getIntExtra("ACTION_NEXT", 0)
        if (actionNext != 0 && actionNext == 2) {
            window.decorView.setBackgroundResource(2131231081)
        }

        // A fresh install writes false here, so the menu dot at the end of refreshCityPages stays
        // hidden. Installs that already passed first launch never write the key, and the default
        // true shows the dot.
        if (PrefUtils.getBoolean(
                WeatherConfig.context, "first_open_app",
                true
            )
        ) {
            PrefUtils.putBoolean(
                WeatherConfig.context,
                "has_mars_weather", false
            )
        }

        pagerAdapter = WeatherPagerAdapter()
        viewBinding.acMainContent.mainViewpager.adapter = pagerAdapter
        viewBinding.acMainContent.mainViewpager.setOnPageSelectListener(PageChangeListener(WeakReference(this)))

        viewBinding.acMainContent.run {
            val viewPagerIndicator = mainTitleView.viewPagerIndicator
            // At this point the adapter has no pages yet. refreshCityPages updates pageCount once
            // the cities are bound.
            viewPagerIndicator.pageCount = mainViewpager.adapter!!.count
            mainViewpager.addOnPageChangeListener(IndicatorPageListener(viewPagerIndicator))
        }

        locationManager = MainLocationHelper(WeakReference(this), viewBinding)
        locationManager.update()
        musicPlayer = BackgroundPlayer(WeakReference(this))

        AppExecutors.getInstance().singleExecutor.execute(BackgroundTask(6, this))

        val token = object {}
        // Runs once until onDestroy resets adsInitialized. Consent is requested only once for the
        // shared AdsHelper instance.
        if (PromotionState.adsInitialized.not()) {
            PromotionState.adsInitialized = true
            val adsHelper = AdsHelper.Companion.getInstance(application)
            val initCallback = AdsInitCallback(this, token)
            val shouldRetainConsent = Ref.BooleanRef()
            val adsApplication = adsHelper.application
            if (adsApplication is AdsStoreApp) {
                shouldRetainConsent.element =
                    adsApplication.store() == 1
            }
            if (!adsHelper.consentRequested) {
                adsHelper.consentRequested = true
                val consentParams = ConsentRequestFactory.create(adsApplication)
                val resultHandler = ConsentResultHandler(shouldRetainConsent, adsHelper, this, initCallback)
                val formOptions = ConsentFormOptions()
                adsHelper.consentManager.requestConsent(this, consentParams, resultHandler, formOptions)
            }
            // Ads may already be allowed from an earlier consent; initialise them only once
            if (adsHelper.canRequestAds() && !adsHelper.adsInitialized.getAndSet(true)) {
                adsHelper.initializeAds()
                initCallback.onInitialized()
            }
        }

        try {
            // Any failure to read the preference is caught, so it never blocks start-up.
            if (weather.core.AppGlobals.context
                    .getSharedPreferences("WeatherRemoteApi", 0)
                    .getInt("WIDGET_THEME_VERSION", -1) != 4
            ) {
                viewBinding.acMainContent.mainTitleView.mainWidgetBtn.setImageResource(
                    2131231545
                )
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    override fun setupListeners() {
        DataEvents.listeners.add(dataListener)
        viewBinding.activityRoot.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, f: Float) {
                // The drawer has been slid fully open
                if (1.0f == f && WeatherConfig.isPremium()
                        .not()
                ) {
                    locationManager.update()
                }
            }
        })
        viewBinding.acMainContent.mainTitleView.mainWidgetBtn.setOnClickListener(IndexedClickListener(12, this))
        viewBinding.acMainContent.mainTitleView.btnManage.setOnClickListener(IndexedClickHandler(14, this))
        viewBinding.acMainContent.mainTitleView.mainAlertBtn.setOnClickListener(v_2(9, this))
        viewBinding.acMainContent.mainTitleView.titleActionRadar.setOnClickListener(
            RadarClickListener(8, this)
        )

        WeatherDataManager.Observables.cityList.observe(this, CityListObserver(this, 3))

        if (CityLocationMapView.hasLocationPermission(this)) {
            startLocation(false)
        }

        vipEnabled = VipState.isVip

        VipState.vipLiveData.observe(this, VipStateObserver(this))

        // The default ad config is used only when none has been set.
        if (adHelper.config == null) {
            adHelper.config = AdDefaults.DEFAULT
        }
        lifecycle.addObserver(AdLifecycleObserver(adHelper))
    }

    class PageChangeListener(private val activityRef: WeakReference<ActivityWeatherMain>) : MainViewPager.OnPageSelectListener {


        var position = 0


        private val handler = Handler()
        private val pageSwitchTask: Runnable = object : Runnable {
            override fun run() {
                activityRef.get()!!.setCurrentPager(position)
            }
        }

        // Only the page that stays selected for a short while becomes the current one
        override fun onPageSelected(i: Int) {
            position = i
            handler.removeCallbacks(pageSwitchTask)
            handler.postDelayed(pageSwitchTask, 350)
        }
    }

    fun setCurrentPager(position: Int) {
        // A position without a holder leaves currentPage and the title unchanged.
        val pageHolder = pagerAdapter.getHolder(position) ?: return
        currentPage = position
        currentCityId = pageHolder.cityId
        var cityName: String? = ""
        // The name comes from the page's packet when it has one, otherwise from the data manager.
        // It stays empty if neither knows the city.
        if (pageHolder.weatherPacket == null) {
            val city = WeatherDataManager.getCity(currentCityId)
            if (city != null) {
                cityName = city.cityInfo.name
            }
        } else {
            val city = pageHolder.weatherPacket.getCityWeather()
            if (city != null) {
                cityName = city.cityInfo.name
            }
        }
        viewBinding.acMainContent.mainTitleView.weatherCityNameTv.text = cityName
        pageHolder.refreshCards(0)
        pageHolder.loadData(false)

        PrefUtils.putInt(
            WeatherConfig.context,
            "current_city_id",
            currentCityId
        )
        CityLiveData.currentCity.setValue(
            WeatherDataManager.getCity(currentCityId)
        )


        updateBackground(pageHolder)
        PopupManager.dismiss()

        NotificationHelper.update(this)
    }

    fun updateBackground(holder: WeatherPageHolder) {
        // Holders of pages other than the current city are ignored, so a background page finishing
        // its load does not change the window.
        if (holder.cityId != currentCityId) return

        val resId = holder.getBackgroundRes()
        val videoFileName = when (resId) {
            2131231081, 2131231098 -> "sunny.mp4"
            2131231077, 2131231094 -> "cloudy.mp4"
            2131231079, 2131231096 -> "fog.mp4"
            2131231078, 2131231095 -> "rain.mp4"
            2131231080, 2131231097 -> "snow.mp4"
            else -> "sunny.mp4"
        }


        Log.d("updateBackground: ", videoFileName)

        applyBackground(resId, holder.getBackgroundOverlay())
    }

    fun updateBackgroundForce(holder: WeatherPageHolder) {
        if (holder.cityId != currentCityId) return

        applyBackground(holder.getBackgroundRes(), holder.getBackgroundOverlay())
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun applyBackground(resId: Int, shadowAlpha: Int) {
        backgroundShadowAlpha = shadowAlpha

        val newBackground = DrawableLoader.Impl.load(this, resId)
        // TransitionDrawable needs an old layer, so the very first background is set directly.
        // Later changes cross-fade over 500 ms.
        if (currentBackground == null) {
            window.setBackgroundDrawable(newBackground)
            currentBackground = newBackground
        } else {
            val transitionDrawable =
                TransitionDrawable(arrayOf(currentBackground, newBackground))
            window.setBackgroundDrawable(transitionDrawable)
            transitionDrawable.startTransition(500)
            currentBackground = newBackground
        }

        musicPlayer.setShadow(shadowAlpha)
        WeatherUpdateBus.INSTANCE.setValue(resId)

        // A styling failure on one page is caught, so the scroll offset below is still applied.
        try {
            for (i in 0 until pagerAdapter.pages.size) {
                applyPageStyle(pagerAdapter.getHolder(i), resId, i == currentPage)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        dynamicBackground(backgroundShadowAlpha)
    }

    fun applyPageStyle(
        holder: WeatherPageHolder,
        resId: Int,
        isCurrentPage: Boolean
    ) {
        // Alpha 0x33 is 51/255, about 20% opaque white.
        val color = Color.parseColor("#33FFFFFF")
        if (holder.adapter != null) {
            holder.binding.weatherMainRecycler.post(
                CardColorTask(
                    holder,
                    color
                )
            )
        }
        if (isCurrentPage) {
            viewBinding.acMainNavigationView.setBackgroundResource(resId)
        }

        MainColors.cardColor.setValue(color)
    }

    fun loadCitiesOrManage() {
        val list: ArrayList<CityWeather> = WeatherDataManager.getCityList()
        // With no cities, the default background is shown and the manage screen is opened to add
        // one.
        if (ListUtils.isEmpty(list)) {
            WeatherConfig.setHasCities(false)
            this.window.setBackgroundDrawableResource(2131231081)
            WeatherUpdateBus.INSTANCE.setValue(2131231081)
            ActivityWeatherManage.actionStart(this)
        } else {
            WeatherConfig.setHasCities(true)
            refreshCityPages(list)
            mainHandler.postDelayed(StartupTask(6, this), 100)
        }
    }

    override fun onAppInfoLoaded(list: ArrayList<AppInfo>): Boolean {
        PromotionState.setAppList(list)
        try {
            val recommendAppCountTv =
                findViewById<TextView>(R.id.recommend_app_icon_count_tv)
            val schemeRecommendedCount = PromotionState.getNewAppCount()
            if (schemeRecommendedCount > 0) {
                findViewById<View>(R.id.notification_icon).visibility =
                    View.VISIBLE
                // Two-digit counts (above 9) use a different background and 9sp text instead of
                // 11sp so the number fits.
                if (schemeRecommendedCount > 9) {
                    recommendAppCountTv.setBackgroundResource(2131231634)
                    recommendAppCountTv.text = ("" + schemeRecommendedCount)
                    recommendAppCountTv.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        9f
                    )
                } else {
                    recommendAppCountTv.setBackgroundResource(2131231633)
                    recommendAppCountTv.text = ("" + schemeRecommendedCount)
                    recommendAppCountTv.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        11f
                    )
                }
                recommendAppCountTv.visibility = View.VISIBLE
                val animation =
                    AnimationUtils.loadAnimation(this, 2130772047)
                recommendAppCountTv.startAnimation(animation)
            } else {
                findViewById<View>(R.id.notification_icon).visibility =
                    View.GONE
            }
        } catch (ignored: Exception) {
        }
        return true
    }


    fun refreshCityPages(list: ArrayList<CityWeather>) {
        // An empty list resets the notification city to -1 and refreshes the notification and
        // widgets. The pages are left as they are.
        if (ListUtils.isEmpty(list)) {
            WeatherConfig.setHasCities(false)

            PrefUtils.putInt(
                WeatherConfig.context,
                "setting_notify_city_id",
                -1
            )
            NotificationHelper.update(this)
            WidgetHelper.updateWidgets()
            return
        }

        WeatherConfig.setHasCities(true)

        // Pages are removed from the end, and each holder is released before removal. Example: 5
        // pages and 3 cities removes the last two pages.
        if (list.size < pagerAdapter.pages.size) {
            repeat(pagerAdapter.pages.size - list.size) {
                val pages = pagerAdapter.pages
                val lastIndex = pages.size - 1
                if (lastIndex >= 0 && lastIndex < pages.size) {
                    val holder = pages[lastIndex]
                    if (holder != null) {
                        holder.release()
                        holder.reload()
                    }
                    pages.removeAt(lastIndex)
                }
            }
            pagerAdapter.notifyDataSetChanged()
        } else if (list.size > pagerAdapter.pages.size) {
            val holders = ArrayList<WeatherPageHolder>()
            repeat(list.size - pagerAdapter.pages.size) {
                val view = LayoutInflater.from(this)
                    .inflate(
                        2131493207,
                        viewBinding.acMainContent.mainViewpager,
                        false
                    )
                holders.add(WeatherPageHolder(view, WeakReference(this)))
            }
            if (!holders.isEmpty()) {
                pagerAdapter.pages.addAll(holders)
                pagerAdapter.notifyDataSetChanged()
            }
        }

        // Pages are reused by position, so page i is always rebound to list[i]'s city.
        for (i in 0 until minOf(
            pagerAdapter.pages.size,
            list.size
        )) {
            list[i]?.let { cityInfo ->
                val holder = pagerAdapter.getHolder(i)
                holder.cityId = cityInfo.cityInfo.id
                val cityId = holder.cityId
                if (holder.weatherPacket == null) holder.weatherPacket =
                    WeatherPacket()
                holder.weatherPacket.setCityId(cityId)
                if (!holder.binding.weatherMainRecycler.isComputingLayout) {
                    val adapter = holder.adapter
                    adapter.weatherPacket =
                        holder.weatherPacket
                    adapter.notifyItemRangeChanged(0, adapter.items.size)
                    adapter.notifyPacketChanged()
                }
            }
        }

        // Page selection is serialised on the shared companion lock.
        synchronized(lock) {
            // If the current city was removed, indexOfCity falls back to page 0.
            currentPage = indexOfCity(currentCityId, list)
            viewBinding.acMainContent.mainViewpager.currentItem = currentPage
            setCurrentPager(currentPage)
        }
        // Replays the launch intent with allowManage false, so this path never opens the manage
        // screen for an empty list. handleIntent clears the activity intent on the paths where it
        // finishes, so later calls see null and return early.
        dataListener.handleIntent(intent, false)
        createShortcuts(ActivityIntentStation::class.java)
        setCityNotification(list)
        viewBinding.acMainContent.run {
            mainTitleView.viewPagerIndicator.pageCount = pagerAdapter.pages.size
            mainTitleView.viewPagerIndicator.invalidate()
            mainTitleView.viewPagerIndicator.setHasLocation(
                list.any {
                    if (it != null && it.cityInfo.isLocation) {
                        PrefUtils.putInt(
                            WeatherConfig.context,
                            "location_city_id",
                            it.cityInfo.id
                        )
                        return@any true
                    }
                    false
                }
            )
            if (PrefUtils.getBoolean(
                    WeatherConfig.context,
                    "has_mars_weather",
                    true
                )
            ) {
                mainTitleView.menuNewPoint.visibility = View.VISIBLE
            }
        }
        mainHandler.postDelayed(DelayedAction(10, this), 300)
    }

    fun refreshAllPages() {
        for (i in 0 until pagerAdapter.pages.size) {
            pagerAdapter.getHolder(i).reload()
        }
    }

    fun getScrollY(k2: CityWeather?): ScrollState? {
        if (k2 == null) return null
        return if (k2.cityInfo.isLocation) {
            // All location cities share the key -1 whatever their id, so only one scroll state is
            // kept for the location page. Every other city is keyed by its own id.
            scrollYMap[-1]
        } else {
            scrollYMap[k2.cityInfo.id]
        }
    }

    fun addScrollY(isLocation: Boolean, cityId: Int, scrollState: ScrollState) {
        Log.i("main-scrollY", "addScrollY :$currentPage : y = " + scrollState.scrollY)
        if (isLocation) {
            // Same key rule as getScrollY: the location city always writes to -1, so reads and
            // writes stay paired.
            scrollYMap[-1] =
                scrollState
        } else {
            scrollYMap[cityId] = scrollState
        }
    }

    fun setBackgroundShadowAlpha(
        orientation: Boolean,
        scrollY: Float,
        alpha: Int
    ) {
        Log.i("main-scroll", "setBackgroundShadowAlpha : scrollY = $scrollY")
        musicPlayer.updateOffset(-alpha, 0)
    }

    fun dynamicBackground(alpha: Int) {
        val list = WeatherDataManager.getCityList()
        var k2: CityWeather? = null
        // A page index beyond the city list finds no scroll state, so the offset falls back to 0.
        if (list.size > currentPage) {
            k2 = list[currentPage]
        }
        val scrollState = getScrollY(k2)
        if (scrollState != null) {
            musicPlayer.updateOffset(-scrollState.scrollY, alpha)
            Log.i("main-scrollY", "$currentPage : scrollY = " + scrollState.scrollY)
        } else {
            musicPlayer.updateOffset(0, alpha)
        }
    }

    /**
     * Each call returns a new packet bound only to currentCityId.
     */
    fun getCurrentWeatherPacket(): WeatherPacket {
        val weatherPacket = WeatherPacket()
        weatherPacket.setCityId(currentCityId)
        return weatherPacket
    }


    fun showMoonPhase() {
        // Can be called before initData has created the adapter.
        if (!this::pagerAdapter.isInitialized) return
        val holder = pagerAdapter.getHolder(currentPage) ?: return
        val pageAdapter = holder.adapter
        var weatherPacket =
            if (pageAdapter != null) pageAdapter.weatherPacket else null
        // When the page adapter has no packet, the holder's own packet is used, created and bound
        // to the holder's city if needed.
        if (pageAdapter == null || weatherPacket == null) {
            if (holder.weatherPacket == null) holder.weatherPacket = WeatherPacket()
            holder.weatherPacket.setCityId(holder.cityId)
            weatherPacket = holder.weatherPacket
        }

        if (weatherPacket != null) {
            val cityWeather = weatherPacket.getCityWeather()
            if (cityWeather != null) {
                val dailyForecast = weatherPacket.getDailyWeather()
                if (dailyForecast != null) {
                    val d = cityWeather.cityInfo
                    val activityRef = holder.activityRef
                    val intent = MoonPhaseActivity.getActionIntent(
                        activityRef.get() as Context,
                        d.longitude,
                        d.latitude,
                        dailyForecast.date,
                        d.timeZone
                    )
                    // Premium or ad-free users always go straight to the moon phase page.
                    if (!WeatherConfig.isPremium() && !WeatherConfig.isAdFree()) {
                        // Start directly only when no ad was shown in front of the moon phase page
                        if (!AdGate.showAd(
                                activityRef.get() as Context,
                                MoonPhaseAdCallback(holder, intent)
                            )
                        ) {
                            (activityRef.get() as ActivityWeatherMain).startActivity(intent)
                        }
                    } else {
                        (activityRef.get() as ActivityWeatherMain).startActivity(intent)
                    }
                }
            }
        }
    }


    /**
     * Resumes background playback if it was paused. Errors from the player are caught so start-up
     * continues.
     */
    override fun onStart() {
        super.onStart()
        try {
            val mediaPlayer = musicPlayer.mediaPlayer
            if (mediaPlayer != null && !mediaPlayer.isPlaying) {
                musicPlayer.mediaPlayer.start()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

        if (this::pagerAdapter.isInitialized) {
            val currentHolder = pagerAdapter.getHolder(currentPage)
            currentHolder?.let {
                it.loadData(false)
                updateBackground(it)
            }
        }

        // Only when this activity is on top, cities exist and it is the first open. The flag is
        // cleared before the ad is shown, so a failure is never retried.
        if (isTopActivity(javaClass.name) && WeatherConfig.hasCities()
            && PrefUtils.getBoolean(
                WeatherConfig.context,
                "first_open_app",
                true
            )
        ) {
            try {
                PrefUtils.putBoolean(
                    WeatherConfig.context,
                    "first_open_app", false
                )
                AdsHelper.Companion.getInstance(ApplicationWeatherBase.getInstance())
                    .showAd(this, "", false, null)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }


        try {
            val mediaPlayer = musicPlayer.mediaPlayer
            if (mediaPlayer != null && !mediaPlayer.isPlaying) {
                musicPlayer.mediaPlayer.start()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        // checkRate is consumed at once, so one request produces at most one evaluation.
        if (AdGate.checkRate) {
            AdGate.checkRate = false
            try {
                val isRate = if (PromotionState.preferences != null) {
                    PromotionState.preferences.getBoolean("APP_RATE", false)
                } else {
                    false
                }
                if (isRate.not() && AdGate.rateShown.not() && PromotionState.rateDialogShown.not()) {
                    val lastShowTime =
                        PrefUtils.getLong(this, "KEY_LAST_SHOW_TIME")
                    // The first eligible resume only records the time, so the dialog waits at
                    // least a full day after that.
                    if (lastShowTime == 0L) {
                        PrefUtils.putLong(
                            this, "KEY_LAST_SHOW_TIME",
                            System.currentTimeMillis()
                        )
                    } else {
                        // 86400000 ms is 24 hours, so the rate dialog appears at most once a day.
                        val needShowTime: Long = 86400000
                        // abs() makes a clock set backwards still count as elapsed time instead of
                        // blocking the dialog forever.
                        if (Math.abs(System.currentTimeMillis() - lastShowTime) >= needShowTime) {
                            PromotionState.showRateDialog(this)
                            AdGate.rateShown = true
                            PrefUtils.putLong(
                                this, "KEY_LAST_SHOW_TIME",
                                System.currentTimeMillis()
                            )
                        }
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewBinding.activityRoot.closeDrawers()
        val mediaPlayer = musicPlayer.mediaPlayer
        if (mediaPlayer != null) {
            mediaPlayer.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val appInstance = AbstractApplication.getApplication()
        PromotionState.appListLoaded = false
        val preferences = PromotionState.preferences
        if (preferences != null) {
            val edit = preferences.edit()
            // The exit count is bumped and saved on every destroy, after reading the stored value
            // in initData.
            edit.putInt("exit_dialog_showed_count", PromotionState.exitDialogShowedCount + 1)
            edit.putInt("PLAY_ICON_INDEX", PromotionState.playIconIndex)
            edit.apply()
        }
        // These are shared static flags; clearing them lets the next activity instance run the
        // one-time setup again.
        PromotionState.initialized = false
        PromotionState.updateChecked = false
        PromotionState.rateDialogShown = false
        PromotionState.adsInitialized = false
        PromotionState.appListCache = null
        PromotionState.giftListCache = null
        PromotionState.loadedCount = 0
        PromotionState.updateManager = null
        PromotionState.exitDialogShowedCount = 0
        AdsHelper.Companion.getInstance(appInstance)
            .release()

        // The player is stopped before reset so it can be reused by a later instance.
        val mediaPlayer = musicPlayer.mediaPlayer
        if (mediaPlayer != null) {
            mediaPlayer.stop()
            musicPlayer.mediaPlayer.reset()
        }
        val vp = viewBinding.acMainContent.mainViewpager
        // Clearing the listeners drops the pager's references to this activity's objects.
        vp.pageListeners?.clear()
        vp.scrollListeners?.clear()
        PageDataCache.getInstance()
        PageDataCache.cachedData.clear()
        PageDataCache.cachedViews.clear()

        PopupManager.dismiss()
        // Pairs with the add in setupListeners; the static list would otherwise keep sending
        // events to a destroyed activity.
        DataEvents.listeners.remove(dataListener)
    }

    override fun onBackPressed() {
        if (viewBinding.activityRoot.isDrawerOpen(GravityCompat.START)) {
            viewBinding.activityRoot.closeDrawers()
        } else if (this.resources.configuration.orientation == 2) {
            finish()
        } else if (ExitConditions.canShowExitDialog(application)) {
            if (!isFinishing) {
                if (PromotionState.preferences == null) PromotionState.preferences =
                    PreferenceManager.getDefaultSharedPreferences(
                        this
                    )
                val app = application
                val packageName: String
                val emailSubject: String
                if (app is AbstractApplication) {
                    val appParams = app.rateParams()
                    // rateParams() must give a non-null first value and a non-empty second one.
                    // Anything else throws here.
                    if (appParams.first != null && !TextUtils.isEmpty(appParams.second)) {
                        packageName = appParams.first
                        emailSubject = appParams.second
                    } else {
                        throw ParamsException("AbstractApplication.rateParams()\u4e0d\u80fd\u8fd4\u56de\u7a7a\u3002\u8fd4\u56de<\u5305\u540d,\u90ae\u7bb1>\u6216<\"\",\u90ae\u7bb1>\u3002")
                    }
                } else {
                    packageName = ""
                    emailSubject = ""
                }
                // For users who already rated, an exit ad is tried first. If it is shown, the
                // activity finishes without the dialog.
                if (PromotionState.preferences.getBoolean("APP_RATE", false)) {
                    if (PromotionState.tryShowExitAd(this)) {
                        finish()
                        return
                    }
                    ExitDialog.show(this, packageName, RateExitCallback(this))
                } else if (PromotionState.tryShowExitAd(this)) {
                    finish()
                } else if (Random(System.currentTimeMillis()).nextInt(10) + 1 > 2 || PromotionState.rateDialogShown) {
                    ExitDialog.show(
                        this,
                        packageName,
                        ExitDialogCallback(this)
                    )
                } else {
                    PromotionState.rateDialogShown = true
                    RateDialog.show(supportFragmentManager, emailSubject, packageName)
                }
            }
        } else {
            finish()
            return
        }
    }

    /**
     * Per-city scroll position of a page, used to offset the background player.
     */
    class ScrollState {
        var scrollY = 0
        var offset = 0f
    }

    companion object {
        @JvmField
        var backgroundColor = 2131099723

        @JvmField
        val lock = Any()

        @JvmStatic
        fun indexOfCity(
            cityId: Int,
            list: ArrayList<CityWeather>
        ): Int {
            // Returns 0 both for an empty list and for an id that is not found, so callers always
            // get a valid page index.
            if (ListUtils.isEmpty(list)) return 0
            for (i in list.indices) {
                if (list[i].cityInfo.id == cityId) {
                    return i
                }
            }
            return 0
        }
    }
}
