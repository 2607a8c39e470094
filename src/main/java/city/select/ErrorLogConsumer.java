package city.select;

import android.util.Log;

/**
 * Logs load failures under the select view's tag.
 */
public final class ErrorLogConsumer implements pf.b_2 {
    @Override
    public final void a(Object o) throws Throwable {
        Log.e("JpCityListSelectView", "err=" + (Throwable) o);
    }
}
