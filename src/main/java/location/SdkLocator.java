/*
 * Gets one fix from a single platform LocationManager provider, named in the constructor, with a
 * 10-second limit. start() checks that the provider is enabled and that the needed permission is
 * held, then asks for a single update delivered on the main looper. Whichever comes first, the fix
 * or the timeout, unregisters the listener, cancels the timer, clears the locating flag and then
 * notifies. stop() does the same teardown without notifying.
 */
package location;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import logging.LogHelper;
import androidx.core.content.ContextCompat;
import weather2.ThemeColorIds;
import weather2.WeatherDataApi;

public final class SdkLocator extends LocatorBase {

   public final Handler handler;
   public final LocationListener locationListener;
   public final LocationManager locationManager;
   public boolean locating;
   /**
    * The provider name is passed unchanged to LocationManager; "gps" needs fine permission and any
    * other name needs coarse permission.
    */
   public final String provider;
   public final Runnable timeoutTask;


   public SdkLocator(String provider) {
      this.handler = new Handler(Looper.getMainLooper());
      this.locationListener = new LocationListener() {
         @Override
         public final void onLocationChanged(Location location) {
            // On the fix, the timer and the registration are removed before notifying, so a late
            // timeout cannot also report a failure. The provider state callbacks below do nothing.
            locating = false;
            handler.removeCallbacks(timeoutTask);
            locationManager.removeUpdates(locationListener);
            SdkLocator.this.notifyResult(location);
         }

         @Override
         public final void onProviderDisabled(String name) {}

         @Override
         public final void onProviderEnabled(String name) {}

         @Override
         public final void onStatusChanged(String name, int status, Bundle extras) {}
      };
      this.timeoutTask = new Runnable() {
         @Override
         public final void run() {
            // Same teardown as on a fix, then failure; it also runs, posted, when start cannot
            // locate at all.
            locating = false;
            handler.removeCallbacks(timeoutTask);
            locationManager.removeUpdates(locationListener);
            SdkLocator.this.notifyFailure();
         }
      };
      this.locating = false;
      this.provider = provider;
      // "location" is the system service name for LocationManager, looked up once from the
      // application context.
      this.locationManager = (LocationManager) WeatherDataApi.application.getSystemService("location");
   }

   @Override
   public final void stop() {
      this.locating = false;
      this.handler.removeCallbacks(this.timeoutTask);
      this.locationManager.removeUpdates(this.locationListener);
   }

   @Override
   public final String toString() {
      return new StringBuilder("_SdkLocationUtils-").append(this.provider).toString();
   }

   @Override
   @SuppressLint({"MissingPermission"})
   public final void start() {
      // Repeated starts are ignored until an outcome or stop clears the flag.
      if (!locating) {
         locating = true;
         this.handler.removeCallbacks(this.timeoutTask);
         boolean canLocate;
         if (!this.locationManager.isProviderEnabled(this.provider)) {
            canLocate = false;
         } else if (this.provider.equals("gps")) {
            canLocate = ContextCompat.checkSelfPermission(WeatherDataApi.application, "android.permission.ACCESS_FINE_LOCATION") == 0;
         } else {
            canLocate = ContextCompat.checkSelfPermission(WeatherDataApi.application, "android.permission.ACCESS_COARSE_LOCATION") == 0;
         }

         if (canLocate) {
            // The update is delivered on this handler's main looper, the same thread that runs the
            // timeout, so the two never run at the same time.
            this.locationManager.requestSingleUpdate(this.provider, this.locationListener, this.handler.getLooper());
            Handler delayHandler = this.handler;
            Runnable task = this.timeoutTask;
            int mode = ThemeColorIds.mode;
            // Fails after 10 s without a fix.
            delayHandler.postDelayed(task, 10000);
            LogHelper.appendAndLog(new StringBuilder().append("_SdkLocationUtils.startLocating: provider="), this.provider, "d");
         } else {
            // Posted so that a disabled provider or a missing permission is reported after start
            // returns, just like the timeout.
            this.handler.post(this.timeoutTask);
            LogHelper.appendAndLog(new StringBuilder()
                    .append("_SdkLocationUtils.startLocating: failed because isProviderEnabled=false or !hasPermission, provider="),
                    this.provider, "d");
         }
      }

   }
}
