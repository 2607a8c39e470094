/*
 * Applies window insets to a ViewPager. The view first handles them itself, and then the same
 * insets are dispatched to every child page. For each side, the pager reports back the smallest
 * system window inset that any child left over, capped by the view's own value. The one Rect holds
 * the running minimums and is overwritten on each call.
 */
package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class PagerInsetsListener implements OnApplyWindowInsetsListener {
    public final Rect insets;
    public final ViewPager pager;

    public PagerInsetsListener(ViewPager pager) {
        this.pager = pager;
        this.insets = new Rect();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat originalInsets) {
        WindowInsetsCompat insetsCompat = ViewCompat.onApplyWindowInsets(v, originalInsets);
        // When the view's own handling consumed the insets, the children are never given them.
        if (insetsCompat.isConsumed()) {
            return insetsCompat;
        }
        Rect rect = this.insets;
        rect.left = insetsCompat.getSystemWindowInsetLeft();
        rect.top = insetsCompat.getSystemWindowInsetTop();
        rect.right = insetsCompat.getSystemWindowInsetRight();
        rect.bottom = insetsCompat.getSystemWindowInsetBottom();
        int count = pager.getChildCount();
        // Every child receives the same insets, not ones reduced by its siblings. Example: with a
        // top of 48, if one child returns 0 and another returns 48, rect.top ends at 0, so the top
        // reads as fully handled.
        for (int i = 0; i < count; i++) {
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), insetsCompat);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        // With no children the rect keeps the view's own values, so the insets come back unchanged
        // in effect.
        return insetsCompat.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }
}
