package app.util;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import c2.b_2;
import c2.i_2;
import c2.o_2;

import cg.p_2;
import cg.t_2;

import com.fenvaro.promotion.statistics.worker.StatisticsEventWorker;

import d2.c0_2;

import java.util.LinkedHashSet;

import xh.ResultCache;
import ads.internal.i20;

public final class AppHelper {

    /**
     * Enqueues one one-time work request for StatisticsEventWorker each time it is called. On API
     * 24 and above the last constraint argument comes from p_2.f2 over a new empty set; below that
     * t_2.a is used.
     */
    public static void scheduleStatisticsWorker(Context context) {
        o_2.a_2 builder =
                new i_2.a_2(StatisticsEventWorker.class);
        b_2 statisticsConstraints = new b_2(
                2,
                false,
                false,
                false,
                false,
                -1L,
                -1L,
                Build.VERSION.SDK_INT >= 24 ? p_2.f2(new LinkedHashSet<>()) : t_2.a);

        // Set on the builder before a() builds the request, so the built request carries these
        // constraints.
        builder.c.j = statisticsConstraints;
        i_2 OneTimeWorkRequest =
                (i_2) builder.a();
        c0_2.f(context).a(OneTimeWorkRequest);
    }

    /**
     * The returned exception has no message and no cause; method and throwable go only to i20.e.
     * The caller has to throw it.
     */
    public static RemoteException createRemoteException(String method, Throwable throwable) {
        i20.e(method, throwable);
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
     * Unboxing on return throws NullPointerException if get yields null and ng.i_2.e has not
     * already thrown.
     */
    public static boolean requireResult(ResultCache.Reader result, int index, String method) {
        Boolean resultBool = result.get(index);
        ng.i_2.e(resultBool, method);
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
