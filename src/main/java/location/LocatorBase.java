/*
 * A location source that is started and stopped and reports fixes and failures to one optional
 * listener. Subclasses call notifyResult and notifyFailure. FuseLocator both extends this class
 * and listens to its children through it.
 */
package location;

import android.location.Location;

public abstract class LocatorBase {
   public LocatorBase.Listener listener;


   public abstract void start();

   public abstract void stop();

   /**
    * When no listener has been set, the outcome is dropped.
    */
   public final void notifyFailure() {
      LocatorBase.Listener current = this.listener;
      if (current != null) {
         current.onFailed(this);
      }

   }

   public final void notifyResult(Location location) {
      LocatorBase.Listener current = this.listener;
      if (current != null) {
         current.onResult(this, location);
      }

   }

   public interface Listener {

      void onFailed(LocatorBase locator);

      void onResult(LocatorBase locator, Location location);
   }
}
