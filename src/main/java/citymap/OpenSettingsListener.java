package citymap;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The "settings" action of the prompt shown when location was refused: opens this app's page in
 * the system settings, where the permission can be granted.
 */
public final class OpenSettingsListener implements View.OnClickListener {
    public final Fragment fragment;

    public OpenSettingsListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        fragment.startActivity(intent);
    }
}
