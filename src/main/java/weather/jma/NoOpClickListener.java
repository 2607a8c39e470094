/*
 * Click listener whose handler does nothing, so clicks have no effect.
 */
package weather.jma;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public final void onClick(View v) {
    }
}
