package net.fenvaro.android.xmlparser.utils;

import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties an ad container to a lifecycle: when the owner is destroyed the ad views are taken out of
 * the container, so the container no longer holds them.
 */
public final class AdsUtils {
    public static void bindToLifecycle(Lifecycle lifecycle, ViewGroup viewGroup) {
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    viewGroup.removeAllViews();
                }
            }
        });
    }
}
