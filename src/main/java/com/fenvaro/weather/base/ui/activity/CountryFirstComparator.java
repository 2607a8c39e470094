/*
 * Orders cities so those whose country code equals the default locale's country, read once when
 * the comparator is built, come first. Two matches or two non-matches compare equal, so a stable
 * sort keeps their order.
 */
package com.fenvaro.weather.base.ui.activity;

import weather.CityInfo2;

import java.util.Comparator;
import java.util.Locale;

public final class CountryFirstComparator implements Comparator<CityInfo2> {

    public final String countryCode = Locale.getDefault().getCountry();

    @Override
    public int compare(CityInfo2 first, CityInfo2 second) {
        final boolean firstCountryCodeMatch = countryCode.equals(first.countryCode);
        final boolean secondCountryCodeMatch = countryCode.equals(second.countryCode);
        if (firstCountryCodeMatch && secondCountryCodeMatch) {
            return 0;
        }

        if (firstCountryCodeMatch) {
            return -1;
        }

        return secondCountryCodeMatch ? +1 : 0;
    }
}
