/*
 * Contract for ads placed in a ViewGroup: load into a group with layout values and a callback, or
 * attach to one.
 */
package ads;

import android.content.Context;
import android.view.ViewGroup;

import adapi.BannerLoadCallback;

public interface NativeAd extends Clearable {

    void attachTo(ViewGroup viewGroup);

    void load(Context context, int showPage, ViewGroup viewGroup, String key, int containerHeight, int imageResId, int containerMargin, BannerLoadCallback callback);
}
