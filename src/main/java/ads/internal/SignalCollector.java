/*
 * Returns signal bundles as futures from one of three sources: a cached bundle, a CollectorTask
 * run on the executor, or an empty bundle. The choice depends on two client flags and on the
 * shared cache's requested flag and cached bundle.
 */
package ads.internal;

import android.os.Bundle;

import ads.client.ClientConfig;
import ads.concurrent.FutureResult;

public final class SignalCollector implements SignalSource {
    public final SignalCache cache;
    public final CollectorConfig config;
    public final TaskExecutor executor;
    public final SignalState signals;

    public SignalCollector(TaskExecutor executor, CollectorConfig config, SignalState signals, SignalCache cache) {
        this.executor = executor;
        this.config = config;
        this.signals = signals;
        this.cache = cache;
    }

    @Override
    public final FutureResult collectSignals() {
        BooleanFlag cachedSignalsFlag = Flags.CACHED_SIGNALS;
        ClientConfig clientConfig = ClientConfig.INSTANCE;
        // When the cached-signals flag is on and a bundle exists, it is returned at once with no
        // new collection.
        if (((Boolean) clientConfig.flags.getValue(cachedSignalsFlag)).booleanValue()) {
            SignalBundle cached = this.cache.cached;
            if (cached != null) {
                return FutureUtil.immediateFuture(cached);
            }
        }
        if (!StringUtil.isNullOrEmpty((String) clientConfig.flags.getValue(Flags.SIGNAL_CONFIG))) {
            // Collection needs a non-empty signal config. It then runs if caching is on, or if it
            // was never requested before and signals are active. With caching off, requested is
            // set before submitting, so later calls fall through to the empty bundle.
            if (((Boolean) clientConfig.flags.getValue(cachedSignalsFlag)).booleanValue() || (!this.cache.requested.get() && this.signals.active)) {
                this.cache.requested.set(true);
                return this.executor.submit(new CollectorTask(this, 1));
            }
        }
        // Fallback is a completed future holding a new empty Bundle, never null.
        return FutureUtil.immediateFuture(new SignalBundle(new Bundle()));
    }

    @Override
    public final int getSignalType() {
        return 1;
    }
}
