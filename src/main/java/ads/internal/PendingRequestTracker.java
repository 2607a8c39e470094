package ads.internal;

import android.text.TextUtils;

import clock.Clock;
import flags.FlagConfig;
import futures.ResultFuture;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tracks request samples in a map kept in insertion order, under the object's lock. preload adds
 * entries with status Integer.MAX_VALUE. track adds an entry with status 7 and attaches a
 * TrackingCallback to the config future. markFailed sets status 8 unless dirty is set. summarize
 * joins the strings of every sample whose status is not MAX_VALUE, in map order, with "_". The
 * enabled flag is read from FlagConfig once, at construction.
 */
public final class PendingRequestTracker {
  public final boolean enabled;
  public final Clock clock;
  public final RequestLoader loader;
  public final TrackingListener listener;
  public final TaskExecutor executor;
  /**
   * Insertion order fixes summarize's order. Putting an existing request keeps its first slot but
   * replaces its sample.
   */
  public final LinkedHashMap pending =
      new LinkedHashMap<RequestEntry, RequestSample>();
  public boolean dirty;
  public long lastRefresh;
  public long lastAccess;

  public PendingRequestTracker(
      Clock clock,
      RequestLoader loader,
      TrackingListener listener,
      TaskExecutor executor
  ) {
    this.clock = clock;
    this.loader = loader;
    // The flag is read only here, so later flag changes have no effect on this instance.
    this.enabled = ((Boolean) FlagConfig.INSTANCE.store.get(Flags.REQUEST_TRACKING))
        .booleanValue();

    this.listener = listener;
    this.executor = executor;
  }

  public synchronized ResultFuture track(
      ResponseBundle rawResponse,
      RequestEntry request,
      ResultFuture config,
      RequestListener listener
  ) {
    ResponseConfig response = (ResponseConfig) rawResponse.payload.config;
    long startTs = clock.now();
    // track only skips a null key, while preload also skips empty keys.
    if (request.key != null) {
      pending.put(request, new RequestSample(
          request.key, request.attributes, 7, 0L, null));

      // The same future is returned unchanged, and the callback runs on the CALLBACK executor when
      // it completes. startTs, taken just before, is handed to the callback.
      FutureUtils.addCallback(config, new TrackingCallback(
          this, startTs, response, request, 
          request.key, listener, rawResponse),
          ExecutorPool.CALLBACK);
    }

    return config;
  }

  public synchronized String summarize() {
    ArrayList<String> parts = new ArrayList<>();
    for (Map.Entry<RequestEntry, RequestSample> entry
        : (Set<Map.Entry<RequestEntry, RequestSample>>) pending.entrySet()) {
      RequestSample sample = entry.getValue();
      // MAX_VALUE marks preloaded samples not yet tracked. For example, preload A and B, then
      // track A: only A's sample appears.
      if (sample.status != Integer.MAX_VALUE) {
        parts.add(sample.toString());
      }
    }
    return TextUtils.join("_", parts);
  }

  public synchronized void preload(List<RequestEntry> requests) {
    // lastRefresh is updated even when the list is empty.
    lastRefresh = clock.now();
    for (RequestEntry request : requests) {
      if (TextUtils.isEmpty(request.key)) {
        continue;
      }
      pending.put(request, new RequestSample(
          request.key, request.attributes, 
          Integer.MAX_VALUE, 0, null));
    }
  }

  public synchronized void markFailed(RequestEntry request) {
    RequestSample sample = (RequestSample) pending.get(request);
    // This does nothing if the request was never recorded or dirty is set.
    if (sample != null && !dirty) {
      sample.status = 8;
    }
  }
}
