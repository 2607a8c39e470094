/*
 * Converts a city between its in-memory CityData and a flat database row. The CityData constructor
 * copies the city's scalar fields and serialises its child location list and its settings map to
 * UTF-8 JSON bytes through toBytes. toCityData reverses this: it parses both byte arrays with Gson
 * and passes the columns to CityData's constructor in field order. All fields are final, so a
 * changed city needs a new CityEntityUpdate.
 */
package entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import weather.CityData;
import weather.CityInfo2;

/**
 * One row of the table _CityDataEntity, column for column in the order of CityData's constructor.
 * The other location names and the city's settings are stored as UTF-8 JSON.
 */
public final class CityEntityUpdate {
    public final int cityId;
    public final int sort;
    public final String locationName;
    public final boolean locationNameByUser;
    /**
     * A JSON array of CityInfo2 written by toBytes; when this is null, toCityData passes null
     * children rather than an empty list.
     */
    public final byte[] optionalLocationNamesBytes;
    public final String cityName;
    public final boolean isLocatedCity;
    public final double timezoneGmtOffset;
    public final String timezoneGmtId;
    public final String adminName;
    public final String countryName;
    public final String countryId;
    public final String regionName;
    public final double latitude;
    public final double longitude;
    public final String cityKey;
    public final String accuCityKey;
    public final String worldWeatherOnlineCityKey;
    public final String weatherBitCityKey;
    public final String openWeatherCityKey;
    public final String latLonCityKey;
    /**
     * A JSON object of string keys to string values, read back as a HashMap.
     */
    public final byte[] settingsBytes;

    /**
     * Passes the city's fields positionally to the full constructor. The two collections are
     * turned into bytes here, at construction, so later changes to the city's children or extras
     * do not reach this row.
     */
    public CityEntityUpdate(CityData city) {
        this(city.cityId, city.sortOrder, city.displayName, city.isOverride,
                toBytes(city.copyChildren()), city.cityName, city.isPrimary, city.utcOffset,
                city.timeZoneId, city.regionName, city.defaultName, city.localName, city.countryCode,
                city.latitude, city.longitude, city.cityKey, city.accuCityKey, city.adminArea,
                city.adminAreaCode, city.countryName, city.postalCode, toBytes(city.copyExtras()));
    }

    /**
     * Plain field-by-field assignment with nothing checked or copied: the byte arrays are kept as
     * given, so a caller that changes them afterwards changes this row.
     */
    public CityEntityUpdate(int cityId, int sort, String locationName, boolean locationNameByUser,
                            byte[] optionalLocationNamesBytes, String cityName, boolean isLocatedCity,
                            double timezoneGmtOffset, String timezoneGmtId, String adminName,
                            String countryName, String countryId, String regionName, double latitude,
                            double longitude, String cityKey, String accuCityKey,
                            String worldWeatherOnlineCityKey, String weatherBitCityKey,
                            String openWeatherCityKey, String latLonCityKey, byte[] settingsBytes) {
        this.cityId = cityId;
        this.sort = sort;
        this.locationName = locationName;
        this.locationNameByUser = locationNameByUser;
        this.optionalLocationNamesBytes = optionalLocationNamesBytes;
        this.cityName = cityName;
        this.isLocatedCity = isLocatedCity;
        this.timezoneGmtOffset = timezoneGmtOffset;
        this.timezoneGmtId = timezoneGmtId;
        this.adminName = adminName;
        this.countryName = countryName;
        this.countryId = countryId;
        this.regionName = regionName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityKey = cityKey;
        this.accuCityKey = accuCityKey;
        this.worldWeatherOnlineCityKey = worldWeatherOnlineCityKey;
        this.weatherBitCityKey = weatherBitCityKey;
        this.openWeatherCityKey = openWeatherCityKey;
        this.latLonCityKey = latLonCityKey;
        this.settingsBytes = settingsBytes;
    }

    /**
     * Both JSON columns are parsed again on every call, each with a new Gson. A null column stays
     * null, and text that is not JSON of the expected shape makes Gson throw.
     */
    public CityData toCityData() {
        ArrayList<CityInfo2> children = null;
        if (optionalLocationNamesBytes != null) {
            // The TypeToken subclass keeps the element type CityInfo2, which would otherwise be
            // lost to erasure, so Gson builds CityInfo2 objects rather than generic maps.
            children = new Gson().fromJson(new String(optionalLocationNamesBytes, StandardCharsets.UTF_8),
                    new TypeToken<ArrayList<CityInfo2>>() {
                    }.getType());
        }
        HashMap<String, String> settings = null;
        if (settingsBytes != null) {
            settings = new Gson().fromJson(new String(settingsBytes, StandardCharsets.UTF_8),
                    new TypeToken<HashMap<String, String>>() {
                    }.getType());
        }
        return new CityData(cityId, sort, locationName, locationNameByUser, children, cityName,
                isLocatedCity, timezoneGmtOffset, timezoneGmtId, adminName, countryName, countryId,
                regionName, latitude, longitude, cityKey, accuCityKey, worldWeatherOnlineCityKey,
                weatherBitCityKey, openWeatherCityKey, latLonCityKey, settings);
    }

    /**
     * Gson writes a null value as the JSON text null, which toCityData reads back as null, so a
     * null collection survives the round trip.
     */
    public static byte[] toBytes(Object value) {
        return new Gson().toJson(value).getBytes(StandardCharsets.UTF_8);
    }
}
