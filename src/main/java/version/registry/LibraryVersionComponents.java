/*
 * Produces fc.c_2 definitions whose type is LibraryVersion. forLibrary wraps a fixed
 * LibraryVersionEntry. forLibraryWithResolver passes Context.class through m_2.b into the builder
 * and defers to LibraryVersionFactory, which builds the entry from a resolved version string.
 */
package version.registry;

import android.content.Context;

import fc.m_2;

public final class LibraryVersionComponents {

  /**
   * Turns the input, a Context for forLibraryWithResolver, into the version string stored in the
   * entry.
   */
  public interface VersionNameResolver<T> {
    String resolveVersion(T input);
  }

  public static fc.c_2<?> forLibrary(String libraryName, String version) {
    LibraryVersionEntry entry = new LibraryVersionEntry(libraryName, version);
    fc.c_2.b_2 builder = fc.c_2.b(LibraryVersion.class);
    builder.e = 1;
    builder.f = new fc.b_2(entry);
    return builder.b();
  }

  public static fc.c_2<?> forLibraryWithResolver(
      String libraryName, VersionNameResolver<Context> resolver) {
    fc.c_2.b_2 builder = fc.c_2.b(LibraryVersion.class);
    builder.e = 1;
    builder.a(m_2.b(Context.class));
    builder.f = new LibraryVersionFactory(libraryName, resolver);
    return builder.b();
  }
}
