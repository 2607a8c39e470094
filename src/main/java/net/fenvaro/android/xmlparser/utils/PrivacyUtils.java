package net.fenvaro.android.xmlparser.utils;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Countries (ISO 3166 codes, upper case) whose users must be shown the privacy policy before the
 * app goes on: the European Economic Area, the United Kingdom and Switzerland.
 */
public final class PrivacyUtils {
    private static final List<String> PRIVACY_COUNTRIES = Collections.unmodifiableList(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
            "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO", "GB", "CH"));

    public static List<String> getPrivacyCountries(Context context) {
        return PRIVACY_COUNTRIES;
    }
}
