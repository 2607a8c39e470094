/*
 * Quits the looper of whichever thread runs it.
 */
package ads.internal;

import android.os.Looper;

public final class LooperQuitter implements Runnable {
  @Override
  public void run() {
    Looper.myLooper().quit();
  }
}
