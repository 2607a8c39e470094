/*
 * Handles three unrelated clicks in one listener, chosen by actionType, with an owner and a
 * payload whose types must match that branch. Action 0 sends the chosen city id to each registered
 * IndexListener and pops the selecting fragment off the back stack. Action 1 opens the wind dialog
 * for tip rows. Any other value launches the current gift's package from a GiftSwitchView.
 */
package app.aqi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.dialog.WindFromDialog;

import java.lang.ref.WeakReference;

import net.fenvaro.android.xmlparser.utils.GiftLauncher;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import app.aqi2.CitySelectListener;

import app.ui.adapter.HourlyDetailExtraAdapter;

import app.callback.IndexListener;
import app.callback.ListenerRegistry;

import detail.DetailItem;
import detail.TipDetailItem;

import weather.CityData;

// Shared click handler; actionType selects which owner/payload pair is handled.
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Each branch casts owner and payload, so a mismatched pair throws ClassCastException on
     * click.
     */
    public final Object owner;
    public final Object payload;
    public final int actionType;

    public MultiClickListener(Object owner, Object payload, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0: {
                CityAqiAdapter.CityViewHolder holder = (CityAqiAdapter.CityViewHolder) owner;
                CityData item = (CityData) payload;
                CityAqiAdapter.CityAdapterListener listener = holder.adapter.listener;
                int cityId = item.cityId;
                CitySelectListener selectListener = (CitySelectListener) listener;
                // Every registered listener gets the city id before the back-stack pop is
                // requested.
                for (IndexListener indexListener : ListenerRegistry.listeners) {
                    indexListener.onItemSelected(cityId);
                }
                // popBackStack queues the pop with the FragmentManager rather than running it
                // immediately.
                selectListener.fragment.getParentFragmentManager().popBackStack();
                break;
            }
            case 1: {
                HourlyDetailExtraAdapter.HourlyDetailExtraViewHolder holder =
                        (HourlyDetailExtraAdapter.HourlyDetailExtraViewHolder) owner;
                DetailItem model = (DetailItem) payload;
                // Only TipDetailItem rows open the dialog; any other DetailItem ignores the click.
                if (model instanceof TipDetailItem) {
                    WeakReference<Context> context = new WeakReference<>(holder.itemView.getContext());
                    WindFromDialog.show(context, null, false);
                }
                break;
            }
            default: {
                GiftSwitchView holder = (GiftSwitchView) owner;
                Activity context = (Activity) payload;
                // Needs a current gift with a non-empty package name; otherwise the click does
                // nothing.
                if (holder.getCurrentGift() != null && !TextUtils.isEmpty(holder.getCurrentGift().packageName)) {
                    GiftLauncher.launch(context, holder.getCurrentGift().packageName, "example_toolbar");
                }
                break;
            }
        }
    }
}
