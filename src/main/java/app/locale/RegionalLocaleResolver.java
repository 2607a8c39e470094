/*
 * Chooses a language code from the device locales, walking them in preference order and returning
 * the first that matches. Each locale is tested first as a language-region pair, where listed
 * pairs come back lower-cased with their hyphen. It is then tested by bare language. A locale that
 * matches neither is skipped and the next one is tried, and with no match at all the result is en.
 */
package app.locale;

import android.os.Build;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import weather2.ThemeColorIds;
import weather2.WeatherDataApi;

/**
 * Returns the first supported language code among the device locales, with some
 * language-region pairs kept as lower-case tags.
 */
public final class RegionalLocaleResolver extends ThemeColorIds.ThemeHolder {

    public final String resolveLocale() {

        final List<Locale> locales = new ArrayList<>();

        // Builds the candidate list in the device's preference order: every entry of the locale
        // list from API 24, otherwise the single configured locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final LocaleList localeList = WeatherDataApi.application.getResources().getConfiguration().getLocales();
            for (int i = 0; i < localeList.size(); i++) {
                locales.add(localeList.get(i));
            }
        } else {
            locales.add(WeatherDataApi.application.getResources().getConfiguration().locale);
        }

        for (final Locale locale : locales) {
            // Null entries are skipped rather than ending the search.
            if (locale == null) continue;
            final String langWithReg = locale.getLanguage() + "-" + locale.getCountry();
            switch (langWithReg) {
                case "es-MX":
                case "es-AR":
                case "pt-BR":
                case "sr-ME":
                case "zh-HK":
                case "zh-TW":
                case "ur-PK":
                case "ur-IN":
                case "en-IN":
                case "en-NG":
                case "en-PK":
                case "en-PH":
                case "ru-UA":
                    // For example pt-BR becomes pt-br and en-IN becomes en-in, so the regional tag
                    // wins over the plain pt or en below.
                    return langWithReg.toLowerCase();
            }
            // Reached only when the pair is not listed: with locales [xx-XX, de-AT] the first
            // falls through both switches, and the loop returns de for the second.
            switch (locale.getLanguage()) {
                case "ar":
                case "az":
                case "bg":
                case "bn":
                case "bs":
                case "ca":
                case "cs":
                case "da":
                case "de":
                case "el":
                case "en":
                case "es":
                case "et":
                case "fa":
                case "fi":
                case "fr":
                case "fil":
                case "gu":
                case "hi":
                case "hr":
                case "hu":
                case "id":
                case "is":
                case "it":
                case "he":
                case "ja":
                case "kk":
                case "kn":
                case "ko":
                case "lv":
                case "lt":
                case "mk":
                case "ms":
                case "mr":
                case "nb":
                case "nl":
                case "pl":
                case "pt":
                case "pa":
                case "ro":
                case "ru":
                case "sl":
                case "sk":
                case "sr":
                case "sv":
                case "sw":
                case "ta":
                case "te":
                case "th":
                case "tl":
                case "tr":
                case "uk":
                case "uz":
                case "ur":
                case "vi":
                case "zh":
                    return locale.getLanguage();
                // Legacy ISO codes are mapped to their current form
                case "in":
                    return "id";
                case "iw":
                    return "he";
            }
        }

        // Also returned when the locale list is empty or holds only nulls.
        return "en"; // Default
    }
}
