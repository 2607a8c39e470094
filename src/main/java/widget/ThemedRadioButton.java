/*
 * Radio button that can tint its circle with colors taken from the current Material theme. The
 * constructor wraps the context with the Material radio button style, applies an explicit tint
 * from attributes, and reads the theme-colors flag. The theme tint itself is applied by
 * setUseMaterialThemeColors, either when called directly or from onAttachedToWindow.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.airbnb.lottie.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;

import resources.ColorStateResolver;
import themes.ThemeContextWrapper;

public final class ThemedRadioButton extends AppCompatRadioButton {
    /**
     * Four state sets matched in order against the view's state: enabled-checked,
     * enabled-unchecked, disabled-checked and disabled-unchecked. Each lines up with a slot of the
     * colors array built below.
     */
    public static final int[][] colorStates = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList themeTintList;
    public boolean useMaterialThemeColors;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme colors are re-applied on attach only when no button tint is set, so a value
        // set in between is kept.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public ThemedRadioButton(Context context, AttributeSet attributeSet) {
        super(ThemeContextWrapper.wrap(context, attributeSet, R.attr.radioButtonStyle, forecast.weather.live.R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet, R.attr.radioButtonStyle);
        Context themedContext = getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attributeSet, com.google.android.material.R.styleable.MaterialRadioButton, R.attr.radioButtonStyle, forecast.weather.live.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // The attribute at index 0, when present, becomes the button tint at once. Index 1 only
        // sets the flag, which onAttachedToWindow acts on.
        if (attributes.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, ColorStateResolver.resolve(themedContext, attributes, 0));
        }
        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        // recycle returns the TypedArray to the framework pool, so it is not read after this line.
        attributes.recycle();
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any tint, including one read from attributes.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached, so later theme changes on this view are not picked up. Each color
        // is a theme color layered over colorSurface. The checked state uses colorControlActivated
        // at full strength, enabled-unchecked uses colorOnSurface at 54 percent, and both disabled
        // states use it at 38 percent.
        if (this.themeTintList == null) {
            int activatedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int onSurfaceColor = MaterialColors.getColor(this, forecast.weather.live.R.attr.colorOnSurface);
            int surfaceColor = MaterialColors.getColor(this, forecast.weather.live.R.attr.colorSurface);
            int[][] states = colorStates;
            int[] colors = new int[4];
            colors[0] = MaterialColors.layer(surfaceColor, activatedColor, 1.0f);
            colors[1] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.54f);
            colors[2] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38f);
            colors[3] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38f);
            this.themeTintList = new ColorStateList(states, colors);
        }
        return this.themeTintList;
    }
}
