/*
 * Creates a LibraryVersionEntry on demand, taking the version from a resolver that is given the
 * Context held in the container.
 */
package version.registry;

import android.content.Context;

import fc.y_2;

public final class LibraryVersionFactory implements fc.f_2 {

  public final String libraryName;
  public final LibraryVersionComponents.VersionNameResolver<Context> versionProvider;

  public LibraryVersionFactory(String libraryName, LibraryVersionComponents.VersionNameResolver<Context> versionProvider) {
    this.libraryName = libraryName;
    this.versionProvider = versionProvider;
  }

  /**
   * Casts the container to y_2 to fetch the Context. A resolver that returns null makes the entry
   * constructor throw NullPointerException.
   */
  @Override
  public Object a(fc.d_2 container) {
    return new LibraryVersionEntry(
        libraryName, versionProvider.resolveVersion((Context) ((y_2) container).a(Context.class)));
  }
}
