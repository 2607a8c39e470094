/*
 * Logs a stream error under the list view's tag; the argument must be a Throwable, or the cast
 * fails.
 */
package city.select;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    @Override
    public final void accept(Object o) throws Throwable {
        Log.e("JpCityListSelectView", "err=" + (Throwable) o);
    }
}
