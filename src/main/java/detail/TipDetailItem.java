package detail;

/**
 * A detail whose value opens more about it when tapped; the list marks it with a tips icon.
 */
public class TipDetailItem extends DetailItem {
    public TipDetailItem(int iconRes, String title, String value, String unit) {
        super(iconRes, title, value, unit);
    }
}
