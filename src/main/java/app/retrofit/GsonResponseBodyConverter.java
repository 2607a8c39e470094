/*
 * Parses a response body into the target type. It reads the entire body as a string, patches one
 * aqi placeholder, and decodes the text with the type's TypeAdapter. Read and parse failures
 * surface as IOException.
 */
package app.retrofit;

import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import com.google.gson.stream.JsonReader;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter {
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(TypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // retrofit2.Converter
    public final Object convert(Object value) throws IOException {
        String str;
        ResponseBody body = (ResponseBody) value;
        try {
            str = body.string();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        // Stays null, and is returned as null, only when the body text is null.
        Object obj = null;
        if (str != null) {
            // An aqi value of "-" is rewritten to "-1" before parsing.
            if (str.contains("{\"aqi\":\"-\"")) {
                // Example: {"aqi":"-","city":1} becomes {"aqi":"-1","city":1}. This only matches
                // when aqi is the first key directly after an opening brace.
                str = str.replace("{\"aqi\":\"-\"", "{\"aqi\":\"-1\"");
            }
            try {
                TypeAdapter<T> typeAdapter = this.adapter;
                obj = typeAdapter.read(new JsonReader(new StringReader(str)));
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse or type error is wrapped so callers see an IOException.
                throw new IOException(e);
            } finally {
                // Closes the body after parsing, whether or not the parse succeeded.
                body.close();
            }
        }
        return obj;
    }
}
