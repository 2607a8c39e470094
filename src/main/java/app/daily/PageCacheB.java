package app.daily;

import android.view.View;

import java.util.ArrayList;

/**
 * Detail item views of the daily pages kept for reuse, shared by every page.
 */
public final class PageCacheB {
    public static final ArrayList<View> cachedDetailViews = new ArrayList<>();
}
