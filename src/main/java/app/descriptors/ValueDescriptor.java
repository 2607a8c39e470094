/*
 * Member whose default value is a Type, with a separate hasDefault() check.
 */
package app.descriptors;

public interface ValueDescriptor extends MemberDescriptor {

    Type getDefaultValue();

    boolean hasDefault();
}
