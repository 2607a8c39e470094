/*
 * Chooses a language code from the device locales in preference order, returning the first
 * supported one. Only Hong Kong and Taiwan Chinese are matched by region, and both give the
 * hyphenated zh-tw. Every other locale is matched by bare language, with several codes rewritten
 * into the forms this resolver emits. Unmatched locales are skipped, and en is the fallback.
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
 * Returns the first supported language code among the device locales, using
 * hyphenated tags for regional variants.
 */
public final class ServerLocaleResolver extends ThemeColorIds.ThemeHolder {

    public final String resolveLocale() {

        final List<Locale> locales = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final LocaleList localeList = WeatherDataApi.application.getResources().getConfiguration().getLocales();
            for (int i = 0; i < localeList.size(); i++) {
                locales.add(localeList.get(i));
            }
        } else {
            locales.add(WeatherDataApi.application.getResources().getConfiguration().locale);
        }

        for (final Locale locale : locales) {
            if (locale == null) continue;
            // A locale without a region yields a trailing hyphen such as "zh-", so plain Chinese
            // falls through to the language switch and returns zh.
            final String langWithReg = locale.getLanguage() + "-" + locale.getCountry();
            switch (langWithReg) {
                case "zh-HK":
                case "zh-TW":
                    return "zh-tw";
            }
            switch (locale.getLanguage()) {
                case "ar":
                case "az":
                case "be":
                case "bg":
                case "bs":
                case "ca":
                case "cz":
                case "da":
                case "de":
                case "el":
                case "en":
                case "es":
                case "et":
                case "fi":
                case "fr":
                case "hr":
                case "hu":
                case "id":
                case "is":
                case "it":
                case "iw":
                case "ja":
                case "kw":
                case "lt":
                case "nl":
                case "pl":
                case "pt":
                case "ro":
                case "ru":
                case "sk":
                case "sl":
                case "sr":
                case "sv":
                case "tr":
                case "uk":
                case "zh":
                    return locale.getLanguage();
                // Hebrew is emitted as iw here, unlike RegionalLocaleResolver, which emits he.
                // Czech becomes cz, Norwegian no becomes nb and in becomes id.
                case "he":
                    return "iw";
                case "cs":
                    return "cz";
                case "in":
                    return "id";
                case "ko":
                    return "ko";
                case "no":
                    return "nb";
            }
        }

        // Reached when no candidate matches, including an empty locale list.
        return "en"; // Default
    }
}
