package base;

import app.ads4.BaseAdManager;

/**
 * The group slot (3) of the app's ad source: its units, keyed by unit id, come from BaseAdManager.
 */
public final class AdSourceGroup3 extends BaseAdManager {
}
