package net.fenvaro.android.xmlparser.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import net.fenvaro.android.xmlparser.utils.LinkUtils;

import forecast.weather.live.R;

/**
 * Asks whether to leave the app. Exit reports true to the listener; Rate opens the app's store
 * page; Cancel only closes the dialog.
 */
public final class ExitDialog {
    public static AlertDialog show(Activity activity, String packageName, DialogResultListener<? super Boolean> listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.xmlparser_exit_title)
                .setMessage(R.string.xmlparser_exit_message)
                .setPositiveButton(R.string.xmlparser_exit, (dialog, which) -> {
                    if (listener != null) {
                        listener.onResult(Boolean.TRUE);
                    }
                })
                .setNegativeButton(R.string.co_cancel, null);
        if (packageName != null && !packageName.isEmpty()) {
            builder.setNeutralButton(R.string.xmlparser_rate, (dialog, which) ->
                    LinkUtils.openLink(activity, "market://details?id=" + packageName));
        }
        return builder.show();
    }
}
