package weather2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.weather.util.WeatherHelper;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;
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

    /** Opens the main screen past the first-run screens and waits until it shows its first city. */
    public static ActivityController<ActivityWeatherMain> openMainScreen() throws InterruptedException {
        WeatherHelper.setBooleanPreference(RuntimeEnvironment.getApplication(), "first_open_app", false);
        ActivityController<ActivityWeatherMain> controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        for (int i = 0; i < 100 && controller.get().getPagerAdapter().getCount() < 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return controller;
    }
}
