/*
 * Runs the main weather screen: a pager with one page per saved city, a title, a window background
 * and a background video that follow the selected page, and routing of shortcut, widget and
 * notification intents to detail screens. initData builds the adapter and controllers, then waits
 * on WeatherDataModule off the main thread and calls loadCitiesOrManage, which either opens the
 * manage screen or hands the city list to refreshCityPages. refreshCityPages resizes and rebinds
 * the page holders, selects the stored city through setCurrentPager, and then handles the pending
 * intent. Swipes reach setCurrentPager through the debounced PageChangeListener, and
 * setCurrentPager drives the title, preferences and applyBackground. App-wide events arrive
 * through dataListener, which is registered in initViews and removed in onDestroy. One-time
 * promotion, update and ads setup lives in the static PromotionState, which onDestroy resets.
 */
package com.fenvaro.weather.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import app.aqi2.ActionClickListener
import app.aqi2.ActionClickListener2
import app.aqi2.ClickRouter
import app.aqi2.MapClickListener
import app.navigation.ActivityLauncher
import app.appbar.ActivityEventDispatcher
import app.appbar.ActivityEventListener
import app.daily.PageCacheB
import app.mainscreen.BackgroundMp4Control
import app.mainscreen.IntentAction
import app.mainscreen.NavigationMenuController
import app.notify2.WeatherNotifyManager
import app.promotion.DismissListener
import app.promotion.UpdateCheckTask
import app.settings.AppExecutors
import app.settings.AppSettings
import app.settings.UiUtils
import app.weather.adapter2.WeatherPagerAdapter
import app.weather.bus.WeatherUpdateBus
import app.weather.dialog.LoadingDialog
import app.weather.lottie.ListUtils
import app.weather.ui.ObserverDispatcher
import app.weather.util.WeatherHelper
import app.widget.remote.BaseWeatherWidget

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.fenvaro.weather.R
import com.fenvaro.weather.base.ApplicationWeatherBase
import com.fenvaro.weather.base.ui.BaseActivity
import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView
import com.fenvaro.weather.databinding.ActivityWeatherMainBinding
import com.fenvaro.weather.ui.activity.ActivityIntentStation
import com.fenvaro.weather.ui.activity.ActivityWeatherAlarm
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent
import com.fenvaro.weather.ui.activity.ActivityWeatherDaily
import com.fenvaro.weather.ui.activity.ActivityWeatherHourly
import com.fenvaro.weather.ui.activity.ActivityWeatherManage
import com.fenvaro.weather.ui.activity.ActivityWeatherWidget
import com.fenvaro.weather.view.widget.view.MainViewPager

import config.AppConfig

import events.ReportHelper

import fenvaro.iab.lib.vip.activity.QuavitiaVipBillingActivity

import indicator.IndicatorPageListener

import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Random

import kotlin.jvm.internal.Ref

import model.CityWeatherData

import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.update.UpdateManager
import net.fenvaro.android.xmlparser.utils.RecommendUtils
import net.fenvaro.android.xmlparser.widget.dialog.DialogResultListener
import net.fenvaro.android.xmlparser.widget.dialog.ExitDialog
import net.fenvaro.android.xmlparser.widget.dialog.RateDialog
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView

import promotion.AppInfoListener
import promotion.PromotionState

import stack.ActivityStackManager

import weather2.WeatherData
import weather2.WeatherDataModule

/**
 * Also an AppInfoListener: initData passes this activity to PromotionState.loadAppList, and
 * onAppInfoLoaded updates the promotion badge from the result.
 */
class ActivityWeatherMain : BaseActivity<ActivityWeatherMainBinding>(), AppInfoListener {

    /**
     * Set in applyBackground from the saved opacity and truncated by toInt; for example 0.4 × 255
     * = 102.0 gives 102. dynamicBackground and the video shadow read it.
     */
    var backgroundShadowAlpha = 0
    /**
     * The drawable last put on the window. It is null until the first applyBackground, which then
     * sets the drawable directly instead of cross-fading from the previous one.
     */
    var currentBackground: Drawable? = null
    /**
     * Snapshot of AppSettings.isVip() taken in initViews.
     */
    var vipEnabled = false
    /**
     * Pager index of the selected city. setCurrentPager and refreshCityPages write it; onResume,
     * dynamicBackground, showMoonPhase and case 12 of onTrimMemory read it.
     */
    var currentPage = 0
    /**
     * City id of the selected page, also persisted as current_city_id. refreshCityPages maps it
     * back to a pager index with indexOfCity, which falls back to 0 when the city is gone.
     */
    @JvmField
    var currentCityId = 0
    /**
     * Created in initData. onResume and showMoonPhase check isInitialized before touching it; the
     * other methods expect initData to have run.
     */
    lateinit var pagerAdapter: WeatherPagerAdapter
    /**
     * Built in initData over the view binding. It toggles promotion visibility and reapplies the
     * navigation text size in onTrimMemory case 9.
     */
    lateinit var locationManager: NavigationMenuController
    /**
     * Plays the background video. onPause and onDestroy act on player1 or player2, depending on
     * showFirst.
     */
    lateinit var musicPlayer: BackgroundMp4Control

    /**
     * Scroll state per page, keyed -1 for the primary (location) city and by city id otherwise.
     * addScrollY fills it, and dynamicBackground reads it to offset the video.
     */
    val scrollYMap = HashMap<Int, WeatherScrollState>()

    /**
     * Key of the current page's scroll state in scrollYMap: -1 for the location city, else the
     * city id.
     */
    @JvmField
    var scrollKey = 0

    init {
        UiUtils.dpToPx(10f)
    }

    /**
     * The no-argument Handler binds to the looper of the constructing thread. It is used for the
     * delayed setCurrentPager in onStatusChanged.
     */
    val mainHandler = Handler()

    /**
     * Receives events from the static ActivityEventDispatcher.listeners list. It must be removed
     * in onDestroy, as the comment there explains.
     */
    val dataListener =
        object : ActivityEventListener() {
            // Reloads every page first. While first_open_app still reads true, loadCitiesOrManage
            // decides between the manage screen and building pages; otherwise pages are rebuilt
            // from a fresh copy of the city list.
            override fun onStart() {
                refreshAllPages()
                if (WeatherHelper.getBooleanPreference(
                        AppSettings.app,
                        "first_open_app",
                        true
                    )
                ) {
                    loadCitiesOrManage()
                    return
                }
                refreshCityPages(WeatherDataModule.copyCities())
            }

            // Picks the city to show, then routes the extras to a detail screen. Clearing the
            // activity intent at the end makes later calls, such as the one refreshCityPages makes
            // after every rebuild, return at the null check.
            override fun onNewIntent(intent: Intent?, allowManage: Boolean) {
                val finalIntent = intent
                if (finalIntent == null) return
                // Waits on WeatherDataModule.waitForRenew before the city lookups below, as the
                // background task in initData does before loading.
                WeatherDataModule.waitForRenew()
                // Fallback chain: a city_id that is not among the cities is replaced by
                // AppSettings.getCurrentCityId(), then by the first city's id, and stays -1 only
                // when the list is empty. For example, id 42 removed and no current id stored
                // gives the first city.
                var cityId = finalIntent.getIntExtra("city_id", -1)
                if (cityId != -1) {
                    if (WeatherDataModule.findCity(cityId) == null) cityId =
                        AppSettings.getCurrentCityId()
                    if (cityId == -1) cityId =
                        (WeatherDataModule.copyCities().firstOrNull()?.cityData?.cityId ?: -1)
                    if (cityId == -1) {
                        // With no usable city and nothing saved, the manage screen is opened
                        // unless one is already on the activity stack. The intent is dropped
                        // either way.
                        if (AppSettings.hasSavedCities().not()) {
                            ActivityStackManager.getInstance()
                            if (!ActivityStackManager.getInstance().hasActivity(ActivityWeatherManage::class.java)) {
                                ActivityWeatherManage.actionStart(this@ActivityWeatherMain)
                            }
                            this@ActivityWeatherMain.intent = null
                        }
                        return
                    }
                    currentCityId = cityId
                    WeatherHelper.setIntPreference(
                        AppSettings.app,
                        "current_city_id",
                        cityId
                    )
                    // indexOfCity returns 0 for an unknown id, so the pager falls back to the
                    // first page.
                    val position = indexOfCity(cityId, WeatherDataModule.copyCities())
                    viewBinding.acMainContent.mainViewpager.setCurrentItem(
                        position,
                        false
                    )
                    viewBinding.acMainContent.mainTitleView.viewPagerIndicator.apply {
                        setRefreshFirst(true)
                    }

                    // The report value follows the chosen city, as in setCurrentPager.
                    ReportHelper.INSTANCE.setValue(
                        WeatherDataModule.findCity(cityId)
                    )
                } else if (AppSettings.hasSavedCities()
                        .not() && allowManage
                ) {
                    ActivityStackManager.getInstance()
                    if (!ActivityStackManager.getInstance().hasActivity(ActivityWeatherManage::class.java)) {
                        ActivityWeatherManage.actionStart(this@ActivityWeatherMain)
                    }
                    this@ActivityWeatherMain.intent = null
                    return
                }
                // Only the first matching route runs, in this order: shortcut, widget,
                // to_widget_activity, then notification with click_for_alarm.
                val shortcutCome = finalIntent.getBooleanExtra("shortcut_come", false)
                val widgetCome = finalIntent.getBooleanExtra("widget_come", false)
                val notificationCome =
                    finalIntent.getBooleanExtra("notification_come", false)
                if (shortcutCome) {
                    // Shortcut ids 1 to 4 open the hourly, daily, current and widget screens; any
                    // other id opens nothing.
                    when (finalIntent.getIntExtra("shortcut_id", 0)) {
                        1 -> ActivityLauncher.start(this@ActivityWeatherMain, ActivityWeatherHourly::class.java)
                        2 -> ActivityLauncher.start(this@ActivityWeatherMain, ActivityWeatherDaily::class.java)
                        3 -> ActivityLauncher.start(this@ActivityWeatherMain, ActivityWeatherCurrent::class.java)
                        4 -> ActivityLauncher.start(this@ActivityWeatherMain, ActivityWeatherWidget::class.java)
                    }
                } else if (widgetCome) {
                    // A widget launch opens a screen only when to_manager_activity is set as well.
                    if (finalIntent.getBooleanExtra("to_manager_activity", false)) {
                        ActivityLauncher.start(this@ActivityWeatherMain, ActivityWeatherManage::class.java)
                    }
                } else if (finalIntent.getBooleanExtra("to_widget_activity", false)) {
                    ActivityLauncher.start(this@ActivityWeatherMain, ActivityWeatherWidget::class.java)
                } else if (notificationCome && finalIntent.getBooleanExtra(
                        "click_for_alarm",
                        false
                    )
                ) {
                    ActivityLauncher.start(this@ActivityWeatherMain, ActivityWeatherAlarm::class.java)
                }
                this@ActivityWeatherMain.intent = null
            }

            // Reloads the page that shows cityId. An id with no page maps to index 0, so the first
            // page is reloaded instead.
            override fun onDataReady(cityId: Int) {
                pagerAdapter.getItem(indexOfCity(cityId, WeatherDataModule.copyCities()))
                    ?.reload(false)
            }

            override fun onStop() {
                refreshAllPages()
            }

            // Shows a loading dialog while the drawer root is hidden; setCurrentPager dismisses it
            // later.
            override fun onStatusChanged(cityId: Int) {
                if (viewBinding.activityRoot.visibility != View.VISIBLE) LoadingDialog.create(
                    WeakReference(this@ActivityWeatherMain),
                    true
                )
                val position = indexOfCity(cityId, WeatherDataModule.copyCities())
                // If the city is already on the current page, setCurrentPager is rerun after 200
                // ms to refresh the title and background. Otherwise the pager jumps there without
                // animation.
                if (position == currentPage) mainHandler.postDelayed(
                    { setCurrentPager(position) }, 200
                ) else {
                    viewBinding.acMainContent.mainViewpager.setCurrentItem(position, false)
                    viewBinding.acMainContent.mainTitleView.viewPagerIndicator.apply {
                        setRefreshFirst(true)
                    }
                }
            }

            // Each event code refreshes a set of card item types on every page. All codes except
            // 6, 9 and 12 also update every widget and reschedule the periodic notification; 9
            // reschedules only.
            override fun onTrimMemory(event: Int) {
                when (event) {
                    3 -> {
                        // The loop bound is the current page count, and getItem is null-safe, so
                        // an empty pager does nothing here.
                        for (i in 0 until pagerAdapter.pages.size) {
                            pagerAdapter.getItem(i)?.notifyItems(0, 2, 1)
                        }
                        BaseWeatherWidget.updateAllWidgets()
                        WeatherNotifyManager.schedulePeriodicNotify(this@ActivityWeatherMain)
                    }

                    4 -> {
                        for (i in 0 until pagerAdapter.pages.size) {
                            pagerAdapter.getItem(i)?.apply {
                                notifyItems(0)
                                notifyItems(9)
                            }
                        }
                        BaseWeatherWidget.updateAllWidgets()
                        WeatherNotifyManager.schedulePeriodicNotify(this@ActivityWeatherMain)
                    }

                    5 -> {
                        for (i in 0 until pagerAdapter.pages.size) {
                            pagerAdapter.getItem(i)?.notifyItems(7)
                        }
                        BaseWeatherWidget.updateAllWidgets()
                        WeatherNotifyManager.schedulePeriodicNotify(this@ActivityWeatherMain)
                    }

                    8 -> {
                        for (i in 0 until pagerAdapter.pages.size) {
                            pagerAdapter.getItem(i)?.notifyItems(2, 1)
                        }
                        BaseWeatherWidget.updateAllWidgets()
                        WeatherNotifyManager.schedulePeriodicNotify(this@ActivityWeatherMain)
                    }

                    6 -> for (i in 0 until pagerAdapter.pages.size) {
                        pagerAdapter.getItem(i)?.let {
                            it.notifyItems(3)
                            it.notifyItems(8)
                        }
                    }

                    10 -> {
                        for (i in 0 until pagerAdapter.pages.size) {
                            pagerAdapter.getItem(i)?.let {
                                it.notifyItems(2)
                                it.notifyItems(11)
                            }
                        }
                        BaseWeatherWidget.updateAllWidgets()
                        WeatherNotifyManager.schedulePeriodicNotify(this@ActivityWeatherMain)
                    }

                    // Resets the title and navigation text sizes, then discards every page holder
                    // and rebuilds them, so each page is inflated again with the new sizes. Any
                    // exception is only printed.
                    9 -> try {
                        viewBinding.acMainContent.mainTitleView.weatherCityNameTv.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            18.0f
                        )
                        locationManager.applyNavTextSize()
                        refreshAllPages()
                        pagerAdapter.let {
                            // With pages empty, refreshCityPages takes its growth branch and
                            // inflates one holder per city.
                            it.pages.clear()
                            it.notifyDataSetChanged()
                        }
                        refreshCityPages(WeatherDataModule.copyCities())
                        WeatherNotifyManager.schedulePeriodicNotify(this@ActivityWeatherMain)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Every page reloads with false first; then the current page reloads with
                    // true, and its swipe spinner is shown 100 ms later.
                    12 -> {
                        for (i in 0 until pagerAdapter.pages.size) {
                            pagerAdapter.getItem(i)?.reload(false)
                        }
                        val holder = pagerAdapter.getItem(currentPage)
                        holder?.let {
                            it.reload(true)
                            it.binding.weatherMainRefresh.postDelayed({ it.binding.weatherMainRefresh.isRefreshing = true }, 100)
                        }
                    }
                }
            }
        }

    /**
     * Runs in this order: an optional VIP purchase screen, one-time promotion setup, a one-time
     * update check, the pager and controllers, background city loading, one-time ads consent and
     * setup, and the widget button icon.
     */
    override fun initData() {
        val vipPackage = WeatherUpdateBus.INSTANCE.getBackgroundRes()

        if (intent.getBooleanExtra("isShowVipPurchase", false)) {
            // The result callback is empty; the purchase screen is launched and its outcome is not
            // read here.
            val startForResult = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {}
            val vipIntent = Intent(this, QuavitiaVipBillingActivity::class.java)
            // The bus is null until a main screen has chosen a background; 0 is none.
            vipIntent.putExtra("background_p", vipPackage ?: 0)
            startForResult.launch(vipIntent)
        }

        // PromotionState is static, so this block runs once until onDestroy sets initialized back
        // to false. Each run raises rate_dialog_showed_count by one, for example 0 to 1.
        if (PromotionState.initialized.not()) {
            PromotionState.preferences = PreferenceManager.getDefaultSharedPreferences(this)
            PromotionState.appType = 2
            PromotionState.preferences.edit().putLong("rate_dialog_showed_count",
                PromotionState.preferences.getLong("rate_dialog_showed_count", 0) + 1
            ).apply()
            if (RecommendUtils.shouldShowRecommend(this)) {
                // The country is matched in lower case against one string array and in upper case
                // against the other. A lower-case match gives its own code as suffix, an
                // upper-case match gives eu, and no match gives an empty suffix.
                val euCountries = mutableListOf(*this.resources.getStringArray(2130903042))
                val country = Locale.getDefault().country
                PromotionState.countrySuffix = if (mutableListOf(*this.resources.getStringArray(2130903060))
                        .contains(country.lowercase(Locale.getDefault()))
                ) {
                    country.lowercase(Locale.getDefault())
                } else if (euCountries.contains(country.uppercase(Locale.getDefault()))) {
                    "eu"
                } else {
                    ""
                }

                // For example, a suffix "de" becomes "/de" and the list path
                // "V3/de/ToolAppList.xml"; an empty suffix gives "V3/ToolAppList.xml".
                if (!TextUtils.isEmpty(PromotionState.countrySuffix)) {
                    PromotionState.countrySuffix = "/" + PromotionState.countrySuffix
                    PromotionState.appListPath = "V3" + PromotionState.countrySuffix + "/ToolAppList.xml"
                } else {
                    PromotionState.countrySuffix = ""
                    PromotionState.appListPath = "V3/ToolAppList.xml"
                }

                // The icon and flash-image folders live under filesDir and are created only when
                // they are missing.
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

                // These counters come back from preferences; onDestroy writes
                // exit_dialog_showed_count + 1 and PLAY_ICON_INDEX back.
                PromotionState.startDialogTimes = PromotionState.preferences.getInt("start_dialog_times", 0)
                PromotionState.playIconIndex = PromotionState.preferences.getInt("PLAY_ICON_INDEX", 0)
                PromotionState.exitDialogShowedCount = PromotionState.preferences.getInt("exit_dialog_showed_count", 0)
            }
            PromotionState.initialized = true
            // The next resume considers the rate dialog.
            PromotionState.checkRate = true

        }

        // Runs once until onDestroy clears updateChecked. loadAppList gets this activity as
        // listener, so onAppInfoLoaded receives the result.
        if (PromotionState.updateChecked.not()) {
            PromotionState.updateChecked = true
            AppConfig.updateManager = UpdateManager()
            AppConfig.updateManager.checkForUpdate(this)
            PromotionState.loadAppList(application, filesDir.path, this)
        }

        // Status bar height in pixels minus 10 dp, clamped at 0. For example, 72 px minus 30 px
        // (10 dp at 3x density) gives 42, and 20 px gives 0.
        val statusBarHeightInt = resources.getIdentifier("status_bar_height", "dimen", "android")

        var statusBarHeightPX = 0
        if (statusBarHeightInt > 0) {
            statusBarHeightPX = resources.getDimensionPixelSize(statusBarHeightInt)
            statusBarHeightPX = Math.max(
                (statusBarHeightPX - UiUtils.dpToPx(10f)).toInt(),
                0
            )
        }

        // Only an ACTION_NEXT value of 2 sets a window background this early; other values leave
        // it to applyBackground.
        val actionNext = intent.getIntExtra("ACTION_NEXT", 0)
        if (actionNext != 0 && actionNext == 2) {
            window.decorView.setBackgroundResource(2131231081)
        }

        // While first_open_app still reads true, has_mars_weather is stored as false.
        // refreshCityPages shows menuNewPoint only when that flag reads true.
        if (WeatherHelper.getBooleanPreference(
                        AppSettings.app,
                        "first_open_app",
                true
            )
        ) {
            WeatherHelper.setBooleanPreference(
                        AppSettings.app,
                        "has_mars_weather", false
            )
        }

        pagerAdapter = WeatherPagerAdapter()
        // Two listeners are attached: PageChangeListener debounces selection into setCurrentPager,
        // and IndicatorPageListener moves the indicator. The indicator's page count is taken from
        // the adapter now and set again in refreshCityPages.
        viewBinding.acMainContent.mainViewpager.adapter = pagerAdapter
        viewBinding.acMainContent.mainViewpager.addPageListeners(PageChangeListener(WeakReference(this)))

        viewBinding.acMainContent.run {
            val viewPagerIndicator = mainTitleView.viewPagerIndicator
            viewPagerIndicator.pageCount = mainViewpager.adapter!!.count
            mainViewpager.addOnPageChangeListener(IndicatorPageListener(viewPagerIndicator))
        }

        // Both controllers get a WeakReference to this activity rather than a direct reference.
        locationManager = NavigationMenuController(WeakReference(this), viewBinding)
        locationManager.updatePromotionVisibility()
        musicPlayer = BackgroundMp4Control(WeakReference(this))

        // The cities are loaded in the background; their pages are built once they are there.
        AppExecutors.getInstance().singleExecutor.execute {
            WeatherDataModule.waitForRenew()
            // loadCitiesOrManage touches views, so it is posted back to the main thread after the
            // wait.
            runOnUiThread { loadCitiesOrManage() }
        }

        // Runs once until onDestroy clears adsInitialized. Consent is requested at most once per
        // AdsHelper, through consentRequested.
        if (PromotionState.adsInitialized.not()) {
            PromotionState.adsInitialized = true
            val adsHelper = AdsHelper.Companion.getInstance(application)
            val initCallback = object : DismissListener {
                override fun onDismissed() {}
                override fun onError(msg: String?) {}
            }
            // A mutable holder, so UpdateCheckTask shares the flag. It is true only when the
            // application is an AbstractApplication whose store() returns 1.
            val shouldRetainConsent = Ref.BooleanRef()
            val adsApplication = adsHelper.application
            if (adsApplication is AbstractApplication) {
                shouldRetainConsent.element =
                    adsApplication.store() == 1
            }
            if (!adsHelper.consentRequested) {
                adsHelper.consentRequested = true
                val resultHandler = UpdateCheckTask(adsHelper, shouldRetainConsent, this, initCallback)
                adsHelper.consentManager.requestConsent(this, null, resultHandler, null)
            }
            // Ads may already be allowed from an earlier consent; initialise them only once
            if (adsHelper.canRequestAds() && !adsHelper.adsInitialized.getAndSet(true)) {
                adsHelper.initializeAds()
                initCallback.onDismissed()
            }
        }

        try {
            // Any stored WIDGET_THEME_VERSION other than 4, including the missing default -1,
            // swaps the widget button icon. Failures are only printed.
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

    /**
     * Registers dataListener, which onDestroy removes, and wires the title buttons and the load
     * status observer. Location starts only when permission is already granted.
     */
    override fun initViews() {
        ActivityEventDispatcher.listeners.add(dataListener)
        viewBinding.activityRoot.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, f: Float) {
                // The drawer has been slid fully open
                if (1.0f == f && AppSettings.isWeatherPro()
                        .not()
                ) {
                    locationManager.updatePromotionVisibility()
                }
            }
        })
        // Each title button gets a router object holding this activity and a code; the actions
        // themselves are defined in those classes.
        viewBinding.acMainContent.mainTitleView.mainWidgetBtn.setOnClickListener(ClickRouter(this, 16))
        viewBinding.acMainContent.mainTitleView.btnManage.setOnClickListener(ActionClickListener2(this, 14))
        viewBinding.acMainContent.mainTitleView.mainAlertBtn.setOnClickListener(MapClickListener(this, 16))
        viewBinding.acMainContent.mainTitleView.titleActionRadar.setOnClickListener(
            ActionClickListener(this, 14)
        )

        WeatherDataModule.LoadStatus.status.observe(this, ObserverDispatcher(this, 6))

        if (CityLocationMapView.hasLocationPermission(this)) {
            startLocation(false)
        }

        vipEnabled = AppSettings.isVip()
    }

    /**
     * Holds the activity weakly. position is shared with pageSwitchTask, which reads it when it
     * fires rather than when it is posted.
     */
    class PageChangeListener(private val activityRef: WeakReference<ActivityWeatherMain>) : MainViewPager.PageListener {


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
            // Removing the pending task first means that selecting pages 1, 2 and 3 within 350 ms
            // each runs setCurrentPager once, with 3.
            handler.removeCallbacks(pageSwitchTask)
            handler.postDelayed(pageSwitchTask, 350)
        }

        override fun onScrolled() {
        }
    }

    /**
     * Makes the page at position the current one. It returns early when the adapter has no holder
     * there; otherwise it updates the state fields, the title, preferences, the report value and
     * the background, and it dismisses any loading dialog.
     */
    fun setCurrentPager(position: Int) {
        val pageHolder = pagerAdapter.getItem(position) ?: return
        currentPage = position
        currentCityId = pageHolder.cityId
        val city = WeatherDataModule.findCity(currentCityId)
        // scrollKey follows the scrollYMap rule: a primary city gives -1, any other city gives its
        // id, and so does an id no longer found.
        scrollKey = if (city != null && city.cityData.isPrimary) -1 else currentCityId
        var cityName: String? = ""
        // The title comes from the holder's own weather data when it has any, otherwise from the
        // module's city; it stays empty if neither yields a city.
        if (pageHolder.weatherInfo == null) {
            val city = WeatherDataModule.findCity(currentCityId)
            if (city != null) {
                cityName = city.cityData.cityName
            }
        } else {
            val city = pageHolder.weatherInfo.getWeatherData()
            if (city != null) {
                cityName = city.cityData.cityName
            }
        }
        viewBinding.acMainContent.mainTitleView.weatherCityNameTv.text = cityName
        pageHolder.notifyItems(0)
        pageHolder.reload(false)

        // Stores the id as current_city_id, the same key onNewIntent writes.
        WeatherHelper.setIntPreference(
                        AppSettings.app,
                        "current_city_id",
            currentCityId
        )
        ReportHelper.INSTANCE.setValue(
            WeatherDataModule.findCity(currentCityId)
        )


        updateBackground(pageHolder)
        LoadingDialog.dismissCurrent()

        WeatherNotifyManager.schedulePeriodicNotify(this)
    }

    /**
     * Ignores holders that are not the current city's, so a late call from another page cannot
     * change the background. Each pair of drawable ids maps to one video name, which is only
     * logged; the video played comes from getBackgroundRawRes.
     */
    fun updateBackground(holder: MainWeatherIndexHolder) {
        if (holder.cityId != currentCityId) return

        val resId = holder.getBackgroundDrawableRes()
        val videoFileName = when (resId) {
            2131231081, 2131231098 -> "sunny.mp4"
            2131231077, 2131231094 -> "cloudy.mp4"
            2131231079, 2131231096 -> "fog.mp4"
            2131231078, 2131231095 -> "rain.mp4"
            2131231080, 2131231097 -> "snow.mp4"
            else -> "sunny.mp4"
        }


        Log.d("updateBackground: ", videoFileName)

        applyBackground(resId, holder.getBackgroundRawRes())
    }

    /**
     * The same as updateBackground without the name lookup and log.
     */
    fun updateBackgroundForce(holder: MainWeatherIndexHolder) {
        if (holder.cityId != currentCityId) return

        applyBackground(holder.getBackgroundDrawableRes(), holder.getBackgroundRawRes())
    }

    /**
     * The first call sets the drawable directly; later calls cross-fade from the previous drawable
     * over 500 ms with a TransitionDrawable. The resource id is published on WeatherUpdateBus,
     * which initData reads for the VIP screen.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun applyBackground(resId: Int, videoRes: Int) {
        // The page's overlay is the saved background opacity, from 0 to 255.
        backgroundShadowAlpha = (AppSettings.getBackgroundAlpha() * 255).toInt()

        val newBackground = ContextCompat.getDrawable(this, resId)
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

        musicPlayer.playVideo(videoRes)
        musicPlayer.setShadow(backgroundShadowAlpha)
        WeatherUpdateBus.INSTANCE.setValue(resId)

        // A throw here stops styling the remaining pages, but the catch lets dynamicBackground
        // still run.
        try {
            for (i in 0 until pagerAdapter.pages.size) {
                applyPageStyle(pagerAdapter.getItem(i), resId, i == currentPage)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        dynamicBackground(backgroundShadowAlpha)
    }

    /**
     * Every page gets the same card color, white with alpha 0x33 (51 of 255, about 20 %), whatever
     * resId is. The update is posted to the recycler, and the payload lets the adapter do a
     * partial rebind. Only the current page also recolors the navigation view with resId.
     */
    fun applyPageStyle(
        holder: MainWeatherIndexHolder,
        resId: Int,
        isCurrentPage: Boolean
    ) {
        val color = Color.parseColor("#33FFFFFF")
        if (holder.adapter != null) {
            holder.binding.weatherMainRecycler.post {
                holder.adapter.backgroundColor = color
                holder.adapter.notifyItemRangeChanged(0, holder.adapter.itemCount, "CHANGE_ITEM_BACKGROUND")
            }
        }
        if (isCurrentPage) {
            viewBinding.acMainNavigationView.setBackgroundResource(resId)
        }
    }

    /**
     * With no cities, the saved-cities flag is cleared, the same drawable goes to the window and
     * the bus, and the manage screen opens. Otherwise the pages are built.
     */
    fun loadCitiesOrManage() {
        val list: ArrayList<WeatherData> = WeatherDataModule.copyCities()
        if (ListUtils.isEmpty(list)) {
            AppSettings.setHasSavedCities(false)
            this.window.setBackgroundDrawableResource(2131231081)
            WeatherUpdateBus.INSTANCE.setValue(2131231081)
            ActivityWeatherManage.actionStart(this)
        } else {
            AppSettings.setHasSavedCities(true)
            refreshCityPages(list)
        }
    }

    /**
     * Stores the gifts and shows the promotion count badge. Counts above 9 use one background at 9
     * sp, counts from 1 to 9 use another at 11 sp, and 0 or less hides the icon. Exceptions,
     * including missing views, are swallowed; the method returns true.
     */
    override fun onAppInfoLoaded(list: ArrayList<GiftSwitchView.Gift>): Boolean {
        GiftSwitchView.setGifts(list)
        try {
            val recommendAppCountTv =
                findViewById<TextView>(R.id.recommend_app_icon_count_tv)!!
            val schemeRecommendedCount = AppConfig.getPromotionCount()
            if (schemeRecommendedCount > 0) {
                findViewById<View>(R.id.notification_icon)!!.visibility =
                    View.VISIBLE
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
                findViewById<View>(R.id.notification_icon)!!.visibility =
                    View.GONE
            }
        } catch (ignored: Exception) {
        }
        return true
    }


    /**
     * Rebuilds the pager for list. With an empty list it only resets the saved-cities flag and the
     * notify city, and refreshes notifications and widgets, leaving pages as they are. Otherwise
     * it sizes the holders to the list, binds city ids by index, reselects the current city and
     * updates the indicator.
     */
    fun refreshCityPages(list: ArrayList<WeatherData>) {
        if (ListUtils.isEmpty(list)) {
            AppSettings.setHasSavedCities(false)

            WeatherHelper.setIntPreference(
                        AppSettings.app,
                        "setting_notify_city_id",
                -1
            )
            WeatherNotifyManager.schedulePeriodicNotify(this)
            BaseWeatherWidget.updateAllWidgets()
            return
        }

        AppSettings.setHasSavedCities(true)

        // Shrinks from the end. For example, 5 pages and 3 cities removes the holders at indices 4
        // and then 3, releasing each one's pending task and reloading it before removal.
        if (list.size < pagerAdapter.pages.size) {
            repeat(pagerAdapter.pages.size - list.size) {
                val pages = pagerAdapter.pages
                val lastIndex = pages.size - 1
                if (lastIndex >= 0 && lastIndex < pages.size) {
                    val holder = pages[lastIndex] as MainWeatherIndexHolder?
                    if (holder != null) {
                        holder.releasePendingTask()
                        holder.reload(false)
                    }
                    pages.removeAt(lastIndex)
                }
            }
            pagerAdapter.notifyDataSetChanged()
        } else if (list.size > pagerAdapter.pages.size) {
            // Grows at the end. For example, 1 page and 3 cities inflates 2 holders, keyed from
            // list[1] and list[2].
            val holders = ArrayList<MainWeatherIndexHolder>()
            repeat(list.size - pagerAdapter.pages.size) {
                val view = LayoutInflater.from(this)
                    .inflate(
                        2131493207,
                        viewBinding.acMainContent.mainViewpager,
                        false
                    )
                // The new page's scroll state is kept under the key of the city it will show.
                val cityData = list[pagerAdapter.pages.size + it].cityData
                holders.add(MainWeatherIndexHolder(if (cityData.isPrimary) -1 else cityData.cityId, view, WeakReference(this)))
            }
            if (!holders.isEmpty()) {
                pagerAdapter.pages.addAll(holders)
                pagerAdapter.notifyDataSetChanged()
            }
        }

        // Holder i is bound to city i, and its weather info is created lazily. Adapter
        // notifications are skipped while the RecyclerView computes layout, because RecyclerView
        // throws if notified then.
        for (i in 0 until minOf(
            pagerAdapter.pages.size,
            list.size
        )) {
            list[i]?.let { cityInfo ->
                val holder = pagerAdapter.getItem(i)
                holder.cityId = cityInfo.cityData.cityId
                val cityId = holder.cityId
                if (holder.weatherInfo == null) holder.weatherInfo =
                    CityWeatherData()
                holder.weatherInfo.setCityId(cityId)
                if (!holder.binding.weatherMainRecycler.isComputingLayout) {
                    val adapter = holder.adapter
                    adapter.header =
                        holder.weatherInfo
                    adapter.notifyItemRangeChanged(0, adapter.cardTypes.size)
                    adapter.requestRadarRefresh()
                }
            }
        }

        // Uses the companion's lock. A current city that has been deleted maps to index 0, so the
        // first page is selected; setCurrentPager runs directly here instead of waiting for the
        // debounced listener.
        synchronized(lock) {
            currentPage = indexOfCity(currentCityId, list)
            viewBinding.acMainContent.mainViewpager.currentItem = currentPage
            setCurrentPager(currentPage)
        }
        // Handles the launch intent now that pages exist; allowManage false keeps the no-city_id
        // branch from opening the manage screen.
        dataListener.onNewIntent(intent, false)
        createShortcuts(ActivityIntentStation::class.java)
        setCityNotification(list)
        viewBinding.acMainContent.run {
            mainTitleView.viewPagerIndicator.pageCount = pagerAdapter.pages.size
            mainTitleView.viewPagerIndicator.invalidate()
            // any stops at the first primary city and stores its id as location_city_id; the
            // indicator gets whether such a city exists.
            mainTitleView.viewPagerIndicator.setHasLocation(
                list.any {
                    if (it != null && it.cityData.isPrimary) {
                        WeatherHelper.setIntPreference(
                        AppSettings.app,
                        "location_city_id",
                            it.cityData.cityId
                        )
                        return@any true
                    }
                    false
                }
            )
            if (WeatherHelper.getBooleanPreference(
                        AppSettings.app,
                        "has_mars_weather",
                    true
                )
            ) {
                mainTitleView.menuNewPoint.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reloads every page with false. It uses getItem without a null check, unlike the other loops.
     */
    fun refreshAllPages() {
        for (i in 0 until pagerAdapter.pages.size) {
            pagerAdapter.getItem(i).reload(false)
        }
    }

    /**
     * Raw lookup; the caller supplies the key rule.
     */
    fun getScrollY(key: Int): WeatherScrollState? = scrollYMap[key]

    /**
     * Applies the key rule for a city: null gives null, a primary city reads key -1, and any other
     * city reads its id.
     */
    fun getScrollY(k2: WeatherData?): WeatherScrollState? {
        if (k2 == null) return null
        return if (k2.cityData.isPrimary) {
            scrollYMap[-1]
        } else {
            scrollYMap[k2.cityData.cityId]
        }
    }

    /**
     * key follows the rule of getScrollY: -1 for the location city, else its id.
     */
    fun addScrollY(key: Int, scrollState: WeatherScrollState) {
        // The log shows currentPage, not key.
        Log.i("main-scrollY", "addScrollY :$currentPage : y = " + scrollState.offset)
        scrollYMap[key] = scrollState
    }

    /**
     * Only alpha reaches the player, as updateOffset(-alpha, 0); scrollY is only logged.
     */
    fun setBackgroundShadowAlpha(
        orientation: Boolean,
        scrollY: Float,
        alpha: Int
    ) {
        Log.i("main-scroll", "setBackgroundShadowAlpha : scrollY = $scrollY")
        musicPlayer.updateOffset(-alpha, 0)
    }

    /**
     * Looks up the current city by currentPage in a fresh copy of the list. An index past the end,
     * or no stored state, gives offset 0. For example, offset 240 calls updateOffset(-240, alpha).
     */
    fun dynamicBackground(alpha: Int) {
        val list = WeatherDataModule.copyCities()
        var k2: WeatherData? = null
        if (list.size > currentPage) {
            k2 = list[currentPage]
        }
        val scrollState = getScrollY(k2)
        if (scrollState != null) {
            musicPlayer.updateOffset(-scrollState.offset, alpha)
            Log.i("main-scrollY", "$currentPage : scrollY = " + scrollState.offset)
        } else {
            musicPlayer.updateOffset(0, alpha)
        }
    }

    /**
     * Returns a new packet on every call, with only the current city id set.
     */
    fun getCurrentWeatherPacket(): CityWeatherData {
        val weatherPacket = CityWeatherData()
        weatherPacket.setCityId(currentCityId)
        return weatherPacket
    }


    /**
     * Uses the current page's adapter header when both exist, else the holder's weather info,
     * created if needed. Nothing opens without weather data and a daily forecast.
     */
    fun showMoonPhase() {
        if (!this::pagerAdapter.isInitialized) return
        val holder = pagerAdapter.getItem(currentPage) ?: return
        val pageAdapter = holder.adapter
        var weatherPacket =
            if (pageAdapter != null) pageAdapter.header else null
        if (pageAdapter == null || weatherPacket == null) {
            if (holder.weatherInfo == null) holder.weatherInfo = CityWeatherData()
            holder.weatherInfo.setCityId(holder.cityId)
            weatherPacket = holder.weatherInfo
        }

        if (weatherPacket != null) {
            val cityWeather = weatherPacket.getWeatherData()
            if (cityWeather != null) {
                val dailyForecast = weatherPacket.getDailyForecast()
                if (dailyForecast != null) {
                    val d = cityWeather.cityData
                    val activityRef = holder.activityRef
                    val intent = MoonPhaseActivity.getActionIntent(
                        activityRef.get() as Context,
                        d.latitude,
                        d.longitude,
                        dailyForecast.dayStart,
                        d.timeZone
                    )
                    // Pro and VIP users go straight to the moon phase screen; others may see an
                    // interstitial, which gets the intent through IntentAction.
                    if (!AppSettings.isWeatherPro() && !AppSettings.isVip()) {
                        // Start directly only when no ad was shown in front of the moon phase page
                        if (!AdsHelper.getInstance(application).showInterstitialAd(
                                activityRef.get() as Activity, "", false,
                                IntentAction(holder, intent)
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


    override fun onStart() {
        super.onStart()
        musicPlayer.resumePlayback()
    }

    /**
     * Reloads the current page and reapplies its background, then handles the first-open ad and
     * the rate dialog check.
     */
    override fun onResume() {
        super.onResume()

        if (this::pagerAdapter.isInitialized) {
            val currentHolder = pagerAdapter.getItem(currentPage)
            currentHolder?.let {
                it.reload(false)
                updateBackground(it)
            }
        }

        // first_open_app is cleared before the ad is shown, so the ad appears on only one resume,
        // and only when this activity is on top with saved cities.
        if (isTopActivity(javaClass.name) && AppSettings.hasSavedCities()
            && WeatherHelper.getBooleanPreference(
                        AppSettings.app,
                        "first_open_app",
                true
            )
        ) {
            try {
                WeatherHelper.setBooleanPreference(
                        AppSettings.app,
                        "first_open_app", false
                )
                AdsHelper.Companion.getInstance(ApplicationWeatherBase.getInstance())
                    .showAd(this, "", false, null)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }


        musicPlayer.resumePlayback()

        // checkRate is set by the one-time setup in initData and consumed here, so only the first
        // resume after that setup checks.
        if (PromotionState.checkRate) {
            PromotionState.checkRate = false
            try {
                val isRate = if (PromotionState.preferences != null) {
                    PromotionState.preferences.getBoolean("APP_RATE", false)
                } else {
                    false
                }
                // The dialog is skipped if the app was rated, if it was shown from here already,
                // or if onBackPressed showed it.
                if (isRate.not() && PromotionState.rateShown.not() && PromotionState.rateDialogShown.not()) {
                    val lastShowTime =
                        PreferenceManager.getDefaultSharedPreferences(this).getLong("KEY_LAST_SHOW_TIME", 0)
                    // The first check only records a timestamp. For example, if that was at T, a
                    // resume at T + 25 h passes the 86400000 ms (24 h) test, shows the dialog and
                    // records a new time. abs also lets a clock set backwards pass.
                    if (lastShowTime == 0L) {
                        PreferenceManager.getDefaultSharedPreferences(this).edit()
                            .putLong("KEY_LAST_SHOW_TIME", System.currentTimeMillis()).apply()
                    } else {
                        val needShowTime: Long = 86400000
                        if (Math.abs(System.currentTimeMillis() - lastShowTime) >= needShowTime) {
                            PromotionState.showRateDialog(this)
                            PromotionState.rateShown = true
                            PreferenceManager.getDefaultSharedPreferences(this).edit()
                            .putLong("KEY_LAST_SHOW_TIME", System.currentTimeMillis()).apply()
                        }
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Closes the drawer and pauses whichever player showFirst marks as visible.
     */
    override fun onPause() {
        super.onPause()
        viewBinding.activityRoot.closeDrawers()
        val mediaPlayer = if (musicPlayer.showFirst) musicPlayer.player1 else musicPlayer.player2
        if (mediaPlayer != null) {
            mediaPlayer.pause()
        }
    }

    /**
     * Writes the counters back, then resets the PromotionState flags, so the next main activity
     * repeats the one-time setup. It also releases the update manager and the ads helper, stops
     * the visible player, and clears the pager listeners and cached detail views.
     */
    override fun onDestroy() {
        super.onDestroy()
        val appInstance = AbstractApplication.getApplication()
        PromotionState.appListLoaded = false
        val preferences = PromotionState.preferences
        if (preferences != null) {
            val edit = preferences.edit()
            edit.putInt("exit_dialog_showed_count", PromotionState.exitDialogShowedCount + 1)
            edit.putInt("PLAY_ICON_INDEX", PromotionState.playIconIndex)
            edit.apply()
        }
        PromotionState.initialized = false
        PromotionState.updateChecked = false
        PromotionState.rateDialogShown = false
        PromotionState.adsInitialized = false
        PromotionState.appListCache = null
        PromotionState.giftListCache = null
        PromotionState.loadedCount = 0
        AppConfig.updateManager?.releaseListener()
        AppConfig.updateManager = null
        PromotionState.exitDialogShowedCount = 0
        AdsHelper.Companion.getInstance(appInstance)
            .release()

        val mediaPlayer = if (musicPlayer.showFirst) musicPlayer.player1 else musicPlayer.player2
        if (mediaPlayer != null) {
            mediaPlayer.stop()
            mediaPlayer.reset()
        }
        val vp = viewBinding.acMainContent.mainViewpager
        vp.scrollListeners?.clear()
        vp.pageChangeListeners?.clear()
        PageCacheB.cachedDetailViews.clear()

        LoadingDialog.dismissCurrent()
        // Pairs with the add in initViews; the static list would otherwise keep sending events to
        // a destroyed activity.
        ActivityEventDispatcher.listeners.remove(dataListener)
    }

    /**
     * Steps in order: close an open drawer; in landscape (orientation 2) finish. When
     * recommendations apply, finish after an interstitial or show the exit dialog if the app was
     * rated, or, if not rated and no interstitial shows, pick a dialog. Otherwise finish.
     */
    override fun onBackPressed() {
        if (viewBinding.activityRoot.isDrawerOpen(GravityCompat.START)) {
            viewBinding.activityRoot.closeDrawers()
        } else if (this.resources.configuration.orientation == 2) {
            finish()
        } else if (RecommendUtils.shouldShowRecommend(this)) {
            if (!isFinishing) {
                if (PromotionState.preferences == null) PromotionState.preferences =
                    PreferenceManager.getDefaultSharedPreferences(
                        this
                    )
                val app = application
                val packageName: String
                val emailSubject: String
                // rateParams must return a non-null first value and a non-empty second value, or
                // an IllegalArgumentException is thrown.
                if (app is AbstractApplication) {
                    val appParams = app.rateParams()
                    if (appParams.first != null && !TextUtils.isEmpty(appParams.second)) {
                        packageName = appParams.first
                        emailSubject = appParams.second
                    } else {
                        throw IllegalArgumentException("AbstractApplication.rateParams()\u4e0d\u80fd\u8fd4\u56de\u7a7a\u3002\u8fd4\u56de<\u5305\u540d,\u90ae\u7bb1>\u6216<\"\",\u90ae\u7bb1>\u3002")
                    }
                } else {
                    packageName = ""
                    emailSubject = ""
                }
                if (PromotionState.preferences.getBoolean("APP_RATE", false)) {
                    if (AdsHelper.getInstance(application).showInterstitialAd(this, "", false, null)) {
                        finish()
                        return
                    }
                    ExitDialog.show(this, packageName, DialogResultListener<Boolean> { if (it) finish() })
                } else if (AdsHelper.getInstance(application).showInterstitialAd(this, "", false, null)) {
                    finish()
                } else if (Random(System.currentTimeMillis()).nextInt(10) + 1 > 2 || PromotionState.rateDialogShown) {
                    ExitDialog.show(
                        this,
                        packageName,
                        DialogResultListener<Boolean> { if (it) finish() }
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
     * Scroll of a page's card list: offset in pixels, and alpha, the offset as a share of 600 px.
     */
    class WeatherScrollState(@JvmField var offset: Int, @JvmField var alpha: Float)

    /**
     * lock serializes current-page selection in refreshCityPages.
     */
    companion object {
        @JvmField
        var backgroundColor = 2131099723

        @JvmField
        val lock = Any()

        /**
         * Linear search by city id. An empty list or an unknown id gives 0, the same as a match at
         * the first position. For example, ids [7, 12, 30] give 1 for 12 and 0 for 99.
         */
        @JvmStatic
        fun indexOfCity(
            cityId: Int,
            list: ArrayList<WeatherData>
        ): Int {
            if (ListUtils.isEmpty(list)) return 0
            for (i in list.indices) {
                if (list[i].cityData.cityId == cityId) {
                    return i
                }
            }
            return 0
        }
    }
}
