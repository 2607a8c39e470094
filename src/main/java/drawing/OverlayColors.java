/*
 * Shared colors parsed once at class load; the D0 prefix gives the first two alpha 208 of 255.
 */
package drawing;

import android.graphics.Color;

public final class OverlayColors {

    public static final int overlayBlack = Color.parseColor("#D0ffa800");
    public static final int overlayBlue = Color.parseColor("#D02582FF");;
    public static final int white = Color.parseColor("#FFFFFF");
}
