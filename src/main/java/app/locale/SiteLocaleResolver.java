/*
 * Chooses a language code from the device locales in preference order, returning the first
 * supported one in an underscore style. Brazilian Portuguese and Hong Kong or Taiwan Chinese are
 * matched by region as pt_br and zh_tw. Other locales are matched by bare language, where some
 * standard codes are rewritten into this resolver's own set, such as kr for Korean. Unmatched
 * locales are skipped, and en is the fallback.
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
 * underscore tags for regional variants.
 */
public final class SiteLocaleResolver extends ThemeColorIds.ThemeHolder {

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
            // Null entries are skipped so that later locales can still match.
            if (locale == null) continue;
            final String langWithReg = locale.getLanguage() + "-" + locale.getCountry();
            // The regional cases are tried before the language switch, since that switch would
            // turn pt-BR into plain pt and zh-TW into zh_cn.
            switch (langWithReg) {
                case "pt-BR":
                    return "pt_br";
                case "zh-HK":
                case "zh-TW":
                    return "zh_tw";
            }
            switch (locale.getLanguage()) {
                case "af":
                case "al":
                case "ar":
                case "az":
                case "bg":
                case "ca":
                case "cz":
                case "da":
                case "de":
                case "el":
                case "en":
                case "es":
                case "eu":
                case "fa":
                case "fi":
                case "fr":
                case "gl":
                case "he":
                case "hi":
                case "hr":
                case "hu":
                case "id":
                case "it":
                case "ja":
                case "kr":
                case "la":
                case "lt":
                case "mk":
                case "nl":
                case "no":
                case "pl":
                case "pt":
                case "ro":
                case "ru":
                case "se":
                case "sk":
                case "sl":
                case "sp":
                case "sr":
                case "sv":
                case "th":
                case "tr":
                case "ua":
                case "uk":
                case "vi":
                case "zu":
                    return locale.getLanguage();
                // Any Chinese locale not caught above, such as zh-CN, zh-SG or zh with no region,
                // becomes zh_cn.
                case "zh":
                    return "zh_cn";
                // Standard codes are rewritten here: cs gives cz and ko gives kr, while the legacy
                // forms iw and in give he and id.
                case "cs":
                    return "cz";
                case "ko":
                    return "kr";
                case "iw":
                    return "he";
                case "in":
                    return "id";
            }
        }

        return "en"; // Default
    }

}
