/*
 * Handles a choice from the wallpaper popup. It closes the popup and sets the ad helper's
 * ignoreNextResume flag. It then opens a live-wallpaper screen, trying three intents in turn, and
 * shows an ERROR toast if no activity matches any of them.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.wallpaper.base._BaseWallpaperService;

public final class WallpaperPickerItemListener implements AdapterView.OnItemClickListener {
    public final MoonPhaseActivity activity;
    public final ListPopupWindow dialog;


    public WallpaperPickerItemListener(MoonPhaseActivity activity, ListPopupWindow dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        dialog.dismiss();
        // Any Throwable from the ad helper is printed and ignored, so the wallpaper screen still
        // opens.
        try {
            AdsHelper.getInstance(this.activity.getApplication()).ignoreNextResume = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        MoonPhaseActivity activity = this.activity;
        // Try the live wallpaper preview, then the generic chooser, then the Nook action.
        try {
            // The first intent names this app's wallpaper service as the component to preview;
            // both startActivityForResult calls share request code 10001.
            ComponentName name = new ComponentName(activity, _BaseWallpaperService.class);
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", name);
            activity.startActivityForResult(intent, 10001);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivityForResult(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"), 10001);
            } catch (ActivityNotFoundException e1) {
                try {
                    // This last fallback uses startActivity, so no result comes back for it.
                    Intent intent = new Intent();
                    intent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(activity, "ERROR", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
