package app.dialog;

import android.view.View;

/**
 * Stateless, so the single shared instance can serve any number of views.
 */
public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
        // Intentionally empty: only makes the view consume clicks.
    }
}
