/*
 * Parses one JSON object into a LibraryInfoValue by copying the libraryName, arch and buildId
 * strings into a LibraryInfoValue.Builder, and forwards navigation-bar height changes to the
 * application singleton. The class has no fields, so its shared instances all behave the same.
 */
package app.libinfo;

import android.util.JsonReader;

import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceDetailBase;
import com.fenvaro.weather.view.widget.view.NestedScrollLayout;

import java.io.IOException;

import jsonparser.JsonParser;
import jsonstream.JsonStreamSupport;
import reportmodel.LibraryInfoValue;

public final class LibraryInfoAdapter implements JsonParser, NestedScrollLayout.ScrollChangedListener, ActivitySwitchDatasourceDetailBase.Callback2, JsonStreamSupport.JsonStreamListener {
    /**
     * Four instances of a field-less class; which one a caller uses makes no difference to the
     * result of any method shown here.
     */
    public static final LibraryInfoAdapter primary = new LibraryInfoAdapter();
    public static final LibraryInfoAdapter secondary = new LibraryInfoAdapter();
    public static final LibraryInfoAdapter tertiary = new LibraryInfoAdapter();
    public static final LibraryInfoAdapter quaternary = new LibraryInfoAdapter();

    @Override
    public final Object read(JsonReader reader) throws IOException {
        LibraryInfoValue.Builder builder = new LibraryInfoValue.Builder();
        // The reader must sit at the start of an object, or beginObject throws; endObject below
        // consumes the closing brace, leaving the reader just past this object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A key that appears twice overwrites the earlier value in the builder. Any other key
            // is skipped together with its whole value, nested or not, so extra fields in the
            // input do not stop parsing.
            switch (name) {
                case "libraryName":
                    String value = reader.nextString();
                    if (value == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    builder.libraryName = value;
                    break;
                case "arch":
                    value = reader.nextString();
                    if (value == null) {
                        throw new NullPointerException("Null arch");
                    }
                    builder.arch = value;
                    break;
                case "buildId":
                    value = reader.nextString();
                    if (value == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    builder.buildId = value;
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        // For an empty object, no builder field is set before build runs.
        return builder.build();
    }

    @Override
    public final void onNavHeightChanged(int height) {
        // Passes the height straight through; nothing is cached in this class.
        ApplicationWeatherBase.getInstance().setShowingNavHeight(height);
    }

    @Override
    public final void onDismissed() {
        // Nothing to do.
    }
}
