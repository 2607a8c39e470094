/*
 * Builds and drives the header of the main screen's navigation drawer. The constructor inflates
 * the header into the navigation view, registers the drawer listener, attaches a click handler to
 * each menu row and decides whether the recommend row and promotion block show. Each time the
 * drawer closes, the header is refreshed from the activity's current weather data. When the slide
 * offset is 0, the title bar's menu dot follows the Mars-weather flag. updatePromotionVisibility
 * later re-runs the promotion decision and sets the recommend badge.
 */
package app.mainscreen;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.aqi2.ActionClickListener;
import app.aqi2.ActionClickListener2;
import app.aqi2.ButtonClickHandler;
import app.aqi2.ClickDispatcher;
import app.aqi2.ClickRouter;
import app.aqi2.DialogClickListener;
import app.aqi2.MapClickListener;
import app.aqi2.ScreenActionClickListener;
import app.aqi2.ScreenClickListener;
import app.aqi2.SecondaryClickDispatcher;
import app.aqi2.ViewClickHandler;
import app.navigation.WeatherIconMapper;
import app.settings.AppSettings;
import app.settings.UnitFormatter;
import config.AppConfig;
import model.CityWeatherData;

import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.databinding.ActivityWeatherMainBinding;
import com.fenvaro.weather.databinding.LayoutMainWeatherNavBinding;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;

import forecast.weather.live.R;

import java.lang.ref.WeakReference;

import net.fenvaro.android.xmlparser.utils.RecommendUtils;

import weather.DailyForecast;
import weather.HourlyForecast;

/**
 * NavigationMenuController：侧滑菜单的控制器。
 *
 * 主要职责：
 * - 持有侧边菜单对应的 `LayoutMainWeatherNavBinding` 引用并管理抽屉（DrawerLayout）监听；
 * - 根据当前天气数据更新菜单上的城市、温度和天气图标显示；
 * - 为侧边菜单各项设置点击监听；
 * - 处理应用内部广告/推广入口与推荐应用的显示逻辑。
 */
public final class NavigationMenuController {

    // Activity 弱引用
    public WeakReference<ActivityWeatherMain> activityRef;

    // 侧滑菜单布局的 binding，包含所有菜单控件引用
    public LayoutMainWeatherNavBinding navBinding;

    // 主界面的 binding，用于访问 DrawerLayout 等顶层布局
    public ActivityWeatherMainBinding binding;

    // 抽屉事件监听器，用于更新城市/天气信息及菜单红点
    public final DrawerLayout.SimpleDrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerClosed(View drawerView) {
            // The packet is read at close time, so the header shows whatever city the activity
            // holds then. Without city data the header is left untouched.
            CityWeatherData currentWeatherPacket = NavigationMenuController.this.activityRef.get().getCurrentWeatherPacket();
            if (currentWeatherPacket.getCityData() != null) {
                NavigationMenuController.this.navBinding.tvCityName.setText(currentWeatherPacket.getCityData().cityName);
                DailyForecast dailyForecast = currentWeatherPacket.getDailyForecast();
                if (dailyForecast == null) {
                    // With no daily forecast a placeholder shows. Otherwise the text is the
                    // formatted maximum, a slash, then the formatted minimum.
                    NavigationMenuController.this.navBinding.tvTemperature.setText("-- / --");
                } else {
                    String s1 = UnitFormatter.formatTemperatureText(dailyForecast.maxTemp) + " / " + UnitFormatter.formatTemperatureText(dailyForecast.minTemp);
                    NavigationMenuController.this.navBinding.tvTemperature.setText(s1);
                }

                HourlyForecast hourlyForecast = currentWeatherPacket.getHourlyForecast();
                // Without hourly data the previous weather icon stays in place.
                if (hourlyForecast != null) {
                    NavigationMenuController.this.navBinding.ivWeatherState.setBackgroundResource(WeatherIconMapper.iconForCode(hourlyForecast.weatherCode));
                }
            }

        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // Offset 0 means the drawer is fully closed, so the dot is set at that point rather
            // than on every frame of the slide.
            if (0.0F == slideOffset) {
                if (AppSettings.hasMarsWeather()) {
                    NavigationMenuController.this.binding.acMainContent.mainTitleView.menuNewPoint.setVisibility(View.VISIBLE);
                } else {
                    NavigationMenuController.this.binding.acMainContent.mainTitleView.menuNewPoint.setVisibility(View.GONE);
                }
            }

        }
    };

    public NavigationMenuController(WeakReference<ActivityWeatherMain> activityRef, ActivityWeatherMainBinding binding) {
        this.activityRef = activityRef;
        this.binding = binding;
        // A null tint list keeps each menu icon in its own colours instead of the navigation
        // view's default tint.
        this.binding.acMainNavigationView.setItemIconTintList(null);
        // inflateHeaderView adds the header layout to the navigation view and returns its root,
        // which the generated binding then wraps.
        this.navBinding = LayoutMainWeatherNavBinding.bind(this.binding.acMainNavigationView.inflateHeaderView(R.layout.layout_main_weather_nav));
        this.binding.activityRoot.addDrawerListener(this.drawerListener);
        // Each row gets its own handler object, built from this controller and an integer
        // argument.
        this.navBinding.navCities.setOnClickListener(new ButtonClickHandler(this, 13));
        this.navBinding.navCurrent.setOnClickListener(new ScreenClickListener(this, 15));
        this.navBinding.navHourly.setOnClickListener(new ScreenActionClickListener(this, 15));
        this.navBinding.navDaily.setOnClickListener(new DialogClickListener(this, 17));

        this.navBinding.navSettings.setOnClickListener(new ClickRouter(this, 17));
        this.navBinding.navShare.setOnClickListener(new ActionClickListener2(this, 15));
        this.navBinding.navMoonPhase.setOnClickListener(new MapClickListener(this, 17));
        this.navBinding.navRate.setOnClickListener(new ActionClickListener(this, 16));
        // The Earthquake and Mars rows are always shown. Only the Mars red dot depends on
        // hasMarsWeather.
        this.navBinding.navEarthquake.setVisibility(View.VISIBLE);
        this.navBinding.navEarthquake.setOnClickListener(new SecondaryClickDispatcher(this, 15));
        this.navBinding.navMars.setOnClickListener(new ClickDispatcher(this, 16));
        this.navBinding.navMars.setVisibility(View.VISIBLE);
        if (AppSettings.hasMarsWeather()) {
            this.navBinding.marsPoint.setVisibility(View.VISIBLE);
        } else {
            this.navBinding.marsPoint.setVisibility(View.GONE);
        }

        // Any exception while setting up recommend and promotion is printed, and whatever views
        // were already changed keep their new state.
        try {
            if (ApplicationWeatherBase.getInstance() != null) {
                // Recommend and promotion appear only when store() returns 0 and the user is
                // neither Pro nor VIP; otherwise both are hidden. If the application instance is
                // null, the whole block is skipped.
                boolean share = ApplicationWeatherBase.getInstance().store() == 0;
                if (share && !AppSettings.isWeatherPro() && !AppSettings.isVip()) {
                    // In that case RecommendUtils still decides whether the recommend row is
                    // visible, but its click handler is attached either way.
                    if (RecommendUtils.shouldShowRecommend(activityRef.get())) {
                        this.navBinding.actionRecommend.setVisibility(View.VISIBLE);
                    } else {
                        this.navBinding.actionRecommend.setVisibility(View.GONE);
                    }
                    this.navBinding.actionRecommend.setOnClickListener(new ViewClickHandler(this, 12));
                    Drawable drawable = activityRef.get().getDrawable(R.drawable.ic_switch_ads);
                    if (drawable != null) {
                        drawable.setTint(activityRef.get().getResources().getColor(android.R.color.holo_red_light));
                        // setCompoundDrawables needs the drawable's bounds, so they are set to its
                        // minimum size first. The tinted icon is placed after the text.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        this.navBinding.promotionPlayIconLayoutAppInfo.setCompoundDrawables(null, null, drawable, null);
                    }

                    AppConfig.bindPromotionLayout(activityRef.get(), this.navBinding.promotionPlayIconLayout, this.navBinding.promotionPlayIconLayoutIcon,
                            this.navBinding.promotionPlayIconLayoutAppInfo);
                } else {
                    this.navBinding.actionRecommend.setVisibility(View.GONE);
                    this.navBinding.promotionPlayIconLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unit 2 is TypedValue.COMPLEX_UNIT_SP, so each menu label, including the recommend and
     * promotion texts, is set to 14 sp.
     */
    public final void applyNavTextSize() {
        this.navBinding.promotionPlayIconLayoutAppInfo.setTextSize(2, 14.0F);
        this.navBinding.navCitiesTv.setTextSize(2, 14.0F);
        this.navBinding.navCurrentTv.setTextSize(2, 14.0F);
        this.navBinding.navDailyTv.setTextSize(2, 14.0F);
        this.navBinding.navHourlyTv.setTextSize(2, 14.0F);
        this.navBinding.navSettingsTv.setTextSize(2, 14.0F);
        this.navBinding.navEarthquakeTv.setTextSize(2, 14.0F);
        this.navBinding.navShareTv.setTextSize(2, 14.0F);
        this.navBinding.navMoonPhaseTv.setTextSize(2, 14.0F);
        this.navBinding.navRateTv.setTextSize(2, 14.0F);
        this.navBinding.navMarsTv.setTextSize(2, 14.0F);
        this.navBinding.actionRecommendTv.setTextSize(2, 14.0F);
    }

    /**
     * When eligible, this shows the promotion block, then hides it again if AppConfig reports no
     * promotions. The recommend badge shows the count, for example 3, and keeps its last state
     * when the count is 0.
     */
    public final void updatePromotionVisibility() {
        boolean share = ApplicationWeatherBase.getInstance().store() == 0;
        if (share && !AppSettings.isWeatherPro() && !AppSettings.isVip()) {
            this.navBinding.promotionPlayIconLayout.setVisibility(View.VISIBLE);
            AppConfig.bindPromotionLayout(activityRef.get(), this.navBinding.promotionPlayIconLayout, this.navBinding.promotionPlayIconLayoutIcon,
                    this.navBinding.promotionPlayIconLayoutAppInfo);
            if (AppConfig.getPromotionCount() > 0) {
                TextView tvBadge = (TextView)this.navBinding.actionRecommend.findViewById(R.id.tv_badge);
                tvBadge.setText(String.valueOf(AppConfig.getPromotionCount()));
                tvBadge.setVisibility(View.VISIBLE);
            } else {
                this.navBinding.promotionPlayIconLayout.setVisibility(View.GONE);
            }
        } else {
            // When not eligible, both the promotion block and the recommend badge are hidden.
            this.navBinding.promotionPlayIconLayout.setVisibility(View.GONE);
            TextView tvBadge = (TextView)this.navBinding.actionRecommend.findViewById(R.id.tv_badge);
            tvBadge.setVisibility(View.GONE);
        }

    }
}
