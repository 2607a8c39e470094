package app.ui.holder;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.weather.holder.BaseHolder;

/**
 * A main-list card tinted with the list's card colour.
 */
public abstract class WindHolder<T extends ViewBinding> extends BaseHolder<T> {

    public WindHolder(View view) {
        super(view);
    }

    public final void setHolderAlpha(int color) {
        currentPosition = color;
        tintBackground(itemView, color, 255);
    }
}
