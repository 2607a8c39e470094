/*
 * Base for loaders that need a provider city key on the request. A null request or an empty key
 * counts as lacking one, which makes the inherited putCityKey look the key up.
 */
package app.weather.fetch;

import android.text.TextUtils;

import app.locale.RegionalLocaleResolver;

import weather.CityData;

public abstract class KeylessLoader<T> extends AccuCityKeyLoader<T> {

    public final RegionalLocaleResolver helper = new RegionalLocaleResolver();

    @Override
    public final boolean lacksKey(CityData request) {
        return request == null || TextUtils.isEmpty(request.accuCityKey);
    }
}
