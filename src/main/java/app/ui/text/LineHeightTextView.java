/*
 * Text view that takes its line height from the theme or from its text appearance. The constructor
 * wraps the context with the view's style attributes. When the theme flag
 * textAppearanceLineHeightEnabled is true, which is also its default, it looks for a line height
 * in the view's own MaterialTextView attributes. Only when none is found does it read the text
 * appearance resource at index 0 and apply that appearance's line height. setTextAppearance runs
 * the same lookup each time the appearance changes later. resolveLineHeight does the actual lookup
 * for both paths.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import forecast.weather.live.R;

import resources.AttrResolver;
import theme.ThemeContextWrapper;

public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs) {
        super(ThemeContextWrapper.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs,
                android.R.attr.textViewStyle);
        Context themedContext = getContext();
        // Flag that stays nonzero only when the view's own attributes gave no line height.
        int i = 1;
        if (AttrResolver.resolveBoolean(themedContext, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = themedContext.getTheme();
            TypedArray attributes = theme.obtainStyledAttributes(attrs,
                    com.google.android.material.R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
            int lineHeight = resolveLineHeight(themedContext, attributes,
                    new int[]{1, 2});
            attributes.recycle();
            // A line height found in the view attributes means the text appearance is not
            // consulted.
            if (lineHeight != -1) {
                i = 0;
            }
            if (i != 0) {
                TypedArray appearanceAttributes = theme.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.MaterialTextView,
                        android.R.attr.textViewStyle, 0);
                // -1 means no text appearance was set, so nothing is applied.
                int resourceId = appearanceAttributes.getResourceId(0, -1);
                appearanceAttributes.recycle();
                if (resourceId != -1) {
                    applyLineHeight(theme, resourceId);
                }
            }
        }
    }


    /**
     * Tries each index in order and stops at the first non-negative pixel size; -1 means no index
     * gave a value. A value that is a theme attribute reference is resolved through the theme
     * first. Example: index 1 is absent and gives -1; index 2 holds 20px; the method returns 20.
     */
    public static int resolveLineHeight(
            Context context, TypedArray array, int... attrs
    ) {
        int result = -1;
        for (int i = 0; i < attrs.length && result < 0; i++) {
            int attr = attrs[i];

            TypedValue value = new TypedValue();
            if (array.getValue(attr, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                // Retrieve the line height value from the theme.
                TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{value.data});
                result = a.getDimensionPixelSize(0, -1);
                a.recycle();
            } else {
                // Retrieve the line height value from the array.
                result = array.getDimensionPixelSize(attr, -1);
            }
        }
        return result;
    }

    public final void applyLineHeight(Resources.Theme theme, int resId) {
        TypedArray appearance = theme.obtainStyledAttributes(resId, com.google.android.material.R.styleable.MaterialTextAppearance);
        int lineHeight = resolveLineHeight(this.getContext(), appearance, new int[]{1, 2});
        appearance.recycle();
        // A result of -1 leaves the current line height unchanged.
        if (lineHeight >= 0) {
            this.setLineHeight(lineHeight);
        }
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The superclass applies the appearance first, and the line height from the same resource
        // is then set on top of it.
        if (AttrResolver.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true))
            this.applyLineHeight(context.getTheme(), resId);
    }
}
