/*
 * Supplies an already completed future holding a BundleSignal around the given extras, with
 * minimum version 30.
 */
package ads.internal;

import android.os.Bundle;

import futures.ResultFuture;

public final class BundleSignalSource
    implements SignalSource {
  public final Bundle extras;

  @Override
  public int getMinVersion() {
    return 30;
  }

  @Override
  public ResultFuture getFuture() {
    return FutureUtils.immediate(
        new BundleSignal(extras));
  }

  public BundleSignalSource(Bundle extras) {
    this.extras = extras;
  }
}
