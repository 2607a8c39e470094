/*
 * Mutable holder for a single int value, set at construction.
 */
package app.model;

public final class Level {
    public int value;
    public Level(int initial){ this.value=initial; }
}
