/*
 * Contract extending Declaration with constructors, a ClassId source, a ClassMetadata default
 * type, cache clearing and sealing.
 */
package app.descriptors;

import java.util.Collection;

import names.ClassId;

public interface ClassDescriptor  extends Declaration {

    Collection<Named> getConstructors();

    ClassId getSourceFile();

    void clearCache();

    ClassMetadata getDefaultType();

    void seal();
}
