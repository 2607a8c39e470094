/*
 * Adds two container-based calls to Clearable: createItem, which takes a count, title, two int
 * resources and an AdsResult listener, and attachView.
 */
package ads;

import android.content.Context;
import android.view.ViewGroup;

import adresult.AdsResult;
import callback.DialogActionListener;

public interface PanelHost extends Clearable {
    void createItem(Context context, int count, ViewGroup container, String title, int leftIv, int rightIv, DialogActionListener<AdsResult> listener);
    void attachView(ViewGroup container);
}
