/*
 * Builds the air-quality screen's header (back button, city title, cities button and a gift ad
 * slot) and nests the AQI detail fragment beneath it. onCreateView reads the city id, dark-theme
 * and full-holder flags from the arguments, resolves the city through WeatherHub.provider, loads
 * the gift ad, and adds an AqiMainFragment as a child with the same three arguments. cityListener
 * is registered with ListenerRegistry in onAttach and removed in onDestroy; when another city is
 * picked it records the index and retitles the header. The ad view loaded here is handed back to
 * the provider in onDestroyView.
 */
package app.aqi2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Locale;

import app.callback.IndexListener;
import app.callback.ListenerRegistry;
import app.model.Level;
import app.weather.WeatherHub;
import forecast.weather.live.R;
import weather.CityData;

@SuppressWarnings("FieldCanBeLocal")
public class AqiBaseFragment extends Fragment {

    public static final int CONTAINER_ID_UNUSED = 0;

    /**
     * View returned by loadAd for the gift slot; whether it is null decides if giftAdView may be
     * shown when the cities button is hidden, and it is passed to releaseAd when the view goes
     * away.
     */
    public View adView;
    public AppCompatImageButton backButton;
    public TextView titleView;
    public AppCompatImageButton citiesButton;
    public FrameLayout giftAdView;

    public View citiesContainer;

    /**
     * Starts at -1 and is overwritten by the CITY_ID argument in onCreateView or by a city
     * selection in cityListener.
     */
    public int cityId = -1;
    public boolean isDarkTheme;
    public boolean isFullHolder;

    /**
     * On selection it stores the index and retitles only when the provider has data for it, then
     * shows the cities button and hides the gift slot, because those two take turns in the same
     * header space.
     */
    public final IndexListener cityListener = new IndexListener() {
        @Override
        public void onItemSelected(int position) {
            cityId = position;

            CityData cityData = WeatherHub.provider.getCityData(position);
            if (cityData != null) {
                titleView.setText(cityData.displayName);
            }
            citiesButton.setVisibility(View.VISIBLE);
            giftAdView.setVisibility(View.GONE);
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
        View view = inflater.inflate(R.layout.fragment_aqi_base, container, false);

        citiesContainer = view.findViewById(R.id.container_cities_view_id);
        backButton = view.findViewById(R.id.base_aqi_back_btn);
        titleView = view.findViewById(R.id.base_aqi_title_tv);
        citiesButton = view.findViewById(R.id.base_aqi_cities_btn);
        giftAdView = view.findViewById(R.id.base_aqi_gift_ad_view);

        // For right-to-left locales the back arrow is turned 180 degrees so it points toward the
        // start edge.
        final Locale locale = Locale.getDefault();
        final int directionality = TextUtils.getLayoutDirectionFromLocale(locale);
        if (directionality == View.LAYOUT_DIRECTION_RTL) {
            backButton.setRotation(180);
        }

        backButton.setOnClickListener(new SecondaryClickDispatcher(this, 2));
        citiesButton.setOnClickListener(new ClickDispatcher(this, 2));

        // Arguments are read before the theme tint and city lookup, which both depend on them;
        // with no bundle the defaults -1, false and false stay.
        if (getArguments() != null) {
            cityId = getArguments().getInt("CITY_ID", -1);
            isDarkTheme = getArguments().getBoolean("IS_DARK_THEME", false);
            isFullHolder = getArguments().getBoolean("IS_FULL_HOLDER", false);
        }

        if (isDarkTheme) {
            // In dark theme all three header controls get the same dark grey tint.
            int color = Color.parseColor("#ff2d2d2d");
            backButton.setColorFilter(color);
            titleView.setTextColor(color);
            citiesButton.setColorFilter(color);
        }

        // If the provider has no data for the id, the fragment closes itself by firing the back
        // button's click listener and builds no content.
        CityData cityData = WeatherHub.provider.getCityData(cityId);
        if (cityData == null) {
            Log.d("BaseAqiFragment", "cityData is null");
            backButton.callOnClick();
        } else {
            titleView.setText(cityData.displayName);

            adView = WeatherHub.provider.loadAd(getActivity(), giftAdView, new Level(0));

            // With more than one city the cities button is shown; otherwise the gift slot takes
            // its place, but only if loadAd returned a view.
            if (WeatherHub.provider.getCitiesCount() > 1) {
                citiesButton.setVisibility(View.VISIBLE);
            } else {
                citiesButton.setVisibility(View.GONE);
                giftAdView.setVisibility(adView != null ? View.VISIBLE : View.GONE);
            }

            // The child gets the same three arguments so it shows the same city, theme and layout
            // mode.
            Fragment fragment = new AqiMainFragment();
            Bundle args = new Bundle();
            args.putInt("CITY_ID", cityId);
            args.putBoolean("IS_DARK_THEME", isDarkTheme);
            args.putBoolean("IS_FULL_HOLDER", isFullHolder);
            fragment.setArguments(args);
            FragmentManager fm = getChildFragmentManager();

            // The tag check keeps a second AqiMainFragment from being added when this view is
            // recreated while the child manager still holds the first one.
            if (fm.findFragmentByTag("BaseAqiMainFragment") == null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.container_cities_view_id, fragment, "BaseAqiMainFragment");
                ft.addToBackStack(null);
                ft.commit();
            }
        }

        return view;
    }

    /**
     * Returns an uncommitted child transaction with fade transition and custom enter/exit
     * animations; the caller must add its operations and commit.
     */
    public final FragmentTransaction createTransaction() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.setCustomAnimations(R.anim.ac_open_enter, R.anim.ac_open_exit, R.anim.ac_close_enter, R.anim.ac_close_exit);
        return transaction;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removeListener(cityListener);
    }

    /**
     * Same rule as in onCreateView: a visible cities button always hides the gift slot, and a
     * hidden one shows it only when adView is non-null.
     */
    public final void updateCitiesVisibility(boolean visible) {
        if (visible) {
            citiesButton.setVisibility(View.VISIBLE);
            giftAdView.setVisibility(View.GONE);
        } else {
            citiesButton.setVisibility(View.GONE);
            if (adView != null) {
                giftAdView.setVisibility(View.VISIBLE);
            } else {
                giftAdView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // The ad is released before the fragment's view teardown runs.
        WeatherHub.provider.releaseAd(adView);
        super.onDestroyView();
    }
}
