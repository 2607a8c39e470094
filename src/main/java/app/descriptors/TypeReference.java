/*
 * Type tied to a source Span, with nothing else added.
 */
package app.descriptors;

import source.Span;

public interface TypeReference extends Type {
    Span getSpan();
}
