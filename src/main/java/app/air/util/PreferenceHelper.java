/*
 * Reads and writes int and boolean values in one private SharedPreferences file named after the
 * package. The file is opened by the first call that has a non-null Context and is kept in a
 * static field for all later calls.
 */
package app.air.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {

    /**
     * Once set, this is reused whatever Context later calls pass in. Because the field is public,
     * other code can replace it.
     */
    public static SharedPreferences preferences;

    /**
     * Returns 0 both for a null context (nothing is opened) and for a key that has never been
     * stored.
     */
    public static int getIntPref(Context context, String prefKey) {
        int retValue = 0;
        if (context != null) {
            if (preferences == null) {
                preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            }
            retValue = preferences.getInt(prefKey, 0);
        }
        return retValue;
    }

    public static boolean getBooleanPref(Context context, String prefKey) {
        boolean result = false;
        if (context != null) {
            if (preferences == null) {
                preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            }
            // An absent key reads as true, but a null context returns false.
            result = preferences.getBoolean(prefKey, true);
        }
        return result;
    }

    public static boolean setIntPref(Context context, String prefKey, int value) {
        boolean success = false;
        if (context != null) {
            if (preferences == null) {
                preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(prefKey, value);
            // commit writes synchronously and reports whether it succeeded. A null context also
            // returns false.
            success = editor.commit();
        }
        return success;
    }

    public static boolean setBooleanPref(Context context, String prefKey, boolean value) {
        boolean success = false;
        if (context != null) {
            if (preferences == null) {
                preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(prefKey, value);
            success = editor.commit();
        }
        return success;
    }

}
