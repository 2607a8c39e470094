/*
 * Gets location fixes from the Play services fused provider, with a 10-second limit per run.
 * start() picks the request from the location permissions the app holds and registers
 * resultCallback on the main looper. The fused client can call it more than once. Every failure
 * case ends in timeoutTask: the timer running out, an empty result, or a missing permission.
 * timeoutTask unregisters the callback and notifies failure. stop() tears down the same things
 * without notifying the listener.
 */
package location;

import android.annotation.SuppressLint;
import android.app.Application;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import androidx.core.content.ContextCompat;
import weather2.ThemeColorIds;
import weather2.WeatherDataApi;

public final class GmsLocator extends LocatorBase {

   public final FusedLocationProviderClient client;
   public final Handler handler;
   /**
    * Guards start against repeated calls; stop and the timeout task clear it.
    */
   public boolean locating;
   public final LocationCallback resultCallback;
   /**
    * The only path by which this locator reports failure: it is used for the timer, for unusable
    * results and for missing permission.
    */
   public final Runnable timeoutTask;


   public GmsLocator() {
      Application application = WeatherDataApi.application;
      FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(application);
      this.client = locationClient;
      this.handler = new Handler(Looper.getMainLooper());
      LocationCallback callback = new LocationCallback() {
         @Override
         public final void onLocationResult(LocationResult result) {
            // An empty result, or a null first entry, is treated as a failure by posting the
            // timeout task. Otherwise only the first location is reported.
            if (result.getLocations().isEmpty()) {
               GmsLocator owner = GmsLocator.this;
               owner.handler.post(owner.timeoutTask);
               return;
            }
            Location location = result.getLocations().get(0);
            if (location == null) {
               GmsLocator owner = GmsLocator.this;
               owner.handler.post(owner.timeoutTask);
               return;
            }
            // A successful result leaves both the updates and the timer in place. Only stop() or
            // the timeout removes them, so the timer can still report a failure later unless the
            // owner stops this locator.
            GmsLocator.this.notifyResult(location);
         }
      };
      this.resultCallback = callback;
      this.timeoutTask = new Runnable() {
         @Override
         public final void run() {
            GmsLocator owner = GmsLocator.this;
            owner.locating = false;
            // Cancels any other queued copy of itself and unregisters updates before notifying, so
            // no further result or failure follows from this run.
            owner.handler.removeCallbacks(owner.timeoutTask);
            owner.client.removeLocationUpdates(owner.resultCallback);
            GmsLocator.this.notifyFailure();
         }
      };
      this.locating = false;
   }

   @Override
   public final void stop() {
      this.locating = false;
      this.handler.removeCallbacks(this.timeoutTask);
      this.client.removeLocationUpdates(this.resultCallback);
   }

   @Override
   public final String toString() {
      return "_GmsLocationUtils-PRIORITY_HIGH_ACCURACY";
   }

   @Override
   @SuppressLint({"MissingPermission"})
   public final void start() {
      // Repeated starts are ignored until stop or the timeout clears the flag.
      if (!locating) {
         locating = true;
         this.handler.removeCallbacks(this.timeoutTask);
         // A return value of 0 means the permission is granted. Fine location is checked first, so
         // it wins when both permissions are held.
         if (ContextCompat.checkSelfPermission(WeatherDataApi.application, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            LocationRequest request = LocationRequest.create();
            // Requests priority 100, which the log line labels high accuracy, and asks the client
            // to wait for an accurate fix before delivering one.
            request.setPriority(100);
            request.setWaitForAccurateLocation(true);
            FusedLocationProviderClient locationClient = this.client;
            LocationCallback callback = this.resultCallback;
            Looper mainLooper = Looper.getMainLooper();
            locationClient.requestLocationUpdates(request, callback, mainLooper);
            Handler delayHandler = this.handler;
            Runnable task = this.timeoutTask;
            int mode = ThemeColorIds.mode;
            // The run fails after 10 s if no usable result has arrived.
            delayHandler.postDelayed(task, 10000);
            Log.d("b", "_GmsLocationUtils.startLocating: PRIORITY_HIGH_ACCURACY");
         } else if (ContextCompat.checkSelfPermission(WeatherDataApi.application, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            // With coarse permission only, the request keeps its default priority, and that value
            // is logged.
            LocationRequest request = LocationRequest.create();
            FusedLocationProviderClient locationClient = this.client;
            LocationCallback callback = this.resultCallback;
            Looper mainLooper = Looper.getMainLooper();
            locationClient.requestLocationUpdates(request, callback, mainLooper);
            Handler delayHandler = this.handler;
            Runnable task = this.timeoutTask;
            int mode = ThemeColorIds.mode;
            delayHandler.postDelayed(task, 10000);
            Log.d("b", "_GmsLocationUtils.startLocating: getPriority=" + request.getPriority());
         } else {
            // Posted rather than run directly, so the failure reaches the listener only after
            // start has returned.
            this.handler.post(this.timeoutTask);
            Log.d("b", "_GmsLocationUtils.startLocating: failed because !hasPermission");
         }
      }

   }
}
