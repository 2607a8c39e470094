/*
 * Turns raw weather readings, held as numeric strings in metric units (Celsius, km, mm, hPa,
 * km/h), into display text in the units chosen in AppSettings. formatValue and formatPlainValue
 * switch on a WeatherDataType's category and share the per-quantity conversions and the precision
 * ladder in formatDecimal and roundToFloat, while unitSymbol, speedUnit and precipitationUnit
 * return the matching labels alone. Every call reads the current setting at that moment, so a
 * changed unit takes effect on the next format with nothing cached. Wind speed can also become a
 * Beaufort force 0–12, and windSpeedTable, filled once by the static initializer, lists the speed
 * range for each force in each unit.
 */
package app.settings;

import android.content.Context;

import app.util.StateHelper;
import app.weather.fetch.LoaderUtils;
import format.LocalizedNumbers;
import format.MessageFormatter;
import forecast.weather.live.R;
import weather.WeatherDataType;

import java.util.Locale;

public final class UnitFormatter {

    /**
     * Numeric categories parse data.label with Double.parseDouble, so a non-numeric label there
     * throws NumberFormatException. Categories 6, 7 and 10 pass the label through unchanged, and
     * unknown categories give "". For example, category 2 with label "10" and visibility unit 1
     * gives 10 × 0.621371 = 6.21, printed as "6.2 mi". Any other visibility setting keeps the
     * value in km.
     */
    public static String formatValue(WeatherDataType data) {
        switch (data.category) {
            case 1:
                double temp = Double.parseDouble(data.label);
                // roundToInt both rounds and converts, so the label must be Celsius: 21.5 gives
                // "22℃", or "71℉" because 21.5 × 1.8 + 32.5 = 71.2 is floored to 71.
                return roundToInt(temp) + (isCelsius() ? "℃" : "℉");
            case 2:
                double visKm = Double.parseDouble(data.label);
                return AppSettings.getVisibilityUnit() != 1 ? formatDecimal(visKm) + " km"
                        : formatDecimal(visKm * 0.621371192237) + " mi";
            case 3:
                return formatSpeedWithUnit(data.label);
            case 4:
                double rain = Double.parseDouble(data.label);
                switch (AppSettings.getRainfallUnit()) {
                    case 1:
                        // The factor 0.1 turns mm into cm, and 0.0393701 turns mm into inches, so
                        // 12.7 mm with unit 2 gives 0.50, printed "0.5in".
                        return formatDecimal(rain * 0.1) + "cm";
                    case 2:
                        return formatDecimal(rain * 0.0393701) + "in";
                    default:
                        return formatDecimal(rain) + "mm";
                }
            case 5:
                int hum = (int) Double.parseDouble(data.label);
                // The int cast truncates toward zero, so 64.9 becomes 64 before it is combined
                // with "%".
                return LoaderUtils.appendIndexAndText(new StringBuilder(), hum, "%");
            case 6:
            case 7:
            case 10:
                return data.label;
            case 8:
                double press = Double.parseDouble(data.label);
                switch (AppSettings.getPressureUnit()) {
                    case 1:
                        // hPa becomes mmHg through 0.750061682704 and then inches through
                        // 0.039370079: 1013.25 hPa gives 760.0 mmHg, then 29.92, printed
                        // "29.9inHg".
                        double inHg = press * 0.750061682704 * 0.039370079;
                        return formatDecimal(inHg) + "inHg";
                    case 2:
                        return formatDecimal(press * 0.750061682704) + "mmHg";
                    default:
                        return formatDecimal(press) + "hPa";
                }
            case 9:
                return formatDegreeDay(data.label);
            case 11:
                return formatWindDirection(data.label);
            case 12:
                // This branch skips formatDecimal, so Double's own text is used and "150" shows as
                // "150.0 m".
                return Double.parseDouble(data.label) + " m";
            default:
                return "";
        }
    }

    /**
     * Uses the same numbers as formatValue without the unit text, so both switches must change
     * together; pair it with unitSymbol. Categories 9 and 11 still carry their helpers' "CD"/"FD"
     * and "°" suffixes.
     */
    public static String formatPlainValue(WeatherDataType data) {
        switch (data.category) {
            case 1:
                double temp = Double.parseDouble(data.label);
                return roundToInt(temp) + "";
            case 2:
                double visKm = Double.parseDouble(data.label);
                return AppSettings.getVisibilityUnit() != 1 ? formatDecimal(visKm)
                        : formatDecimal(visKm * 0.621371192237);
            case 3:
                return formatSpeedValue(data.label);
            case 4:
                double rain = Double.parseDouble(data.label);
                switch (AppSettings.getRainfallUnit()) {
                    case 1:
                        return formatDecimal(rain * 0.1);
                    case 2:
                        return formatDecimal(rain * 0.0393701);
                    default:
                        return formatDecimal(rain);
                }
            case 5:
                int hum = (int) Double.parseDouble(data.label);
                return LoaderUtils.appendIndexAndText(new StringBuilder(), hum, "");
            case 6:
            case 7:
            case 10:
                return data.label;
            case 8:
                double press = Double.parseDouble(data.label);
                switch (AppSettings.getPressureUnit()) {
                    case 1:
                        double inHg = press * 0.750061682704 * 0.039370079;
                        return formatDecimal(inHg) + "";
                    case 2:
                        return formatDecimal(press * 0.750061682704) + "";
                    default:
                        return formatDecimal(press) + "";
                }
            case 9:
                return formatDegreeDay(data.label);
            case 11:
                return formatWindDirection(data.label);
            case 12:
                return Double.parseDouble(data.label) + "";
            default:
                return "";
        }
    }

    /**
     * Only setting 0 means Celsius; any other stored value is treated as Fahrenheit.
     */
    public static boolean isCelsius() {
        return AppSettings.getTemperatureUnit() == 0;
    }

    /**
     * Input is km/h: 0.277777778 is 1/3.6 for m/s, and the divisor of about 1.852 gives knots. For
     * example, 36 km/h gives "22.4" mph, "10.0" m/s or "19.4" kt.
     */
    public static String formatSpeedValue(String raw) {
        double v = Double.parseDouble(raw);
        switch (AppSettings.getWindUnit()) {
            case 1:
                return formatDecimal(v * 0.621371192237);
            case 2:
                return formatDecimal(v * 0.277777778);
            case 3:
                return formatDecimal(v / 1.8519999980926514);
            case 4:
                // Beaufort force from km/h
                int force = 0;
                // Uses the same thresholds as speedToBeaufort, lower bound inclusive, so 25 km/h
                // falls in [20, 29) and gives 4. Negative speeds match no branch and stay at 0.
                if (v >= 0.0 && v < 1.0) force = 0;
                else if (v >= 1.0 && v < 6.0) force = 1;
                else if (v >= 6.0 && v < 12.0) force = 2;
                else if (v >= 12.0 && v < 20.0) force = 3;
                else if (v >= 20.0 && v < 29.0) force = 4;
                else if (v >= 29.0 && v < 39.0) force = 5;
                else if (v >= 39.0 && v < 50.0) force = 6;
                else if (v >= 50.0 && v < 62.0) force = 7;
                else if (v >= 62.0 && v < 75.0) force = 8;
                else if (v >= 75.0 && v < 89.0) force = 9;
                else if (v >= 89.0 && v < 103.0) force = 10;
                else if (v >= 103.0 && v < 118.0) force = 11;
                else if (v >= 118.0) force = 12;
                return new StringBuilder("").append(force).toString();
            default:
                return formatDecimal(v);
        }
    }

    /**
     * Unit texts carry no slash ("kmh", "ms", "kt"), matching speedUnit. The Beaufort case prints
     * the bare force, such as "4 bft".
     */
    public static String formatSpeedWithUnit(String raw) {
        double v = Double.parseDouble(raw);
        switch (AppSettings.getWindUnit()) {
            case 1:
                return formatDecimal(v * 0.621371192237) + " mph";
            case 2:
                return formatDecimal(v * 0.277777778) + " ms";
            case 3:
                return formatDecimal(v / 1.8519999980926514) + " kt";
            case 4:
                return speedToBeaufort(v) + " bft";
            default:
                return formatDecimal(v) + " kmh";
        }
    }

    /**
     * Returns the value as a float at the precision formatDecimal would print. For Beaufort the
     * integer force is widened, so 25 km/h gives 4.0f.
     */
    public static float toDisplaySpeed(double v) {
        switch (AppSettings.getWindUnit()) {
            case 1:
                return roundToFloat(v * 0.621371192237);
            case 2:
                return roundToFloat(v * 0.277777778);
            case 3:
                return roundToFloat(v / 1.8519999980926514);
            case 4:
                return speedToBeaufort(v);
            default:
                return roundToFloat(v);
        }
    }

    public static int toBeaufort(double km) {
        return speedToBeaufort(km);
    }

    /**
     * Thresholds are in km/h with inclusive lower bounds. Values that match no band, such as those
     * strictly between 0 and 1, negatives or NaN, reach the last test and return 0. Speeds of 118
     * and above give 12.
     */
    public static int speedToBeaufort(double v) {
        if (v == 0.0) return 0;
        if (v >= 1.0 && v < 6.0) return 1;
        if (v >= 6.0 && v < 12.0) return 2;
        if (v >= 12.0 && v < 20.0) return 3;
        if (v >= 20.0 && v < 29.0) return 4;
        if (v >= 29.0 && v < 39.0) return 5;
        if (v >= 39.0 && v < 50.0) return 6;
        if (v >= 50.0 && v < 62.0) return 7;
        if (v >= 62.0 && v < 75.0) return 8;
        if (v >= 75.0 && v < 89.0) return 9;
        if (v >= 89.0 && v < 103.0) return 10;
        if (v >= 103.0 && v < 118.0) return 11;
        return v >= 118.0 ? 12 : 0;
    }

    /**
     * The cast truncates, so 247.8 is cut to 247 before it is joined with "°".
     */
    public static String formatWindDirection(String raw) {
        int deg = (int) Double.parseDouble(raw);
        return LoaderUtils.appendIndexAndText(new StringBuilder(), deg, "°");
    }

    /**
     * Rounds and converts like roundToInt, but puts the unit letter after the degree sign, as in
     * "22°C". Formatting with %d under Locale.getDefault() lets the digits follow the device
     * locale.
     */
    public static String formatTemperatureWithUnit(double tempC) {
        boolean isCelsius = AppSettings.getTemperatureUnit() == 0;
        int value = isCelsius ? (int) Math.floor(tempC + 0.5) : toFahrenheit(tempC);
        return String.format(Locale.getDefault(), "%d°", Integer.valueOf(value)) + (isCelsius ? "C" : "F");
    }

    /**
     * Rounds and converts the same way but appends only "°", with no C or F letter.
     */
    public static String formatTemperatureText(double tempC) {
        boolean isCelsius = AppSettings.getTemperatureUnit() == 0;
        int v = isCelsius ? (int) Math.floor(tempC + 0.5) : toFahrenheit(tempC);
        return LocalizedNumbers.withSuffix(v, "°");
    }

    /**
     * Returns the labels to show beside formatPlainValue. Because the 6/7/10 group shares the
     * default branch, unknown categories also get "".
     */
    public static String unitSymbol(WeatherDataType data) {
        switch (data.category) {
            case 1:
                return isCelsius() ? "℃" : "℉";
            case 2:
                return AppSettings.getVisibilityUnit() == 0 ? "km" : "mi";
            case 3:
                return speedUnit();
            case 4:
                return precipitationUnit();
            case 5:
                return "%";
            case 6:
            case 7:
            case 10:
            default:
                return "";
            case 8:
                switch (AppSettings.getPressureUnit()) {
                    case 1:
                        return "inHg";
                    case 2:
                        return "mmHg";
                    default:
                        return "hPa";
                }
            case 9:
                return isCelsius() ? "CD" : "FD";
            case 12:
                return "m";
        }
    }

    /**
     * A wind unit outside 0–4 returns "ms".
     */
    public static String speedUnit() {
        switch (AppSettings.getWindUnit()) {
            case 0:
                return "kmh";
            case 1:
                return "mph";
            case 2:
                return "ms";
            case 3:
                return "kt";
            case 4:
                return "bft";
            default:
                return "ms";
        }
    }

    public static String precipitationUnit() {
        switch (AppSettings.getRainfallUnit()) {
            case 1:
                return "cm";
            case 2:
                return "in";
            default:
                return "mm";
        }
    }

    /**
     * The label is treated as Celsius and goes through roundToInt, so 10.4 gives "10CD" when the
     * setting is Celsius.
     */
    public static String formatDegreeDay(String raw) {
        int v = roundToInt(Double.parseDouble(raw));
        return v + (isCelsius() ? "CD" : "FD");
    }

    /**
     * Rounds to the nearest whole degree, halves up: 21.5 gives 22 and -2.7 gives -3.
     */
    public static int roundToInt(double celsius) {
        // When the setting is not 0, the Celsius input goes through toFahrenheit instead, so 21.5
        // gives 71.
        return AppSettings.getTemperatureUnit() == 0 ? (int) Math.floor(celsius + 0.5) : toFahrenheit(celsius);
    }

    /**
     * Precision depends on size: 0 decimals from 100, 1 from 0.1, 2 from 0.01, otherwise 3.
     * Anything under 0.001, negatives included, returns 0. Locale.US keeps a dot so
     * Float.parseFloat can read the text back, and 12.345 becomes 12.3f.
     */
    public static float roundToFloat(double value) {
        if (value < 0.001) return 0.0f;
        int decimals = value >= 100.0 ? 0 : (value >= 0.1 ? 1 : (value >= 0.01 ? 2 : 3));
        String fmt = MessageFormatter.format("%.", decimals, "f");
        return Float.parseFloat(String.format(Locale.US, fmt, value));
    }

    /**
     * The extra 0.5 after the 32 offset makes the floor round: 20 °C gives 68.5, then 68, 37 °C
     * gives 99.1, then 99, and -20 °C gives -3.5, then -4.
     */
    public static int toFahrenheit(double c) {
        return (int) Math.floor(c * 1.8 + 32.5);
    }

    /**
     * Uses the same precision ladder as roundToFloat: 250.6 prints "251" and 0.05 prints "0.05".
     * Negatives and values under 0.001 print "0". Locale.US fixes the decimal point whatever the
     * device locale.
     */
    public static String formatDecimal(double value) {
        if (value < 0.001) return "0";
        try {
            int decimals = value >= 100.0 ? 0 : (value >= 0.1 ? 1 : (value >= 0.01 ? 2 : 3));
            String pattern = "%." + decimals + "f";
            return String.format(Locale.US, pattern, value);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Picks the label from the resource locale's language code. Plain "zh" is split by country,
     * with TW and HK getting the 級 suffix and other countries 级. Languages not listed get a "Lv."
     * prefix.
     */
    public static String windForceLabel(Context ctx, int force) {
        String lang = ctx.getResources().getConfiguration().locale.getLanguage();
        switch (lang) {
            case "en":
                return ctx.getString(R.string.co_wind_force) + " " + force;
            case "ja":
                return StateHelper.concatWithIndex("風力 ", force);
            case "zh-rTW":
            case "zh-rHK":
                return LocalizedNumbers.withSuffix(force, " 級");
            case "zh":
                String country = ctx.getResources().getConfiguration().locale.getCountry();
                if ("TW".equals(country) || "HK".equals(country)) {
                    return LocalizedNumbers.withSuffix(force, " 級");
                }
                return LocalizedNumbers.withSuffix(force, " 级");
            default:
                return StateHelper.concatWithIndex("Lv.", force);
        }
    }

    /**
     * Has 13 rows indexed by Beaufort force 0–12 and 4 columns indexed by wind unit 0–3, in the
     * order km/h, mph, m/s, kt.
     */
    public static String[][] windSpeedTable;

    /**
     * The Beaufort unit (4) has no column, so it returns "". A level outside 0–12 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String windSpeedRange(int level) {
        if (AppSettings.getWindUnit() > 3) {
            return "";
        }
        return windSpeedTable[level][AppSettings.getWindUnit()];
    }

    static {
        // The km/h rows follow speedToBeaufort's bands: row 4, "20 ~ 28 km/h", is the [20, 29)
        // band. The columns follow speedUnit's codes 0–3.
        String[][] table = new String[13][4];
        table[0][0] = "0 km/h";
        table[0][1] = "0 ~ 0.4 mph";
        table[0][2] = "0 ~ 0.2 m/s";
        table[0][3] = "0 ~ 1 kt";
        table[1][0] = "1 ~ 5 km/h";
        table[1][1] = "0.7 ~ 3.4 mph";
        table[1][2] = "0.3 ~ 1.5 m/s";
        table[1][3] = "1 ~ 3 kt";
        table[2][0] = "6 ~ 11 km/h";
        table[2][1] = "3.6 ~ 7.4 mph";
        table[2][2] = "1.6 ~ 3.3 m/s";
        table[2][3] = "4 ~ 6 kt";
        table[3][0] = "12 ~ 19 km/h";
        table[3][1] = "7.6 ~ 12.1 mph";
        table[3][2] = "3.4 ~ 5.5 m/s";
        table[3][3] = "7 ~ 10 kt";
        table[4][0] = "20 ~ 28 km/h";
        table[4][1] = "12.3 ~ 17.7 mph";
        table[4][2] = "5.6 ~ 7.9 m/s";
        table[4][3] = "11 ~ 16 kt";
        table[5][0] = "29 ~ 38 km/h";
        table[5][1] = "17.9 ~ 23.9 mph";
        table[5][2] = "8.0 ~ 10.7 m/s";
        table[5][3] = "17 ~ 21 kt";
        table[6][0] = "39 ~ 49 km/h";
        table[6][1] = "24.2 ~ 30.9 mph";
        table[6][2] = "10.8 ~ 13.8 m/s";
        table[6][3] = "22 ~ 27 kt";
        table[7][0] = "50 ~ 61 km/h";
        table[7][1] = "31.1 ~ 38.3 mph";
        table[7][2] = "13.9 ~ 17.1 m/s";
        table[7][3] = "28 ~ 33 kt";
        table[8][0] = "62 ~ 74 km/h";
        table[8][1] = "38.5 ~ 46.3 mph";
        table[8][2] = "17.2 ~ 20.7 m/s";
        table[8][3] = "34 ~ 40 kt";
        table[9][0] = "75 ~ 88 km/h";
        table[9][1] = "46.5 ~ 54.6 mph";
        table[9][2] = "20.8 ~ 24.4 m/s";
        table[9][3] = "41 ~ 47 kt";
        table[10][0] = "89 ~ 102 km/h";
        table[10][1] = "54.8 ~ 63.5 mph";
        table[10][2] = "24.5 ~ 28.4 m/s";
        table[10][3] = "48 ~ 55 kt";
        table[11][0] = "103 ~ 117 km/h";
        table[11][1] = "63.8 ~ 72.9 mph";
        table[11][2] = "28.5 ~ 32.6 m/s";
        table[11][3] = "56 ~ 63 kt";
        table[12][0] = "118+ km/h";
        table[12][1] = "73.1+ mph";
        table[12][2] = "32.7+ m/s";
        table[12][3] = "64+ kt";
        windSpeedTable = table;
    }
}
