/*
 * Tests the volcano and earthquake page, the two-row card, the shared manager and both XML parsers
 * against the stub server. The page and card tests build the view over parent with the activity's
 * lifecycle, call show(), and start loading with onIndexChanged(0). Each then waits on the main
 * looper until items arrive, and calls layout() before reading row views. Expected rows come from
 * the stub server's messages over the FEED_HOURS window with QUAKE_FLASH entries removed, which is
 * the same list the manager serves. The manager tests watch request counts to see when a fetch
 * happens. The parser tests call fetchCallback and detailsCallback directly on hand-built XML.
 */
package weather.jma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import feed.EarthquakeEntry;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaEarthquakeItemBinding;
import me.FeedFetcher;
import weatherstub.JmaFeeds;

/**
 * JMA volcano and earthquake information: the entries of the eqvol.xml feed (here the stand-in's)
 * of the four kinds the app shows, on the page and the main-screen card, newest first as the feed
 * orders them; a row shows its entry and then the longer text of its document; the feed is
 * fetched again only when two hours old, and a failure is retried after two seconds while shown.
 */
@RunWith(RobolectricTestRunner.class)
public class JmaVolcanoTest extends JmaStubTest {

    /**
     * The same window and filter the page applies, so the index i here matches adapter row i.
     */
    private static List<JmaFeeds.Message> expected() {
        long now = System.currentTimeMillis();
        return JmaFeeds.messages(now - JmaFeeds.FEED_HOURS * 3600000L, now).stream()
                .filter(m -> !m.code.equals(JmaFeeds.QUAKE_FLASH)).collect(Collectors.toList());
    }

    /**
     * Formats like the rows do, in the device's zone. For example, 2024-05-01T03:04:05Z in a UTC
     * zone gives "2024/05/01 03:04", with seconds dropped.
     */
    private static String local(long time) {
        return DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm", Locale.US).format(Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()));
    }

    /**
     * Matches the link the parser keeps from the feed, since the feed's document URLs point back
     * at the stub server.
     */
    private static String link(JmaFeeds.Message m) {
        return stub.url() + "/developer/xml/data/" + m.file() + ".xml";
    }

    @Test
    public void pageListsTheFeedsEntriesNewestFirst() throws Exception {
        List<JmaFeeds.Message> expected = expected();
        JmaVolcanoEarthquakePage page = new JmaVolcanoEarthquakePage(parent, activity.getLifecycle());
        show();
        // The progress bar is visible after show() alone; it turns GONE only once items have
        // loaded.
        assertEquals(View.VISIBLE, page.binding.baseJmaProgressBar.getVisibility());
        page.onIndexChanged(0);
        awaitMain(() -> !page.adapter.items.isEmpty());
        assertEquals(View.GONE, page.binding.baseJmaProgressBar.getVisibility());

        assertEquals(expected.size(), page.adapter.getItemCount());
        for (int i = 0; i < expected.size(); i++) {
            JmaFeeds.Message m = expected.get(i);
            EarthquakeEntry entry = (EarthquakeEntry) page.adapter.getItem(i);
            assertEquals(JmaFeeds.title(m.code), entry.title);
            assertEquals(JmaFeeds.content(m), entry.content);
            assertEquals(link(m), entry.link);
            assertEquals(JmaFeeds.iso(m.time), entry.updated);
        }

        // layout() is needed so that the RecyclerView creates row views for getChildAt to return.
        layout();
        BaseViewJmaEarthquakeItemBinding first = BaseViewJmaEarthquakeItemBinding.bind(page.binding.baseJmaRecyclerView.getChildAt(0));
        // Row titles carry a 1-based position and a dot, so the first row reads "1." followed by
        // the entry's title.
        assertEquals("1." + JmaFeeds.title(expected.get(0).code), first.baseViewJmaTvTitle.getText().toString());
        assertEquals(local(expected.get(0).time), first.baseViewJmaTvTime.getText().toString());
        assertEquals(JmaFeeds.content(expected.get(0)), first.baseViewJmaTvDes.getText().toString());
    }

    @Test
    public void aRowShowsItsEntryAndThenItsDocument() throws Exception {
        JmaVolcanoEarthquakePage page = new JmaVolcanoEarthquakePage(parent, activity.getLifecycle());
        show();
        page.onIndexChanged(0);
        awaitMain(() -> !page.adapter.items.isEmpty());
        layout();

        // Finds the first entry of type 3, the type the parser test gives to VXSE53 entries; the
        // test relies on the feed holding at least one.
        int row = -1;
        for (int i = 0; i < page.adapter.getItemCount() && row < 0; i++) {
            if (((EarthquakeEntry) page.adapter.getItem(i)).type == 3) row = i;
        }
        EarthquakeEntry quake = (EarthquakeEntry) page.adapter.getItem(row);
        // The adapter order equals expected() order, as the first test checks, so the same index
        // gives this entry's message.
        JmaFeeds.Message m = expected().get(row);
        // Counted before the click, so the assert after the wait shows that the click fetched this
        // entry's document exactly once.
        long before = requests("/developer/xml/data/" + m.file() + ".xml");
        click(page.binding.baseJmaRecyclerView.getChildAt(row));
        // The click switches to details; title and time are set at once, but the description is
        // filled only after the document loads, hence the wait for a line break.
        assertTrue(page.showingDetails);
        assertEquals(quake.title, page.binding.baseViewJmaTvTitle.getText().toString());
        assertEquals(local(m.time), page.binding.baseViewJmaTvTime.getText().toString());

        awaitMain(() -> page.binding.baseViewJmaTvDes.getText().toString().contains("\n"));
        assertEquals(before + 1, requests("/developer/xml/data/" + m.file() + ".xml"));
        String[] lines = page.binding.baseViewJmaTvDes.getText().toString().split("\n");
        // Three lines: the area name, the coordinate description and the magnitude with one
        // decimal, so a size of 4.5 gives "Mj: M4.5".
        assertEquals(3, lines.length);
        assertEquals(m.name(), lines[0]);
        assertTrue(lines[1], lines[1].startsWith("北緯"));
        assertEquals(String.format(Locale.US, "Mj: M%.1f", m.size), lines[2]);

        // The one-second idles before and after the back press let the switch finish; back returns
        // to the list with details hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(page.showingDetails);
        assertEquals(View.GONE, page.binding.baseJmaDivDetails.getVisibility());
        assertEquals(View.VISIBLE, page.binding.baseJmaRecyclerView.getVisibility());
    }

    @Test
    public void cardShowsTheTwoNewestEntries() throws Exception {
        List<JmaFeeds.Message> expected = expected();
        VolcanoEarthquakeCard card = new VolcanoEarthquakeCard(parent, activity.getLifecycle());
        show();
        card.onIndexChanged(0);
        // The card exposes no list, so its progress bar turning GONE is the sign that loading is
        // done.
        awaitMain(() -> card.binding.baseJmaProgressBar.getVisibility() == View.GONE);
        BaseViewJmaEarthquakeItemBinding[] rows = {card.binding.baseViewJmaEarthquakeItem0, card.binding.baseViewJmaEarthquakeItem1};
        for (int i = 0; i < 2; i++) {
            assertEquals((i + 1) + "." + JmaFeeds.title(expected.get(i).code), rows[i].baseViewJmaTvTitle.getText().toString());
            assertEquals(local(expected.get(i).time), rows[i].baseViewJmaTvTime.getText().toString());
            assertEquals(JmaFeeds.content(expected.get(i)), rows[i].baseViewJmaTvDes.getText().toString());
        }
    }

    @Test
    public void theFeedIsFetchedAgainOnlyWhenTwoHoursOld() throws Exception {
        VolcanoEarthquakeManager manager = VolcanoEarthquakeManager.shared;
        String feed = "/developer/xml/feed/eqvol.xml";
        long before = requests(feed);
        // The first refresh starts a fetch and sets updating; the second, made while that fetch
        // runs, adds no request, so the count rises by one.
        manager.refresh();
        assertTrue(manager.updating);
        manager.refresh();
        awaitMain(() -> !manager.updating);
        assertEquals(before + 1, requests(feed));

        // Just after a successful fetch, and again with the last update one minute short of two
        // hours old, refresh leaves updating false and fetches nothing.
        manager.refresh();
        manager.lastUpdateMillis = System.currentTimeMillis() - 2 * 3600000L + 60000;
        manager.refresh();
        assertFalse(manager.updating);

        // Two hours and one second old is past the limit, so a second request is made.
        manager.lastUpdateMillis = System.currentTimeMillis() - 2 * 3600000L - 1000;
        manager.refresh();
        assertTrue(manager.updating);
        awaitMain(() -> !manager.updating);
        assertEquals(before + 2, requests(feed));

        // A last update one hour in the future also counts as stale and triggers a third request.
        manager.lastUpdateMillis = System.currentTimeMillis() + 3600000L;
        manager.refresh();
        assertTrue(manager.updating);
        awaitMain(() -> !manager.updating);
        assertEquals(before + 3, requests(feed));
    }

    @Test
    public void aFailedFetchIsRetriedAfterTwoSecondsWhileShown() throws Exception {
        VolcanoEarthquakeManager manager = VolcanoEarthquakeManager.shared;
        String feed = "/developer/xml/feed/eqvol.xml";
        // With the feed failing, lastUpdateMillis stays 0. With nothing shown, three idle seconds
        // bring no retry, so the count rises by only one.
        stub.fail(feed);
        long before = requests(feed);
        manager.refresh();
        awaitMain(() -> !manager.updating);
        assertEquals(0, manager.lastUpdateMillis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(before + 1, requests(feed));

        // Once a card is shown, the failure schedules a retry. At 1900 ms there is still no new
        // request; after another 200 ms, 2100 ms in all, the retry has run with failures cleared
        // and the card finishes loading.
        VolcanoEarthquakeCard card = new VolcanoEarthquakeCard(parent, activity.getLifecycle());
        show();
        manager.refresh();
        awaitMain(() -> !manager.updating);
        assertEquals(before + 2, requests(feed));
        stub.clearFailures();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(before + 2, requests(feed));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        awaitMain(() -> card.binding.baseJmaProgressBar.getVisibility() == View.GONE);
        assertEquals(before + 3, requests(feed));
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<EarthquakeEntry> parseFeed(String xml) throws Exception {
        // Calls the manager's parser directly on the bytes; parse returns Object, so the result is
        // cast to the entry list.
        FeedFetcher.FeedFetchListener<Object> parser = VolcanoEarthquakeManager.shared.fetchCallback;
        return (ArrayList<EarthquakeEntry>) parser.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * One Atom entry whose id and link both hold the document URL built from code, with a fixed
     * update time.
     */
    private static String entry(String title, String code, String content) {
        String doc = "https://host/developer/xml/data/20240501000000_0_" + code + "_010000.xml";
        return "<entry><title>" + title + "</title><id>" + doc + "</id><updated>2024-05-01T00:00:00Z</updated>"
                + "<author><name>気象庁</name></author><link type=\"application/xml\" href=\"" + doc + "\"/>"
                + "<content type=\"text\">" + content + "</content></entry>";
    }

    @Test
    public void feedParserKeepsTheFourKindsWithTitleAndText() throws Exception {
        // Six entries go in. The VXSE51 entry and the VXSE53 entry with empty content are dropped,
        // so four remain in feed order.
        ArrayList<EarthquakeEntry> entries = parseFeed("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<feed xmlns=\"http://www.w3.org/2005/Atom\"><title>feed</title><updated>2024-05-02T00:00:00Z</updated>"
                + "<link rel=\"self\" href=\"https://host/feed.xml\"/>"
                + entry("warning", "VFVO51", "a") + entry("ashfall", "VFVO53", "b") + entry("quake", "VXSE53", "c")
                + entry("eruption", "VFVO52", "d") + entry("flash", "VXSE51", "e") + entry("empty", "VXSE53", "")
                + "</feed>");
        assertEquals(4, entries.size());
        // Types 1 to 4 follow the codes VFVO51, VFVO53, VXSE53 and VFVO52 as they appear here.
        int[] types = {1, 2, 3, 4};
        String[] titles = {"warning", "ashfall", "quake", "eruption"};
        String[] codes = {"VFVO51", "VFVO53", "VXSE53", "VFVO52"};
        for (int i = 0; i < 4; i++) {
            assertEquals(types[i], entries.get(i).type);
            assertEquals(titles[i], entries.get(i).title);
            assertEquals("https://host/developer/xml/data/20240501000000_0_" + codes[i] + "_010000.xml", entries.get(i).link);
            assertEquals("2024-05-01T00:00:00Z", entries.get(i).updated);
        }
        assertEquals("c", entries.get(2).content);

        // Broken XML: the entries read before the fault are kept.
        String whole = JmaFeeds.feed(System.currentTimeMillis(), "https://host");
        // The document is cut at the first closing entry tag past its middle, leaving that entry
        // unclosed, and "<<" is added to force a parse error.
        ArrayList<EarthquakeEntry> cut = parseFeed(whole.substring(0, whole.indexOf("</entry>", whole.length() / 2)) + "<<");
        assertFalse(cut.isEmpty());
        assertTrue(cut.size() < parseFeed(whole).size());
    }

    @Test
    public void detailParserCollectsTheFirstSection() throws Exception {
        // detailsCallback belongs to the page, so a page is built here only to reach it.
        JmaVolcanoEarthquakePage page = new JmaVolcanoEarthquakePage(parent, activity.getLifecycle());
        FeedFetcher.FeedFetchListener<String> parser = page.detailsCallback;
        String quake = "<Report><Head><Title>震源</Title><Name>not in a section</Name></Head><Body>"
                + "<Earthquake><Hypocenter><Area><Name>千葉県北西部</Name>"
                + "<Coordinate description=\"北緯35.7度 東経140.1度 深さ 50km\" datum=\"日本測地系\">+35.7+140.1-50000/</Coordinate>"
                + "</Area></Hypocenter><Magnitude type=\"Mj\" description=\"M4.5\">4.5</Magnitude></Earthquake>"
                + "<Earthquake><Hypocenter><Area><Name>second</Name></Area></Hypocenter></Earthquake></Body></Report>";
        // Only the first Earthquake section is read: its area name, the Coordinate description
        // attribute, and the Magnitude type plus description. The Head's Name and the second
        // section are ignored.
        assertEquals("千葉県北西部\n北緯35.7度 東経140.1度 深さ 50km\nMj: M4.5",
                parser.parse(new ByteArrayInputStream(quake.getBytes(StandardCharsets.UTF_8))));
        String volcano = "<Report><Body><VolcanoInfoContent><VolcanoHeadline>h</VolcanoHeadline><VolcanoActivity>a</VolcanoActivity>"
                + "<VolcanoPrevention>p</VolcanoPrevention><CraterName>c</CraterName>"
                + "<CraterCoordinate description=\"d\">+31.58+130.66/</CraterCoordinate><NextAdvisory>n</NextAdvisory>"
                + "</VolcanoInfoContent></Body></Report>";
        // The volcano section gives six lines in document order; the crater position comes from
        // its description attribute, not from its text.
        assertEquals("h\na\np\nc\nd\nn", parser.parse(new ByteArrayInputStream(volcano.getBytes(StandardCharsets.UTF_8))));
        // A body with no known section gives an empty string, which differs from the null that a
        // malformed document gives.
        assertEquals("", parser.parse(new ByteArrayInputStream("<Report><Body/></Report>".getBytes(StandardCharsets.UTF_8))));
        // A fault in the document gives no text.
        assertNull(parser.parse(new ByteArrayInputStream("<Report><Body><Earthquake><Name>x</Nam>".getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void feedTimesShowInLocalTime() {
        // "Z" and "+09:00" name the same instant here, so both format to the same local text.
        assertEquals(local(Instant.parse("2024-05-01T03:04:05Z").toEpochMilli()), EarthquakeEntry.formatTime("2024-05-01T03:04:05Z"));
        assertEquals(local(Instant.parse("2024-05-01T03:04:05Z").toEpochMilli()), EarthquakeEntry.formatTime("2024-05-01T12:04:05+09:00"));
        // Text that does not parse as a time is returned unchanged, and null becomes an empty
        // string.
        assertEquals("soon", EarthquakeEntry.formatTime("soon"));
        assertEquals("", EarthquakeEntry.formatTime(null));
    }
}
