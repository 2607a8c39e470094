/*
 * Member with a Type, a vararg query and a markVararg() operation.
 */
package app.descriptors;

public interface ParameterDescriptor extends MemberDescriptor {

    Type getType();

    boolean isVararg();

    void markVararg();
}
