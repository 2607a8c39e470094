/*
 * Passes each line from HttpLoggingInterceptor to the Android info log under the RetrofitLog tag.
 */
package app.retrofit;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RetrofitLogger implements HttpLoggingInterceptor.Logger {
    @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
    public final void log(String str) {
        Log.i("RetrofitLog", "retrofitBack = " + str);
    }
}
