package ads.internal;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Cancels the wrapped {@code JsResult} when the dialog is cancelled.
 */
public final class JsResultCancelListener
    implements DialogInterface.OnCancelListener {
  public final JsResult result;
  public JsResultCancelListener(JsResult result) {
    this.result = result;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    result.cancel();
  }
}
