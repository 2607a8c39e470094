/*
 * Base RecyclerView holder that builds its view binding by reflection from the class's generic
 * type argument. Each constructor calls initBinding before the subclass's bindViews, so binding is
 * ready when views are wired. This happens inside the superclass constructor, before subclass
 * field initializers and constructor bodies run. setData hands the holder its CityWeatherData. The
 * margin helpers show or collapse child views through their RecyclerView.LayoutParams.
 */
package app.weather.holder;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.Locale;

import model.CityWeatherData;

public abstract class BaseHolder<T extends androidx.viewbinding.ViewBinding> extends RecyclerView.ViewHolder {

    public boolean isRtl;

    public T binding;

    public RecyclerView.Adapter<?> adapter;

    public int currentPosition;

    public int spanCount;

    public boolean fullWidth;

    public CityWeatherData dataSource;

    /**
     * Black with alpha 0x28 in ARGB form.
     */
    public static int DIM_COLOR = 0x28000000;

    public BaseHolder(View view) {
        super(view);

        fullWidth=false;
        currentPosition = RecyclerView.NO_POSITION;
        initBinding();
        bindViews();
    }

    public abstract void bindViews();

    public abstract void setData(CityWeatherData dataSource);

    /**
     * SRC_IN paints the given colour through the drawable's own shape, and alpha ranges from 0 to
     * 255. A view with no background is left unchanged.
     */
    public final void tintBackground(View view, int color, int alpha) {
        Drawable bg = view.getBackground();
        if ( bg != null ) {
            bg.setColorFilter(
                    new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            );
            bg.setAlpha(alpha);
        }
    }

    /**
     * The view's layout params must be RecyclerView.LayoutParams or the cast throws. The bottom
     * margin is always 0, and WRAP_CONTENT plus VISIBLE undo hideAndCollapse.
     */
    public final void setUniformMargins(View view, int margins
    ) {
        if ( view == null ) {
            return;
        }

        RecyclerView.LayoutParams v = (RecyclerView.LayoutParams) view.getLayoutParams();
        v.setMargins(margins, margins, margins, 0);
        v.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(v);
        view.setVisibility(View.VISIBLE);
    }

    public final void setMargins(View view,
                          int left,
                          int top,
                          int right,
                          int bottom
    ) {
        if ( view == null ) {
            return;
        }
        RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses setMargins. The view becomes INVISIBLE with zero height and margins, so it takes up
     * no space in the list.
     */
    public final void hideAndCollapse(View view) {
        if ( view == null ) {
            return;
        }

        view.setVisibility(View.INVISIBLE);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.height = 0;
        view.setLayoutParams(layoutParams);
    }

    // Resolves the binding class from the generic type argument and calls its static bind(View)
    @SuppressWarnings("unchecked")
    public final void initBinding() {
        isRtl = (
                TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        );
        Class<?> clazz
                = null;
        // The direct superclass must be parameterized with a concrete binding class; otherwise one
        // of the casts throws. The class must also declare a static bind(View). Reflection
        // failures are only printed, and binding stays null.
        ParameterizedType genericSuperclass = (ParameterizedType) getClass().getGenericSuperclass();
        if (genericSuperclass != null) {
            clazz = (Class<?>) genericSuperclass.getActualTypeArguments()[0];
        }
        Method inflate
                = null;
        try {
            if (clazz != null) {
                inflate = clazz.getDeclaredMethod("bind", View.class);
            }
            if (inflate != null) {
                binding = (T) inflate.invoke(null, itemView);
            }
        } catch (NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder that spans part of the grid: the caller's span count is kept and fullWidth is false.
     */
    public BaseHolder(View view,
               RecyclerView.Adapter<?> adapter,
               int spanCount
    ) {
        super(view);
        fullWidth=false;
        currentPosition = RecyclerView.NO_POSITION;
        this.adapter=adapter;
        this.spanCount=spanCount;
        initBinding();
        bindViews();
    }

    /**
     * Full-width variant: the span count is fixed at 2 and fullWidth is true.
     */
    public BaseHolder(View view, RecyclerView.Adapter adapter) {
        super(view);
        currentPosition = RecyclerView.NO_POSITION;
        this.adapter=adapter;
        spanCount = 2;
        fullWidth=true;
        initBinding();
        bindViews();
    }
}
