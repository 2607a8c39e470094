package billing;

import android.widget.LinearLayout;

/** The VIP subscription page in portrait: its content in one column. */
public final class PortraitBillingFragment extends BillingPageFragment {
    @Override
    public int getContentOrientation() {
        return LinearLayout.VERTICAL;
    }
}
