/*
 * Declaration giving a Visibility plus abstract, final and static flags.
 */
package app.descriptors;

import visibility.Visibility;

public interface DeclarationAttributes extends Declaration {

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isStatic();
}
