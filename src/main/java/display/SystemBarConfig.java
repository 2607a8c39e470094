package display;

import ui.InsetsCallback;

/**
 * Navigation-bar handling of the edge-to-edge base screens. The bar is transparent and the
 * screens lay out under it themselves, so the bottom inset reported for it changes no padding.
 */
public final class SystemBarConfig implements InsetsCallback {
    public static final SystemBarConfig navigationBarStyle = new SystemBarConfig();

    @Override
    public void onBottomInset(int bottomInset) {
    }
}
