package app.randomsource;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import random.RandomBase;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implementation of [Random] using [ThreadLocalRandom] as a source of randomness.
 */
public final class PlatformRandom extends RandomBase {
    /**
     * The current thread's [ThreadLocalRandom].
     */
    @Override
    public final Random getRandom() {
        // The instance belongs to the calling thread, so callers must not hand it to other
        // threads.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
