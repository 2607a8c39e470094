/*
 * Contract extending Declaration with annotation descriptors, lookup by Name and a resolve() step.
 */
package app.descriptors;

import java.util.Collection;

import names.Name;

public interface Annotated extends Declaration {
    Collection<ClassDescriptor> getAnnotations();

    ClassDescriptor findAnnotation(Name id);

    void resolve();
}
