package radar.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import forecast.weather.live.R;

/**
 * Lets the user pick the radar source of a _RadarWebView: GO (3), MSN (1) or the other radar,
 * Windy (2), in the order of R.array.radar_entries. The pick goes to radarBridge.
 */
public final class RadarWebRadarDialog extends DialogFragment {
    /** The radar values of the entries of R.array.radar_entries, in their order. */
    public static final int[] RADARS = {3, 1, 2};

    public RadarBridge radarBridge;
    public int initRadar;

    public interface RadarBridge {
        void setRadar(int radar);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int checked = -1;
        for (int i = 0; i < RADARS.length; i++) {
            if (RADARS[i] == initRadar) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.radar_map)
                .setSingleChoiceItems(R.array.radar_entries, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (radarBridge != null) {
                            radarBridge.setRadar(RADARS[which]);
                        }
                        dismiss();
                    }
                })
                .create();
    }
}
