package xmlparser;

import android.content.Context;

/**
 * Which apps of a feed are shown: the dialog keeps those that are not this app and are not
 * installed yet.
 */
public class XmlTagFilter {
    public static final XmlTagFilter INSTANCE = new XmlTagFilter();

    public boolean accept(Context context, XmlEntry entry) {
        if (entry.packageName == null || entry.packageName.equals(context.getPackageName())) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(entry.packageName, 0);
            return false;
        } catch (Exception notInstalled) {
            return true;
        }
    }
}
