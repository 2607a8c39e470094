/*
 * Base for UV index holders. offset keeps the bubble position last set by the kind-0 update in
 * AnimatorDispatcher, and colorIndex starts at 0.
 */
package app.weather.holder;

import android.view.View;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderUvIndexBinding;

public abstract class UvIndexHolder<T extends BaseLayoutMainHolderUvIndexBinding> extends BaseHolder<T> {

    public static final int DEFAULT_STATE = 0;
    public int colorIndex ;
    public float offset;

    public UvIndexHolder(View view) {
        super(view);
        colorIndex = 0;
        offset = 0f;
    }
}
