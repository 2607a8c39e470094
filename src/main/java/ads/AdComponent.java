/*
 * Abstract base that adds nothing beyond the ExtendedPanelHost contract.
 */
package ads;

public abstract class AdComponent implements ExtendedPanelHost {
}
