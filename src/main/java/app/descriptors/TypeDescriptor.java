/*
 * Type made of a Classifier and ordered argument Types, plus a name, nullability flag and debug
 * text.
 */
package app.descriptors;

import java.util.List;

public interface TypeDescriptor extends Type {

    Classifier getClassifier();

    List<Type> getArguments();

    String getName();

    boolean isNullable();

    String getDebugText();
}
