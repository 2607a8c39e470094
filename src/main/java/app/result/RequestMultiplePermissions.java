/*
 * Contract for asking for several permissions at once, with the result as a map from permission
 * name to whether it was granted. createIntent puts the requested names into a request intent
 * through the shared factory. getSynchronousResult answers without launching when every permission
 * is already granted. parseResult pairs the returned names with their grant codes.
 */
package app.result;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;

import collections.EmptyMap;
import collections.IndexItem;
import collections.MapFactory;
import collections.RadarWebRadarDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import sizing.Capacities;

public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
    public static final PermissionIntentFactory instance = new RequestMultiplePermissions.PermissionIntentFactory();

    public static final class PermissionIntentFactory {
        public final Intent createIntent(String[] input) {
            Intrinsics.checkNotNullParameter(input, "input");
            // This extra key is the same one parseResult reads the permission names back from.
            Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
            return intent;
        }
    }

    @Override
    public final Intent createIntent(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return RequestMultiplePermissions.instance.createIntent(input);
    }

    @Override
    public final SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        boolean allGranted = true;
        // An empty request is answered at once with an empty map.
        if (input.length == 0) {
            return new SynchronousResult<>(EmptyMap.INSTANCE);
        }
        // The loop stops at the first permission whose check is not 0
        // (PackageManager.PERMISSION_GRANTED); null is then returned, so the request has to be
        // launched.
        for (String permission : input) {
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                allGranted = false;
            }
            if (!allGranted) {
                break;
            }
        }
        if (!allGranted) {
            return null;
        }
        // The map gets at least 16 slots, whatever mapCapacity returns for this count.
        int capacity = Capacities.mapCapacity(input.length);
        if (capacity < 16) {
            capacity = 16;
        }
        // Entries keep the input order, and each value is true.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (String permission : input) {
            linkedHashMap.put(permission, Boolean.TRUE);
        }
        return new SynchronousResult<>(linkedHashMap);
    }

    @Override
    public final Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; any other code, a null intent or a missing extra gives an
        // empty map.
        if (resultCode != -1) {
            return EmptyMap.INSTANCE;
        }
        if (intent == null) {
            return EmptyMap.INSTANCE;
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra != null && stringArrayExtra != null) {
            ArrayList arrayList = new ArrayList(intArrayExtra.length);
            // Each grant code becomes a flag, true for 0 and false otherwise; the flags are then
            // zipped with the names by position.
            for (int grantResult : intArrayExtra) {
                boolean granted = true;
                if (grantResult != 0) {
                    granted = false;
                }
                arrayList.add(Boolean.valueOf(granted));
            }
            return MapFactory.toMap(RadarWebRadarDialog.zip(IndexItem.asList(stringArrayExtra), arrayList));
        }
        return EmptyMap.INSTANCE;
    }
}
