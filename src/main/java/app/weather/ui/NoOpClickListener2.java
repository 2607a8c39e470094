/*
 * Click listener that ignores every click; its shared INSTANCE can be set wherever a listener is
 * required.
 */
package app.weather.ui;

import android.view.View;

/**
 * OnClickListener that does nothing.
 */
public final class NoOpClickListener2 implements View.OnClickListener {

    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    @Override
    public final void onClick(View view) {
    }
}
