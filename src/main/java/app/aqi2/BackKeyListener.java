/*
 * Handles the back key for an AqiCitiesFragment. On key-down it pops the parent manager's back
 * stack and, when the fragment is nested, tells the parent AqiBaseFragment to show its cities
 * again.
 */
package app.aqi2;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final AqiCitiesFragment owner;

    public BackKeyListener(AqiCitiesFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                owner.getParentFragmentManager().popBackStack();
                if (owner.getParentFragment() != null) {
                    ((AqiBaseFragment) owner.getParentFragment()).updateCitiesVisibility(true);
                }
                return true;
            }
        }
        // Key-up and other keys are not consumed.
        return false;
    }
}
