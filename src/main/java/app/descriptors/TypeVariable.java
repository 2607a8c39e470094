/*
 * Classifier bounded by a collection of upper-bound TypeDescriptors.
 */
package app.descriptors;

import java.util.Collection;

public interface TypeVariable extends Classifier {

    Collection<TypeDescriptor> getUpperBounds();
}
