/*
 * Adjusts an AlertDialog's list once the dialog is shown: overscroll effects are turned off, and
 * the left and bottom padding become 8dp while the top and right padding are kept. Any failure,
 * such as a dialog of another type, is printed and ignored.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import app.settings.UiUtils;

public final class ListDialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        try {
            AlertDialog alertDialog = (AlertDialog) dialog;
            ListView listView = alertDialog.getListView();
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // The dp value is truncated to whole pixels, so 8dp at density 2.75 gives 22.0 and
            // then 22.
            int p = (int) UiUtils.dpToPx(8);
            listView.setPadding(p, listView.getPaddingTop(), listView.getPaddingRight(), p);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
