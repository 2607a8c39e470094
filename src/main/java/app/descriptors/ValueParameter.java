/*
 * Annotated parameter with an Identifier name, a Type and a default-value flag.
 */
package app.descriptors;

import names.Identifier;

public interface ValueParameter extends Annotated {

    Identifier getName();

    Type getTypeOfParam();

    boolean hasDefaultValue();
}
