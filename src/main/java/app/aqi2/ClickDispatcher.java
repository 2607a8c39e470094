/*
 * Routes a view click to one of seventeen numbered actions, kinds 0 to 16, with every other value
 * taken as the radar layer toggle. Each action works on the target passed at construction. onClick
 * switches on kind and casts target to the type that action needs, so a mismatched pair fails with
 * ClassCastException at click time. Several kinds pair with SecondaryClickDispatcher. Kind 1 and
 * its kind 1 select opposite map marker styles, and kind 2 pushes the cities fragment onto a back
 * stack that its kind 2 pops. The default branch flips the radar flag that ActionClickDispatcher
 * kind 11 clears.
 */
package app.aqi2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.util.WeatherHelper;

import com.fenvaro.air.ui.AqiArcHolder;
import com.fenvaro.air.ui.AqiFullMapHolder;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHealthBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityLocationSearch;
import com.fenvaro.weather.ui.activity.ActivityMarsNow;
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent;
import com.fenvaro.weather.ui.activity.ActivityWeatherRadar;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

import app.weather.datasource.SimpleDatasourceFragment;
import app.dialog.UltravioletInfoDialog;
import forecast.weather.live.R;
import app.weather.holder.CardViewHolder;
import app.weather.holder.UvIndexHolder;
import app.ui.holder.MainHeaderHolder;
import app.mainscreen.NavigationMenuController;
import app.settings.AppSettings;
import app.navigation.ActivityLauncher;
import app.webview.WebViewContainer;
import app.aqi.widget.AqiArcView;
import weather2.WeatherDataModule;

import java.lang.ref.WeakReference;

/**
 * Click listener that runs one of several view actions, selected by {@link #kind}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch; values outside 0 to 16, including negatives, run the radar layer toggle.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: // from AqiArcHolder — replay the arc animation
                AqiArcView arcView = ((AqiArcHolder) target).dualArcLayout;
                // type holds the arc's current value; a value of -1 or 0 skips the replay
                // entirely.
                int value = arcView.type;
                if (value != -1 && value != 0) {
                    arcView.progress = 0;
                    int maxValue = arcView.maxProgress;
                    // Values above maxProgress are written back clamped, so the stored type does
                    // not exceed the maximum after a replay; for example, type 150 with max 100
                    // becomes 100.
                    if (value > maxValue) {
                        arcView.type = maxValue;
                    }
                    int clampedValue = arcView.type;
                    // The float cast comes before the division, so the ratio is not truncated; the
                    // target scales to 260 at full value, e.g. 50 of 200 gives 0.25 × 260 = 65.
                    arcView.animateTo((float) clampedValue / maxValue * 260.0F, clampedValue, arcView.startTime);
                }
                break;
            case 1: // from AqiFullMapHolder
                AqiFullMapHolder holder = (AqiFullMapHolder) target;
                // Acts only when the second marker style is not already selected, so tapping the
                // active option does nothing.
                if (!holder.markerRadio2.isChecked()) {
                    holder.markerRadio1.setChecked(false);
                    holder.markerRadio2.setChecked(true);
                    // Style 1 is saved, then the drawn markers and their id list are cleared
                    // before loadAirData is called again for the same bounds.
                    WeatherHelper.setMapMarkerStyle(1);
                    if (holder.map != null) {
                        holder.map.clear();
                    }
                    if (holder.markerIds != null) holder.markerIds.clear();
                    holder.loadAirData(holder.bounds);
                    holder.dismissSettingsLater();
                }
                break;
            case 2: // from AqiBaseFragment
                AqiBaseFragment baseFragment = (AqiBaseFragment) target;
                // updateCitiesVisibility(false) runs first; the title is set only while the
                // fragment is attached, because getString on a detached fragment throws
                // IllegalStateException.
                baseFragment.updateCitiesVisibility(false);
                if (baseFragment.isAdded()) {
                    baseFragment.titleView.setText(baseFragment.getString(R.string.Accu_Locations));
                }
                // The main AQI fragment is hidden only when the child manager finds it by tag;
                // both branches then add an identical AqiCitiesFragment.
                Fragment mainFragment = baseFragment.getChildFragmentManager().findFragmentByTag("BaseAqiMainFragment");
                if (mainFragment != null) {
                    FragmentTransaction transaction = baseFragment.createTransaction();
                    // A fragment owned by another FragmentManager cannot be hidden by this
                    // transaction; hide throws IllegalStateException in that case.
                    transaction.hide(mainFragment);
                    final boolean isDarkTheme = baseFragment.isDarkTheme;
                    Fragment fragment = new AqiCitiesFragment();
                    Bundle args = new Bundle();
                    // The theme flag travels as the IS_DARK_THEME argument, which Android keeps
                    // with the fragment across recreation.
                    args.putBoolean("IS_DARK_THEME", isDarkTheme);
                    fragment.setArguments(args);
                    transaction.add(R.id.container_cities_view_id, fragment, null);
                    // Adding to the back stack lets SecondaryClickDispatcher kind 2 pop this
                    // fragment when the stack holds more than one entry.
                    transaction.addToBackStack(null);
                    // commitAllowingStateLoss commits even after the activity has saved its state,
                    // at the cost of losing the change if that state is restored.
                    transaction.commitAllowingStateLoss();
                } else {
                    FragmentTransaction transaction2 = baseFragment.createTransaction();
                    final boolean isDarkTheme2 = baseFragment.isDarkTheme;
                    Fragment fragment = new AqiCitiesFragment();
                    Bundle args = new Bundle();
                    args.putBoolean("IS_DARK_THEME", isDarkTheme2);
                    fragment.setArguments(args);
                    transaction2.add(R.id.container_cities_view_id, fragment, null);
                    // Same back-stack entry as the other branch, so the pop in
                    // SecondaryClickDispatcher behaves the same whether or not a main fragment was
                    // hidden.
                    transaction2.addToBackStack(null);
                    transaction2.commitAllowingStateLoss();
                }
                break;
            case 3:
                ActivitySettingWindowBase settingActivity = (ActivitySettingWindowBase) target;
                settingActivity.onBackPressed();
                break;
            case 4:
                ActivityWeatherHealthBase healthHolder = (ActivityWeatherHealthBase) target;
                healthHolder.onBackPressed();
                break;
            case 5:
                ActivityWeatherManageBase manageHolder = (ActivityWeatherManageBase) target;
                // Ten cities is the limit: with 10 or more saved, a toast shows the limit message;
                // with 9, the search screen opens.
                if (WeatherDataModule.copyCities().size() >= 10) {
                    // Any exception from building or showing the toast is printed and swallowed,
                    // so this branch does not throw.
                    try {
                        Toast.makeText(manageHolder, manageHolder.getString(R.string.location_limit), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // initLocation runs before the search activity starts; its result comes back
                    // with request code 16.
                    manageHolder.initLocation();
                    Intent intent = new Intent(manageHolder, ActivityLocationSearch.class);
                    manageHolder.startActivityForResult(intent, 16);
                }
                break;
            case 6:
                ActivityWeatherTrendBase trendHolder = (ActivityWeatherTrendBase) target;
                trendHolder.showInfoDialog();
                break;
            case 7:
                ActivitySwitchDatasourceBase switchActivity = (ActivitySwitchDatasourceBase) target;
                // When the WB source is present, its card's click listener runs; when wbMissing is
                // set, retryLoad receives the card instead.
                if (!switchActivity.wbMissing) {
                    ((ActivityDatasourceSwitchBaseBinding) switchActivity.viewBinding).wbCard.callOnClick();
                } else {
                    switchActivity.retryLoad(((ActivityDatasourceSwitchBaseBinding) switchActivity.viewBinding).wbCard);
                }
                break;
            case 8:
                HourlyDetailFragment hourlyDetail = (HourlyDetailFragment) target;
                // The host activity's newDataSource and the checked radio both become 4;
                // SecondaryClickDispatcher kind 9 does the same with 3.
                hourlyDetail.activity.newDataSource = 4;
                hourlyDetail.checkDataSourceRadio(4);
                break;
            case 9:
                SimpleDatasourceFragment datasourceFragment = (SimpleDatasourceFragment) target;
                // Same present-or-retry split as kind 7, for the WWO layout and card of the simple
                // datasource screen.
                if (!datasourceFragment.host.isFailedWWO) {
                    datasourceFragment.binding.wwoLayout.callOnClick();
                } else {
                    datasourceFragment.refreshOrClick(datasourceFragment.binding.wwoCard);
                }
                break;
            case 10:
                UltravioletInfoDialog uvDialog = (UltravioletInfoDialog) target;
                uvDialog.dismiss();
                break;
            case 11:
                CardViewHolder cardHolder = (CardViewHolder) target;
                // Action code 3 for this holder; ActionClickDispatcher kind 8 passes 2.
                cardHolder.handleActionClick(3);
                break;
            case 12:
                // The target must be a _JmaMapWebView; this code calls showWebFragment on it
                // through its WebViewContainer type.
                WebViewContainer webViewContainer = (_JmaMapWebView) target;
                webViewContainer.showWebFragment();
                break;
            case 13:
                RecyclerView.ViewHolder uvHolder = (UvIndexHolder) target;
                Context context = uvHolder.itemView.getContext();
                // Same dialog opening as ActionClickDispatcher kind 10, with the item's context
                // behind a WeakReference.
                UltravioletInfoDialog.show(new WeakReference<>(context));
                break;
            case 14:
                ActivityWeatherRadar radarActivity = (ActivityWeatherRadar) target;
                radarActivity.onBackPressed();
                break;
            case 15:
                // MainHeaderHolder — opens current detail screen
                RecyclerView.ViewHolder headerHolder = (MainHeaderHolder) target;
                ActivityLauncher.openScreenGated(headerHolder.itemView.getContext(), ActivityWeatherCurrent.class);
                break;
            case 16:
                // NavigationMenuController — opens Mars
                NavigationMenuController navController =
                        (NavigationMenuController) target;
                // After launching the Mars screen, the drawer closes, the has_mars_weather
                // preference is set to false, and marsPoint is hidden.
                ActivityLauncher.openScreenGated(navController.activityRef.get(), ActivityMarsNow.class);
                navController.binding.activityRoot.closeDrawers();
                WeatherHelper.setBooleanPreference(AppSettings.app, "has_mars_weather", false);
                navController.navBinding.marsPoint.setVisibility(View.GONE);
                break;
            default:
                // GoWeatherRadarLayout — toggle layer card open/closed
                GoWeatherRadarLayout radarLayout = (GoWeatherRadarLayout) target;
                // The compound ^= true flips layerButtonRotated and tests the new value: false
                // becomes true and opens the layer card, while true becomes false and closes it.
                if (radarLayout.layerButtonRotated ^= true) {
                    // Opening shows the close icon and the layer card, hides the zoom card and the
                    // my-location button, then notifies radarMapListener if one is set.
                    radarLayout.binding.btnLayer.setImageResource(R.drawable.ic_round_close_24);
                    radarLayout.binding.layerCard.setVisibility(View.VISIBLE);
                    radarLayout.binding.mapZoomCard.setVisibility(View.GONE);
                    radarLayout.binding.btnLocationMy.setVisibility(View.GONE);
                    if (radarLayout.radarMapListener != null) {
                        radarLayout.radarMapListener.onLayerCardClosed();
                    }
                } else {
                    // Closing restores the icon of the currently stored layer, looked up by its
                    // index, resets the rotation to 0 and brings back the zoom controls.
                    int layerIndex = AppSettings.indexOfLayer(AppSettings.getGoLayer());
                    radarLayout.binding.btnLayer.setImageResource(radarLayout.getLayerIcon(layerIndex));
                    radarLayout.binding.btnLayer.setRotation(0.0f);
                    radarLayout.showZoomControls();
                }
                // Both directions record layer_showed as true.
                WeatherHelper.setBooleanPreference(AppSettings.app, "layer_showed", true);
                break;
        }
    }

    /**
     * @param target the object the selected action works on.
     * @param kind   selects the action to run.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
