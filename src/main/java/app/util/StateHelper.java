/*
 * Static helpers for integer codes counted from 1. They map states through a table, test states as
 * active or inactive, order states, and name status and load-step codes. The class also serves as
 * a Firebase component factory and a library version extractor. isActiveState is what resolveState
 * and isOrderedBefore build on.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._MsnRadarMapWebView;

public final class StateHelper implements LibraryVersionComponent.VersionExtractor, ComponentFactory {

    /**
     * Two instances with no state; nothing in this class tells them apart.
     */
    public static final StateHelper instance = new StateHelper();
    public static final StateHelper secondInstance = new StateHelper();

    /**
     * An active state reads the table at index state-2. The table holds 1..12, so that entry is
     * state-1, which is odd and inactive, and it is returned. For example, 4 reads index 2 and
     * returns 3. Inactive states come back unchanged, and codes outside 1..12 throw through
     * isActiveState.
     */
    public static final int resolveState(int state) {
        if (isActiveState(state)) {
            int resolved = getStateTable()[state - 1 - 1];
            if (!StateHelper.isActiveState(resolved)) {
                return resolved;
            } else {
                return 1;
            }
        } else {
            return state;
        }
    }

    /**
     * Mutates sb by appending the localized layer text and appendStr, then returns the whole
     * builder content.
     */
    public static String appendViewText(_MsnRadarMapWebView view, String componentName1, String s, StringBuilder sb, String appendStr) {
        sb.append(view.localizeLayerType(componentName1, s));
        sb.append(appendStr);
        return sb.toString();
    }

    public static String concatWithIndex(String prefix, int index) {
        return prefix + index;
    }

    public static StringBuilder buildLabel(String prefix, Object item, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(item);
        sb.append(suffix);
        return sb;
    }

    public static void startActivityOf(Context context, Class activity) {
        context.startActivity(new Intent(context, activity));
    }

    public static void logAppended(StringBuilder sb, String appendStr, String tag) {
        sb.append(appendStr);
        Log.d(tag, sb.toString());
    }

    /**
     * TextUtils.equals treats two null names as equal.
     */
    public static boolean isNameEqual(NamedNode callback, String expectedName) {
        return TextUtils.equals(callback.info().name(), expectedName);
    }

    /** A rendered node whose info carries its name. */
    public interface NamedNode {
        NodeInfo info();
    }

    public interface NodeInfo {
        String name();
    }

    /**
     * Builds the user-agent publisher from every library version in the container plus the one
     * global version registrar shared by all calls.
     */
    @Override
    public Object create(ComponentContainer componentContainer) {
        // Delegates entirely to the factory of DefaultUserAgentPublisher's component.
        return DefaultUserAgentPublisher.component().getFactory().create(componentContainer);
    }

    /**
     * Compares the codes minus one. A smaller receiver is always before. On a tie, only an
     * inactive receiver or 10 counts as before: (3,3) and (10,10) give true, but (4,4) gives
     * false. A larger receiver gives false too; for example, (5,3) is false whatever the branch.
     */
    public static final boolean isOrderedBefore(int receiver, int other) {
        int receiver0 = receiver - 1;
        int other0 = other - 1;
        if (receiver0 < other0) {
            return true;
        } else if (!StateHelper.isActiveState(receiver) || 10 == receiver) {
            return receiver0 == other0;
        }
        return false;
    }

    public static int[] getStateTable() {
        // A new array is built on each call, so a caller that changes it affects no other caller.
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    }

    /**
     * Identity for 1..4. Any other value throws NullPointerException through throw null.
     */
    public static int toStateCode(int state) {
        if (state == 1) {
            return 1;
        } else if (state == 2) {
            return 2;
        } else if (state == 3) {
            return 3;
        } else if (state == 4) {
            return 4;
        } else {
            throw null;
        }
    }

    /**
     * Even codes 2..12 are active and odd ones are inactive. Any code outside 1..12 throws
     * NullPointerException.
     */
    public static boolean isActiveState(int state) {
        if (state == 1) {
            return false;
        } else if (state == 2) {
            return true;
        } else if (state == 3) {
            return false;
        } else if (state == 4) {
            return true;
        } else if (state == 5) {
            return false;
        } else if (state == 6) {
            return true;
        } else if (state == 7) {
            return false;
        } else if (state == 8) {
            return true;
        } else if (state == 9) {
            return false;
        } else if (state == 10) {
            return true;
        } else if (state == 11) {
            return false;
        } else if (state == 12) {
            return true;
        } else {
            throw null;
        }
    }

    public static String describeStatus(int status) {
        if (status == 1) {
            return "NONE";
        } else if (status == 2) {
            return "ADDING";
        } else if (status == 3) {
            return "REMOVING";
        } else {
            // Unknown codes return the string "null", not a null reference.
            return "null";
        }
    }

    public static String describeLoadStep(int step) {
        if (step == 1) {
            return "INITIALIZE";
        } else if (step == 2) {
            return "RESOURCE_CACHE";
        } else if (step == 3) {
            return "DATA_CACHE";
        } else if (step == 4) {
            return "SOURCE";
        } else if (step == 5) {
            return "ENCODE";
        } else if (step == 6) {
            return "FINISHED";
        } else {
            // As with describeStatus, unknown steps yield the text "null".
            return "null";
        }
    }

    /**
     * The app's target SDK version, or "" without application info. Throws ClassCastException if
     * o is not a Context.
     */
    @Override
    public String extract(Object o) {
        ApplicationInfo info = ((Context) o).getApplicationInfo();
        return info != null ? String.valueOf(info.targetSdkVersion) : "";
    }
}
