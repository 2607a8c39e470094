package sdksettings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.internal.AdFlags;

/**
 * The ads settings in force, by AdFlags key, with their defaults until changed.
 */
public final class SdkSettings {
    public static final SdkSettings instance = new SdkSettings();

    public final Map<String, Object> flags = new ConcurrentHashMap<>();

    public SdkSettings() {
        flags.put(AdFlags.WEBVIEW_INIT_FLAG, Boolean.TRUE);
        flags.put(AdFlags.WEBVIEW_MAX_RETRIES, 3);
    }
}
