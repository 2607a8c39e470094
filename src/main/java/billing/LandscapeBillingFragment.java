package billing;

import android.widget.LinearLayout;

/** The VIP subscription page in landscape: its content in one row. */
public final class LandscapeBillingFragment extends BillingPageFragment {
    @Override
    public int getContentOrientation() {
        return LinearLayout.HORIZONTAL;
    }
}
