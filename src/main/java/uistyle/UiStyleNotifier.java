package uistyle;

import androidx.lifecycle.MutableLiveData;

/**
 * Tells the open screens to apply their UI style again. An observer added later first receives
 * the latest value.
 */
public final class UiStyleNotifier extends MutableLiveData<Boolean> {

    public static final UiStyleNotifier INSTANCE = new UiStyleNotifier();
}
