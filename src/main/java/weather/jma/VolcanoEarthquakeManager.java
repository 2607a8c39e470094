/*
 * Keeps a shared list of volcano and earthquake feed entries in LiveData and refreshes it from a
 * remote XML feed at most once per two hours. refresh starts a FeedFetcher request only when no
 * fetch is under way and the last success is stale. FeedFetchCallback parses the response into
 * entries, publishes a non-empty result and stamps lastUpdateMillis, and treats a null or empty
 * result as a failure. A failure clears updating and schedules RefreshRunnable on the main-thread
 * handler two seconds later, and that retry runs only while entries has observers.
 */
package weather.jma;

import fenvaro.lib.weather.weather_data_api.ApiHttp;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import androidx.lifecycle.MutableLiveData;

import me.FeedFetcher;
import feed.EarthquakeEntry;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class VolcanoEarthquakeManager {
    /**
     * Single instance that VolcanoEarthquakeCard observes and refreshes.
     */
    public static final VolcanoEarthquakeManager shared = new VolcanoEarthquakeManager();
    public final FeedFetcher<ArrayList<EarthquakeEntry>> feedFetcher;
    public final MutableLiveData<ArrayList<EarthquakeEntry>> entries;
    /**
     * Time of the last successful parse; the initial 0 makes the first refresh fetch.
     */
    public long lastUpdateMillis;
    /**
     * True from the start of a fetch until its success or failure, so overlapping refresh calls
     * are ignored.
     */
    public boolean updating;
    public final FeedFetchCallback fetchCallback;
    public final Handler handler;
    public final RefreshRunnable refreshRunnable;

    public VolcanoEarthquakeManager() {
        this.feedFetcher = new FeedFetcher<>();
        // Starts with an empty list, so observers first see the loading state.
        this.entries = new MutableLiveData<>(new ArrayList<>());
        this.lastUpdateMillis = 0L;
        this.updating = false;
        this.fetchCallback = new FeedFetchCallback();
        // Main-looper handler for the delayed retries.
        this.handler = new Handler(Looper.getMainLooper());
        this.refreshRunnable = new RefreshRunnable();
    }

    public void refresh() {
        if (this.updating) {
            // 已经加载中
        } else {
            // Any pending retry is dropped because this call may start a fetch itself.
            handler.removeCallbacks(this.refreshRunnable);
            Log.d("n", "_JmaVolcanoEarthquakeDataManager.update: lastModified=" + new Date(this.lastUpdateMillis));
            long currentTimeMillis = System.currentTimeMillis();
            // Fetches when the clock reads earlier than the last update or more than 7,200,000 ms
            // (two hours) after it; after a success at T, a call at T plus one hour does nothing
            // and a call at T plus three hours fetches.
            if (currentTimeMillis < this.lastUpdateMillis || currentTimeMillis > this.lastUpdateMillis + 2 * 60 * 60 * 1000) {
                this.updating = true;
                Log.d("n", "_JmaVolcanoEarthquakeDataManager.update: true");
                // ApiHttp.base is applied to the host before the feed path is appended.
                this.feedFetcher.fetch(ApiHttp.base("https://www.data.jma.go.jp") + "/developer/xml/feed/eqvol.xml", fetchCallback);
            }
        }
    }

    private final class RefreshRunnable implements Runnable {

        @Override
        public void run() {
            // The retry refreshes only while entries has observers.
            boolean hasActiveObservers = entries.hasObservers();
            if (hasActiveObservers) {
                refresh();
            }
        }
    }

    private final class FeedFetchCallback implements FeedFetcher.FeedFetchListener {
        FeedFetchCallback() {
        }

        @Override
        public void onFailedResult() {
            Log.d("n", "_JmaVolcanoEarthquakeDataManager.onFailedResult: ");
            updating = false;
            Log.d("n", "_JmaVolcanoEarthquakeDataManager.update: false");
            handler.removeCallbacks(refreshRunnable);
            // Any queued retry is replaced, so at most one is pending, and it runs two seconds
            // later.
            handler.postDelayed(refreshRunnable, 2 * 1000);
        }

        @Override
        public Object parse(InputStream inputStream) throws Exception {
            Log.d("d", "_JmaVolcanoEarthquakeData.parse: ");
            // Stays null if no START_DOCUMENT was seen. onSucceedResult treats null as a failure.
            ArrayList<EarthquakeEntry> list = null;
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(inputStream, "UTF-8");
                int eventType = parser.getEventType();
                EarthquakeEntry entry = null;
                // Walks events to the end of the document; an entry tag opens a new
                // EarthquakeEntry, and child tags fill its fields only while one is open.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_DOCUMENT) {
                        list = new ArrayList<>();
                    } else if (eventType == XmlPullParser.START_TAG) {
                        String name = parser.getName();
                        if ("entry".equals(name)) {
                            entry = new EarthquakeEntry();
                        }
                        if (entry != null) {
                            if ("title".equals(name)) {
                                // nextText reads the element's text and leaves the parser on its
                                // end tag.
                                entry.title = parser.nextText();
                            } else if ("content".equals(name)) {
                                entry.content = parser.nextText();
                            } else if ("id".equals(name)) {
                                String id = parser.nextText();
                                if (id != null && id.equals(".xml")) {
                                    entry.link = id;
                                }
                            } else if ("link".equals(name)) {
                                // The link comes from the tag's attribute at index 1 and replaces
                                // any value set from id.
                                entry.link = parser.getAttributeValue(1);
                            } else if ("updated".equals(name)) {
                                entry.updated = parser.nextText();
                            }
                        }
                    } else if (eventType == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                        // 按电文编号区分类型
                        String link = entry.link;
                        // Each link substring maps to a type from 1 to 4; a link that matches none
                        // leaves the type unchanged.
                        if (link != null) {
                            if (link.contains("VFVO51")) {
                                entry.type = 1;
                            } else if (link.contains("VFVO53")) {
                                entry.type = 2;
                            } else if (link.contains("VXSE53")) {
                                entry.type = 3;
                            } else if (link.contains("VFVO52")) {
                                entry.type = 4;
                            }
                        }
                        // An entry is kept only with a type above zero and a non-empty title and
                        // content; any other entry is dropped.
                        if (entry.type > 0 && !TextUtils.isEmpty(entry.title) && !TextUtils.isEmpty(entry.content)) {
                            list.add(entry);
                        }
                        // Clearing entry makes title or content tags outside an entry be ignored.
                        entry = null;
                    }
                    eventType = parser.next();
                }
            } catch (XmlPullParserException | IOException e) {
                Log.e("d", "_JmaVolcanoEarthquakeData.parse: ", e);
            }
            // After a parse error the partly filled list is returned, so entries read before the
            // error can still be published.
            return list;
        }

        @Override
        public void onSucceedResult(Object data) {
            // This local name hides the LiveData field, which is why the field is reached as
            // VolcanoEarthquakeManager.this.entries below.
            ArrayList<EarthquakeEntry> entries = (ArrayList<EarthquakeEntry>) data;
            Log.d("n", "_JmaVolcanoEarthquakeDataManager.onSucceedResult: ");
            if (entries == null || entries.isEmpty()) {
                // A null or empty result goes through the failure path, so it schedules a retry
                // and never replaces the current list.
                onFailedResult();
            } else {
                // The timestamp is set only on success, so after a failure the data stays stale
                // and later refresh calls still fetch.
                lastUpdateMillis = System.currentTimeMillis();
                VolcanoEarthquakeManager.this.entries.setValue(entries);
                updating = false;
                Log.d("n", "_JmaVolcanoEarthquakeDataManager.update: false");
            }
        }
    }
}
