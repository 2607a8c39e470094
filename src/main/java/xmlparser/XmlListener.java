package xmlparser;

import java.util.ArrayList;

/** Told the apps of the gift feed once it is loaded (on the main thread). */
public interface XmlListener {
    void onXmlLoaded(ArrayList<XmlEntry> list);
}
