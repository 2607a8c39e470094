/*
 * Holds a static mode value and, when the class is initialized, writes fixed resource ids into the
 * static fields of weather.ResourceIds.
 */
package weather2;

import weather.ResourceIds;

public final class ThemeColorIds {

    public static int mode = 2;

    // Registers the app's resource ids with the weather module
    static {
        // These assignments run once, on first initialization of ThemeColorIds, so ResourceIds
        // keeps its earlier values until this class is touched.
        ResourceIds.textRes0 = 2131886212;
        ResourceIds.textRes1 = 2131886108;
        ResourceIds.textRes2 = 2131886110;
        ResourceIds.textRes3 = 2131886122;
        ResourceIds.textRes4 = 2131886127;
        ResourceIds.textRes5 = 2131886157;
        ResourceIds.textRes6 = 2131886159;
        ResourceIds.textRes7 = 2131886085;
        ResourceIds.textRes8 = 2131886376;
        ResourceIds.textRes9 = 2131886378;
        ResourceIds.textRes10 = 2131886380;
        ResourceIds.textRes11 = 2131886379;
        ResourceIds.textRes12 = 2131886381;
        ResourceIds.textRes13 = 2131886377;
    }

    public static class ThemeHolder {
    }
}
