/*
 * Annotated, attributed and named declaration that also points to a containing ClassMetadata.
 */
package app.descriptors;

public interface MemberDescriptor extends Annotated, DeclarationAttributes, NamedDeclaration {

    ClassMetadata getContainingClass();
}
