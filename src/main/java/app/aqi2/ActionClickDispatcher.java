/*
 * Routes a view click to one of twelve numbered actions or a default, chosen by an integer kind
 * that is fixed at construction along with the target object the action works on. onClick switches
 * on kind, casts target to the type that action expects, and runs it. The actions toggle AQI chart
 * or tips state, forward the click to another view's listener, clear the daily push time, open a
 * screen or dialog, or reset the radar layer picker. The two final fields are the only state. A
 * kind paired with a target of another type fails with ClassCastException only when the click
 * arrives, and any kind outside 0 to 11 treats target as an AlertDialog and dismisses it.
 */
package app.aqi2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.weather.util.WeatherHelper;

import com.fenvaro.air.ui.AqiDailyHolder;
import com.fenvaro.air.ui.AqiFullMapHolder;
import com.fenvaro.weather.base.databinding.ActivityMarsNowBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityJmaReport;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import app.weather.datasource.SimpleDatasourceFragment;
import app.dialog.UltravioletInfoDialog;
import app.weather.holder.CardViewHolder;
import app.weather.holder.JmaReportBaseHolder;
import app.weather.holder.UvIndexHolder;
import app.ui.holder.JmaReportHolder;
import push.PushPreferences;
import app.settings.AppSettings;
import app.weather.WeatherHub;
import app.navigation.ActivityLauncher;
import app.aqi.DailyAqiAdapter;
import app.air.util.PreferenceHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Click listener that runs one of several view actions, selected by {@link #kind}.
 */
public final class ActionClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick; values 0 to 11 have their own action, and every other value,
     * including negatives, falls to the dialog dismiss.
     */
    public final int kind;
    /**
     * Object each action casts and works on; its runtime type must match the one the chosen kind
     * expects.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // switch pollution curve + update sub-label
                AqiDailyHolder _h = (AqiDailyHolder) target;
                DailyAqiAdapter adapter = _h.adapter;
                // The mode flips before the notify, so rows rebound with the "curve" payload read
                // the new value; a payload lets RecyclerView pass it to onBindViewHolder for a
                // partial update.
                adapter.showCurve = !adapter.showCurve;
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "curve");
                // The label follows the new mode: a change from false to true shows "AVG", and a
                // change from true to false shows "MAX & MIN".
                if (_h.adapter.showCurve) {
                    _h.subMenuView.setText("AVG");
                } else {
                    _h.subMenuView.setText("MAX & MIN");
                }
                break;
            case 1:
                // toggle AQI tips visibility
                AqiFullMapHolder _h2 = (AqiFullMapHolder) target;
                // The stored value is the inverse of the switch's current checked state; for
                // example, a checked switch writes false.
                boolean _newVis = !_h2.showTipsSwitch.isChecked();
                Reference contextRef = WeatherHelper.contextRef;
                // Uses the context held by WeatherHelper.contextRef when that reference exists,
                // and WeatherHub's application context otherwise.
                Context _ctx = (contextRef == null) ? WeatherHub.appContext : (Context) contextRef.get();
                PreferenceHelper.setBooleanPref(_ctx, "tips_air_level", _newVis);
                _h2.updateTipsSwitch(_h2.showTipsSwitch);
                break;
            case 2: // from ActivityMarsNow
                ActivityMarsNow _marsActivity = (ActivityMarsNow) target;
                ((ActivityMarsNowBinding) _marsActivity.viewBinding).rvMarsDaily.setVisibility(View.VISIBLE);
                break;
            case 3: // from ActivitySettingWindowBase
                ActivitySettingWindowBase activity = (ActivitySettingWindowBase) target;
                // Both stores are cleared with the same empty string before leaving the screen, so
                // app settings and push preferences agree on having no daily push time.
                AppSettings.setDailyPushTime("");
                PushPreferences.applyDailyPushTime("");
                activity.onBackPressed();
                break;
            case 4: // from ActivityWeatherManageBase
                ActivityWeatherManageBase act = (ActivityWeatherManageBase) target;
                ((ActivityWeatherManageBaseBinding) act.viewBinding).locateBtn.callOnClick();
                break;
            case 5: // from DailyDetailFragment
                DailyDetailFragment frag_dailydetailfragment = (DailyDetailFragment) target;
                // If the WWO source has not failed, the click goes to the wwoLayout listener;
                // after a failure, refreshOrClick receives the wwoCard instead.
                if (!frag_dailydetailfragment.activity.isFailedWWO) {
                    frag_dailydetailfragment.binding.wwoLayout.callOnClick();
                } else {
                    frag_dailydetailfragment.refreshOrClick(frag_dailydetailfragment.binding.wwoCard);
                }
                break;
            case 6: // from HourlyDetailFragment
                HourlyDetailFragment frag_hourlydetailfragment = (HourlyDetailFragment) target;
                frag_hourlydetailfragment.binding.wbLayout.callOnClick();
                break;
            case 7: // from SimpleDatasourceFragment
                SimpleDatasourceFragment frag_simpledatasourcefragment = (SimpleDatasourceFragment) target;
                // Same pattern as kind 5, for the OW source with owLayout and owCard.
                if (!frag_simpledatasourcefragment.host.isFailedOW) {
                    frag_simpledatasourcefragment.binding.owLayout.callOnClick();
                } else {
                    frag_simpledatasourcefragment.refreshOrClick(frag_simpledatasourcefragment.binding.owCard);
                }
                break;
            case 8: // from CardViewHolder
                CardViewHolder h_cardviewholder = (CardViewHolder) target;
                // Action code 2 of handleActionClick; ClickDispatcher passes 3 and
                // SecondaryClickDispatcher passes 5 for the same holder type.
                h_cardviewholder.handleActionClick(2);
                break;
            case 9: // from JmaReportBaseHolder
                JmaReportBaseHolder h_jmareportbaseholder = (JmaReportBaseHolder) target;
                // The holder is cast down to JmaReportHolder to reach itemView, so the target must
                // be that subclass; the report screen opens with the item view's context.
                ActivityLauncher.openScreenGated(((JmaReportHolder) h_jmareportbaseholder).itemView.getContext(), ActivityJmaReport.class);
                break;
            case 10: // from UvIndexHolder
                RecyclerView.ViewHolder uv = (UvIndexHolder) target;
                // The dialog receives the item's context through a WeakReference rather than a
                // strong reference.
                UltravioletInfoDialog.show(new WeakReference<>(uv.itemView.getContext()));
                break;
            case 11: // GoWeatherRadarLayout — select radar layer
                GoWeatherRadarLayout radarLayout = (GoWeatherRadarLayout) target;
                // Selects layer index 1 and brings back the zoom controls.
                radarLayout.selectLayer(1);
                radarLayout.showZoomControls();
                // With the flag false, the next click in ClickDispatcher's default branch flips it
                // to true and opens the layer card again.
                radarLayout.layerButtonRotated = false;
                break;
            default: // dialog cancel
                ((androidx.appcompat.app.AlertDialog) target).dismiss();
                break;
        }
    }

    /**
     * @param target the object the selected action works on.
     * @param kind   selects the action to run.
     */
    public ActionClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
