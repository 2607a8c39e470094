/*
 * Drives WeatherUpdateBus with hand-made lifecycle owners. Owner is a LifecycleOwner held at
 * RESUMED, so LiveData delivers to its observers at once. Before each test the bus is reset
 * through FreshLiveData. The tests check that values set on the bus reach a registered observer in
 * order, that a new observer receives only the latest value, and that moving an owner to DESTROYED
 * stops delivery and leaves the bus with no observers.
 */
package app.weather.bus;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import forecast.weather.live.R;
import testutil.FreshLiveData;

/** The main screen posts its background; every open screen and every screen opened later shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WeatherUpdateBusTest {

    static final class Owner implements LifecycleOwner {
        /**
         * LiveData only delivers to owners at STARTED or later, so the constructor moves the
         * registry straight to RESUMED.
         */
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Before
    public void noScreenOpen() throws ReflectiveOperationException {
        FreshLiveData.reset(WeatherUpdateBus.INSTANCE);
    }

    // The bus carries the drawable of the main screen's background.
    static final int SUNNY = R.drawable.bg_day_sunny, RAIN = R.drawable.bg_day_rain;

    @Test
    public void observersGetTheBackgroundAndLateObserversGetTheLatest() {
        List<Integer> first = new ArrayList<>();
        WeatherUpdateBus.INSTANCE.register(new Owner(), first::add);
        // A value posted by an earlier test arrives at once; only the new ones matter here.
        first.clear();
        // setValue on the test's main thread delivers synchronously, so both values are in the
        // list before the assertion.
        WeatherUpdateBus.INSTANCE.setValue(SUNNY);
        WeatherUpdateBus.INSTANCE.setValue(RAIN);
        assertEquals(List.of(SUNNY, RAIN), first);
        assertEquals(Integer.valueOf(RAIN), WeatherUpdateBus.INSTANCE.getBackgroundRes());

        List<Integer> later = new ArrayList<>();
        // Observing the LiveData directly, without register, still gets the last value set, RAIN,
        // on subscription.
        WeatherUpdateBus.liveData.observe(new Owner(), later::add);
        assertEquals(List.of(RAIN), later);
    }

    @Test
    public void aDestroyedScreenGetsNothingMore() {
        Owner owner = new Owner();
        List<Integer> seen = new ArrayList<>();
        WeatherUpdateBus.INSTANCE.register(owner, seen::add);
        seen.clear();
        WeatherUpdateBus.INSTANCE.setValue(SUNNY);
        // On DESTROYED, LiveData removes the owner's observer, so RAIN never reaches seen and
        // hasObservers turns false.
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        WeatherUpdateBus.INSTANCE.setValue(RAIN);
        assertEquals(List.of(SUNNY), seen);
        assertEquals(false, WeatherUpdateBus.INSTANCE.hasObservers());
    }
}
