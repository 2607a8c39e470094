/*
 * Generic member with a suspend flag, a return Type and ordered ValueParameters.
 */
package app.descriptors;

import java.util.List;

public interface FunctionDescriptor extends MemberDescriptor, Generic {

    boolean isSuspend();

    Type getReturnType();

    List<ValueParameter> getParameters();
}
