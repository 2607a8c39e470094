/*
 * Declaration whose type parameters come as an ordered List of TypeVariable.
 */
package app.descriptors;

import java.util.List;

public interface Generic extends Declaration {
    List<TypeVariable> getTypeParameters();
}
