package billing;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import fenvaro.iab.lib.vip.R;
import manager.VipManager;

/**
 * The VIP subscription page: what VIP gives, whether it is active (asked from the store on every
 * resume) and the button that starts the store's purchase. The "background_p" argument, when
 * set, is the page's background resource. The activity's result is RESULT_OK once VIP is active.
 */
public abstract class BillingPageFragment extends Fragment {
    public TextView stateView;

    /** LinearLayout orientation of the page's content. */
    public abstract int getContentOrientation();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.kami_vip_fragment_billing, container, false);
        ((LinearLayout) root).setOrientation(getContentOrientation());
        Bundle args = getArguments();
        int background = args != null ? args.getInt("background_p", 0) : 0;
        if (background != 0) {
            root.setBackgroundResource(background);
        }
        stateView = root.findViewById(R.id.kami_vip_state);
        Button subscribe = root.findViewById(R.id.kami_vip_subscribe);
        subscribe.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null && !vipManager().purchase(activity)) {
                Toast.makeText(activity, R.string.kami_vip_billing_unavailable, Toast.LENGTH_SHORT).show();
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        showState(vipManager().refresh());
    }

    public void showState(boolean vip) {
        stateView.setText(vip ? R.string.kami_vip_state_paid : R.string.kami_vip_state_unpaid);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(vip ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        }
    }

    private VipManager vipManager() {
        if (VipManager.instance == null) {
            VipManager.instance = new VipManager(requireContext());
        }
        return VipManager.instance;
    }
}
