/*
 * Joins Type into the Annotated hierarchy and adds no members of its own.
 */
package app.descriptors;

public interface Type extends Annotated {
}
