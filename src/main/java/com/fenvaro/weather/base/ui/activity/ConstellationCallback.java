/*
 * Holds the constellation screen it was built with and serves as a dismiss listener for the sign
 * dialog.
 */
package com.fenvaro.weather.base.ui.activity;

import app.dialog.ConstellationDialogFragment;

public final class ConstellationCallback implements ConstellationDialogFragment.ConstellationDismissListener {
    public final ActivityConstellationBase activity;

    public ConstellationCallback(ActivityConstellationBase activity) {
        this.activity = activity;
    }
}
