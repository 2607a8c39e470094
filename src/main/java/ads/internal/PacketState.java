/*
 * Mutable holder of a packet's data, timestamp and flags, bound to a registry.
 */
package ads.internal;

import java.util.Objects;

public final class PacketState {
  public final ProtoRegistry registry;
  public Object data;
  public long timestamp;
  public int flags;

  public PacketState(ProtoRegistry registry) {
    // A null registry throws NullPointerException here.
    Objects.requireNonNull(registry);
    this.registry = registry;
  }
}
