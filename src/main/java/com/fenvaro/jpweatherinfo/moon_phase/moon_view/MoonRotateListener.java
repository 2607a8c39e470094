package com.fenvaro.jpweatherinfo.moon_phase.moon_view;

/**
 * Ties the shadow view to its MoonPhaseLayout: while drawing, MoonBlackBackView turns and scales
 * the layout's moon and reports the shown day through the layout's listener.
 */
public final class MoonRotateListener implements MoonBlackBackView.RotateListener {
    public final MoonPhaseLayout layout;

    public MoonRotateListener(MoonPhaseLayout layout) {
        this.layout = layout;
    }
}
