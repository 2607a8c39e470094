/*
 * Contract joining Classifier, DeclarationAttributes and Generic into one class model: a companion
 * ClassMetadata; typed collections of properties, nested names and classes, supertypes, functions,
 * constructors and sealed subclasses; a Name kind; five boolean flags; and two void operations,
 * seal() and clearState().
 */
package app.descriptors;

import java.util.Collection;

import names.Identifier;
import names.Name;

public interface ClassMetadata extends Classifier, DeclarationAttributes, Generic {

    ClassMetadata getCompanionObject();

    Collection<ValueDescriptor> getProperties();

    Collection<Identifier> getNestedNames();

    Collection<ParameterDescriptor> getNestedClasses();

    Collection<TypeDescriptor> getSuperTypes();

    Collection<TypeDescriptor> getFunctions();

    Collection<ConstructorDescriptor> getConstructorsList();

    Collection<FunctionDescriptor> getSealedSubclasses();

    Name getKind();

    boolean isCompanion();

    boolean isExpect();

    boolean isInner();

    boolean isData();

    boolean isValue();

    void seal();

    void clearState();
}
