/*
 * Tests the press report list shared by JmaReportPageView and JmaReportCardHolder through
 * JmaReportDataManager.INSTANCE. That manager fetches press_list.js from the server stub, parses
 * it into EarthquakeItem rows and publishes them on its liveData. The scene tests compare what is
 * shown with JmaFeeds.press, the server's list for the current time. The manager tests count
 * server requests to check that updateIfStale fetches only once the list is two hours old, ignores
 * calls while a fetch runs, and retries a failed fetch after two seconds only while a scene shows
 * the list. Because INSTANCE is shared across tests, counts are taken relative to a count read at
 * the start.
 */
package weather.jma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewJmaEarthquakeItemBinding;
import fenvaro.lib.weather.ui_helper.utils.ListViewHolder;
import me.EarthquakeItem;
import me.FeedFetcher;
import weatherstub.JmaFeeds;

/**
 * JMA press reports: the list JMA's press_list.js gives (here the stand-in's), on the report page
 * and on the main-screen card, newest first as the file orders them; a row opens its report in the
 * page's web view; the list is fetched again only when two hours old, and a failed fetch is retried
 * after two seconds while someone shows the list.
 */
@RunWith(RobolectricTestRunner.class)
public class JmaReportTest extends JmaStubTest {

    /**
     * Builds a row's date text as the app shows it: year, then month and day padded to two digits
     * (month 5 becomes 05), each followed by its marker character.
     */
    private static String date(JmaFeeds.Press p) {
        return p.day.getYear() + "年 " + String.format(Locale.US, "%02d", p.day.getMonthValue()) + "月 "
                + String.format(Locale.US, "%02d", p.day.getDayOfMonth()) + "日";
    }

    @Test
    public void reportPageListsThePressReleasesNewestFirst() throws Exception {
        // Read just before the page is built, so it matches the list the server serves at this
        // moment.
        List<JmaFeeds.Press> expected = JmaFeeds.press(System.currentTimeMillis());
        JmaReportPageView page = new JmaReportPageView(parent, activity.getLifecycle());
        show();
        // onIndexChanged starts the load; the main looper then runs until rows arrive, and the
        // spinner must be hidden by then.
        page.onIndexChanged(0);
        awaitMain(() -> !page.adapter.items.isEmpty());
        assertEquals(View.GONE, page.binding.baseJmaProgressBar.getVisibility());

        assertEquals(expected.size(), page.adapter.getItemCount());
        for (int i = 0; i < expected.size(); i++) {
            EarthquakeItem item = (EarthquakeItem) page.adapter.getItem(i);
            assertEquals(expected.get(i).title, item.title);
            assertEquals(date(expected.get(i)), item.date);
            // Relative links from the file are resolved against the server's address.
            assertEquals(stub.url() + expected.get(i).link, item.link);
        }

        layout();
        BaseViewJmaEarthquakeItemBinding first = BaseViewJmaEarthquakeItemBinding.bind(
                page.binding.baseJmaRecyclerView.getChildAt(0));
        // The row title is the report's 1-based position, a dot, then the title; the description
        // line stays hidden.
        assertEquals("1." + expected.get(0).title, first.baseViewJmaTvTitle.getText().toString());
        assertEquals(date(expected.get(0)), first.baseViewJmaTvTime.getText().toString());
        assertEquals(View.GONE, first.baseViewJmaTvDes.getVisibility());
    }

    @Test
    public void aRowOpensItsReportInTheWebView() throws Exception {
        JmaReportPageView page = new JmaReportPageView(parent, activity.getLifecycle());
        show();
        page.onIndexChanged(0);
        awaitMain(() -> !page.adapter.items.isEmpty());
        layout();

        View second = page.binding.baseJmaRecyclerView.getChildAt(1);
        EarthquakeItem item = (EarthquakeItem) page.adapter.getItem(1);
        // The tap opens the row's link in the details web view, and the page records that details
        // are shown.
        click(second);
        assertTrue(page.detailsShown);
        assertEquals(item.link, page.binding.baseJmaDivDetails.url);
        assertEquals(item.link, shadowOf(page.binding.baseJmaDivDetails.getWebView()).getLastLoadedUrl());

        // Back slides the list in again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of animation the details view is visible; back must hide it and show the
        // list again once its own second has run.
        assertEquals(View.VISIBLE, page.binding.baseJmaDivDetails.getVisibility());
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(page.detailsShown);
        assertEquals(View.GONE, page.binding.baseJmaDivDetails.getVisibility());
        assertEquals(View.VISIBLE, page.binding.baseJmaRecyclerView.getVisibility());
    }

    @Test
    public void cardShowsTheFourNewestReports() throws Exception {
        List<JmaFeeds.Press> expected = JmaFeeds.press(System.currentTimeMillis());
        JmaReportCardHolder card = new JmaReportCardHolder(parent, activity.getLifecycle());
        show();
        // The card shows its spinner as soon as it is shown, before any load is asked for.
        assertEquals(View.VISIBLE, card.binding.baseJmaProgressBar.getVisibility());
        card.onIndexChanged(0);
        awaitMain(() -> card.binding.baseJmaProgressBar.getVisibility() == View.GONE);

        // The card has four fixed rows, filled with the four newest reports numbered 1 to 4.
        BaseViewJmaEarthquakeItemBinding[] rows = {card.binding.baseViewJmaReportItem0, card.binding.baseViewJmaReportItem1,
                card.binding.baseViewJmaReportItem2, card.binding.baseViewJmaReportItem3};
        for (int i = 0; i < 4; i++) {
            assertEquals((i + 1) + "." + expected.get(i).title, rows[i].baseViewJmaTvTitle.getText().toString());
            assertEquals(date(expected.get(i)), rows[i].baseViewJmaTvTime.getText().toString());
        }
    }

    @Test
    public void theListIsFetchedAgainOnlyWhenTwoHoursOld() throws Exception {
        // The singleton's state carries over between tests, so requests are counted from the
        // number made before this test.
        JmaReportDataManager manager = JmaReportDataManager.INSTANCE;
        long before = requests("/jma/press_list.js");
        manager.updateIfStale();
        // updating is set as soon as the fetch starts, before updateIfStale returns.
        assertTrue(manager.updating);
        // A second call while the first runs is ignored.
        manager.updateIfStale();
        awaitMain(() -> !manager.updating);
        assertEquals(before + 1, requests("/jma/press_list.js"));
        long fetched = manager.lastUpdateTime;
        // lastUpdateTime records when the fetch succeeded, within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - fetched) < 60000);

        manager.updateIfStale();
        assertFalse(manager.updating);
        // One minute short of two hours old: still fresh, so no fetch starts.
        manager.lastUpdateTime = System.currentTimeMillis() - 2 * 3600000L + 60000;
        manager.updateIfStale();
        assertFalse(manager.updating);

        // One second past two hours old: stale, so a fetch starts.
        manager.lastUpdateTime = System.currentTimeMillis() - 2 * 3600000L - 1000;
        manager.updateIfStale();
        assertTrue(manager.updating);
        awaitMain(() -> !manager.updating);
        assertEquals(before + 2, requests("/jma/press_list.js"));

        // A clock set back before the last fetch counts as stale.
        manager.lastUpdateTime = System.currentTimeMillis() + 3600000L;
        manager.updateIfStale();
        assertTrue(manager.updating);
        awaitMain(() -> !manager.updating);
        assertEquals(before + 3, requests("/jma/press_list.js"));
    }

    @Test
    public void aFailedFetchIsRetriedAfterTwoSecondsWhileTheListIsShown() throws Exception {
        JmaReportDataManager manager = JmaReportDataManager.INSTANCE;
        // The server fails every request to this path until clearFailures is called.
        stub.fail("/jma/press_list.js");
        long before = requests("/jma/press_list.js");
        manager.updateIfStale();
        awaitMain(() -> !manager.updating);
        // A failed fetch leaves lastUpdateTime at 0 and publishes an empty list, so the next
        // updateIfStale fetches again.
        assertEquals(0, manager.lastUpdateTime);
        assertTrue(manager.liveData.getValue().isEmpty());
        // Nobody shows the list: no retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(before + 1, requests("/jma/press_list.js"));

        // Showing the card gives the list an observer; only then does a failure schedule a retry.
        JmaReportCardHolder card = new JmaReportCardHolder(parent, activity.getLifecycle());
        show();
        manager.updateIfStale();
        awaitMain(() -> !manager.updating);
        assertEquals(before + 2, requests("/jma/press_list.js"));
        stub.clearFailures();
        // 1.9 seconds after the failure no retry has been made; 0.2 seconds more passes the
        // two-second delay, and the retry, with failures now cleared, fills the list and hides the
        // card's spinner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(before + 2, requests("/jma/press_list.js"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        awaitMain(() -> card.binding.baseJmaProgressBar.getVisibility() == View.GONE);
        assertEquals(before + 3, requests("/jma/press_list.js"));
        assertFalse(manager.liveData.getValue().isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<EarthquakeItem> parse(String text) throws Exception {
        // The manager's parser, fed the text as UTF-8 bytes; it returns the EarthquakeItem rows.
        FeedFetcher.FeedFetchListener<Object> parser = JmaReportDataManager.INSTANCE.parseCallback;
        return (ArrayList<EarthquakeItem>) parser.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void parserReadsEachReportLine() throws Exception {
        ArrayList<EarthquakeItem> items = parse("var num = 0;\n"
                + "var array = new Array();\n"
                + "array[num++] = [\"報道発表\",\"/jma/press/2405/01a/press.html\",\"6\",\"05\",\"01\",\"桜島の火山活動について\"]\n"
                + "// array[num++] is only read at the start of a line\n"
                + "array[num++] = [\"報道発表\",\"https://example.org/r.html\",\"1\",\"12\",\"31\",\"令和元年の地震活動\"]\n"
                + "array[num++] = [\"報道発表\",broken\n"
                + "array[num++] = [\"報道発表\",\"/jma/press/2405/02a/press.html\",\"6\",\"05\",\"02\",\"after the broken line\"]\n");
        // Only lines starting with array[num++] are read, so the commented line yields nothing,
        // and the list ends at the malformed line: the well-formed line after it is not returned.
        assertEquals(2, items.size());
        // The third field is added to 2018, so 6 gives 2024 here and 1 gives 2019 below.
        assertEquals("2024年 05月 01日", items.get(0).date);
        assertEquals("桜島の火山活動について", items.get(0).title);
        assertEquals(stub.url() + "/jma/press/2405/01a/press.html", items.get(0).link);
        assertEquals("2019年 12月 31日", items.get(1).date);
        // A link that is already absolute is kept as given, without the server's address in front.
        assertEquals("https://example.org/r.html", items.get(1).link);
    }
}
