/*
 * Describes one displayable weather measurement by an integer code, an index, a group and a label,
 * and derives a sort priority and a display category from the code. The code constants feed two
 * switches in the constructor: one ranks single headline values from 1 to 7 and puts related
 * families into bands of 100 to 700, the other buckets codes by kind of quantity such as
 * temperatures, wind speeds, amounts and percentages. The comparator and isValid read these
 * derived fields. The static list helpers match entries purely by code when pruning a selection,
 * for example dropping English direction text when the localized variant is present.
 */
package weather;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Objects;

public final class WeatherDataType {

    /**
     * Codes run 10 to 40 and 51 to 73; codes not named in the constructor's switches keep priority
     * -1 and category 7, as the air quality and pollen category codes do.
     */
    public static final int
        DATA_FEELS_LIKE_TEMP_C = 10,
        DATA_WET_BULB_TEMP_C = 11,
        DATA_DEW_POINT_C = 12,
        DATA_WIND_SPEED_KMH = 13,
        DATA_WIND_DIRECTION_DEGREE = 14,
        DATA_WIND_DIRECTION_TEXT_LC = 15,
        DATA_WIND_DIRECTION_TEXT_EN = 16,
        DATA_WIND_GUST_SPEED_KMH = 17,
        DATA_WIND_GUST_DIRECTION_DEGREE = 18,
        DATA_WIND_GUST_DIRECTION_TEXT_LC = 19,
        DATA_WIND_GUST_DIRECTION_TEXT_EN = 20,
        DATA_RELATIVE_HUMIDITY = 21,
        DATA_VISIBILITY_KM = 22,
        DATA_CEILING_KM = 23,
        DATA_CLOUD_COVER = 24,
        DATA_TOTAL_LIQUID_MM = 25,
        DATA_RAIN_PROBABILITY = 26,
        DATA_RAIN_MM = 27,
        DATA_SNOW_PROBABILITY = 28,
        DATA_SNOW_MM = 29,
        DATA_ICE_PROBABILITY = 30,
        DATA_ICE_MM = 31,
        DATA_UV_INDEX = 32,
        DATA_UV_INDEX_TEXT_LC = 33,
        DATA_CHANCE_OF_FOG = 34,
        DATA_CHANCE_OF_WINDY = 35,
        DATA_CHANCE_OF_OVERCAST = 36,
        DATA_CHANCE_OF_SUNSHINE = 37,
        DATA_CHANCE_OF_HIGH_TEMP = 38,
        DATA_HEAT_INDEX_TEMP_C = 39,
        DATA_WIND_CHILL_TEMP_C = 40,
        DATA_MAX_FEELS_LIKE_TEMP_C = 51,
        DATA_MAX_FEELS_LIKE_SHADE_TEMP_C = 52,
        DATA_MIN_FEELS_LIKE_TEMP_C = 53,
        DATA_MIN_FEELS_LIKE_SHADE_TEMP_C = 54,
        DATA_HEATING_DEGREE_DAY_CD = 55,
        DATA_COOLING_DEGREE_DAY_CD = 56,
        DATA_AIR_QUALITY_INDEX = 57,
        DATA_AIR_QUALITY_CATEGORY_LC = 58,
        DATA_GRASS_INDEX = 59,
        DATA_GRASS_CATEGORY_LC = 60,
        DATA_TREE_INDEX = 61,
        DATA_TREE_CATEGORY_LC = 62,
        DATA_MOLD_INDEX = 63,
        DATA_MOLD_CATEGORY_LC = 64,
        DATA_RAGWEED_INDEX = 65,
        DATA_RAGWEED_CATEGORY_LC = 66,
        DATA_THUNDERSTORM_PROBABILITY = 67,
        DATA_HOURS_OF_PRECIPITATION = 68,
        DATA_HOURS_OF_RAIN = 69,
        DATA_HOURS_OF_SNOW = 70,
        DATA_HOURS_OF_ICE = 71,
        DATA_AIR_PRESSURE_MB = 72,
        DATA_AIR_PRESSURE_TENDENCY_TEXT_LC = 73;

    // valid types first, ordered by priority, then by code
    public static final Comparator<WeatherDataType> comparator = (WeatherDataType left, WeatherDataType right) -> {
        // Ordering uses subtraction; a valid type has a priority between 1 and 700 and a code
        // between 10 and 73, so the differences cannot overflow. Example: humidity (priority 3)
        // against dew point (100) gives -97, so humidity sorts first; two priority-100 types
        // compare by code, so 11 precedes 12. If only one side is valid it comes first, and two
        // invalid types compare equal, so a stable sort leaves them in their incoming order.
        return (isValid(left) && isValid(right)) ?
            left.priority == right.priority ? left.code - right.code : left.priority - right.priority :
            isValid(left) ? -1 : isValid(right) ? 1 : 0;
    };

    public final String label;
    public final int code;
    public final int index;
    public final int group;
    public final int priority;
    /**
     * Category numbers run 1 to 12 as assigned in the constructor, with 7 doubling as the default.
     */
    public final int category;

    /**
     * priority and category are derived from code alone; index and group are stored as given, and
     * here they matter only to isValid, which needs both to be non-zero.
     */
    public WeatherDataType(int code, int index, int group, String label) {
        this.code = code;
        this.index = index;
        this.group = group;
        this.label = label;
        // -1 marks a type without a priority, which isValid() rejects
        int priority = -1;
        // Codes sharing a band, such as the four wind gust codes at 300, tie on priority and fall
        // back to code order in the comparator.
        switch (code) {
            case DATA_FEELS_LIKE_TEMP_C:
                priority = 1;
                break;
            // Max and min feels-like share priority 2, so in a sorted list max (51) comes before
            // min (53).
            case DATA_MAX_FEELS_LIKE_TEMP_C:
            case DATA_MIN_FEELS_LIKE_TEMP_C:
                priority = 2;
                break;
            case DATA_RELATIVE_HUMIDITY:
                priority = 3;
                break;
            case DATA_UV_INDEX:
                priority = 4;
                break;
            case DATA_WIND_SPEED_KMH:
                priority = 5;
                break;
            case DATA_VISIBILITY_KM:
                priority = 6;
                break;
            case DATA_CLOUD_COVER:
                priority = 7;
                break;
            case DATA_WET_BULB_TEMP_C:
            case DATA_DEW_POINT_C:
            case DATA_HEAT_INDEX_TEMP_C:
            case DATA_WIND_CHILL_TEMP_C:
            case DATA_MAX_FEELS_LIKE_SHADE_TEMP_C:
            case DATA_MIN_FEELS_LIKE_SHADE_TEMP_C:
                priority = 100;
                break;
            case DATA_WIND_DIRECTION_DEGREE:
            case DATA_WIND_DIRECTION_TEXT_LC:
            case DATA_WIND_DIRECTION_TEXT_EN:
                priority = 200;
                break;
            case DATA_WIND_GUST_SPEED_KMH:
            case DATA_WIND_GUST_DIRECTION_DEGREE:
            case DATA_WIND_GUST_DIRECTION_TEXT_LC:
            case DATA_WIND_GUST_DIRECTION_TEXT_EN:
                priority = 300;
                break;
            case DATA_TOTAL_LIQUID_MM:
            case DATA_RAIN_PROBABILITY:
            case DATA_RAIN_MM:
            case DATA_SNOW_PROBABILITY:
            case DATA_SNOW_MM:
            case DATA_ICE_PROBABILITY:
            case DATA_ICE_MM:
            case DATA_THUNDERSTORM_PROBABILITY:
                priority = 400;
                break;
            case DATA_CHANCE_OF_FOG:
            case DATA_CHANCE_OF_WINDY:
            case DATA_CHANCE_OF_OVERCAST:
            case DATA_CHANCE_OF_SUNSHINE:
            case DATA_CHANCE_OF_HIGH_TEMP:
                priority = 500;
                break;
            case DATA_HOURS_OF_PRECIPITATION:
            case DATA_HOURS_OF_RAIN:
            case DATA_HOURS_OF_SNOW:
            case DATA_HOURS_OF_ICE:
                priority = 600;
                break;
            case DATA_CEILING_KM:
            case DATA_UV_INDEX_TEXT_LC:
            case DATA_AIR_PRESSURE_MB:
            case DATA_AIR_PRESSURE_TENDENCY_TEXT_LC:
                priority = 700;
                break;
        }
        this.priority = priority;
        // 7 is the category for any code not listed below, including the wind direction text
        // codes, the UV index text, the pressure tendency text and the air quality and pollen
        // category codes.
        int category = 7;
        switch (code) {
            case DATA_FEELS_LIKE_TEMP_C:
            case DATA_WET_BULB_TEMP_C:
            case DATA_DEW_POINT_C:
            case DATA_HEAT_INDEX_TEMP_C:
            case DATA_WIND_CHILL_TEMP_C:
            case DATA_MAX_FEELS_LIKE_TEMP_C:
            case DATA_MAX_FEELS_LIKE_SHADE_TEMP_C:
            case DATA_MIN_FEELS_LIKE_TEMP_C:
            case DATA_MIN_FEELS_LIKE_SHADE_TEMP_C:
                category = 1;
                break;
            case DATA_VISIBILITY_KM:
                category = 2;
                break;
            case DATA_WIND_SPEED_KMH:
            case DATA_WIND_GUST_SPEED_KMH:
                category = 3;
                break;
            case DATA_TOTAL_LIQUID_MM:
            case DATA_RAIN_MM:
            case DATA_SNOW_MM:
            case DATA_ICE_MM:
                category = 4;
                break;
            case DATA_RELATIVE_HUMIDITY:
            case DATA_CLOUD_COVER:
            case DATA_RAIN_PROBABILITY:
            case DATA_SNOW_PROBABILITY:
            case DATA_ICE_PROBABILITY:
            case DATA_CHANCE_OF_FOG:
            case DATA_CHANCE_OF_WINDY:
            case DATA_CHANCE_OF_OVERCAST:
            case DATA_CHANCE_OF_SUNSHINE:
            case DATA_CHANCE_OF_HIGH_TEMP:
            case DATA_THUNDERSTORM_PROBABILITY:
                category = 5;
                break;
            case DATA_UV_INDEX:
            case DATA_AIR_QUALITY_INDEX:
            case DATA_GRASS_INDEX:
            case DATA_TREE_INDEX:
            case DATA_MOLD_INDEX:
            case DATA_RAGWEED_INDEX:
                category = 6;
                break;
            case DATA_AIR_PRESSURE_MB:
                category = 8;
                break;
            case DATA_HEATING_DEGREE_DAY_CD:
            case DATA_COOLING_DEGREE_DAY_CD:
                category = 9;
                break;
            case DATA_HOURS_OF_PRECIPITATION:
            case DATA_HOURS_OF_RAIN:
            case DATA_HOURS_OF_SNOW:
            case DATA_HOURS_OF_ICE:
                category = 10;
                break;
            case DATA_WIND_DIRECTION_DEGREE:
            case DATA_WIND_GUST_DIRECTION_DEGREE:
                category = 11;
                break;
            case DATA_CEILING_KM:
                category = 12;
                break;
        }
        this.category = category;
        typeName(code);
        typeName(code);
    }

    /**
     * Linear scan that compares codes only; labels are ignored, so an entry with the same code but
     * a different label still matches.
     */
    public static boolean contains(final ArrayList<WeatherDataType> list, final int code) {
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).code == code) return true;
        }
        return false;
    }

    /**
     * Removes only the first entry with the given code and then stops, so later duplicates remain;
     * an absent code leaves the list unchanged.
     */
    public static void removeByCode(final ArrayList<WeatherDataType> list, final int code) {
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).code == code) {
                list.remove(i);
                return;
            }
        }
    }

    /**
     * Maps a code back to the name of its constant; any code not listed, such as 41 to 50, yields
     * "unknown:" followed by the number, e.g. "unknown:45".
     */
    public static String typeName(final int code) {
        switch (code) {
            case DATA_MAX_FEELS_LIKE_TEMP_C:
                return "DATA_MAX_FEELS_LIKE_TEMP_C";
            case DATA_MIN_FEELS_LIKE_TEMP_C:
                return "DATA_MIN_FEELS_LIKE_TEMP_C";
            case DATA_MAX_FEELS_LIKE_SHADE_TEMP_C:
                return "DATA_MAX_FEELS_LIKE_SHADE_TEMP_C";
            case DATA_MIN_FEELS_LIKE_SHADE_TEMP_C:
                return "DATA_MIN_FEELS_LIKE_SHADE_TEMP_C";
            case DATA_HOURS_OF_PRECIPITATION:
                return "DATA_HOURS_OF_PRECIPITATION";
            case DATA_HOURS_OF_ICE:
                return "DATA_HOURS_OF_ICE";
            case DATA_HOURS_OF_SNOW:
                return "DATA_HOURS_OF_SNOW";
            case DATA_HOURS_OF_RAIN:
                return "DATA_HOURS_OF_RAIN";
            case DATA_FEELS_LIKE_TEMP_C:
                return "DATA_FEELS_LIKE_TEMP_C";
            case DATA_WET_BULB_TEMP_C:
                return "DATA_WET_BULB_TEMP_C";
            case DATA_UV_INDEX:
                return "DATA_UV_INDEX";
            case DATA_UV_INDEX_TEXT_LC:
                return "DATA_UV_INDEX_TEXT_LC";
            case DATA_VISIBILITY_KM:
                return "DATA_VISIBILITY_KM";
            case DATA_CEILING_KM:
                return "DATA_CEILING_KM";
            case DATA_DEW_POINT_C:
                return "DATA_DEW_POINT_C";
            case DATA_WIND_SPEED_KMH:
                return "DATA_WIND_SPEED_KMH";
            case DATA_WIND_DIRECTION_DEGREE:
                return "DATA_WIND_DIRECTION_DEGREE";
            case DATA_WIND_DIRECTION_TEXT_LC:
                return "DATA_WIND_DIRECTION_TEXT_LC";
            case DATA_WIND_DIRECTION_TEXT_EN:
                return "DATA_WIND_DIRECTION_TEXT_EN";
            case DATA_WIND_GUST_SPEED_KMH:
                return "DATA_WIND_GUST_SPEED_KMH";
            case DATA_WIND_GUST_DIRECTION_DEGREE:
                return "DATA_WIND_GUST_DIRECTION_DEGREE";
            case DATA_WIND_GUST_DIRECTION_TEXT_LC:
                return "DATA_WIND_GUST_DIRECTION_TEXT_LC";
            case DATA_WIND_GUST_DIRECTION_TEXT_EN:
                return "DATA_WIND_GUST_DIRECTION_TEXT_EN";
            case DATA_RELATIVE_HUMIDITY:
                return "DATA_RELATIVE_HUMIDITY";
            case DATA_CLOUD_COVER:
                return "DATA_CLOUD_COVER";
            case DATA_TOTAL_LIQUID_MM:
                return "DATA_TOTAL_LIQUID_MM";
            case DATA_RAIN_PROBABILITY:
                return "DATA_RAIN_PROBABILITY";
            case DATA_SNOW_PROBABILITY:
                return "DATA_SNOW_PROBABILITY";
            case DATA_ICE_PROBABILITY:
                return "DATA_ICE_PROBABILITY";
            case DATA_RAIN_MM:
                return "DATA_RAIN_MM";
            case DATA_SNOW_MM:
                return "DATA_SNOW_MM";
            case DATA_ICE_MM:
                return "DATA_ICE_MM";
            case DATA_HEAT_INDEX_TEMP_C:
                return "DATA_HEAT_INDEX_TEMP_C";
            case DATA_WIND_CHILL_TEMP_C:
                return "DATA_WIND_CHILL_TEMP_C";
            case DATA_HEATING_DEGREE_DAY_CD:
                return "DATA_HEATING_DEGREE_DAY_CD";
            case DATA_COOLING_DEGREE_DAY_CD:
                return "DATA_COOLING_DEGREE_DAY_CD";
            case DATA_AIR_QUALITY_INDEX:
                return "DATA_AIR_QUALITY_INDEX";
            case DATA_AIR_QUALITY_CATEGORY_LC:
                return "DATA_AIR_QUALITY_CATEGORY_LC";
            case DATA_GRASS_INDEX:
                return "DATA_GRASS_INDEX";
            case DATA_GRASS_CATEGORY_LC:
                return "DATA_GRASS_CATEGORY_LC";
            case DATA_TREE_INDEX:
                return "DATA_TREE_INDEX";
            case DATA_TREE_CATEGORY_LC:
                return "DATA_TREE_CATEGORY_LC";
            case DATA_MOLD_INDEX:
                return "DATA_MOLD_INDEX";
            case DATA_MOLD_CATEGORY_LC:
                return "DATA_MOLD_CATEGORY_LC";
            case DATA_RAGWEED_INDEX:
                return "DATA_RAGWEED_INDEX";
            case DATA_RAGWEED_CATEGORY_LC:
                return "DATA_RAGWEED_CATEGORY_LC";
            case DATA_THUNDERSTORM_PROBABILITY:
                return "DATA_THUNDERSTORM_PROBABILITY";
            case DATA_AIR_PRESSURE_MB:
                return "DATA_AIR_PRESSURE_MB";
            case DATA_AIR_PRESSURE_TENDENCY_TEXT_LC:
                return "DATA_AIR_PRESSURE_TENDENCY_TEXT_LC";
            case DATA_CHANCE_OF_FOG:
                return "DATA_CHANCE_OF_FOG";
            case DATA_CHANCE_OF_WINDY:
                return "DATA_CHANCE_OF_WINDY";
            case DATA_CHANCE_OF_HIGH_TEMP:
                return "DATA_CHANCE_OF_HIGH_TEMP";
            case DATA_CHANCE_OF_SUNSHINE:
                return "DATA_CHANCE_OF_SUNSHINE";
            case DATA_CHANCE_OF_OVERCAST:
                return "DATA_CHANCE_OF_OVERCAST";
        }
        return "unknown:" + code;
    }

    /**
     * Example: codes [15, 16, 13] become [15, 13], while [16, 13] stays as it is because the
     * localized text is absent. Since removal goes through removeByCode, only the first English
     * entry of each kind is dropped.
     */
    public static void removeRedundantDirections(final ArrayList<WeatherDataType> types) {
        // remove only if both lc and en variants are set:
        if (contains(types, DATA_WIND_DIRECTION_TEXT_LC)) {
            removeByCode(types, DATA_WIND_DIRECTION_TEXT_EN);
        }
        if (contains(types, DATA_WIND_GUST_DIRECTION_TEXT_LC)) {
            removeByCode(types, DATA_WIND_GUST_DIRECTION_TEXT_EN);
        }
    }

    /**
     * Equality compares code and label, whereas the comparator orders by priority and code; two
     * types with the same code and label but different index or group are equal here.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final WeatherDataType dataType = (WeatherDataType) o;
        return code == dataType.code && Objects.equals(label, dataType.label);
    }

    /**
     * A code outside the priority switch never passes, whatever its index and group; e.g. code 57
     * with index 2 and group 1 fails, and so does code 21 with index 0.
     */
    public static boolean isValid(final WeatherDataType data) {
        return data.index != 0 && data.group != 0 && data.priority > 0;
    }

    /**
     * Hashes the same two fields that equals compares, so hash-based sets and maps agree with
     * equals.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(code, label);
    }
}
