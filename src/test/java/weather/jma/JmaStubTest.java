/*
 * Every test starts from empty JMA managers. The reset cancels each manager's queued handler work,
 * zeroes its update time, clears its updating flag and replaces its LiveData value with an empty
 * list. requests counts how often the stub server saw one exact path.
 */
package weather.jma;

import org.junit.Before;

import java.util.ArrayList;

import testutil.SceneHost;

/**
 * The JMA scenes' host: both JMA managers start each test with no data and no screen observing
 * them.
 */
public abstract class JmaStubTest extends SceneHost {

    @Before
    public void resetManagers() throws ReflectiveOperationException {
        JmaReportDataManager reports = JmaReportDataManager.INSTANCE;
        // Passing null drops every queued callback and message, so a retry left queued by an
        // earlier test cannot fire during this one.
        reports.handler.removeCallbacksAndMessages(null);
        reports.lastUpdateTime = 0;
        reports.updating = false;
        testutil.FreshLiveData.reset(reports.liveData);
        reports.liveData.setValue(new ArrayList<>());
        VolcanoEarthquakeManager volcano = VolcanoEarthquakeManager.shared;
        volcano.handler.removeCallbacksAndMessages(null);
        volcano.lastUpdateMillis = 0;
        volcano.updating = false;
        testutil.FreshLiveData.reset(volcano.entries);
        volcano.entries.setValue(new ArrayList<>());
    }

    /**
     * Tests compare counts taken before and after an action, because fetches earlier in the same
     * test have already added to this total.
     */
    public static long requests(String path) {
        return stub.requests.stream().filter(path::equals).count();
    }
}
