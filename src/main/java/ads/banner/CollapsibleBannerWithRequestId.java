package ads.banner;

import android.os.Bundle;

import java.util.UUID;

public final class CollapsibleBannerWithRequestId extends CollapsibleBanner {
    public final String tag6;

    @Override
    public final m8.e_2 buildAdRequest() {
        Bundle bundle = new Bundle();
        bundle.putString("collapsible", "bottom");
        bundle.putString("collapsible_request_id", UUID.randomUUID().toString());
        m8.e_2.a_2 builder = new m8.e_2.a_2();
        builder.a(bundle);
        return new m8.e_2(builder);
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
