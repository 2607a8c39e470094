/*
 * Maps each kind to one click action on a target cast to the type that action needs. Several
 * branches open screens through ActivityLauncher.openScreenGated; others press back, forward a
 * click to a child view, or switch the AQI chart series or the tips panel. Case 8 switches the
 * location list into edit mode by flagging the adapter, rebinding its rows and hiding the normal
 * toolbar controls. Kinds outside 0 to 15 fall to the default branch, which treats the target as a
 * radar layout.
 */
package app.aqi2;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.air.ui.AqiDailyHolder;
import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlertWithEarthquakeBase;
import com.fenvaro.weather.base.ui.activity.ActivityBackgroundAlphaBase;
import com.fenvaro.weather.base.ui.activity.ActivityJmaReportBase;
import com.fenvaro.weather.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityJmaVolcano;
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent;
import com.fenvaro.weather.ui.activity.ActivityWeatherHealth;
import com.fenvaro.weather.ui.activity.ActivityWeatherHourly;
import com.fenvaro.weather.ui.activity.ActivityWeatherTrend;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import java.util.HashMap;

import forecast.weather.live.R;
import app.model.Scene;
import app.weather.holder.CardViewHolder;
import app.weather.holder.VolcanoBaseHolder;
import app.weather.holder.UvIndexHolder;
import app.weather.adapter2.LocationAdapter;
import app.ui.holder.VolcanoHolder;
import app.ui.holder.HourlyHolder;
import app.navigation.ActivityLauncher;

/** Click listener whose action is picked by {@code kind}. */
public final class NavClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. The numbers are local to this class, so the same value means
     * a different action in ButtonClickHandler and ViewClickHandler.
     */
    public final int kind;
    /**
     * Cast inside each branch; pairing a kind with the wrong type throws ClassCastException when
     * the view is clicked.
     */
    public final Object target;

    public NavClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 15:
                RecyclerView.ViewHolder viewHolder = (HourlyHolder) this.target;
                int initialPosition = HourlyHolder.INITIAL_POSITION;
                // Holder branches take the launch context from itemView, while case 14 passes its
                // activity directly.
                ActivityLauncher.openScreenGated(viewHolder.itemView.getContext(), ActivityWeatherHourly.class);
                return;
            case 14:
                ActivityWeatherCurrent activityWeatherCurrent = (ActivityWeatherCurrent) this.target;
                ActivityLauncher.openScreenGated(activityWeatherCurrent, ActivityWeatherHealth.class);
                return;
            case 13:
                UvIndexHolder uvIndexHolder = (UvIndexHolder) this.target;
                int uvState = UvIndexHolder.DEFAULT_STATE;
                ActivityLauncher.openScreenGated(uvIndexHolder.itemView.getContext(), ActivityWeatherTrend.class);
                return;
            case 12:
                VolcanoBaseHolder volcanoBaseHolder = (VolcanoBaseHolder) this.target;
                int volcanoState = VolcanoBaseHolder.DEFAULT_STATE;
                // The holder is cast down to VolcanoHolder to reach itemView; ViewClickHandler
                // case 11 repeats this same launch.
                ActivityLauncher.openScreenGated(((VolcanoHolder) volcanoBaseHolder).itemView.getContext(), ActivityJmaVolcano.class);
                return;
            case 11:
                CardViewHolder cardViewHolder = (CardViewHolder) this.target;
                int cardState = CardViewHolder.DEFAULT_STATE;
                // Passes action 4 to the card holder; the sibling handlers pass 5 and 3.
                cardViewHolder.handleActionClick(4);
                return;
            case 10:
                ((HourlyDetailFragment) this.target).binding.owLayout.callOnClick();
                return;
            case 9:
                DailyDetailFragment dailyDetailFragment = (DailyDetailFragment) this.target;
                // While the WB source has not failed, the tap is forwarded to its layout; after a
                // failure, refreshOrClick receives the WB card instead. ViewClickHandler case 7 is
                // the OW counterpart.
                if (!dailyDetailFragment.activity.isFailedWB) {
                    dailyDetailFragment.binding.wbLayout.callOnClick();
                    return;
                } else {
                    dailyDetailFragment.refreshOrClick(dailyDetailFragment.binding.wbCard);
                    return;
                }
            case 8:
                ActivityWeatherManageBase activityWeatherManageBase = (ActivityWeatherManageBase) this.target;
                LocationAdapter locationAdapter = activityWeatherManageBase.adapter;
                // isEditMode is set before the rows are notified so the "SWITCH_MODE" rebind sees
                // it. The notify is skipped on an empty list. The locate button's animation is
                // cleared before the button is hidden.
                locationAdapter.isEditMode = true;
                if (locationAdapter.getItemCount() > 0) {
                    locationAdapter.notifyItemRangeChanged(0, locationAdapter.getItemCount(), "SWITCH_MODE");
                }
                ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).backBtn.setImageResource(R.drawable.ic_round_close_24);
                ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).searchView.setVisibility(8);
                ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).editBtn.setVisibility(8);
                ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).locateBtn.clearAnimation();
                ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).locateBtn.setVisibility(8);
                ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).viewTempUnit.setVisibility(8);
                // The title is updated last, after the adapter already reports edit mode and the
                // controls are hidden.
                activityWeatherManageBase.setTitleText();
                return;
            case 7:
                ActivitySettingWindowBase activitySettingWindowBase = (ActivitySettingWindowBase) this.target;
                int requestCode = ActivitySettingWindowBase.REQUEST_CODE;
                // Cases 7 down to 2 each do nothing but press back on their activity.
                activitySettingWindowBase.onBackPressed();
                return;
            case 6:
                ActivityMarsNow activityMarsNow = (ActivityMarsNow) this.target;
                int requestNone = ActivityMarsNow.REQUEST_NONE;
                activityMarsNow.onBackPressed();
                return;
            case 5:
                ComponentActivity jmaReportActivity = (ActivityJmaReportBase) this.target;
                int statusNone = ActivityJmaReportBase.STATUS_NONE;
                jmaReportActivity.onBackPressed();
                return;
            case 4:
                ComponentActivity backgroundAlphaActivity = (ActivityBackgroundAlphaBase) this.target;
                int backgroundDefault = ActivityBackgroundAlphaBase.DEFAULT_VALUE;
                backgroundAlphaActivity.onBackPressed();
                return;
            case 3:
                ComponentActivity alertActivity = (ActivityAlertWithEarthquakeBase) this.target;
                int alertDefault = ActivityAlertWithEarthquakeBase.DEFAULT_VALUE;
                alertActivity.onBackPressed();
                return;
            case 2:
                ComponentActivity sunInfoActivity = (SunInfoActivity) this.target;
                String keyTime = SunInfoActivity.KEY_TIME;
                sunInfoActivity.onBackPressed();
                return;
            case 1:
                AqiMapHolder aqiMapHolder = (AqiMapHolder) this.target;
                // Flips tipsEnabled and then acts on the new value. When enabled, the tips become
                // visible (0) and the expand arrow turns to 180 degrees over 300 ms; when
                // disabled, the tips are hidden (8) and the arrow turns back to 0. The rotation
                // target is absolute, so repeated clicks alternate instead of accumulating.
                boolean enabled = !aqiMapHolder.tipsEnabled;
                aqiMapHolder.tipsEnabled = enabled;
                if (!enabled) {
                    aqiMapHolder.tipsView.setVisibility(8);
                    aqiMapHolder.expandButton.animate().rotation(0.0f).setDuration(300L).start();
                } else {
                    aqiMapHolder.tipsView.setVisibility(0);
                    aqiMapHolder.expandButton.animate().rotation(180.0f).setDuration(300L).start();
                }
                return;
            case 0:
                AqiDailyHolder aqiDailyHolder = (AqiDailyHolder) this.target;
                HashMap<Integer, Scene> chartCache = aqiDailyHolder.chartCache;
                // Does nothing until a chart map exists. Key 0 is the series AqiDailyLoader builds
                // from temperature, humidity and pressure, and updateButtonBackgrounds runs after
                // the data change.
                if (chartCache != null) {
                    aqiDailyHolder.adapter.updateData(0, chartCache.get(0));
                    aqiDailyHolder.updateButtonBackgrounds();
                    return;
                }
                return;
            default:
                GoWeatherRadarLayout goWeatherRadarLayout = (GoWeatherRadarLayout) this.target;
                int radarDefault = GoWeatherRadarLayout.DEFAULT_STATE;
                // Layer 2 is selected, the zoom controls are shown and the rotated flag is
                // cleared; ViewClickHandler case 13 is identical except that it uses layer 3.
                goWeatherRadarLayout.selectLayer(2);
                goWeatherRadarLayout.showZoomControls();
                goWeatherRadarLayout.layerButtonRotated = false;
                return;
        }
    }
}
