/*
 * Minimal contract for anything that reports an Identifier name.
 */
package app.descriptors;

import names.Identifier;

public interface Named {
    Identifier getName();
}
