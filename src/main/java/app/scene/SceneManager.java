/*
 * Base for managers that create scenes inside a ViewGroup and fan events out to them.
 * bindLifecycle picks the Lifecycle of the fragment whose view encloses the parent, else the
 * activity's, and checkRootView then requires createScene's callback to be the helper of a direct
 * _HelperRootView child. attachScenes, notifyScenes and detachScenes scan only direct
 * _HelperRootView children, forwarding index or progress values and adding or removing SceneRef
 * entries in AppGlobals.listeners.
 */
package app.scene;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.weather.pages.AppGlobals;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;

public abstract class SceneManager {
    /**
     * Must return a callback that is already the helper of one of parent's direct children, or
     * checkRootView throws.
     */
    public abstract AttachCallback createScene(ViewGroup parent, Lifecycle lifecycle);

    /**
     * Weak keys let an entry vanish once its callback is otherwise unreachable; detaching keeps
     * the entry so a later attach reuses it.
     */
    public final WeakHashMap<AttachCallback, SceneRef> sceneCache = new WeakHashMap<>();
    public final String name;

    public SceneManager(String name) {
        this.name = name;
    }

    public final void attachScenes(ViewGroup groupView, int index) {
        for (int i = 0; i < groupView.getChildCount(); i++) {
            View childView = groupView.getChildAt(i);
            if (childView instanceof _HelperRootView) {
                AttachCallback helper = ((_HelperRootView) childView).helper;
                helper.onIndexChanged(index);
                // Reusing the cached ref means detachScenes removes the very object that was added
                // here.
                SceneRef ref = sceneCache.get(helper);
                if (ref == null) {
                    ref = new SceneRef(helper);
                    sceneCache.put(helper, ref);
                }
                AppGlobals.listeners.add(ref);
            }
        }
    }

    // Uses the lifecycle of the fragment whose view contains the parent, else the activity's.
    public final void bindLifecycle(ViewGroup parent) {
        // The cast requires the parent to live in a FragmentActivity; any other context raises
        // ClassCastException.
        FragmentActivity context = (FragmentActivity) parent.getContext();
        Fragment targetFragment = null;
        List<Fragment> fragments = context.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            View view = fragment.getView();
            if (view != null) {
                // The first fragment in list order whose view is a strict ancestor of parent wins.
                if (isDescendantOf(parent, view)) {
                    targetFragment = fragment;
                    break;
                }
            }
        }
        if (targetFragment != null) {
            Lifecycle lifecycle;
            try {
                lifecycle = targetFragment.getViewLifecycleOwner().getLifecycle();
            } catch (IllegalStateException e) {
                if (AppGlobals.initialized) {
                    throw new IllegalStateException("请不要在Fragment.onCreateView()之前或onDestroyView()之后使用createScene(ViewGroup parent, Fragment fragment)", e);
                } else {
                    lifecycle = targetFragment.getLifecycle();
                }
            }
            checkRootView(parent, lifecycle);
        } else {
            checkRootView(parent, context.getLifecycle());
        }
    }

    public final void checkRootView(ViewGroup parent, Lifecycle lifecycle) {
        AttachCallback helper = createScene(parent, lifecycle);
        boolean bound = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View childView = parent.getChildAt(i);
            if (childView instanceof _HelperRootView) {
                AttachCallback callback = ((_HelperRootView) childView).helper;
                if (callback == helper) {
                    bound = true;
                    break;
                }
            }
        }
        if (!bound) {
            throw new IllegalStateException(name + "createScene：未调用setRootView()、联系张三处理。");
        }
    }

    /**
     * Walks getParent upward: for P inside F inside R, (P, R) checks F, then recurses with F and
     * finds R, returning true. The starting view never matches itself, and the walk ends false at
     * a non-View parent.
     */
    public static boolean isDescendantOf(View parent, View targetParent) {
        if (!(parent.getParent() instanceof View)) {
            return false;
        }
        View parentView = (View) parent.getParent();
        return parentView == targetParent || isDescendantOf(parentView, targetParent);
    }

    public final void notifyScenes(ViewGroup groupView, int vtx) {
        for (int i = 0; i < groupView.getChildCount(); i++) {
            View childView = groupView.getChildAt(i);
            if (childView instanceof _HelperRootView) {
                AttachCallback helper = ((_HelperRootView) childView).helper;
                helper.onProgressChanged(vtx);
            }
        }
    }

    public final void detachScenes(ViewGroup groupView) {
        for (int i = 0; i < groupView.getChildCount(); i++) {
            View childView = groupView.getChildAt(i);
            if (childView instanceof _HelperRootView) {
                AttachCallback helper = ((_HelperRootView) childView).helper;
                SceneRef ref = sceneCache.get(helper);
                if (ref != null) {
                    AppGlobals.listeners.remove(ref);
                }
            }
        }
    }

    public static final class SceneRef {
        public SceneRef(AttachCallback helper) {
            new WeakReference<>(helper);
        }
    }
}
