/*
 * Chooses the Platform implementation from the Android SDK level that BuildSdkHolder reads once in
 * its static initializer. PlatformRandom is used when that level is 34 or higher or unknown, and
 * LegacyPlatform is used otherwise.
 */
package app.platform.compat;

import app.randomsource.PlatformRandom;

import java.lang.reflect.Field;

import platformbase.PlatformSelectorBase;

import runtime.LegacyPlatform;
import runtime.Platform;

public class PlatformSelector extends PlatformSelectorBase{
    @Override
    public final Platform createImplementation() {
        Integer sdk = BuildSdkHolder.sdkInt;
        // An unknown SDK level is treated like 34 or newer.
        boolean sdkNullOrAtLeast34 = sdk == null || sdk >= 34;
        // For example, SDK 33 gives LegacyPlatform, while SDK 34 or a null level gives
        // PlatformRandom.
        return sdkNullOrAtLeast34 ? new PlatformRandom()
                : new LegacyPlatform();
    }

    public static final class BuildSdkHolder {
        public static final Integer sdkInt;

        // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
        static {
            Integer sdkValue;
            try {
                Class<?> buildVersion = Class.forName("android.os.Build$VERSION");
                Field sdkIntField = buildVersion.getField("SDK_INT");
                // The static field is read with a null receiver.
                Object value = sdkIntField.get(null);
                sdkValue = value instanceof Integer ? (Integer) value : null;
            } catch (Throwable ignored) {
                sdkValue = null;
            }
            sdkInt = (sdkValue != null && sdkValue > 0) ? sdkValue : null;
        }
    }
}
