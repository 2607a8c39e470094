/*
 * Finds one location fix by running four child locators at once and picking a single result.
 * start() clears the per-run state, starts every child and arms a 4-second wait. Each child
 * reports through one shared listener, which records the fix or failure and calls selectResult.
 * selectResult favours the first child in the list, falls back to list order once that child
 * fails, the wait ends or every child has finished, then stops all children and posts the outcome
 * to this locator's own listener on the main thread. The maps and flags are per-run state that
 * start resets and stopLocating ends.
 */
package location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import weather2.ThemeColorIds;

public final class FuseLocator extends LocatorBase {

   public static final int FIRST_INDEX = 0;
   /**
    * List order is the priority order: index 0 is the preferred child, and selectResult scans the
    * others from the front when it falls back.
    */
   public final ArrayList<LocatorBase> locators = new ArrayList<>();
   /**
    * Fixes received during the current run, keyed by the child that produced them; start clears
    * it.
    */
   public final HashMap<LocatorBase, Location> locations = new HashMap<>();
   /**
    * Children that reported failure this run; its size plus the size of locations is how
    * selectResult tells whether every child has finished.
    */
   public final HashSet<LocatorBase> failedLocators = new HashSet<>();
   public final Handler handler = new Handler(Looper.getMainLooper());
   /**
    * True between start and stopLocating; selectResult does nothing while it is false, so child
    * callbacks that arrive after a result has been chosen are ignored.
    */
   public boolean locating = false;
   /**
    * True while the 4-second wait for the preferred child is running; the timeout task, a failure
    * of the preferred child or stopLocating clears it.
    */
   public boolean timeoutPending = false;
   /**
    * When the wait expires it marks the wait as over and runs the selection again, so that any fix
    * already received can win.
    */
   public final Runnable timeoutTask = new Runnable() {
      @Override
      public final void run() {
         FuseLocator owner = FuseLocator.this;
         owner.timeoutPending = false;
         selectResult(owner);
      }
   };


   public FuseLocator() {
      // The order of these adds sets priority: the "gps" SDK provider first, then the Play
      // services locator, then the "network" and "passive" providers.
      locators.add(new SdkLocator("gps"));
      int mode = ThemeColorIds.mode;
      locators.add(new GmsLocator());
      locators.add(new SdkLocator("network"));
      locators.add(new SdkLocator("passive"));
      // One listener is shared by all children; it records each outcome and then re-evaluates the
      // choice.
      LocatorBase.Listener childListener = new LocatorBase.Listener() {
         @Override
         public final void onFailed(LocatorBase locator) {
            int index = FuseLocator.FIRST_INDEX;
            StringBuilder message = new StringBuilder("_FuseLocationUtils.onLocatingFailed: ");
            Log.d("a", message.append(locator).toString());
            failedLocators.add(locator);
            FuseLocator.selectResult(FuseLocator.this);
         }

         @Override
         public final void onResult(LocatorBase locator, Location location) {
            int index = FuseLocator.FIRST_INDEX;
            StringBuilder message = new StringBuilder("_FuseLocationUtils.onLocatingResult: ");
            message = message.append(locator);
            message = message.append(":");
            message = message.append(location.getLatitude());
            message = message.append(",");
            message = message.append(location.getLongitude());
            Log.d("a", message.toString());
            locations.put(locator, location);
            FuseLocator.selectResult(FuseLocator.this);
         }
      };
      Iterator<LocatorBase> iterator = this.locators.iterator();

      while(iterator.hasNext()) {
         LocatorBase locator = iterator.next();
         // Every child reports only to this listener, so replacing a child's listener elsewhere
         // would keep its outcome from the selection.
         locator.listener = childListener;
      }

   }

   // Picks the first locator (in priority order) that has produced a location, once the
   // preferred one succeeded, all have finished, or the initial wait has expired.
   public static void selectResult(FuseLocator locator) {
      synchronized (locator) {
         if (locator.locating) {
            LocatorBase preferred = locator.locators.get(0);
            Location location = locator.locations.get(preferred);
            // A fix from the preferred child wins at once, whether or not the wait is still
            // running.
            if (location != null) {
               locator.stopLocating();
               locator.submitResult(preferred, location);
            } else if (locator.locations.size() + locator.failedLocators.size() >= locator.locators.size()) {
               if (!locator.locations.isEmpty()) {
                  for (LocatorBase candidate : locator.locators) {
                     Location candidateLocation = locator.locations.get(candidate);
                     if (candidateLocation != null) {
                        locator.stopLocating();
                        locator.submitResult(candidate, candidateLocation);
                        break;
                     }
                  }
               } else {
                  locator.stopLocating();
                  locator.submitResult(null, null);
               }
            } else {
               // A failure of the preferred child ends the wait early, because that child can no
               // longer supply a fix.
               if (locator.timeoutPending) {
                  locator.timeoutPending = !locator.failedLocators.contains(preferred);
               }
               // Once the wait is over, the first fix in priority order is taken. For example, if
               // "network" returns at 1 s and "gps" fails at 2 s, the "network" fix is submitted
               // at 2 s. If no fix exists yet, the next one to arrive is submitted as soon as it
               // comes in.
               if (!locator.timeoutPending && locator.locations.size() > 0) {
                  for (LocatorBase candidate : locator.locators) {
                     Location candidateLocation = locator.locations.get(candidate);
                     if (candidateLocation != null) {
                        locator.stopLocating();
                        locator.submitResult(candidate, candidateLocation);
                        break;
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final void start() {
      // A second start while a run is in progress is ignored.
      if (!locating) {
         locating = true;
         locations.clear();
         failedLocators.clear();
         timeoutPending = true;
         // Any earlier timeout is removed before a new one is posted, so only one wait is ever
         // pending.
         handler.removeCallbacks(timeoutTask);
         Handler delayHandler = handler;
         Runnable task = timeoutTask;
         int mode = ThemeColorIds.mode;
         delayHandler.postDelayed(task, 4000);
         Iterator<LocatorBase> iterator = locators.iterator();

         // The children shown report even an immediate failure through a posted runnable, so no
         // selection runs until this loop has started every child.
         while(iterator.hasNext()) {
            LocatorBase locator = iterator.next();
            locator.start();
         }
      }

   }

   /**
    * Stops every child, including those that have already finished, and cancels the wait; after
    * this call selectResult ignores further callbacks.
    */
   public final void stopLocating() {
      locating = false;
      timeoutPending = false;
      this.handler.removeCallbacks(this.timeoutTask);
      Iterator<LocatorBase> iterator = locators.iterator();

      while(iterator.hasNext()) {
         LocatorBase locator = iterator.next();
         locator.stop();
      }

   }

   /**
    * The listener is notified later on the main looper, after selectResult has returned and
    * released its lock; a null result is reported as a failure.
    */
   public final void submitResult(LocatorBase source, Location result) {
      handler.post(new Runnable() {
         @Override
         public final void run() {
            Location location = result;
            if (location == null) {
               FuseLocator.this.notifyFailure();
               int index = FuseLocator.FIRST_INDEX;
               Log.d("a", "_FuseLocationUtils.submitResult: failed");
            } else {
               FuseLocator.this.notifyResult(location);
               int index = FuseLocator.FIRST_INDEX;
               Log.d("a",
                       new StringBuilder("_FuseLocationUtils.submitResult: ").append(source).append(":")
                       .append(result.getLatitude()).append(",").append(result.getLongitude()).toString());
            }
         }
      });
   }

   @Override
   public final void stop() {
      this.stopLocating();
   }
}
