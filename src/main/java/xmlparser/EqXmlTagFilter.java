package xmlparser;

import android.content.Context;

/** The EQ feed keeps every entry that has a title. */
public final class EqXmlTagFilter extends XmlTagFilter {
    public static final EqXmlTagFilter INSTANCE = new EqXmlTagFilter();

    @Override
    public boolean accept(Context context, XmlEntry entry) {
        return entry.title != null && !entry.title.isEmpty();
    }
}
