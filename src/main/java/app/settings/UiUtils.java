/*
 * Static helpers for screen metrics, unit conversion, view snapshots, saving bitmaps to shareable
 * cache files, and laying activities out under the system bars. Metrics come either from a given
 * context or from the system resources, which do not reflect app-level configuration.
 * setNavigationBarPadding only installs a BottomInsetsListener; applying padding is left to the
 * callback it is given.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import ui.InsetsCallback;

public final class UiUtils {
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static Bitmap captureView(View view) {
        // Zero-sized views, such as ones not yet laid out, give null instead of an empty bitmap.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        } else {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getWidth(), view.getHeight());
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            // The cache is disabled and destroyed only after copying, so the view does not keep
            // it.
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();

            return bitmap;
        }
    }

    /**
     * Counts a list as empty when it is null, has no elements, or holds only nulls: [null, null]
     * gives true and [null, "a"] gives false.
     */
    public static boolean isListEmpty(List<?> list) {
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    return false;
                }
            }

            return true;//if all element are null, return true
        } else {
            //list is null or have not any element
            return true;
        }
    }

    public static void setNavigationBarPadding(Activity activity, InsetsCallback callback) {
        if (activity == null) {
            return;
        }
        Resources resources = activity.getResources();
        int minBottomInset = 0;

        // Reads the platform's navigation bar height. Without that dimension the minimum stays 0,
        // and the listener then reports only a zero bottom inset.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            minBottomInset = resources.getDimensionPixelSize(resourceId);
        }

        BottomInsetsListener listener = new BottomInsetsListener(minBottomInset, callback);
        // A view holds one such listener, so this replaces any listener set on the decor view
        // before.
        activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(listener);
    }

    public static Uri saveBitmapToFile(Context context, String fileName, Bitmap bitmap) {
        if (context == null || bitmap == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        FileOutputStream outputStream = null;
        String path;

        try {
            // Files go to a fixed subdirectory of the app cache. A file of the same name is
            // deleted first, so the new PNG replaces it.
            path = context.getCacheDir() + "/ExampleCo/" + fileName;
            File dir = new File(context.getCacheDir() + "/ExampleCo/");
            if (!dir.exists()) {
                // mkdir creates one level only, which is enough because the cache directory itself
                // already exists.
                dir.mkdir();
            }

            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            Log.i("FileSave", "saveDrawableToFile " + fileName + " success, save path is " + path);
            // The FileProvider authority is the package name. If no provider path covers this
            // file, getUriForFile throws and the method returns null.
            return FileProvider.getUriForFile(context, context.getPackageName(), file);
        } catch (Exception e) {
            Log.e("FileSave", "saveDrawableToFile: " + fileName + " , error", e);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                Log.e("FileSave", "saveDrawableToFile, close error", e);
            }
        }
        return null;
    }

    public static float dpToPx(float dp) {
        try {
            // Uses the system display density, not a context's: 16 dp at density 2.75 gives 44.0.
            // Any failure returns dp unchanged.
            return dp * Resources.getSystem().getDisplayMetrics().density;
        } catch (Exception e) {
            return dp;
        }
    }

    /** An sp size in whole pixels at the context's font scale, rounded: 12 sp at 3.0 gives 36. */
    public static int sp(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** A size in the given TypedValue unit, in pixels of the system display metrics. */
    public static float applyDimension(int unit, float value) {
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }

    /** The system status bar height in pixels; 0 if the system has no such dimension. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Lays the activity out under a transparent status bar and moves root's content down by the
     * status bar height.
     */
    public static void setupRoot(Activity activity, View root) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + getStatusBarHeight(activity),
                root.getPaddingRight(), root.getPaddingBottom());
    }
}
