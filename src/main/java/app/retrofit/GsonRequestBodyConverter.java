/*
 * Serializes request objects to JSON request bodies. It writes through the configured Gson
 * JsonWriter into an in-memory okio buffer, then wraps the bytes as an application/json UTF-8
 * body.
 */
package app.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import com.google.gson.stream.JsonWriter;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter {
    /**
     * Sent as the Content-Type of every body built here.
     */
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset utf8Charset = StandardCharsets.UTF_8;
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override // retrofit2.Converter
    public final Object convert(Object obj) throws IOException {
        Buffer buffer = new Buffer();
        // UTF-8 matches the charset declared in jsonMediaType.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), utf8Charset);
        // The writer takes the Gson instance's prefix, pretty printing, leniency, HTML-safety and
        // null settings.
        JsonWriter jsonWriter = this.gson.newJsonWriter(outputStreamWriter);
        this.adapter.write(jsonWriter, (T) obj);
        // Closing flushes the writer's pending characters into the buffer; reading before this
        // could give truncated JSON.
        jsonWriter.close();
        // readByteString drains the whole buffer into an immutable copy held by the request body.
        return RequestBody.create(jsonMediaType, buffer.readByteString());
    }
}
