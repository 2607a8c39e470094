/*
 * Maps integer weather codes to icon categories through a fixed switch, so codes not listed fall
 * to category 0. A static initializer also fills a SparseIntArray from a second set of codes.
 */
package app.settings;

import android.util.SparseIntArray;

public final class WeatherCodeMap {

    /**
     * Several codes share a category: 3 and 4 both give 1, and 6 and 10 both give 8. Negative
     * codes, 0–2 and anything above 11 give 0.
     */
    public static int toIconCategory(int weatherCode) {
        switch (weatherCode) {
            case 3:
            case 4:
                return 1;
            case 5:
                return 2;
            case 6:
            case 10:
                return 8;
            case 7:
                return 4;
            case 8:
            case 9:
                return 11;
            case 11:
                return 3;
            default:
                return 0;
        }
    }

    static {
        // The table is built here but not kept anywhere
        SparseIntArray codeMap = new SparseIntArray();
        // Most keys come in sets 20 apart that share a value, such as 7, 27, 47 and 67 all mapping
        // to 4. No key is put twice, so no later put replaces an earlier one.
        codeMap.put(0, 0);
        codeMap.put(20, 0);
        codeMap.put(40, 0);
        codeMap.put(60, 1);
        codeMap.put(1, 2);
        codeMap.put(21, 2);
        codeMap.put(61, 2);
        codeMap.put(41, 3);
        codeMap.put(7, 4);
        codeMap.put(27, 4);
        codeMap.put(47, 4);
        codeMap.put(67, 4);
        codeMap.put(8, 5);
        codeMap.put(28, 5);
        codeMap.put(48, 5);
        codeMap.put(68, 5);
        codeMap.put(14, 5);
        codeMap.put(34, 5);
        codeMap.put(54, 5);
        codeMap.put(74, 5);
        codeMap.put(4, 6);
        codeMap.put(24, 6);
        codeMap.put(44, 6);
        codeMap.put(64, 6);
        codeMap.put(5, 6);
        codeMap.put(25, 6);
        codeMap.put(45, 6);
        codeMap.put(65, 6);
        codeMap.put(6, 6);
        codeMap.put(26, 6);
        codeMap.put(46, 6);
        codeMap.put(66, 6);
        codeMap.put(9, 7);
        codeMap.put(29, 7);
        codeMap.put(49, 7);
        codeMap.put(69, 7);
        codeMap.put(10, 9);
        codeMap.put(30, 9);
        codeMap.put(50, 9);
        codeMap.put(70, 9);
        codeMap.put(11, 9);
        codeMap.put(31, 9);
        codeMap.put(51, 9);
        codeMap.put(71, 9);
        codeMap.put(12, 9);
        codeMap.put(32, 9);
        codeMap.put(52, 9);
        codeMap.put(72, 9);
        codeMap.put(13, 10);
        codeMap.put(33, 10);
        codeMap.put(53, 10);
        codeMap.put(73, 10);
    }
}
