package base;

/**
 * Unit 400 of the group slot. It holds nothing, so clearing it has nothing to release.
 */
public final class AdSourceA400 extends ResettableState {
}
