package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import q0.e0_2;
import q0.r0_2;
import q0.t_2;

/**
 * Each side of the returned insets is the smallest of the pager's own value and every child's
 * result. For example, if the pager gives top 24 and children give 24 and 0, then top is 0.
 */
public final class PagerInsetsListener implements t_2 {
    public final Rect insets;
    public final ViewPager pager;

    public PagerInsetsListener(ViewPager pager) {
        this.pager = pager;
        this.insets = new Rect();
    }

    @Override
    public final r0_2 a(View v, r0_2 originalInsets) {
        r0_2 insetsCompat = e0_2.k(v, originalInsets);
        if (insetsCompat.i()) {
            return insetsCompat;
        }
        // One Rect is reused across calls. Its values are meaningful only within a single call.
        Rect rect = this.insets;
        rect.left = insetsCompat.e();
        rect.top = insetsCompat.g();
        rect.right = insetsCompat.f();
        rect.bottom = insetsCompat.d();
        // With no children, the pager's own values are returned unchanged.
        int count = pager.getChildCount();
        for (int i = 0; i < count; i++) {
            r0_2 childInsets = e0_2.c(pager.getChildAt(i), insetsCompat);
            rect.left = Math.min(childInsets.e(), rect.left);
            rect.top = Math.min(childInsets.g(), rect.top);
            rect.right = Math.min(childInsets.f(), rect.right);
            rect.bottom = Math.min(childInsets.d(), rect.bottom);
        }
        return insetsCompat.j(rect.left, rect.top, rect.right, rect.bottom);
    }
}
