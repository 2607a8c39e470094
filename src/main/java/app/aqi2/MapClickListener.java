/*
 * Handles a third set of clicks, many of them map and radar actions: moving a Google Maps camera,
 * changing the air-quality marker style and zooming a radar web view. It also covers a few screen
 * actions, such as toggling a checkbox, forwarding clicks and opening activities. As in the
 * sibling listeners, the constructor fixes a selector and a target, and onClick casts the target
 * to the type that the selector's case expects. A null target is skipped only in the
 * dialog-listener branch; the other branches would fail on it. Selectors outside 0 to 17 run the
 * default branch, which expects a radar layout.
 */
package app.aqi2;

import android.view.View;

import callback.DialogActionListener;
import app.weather.datasource.SimpleDatasourceFragment;
import app.weather.holder.CardViewHolder;
import maps.GoogleMapWrapper;
import app.mainscreen.NavigationMenuController;
import app.navigation.ActivityLauncher;
import app.weather.util.WeatherHelper;
import app.ui.holder.DailyForecastHolder;

import com.fenvaro.air.ui.AqiFullMapHolder;
import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityLocationBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityMarsNowBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;
import com.fenvaro.weather.base.ui.activity.ActivityLocationBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherRadarBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.activity.ActivityWidgetNotificationBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.base.ui.map_select_city.location.CityLocationMapView;
import com.fenvaro.weather.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.ui.activity.ActivityWeatherAlarm;
import com.fenvaro.weather.ui.activity.ActivityWeatherDaily;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashSet;

public final class MapClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch. Every value outside 0 to 17 reaches the default branch.
     */
    public final int selector;
    /**
     * Object the click acts on. It must be of the type the selector's branch casts to.
     */
    public final Object target;

    public MapClickListener(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.selector) {
            case 0: {
                AqiFullMapHolder fullMapHolder = (AqiFullMapHolder) this.target;
                GoogleMapWrapper map = fullMapHolder.map;
                // The map wrapper can be null. The camera moves only when it exists, centring on
                // the holder's coordinates at zoom 12.
                if (map != null) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(fullMapHolder.latitude, fullMapHolder.longitude), 12.0F));
                }
                return;
            }
            case 1: {
                AqiMapHolder mapHolder = (AqiMapHolder) this.target;
                try {
                    // Acts only when the second marker style is not already chosen, so repeat
                    // clicks do nothing.
                    if (!mapHolder.markerRadio2.isChecked()) {
                        mapHolder.markerRadio1.setChecked(false);
                        mapHolder.markerRadio2.setChecked(true);
                        WeatherHelper.setMapMarkerStyle(1);
                        GoogleMapWrapper map = mapHolder.map;
                        if (map != null) {
                            map.clear();
                        }
                        // The drawn markers and the recorded marker ids are both cleared, keeping
                        // the two in step before refreshMarkers runs.
                        HashSet<Integer> loadedIds = mapHolder.markerIds;
                        if (loadedIds != null) {
                            loadedIds.clear();
                        }
                        mapHolder.refreshMarkers();
                    }
                } catch (Exception e) {
                    // Any exception is printed and swallowed. The radios and style may then stay
                    // partly switched.
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                DialogActionListener listener = (DialogActionListener) this.target;
                // Casting null succeeds, so a null target reaches this check and the click is
                // ignored.
                if (listener != null) {
                    listener.onDismiss();
                }
                return;
            }
            case 3: {
                ActivityAlwaysReadyBase readyActivity = (ActivityAlwaysReadyBase) this.target;
                // Inverts the checkbox state by hand and sets it, so a tap on the surrounding view
                // toggles the box.
                boolean checked = !((ActivityAlwaysReadyBaseBinding) readyActivity.viewBinding).coatCheckBox.isChecked();
                ((ActivityAlwaysReadyBaseBinding) readyActivity.viewBinding).coatCheckBox.setChecked(checked);
                return;
            }
            case 4: {
                ActivityLocationBase locationActivity = (ActivityLocationBase) this.target;
                ((ActivityLocationBaseBinding) locationActivity.viewBinding).goSearchBtn.setClickable(false);
                locationActivity.actionStart(3);
                locationActivity.finish();
                return;
            }
            case 5:
                ((ActivityWeatherRadarBase) this.target).onBackPressed();
                return;
            case 6: {
                ActivityWeatherTrendBase trendActivity = (ActivityWeatherTrendBase) this.target;
                ((ActivityWeatherTrendBaseBinding) trendActivity.viewBinding).uvIndexScroll.smoothScrollTo(0, 0);
                float[] values = trendActivity.uvIndexValues;
                if (values != null && values.length > 0) {
                    // The first value is truncated to an int, so 5.7 becomes 5 before the colour
                    // lookup.
                    int uvIndex = (int) values[0];
                    ((ActivityWeatherTrendBaseBinding) trendActivity.viewBinding).uvIndexInfo.setColorFilter(trendActivity.getUvLevelColor(uvIndex));
                }
                return;
            }
            case 7:
                ((ActivityWidgetNotificationBase) this.target).onBackPressed();
                return;
            case 8:
                ((ActivitySwitchDatasourceDetailBase) this.target).onBackPressed();
                return;
            case 9:
                ((DailyDetailFragment) this.target).binding.wwoLayout.callOnClick();
                return;
            case 10: {
                HourlyDetailFragment hourlyFragment = (HourlyDetailFragment) this.target;
                // If the OW load has not failed, the click goes to owLayout's handler. Otherwise a
                // fresh data request is made with owCard.
                if (!hourlyFragment.activity.isFailedOW) {
                    hourlyFragment.binding.owLayout.callOnClick();
                } else {
                    hourlyFragment.requestDataIfReady(hourlyFragment.binding.owCard);
                }
                return;
            }
            case 11:
                ((SimpleDatasourceFragment) this.target).binding.wwoLayout.callOnClick();
                return;
            case 12:
                ((CardViewHolder) this.target).handleActionClick(4);
                return;
            case 13:
                CityLocationMapView.onAddCity((CityLocationMapView) this.target);
                return;
            case 14:
                ((ActivityMarsNowBinding) ((ActivityMarsNow) this.target).viewBinding).rvMarsDaily.setVisibility(0);
                return;
            case 15:
                // Starts the daily forecast screen from the holder's item view context.
                ActivityLauncher.start(((DailyForecastHolder) this.target).itemView.getContext(), ActivityWeatherDaily.class);
                return;
            case 16:
                ActivityLauncher.start((ActivityWeatherMain) this.target, ActivityWeatherAlarm.class);
                return;
            case 17:
                ((NavigationMenuController) this.target).activityRef.get().showMoonPhase();
                return;
            default: {
                GoWeatherRadarLayout radarLayout = (GoWeatherRadarLayout) this.target;
                // resetLayer() runs before the zoom-out script is sent to the WebView.
                radarLayout.resetLayer();
                radarLayout.radarWebView.loadUrl("javascript:zoom_out();");
                return;
            }
        }
    }
}
