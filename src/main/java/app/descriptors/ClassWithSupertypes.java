/*
 * Named type that also gives an ordered List of supertypes, each itself Named.
 */
package app.descriptors;

import java.util.List;

public interface ClassWithSupertypes extends Named {
    List<Named> getSupertypes();
}
