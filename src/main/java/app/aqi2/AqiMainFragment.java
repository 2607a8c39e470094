/*
 * Shows the air-quality detail for one city: an arc, dash, daily and map holder inside a
 * pull-to-refresh scroll view, plus a large banner ad. loadCity is the central step, called from
 * onCreateView with the argument id and from cityListener when another city is selected; it passes
 * the id and theme to every holder, requests a refresh when air-quality data is missing, and
 * attaches the map fragment when Play services are usable. A swipe goes through CallbackAdapter to
 * the provider, and cityListener's onItemChanged stops the spinner. The listener lives from
 * onAttach to onDestroy.
 */
package app.aqi2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.IndexListener;
import app.callback.ListenerRegistry;
import app.model.Level;
import app.weather.WeatherHub;

import com.google.android.gms.common.GoogleApiAvailability;

import com.fenvaro.air.ui.AqiArcDescHolder;
import com.fenvaro.air.ui.AqiArcHolder;
import com.fenvaro.air.ui.AqiDailyHolder;
import com.fenvaro.air.ui.AqiDashHolder;
import com.fenvaro.air.ui.AqiDetailHolder;
import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.air.ui.AqiSupportMapFragment;

import forecast.weather.live.R;
import weather.CityData;

@SuppressWarnings("FieldCanBeLocal")
public class AqiMainFragment extends Fragment {

    /**
     * Only set on the non-native ad path; on the native path it stays null, so onDestroyView
     * releases nothing.
     */
    public View adView;
    public SwipeRefreshLayout refreshLayout;
    public AqiArcHolder arcHolder;
    public AqiDashHolder dashHolder;
    public AqiDailyHolder dailyHolder;
    public AqiMapHolder mapHolder;

    public View citiesContainer;

    public int cityId = -1;
    public boolean isDarkTheme;
    public boolean isFullHolder;

    public final IndexListener cityListener = new IndexListener() {
        @Override
        public void onItemSelected(int position) {
            // Reselecting the shown city does nothing, and without an inflated view the holders
            // are missing, so selections before onCreateView or after the view is destroyed are
            // ignored.
            if(cityId == position) return;
            if (getView() == null) return;

            loadCity(position);
        }

        @Override
        public void onItemChanged(int position) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    };

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ListenerRegistry.addListener(cityListener);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_aqi_main_base, container, false);

        citiesContainer = view.findViewById(R.id.container_cities_view_id);
        refreshLayout = view.findViewById(R.id.base_aqi_refresh);
        NestedScrollView scrollView = view.findViewById(R.id.base_aqi_scroll_view);
        arcHolder = view.findViewById(R.id.base_aqi_arc_holder);
        dashHolder = view.findViewById(R.id.base_aqi_dash_holder);
        dailyHolder = view.findViewById(R.id.base_aqi_daily_holder);
        mapHolder = view.findViewById(R.id.base_aqi_map_holder);
        AqiArcDescHolder arcDescHolder = view.findViewById(R.id.base_aqi_arc_dash_holder);
        AqiDetailHolder detailHolder = view.findViewById(R.id.base_aqi_detail_holder);
        FrameLayout largeBannerAd = view.findViewById(R.id.base_aqi_large_banner_ad_view);

        // On the native path the returned view is discarded and the banner's visibility is left as
        // the layout sets it.
        if (WeatherHub.provider.isAqiNativeAd()) {
            WeatherHub.provider.loadAd(getActivity(), largeBannerAd, new Level(1));
        } else {
            adView = WeatherHub.provider.loadAd(getActivity(), largeBannerAd, new Level(1));
            largeBannerAd.setVisibility(adView != null ? View.VISIBLE : View.GONE);
        }

        // CallbackAdapter's onRefresh casts its target to this fragment and asks the provider to
        // refresh whatever cityId holds at swipe time.
        refreshLayout.setOnRefreshListener(new CallbackAdapter(this, 0));

        if (getArguments() != null) {
            cityId = getArguments().getInt("CITY_ID", -1);
            isDarkTheme = getArguments().getBoolean("IS_DARK_THEME", false);
            isFullHolder = getArguments().getBoolean("IS_FULL_HOLDER", false);
        }

        // Without arguments this runs with -1.
        loadCity(cityId);

        return view;
    }

    public final void loadCity(int position) {
        // The id is stored first, so even the no-data path records it and later swipes refresh
        // that id.
        cityId = position;

        CityData cityData = WeatherHub.provider.getCityData(cityId);
        if (cityData == null) {
            Log.d("BaseAqiMainFragment", "cityData is null");

            // Any exception from going back is printed and swallowed, so onCreateView still
            // returns its view.
            try {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Missing air-quality data shows the spinner and requests a refresh; onItemChanged
            // later turns the spinner off.
            if (WeatherHub.provider.getAirQualityData(cityId) == null) {
                Log.d("BaseAqiMainFragment", "airQualityData is null");
                refreshLayout.setRefreshing(true);
                WeatherHub.provider.onRefreshingData(cityId);
            }

            arcHolder.setCityId(cityId);
            arcHolder.setDark(isDarkTheme);

            dashHolder.setCityId(cityId);
            dashHolder.setDark(isDarkTheme);

            dailyHolder.setCityId(cityId);
            dailyHolder.setDark(isDarkTheme);

            // In full-holder mode the daily card gets a 16dp bottom and 8dp top margin: at density
            // 2.0, marginPx is 32, so top is 16 and bottom 32. The cast requires the card's parent
            // to supply FrameLayout.LayoutParams.
            if (isFullHolder) {
                AqiDailyHolder holder = dailyHolder;
                View rootLayout = holder.rootLayout;
                if (rootLayout != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                    // 16dp in pixels, falling back to 16 when the density is unavailable
                    float marginPx = 16.0F;
                    try {
                        marginPx = Resources.getSystem().getDisplayMetrics().density * 16.0F;
                    } catch (Exception ignored) {
                    }
                    int margin = (int) marginPx;
                    layoutParams.setMargins(0, margin / 2, 0, margin);
                    holder.rootLayout.setLayoutParams(layoutParams);
                }
            }

            // isGooglePlayServicesAvailable returns ConnectionResult.SUCCESS, which is 0, when
            // Play services can be used.
            int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
            // the map is only set up when the availability check returns 0
            if (getActivity() != null && result == 0) {
                AqiMapHolder mapHolder = this.mapHolder;
                boolean isLightDay = WeatherHub.provider.isLightDay(cityId);
                // Marker index and daytime flag are assigned before loadCityCoordinates runs and
                // before the map is requested.
                mapHolder.markerIndex = cityId;
                mapHolder.daytime = isLightDay;
                mapHolder.loadCityCoordinates();

                // An existing map fragment is reused; replace swaps it into aqi_map_view through
                // the parent's manager, and getMapAsync reports the ready map to the holder.
                FragmentManager fm = getParentFragmentManager();
                if (mapHolder.mapFragment == null) {
                    mapHolder.mapFragment = new AqiSupportMapFragment();
                }
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.aqi_map_view, mapHolder.mapFragment, null);
                transaction.commit();

                mapHolder.mapFragment.getMapAsync(mapHolder);
                mapHolder.setDark(isDarkTheme);
            }

            // The map card keeps only a 16dp bottom margin, with top, start and end zeroed; at
            // density 3.0 that is 48 pixels.
            if (isFullHolder) {
                AqiMapHolder holder = this.mapHolder;
                View rootLayout = holder.rootLayout;
                if (rootLayout != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                    float marginPx = 16.0F;
                    try {
                        marginPx = 16.0F * Resources.getSystem().getDisplayMetrics().density;
                    } catch (Exception ignored) {
                    }
                    layoutParams.setMargins(0, 0, 0, (int) marginPx);
                    layoutParams.setMarginStart(0);
                    layoutParams.setMarginEnd(0);
                    rootLayout.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onDestroy() {
        super.onDestroy();

        ListenerRegistry.removeListener(cityListener);
    }

    @Override
    public final void onDestroyView() {
        if (adView != null) {
            WeatherHub.provider.releaseAd(adView);
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Returning to the screen refreshes the map holder only while it is visible.
        if (mapHolder != null && mapHolder.getVisibility() == View.VISIBLE) {
            mapHolder.refreshState();
        }
    }
}
