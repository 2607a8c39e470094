/*
 * Type carrying a single supertype Type and an inline flag.
 */
package app.descriptors;

public interface ClassifierSubtype extends Type {

    Type getSupertype();

    boolean isInline();
}
