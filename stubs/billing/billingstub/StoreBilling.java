// Stand-in for the store's billing service (Google Play Billing is not served from here). It
// answers every purchase query with "nothing bought" and every purchase request with "billing
// unavailable", at once and without a connection. Only a test's own call to setPurchasedForTest
// changes the answer.
package billingstub;

import android.app.Activity;
import android.content.Context;

public final class StoreBilling {
    /** The answer to purchase queries; false unless a test sets it. */
    private static volatile boolean purchased;

    private StoreBilling() {
    }

    /** Whether the store reports an active VIP subscription for this user. */
    public static boolean isPurchased(Context context) {
        return purchased;
    }

    /** Starts the store's purchase flow; the stand-in has no store and reports it unavailable. */
    public static boolean launchPurchase(Activity activity, String productId) {
        return false;
    }

    /** For tests only: the answer purchase queries give from now on. */
    public static void setPurchasedForTest(boolean value) {
        purchased = value;
    }
}
