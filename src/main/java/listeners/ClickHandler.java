package listeners;

import android.app.Activity;
import android.view.View;

/**
 * The back button of a screen's title bar: goes back from the target screen. kind picks the
 * screen: 14 is the smart info settings screen.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        ((Activity) target).onBackPressed();
    }
}
