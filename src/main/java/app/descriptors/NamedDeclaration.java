/*
 * Declaration returning an Identifier name; it does not extend Named.
 */
package app.descriptors;

import names.Identifier;

public interface NamedDeclaration extends Declaration {

    Identifier getName();
}
