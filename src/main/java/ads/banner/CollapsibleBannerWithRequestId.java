/*
 * Extends the collapsible banner so that each built request also carries a fresh random UUID under
 * "collapsible_request_id", and reports its own class name as its tag.
 */
package ads.banner;

import android.os.Bundle;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import java.util.UUID;

public final class CollapsibleBannerWithRequestId extends CollapsibleBanner {
    public final String tag6;

    @Override
    public final AdRequest buildAdRequest() {
        Bundle bundle = new Bundle();
        bundle.putString("collapsible", "bottom");
        // A new UUID is drawn on every call, so each request built here gets its own id.
        bundle.putString("collapsible_request_id", UUID.randomUUID().toString());
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        return builder.build();
    }

    @Override
    public final String getTag() {
        return this.tag6;
    }

    public CollapsibleBannerWithRequestId() {
        String simpleName = CollapsibleBannerWithRequestId.class.getSimpleName();
        this.tag6 = simpleName;
    }
}
