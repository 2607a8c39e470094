/*
 * Negative-button handler that does nothing; AlertDialog dismisses itself on the click.
 */
package theme.widget;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
