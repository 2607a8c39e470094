package manager;

import android.app.Activity;
import android.content.Context;

import billingstub.StoreBilling;

/**
 * The VIP subscription: asks the store's billing whether it is bought and keeps the answer in
 * VipSettings, so AppSettings.isVip() follows the store.
 */
public final class VipManager {
    /** Product id of the VIP subscription in the store. */
    public static final String PRODUCT_VIP = "vip";

    public static VipManager instance;

    private final Context context;

    public VipManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Asks the store for the purchase state and stores it; returns whether VIP is bought. */
    public boolean refresh() {
        boolean purchased = StoreBilling.isPurchased(context);
        settings().setVip(purchased);
        return purchased;
    }

    /** Whether VIP is bought, as last reported by the store. */
    public boolean isVip() {
        return settings().isVip();
    }

    /**
     * Starts the store's purchase flow for VIP; false when the store could not start it. The
     * result arrives through the next refresh.
     */
    public boolean purchase(Activity activity) {
        return StoreBilling.launchPurchase(activity, PRODUCT_VIP);
    }

    private VipSettings settings() {
        if (VipSettings.instance == null) {
            VipSettings.instance = new VipSettings(context);
        }
        return VipSettings.instance;
    }
}
