package app.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import nj.Buffer;

import nd.JsonWriter;

import pj.Converter;

/**
 * Writes a value as UTF-8 JSON into an in-memory buffer and wraps it as the request body, applying
 * the Gson instance's output settings.
 */
public final class GsonRequestBodyConverter<T> implements Converter {
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset utf8Charset = StandardCharsets.UTF_8;
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override // pj.Converter
    public final Object convert(Object obj) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new nj.e_2(buffer), utf8Charset);
        Gson gson = this.gson;
        // The prefix goes to the writer first, so it leads the body ahead of the JSON itself.
        if (gson.generateNonExecutableJson) {
            outputStreamWriter.write(")]}'\n");
        }
        JsonWriter jsonWriter = new JsonWriter(outputStreamWriter);
        // With pretty printing, nesting is indented by two spaces and keys are followed by a colon
        // and a space.
        if (gson.prettyPrinting) {
            jsonWriter.indent = "  ";
            jsonWriter.separator = ": ";
        }
        jsonWriter.lenient = gson.lenient;
        jsonWriter.htmlSafe = gson.htmlSafe;
        jsonWriter.serializeNulls = gson.serializeNulls;
        this.adapter.write(jsonWriter, (T) obj);
        // Must run before the buffer is read, or characters still held by the OutputStreamWriter
        // could be left out of the body.
        jsonWriter.close();
        return RequestBody.create(jsonMediaType, buffer.g0());
    }
}
