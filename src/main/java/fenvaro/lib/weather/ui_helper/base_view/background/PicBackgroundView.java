/*
 * Stores the chosen background theme id in app preferences and resolves it against
 * BackgroundTheme.themes, falling back to defaultTheme when nothing is stored. Each view can be
 * tied to a Lifecycle and blurred with a platform RenderEffect whose strength scales with a value
 * from 0 to 1.
 */
package fenvaro.lib.weather.ui_helper.base_view.background;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import java.util.HashSet;
import java.util.Objects;

import app.weather.pages.AppGlobals;

public final class PicBackgroundView extends View {
    public static final HashSet<PicBackgroundView> instances = new HashSet<>();
    public static BackgroundTheme getTheme() {
        // The default id is read from defaultTheme on each call, so reassigning defaultTheme
        // changes what an unset preference resolves to.
        var themeId = AppGlobals.preferences.getInt("PicBackground.themeId", defaultTheme.id);
        for (var it : BackgroundTheme.themes)
            if (it.id == themeId)
                return it;
        // A stored id with no matching theme ends in a NullPointerException that carries the id.
        throw new NullPointerException("PicBackground.themeId=" + themeId);
    }
    public static void setTheme(BackgroundTheme value) {
        AppGlobals.preferences.edit().putInt("PicBackground.themeId", value.id).apply();
        for (var it : instances) {
            Objects.requireNonNull(it);
            throw new NullPointerException();
        }
    }

    public static BackgroundTheme defaultTheme = BackgroundTheme.random;

    public Lifecycle observedLifecycle;
    public float blurRadius;

    public PicBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed)
            throw new NullPointerException();
    }

    @Override public final void onDraw(Canvas canvas) {
        throw new NullPointerException();
    }

    public int getCurrentScene() {
        throw new NullPointerException();
    }

    public void setCurrentScene(int scene) {
        throw new NullPointerException();
    }

    private void setBlurImp(float value) {
        if (Build.VERSION.SDK_INT < 31)
            throw new NullPointerException();
        // Quantizes the value into steps of 1/64 and stores the step in blurRadius, so calls
        // within the same step skip reapplying the effect; 0.5 gives step 32.
        var nr = (int) (64F * value);
        if (nr == blurRadius)
            return;
        blurRadius = nr;
        try {
            if (nr <= 0) {
                setRenderEffect(null);
                return;
            }
            // The pixel radius is 48dp scaled by value, so 0.5 on a density-3 screen gives 48 * 3
            // * 0.5 = 72px on both axes; MIRROR samples reflected pixels past the view's edges.
            var blur = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48F, getResources().getDisplayMetrics());
            blur *= value;
            setRenderEffect(RenderEffect.createBlurEffect(blur, blur, Shader.TileMode.MIRROR));
        } catch (Throwable th) {
        }
    }

    public void setObservingLifecycle(Lifecycle lifecycle) {
        if (lifecycle == observedLifecycle)
            return;
        if (observedLifecycle != null)
            observedLifecycle.removeObserver(null);
        observedLifecycle = lifecycle;
        lifecycle.addObserver(null);
    }
}
