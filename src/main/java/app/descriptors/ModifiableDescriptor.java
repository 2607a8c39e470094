/*
 * Annotated declaration with a Name, a settable Substitutor and a lock() operation.
 */
package app.descriptors;

import lambdas.Substitutor;
import names.Name;

public interface ModifiableDescriptor extends Annotated, Declaration {

    Name getFqName();

    void setSubstitutor(Substitutor gSubstitutor);

    void lock();
}
