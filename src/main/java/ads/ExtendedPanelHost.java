/*
 * Declares no members of its own, so an implementer only has to meet what Clearable requires.
 */
package ads;

public interface ExtendedPanelHost extends Clearable {
}
