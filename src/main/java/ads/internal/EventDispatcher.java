/*
 * Serves several callback roles from one object, using a kind tag and an untyped payload. The kind
 * is used only by accept, which casts both the payload and the given listener to match that kind
 * and then invokes the listener. The other methods ignore the kind and cast the payload to the
 * type they need: renderer context, task host, config service or byte wrapper. A caller must pair
 * each constructor with the method that matches its payload, or a ClassCastException results.
 */
package ads.internal;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import ads.client.AppEventReceiver;
import ads.client.ParcelReceiver;
import ads.concurrent.FutureResult;

import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.internal.ads.zzbwa;

import java.util.HashMap;
import java.util.Objects;

public final class EventDispatcher implements ListenerAction, AdEventHandler, ConfigSource, DestroyListener, RendererSource {
    /**
     * Set once by a constructor; only accept reads it.
     */
    public final int kind;
    /**
     * Payload whose runtime type depends on the role. For example, kind 5 holds a String, kind 7 a
     * Pair of strings, kind 10 a HashMap and kind 11 an ImmutableBytes.
     */
    public Object value;

    public EventDispatcher(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        try {
            // Kinds 3, 4, 5, 7, 8 and 9 each have a case. Any other kind, including 10 and 11,
            // reaches default and casts the payload to PlaybackSnapshot. For example, a dispatcher
            // built from a String has kind 5 and passes "MalformedJson" to a MessageListener.
            switch (this.kind) {
                case 3:
                    AdLoadException exception = (AdLoadException) this.value;
                    ((ErrorListener) obj).onError(ErrorInfo.create(12, exception.getMessage(), null));
                    return;
                case 4:
                    ((ResponseListener) obj).onResponse((ResponseInfo) this.value);
                    return;
                case 5:
                    ((MessageListener) obj).onMessage((String) this.value);
                    return;
                case 7:
                    Pair pair = (Pair) this.value;
                    ((AppEventReceiver) obj).onAppEvent((String) pair.first, (String) pair.second);
                    return;
                case 8:
                    ((ParcelReceiver) obj).receive((zzs) this.value);
                    return;
                case 9:
                    PendingEntry entry = (PendingEntry) this.value;
                    EntryHandler handler = (EntryHandler) obj;
                    Object target = entry.target;
                    String key = entry.key;
                    handler.handle((EntryTarget) target, key);
                    return;
                default:
                    PlaybackListener listener = (PlaybackListener) obj;
                    int marker = PlayerCore.MARKER;
                    listener.onUpdate(((PlaybackSnapshot) this.value).payload);
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, so a ClassCastException from a mismatched
            // listener reaches the caller as is.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds exactly two renderers from the payload's context, audio first and video second. The
     * audio renderer writes into a sink assembled from the default audio config and an empty
     * processor chain.
     */
    public final MediaRenderer[] createRenderers(Handler handler, VideoListener videoListener, AudioListener audioListener) {
        RendererContext rendererContext = (RendererContext) this.value;
        AudioConfig audioConfig = AudioConfig.DEFAULT;
        SampleProcessor[] processors = new SampleProcessor[0];
        SinkBuilder builder = new SinkBuilder();
        if (audioConfig == null) {
            Objects.requireNonNull(audioConfig, "Both parameters are null");
        }
        Context context = rendererContext.context;
        builder.config = audioConfig;
        builder.processorChain = new ProcessorChain(processors);
        // Fails if this builder was already built. Here the builder is new, so the check passes
        // once.
        AppConfig.checkState(!builder.built);
        builder.built = true;
        // These fallbacks keep the sink from getting null parts. processorChain is already set
        // above, so only the track factory default takes effect here.
        if (builder.processorChain == null) {
            SampleProcessor[] emptyProcessors = new SampleProcessor[0];
            builder.processorChain = new ProcessorChain(emptyProcessors);
        }
        if (builder.trackFactory == null) {
            builder.trackFactory = new TrackFactory();
        }
        return new MediaRenderer[]{new AudioOutputRenderer(context, handler, audioListener, new SampleSink(builder)), new VideoOutputRenderer(rendererContext.context, handler, videoListener)};
    }

    @Override
    public final void onDestroy() {
        ((TaskHost) this.value).task.trigger();
    }

    /**
     * Starts the config load at most once and returns the loader's shared future. A state other
     * than 1 or 3 yields an already-failed future with ConfigError(2). Once started, later calls
     * get the same future, and the token from the first request is kept.
     */
    @Override
    public final FutureResult fetchConfig(zzbwa request) {
        ConfigLoader loader = ((ConfigService) this.value).loader;
        String str = request.h;
        // Holding the loader's lock makes the state check and the start one step, so two
        // concurrent callers cannot both trigger the task.
        synchronized (loader.lock) {
            if (loader.state != 1) {
                if (loader.state != 3) {
                    return new FailedFuture(new ConfigError(2));
                }
            }
            if (loader.started) {
                return loader.result;
            }
            // The state, started flag and token are set before the task is triggered, so the task
            // sees the request's token.
            loader.state = 3;
            loader.started = true;
            loader.token = str;
            loader.task.trigger();
            loader.result.addListener(new LoaderTask(loader, 4), ExecutorPool.SHARED);
            return loader.result;
        }
    }

    /**
     * The string argument is ignored; the result is always kind 5 with the fixed message
     * "MalformedJson".
     */
    public EventDispatcher(String str) {
        this.kind = 5;
        this.value = "MalformedJson";
    }

    /**
     * Wraps the bytes as kind 11; length() depends on this payload type.
     */
    public static EventDispatcher fromBytes(byte[] bytes) {
        return new EventDispatcher(ImmutableBytes.copyFrom(bytes), 11);
    }

    public final int length() {
        return ((ImmutableBytes) this.value).data.length;
    }

    /**
     * Kind 10 with an empty HashMap as payload.
     */
    public EventDispatcher() {
        this.kind = 10;
        this.value = new HashMap();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so this unchecked cast lets checked
        // throwables pass through accept without being declared.
        throw (T) thrown;
    }
}
