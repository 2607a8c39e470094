package app.ui.holder;

import app.settings.UiUtils;

/**
 * Spacing shared by the main-screen cards.
 */
final class LayoutConstants {

    /** The gap below each card, 10dp. */
    static final int bottomMargin = (int) UiUtils.dpToPx(10f);

    private LayoutConstants() {
    }
}
