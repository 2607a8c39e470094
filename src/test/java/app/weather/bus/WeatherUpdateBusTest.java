package app.weather.bus;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The main screen posts its background; every open screen and every screen opened later shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WeatherUpdateBusTest {

    static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void observersGetTheBackgroundAndLateObserversGetTheLatest() {
        List<Integer> first = new ArrayList<>();
        WeatherUpdateBus.INSTANCE.register(new Owner(), first::add);
        // A value posted by an earlier test arrives at once; only the new ones matter here.
        first.clear();
        WeatherUpdateBus.INSTANCE.setValue(7);
        WeatherUpdateBus.INSTANCE.setValue(9);
        assertEquals(List.of(7, 9), first);
        assertEquals(Integer.valueOf(9), WeatherUpdateBus.INSTANCE.getBackgroundRes());

        List<Integer> later = new ArrayList<>();
        WeatherUpdateBus.liveData.observe(new Owner(), later::add);
        assertEquals(List.of(9), later);
    }

    @Test
    public void aDestroyedScreenGetsNothingMore() {
        Owner owner = new Owner();
        List<Integer> seen = new ArrayList<>();
        WeatherUpdateBus.INSTANCE.register(owner, seen::add);
        seen.clear();
        WeatherUpdateBus.INSTANCE.setValue(3);
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        WeatherUpdateBus.INSTANCE.setValue(4);
        assertEquals(List.of(3), seen);
        assertEquals(false, WeatherUpdateBus.INSTANCE.hasObservers());
    }
}
