/*
 * Holds one city's identity, names, coordinates, provider keys and extra values, settling name and
 * time-zone fallbacks once in the constructor. The constructor copies children and extras into
 * collections of its own, and copyChildren and copyExtras hand out snapshots of them while locking
 * on those collections. Equality and hash depend on cityId alone.
 */
package weather;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

final public class CityData {
    final public int cityId;
    final public int sortOrder;
    final public String displayName;
    final public boolean isOverride;
    final public String cityName;
    final public boolean isPrimary;
    final public double utcOffset;
    final public TimeZone timeZone;
    final public String timeZoneId;
    final public String regionName;
    final public String defaultName;
    final public String localName;
    final public String countryCode;
    final public double latitude;
    final public double longitude;
    final public String cityKey;
    final public String accuCityKey;
    final public String adminArea;
    final public String adminAreaCode;
    final public String countryName;
    final public String postalCode;
    final public ArrayList<CityInfo2> children;
    final public HashMap<String, String> extras;

    public CityData(int cityId, int sortOrder, String displayName, boolean isOverride, ArrayList<CityInfo2> children, String cityName, boolean isPrimary, double utcOffset, String timeZoneId, String regionName, String defaultName, String localName, String countryCode, double latitude, double longitude, String cityKey, String accuCityKey, String adminArea, String adminAreaCode, String countryName, String postalCode, HashMap<String, String> extras) {
        // The collections are created here rather than assigned, so the object never shares the
        // caller's list or map; a null children or extras argument leaves the matching collection
        // empty.
        this.children = new ArrayList<>();
        this.extras = new HashMap<>();
        this.cityId = cityId;
        this.sortOrder = sortOrder;
        // A null or empty displayName falls back to cityName, and isOverride is then forced to
        // false, so the override flag holds only alongside a real display name.
        this.displayName = TextUtils.isEmpty(displayName) ? cityName : displayName;
        this.isOverride = !TextUtils.isEmpty(displayName) && isOverride;
        this.cityName = cityName;
        this.isPrimary = isPrimary;
        this.utcOffset = utcOffset;
        this.timeZoneId = timeZoneId;
        this.regionName = regionName;
        this.defaultName = defaultName;
        // A null or empty localName falls back to defaultName.
        this.localName = !TextUtils.isEmpty(localName) ? localName : defaultName;
        this.countryCode = countryCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityKey = cityKey;
        this.accuCityKey = accuCityKey;
        this.adminArea = adminArea;
        this.adminAreaCode = adminAreaCode;
        this.countryName = countryName;
        this.postalCode = postalCode;
        TimeZone forecastTimeZone = null;
        if (!TextUtils.isEmpty(timeZoneId)) {
            // For an unrecognised ID, TimeZone.getTimeZone returns the GMT zone rather than null,
            // so the offset fallback below runs only when timeZoneId is null or empty.
            forecastTimeZone = TimeZone.getTimeZone(timeZoneId);
        }
        if (forecastTimeZone == null) {
            // Fall back to a fixed "GMT+hh:mm" zone built from the numeric UTC offset.
            double offset = utcOffset < 0.0d ? -utcOffset : utcOffset;
            // Minutes are truncated, not rounded: utcOffset -5.5 gives offset 5.5, "05:30" and the
            // zone "GMT-05:30", while 5.33 gives 19.8 minutes and so "05:19".
            String offset2 = String.format(Locale.US, "%02d:%02d", Integer.valueOf((int) offset), Integer.valueOf((int) (60.0d * (offset - ((int) offset)))));
            forecastTimeZone = TimeZone.getTimeZone("GMT" + (utcOffset >= 0.0d ? "+" + offset2 : "-" + offset2));
            if (forecastTimeZone == null) {
                forecastTimeZone = TimeZone.getDefault();
            }
        }
        this.timeZone = forecastTimeZone;
        if (children != null) {
            this.children.addAll(children);
        }
        if (extras != null) {
            this.extras.putAll(extras);
        }
    }

    public HashMap<String, String> copyExtras() {
        HashMap<String, String> hashMap;
        // The copy is taken while holding the map's own monitor, so the caller gets a separate map
        // it can change without affecting this object.
        synchronized (this.extras) {
            hashMap = new HashMap<>(this.extras);
        }
        return hashMap;
    }

    public ArrayList<CityInfo2> copyChildren() {
        ArrayList<CityInfo2> arrayList;
        synchronized (this.children) {
            arrayList = new ArrayList<>(this.children);
        }
        return arrayList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CityData other = (CityData) obj;
        // Only cityId is compared, so records with the same id but different names or coordinates
        // count as equal, consistent with hashCode.
        return this.cityId == other.cityId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The output covers only the id, name, both keys and coordinates; null strings appear as
        // "null".
        sb.append("CityData{cityId=");
        sb.append(this.cityId);
        sb.append(", cityName='");
        sb.append(this.cityName).append('\'').append(", cityKey='");
        sb.append(this.cityKey).append('\'').append(", _Accu_CityKey='");
        sb.append(this.accuCityKey).append('\'').append(", LatLon='");
        sb.append(this.latitude).append(",").append(this.longitude);
        sb.append("'");
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        return Objects.hash(Integer.valueOf(this.cityId));
    }
}
