package theme;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives a view tree the text colour of a theme.
 */
public final class ThemeTintHelper {
    /**
     * Every TextView under the view takes the theme's primary text colour; a theme without one
     * leaves the colours as they are.
     */
    public static void applyTheme(View view, Resources.Theme theme) {
        TypedArray array = theme.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        boolean hasColor = array.hasValue(0);
        int color = array.getColor(0, 0);
        array.recycle();
        if (hasColor) {
            tint(view, color);
        }
    }

    private static void tint(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tint(group.getChildAt(i), color);
            }
        }
    }
}
