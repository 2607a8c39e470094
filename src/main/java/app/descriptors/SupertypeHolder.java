/*
 * Type that also gives an outer Type, with nothing else added.
 */
package app.descriptors;

public interface SupertypeHolder extends Type {

    Type getOuter();
}
