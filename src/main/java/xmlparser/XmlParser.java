package xmlparser;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads a promotion feed: {@code <apps><app package="..." title="..." icon="..." image="..."/>...
 * </apps>}. The kind tells the feed (0 dialog, 1 gift list, 2 EQ); an app without a package is
 * left out of the gift and dialog lists.
 */
public final class XmlParser {
    public final Context context;
    public final int kind;

    public XmlParser(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public ArrayList<XmlEntry> parse(InputStream in) throws Exception {
        ArrayList<XmlEntry> list = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "app".equals(parser.getName())) {
                XmlEntry entry = new XmlEntry(parser.getAttributeValue(null, "package"),
                        parser.getAttributeValue(null, "title"),
                        parser.getAttributeValue(null, "icon"),
                        parser.getAttributeValue(null, "image"));
                if (kind == 2 || (entry.packageName != null && !entry.packageName.isEmpty())) {
                    list.add(entry);
                }
            }
        }
        return list;
    }
}
