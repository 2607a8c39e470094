/*
 * Shows a map, turns the positions it is moved to into a short address, and lets the user save
 * that place as a city. A map fragment is added when the view is built. Device or saved-city
 * positions move the camera, and each position is queued on a single background executor with a
 * rising request id. Geocoded addresses are reduced by buildAddressResult into ordered lines,
 * which refreshAddressText shows in forward or reverse order according to a stored preference. The
 * add button opens EditCityNameDialog, and its confirm queues CityLookupTask on the same executor.
 */
package com.fenvaro.weather.base.ui.map_select_city.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.settings.PrefsCache;
import app.settings.ToastUtils;

import app.weather.dialog.LoadingDialog;

import com.fenvaro.weather.base.databinding.ComViewLayoutLocationCityBinding;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import citymap.LocationCompleteListener;
import citymap.MapReadyCallback;
import citymap.PathTextTransformer;
import citymap.ReverseGeocodeTask;

import forecast.weather.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.settings.UiUtils;

import weather.CityData;

import weather2.WeatherData;
import weather2.WeatherDataModule;

public class CityLocationMapView extends FrameLayout {
    public static final int DEFAULT_INDEX = 0;
    public ComViewLayoutLocationCityBinding binding;
    /**
     * Moves UI updates back to the main thread when they are triggered from the executor.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread, so queued geocoding tasks and CityLookupTask run one at a time in
     * the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    // id of the latest reverse geocoding request
    public int requestCounter = 0;

    /**
     * The most recent usable address. While it is null the add button is disabled and onAddCity
     * does nothing.
     */
    public AddressResult addressResult;
    /**
     * Null until set; enableMyLocation, moveToLastKnownCity and onReverseGeocodeRequested return
     * early while it is null.
     */
    public GoogleMap googleMap;
    public Location lastLocation;
    /**
     * Created by ConfirmClickListener before CityLookupTask runs, and dismissed on success or
     * failure.
     */
    public LoadingDialog loadingDialog;

    public CityLocationMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attach set to true, so the layout becomes a child of this frame.
        binding = ComViewLayoutLocationCityBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.ivChangeStyle.setOnClickListener(v -> toggleAddressShowType(this));

        binding.btnAddCity.setOnClickListener(v -> onAddCity(this));

        // Edit-mode previews skip adding the map fragment. At runtime the context must be an
        // AppCompatActivity.
        if (!isInEditMode()) {
            FragmentManager fm = ((AppCompatActivity) getContext()).getSupportFragmentManager();
            SupportMapFragment googleMap = new SupportMapFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.map, googleMap, null);
            // Commits even if the activity state has already been saved, where a plain commit
            // would throw.
            ft.commitAllowingStateLoss();
            googleMap.getMapAsync(new MapReadyCallback(this));
        }
    }

    // Switches between forward and reverse order of the address parts
    public static void toggleAddressShowType(CityLocationMapView view) {
        // Flips between 0 and 1: with the default of 1 a tap stores 0 and the next tap stores 1
        // again. The value persists in prefs before the label is redrawn.
        int type = (view.getCurAddressShowType() + 1) % 2;
        PrefsCache.SingletonHolder.INSTANCE.putInt(view.getContext(), "KEY_SHOW_TYPE", type);
        view.refreshAddressText();
    }

    public static void onAddCityFailed(CityLocationMapView view) {
        try {
            // Does nothing once the activity is destroyed or the view is detached, so the dialog
            // and toast are not shown on a dead window.
            if (!((Activity) view.getContext()).isDestroyed() && view.isAttachedToWindow()) {
                LoadingDialog dialog = view.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showToastResId(view.getContext(), R.string.co_update_weather_fail);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void requestDeviceLocation(CityLocationMapView view) {
        view.getDeviceLocation();
    }

    @SuppressLint("MissingPermission")
    private void getDeviceLocation() {
        try {

            // Without fine or coarse permission the camera falls back to the first saved city.
            if (!hasLocationPermission(getContext())) {
                moveToLastKnownCity();
                return;
            }
            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
            // The listener is scoped to the activity, so it is removed when the activity stops.
            fusedLocationClient.getLastLocation().addOnCompleteListener((Activity) getContext(), task -> {
                // A null result means no cached fix exists. That case and a failed task both use
                // the first saved city instead.
                if (task.isSuccessful() && task.getResult() != null) {
                    LatLng latLng = new LatLng(task.getResult().getLatitude(), task.getResult().getLongitude());
                    // Request reverse geocoding
                    onReverseGeocodeRequested(this, latLng);
                    Log.d("CityLocationViewMap", "Last location success.");
                    lastLocation = task.getResult();
                    if (lastLocation != null) {
                        // 移动到当前位置
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                                lastLocation.getLatitude(),
                                lastLocation.getLongitude()), 10.0F));
                    }
                } else {
                    moveToLastKnownCity();
                }
            });
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage(), e);
        }
    }
    public static boolean hasLocationPermission(Context context) {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // Either permission is enough; coarse permission alone still passes.
        return ContextCompat.checkSelfPermission(context, permissions[0]) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, permissions[1]) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("MissingPermission")
    public final void enableMyLocation(boolean myLocationEnabled) {
        // Before the map exists nothing is set up and no location is requested.
        if (googleMap == null) {
            return;
        }
        if (hasLocationPermission(getContext())) {
            // Enabled whenever permission is held. The argument only decides whether a fresh
            // high-accuracy fix is also requested.
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            // Shifts the map's controls 20 dp down from the top edge.
            int padding = (int) UiUtils.dpToPx(20.0F);
            googleMap.setPadding(0, padding, 0, 0);
            if (myLocationEnabled) {
                FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
                try {
                    // The fix is delivered to LocationCompleteListener, which holds this view. A
                    // failure to start the request is only printed.
                    fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, new PathTextTransformer()).addOnCompleteListener(new LocationCompleteListener(this));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    public final void moveToLastKnownCity() {
        // Uses the first saved city. With no saved cities, or no map yet, the camera stays where
        // it is.
        ArrayList<WeatherData> datas = WeatherDataModule.copyCities();
        if (datas.size() > 0 && googleMap != null) {
            // 移动到当前位置
            CityData data = datas.get(0).cityData;
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                    data.latitude,
                    data.longitude), 10.0F));
        }
    }
    public static void onReverseGeocodeRequested(CityLocationMapView view, LatLng latLng) {
        // No request is made until the map exists.
        if (view.googleMap != null) {
            int req = ++view.requestCounter;  //最新请求
            // Each request gets a larger id than the one before. For example, three quick moves
            // get 1, 2 and 3, which leaves requestCounter equal only to the last id.
            view.executor.execute(new ReverseGeocodeTask(view, latLng, req));
        }
    }
    public static void onAddCity(CityLocationMapView view) {
        if (view.addressResult != null) {
            // The dialog is prefilled with the address as it is currently shown, in the chosen
            // order.
            EditCityNameDialog dialog = new EditCityNameDialog(view.getContext(), view.getAddressStr());
            // The callback gives ConfirmClickListener a way back to this view.
            dialog.callback = new AddressDialogCallback(view);
            dialog.show();
        }
    }
    private String getDefaultSpilt() {
        Locale locale = Locale.getDefault();
        // Any Chinese-language locale joins the parts with a space; every other language uses a
        // comma and a space.
        if (Locale.CHINA.getLanguage().equals(locale.getLanguage())) {
            return " ";
        }
        return ", ";
    }
    private String getAddressStr() {
        final int addressShowType = getCurAddressShowType();
        String strToSet = "";
        // Type 0 joins the lines first to last, and any other value joins them last to first.
        // Lines [A, B, C] give "A, B, C" or "C, B, A" outside Chinese locales, and an empty list
        // gives an empty string. addressResult must be non-null.
        if (addressShowType == 0) {
            final AddressResult _addressResult = this.addressResult;
            final String define = getDefaultSpilt();

            final int size = _addressResult.addressLines.size();
            for (int i = 0; i < size; i++) {
                strToSet = strToSet + _addressResult.addressLines.get(i);
                if (i < size - 1) {
                    strToSet = strToSet + define;
                }
            }

        } else {
            final AddressResult _addressResult = this.addressResult;
            final String define = getDefaultSpilt();

            for (int size = _addressResult.addressLines.size(), i = size - 1; i >= 0; i--) {
                strToSet = strToSet + _addressResult.addressLines.get(i);
                if (i != 0) {
                    strToSet = strToSet + define;
                }
            }
        }
        return strToSet;
    }
    private int getCurAddressShowType() {
        // Defaults to 1, so before any toggle the lines are shown in reverse order.
        return PrefsCache.SingletonHolder.INSTANCE.getInt2(getContext(), "KEY_SHOW_TYPE", 1);
    }
    /**
     * Builds ordered address lines from the geocoder fields, or returns null when none qualify.
     * The admin area is stored separately either way.
     */
    public final AddressResult buildAddressResult(Address addr, LatLng latLng) {
        String adminArea = addr.getAdminArea();
        String locality = addr.getLocality();
        String subLocality = addr.getSubLocality();
        String thoroughfare = addr.getThoroughfare();
        String feature = addr.getFeatureName();

        // At least one administrative or street field is known, so the lines start from those
        // fields.
        if (adminArea != null || locality != null || subLocality != null || thoroughfare != null) {

            List<String> result = new ArrayList<>();

            // The admin area heads the list only when there is no locality. For example, admin X,
            // no locality and sub-locality Y give [X, Y].
            if (locality == null) {
                addIfAbsent(result, adminArea);
            }

            addIfAbsent(result, locality);
            addIfAbsent(result, subLocality);
            addIfAbsent(result, thoroughfare);

            // With two or more lines, the feature name is added only if it is not made solely of
            // digits and hyphens and does not repeat the admin area or the country. With lines [X,
            // Y], a feature of 12-3 is dropped.
            if (result.size() >= 2 && feature != null) {
                boolean isDigit = true;
                for (int i = 0; i < feature.length(); i++) {
                    char c = feature.charAt(i);
                    if ((c < '0' || c > '9') && c != '-') {
                        isDigit = false;
                        break;
                    }
                }
                if (!isDigit && !feature.equals(adminArea) && !feature.equals(addr.getCountryName())) {
                    addIfAbsent(result, feature);
                }
            } else if (feature != null) {
                if (result.size() == 0 || !feature.equals(addr.getCountryName())) {
                    addIfAbsent(result, feature);
                }
            }

            // Every candidate was null, empty or a duplicate.
            if (result.size() == 0) {
                return null;
            }

            return new AddressResult(latLng, adminArea, result);

        } else {//无法判断出 细节，但是国家和区可以判断
            // Only the country and the feature are usable here. The result is null when the
            // country is missing or equals the feature.
            String country = addr.getCountryName();
            if (country != null && !country.equals(feature)) {
                List<String> result = new ArrayList<>();
                result.add(country);
                addIfAbsent(result, feature);
                return new AddressResult(latLng, adminArea, result);
            } else {
                return null;
            }
        }

    }

    public final void addIfAbsent(List<String> result, String str) {
        // Skips null or empty strings and keeps first-insertion order, so a name repeated across
        // fields appears once.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (result.contains(str)) {
            return;
        }
        result.add(str);
    }

    public final void refreshAddressText() {
        // Calls from the executor are reposted to the main thread, since views may only be changed
        // there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(this::refreshAddressText);
            return;
        }
        // Without an address the label shows the unknown text and adding is disabled.
        if (addressResult == null) {
            binding.tvCurSelectName.setText(R.string.fenvaro_unknown);
            binding.btnAddCity.setEnabled(false);
        } else {
            binding.tvCurSelectName.setText(getAddressStr());
            binding.btnAddCity.setEnabled(true);
        }
    }

    /**
     * The result of one geocoding: the coordinates it was built for, the admin area, and the
     * ordered display lines. CityLookupTask reads the coordinates and the admin area.
     */
    public static final class AddressResult {
        public LatLng latLng;
        public String adminArea;
        public List<String> addressLines;

        public AddressResult(LatLng latLng, String adminArea, List<String> addressLines) {
            this.latLng = latLng;
            this.addressLines = addressLines;
            this.adminArea = adminArea;
        }
    }
}
