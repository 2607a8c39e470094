/*
 * Checks that the promotion library's tasks fetch their XML feeds over HTTP from a
 * WeatherStubServer and parse them into XmlEntry lists. It also checks that they leave the results
 * in AppConfig's static fields, in the listener and in a file under the app's files folder. Each
 * test starts its own server and runs one task on a single-thread executor. It then calls finish,
 * so that the task has ended and the main thread's queue has run before anything is asserted.
 */
package xmlparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import weatherstub.WeatherStubServer;

/** The cross-promotion feeds, fetched from the stand-in server by the promotion library's tasks. */
@RunWith(RobolectricTestRunner.class)
public class PromotionFeedsTest {
    private WeatherStubServer stub;
    private ExecutorService executor;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, so the base address is read from url() after
        // start.
        stub = WeatherStubServer.start(0);
        System.setProperty("weather.stub.url", stub.url());
        // Every feed path below is resolved against this base, which is how the tasks' requests
        // reach the server's /promotion/ routes.
        AppConfig.basePath = stub.url() + "/promotion/";
        executor = Executors.newSingleThreadExecutor();
    }

    @After
    public void tearDown() {
        // shutdownNow stops a task still running when a test failed before finish; clearing the
        // property keeps this server's address, dead after stop, from reaching later tests.
        executor.shutdownNow();
        stub.stop();
        System.clearProperty("weather.stub.url");
    }

    private void finish() throws InterruptedException {
        executor.shutdown();
        // Shutting down first lets awaitTermination return once the one queued task is done; the
        // 20-second bound turns a hung fetch into a failed assertion.
        assertTrue(executor.awaitTermination(20, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theCountrysGiftListReachesTheListenerAndIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String dir = app.getFilesDir().getPath();
        List<ArrayList<XmlEntry>> heard = new ArrayList<>();
        // heard::add records each call of the listener, so the size check below also proves it was
        // called just once.
        new DefaultsLoadTask(app, dir, AppConfig.loadMode, heard::add)
                .executeOnExecutor(executor, AppConfig.basePath + "V3/de/ToolAppList.xml");
        finish();

        assertEquals(1, heard.size());
        ArrayList<XmlEntry> apps = heard.get(0);
        assertEquals(4, apps.size());
        assertEquals("example.tools.flashlight", apps.get(0).packageName);
        assertEquals("Flashlight (DE)", apps.get(0).title);
        assertEquals(stub.url() + "/promotion/icon/example.tools.flashlight.png", apps.get(0).iconUrl);
        assertEquals(apps, AppConfig.giftList);
        assertTrue(AppConfig.loaded);
        assertTrue(new File(dir, "gift.xml").length() > 0);
        assertTrue(stub.requests.contains("/promotion/V3/de/ToolAppList.xml"));
    }

    @Test
    public void theDialogAppsComeWithPictures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new XmlAsyncTask(app, app.getFilesDir().getPath(), AppConfig.loadMode, "/dialog.xml", 0, XmlTagFilter.INSTANCE)
                .executeOnExecutor(executor, AppConfig.basePath + "V3/DialogApp.xml");
        finish();

        assertEquals(2, AppConfig.dialogList.size());
        assertEquals("Compass", AppConfig.dialogList.get(1).title);
        assertEquals(stub.url() + "/promotion/image/example.tools.compass.png", AppConfig.dialogList.get(1).imageUrl);
    }

    @Test
    public void aFailedFetchLeavesTheListAsItWas() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.giftList = new ArrayList<>();
        stub.fail("/promotion/");
        List<ArrayList<XmlEntry>> heard = new ArrayList<>();
        new DefaultsLoadTask(app, app.getFilesDir().getPath(), AppConfig.loadMode, heard::add)
                .executeOnExecutor(executor, AppConfig.basePath + "V3/ToolAppList.xml");
        finish();

        assertEquals(1, heard.size());
        assertTrue(heard.get(0).isEmpty());
    }
}
