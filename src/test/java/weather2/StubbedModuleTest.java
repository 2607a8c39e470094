package weather2;

import android.app.Application;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import weather.CityInfo2;
import weatherstub.WeatherStubServer;

/**
 * Starts the stand-in weather server once, points weather.stub.url at it, and sets the data
 * module up the way ApplicationWeatherBase.onCreate does, on a fresh app data folder.
 */
public abstract class StubbedModuleTest {
    public static WeatherStubServer stub;

    @BeforeClass
    public static void startStub() throws IOException {
        if (stub == null) {
            stub = WeatherStubServer.start(0);
        }
        System.setProperty("weather.stub.url", stub.url());
    }

    @Before
    public void setUpModule() {
        stub.clearFailures();
        Application app = RuntimeEnvironment.getApplication();
        // Each test's application registers itself for data updates: the earlier ones go, so
        // their widget redraws do not run into this test.
        synchronized (WeatherDataModule.listeners) {
            WeatherDataModule.listeners.removeIf(l -> l instanceof Application && l != app);
        }
        synchronized (WeatherDataApi.class) {
            WeatherDataApi.application = app;
            WeatherDataApi.debug = false;
            WeatherDataApi.httpClient = new OkHttpClient.Builder().callTimeout(30L, TimeUnit.SECONDS).build();
            WeatherDataApi.preferences = app.getSharedPreferences("_WeatherDataApiSettings2021", 0);
        }
        ThemeColorIds.mode = 2;
        WeatherDataModule.CityRepository.cityCache.clear();
        restartModule();
    }

    /** What a new start of the app does to the module: the list is read again from storage. */
    public static void restartModule() {
        synchronized (WeatherDataModule.cities) {
            WeatherDataModule.cities.clear();
        }
        if (WeatherDataModule.database != null) {
            WeatherDataModule.database.appDatabase.close();
        }
        WeatherDataModule.init();
        WeatherDataModule.waitForRenew();
    }

    public static void setDataSource(int source) {
        WeatherDataApi.getPreferences().edit().putInt("datasource", source).commit();
    }

    public static CityInfo2 search(String keyword) {
        ArrayList<CityInfo2> found = WeatherDataModule.CityRepository.searchCity(false, keyword, "en");
        return found.get(0);
    }

    public static WeatherData addCity(CityInfo2 city) {
        return WeatherDataModule.UpdateStarter.addCity(city, null, false, null).await();
    }

    /** Polls until the flag's data is valid, for at most 20 seconds. */
    public static boolean awaitData(WeatherData city, int flag) throws InterruptedException {
        for (int i = 0; i < 200 && !city.hasData(flag); i++) {
            Thread.sleep(100);
        }
        return city.hasData(flag);
    }
}
