package repository;

import androidx.lifecycle.MutableLiveData;

/**
 * Shared signal of the astronomy screens: true asks the screens observing it to show their data
 * again.
 */
public final class AstronomyRepository {
    public static final MutableLiveData<Boolean> liveData = new MutableLiveData<>();

    private AstronomyRepository() {
    }
}
