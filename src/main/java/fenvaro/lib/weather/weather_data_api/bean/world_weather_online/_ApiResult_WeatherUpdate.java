/*
 * Mirrors the local weather answer as plain public fields: data holds the daily forecasts and any
 * alerts, each day holds its astronomy and hourly entries, and each hourly entry holds its
 * readings plus one description list per language. Numbers stay as text, so readers parse them and
 * check for null. The only logic is getWeatherDescLocalized, which scans the language lists in a
 * fixed order.
 */
package fenvaro.lib.weather.weather_data_api.bean.world_weather_online;

import java.util.List;

/**
 * Answer of WorldWeatherOnline's local weather request (weather.ashx, format=json), as the app
 * reads it. The provider gives every number as a string.
 */
public final class _ApiResult_WeatherUpdate {
    /**
     * Every member is an object reference, so one left unset stays null; readers check each level,
     * data and then weather or alerts, before going down.
     */
    public _Data data;

    public static final class _Data {
        public List<_Weather> weather;
        public _Alerts alerts;
    }

    public static final class _Alerts {
        public List<_Alert> alert;
    }

    public static final class _Alert {
        public String headline;
        public String event;
        public String areas;
        /**
         * ISO 8601 with zone, e.g. "2024-05-01T06:00:00+02:00".
         */
        public String effective;
        public String expires;
        public String desc;
    }

    /**
     * One day of the forecast.
     */
    public static final class _Weather {
        /**
         * Local date, "yyyy-MM-dd".
         */
        public String date;
        public List<_Astronomy> astronomy;
        /**
         * Units follow each name's suffix: maxtempF, mintempF and tempF are Fahrenheit, while
         * FeelsLikeC, HeatIndexC, DewPointC and WindChillC are Celsius, so mixing them needs a
         * conversion.
         */
        public String maxtempF;
        public String mintempF;
        public String sunHour;
        public String uvIndex;
        public List<_Hourly> hourly;
    }

    /**
     * Local clock times such as "06:12 AM".
     */
    public static final class _Astronomy {
        public String sunrise;
        public String sunset;
        public String moonrise;
        public String moonset;
    }

    /**
     * The hour of an entry is its time parsed as a number and divided by 100: "900" gives 9 and
     * "2100" gives 21.
     */
    public static final class _Hourly {
        /**
         * Local time of day in hundreds: "0", "300", ... "2100".
         */
        public String time;
        public String tempF;
        public String FeelsLikeC;
        public String HeatIndexC;
        public String DewPointC;
        public String WindChillC;
        /**
         * Wind speeds are in km/h, as the Kmph suffix says.
         */
        public String WindGustKmph;
        public String windspeedKmph;
        public String winddirDegree;
        public String winddir16Point;
        public String weatherCode;
        public List<_Value> weatherDesc;
        public String precipMM;
        public String humidity;
        public String visibility;
        public String pressure;
        public String cloudcover;
        public String chanceofrain;
        public String chanceofwindy;
        public String chanceofovercast;
        public String chanceofsunshine;
        public String chanceoffrost;
        public String chanceofhightemp;
        public String chanceoffog;
        public String chanceofsnow;
        public String chanceofthunder;
        /**
         * The description in the requested language, when one was asked for ("lang_xx").
         */
        public List<_Value> lang_ar;
        /**
         * A language added here must also go into the array in getWeatherDescLocalized, or it is
         * never read.
         */
        public List<_Value> lang_bg;
        public List<_Value> lang_bn;
        public List<_Value> lang_cs;
        public List<_Value> lang_da;
        public List<_Value> lang_de;
        public List<_Value> lang_el;
        public List<_Value> lang_es;
        public List<_Value> lang_fi;
        public List<_Value> lang_fr;
        public List<_Value> lang_hi;
        public List<_Value> lang_hu;
        public List<_Value> lang_it;
        public List<_Value> lang_ja;
        public List<_Value> lang_jv;
        public List<_Value> lang_ko;
        public List<_Value> lang_mr;
        public List<_Value> lang_nl;
        public List<_Value> lang_pa;
        public List<_Value> lang_pl;
        public List<_Value> lang_pt;
        public List<_Value> lang_ro;
        public List<_Value> lang_ru;
        public List<_Value> lang_si;
        public List<_Value> lang_sk;
        public List<_Value> lang_sr;
        public List<_Value> lang_sv;
        public List<_Value> lang_ta;
        public List<_Value> lang_te;
        public List<_Value> lang_tr;
        public List<_Value> lang_uk;
        public List<_Value> lang_vi;
        public List<_Value> lang_zh;
        public List<_Value> lang_zh_tw;
        public List<_Value> lang_zu;

        /**
         * The first localized description present, or null when the answer has none.
         */
        public String getWeatherDescLocalized() {
            // The array's order decides which language wins when several lists are filled: with
            // lang_de and lang_fr both present, lang_de is returned.
            for (List<_Value> values : new List[]{lang_ar, lang_bg, lang_bn, lang_cs, lang_da, lang_de, lang_el, lang_es, lang_fi, lang_fr, lang_hi, lang_hu, lang_it, lang_ja, lang_jv, lang_ko, lang_mr, lang_nl, lang_pa, lang_pl, lang_pt, lang_ro, lang_ru, lang_si, lang_sk, lang_sr, lang_sv, lang_ta, lang_te, lang_tr, lang_uk, lang_vi, lang_zh, lang_zh_tw, lang_zu}) {
                // A null list, an empty list and a null first entry are all skipped, and the scan
                // moves on to the next language; only the first entry of a list is read.
                if (values != null && !values.isEmpty() && values.get(0) != null) {
                    return values.get(0).value;
                }
            }
            // Reached only when no language list had a non-null first entry.
            return null;
        }
    }

    public static final class _Value {
        public String value;
    }
}
