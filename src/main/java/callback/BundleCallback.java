/*
 * Callback interface that passes a single Bundle result to its implementer.
 */
package callback;

import android.os.Bundle;

public interface BundleCallback {
    void onResult(Bundle bundle);
}
