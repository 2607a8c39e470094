/*
 * Bundles four small callbacks in one class and picks behavior from the kind given to the
 * constructor. apply either turns a lock timeout into a LockTimeoutException or advances a Cursor.
 * readFileInfo builds a FileInfo from one JSON object, and collectComponents returns a registrar's
 * component list. The four static instances give one shared object per kind.
 */
package app.json;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.components.ComponentRegistrar;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import lock.LockTimeoutException;
import registry.ValueParser;
import report.FileInfo;
import report.Utf8Charsets;
import reportjson.JsonStreamSupport;
import store.DatabaseLock;

public final class ValueAdapter implements DatabaseLock.LockTimeoutListener, ValueParser, JsonStreamSupport.JsonStreamListener {
    public static final ValueAdapter timeoutHandler = new ValueAdapter(1);
    public static final ValueAdapter cursorHandler = new ValueAdapter(2);
    public static final ValueAdapter jsonHandler = new ValueAdapter(3);
    public static final ValueAdapter registrarHandler = new ValueAdapter(4);
    /**
     * Read only by apply; readFileInfo and collectComponents behave the same for every kind.
     */
    public final int kind;

    public ValueAdapter(int type) {
        this.kind = type;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                // Kind 1 never returns: the received throwable becomes the cause of the thrown
                // exception.
                throw new LockTimeoutException("Timed out while trying to acquire the lock.", (Throwable) obj);
            default:
                // Every other kind treats the argument as a Cursor and reports whether it moved to
                // another row, giving false once the rows run out.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
        }
    }

    @Override
    public final Object readFileInfo(JsonReader jsonReader) throws IOException {
        FileInfo.FileInfoBuilder builder = new FileInfo.FileInfoBuilder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "name": {
                    String nextString = jsonReader.nextString();
                    // The name is checked for null before it is stored in the builder.
                    Objects.requireNonNull(nextString, "Null name");
                    builder.name = nextString;
                    break;
                }
                case "size":
                    builder.size = jsonReader.nextLong();
                    break;
                case "uuid":
                    // The uuid arrives Base64-encoded and is stored as the decoded bytes read as
                    // UTF-8 text.
                    builder.uuid = new String(Base64.decode(jsonReader.nextString(), 2), Utf8Charsets.UTF_8);
                    break;
                case "baseAddress":
                    builder.baseAddress = jsonReader.nextLong();
                    break;
                default:
                    // Unknown keys are skipped, so extra fields do not break parsing.
                    jsonReader.skipValue();
                    break;
            }
        }
        // The loop stops at the object's closing brace, which endObject then consumes before the
        // builder is finished.
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public final List collectComponents(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }
}
