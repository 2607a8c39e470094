/*
 * Routes a click to one of sixteen numbered handlers, or to a radar reload for any other kind,
 * using the object stored at construction. Each instance holds a fixed target and kind. On each
 * click the switch picks a branch and casts target to the type that branch expects, so a
 * mismatched pair fails with ClassCastException when clicked. Branches open dialogs and popups,
 * start screens, change data-source selections, or call the target's own methods, and every
 * numbered branch returns before the trailing radar call.
 */
package app.aqi2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.view.GravityCompat;

import app.mainscreen.NavigationMenuController;
import app.navigation.ActivityLauncher;
import app.ui.WallpaperPickerItemListener;
import app.weather.datasource.SimpleDatasourceFragment;
import app.weather.dialog.WindLevelDialog;
import app.weather.holder.CardViewHolder;
import app.ui.holder.EarthQuakeHolder;
import app.weather.lottie.ListUtils;
import app.weather.util.WeatherHelper;
import app.appbar.ActivityEventDispatcher;
import citymap.CityLocationSelectFragment;
import weather2.WeatherDataModule;

import com.fenvaro.air.ui.AqiFullMapHolder;
import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;
import com.fenvaro.weather.base.ui.activity.ActivityLocationBase;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.databinding.ActivityWeatherMainBinding;
import com.fenvaro.weather.ui.activity.ActivityWeatherEarthquake;
import com.fenvaro.weather.ui.activity.ActivityWeatherHealth;
import com.fenvaro.weather.ui.activity.ActivityWeatherShare;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import forecast.weather.live.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shared click listener; {@code kind} selects which handler runs on {@code target}.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Object handed to the chosen branch; its type is never checked before the cast in onClick, so
     * it must match what kind expects.
     */
    public final Object target;
    /**
     * Selects the branch: 0 to 15 run the numbered cases, and any other value treats target as a
     * GoWeatherRadarLayout.
     */
    public final int kind;

    public ActionClickListener2(Object target, int kind) { this.target = target; this.kind = kind; }

    @Override public void onClick(View view) {
        // Kinds outside 0-15 fall out of the switch to the radar reload at the end, which uses the
        // layout's own stored latitude and longitude.
        switch (kind) {
            case 0: {
AqiFullMapHolder h=(AqiFullMapHolder) this.target;
                // Without a context the holder cannot build or show a dialog, so the click is
                // dropped.
                if (h.getContext() == null) {
                    return;
                }

                // The settings dialog is built on the first click; later clicks reuse it and only
                // call refreshSettingsUi.
                if (h.settingsDialog == null) {
                    h.showSettingsDialog();
                } else {
                    h. refreshSettingsUi();
                }

                // Checked again instead of assumed, so if the dialog is still null after the step
                // above it is skipped rather than dereferenced; once shown, a touch outside it
                // cancels it.
                if (h.settingsDialog != null) {
                    h.settingsDialog.show();
                    h.settingsDialog.setCanceledOnTouchOutside(true);
                }
                return;
            }
            case 1: {
AqiMapHolder h=(AqiMapHolder) this.target;
                // The two options behave like a radio group: a click on the already-checked first
                // option does nothing, otherwise option 1 is checked, option 2 unchecked and
                // marker style 0 stored.
                if (h.markerRadio1.isChecked()) {
                    return;
                }
                h.markerRadio1.setChecked(true);
                h.markerRadio2.setChecked(false);
                WeatherHelper.setMapMarkerStyle(0);

                // Markers and their ids are cleared first so loadAirData starts from an empty map
                // for h.bounds; each field is null-checked because either may not exist yet.
                if (h.map != null) {
                    h.map.clear();
                }

                if (h.markerIds != null) {
                    h.markerIds.clear();
                }

                h.loadAirData(h.bounds);
                h.dismissSettingsLater();
                return;
            }
            case 2: {
MoonPhaseActivity moonPhaseActivity=(MoonPhaseActivity) this.target;
                // Builds a popup menu anchored to the more-menu holder whose only entry is the
                // dynamic wallpaper string; WallpaperPickerItemListener receives both the activity
                // and the popup to handle a pick.
                ListPopupWindow popupWindow = new ListPopupWindow(moonPhaseActivity);
                ArrayList arrayList = new ArrayList();
                arrayList.add(moonPhaseActivity.getResources().getString(R.string.co_dynamic_wallpaper));
                popupWindow.setAdapter(new ArrayAdapter(moonPhaseActivity, android.R.layout.simple_list_item_1, arrayList));
                popupWindow.setAnchorView(moonPhaseActivity.binding.viewMenuMoreHolder);
                // Widen the popup to fit the longest entry
                int maxLength = 100;
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    // Each entry is inflated into the same item layout and measured with spec 0
                    // (unspecified) to get its natural width.
                    TextView textView = (TextView) LayoutInflater.from(moonPhaseActivity).inflate(android.R.layout.simple_list_item_1, (ViewGroup) null, false);
                    textView.setText((CharSequence) it.next());
                    textView.measure(0, 0);
                    if (maxLength < textView.getMeasuredWidth()) {
                        maxLength = textView.getMeasuredWidth();
                    }
                }
                // 100 acts as a floor: a width is set only when some entry is wider, e.g. an entry
                // measuring 240 sets 240, while one measuring 80 keeps the popup's default width.
                if (maxLength > 100) {
                    popupWindow.setWidth(maxLength);
                }
                popupWindow.setOnItemClickListener(new WallpaperPickerItemListener(moonPhaseActivity, popupWindow));
                popupWindow.setDropDownGravity(8388613);
                popupWindow.setModal(true);
                popupWindow.show();
                return;
            }
            case 3: {
ActivityCitiesSearchBase activityCitiesSearchBase=(ActivityCitiesSearchBase) this.target;
                // Trimmed before the empty check, so input of only spaces counts as empty and
                // shows the not-found toast instead of searching.
                String searchStr = ((ActivityCitiesSearchBaseBinding)activityCitiesSearchBase.viewBinding)
                        .viewSearchTv.getText().toString().trim();
                if (TextUtils.isEmpty(searchStr)) {
                    // A failing toast is only logged; both paths return without searching.
                    try {
                        Toast.makeText(activityCitiesSearchBase, activityCitiesSearchBase.getString(R.string.co_city_no_found), Toast.LENGTH_SHORT).show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // The keyboard is hidden before the search starts.
                ListUtils.hideKeyboard(activityCitiesSearchBase);
                activityCitiesSearchBase.searchCities(searchStr);
                return;
            }
            case 4: {
((ActivityLocationBase) this.target).startLocation(true);
                return;
            }
            case 5: {
ActivitySettingWindowBase activitySettingWindowBase=(ActivitySettingWindowBase) this.target;
                // The fourth tap turns on test mode, the fifth starts counting again
                activitySettingWindowBase.selectionIndex++;
                if (activitySettingWindowBase.selectionIndex > 4) {
                    activitySettingWindowBase.selectionIndex = 0;
                } else {
                    int i = activitySettingWindowBase.selectionIndex;
                    if (i == 4) {
                        activitySettingWindowBase.hasPendingChange = true;
                        // Shown only on exactly the fourth tap; the reset on the fifth tap sets
                        // selectionIndex back to 0 but leaves hasPendingChange true.
                        Toast.makeText(activitySettingWindowBase.getApplicationContext(), "長按標題測試模式已開啟", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            case 6: {
ActivitySwitchDatasourceBase activitySwitchDatasourceBase=(ActivitySwitchDatasourceBase) this.target;
                // Reload only when selectedDatasource is not -1 and differs from
                // initialDatasource, e.g. initial 2 with selected 2 just closes, selected 3
                // reloads; the steps run in order reloadCity, waitForRenew, trim memory,
                // interstitial ad.
                if (activitySwitchDatasourceBase.selectedDatasource != -1 && activitySwitchDatasourceBase.initialDatasource != activitySwitchDatasourceBase.selectedDatasource) {
                    WeatherDataModule.UpdateStarter.reloadCity(activitySwitchDatasourceBase.selectedDatasource);
                    WeatherDataModule.waitForRenew();
                    ActivityEventDispatcher.dispatchTrimMemory(12);
                    AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).showInterstitialAd(activitySwitchDatasourceBase);
                }
                // The screen closes whether or not anything was reloaded.
                activitySwitchDatasourceBase.onBackPressed();
                return;
            }
            case 7: {
DailyDetailFragment dailyDetailFragment=(DailyDetailFragment) this.target;
                // The host activity's newDataSource is set to 4 before the radio is checked, so
                // both hold the same source.
                dailyDetailFragment.activity.newDataSource = 4;
                dailyDetailFragment.checkDataSourceRadio(4);
                return;
            }
            case 8: {
HourlyDetailFragment hourlyDetailFragment=(HourlyDetailFragment) this.target;
                // While the WB source has not failed, the click is passed on to wbLayout's own
                // handler; after a failure the data is requested again through wbCard.
                if (!hourlyDetailFragment.activity.isFailedWB) {
                    hourlyDetailFragment.binding.wbLayout.callOnClick();
                    return;
                }
                hourlyDetailFragment.requestDataIfReady(hourlyDetailFragment.binding.wbCard);
                return;
            }
            case 9: {
SimpleDatasourceFragment simpleDatasourceFragment=(SimpleDatasourceFragment) this.target;
                simpleDatasourceFragment.host.newDataSource = 4;
                simpleDatasourceFragment.selectDataSource(4);
                return;
            }
            case 10: {
CardViewHolder holder = (CardViewHolder) this.target;
                // The holder's context is passed wrapped in a WeakReference, as
                // WindLevelDialog.show takes it.
                WindLevelDialog.show(new WeakReference<>(holder.itemView.getContext()));
                return;
            }
            case 11: {
EarthQuakeHolder earthQuakeHolder=(EarthQuakeHolder) this.target;
                // Starts the earthquake screen from the holder view's context through the gated
                // launcher.
                ActivityLauncher.openScreenGated(earthQuakeHolder.itemView.getContext(), ActivityWeatherEarthquake.class);
                return;
            }
            case 12: {
CityLocationSelectFragment cityLocationSelectFragment=(CityLocationSelectFragment) this.target;
                // Asks for fine and coarse location together; the result goes to whatever callback
                // was registered with permissionLauncher.
                cityLocationSelectFragment.permissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
                return;
            }
            // Opens the main drawer from its start edge via the activity's view binding.
            case 13: {
((ActivityWeatherHealth) this.target).onBackPressed();
                return;
            }
            case 14: {
((ActivityWeatherMainBinding)((ActivityWeatherMain) this.target).viewBinding)
                        .activityRoot.openDrawer(GravityCompat.START);
                return;
            }
            case 15: {
// activityRef.get() is passed as is, so the launcher receives whatever activity the weak reference
// still holds.
ActivityLauncher.openScreenGated(((NavigationMenuController) this.target).activityRef.get(), ActivityWeatherShare.class);
                return;
            }
        }
((GoWeatherRadarLayout) this.target).loadRadarAt(((GoWeatherRadarLayout) this.target).latitude, ((GoWeatherRadarLayout) this.target).longitude);
    }
}
