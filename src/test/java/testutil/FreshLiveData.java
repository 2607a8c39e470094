package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/**
 * The app's shared LiveData are static, and every test of the run shares them: screens an earlier
 * test left open still observe them, and a postValue whose message Robolectric dropped from the
 * main looper at the end of that test stays pending and swallows every later post. At a real start
 * neither exists; this puts a LiveData back in that state.
 */
public final class FreshLiveData {
    private FreshLiveData() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void reset(LiveData<?> data) throws ReflectiveOperationException {
        // What this test's own start posted is delivered first: cleared under its queued message,
        // the pending value would be delivered as a bare Object.
        shadowOf(Looper.getMainLooper()).idle();
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        ArrayList<Observer> left = new ArrayList<>();
        for (Object entry : (Iterable<?>) observers.get(data)) {
            left.add((Observer) ((Map.Entry<?, ?>) entry).getKey());
        }
        for (Observer observer : left) {
            ((LiveData) data).removeObserver(observer);
        }
        Field pending = LiveData.class.getDeclaredField("mPendingData");
        Field notSet = LiveData.class.getDeclaredField("NOT_SET");
        pending.setAccessible(true);
        notSet.setAccessible(true);
        pending.set(data, notSet.get(null));
    }
}
