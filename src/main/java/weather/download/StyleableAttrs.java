package weather.download;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import forecast.weather.live.R;

/** Attribute sets of the app's own views, and the view lookups of the generated bindings. */
public final class StyleableAttrs {

    /** MoonPhaseLayout's attributes: index 0 is needBlurMask. */
    public static final int[] MOON_PHASE_LAYOUT = R.styleable.MoonPhaseLayout;

    private StyleableAttrs() {
    }

    /** The view with this id in root's tree, or null. */
    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** The view with this id in root's tree, or null. */
    public static View findChild(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** The view with this id in root's tree, or null. */
    public static <T extends View> T findView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
