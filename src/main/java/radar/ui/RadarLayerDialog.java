/*
 * Shows the titles of items in a single-choice dialog, with the entry whose layer equals
 * selectedLayer pre-checked. The caller fills items and sets selectedLayer and
 * onLayerClickListener before the dialog is created, because onCreateDialog reads items and
 * selectedLayer only then. A tap hands back the item at the tapped position.
 */
package radar.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import forecast.weather.live.R;

/**
 * Lists the layers a radar page reported, with the saved one checked. Picking one hands it to
 * onLayerClickListener and closes the dialog.
 */
public final class RadarLayerDialog extends DialogFragment {
    public final ArrayList<RadarLayerItem> items = new ArrayList<>();
    public String selectedLayer;
    public OnLayerClickListener onLayerClickListener;

    public interface OnLayerClickListener {
        void onLayerClick(RadarLayerItem item);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // titles and items share indexes, so the which of a tap maps straight back to
        // items.get(which).
        String[] titles = new String[items.size()];
        // Stays -1, leaving no entry checked, when no item's layer equals selectedLayer.
        int checked = -1;
        for (int i = 0; i < items.size(); i++) {
            RadarLayerItem item = items.get(i);
            titles[i] = item.title;
            // The loop does not break, so if several items share selectedLayer, the last of them
            // is checked.
            if (item.layer.equals(selectedLayer)) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.Accu_Radar)
                .setSingleChoiceItems(titles, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a listener, a tap only dismisses the dialog.
                        if (onLayerClickListener != null) {
                            onLayerClickListener.onLayerClick(items.get(which));
                        }
                        dismiss();
                    }
                })
                .create();
    }
}
