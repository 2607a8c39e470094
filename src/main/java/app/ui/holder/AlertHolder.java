package app.ui.holder;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.weather.holder.BaseHolder;

/**
 * A main-list card tinted with the list's card colour.
 */
public abstract class AlertHolder<T extends ViewBinding> extends BaseHolder<T> {

    public AlertHolder(View view) {
        super(view);
    }

    public final void applyAnimation(int color) {
        currentPosition = color;
        tintBackground(itemView, color, 255);
    }
}
