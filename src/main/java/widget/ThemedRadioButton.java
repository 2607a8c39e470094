package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.app.r;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.b_2;

import com.airbnb.lottie.R;
import com.google.android.material.internal.q_2;

import resources.ColorStateResolver;
import themes.ThemeContextWrapper;

public final class ThemedRadioButton extends AppCompatRadioButton {
    /**
     * Each row pairs by index with the color built in getMaterialThemeColorsTintList.
     * ColorStateList picks the first row that matches, so the row order matters.
     */
    public static final int[][] colorStates = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    /**
     * This list is built once and then cached, so later theme changes do not rebuild it.
     */
    public ColorStateList themeTintList;
    public boolean useMaterialThemeColors;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme colors are re-applied on attach only when b_2.a(this) yields null, so a value
        // set in between is kept.
        if (useMaterialThemeColors && b_2.a(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public ThemedRadioButton(Context context, AttributeSet attributeSet) {
        // The context is wrapped inside the super call because no statement may come before super.
        super(ThemeContextWrapper.wrap(context, attributeSet, R.attr.radioButtonStyle, forecast.weather.live.R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet, R.attr.radioButtonStyle);
        Context themedContext = getContext();
        TypedArray attributes = q_2.d(themedContext, attributeSet, r.D, R.attr.radioButtonStyle, forecast.weather.live.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 is resolved and applied only when the attribute has a value.
        if (attributes.hasValue(0)) {
            b_2.c(this, ColorStateResolver.resolve(themedContext, attributes, 0));
        }
        // This is only stored here and defaults to false; onAttachedToWindow applies it.
        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        // The array is recycled after the last read and must not be used afterwards.
        attributes.recycle();
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            b_2.c(this, getMaterialThemeColorsTintList());
        } else {
            b_2.c(this, null);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.themeTintList == null) {
            int activatedColor = r.t(this, R.attr.colorControlActivated);
            int onSurfaceColor = r.t(this, forecast.weather.live.R.attr.colorOnSurface);
            int surfaceColor = r.t(this, forecast.weather.live.R.attr.colorSurface);
            int[][] states = colorStates;
            int[] colors = new int[4];
            // The two disabled rows share one color, so checked and unchecked look the same when
            // disabled.
            colors[0] = r.H(surfaceColor, activatedColor, 1.0f);
            colors[1] = r.H(surfaceColor, onSurfaceColor, 0.54f);
            colors[2] = r.H(surfaceColor, onSurfaceColor, 0.38f);
            colors[3] = r.H(surfaceColor, onSurfaceColor, 0.38f);
            this.themeTintList = new ColorStateList(states, colors);
        }
        return this.themeTintList;
    }
}
