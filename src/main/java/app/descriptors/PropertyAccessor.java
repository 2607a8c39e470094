/*
 * Named value giving a getter ClassId and a setter Identifier.
 */
package app.descriptors;

import names.ClassId;
import names.Identifier;

public interface PropertyAccessor extends Named {
    ClassId getGetter();

    Identifier getSetterName();
}
