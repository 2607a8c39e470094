/*
 * Each test starts a WeatherStubServer on a free port and points the Retrofit client at it through
 * the weather.stub.url system property. The first test fetches one box and checks that every
 * station lies inside it, that no uid repeats, and that each aqi is "-" or a non-negative number.
 * It then compares the stations one by one with what WaqiMapBounds.answer computes for the same
 * box and time. The second test checks that a box over another city gives stations inside that box
 * with other names. stop undoes the property and the client so later tests get a fresh one.
 */
package app.signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.model.Snapshot;
import app.retrofit.RetrofitClient;
import retrofit2.Response;
import weatherstub.WaqiMapBounds;
import weatherstub.WeatherStubServer;

/**
 * The AQI map asks WAQI's map/bounds for the stations in the visible box (through SignalGenerator,
 * AirService and RetrofitClient, as the map holders do) and gets every station the stand-in puts
 * in that box, with its place, id, index and name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AirMapBoundsTest {
    WeatherStubServer stub;

    @Before
    public void start() throws IOException {
        // Port 0 lets the system pick a free port; url() reports the one actually bound.
        stub = WeatherStubServer.start(0);
        System.setProperty("weather.stub.url", stub.url());
        // The cached static client is cleared so one built for an earlier URL is not reused
        // against this server.
        RetrofitClient.retrofit = null;
    }

    @After
    public void stop() {
        stub.stop();
        System.clearProperty("weather.stub.url");
        RetrofitClient.retrofit = null;
    }

    @Test
    public void stationsOfTheVisibleBox() throws IOException {
        // The holders' format: top-left latitude and longitude, then bottom-right.
        String bounds = "51.62,-0.35,51.38,0.08";
        // The time is taken before the request and passed to answer, so the expected values are
        // computed for the time of the call.
        long before = System.currentTimeMillis();
        Response<Snapshot> response = new SignalGenerator().fetchAirMap(bounds).execute();
        assertTrue(response.isSuccessful());
        Snapshot snapshot = response.body();
        assertEquals("ok", snapshot.status);
        assertFalse(snapshot.data.isEmpty());
        assertTrue(stub.requests.contains("/map/bounds/"));

        Set<Integer> ids = new HashSet<>();
        for (Snapshot.Station s : snapshot.data) {
            assertTrue(s.lat <= 51.62 && s.lat >= 51.38);
            assertTrue(s.lon >= -0.35 && s.lon <= 0.08);
            // Integer.parseInt throws on any aqi other than "-" that is not a whole number, which
            // also fails the test.
            assertTrue(s.aqi, s.aqi.equals("-") || Integer.parseInt(s.aqi) >= 0);
            assertTrue(s.station.name.startsWith("London"));
            ids.add(s.uid);
        }
        // The set size equals the list size only if no uid appears twice.
        assertEquals(snapshot.data.size(), ids.size());

        // The same stations, in order and with the same values, as the stand-in computes for the
        // box at this hour.
        List<?> expected = (List<?>) ((Map<?, ?>) WaqiMapBounds.answer(Map.of("latlng", bounds), before)).get("data");
        assertEquals(expected.size(), snapshot.data.size());
        for (int i = 0; i < expected.size(); i++) {
            Map<?, ?> e = (Map<?, ?>) expected.get(i);
            Snapshot.Station s = snapshot.data.get(i);
            // The 1e-9 tolerance absorbs rounding of the coordinates on their way through JSON.
            assertEquals(((Number) e.get("lat")).doubleValue(), s.lat, 1e-9);
            assertEquals(((Number) e.get("lon")).doubleValue(), s.lon, 1e-9);
            assertEquals(((Number) e.get("uid")).intValue(), s.uid);
            assertEquals(e.get("aqi"), s.aqi);
        }
    }

    @Test
    public void anotherBoxOtherStations() throws IOException {
        SignalGenerator client = new SignalGenerator();
        Snapshot london = client.fetchAirMap("51.62,-0.35,51.38,0.08").execute().body();
        Snapshot tokyo = client.fetchAirMap("35.80,139.60,35.60,139.90").execute().body();
        assertFalse(tokyo.data.isEmpty());
        for (Snapshot.Station s : tokyo.data) {
            assertTrue(s.lat >= 35.60 && s.lat <= 35.80 && s.lon >= 139.60 && s.lon <= 139.90);
        }
        // Both lists must be non-empty for get(0); only the second box is checked for that above.
        assertNotEquals(london.data.get(0).station.name, tokyo.data.get(0).station.name);
    }
}
