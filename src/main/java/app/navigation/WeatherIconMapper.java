/*
 * Translates integer weather codes into drawable resource ids for screen backgrounds and icons,
 * and background ids into bundled video file names. backgroundForCode picks a day or night
 * background through nested switches, and its result can be fed to videoForBackground to choose
 * the matching clip. iconForCode is a separate lookup keyed on codes 1 to 14. Each method returns
 * a fallback for unmatched input instead of failing: the sunny day background, the sunny clip, or
 * the unknown icon.
 */
package app.navigation;

import android.annotation.SuppressLint;

import forecast.weather.live.R;

/**
 * Maps weather codes to background drawables, video asset names and icons.
 */
public final class WeatherIconMapper {

    /** Look up the night/day background image for a weather code. */
    public static int backgroundForCode(int code) {
        // Day codes come in three blocks with the same layout, 1–15, 21–35 and 41–55, each offset
        // by 20. In each block the first two codes are cloudy, the third is smog, the next six are
        // rain, then come four snow, one rain and one smog. For example, 27 sits 20 past 7, so
        // both give bg_day_rain.
        int background;
        switch (code) {
            case 1:
                background = R.drawable.bg_day_cloudy;
                break;
            case 2:
                background = R.drawable.bg_day_cloudy;
                break;
            case 3:
                background = R.drawable.bg_day_smog;
                break;
            case 4:
                background = R.drawable.bg_day_rain;
                break;
            case 5:
                background = R.drawable.bg_day_rain;
                break;
            case 6:
                background = R.drawable.bg_day_rain;
                break;
            case 7:
                background = R.drawable.bg_day_rain;
                break;
            case 8:
                background = R.drawable.bg_day_rain;
                break;
            case 9:
                background = R.drawable.bg_day_rain;
                break;
            case 10:
                background = R.drawable.bg_day_snow;
                break;
            case 11:
                background = R.drawable.bg_day_snow;
                break;
            case 12:
                background = R.drawable.bg_day_snow;
                break;
            case 13:
                background = R.drawable.bg_day_snow;
                break;
            case 14:
                background = R.drawable.bg_day_rain;
                break;
            case 15:
                background = R.drawable.bg_day_smog;
                break;
            // Codes outside 1–15 land here. The first inner switch returns directly for 21–35 and
            // otherwise falls through to the next switch.
            default:
                switch (code) {
                    case 21:
                    case 22:
                        background = R.drawable.bg_day_cloudy;
                        return background;
                    case 23:
                        background = R.drawable.bg_day_smog;
                        return background;
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 34:
                        background = R.drawable.bg_day_rain;
                        return background;
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                        background = R.drawable.bg_day_snow;
                        return background;
                    case 35:
                        background = R.drawable.bg_day_smog;
                        return background;
                }
                // Reached for any code not in 1–15 or 21–35. Cases 41–55 assign and break to the
                // final return; everything else goes on to the night switch.
                switch (code) {
                    case 41:
                        background = R.drawable.bg_day_cloudy;
                        break;
                    case 42:
                        background = R.drawable.bg_day_cloudy;
                        break;
                    case 43:
                        background = R.drawable.bg_day_smog;
                        break;
                    case 44:
                    case 45:
                    case 46:
                    case 47:
                    case 48:
                    case 49:
                    case 54:
                        background = R.drawable.bg_day_rain;
                        break;
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                        background = R.drawable.bg_day_snow;
                        break;
                    case 55:
                        background = R.drawable.bg_day_smog;
                        break;
                    case 56:
                    case 57:
                    case 58:
                    case 59:
                    // Codes 56–59 and every other unmatched code, such as 0, 16–20, 36–40 or
                    // negatives, go to the night lookup and end on bg_day_sunny when it has no
                    // case either.
                    default:
                        // Codes 60–75 map to night drawables.
                        switch (code) {
                            // The night block 60–75 follows the day layout shifted by 60, except
                            // that 60 itself gives the sunny night background and 64 to 69 are all
                            // rain. Example: 72 gives bg_night_snow, just as 12 gives bg_day_snow.
                            case 60:
                                background = R.drawable.bg_night_sunny;
                                return background;
                            case 61:
                            case 62:
                                background = R.drawable.bg_night_cloudy;
                                return background;
                            case 63:
                                background = R.drawable.bg_night_smog;
                                return background;
                            case 64:
                            case 65:
                            case 66:
                            case 67:
                            case 68:
                                background = R.drawable.bg_night_rain;
                                return background;
                            case 69:
                                background = R.drawable.bg_night_rain;
                                return background;
                            case 70:
                            case 71:
                            case 72:
                            case 73:
                                background = R.drawable.bg_night_snow;
                                return background;
                            case 74:
                                background = R.drawable.bg_night_rain;
                                return background;
                            case 75:
                                background = R.drawable.bg_night_smog;
                                return background;
                        }

                        // Default for every code that none of the switches recognises.
                        return R.drawable.bg_day_sunny;
                }
        }

        // Reached only after a break, from cases 1–15 or 41–55; every other match returns inside
        // the nested switches.
        return background;
    }

    /** Look up the video asset name for a numeric background. */
    @SuppressLint({"NonConstantResourceId"})
    public static String videoForBackground(int backgroundRes) {
        // Using resource ids as case labels triggers the NonConstantResourceId lint check, which
        // the annotation silences. Day and night variants of the same weather share one clip. Both
        // sunny backgrounds, like any id not listed, fall to the default sunny.mp4.
        switch (backgroundRes) {
            case R.drawable.bg_day_rain:
                return "rain.mp4";
            case R.drawable.bg_day_smog:
                return "fog.mp4";
            case R.drawable.bg_day_snow:
                return "snow.mp4";
            case R.drawable.bg_night_smog:
                return "fog.mp4";
            case R.drawable.bg_night_snow:
                return "snow.mp4";
            case R.drawable.bg_night_rain:
                return "rain.mp4";
            case R.drawable.bg_day_cloudy:
            case R.drawable.bg_night_cloudy:
                return "cloudy.mp4";
            default:
                return "sunny.mp4";
        }
    }

    /** Map a numeric weather code to the bundled drawable resource. */
    public static int iconForCode(int code) {
        // Independent of backgroundForCode's numbering: only 1–14 have icons here, so 0, negatives
        // and 15 upward give the unknown icon. For example, backgroundForCode(21) is cloudy but
        // iconForCode(21) is the unknown icon.
        switch (code) {
            case 1:
                return R.drawable.ic_weather_code_01_sunny_day;
            case 2:
                return R.drawable.ic_weather_code_02_sunny_night;
            case 3:
                return R.drawable.ic_weather_code_03_partly_cloudy_day;
            case 4:
                return R.drawable.ic_weather_code_04_partly_cloudy_night;
            case 5:
                return R.drawable.ic_weather_code_05_overcast;
            case 6:
                return R.drawable.ic_weather_code_06_rainy;
            case 7:
                return R.drawable.ic_weather_code_07_thundery_rainy;
            case 8:
                return R.drawable.ic_weather_code_08_snowy;
            case 9:
                return R.drawable.ic_weather_code_09_thundery_snowy;
            case 10:
                return R.drawable.ic_weather_code_10_haily;
            case 11:
                return R.drawable.ic_weather_code_11_foggy;
            case 12:
                return R.drawable.ic_weather_code_12_hot;
            case 13:
                return R.drawable.ic_weather_code_13_cold;
            case 14:
                return R.drawable.ic_weather_code_14_windy;
            default:
                return R.drawable.ic_weather_code_00_unknown;
        }
    }
}
