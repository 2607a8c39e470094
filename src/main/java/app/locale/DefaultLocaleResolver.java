/*
 * Picks one language code for the app from the device configuration. It gathers the configured
 * locales into a list, then looks only at the first one. Hong Kong and Taiwan Chinese collapse to
 * the underscore tag zh_tw. Any other locale whose bare language is in the supported set returns
 * that language. Everything else, including an empty list, falls back to en.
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
 * Returns the language code of the first device locale if it is supported, otherwise "en".
 */
public final class DefaultLocaleResolver extends ThemeColorIds.ThemeHolder {

    public final String resolveLocale() {

        final List<Locale> locales = new ArrayList<>();

        // From API 24 the configuration holds an ordered locale list, while older releases expose
        // a single locale, so both paths fill the same list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final LocaleList localeList = WeatherDataApi.application.getResources().getConfiguration().getLocales();
            for (int i = 0; i < localeList.size(); i++) {
                locales.add(localeList.get(i));
            }
        } else {
            locales.add(WeatherDataApi.application.getResources().getConfiguration().locale);
        }

        // Only the first locale is considered
        if (!locales.isEmpty()) {
            final Locale locale = locales.get(0);
            // getCountry is empty when no region is set, so a locale like en gives "en-" here,
            // matches no regional case and drops to the language switch.
            final String langWithReg = locale.getLanguage() + "-" + locale.getCountry();
            switch (langWithReg) {
                case "zh-HK":
                case "zh-TW":
                    return "zh_tw";
            }
            switch (locale.getLanguage()) {
                case "ar":
                case "bg":
                case "bn":
                case "cs":
                case "da":
                case "de":
                case "el":
                case "en":
                case "es":
                case "fi":
                case "fr":
                case "hi":
                case "hu":
                case "it":
                case "ja":
                case "jv":
                case "ko":
                case "mr":
                case "nl":
                case "pa":
                case "pl":
                case "pt":
                case "ro":
                case "ru":
                case "si":
                case "sk":
                case "sr":
                case "sv":
                case "ta":
                case "te":
                case "tr":
                case "uk":
                case "vi":
                case "zh":
                case "zu":
                    return locale.getLanguage();
            }
        }

        return "en"; // Default
    }

}
