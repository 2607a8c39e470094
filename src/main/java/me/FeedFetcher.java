package me;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;

import app.weather.pages.AppGlobals;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one address on a worker thread and hands the body to the listener's parser there; the
 * parsed result, or the failure, is reported on the main thread.
 */
public final class FeedFetcher<T> {

    public interface FeedFetchListener<T> {
        /** Runs on the worker thread with the response body. */
        T parse(InputStream inputStream) throws Exception;

        /** Runs on the main thread with what parse returned. */
        void onSucceedResult(T result);

        /** Runs on the main thread when the request, the answer or the parser failed. */
        void onFailedResult();
    }

    public final Handler handler = new Handler(Looper.getMainLooper());

    public void fetch(final String url, final FeedFetchListener<T> listener) {
        AppGlobals.uiHelper.execute(new Runnable() {
            @Override
            public void run() {
                T result;
                try {
                    Request request = new Request.Builder().url(url).build();
                    try (Response response = AppGlobals.weatherHttpClient.newCall(request).execute()) {
                        ResponseBody body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            throw new IllegalStateException("HTTP " + response.code() + ": " + url);
                        }
                        try (InputStream stream = body.byteStream()) {
                            result = listener.parse(stream);
                        }
                    }
                } catch (Exception e) {
                    Log.e("FeedFetcher", "fetch: " + url, e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailedResult();
                        }
                    });
                    return;
                }
                final T parsed = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSucceedResult(parsed);
                    }
                });
            }
        });
    }
}
