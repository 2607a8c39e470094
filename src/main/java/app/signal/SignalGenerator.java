/*
 * Implements several unrelated callback and provider interfaces over a single untyped delegate.
 * Each method casts the delegate to the type it needs: a map projection, the air-quality service,
 * the webview signal core or another context provider. An instance therefore only works for the
 * methods that match the object it was built with, and any other call fails with a
 * ClassCastException. The no-argument constructor builds the shared Retrofit client on first use
 * and takes an AirService from it. The two initialization callbacks report the webview outcome
 * and, while the flag allows it, reload until a retry limit is reached.
 */
package app.signal;

import android.content.Context;
import android.graphics.Point;
import android.util.Pair;

import app.retrofit.RetrofitClient;

import ads.internal.AdFlags;
import ads.internal.ClientLog;
import ads.internal.InitCallback;

import inject.ContextProvider;

import signals.InitResult;
import signals.SignalReporter;
import signals.WebViewSignalCore;

import com.fenvaro.air.service.AirService;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.util.HashMap;
import java.util.Objects;

import app.model.Snapshot;

import retrofit2.Call;

import sdkcore.SdkCore;

import sdksettings.SdkSettings;

import provider.ContextHolder;

public final class SignalGenerator implements ContextProvider, InitCallback, ContextHolder{
    public final Object delegate;

    public SignalGenerator(final Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Converts a screen pixel position to map coordinates; requires a Projection delegate.
     */
    public final LatLng toLatLng(final Point point) {
        return ((Projection) delegate).fromScreenLocation(point);
    }

    /**
     * s is sent unchanged as the latlng parameter; the returned call has not been executed yet.
     */
    public final Call<Snapshot> fetchAirMap(final String s) {
        final HashMap<String , String> params = new HashMap<>();
        params.put("token" , "YOUR_AIR_API_TOKEN");
        params.put("latlng" , s);
        return ((AirService) delegate).requestAirMap(params);
    }

    @Override
    public final void onInitialized(final Object object) {
        final InitResult result = (InitResult) object;
        ClientLog.info("Initialized webview successfully for SDKCore.");
        // Reporting and the initialized mark happen only when the flag is on; setting initialized
        // stops the retry path in onInitializationFailed.
        if ((boolean) SdkSettings.instance.flags.get(AdFlags.WEBVIEW_INIT_FLAG)) {
            SignalReporter.report(
                    ((WebViewSignalCore) delegate).url ,
                    ((WebViewSignalCore) delegate).sessionId ,
                    "sgs" ,
                    new Pair<>(
                            "sgi_rn" ,
                            Integer.toString(((WebViewSignalCore) delegate).retryCount.get())
                    )
            );
            ((WebViewSignalCore) delegate).initialized.set(true);
        }
    }

    @Override
    public final Object get() {
        // Resolves a Context from the wrapped provider and returns its package name.
        final String check = ((Context) ((ContextProvider) delegate).get()).getPackageName();
        // A null package name throws NullPointerException with this message instead of being
        // returned.
        Objects.requireNonNull(check , "Cannot return null from a non-@Nullable @Provides method");
        return check;
    }

    @Override
    public final void onInitializationFailed(final Throwable throwable) {
        SdkCore.instance.logger.logError(
                throwable ,
                "SignalGeneratorImpl.initializeWebViewForSignalCollection"
        );
        SignalReporter.report(
                ((WebViewSignalCore) delegate).url ,
                ((WebViewSignalCore) delegate).sessionId ,
                "sgf" ,
                new Pair<>(
                        "sgf_reason" ,
                        throwable.getMessage()
                ) ,
                new Pair<>(
                        "sgi_rn" ,
                        Integer.toString(((WebViewSignalCore) delegate).retryCount.get())
                )
        );
        ClientLog.error("Failed to initialize webview for loading SDKCore. " , throwable);
        // Retries happen only while the flag is on and no success has been recorded.
        if ((boolean) SdkSettings.instance.flags.get(AdFlags.WEBVIEW_INIT_FLAG)
                && !((WebViewSignalCore) delegate).initialized.get()) {
            // getAndIncrement yields the count before incrementing, so with a limit of 3 reloads
            // run for counts 0, 1 and 2, which is three retries after the first attempt. The
            // sgi_rn value reported above is read before this increment.
            final int getAndIncrement = ((WebViewSignalCore) delegate).retryCount.getAndIncrement();
            if (getAndIncrement < (int) SdkSettings.instance.flags.get(AdFlags.WEBVIEW_MAX_RETRIES)) {
                ((WebViewSignalCore) delegate).loadSdkCore();
            }
        }
    }

    public SignalGenerator() {
        // lazily create the shared client instance
        if (RetrofitClient.retrofit == null) {
            synchronized (RetrofitClient.lock) {
                // The second check under the lock keeps two racing threads from both constructing.
                // The line after the block dereferences retrofit, so construction must leave it
                // set.
                if (RetrofitClient.retrofit == null) {
                    new RetrofitClient();
                }
            }
        }
        // Depends on RetrofitClient's constructor having assigned retrofit, otherwise this line
        // throws.
        this.delegate = (AirService) RetrofitClient.retrofit.create(AirService.class);
    }

    @Override
    public final Object createUpdateManager() {
        // The update manager is built from the Context supplied by the wrapped provider.
        final Context context = (Context) ((ContextProvider) delegate).get();
        return AppUpdateManagerFactory.create(context);
    }
}
