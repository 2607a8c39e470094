/*
 * Shows short toasts, and on API 25 only it first swaps the toast's internal handler for one that
 * ignores BadTokenException. The swap reaches private platform fields by reflection. If it fails
 * with anything beyond a missing or inaccessible field, showToast falls back to a plain toast.
 */
package app.settings;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

public final class ToastUtils {

    public static void hookToastHandler(Toast toast) {
        try {
            // A missing field is only logged, and the toast keeps its own handler. A null mTN or a
            // non-Handler mHandler throws out to the caller.
            Field field = Toast.class.getDeclaredField("mTN");
            field.setAccessible(true);
            Object obj = field.get(toast);
            field = obj.getClass().getDeclaredField("mHandler");
            field.setAccessible(true);
            field.set(obj, new SafeToastHandler((Handler) field.get(obj)));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, String msg) {
        if (Build.VERSION.SDK_INT == 25) {//only hook android 25 toast handler
            try {
                Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                hookToastHandler(toast);
                toast.show();
            } catch (Throwable th) {
                th.printStackTrace();
                try {
                    // Shows a new toast without the hook, so the message still appears when the
                    // hook or show threw.
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showToastResId(Context context, int resId) {
        String msg = context.getResources().getString(resId);
        showToast(context, msg);
    }

    public static final class SafeToastHandler extends Handler {
        public Handler wrapped;

        public SafeToastHandler(Handler handler) {
            this.wrapped = handler;
        }

        @Override
        public final void handleMessage(Message msg) {
            try {
                // Messages still reach the platform handler's logic. Only a bad window token,
                // which would otherwise be an uncaught exception on the looper thread, is dropped.
                wrapped.handleMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                //ignore
            }
        }
    }
}
