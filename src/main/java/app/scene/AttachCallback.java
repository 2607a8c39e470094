/*
 * Base for scene callbacks: attach() makes this the view's helper and keeps the attached flag in
 * step with window attachment, calling onAttached or onDetached on each change.
 */
package app.scene;

import android.view.View;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

public abstract class AttachCallback {
    public boolean attached = false;

    public final void attach(_HelperRootView view) {
        view.helper = this;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                attached = true;
                AttachCallback.this.onAttached();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                attached = false;
                AttachCallback.this.onDetached();
            }
        });
        // The listener only sees later changes, so the current state is seeded here without
        // calling onAttached.
        attached = view.isAttachedToWindow();
    }

    public abstract void onProgressChanged(int vtx);

    public abstract void onIndexChanged(int index);

    public abstract void onAttached();

    public abstract void onDetached();
}
