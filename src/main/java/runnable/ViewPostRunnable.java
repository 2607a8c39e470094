package runnable;

import android.view.View;

import com.fenvaro.weather.view.widget.swipe.SwipeItemViewLayout;

/**
 * Posted by SwipeItemViewLayout.setShowDelete to the menu placeholder, so it runs once the
 * placeholder is laid out with its new buttons: the row's menu opens as wide as the placeholder
 * without its confirm-delete button.
 */
public final class ViewPostRunnable implements Runnable {
    public final SwipeItemViewLayout layout;
    public final View confirmDeleteHolder;
    public final int kind;

    public ViewPostRunnable(SwipeItemViewLayout layout, View confirmDeleteHolder, int kind) {
        this.layout = layout;
        this.confirmDeleteHolder = confirmDeleteHolder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        View holderMenu = (View) confirmDeleteHolder.getParent();
        layout.menuWidth = holderMenu.getWidth() - confirmDeleteHolder.getWidth();
    }
}
