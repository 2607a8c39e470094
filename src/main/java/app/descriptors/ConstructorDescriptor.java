/*
 * Generic member with an ordered List of ValueParameter entries.
 */
package app.descriptors;

import java.util.List;

public interface ConstructorDescriptor extends MemberDescriptor, Generic {

    List<ValueParameter> getValueParameters();
}
