/*
 * In-memory front for int values in the default shared preferences. getInt2 returns a cached
 * Integer when one is present; otherwise it reads the preference and caches whatever it got.
 * putInt commits synchronously and updates the cache only when the commit succeeds.
 * SingletonHolder.INSTANCE provides one shared cache.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;

import java.util.HashMap;

public final class PrefsCache {

    public final HashMap cache = new HashMap(63);

    public PrefsCache() {
        cache.clear();
    }

    public final int getInt2(Context context, String key, int defaultValue) {
        int result = defaultValue;

        if (cache.containsKey(key)) {
            try {
                Object value = cache.get(key);
                if (value instanceof Integer) {
                    return ((Integer) value).intValue();
                }
            } catch (Exception e) {
                Log.e("SpCache", "" + e);
            }
        }

        try {
            result = PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The default is cached too when the key is missing or the read failed, so later calls
        // return it without rereading preferences until putInt or put replaces it.
        put(key, result);
        return result;
    }

    public final boolean putInt(Context context, String key, int value) {
        boolean success = false;
        if (context != null) {
            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor ed = p.edit();
            ed.putInt(key, value);
            success = ed.commit();
        }

        if (success) {
            put(key, value);
        }
        return success;
    }

    public final void put(String key, Object value) {
        cache.put(key, value);
    }

    public static final class SingletonHolder {
        public static PrefsCache INSTANCE = new PrefsCache();
    }

}
