/*
 * Network interceptor that inspects each response body without consuming it. It buffers the whole
 * source and decompresses a copy when the body is gzip-encoded. It then decodes the text with the
 * content type's charset, or UTF-8 by default, logs it at warn level and tries to parse it as
 * JSON. The response is always returned unchanged to the rest of the chain.
 */
package app.retrofit;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HandleErrorInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        request.url().toString();
        Response proceed = chain.proceed(request);
        ResponseBody body = proceed.body();
        if (body != null) {
            long contentLength = body.contentLength();
            BufferedSource source = body.source();
            // Buffers the whole body; later reads use clones, so the original buffer stays intact
            // for the caller.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            if ("gzip".equals(proceed.headers().get("Content-Encoding"))) {
                // The clone is what gets decompressed, leaving the compressed bytes in the source
                // for downstream.
                GzipSource gzipSource = new GzipSource(buffer.clone());
                Buffer unzipped = new Buffer();
                unzipped.writeAll(gzipSource);
                buffer = unzipped;
            }
            MediaType type = body.contentType();
            Charset charset = StandardCharsets.UTF_8;
            if (type != null && type.charset(StandardCharsets.UTF_8) != null) {
                charset = type.charset(StandardCharsets.UTF_8);
            }
            // A length of 0 skips logging; an unknown length of -1 still goes through.
            if (charset != null && contentLength != 0) {
                String readString = buffer.clone().readString(charset);
                Log.w("HandleErrorInterceptor", "拦截器拦到的返回数据：" + readString);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(readString);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Text that is not a JSON object, such as an array or HTML, leaves jsonObject
                    // null.
                    jsonObject = null;
                }
                if (jsonObject != null && jsonObject.has("status") && !"error".equals(jsonObject.optString("status"))
                        && jsonObject.has("aqi")) {
                    "-".equals(jsonObject.optString("aqi"));
                }
            }
        }
        return proceed;
    }
}
