package app.util;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.fenvaro.promotion.statistics.worker.StatisticsEventWorker;


import kotlin.jvm.internal.Intrinsics;

public final class AppHelper {

    /**
     * Enqueues one one-time work request for StatisticsEventWorker each time it is called. The
     * only constraint is a connected network.
     */
    public static void scheduleStatisticsWorker(Context context) {
        OneTimeWorkRequest.Builder builder =
                new OneTimeWorkRequest.Builder(StatisticsEventWorker.class);
        Constraints statisticsConstraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // Set on the builder before build() builds the request, so the built request carries
        // these constraints.
        builder.setConstraints(statisticsConstraints);
        OneTimeWorkRequest request =
                builder.build();
        WorkManager.getInstance(context).enqueue(request);
    }

    /**
     * The returned exception has no message and no cause; method and throwable go only to the log.
     * The caller has to throw it.
     */
    public static RemoteException createRemoteException(String method, Throwable throwable) {
        Log.e("Ads", method, throwable);
        return new RemoteException();
    }

    public static void logDebug(String s, int i, String tag) {
        Log.d(tag, s + i);
    }

    public static void appendAll(StringBuilder sb, String s, char c, String s1) {
        sb.append(s);
        sb.append(c);
        sb.append(s1);
    }

    /**
     * Unboxing on return throws NullPointerException if get yields null and
     * checkNotNullExpressionValue has not already thrown.
     */
    public static boolean requireResult(SparseArray<Boolean> result, int index, String method) {
        Boolean resultBool = result.get(index);
        Intrinsics.checkNotNullExpressionValue(resultBool, method);
        return resultBool;
    }

    /**
     * Values outside 1 to 3 give the string "null", not a null reference.
     */
    public static String describeAction(int action) {
        if (action == 1) {
            return "INITIALIZE";
        } else if (action == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        } else if (action == 3) {
            return "DECODE_DATA";
        } else {
            return "null";
        }
    }
}
