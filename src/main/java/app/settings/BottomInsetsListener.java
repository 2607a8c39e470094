/*
 * Reports the window's bottom system inset to a callback when it is no larger than a given
 * minimum, and returns the insets unconsumed.
 */
package app.settings;

import android.view.View;
import android.view.WindowInsets;

import ui.InsetsCallback;

public final class BottomInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int minBottomInset;
    public final InsetsCallback callback;

    public BottomInsetsListener(int minBottomInset, InsetsCallback callback) {
        this.minBottomInset = minBottomInset;
        this.callback = callback;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        int systemWindowInsetBottom = 0;
        int minBottomInset = this.minBottomInset;
        InsetsCallback callback = this.callback;

        try {
            if (insets != null) {
                systemWindowInsetBottom = insets.getSystemWindowInsetBottom();
            }
            // Larger insets are skipped: with a minimum of 126, an inset of 126 is reported and
            // 400 is not. Null insets count as 0.
            if (systemWindowInsetBottom <= minBottomInset) {
                callback.onBottomInset(systemWindowInsetBottom);
            }
        } catch (Exception e) {
            // Failures in the callback, including a null callback, are only logged, so inset
            // dispatch goes on.
            e.printStackTrace();
        }
        return insets;
    }
}
