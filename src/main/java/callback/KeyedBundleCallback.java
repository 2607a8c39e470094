/*
 * Callback interface that delivers a Bundle result together with the string key it belongs to.
 */
package callback;

import android.os.Bundle;

public interface KeyedBundleCallback {
    void onKeyedResult(String key, Bundle bundle);
}
