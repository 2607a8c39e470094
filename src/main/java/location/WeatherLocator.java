/*
 * Turns the device's current position into weather cities and publishes progress through a shared
 * status LiveData. requestLocation runs on the main thread, starts a FuseLocator, and on a fix
 * hands it to a DownloadTask on the search executor. The task reverse-geocodes the fix into
 * candidate names and compares the fix with the primary saved city. It then merges the candidates
 * into that city, updates it, or adds a new city found by coordinates. Success or failure is
 * posted back to the main thread, which sets the final status and tears down both the locator and
 * the task through the shared static fields.
 */
package location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import weather.CityData;
import weather.CityInfo2;
import weather2.WeatherData;
import weather2.WeatherDataApi;
import weather2.WeatherDataModule;

public final class WeatherLocator {
    /**
     * Status values set in this class: 1 while locating, 2 once a fix is being processed, 3 on
     * success, 4 on failure and 0 after the reset.
     */
    public static final MutableLiveData<Integer> weatherLiveData = WeatherDataModule.LoadStatus.status;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Runnable clearTask = new Runnable() {
        @Override
        public final void run() {
            updateStatus(0);
        }
    };
    /**
     * The locator for the current run; it is null when no run is locating.
     */
    public static FuseLocator fuseLocator;
    /**
     * The download task for the current run; it is null when none is active.
     */
    public static DownloadTask sdkLocator;
    /**
     * Controls which address fields become candidates: at 3 only sub-locality and locality are
     * used, 2 adds thoroughfare and sub-thoroughfare, and 1 also adds the feature name.
     */
    public static int minLevel = 3;

    /**
     * Accepts a name only if it has a run of consecutive characters other than digits, '.', '-'
     * and ' ' that is at least 2 long, or at least 4 in strict mode. Null or empty names are
     * rejected.
     */
    public static boolean isValidLocationName(String name, boolean strict) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // Whitespace is removed before counting, so "A B" counts as one run of 2.
        String compact = name.replaceAll("\\s", "");
        // Strict mode is also forced when the name contains either of the two listed substrings.
        boolean strictMode = strict | compact.contains("丁目") | compact.contains("道路");
        int letterRun = 0;
        for (int index = 0; index < compact.length(); index++) {
            char ch = compact.charAt(index);
            // For example, "12-3" never builds a run and is rejected. "Rd" passes in normal mode
            // but fails in strict mode, while "Main" passes in both.
            if (Character.isDigit(ch) || ch == '.' || ch == '-' || ch == ' ') {
                letterRun = 0;
            } else {
                letterRun++;
                if (letterRun >= (strictMode ? 4 : 2)) {
                    return true;
                }
            }
        }
        Log.d("e", "_WeatherDataModuleLocatingHelper.checkLocationNameFormat: false=" + compact);
        return false;
    }

    /**
     * Missing admin area, country name and country code become empty strings, and pickLocalityName
     * never returns null, so later equals calls on cityName cannot meet null.
     */
    public static CityInfo2 createLocationInfo(Address address, String displayName, Location location) {
        CityInfo2 cityInfo = new CityInfo2();
        cityInfo.displayName = displayName;
        cityInfo.latitude = location.getLatitude();
        cityInfo.longitude = location.getLongitude();
        cityInfo.cityName = pickLocalityName(address);
        String adminArea = address.getAdminArea();
        if (TextUtils.isEmpty(adminArea)) {
            adminArea = "";
        }
        cityInfo.adminArea = adminArea;
        String countryName = address.getCountryName();
        if (TextUtils.isEmpty(countryName)) {
            countryName = "";
        }
        cityInfo.countryName = countryName;
        String countryCode = address.getCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "";
        }
        cityInfo.countryCode = countryCode;
        return cityInfo;
    }

    /**
     * The locality is preferred, then the sub-admin area, and an empty string is returned when
     * both are missing.
     */
    public static String pickLocalityName(Address address) {
        String locality = address.getLocality();
        if (!TextUtils.isEmpty(locality)) {
            return locality;
        }
        String subAdminArea = address.getSubAdminArea();
        if (!TextUtils.isEmpty(subAdminArea)) {
            return subAdminArea;
        }
        return "";
    }

    /**
     * postValue delivers the value asynchronously. Any new status cancels a pending reset, and
     * statuses 3 and 4 schedule a reset to 0 after 2000 ms. For example, a success shows 3 for 2
     * s, unless a new request sets 1 before then.
     */
    public static synchronized void updateStatus(int status) {
        weatherLiveData.postValue(status);
        handler.removeCallbacks(clearTask);
        if (status >= 3) {
            handler.postDelayed(clearTask, 2000L);
        }
    }

    public static synchronized void requestLocation() {
        // Called off the main thread, it reposts itself to the main looper and returns, so the
        // rest of the method always runs there.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    requestLocation();
                }
            });
            return;
        }
        Integer status = weatherLiveData.getValue();
        // A status that was never set is treated as 0.
        int intValue = status == null ? 0 : status;
        // Status 1 or 2 means a run is already in progress, so the request is ignored. Statuses 0,
        // 3 and 4 start a new run.
        if ((intValue == 1 || intValue == 2) ? false : true) {
            updateStatus(1);
            // A fresh FuseLocator is created for each run.
            fuseLocator = new FuseLocator();
            fuseLocator.listener = new LocatorBase.Listener() {
                @Override
                public final void onResult(LocatorBase locatorBase, Location location) {
                    // Stops the locator and cancels any earlier download before a new one is
                    // stored, so only one task is current.
                    stopFuseLocating();
                    finishSdkLocating();
                    updateStatus(2);
                    sdkLocator = new DownloadTask(location);
                    // Geocoding and city updates run on the search executor, off the main thread.
                    WeatherDataApi.searchExecutor.execute(sdkLocator);
                }

                @Override
                public final void onFailed(LocatorBase locatorBase) {
                    updateStatus(4);
                    stopFuseLocating();
                    finishSdkLocating();
                }
            };
            fuseLocator.start();
        }
    }

    /**
     * Marks the current task as cancelled. When it has a weather task, the flag takes the result
     * of that cancel call, so a weather task that cannot be cancelled leaves the flag false and
     * its posted outcome still runs.
     */
    public static void finishSdkLocating() {
        if (sdkLocator != null) {
            if (sdkLocator.weatherTask != null) {
                sdkLocator.cancelled = sdkLocator.weatherTask.cancel();
            } else {
                sdkLocator.cancelled = true;
            }
            sdkLocator = null;
        }
    }

    public static void stopFuseLocating() {
        if (fuseLocator != null) {
            fuseLocator.stopLocating();
            fuseLocator = null;
        }
    }

    /**
     * Processes one fix once: it collects geocoded candidate names, decides how the fix relates to
     * the primary saved city, applies the matching update, and posts an outcome runnable to the
     * main thread.
     */
    public static final class DownloadTask implements Runnable {
        public static final String TAG = DownloadTask.class.getSimpleName();
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final Location location;
        /**
         * Checked before the work starts, before any update is applied and after the coordinate
         * search; finishSdkLocating sets it.
         */
        public boolean cancelled = false;
        public WeatherDataModule.UpdateFuture weatherTask;
        public final Runnable failedTask = new Runnable() {
            @Override
            public final void run() {
                // Ignored once cancelled; otherwise it sets status 4 and tears down the run, which
                // also clears sdkLocator.
                if (!cancelled) {
                    WeatherLocator.updateStatus(4);
                    WeatherLocator.stopFuseLocating();
                    WeatherLocator.finishSdkLocating();
                }
            }
        };
        public final Runnable succeededTask = new Runnable() {
            @Override
            public final void run() {
                if (!cancelled) {
                    WeatherLocator.updateStatus(3);
                    WeatherLocator.stopFuseLocating();
                    WeatherLocator.finishSdkLocating();
                }
            }
        };

        public DownloadTask(Location location) {
            this.location = location;
        }

        @Override
        public final void run() {
            if (!this.cancelled) {
                ArrayList<CityInfo2> arrayList = new ArrayList<>();
                try {
                    // Asks for at most 5 addresses for the fix in the default locale.
                    List<Address> fromLocation = new Geocoder(WeatherDataApi.application, Locale.getDefault()).getFromLocation(this.location.getLatitude(), this.location.getLongitude(), 5);
                    if (fromLocation == null || fromLocation.isEmpty()) {
                        Log.d(TAG, "_WeatherDataModuleLocatingHelper: addresses==null or empty");
                    } else {
                        // Only logs each address as numbered fields from 1 to 9.
                        for (Address address : fromLocation) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(1);
                            sb.append(address.getCountryCode());
                            sb.append(", ");
                            sb.append(2);
                            sb.append(address.getCountryName());
                            sb.append(", ");
                            sb.append(3);
                            sb.append(address.getAdminArea());
                            sb.append(", ");
                            sb.append(4);
                            sb.append(address.getSubAdminArea());
                            sb.append(", ");
                            sb.append(5);
                            sb.append(address.getLocality());
                            sb.append(", ");
                            sb.append(6);
                            sb.append(address.getSubLocality());
                            sb.append(", ");
                            sb.append(7);
                            sb.append(address.getThoroughfare());
                            sb.append(", ");
                            sb.append(8);
                            sb.append(address.getSubThoroughfare());
                            sb.append(", ");
                            sb.append(9);
                            sb.append(address.getFeatureName());
                            Log.d(TAG, "_WeatherDataModuleLocatingHelper.DownloadRunnable: address=" + sb);
                        }
                        // Holds the display names already used across all addresses, so the same
                        // name coming from two addresses becomes only one candidate.
                        HashSet<String> hashSet = new HashSet<>();
                        for (Address candidate : fromLocation) {
                            if (candidate != null) {
                                if (WeatherLocator.minLevel <= 1) {
                                    String featureName = candidate.getFeatureName();
                                    if (!hashSet.contains(featureName) && WeatherLocator.isValidLocationName(featureName, true)) {
                                        arrayList.add(WeatherLocator.createLocationInfo(candidate, featureName, this.location));
                                        hashSet.add(featureName);
                                    }
                                }
                                if (WeatherLocator.minLevel <= 2) {
                                    String subThoroughfare = candidate.getSubThoroughfare();
                                    if (!hashSet.contains(subThoroughfare) && WeatherLocator.isValidLocationName(subThoroughfare, true)) {
                                        arrayList.add(WeatherLocator.createLocationInfo(candidate, subThoroughfare, this.location));
                                        hashSet.add(subThoroughfare);
                                    }
                                    String thoroughfare = candidate.getThoroughfare();
                                    if (!hashSet.contains(thoroughfare) && WeatherLocator.isValidLocationName(thoroughfare, false)) {
                                        arrayList.add(WeatherLocator.createLocationInfo(candidate, thoroughfare, this.location));
                                        hashSet.add(thoroughfare);
                                    }
                                }
                                // Sub-locality and locality are considered at every minLevel.
                                String subLocality = candidate.getSubLocality();
                                if (!hashSet.contains(subLocality) && WeatherLocator.isValidLocationName(subLocality, false)) {
                                    arrayList.add(WeatherLocator.createLocationInfo(candidate, subLocality, this.location));
                                    hashSet.add(subLocality);
                                }
                                String localityName = WeatherLocator.pickLocalityName(candidate);
                                if (!hashSet.contains(localityName) && WeatherLocator.isValidLocationName(localityName, false)) {
                                    arrayList.add(WeatherLocator.createLocationInfo(candidate, localityName, this.location));
                                    hashSet.add(localityName);
                                }
                            }
                        }
                    }
                } catch (IOException ignored) {
                }
                // Waits for the saved city list to be renewed before reading it.
                WeatherDataModule.waitForRenew();
                CityData cityData = null;
                // The primary city is the first saved city flagged isPrimary; when there is none,
                // neither nearby nor sameName can become true.
                Iterator<WeatherData> cities = WeatherDataModule.copyCities().iterator();
                while (true) {
                    if (!cities.hasNext()) {
                        break;
                    }
                    CityData candidateCity = cities.next().cityData;
                    if (candidateCity.isPrimary) {
                        cityData = candidateCity;
                        break;
                    }
                }
                boolean nearby = false;
                boolean sameName = false;
                if (cityData != null) {
                    double latitude = cityData.latitude;
                    double longitude = cityData.longitude;
                    double currentLatitude = this.location.getLatitude();
                    double currentLongitude = this.location.getLongitude();
                    int level = WeatherLocator.minLevel;
                    // Equirectangular approximation of the distance in metres
                    double hypot = Math.hypot(Math.cos((latitude + currentLatitude) / 2.0d * Math.PI / 180.0d)
                            * ((currentLongitude - longitude) * Math.PI * 6378137.0d) / 180.0d,
                            (currentLatitude - latitude) * Math.PI * 6378137.0d / 180.0d);
                    Log.d(TAG, "_WeatherDataModuleLocatingHelper.DownloadRunnable: distance=" + hypot);
                    // Within 10 km the names are compared, and within 100 m the fix counts as
                    // nearby. For example, a 0.01° latitude difference is about 0.01·π·6378137/180
                    // ≈ 1113 m, so only the name check applies.
                    if (hypot < 10000.0d) {
                        boolean veryClose = hypot < 100.0d;
                        Iterator<CityInfo2> infos = arrayList.iterator();
                        while (true) {
                            if (!infos.hasNext()) {
                                break;
                            } else if (infos.next().cityName.equals(cityData.cityName)) {
                                Log.d(TAG, "_WeatherDataModuleLocatingHelper.DownloadRunnable: sameWeatherKey = 地名相同");
                                sameName = true;
                                break;
                            }
                        }
                        nearby = veryClose;
                    }
                }
                if (!this.cancelled) {
                    // Copies the primary city's zone, keys, area and postal fields onto every
                    // candidate, so the candidates share that city's identity.
                    if (nearby || sameName) {
                        Iterator<CityInfo2> infos = arrayList.iterator();
                        while (infos.hasNext()) {
                            CityInfo2 info = infos.next();
                            info.utcOffset = cityData.utcOffset;
                            info.timeZoneId = cityData.timeZoneId;
                            info.cityKey = cityData.cityKey;
                            info.accuCityKey = cityData.accuCityKey;
                            info.cityAdminArea = cityData.adminArea;
                            info.adminAreaCode = cityData.adminAreaCode;
                            info.cityCountryName = cityData.countryName;
                            info.postalCode = cityData.postalCode;
                        }
                    }
                    if (nearby) {
                        ArrayList<CityInfo2> copyChildren = cityData.copyChildren();
                        for (CityInfo2 child : copyChildren) {
                            // Children with no display name, or with a display name already in the
                            // list, are not added again.
                            if (!TextUtils.isEmpty(child.displayName)) {
                                boolean present = false;
                                Iterator<CityInfo2> infos = arrayList.iterator();
                                while (true) {
                                    if (!infos.hasNext()) {
                                        break;
                                    } else if (infos.next().displayName.equals(child.displayName)) {
                                        present = true;
                                        break;
                                    }
                                }
                                if (!present) {
                                    arrayList.add(child);
                                }
                            }
                        }
                        // The city is updated only when the merged list is longer than the
                        // children list. For example, 2 candidates and 3 children, 2 of them
                        // sharing candidate names, give a list of 3, which is not larger than 3,
                        // so nothing changes.
                        if (arrayList.size() > copyChildren.size()) {
                            CityInfo2 selected = null;
                            // For an overridden city, the candidate that keeps its current display
                            // name is chosen if one exists, and the override is kept only in that
                            // case.
                            if (cityData.isOverride) {
                                Iterator<CityInfo2> infos = arrayList.iterator();
                                while (true) {
                                    if (!infos.hasNext()) {
                                        break;
                                    }
                                    CityInfo2 info = infos.next();
                                    if (info.displayName.equals(cityData.displayName)) {
                                        selected = info;
                                        break;
                                    }
                                }
                            }
                            boolean keepOverride = selected != null;
                            if (selected == null) {
                                selected = arrayList.get(0);
                            }
                            // When the chosen name is unchanged, only the children list is
                            // replaced, under its lock. Otherwise the city is updated with the
                            // chosen entry, and this thread blocks until the update finishes.
                            if (selected.displayName.equals(cityData.displayName)) {
                                synchronized (cityData.children) {
                                    cityData.children.clear();
                                    cityData.children.addAll(arrayList);
                                }
                            } else {
                                this.weatherTask = WeatherDataModule.UpdateStarter.updateCity(cityData.cityId, selected, arrayList, keepOverride, null);
                                if (this.weatherTask != null) {
                                    this.weatherTask.await();
                                }
                            }
                        }
                        // Success is reported even when no update was needed.
                        this.handler.post(this.succeededTask);
                    } else if (sameName) {
                        if (!arrayList.isEmpty()) {
                            // With a matching name, the first candidate replaces the city's entry,
                            // and the override is not kept.
                            this.weatherTask = WeatherDataModule.UpdateStarter.updateCity(cityData.cityId, arrayList.get(0), arrayList, false, null);
                            if (this.weatherTask != null) {
                                this.weatherTask.await();
                            }
                        }
                        this.handler.post(this.succeededTask);
                    } else {
                        // Neither close nor matching: a city is looked up by coordinates.
                        CityInfo2 foundCity = WeatherDataModule.CityRepository.searchCityByLatLon2(this.location.getLatitude(), this.location.getLongitude());
                        if (!this.cancelled) {
                            if (foundCity == null) {
                                this.handler.post(this.failedTask);
                                return;
                            }
                            Iterator<CityInfo2> infos = arrayList.iterator();
                            while (infos.hasNext()) {
                                CityInfo2 info = infos.next();
                                info.utcOffset = foundCity.utcOffset;
                                info.timeZoneId = foundCity.timeZoneId;
                                info.cityKey = foundCity.cityKey;
                                info.accuCityKey = foundCity.accuCityKey;
                                info.cityAdminArea = foundCity.cityAdminArea;
                                info.adminAreaCode = foundCity.adminAreaCode;
                                info.cityCountryName = foundCity.cityCountryName;
                                info.postalCode = foundCity.postalCode;
                            }
                            // The found city is appended after the candidates, so get(0) is the
                            // first geocoded candidate, or the found city itself when geocoding
                            // gave no candidates.
                            arrayList.add(foundCity);
                            foundCity.displayName = foundCity.cityName;
                            foundCity.latitude = this.location.getLatitude();
                            foundCity.longitude = this.location.getLongitude();
                            this.weatherTask = WeatherDataModule.UpdateStarter.addCity(arrayList.get(0), arrayList, true, null);
                            // The outcome depends on whether the awaited add returns a non-null
                            // value.
                            if (this.weatherTask.await() != null) {
                                this.handler.post(this.succeededTask);
                            } else {
                                this.handler.post(this.failedTask);
                            }
                        }
                    }
                }
            }
        }
    }
}
