package ads.internal;

import android.os.Bundle;

public final class BundleSignalWriter implements SignalConsumer {
  public final String signal;
  public final boolean enabled;
  public BundleSignalWriter(String signal, boolean enabled) {
    this.signal = signal;
    this.enabled = enabled;
  }

  @Override
  public void apply(Object target) {
    // The target must be a Bundle, or the cast throws.
    Bundle b = (Bundle) target;

    b.putString("", signal);
    if (enabled) {
      b.putString("", "1");
    }
  }
}
