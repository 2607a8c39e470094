package app.airquality;

import forecast.weather.live.R;

import app.navigation.WeatherIconMapper;

/**
 * Maps the providers' condition codes to the app's weather codes (1 clear day, 2 clear night,
 * 3 partly cloudy day, 4 partly cloudy night, 5 overcast, 6 rain, 7 thunder and rain, 8 snow,
 * 9 thunder and snow, 10 hail or ice, 11 fog, 12 hot, 13 cold, 14 windy, 0 unknown), and the
 * forecast detail types to their icon and title.
 */
public final class IconMapper {

    /**
     * AccuWeather icon numbers.
     */
    public static final class IconTag {
    }

    /**
     * WorldWeatherOnline weatherCode values.
     */
    public static final class WorldWeatherOnlineCodes {
    }

    /**
     * OpenWeather condition ids.
     */
    public static final class OpenWeatherCodes {
    }

    /**
     * Weatherbit condition codes.
     */
    public static final class WeatherBitCodes {
    }

    /**
     * The app's weather code for a provider's condition code; table names the provider.
     */
    public static int mapIcon(int code, boolean isDay, Class<?> table) {
        if (table == IconTag.class) {
            return accuCode(code, isDay);
        } else if (table == WorldWeatherOnlineCodes.class) {
            return worldWeatherOnlineCode(code, isDay);
        } else if (table == OpenWeatherCodes.class || table == WeatherBitCodes.class) {
            // Both providers use the same 2xx-8xx groups.
            return owmGroupCode(code, isDay);
        }
        return 0;
    }

    public static int accuCode(int icon, boolean isDay) {
        switch (icon) {
            case 1:
            case 2:
                return isDay ? 1 : 2;
            case 3:
            case 4:
            case 5:
                return isDay ? 3 : 4;
            case 33:
            case 34:
                return 2;
            case 35:
            case 36:
            case 37:
                return 4;
            case 6:
            case 7:
            case 8:
            case 38:
                return 5;
            case 11:
                return 11;
            case 12:
            case 13:
            case 14:
            case 18:
            case 26:
            case 39:
            case 40:
                return 6;
            case 15:
            case 16:
            case 17:
            case 41:
            case 42:
                return 7;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 25:
            case 29:
            case 43:
            case 44:
                return 8;
            case 24:
                return 10;
            case 30:
                return 12;
            case 31:
                return 13;
            case 32:
                return 14;
            default:
                return 0;
        }
    }

    public static int worldWeatherOnlineCode(int code, boolean isDay) {
        switch (code) {
            case 113:
                return isDay ? 1 : 2;
            case 116:
                return isDay ? 3 : 4;
            case 119:
            case 122:
                return 5;
            case 143:
            case 248:
            case 260:
                return 11;
            case 200:
            case 386:
            case 389:
                return 7;
            case 392:
            case 395:
                return 9;
            case 350:
            case 374:
            case 377:
                return 10;
            case 179:
            case 182:
            case 227:
            case 230:
            case 317:
            case 320:
            case 323:
            case 326:
            case 329:
            case 332:
            case 335:
            case 338:
            case 362:
            case 365:
            case 368:
            case 371:
                return 8;
            case 176:
            case 185:
            case 263:
            case 266:
            case 281:
            case 284:
            case 293:
            case 296:
            case 299:
            case 302:
            case 305:
            case 308:
            case 311:
            case 314:
            case 353:
            case 356:
            case 359:
                return 6;
            default:
                return 0;
        }
    }

    public static int owmGroupCode(int code, boolean isDay) {
        if (code >= 200 && code < 300) return 7;
        if (code >= 300 && code < 600) return 6;
        if (code >= 600 && code < 700) return 8;
        if (code == 771 || code == 781) return 14;
        if (code >= 700 && code < 800) return 11;
        if (code == 800) return isDay ? 1 : 2;
        if (code == 801 || code == 802) return isDay ? 3 : 4;
        if (code == 803 || code == 804) return 5;
        if (code == 900) return 6;
        return 0;
    }

    /**
     * Icon of an app weather code.
     */
    public static int toIconResource(int weatherCode) {
        return WeatherIconMapper.iconForCode(weatherCode);
    }

    /**
     * Icon of a forecast detail type, the value WeatherDataType keeps as index; 0 for the types
     * that are not shown in the detail lists.
     */
    public static int getPriority(int dataType) {
        switch (dataType) {
            case 10:
                return R.drawable.ic_data_010_feels_like_temp;
            case 13:
                return R.drawable.ic_data_013_wind_speed;
            case 21:
                return R.drawable.ic_data_021_relative_humidity;
            case 22:
                return R.drawable.ic_data_022_visibility;
            case 24:
                return R.drawable.ic_data_024_cloud_cover;
            case 26:
                return R.drawable.ic_data_026_rain_probability;
            case 32:
                return R.drawable.ic_home_ultraviolet;
            default:
                return 0;
        }
    }

    /**
     * Title of a forecast detail type, the value WeatherDataType keeps as group; 0 for the types
     * that are not shown in the detail lists.
     */
    public static int getGroup(int dataType) {
        switch (dataType) {
            case 10:
                return R.string.feels_like;
            case 13:
                return R.string.wind_speed;
            case 21:
                return R.string.relative_humidity;
            case 22:
                return R.string.visibility;
            case 24:
                return R.string.cloud_cover;
            case 26:
                return R.string.rain_chance;
            case 32:
                return R.string.uv_index;
            default:
                return 0;
        }
    }
}
