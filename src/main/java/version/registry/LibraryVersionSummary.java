/*
 * Formats space-separated name/version tokens, combining a set captured at construction with the
 * set a WrappedValue currently holds. The constructor joins its own set once into a fixed string.
 * getSummary takes the shared set under that set's lock and appends its tokens to the fixed
 * string.
 */
package version.registry;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSummary implements NewsAdapter {

  public final String libraries;
  public final WrappedValue source;

  public LibraryVersionSummary(Set<LibraryVersion> libraries, WrappedValue source) {
    this.libraries = joinLibraries(libraries);
    this.source = source;
  }

  /**
   * Example: {core 1.2, ui 3.0} gives "core/1.2 ui/3.0". The order follows the set's iterator, and
   * an empty set gives an empty string.
   */
  public static String joinLibraries(Set<LibraryVersion> libraries) {
    StringBuilder builder = new StringBuilder();
    for (Iterator<LibraryVersion> iterator = libraries.iterator(); iterator.hasNext();) {
      final LibraryVersion entry = iterator.next();
      builder.append(entry.getLibraryName());
      builder.append('/');
      builder.append(entry.getVersion());
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  @Override
  public String getSummary() {
    // The registered set is shared, so it is read under its own lock
    Set<LibraryVersion> sources;
    synchronized ((Set) source.value) {
      sources = Collections.unmodifiableSet((Set<LibraryVersion>) source.value);
    }
    // When nothing is registered the result is the constructor's string alone, with no trailing
    // space.
    if (sources.isEmpty()) {
      return libraries;
    }
    Set<LibraryVersion> currentSources;
    synchronized ((Set) source.value) {
      currentSources = Collections.unmodifiableSet((Set<LibraryVersion>) source.value);
    }
    return libraries + ' ' + joinLibraries(currentSources);
  }
}
