package detail;

/**
 * One labelled value of a forecast detail list: icon, title, value and its unit.
 */
public class DetailItem {
    public final int iconRes;
    public final String title;
    public final String value;
    public final String unit;

    public DetailItem(int iconRes, String title, String value, String unit) {
        this.iconRes = iconRes;
        this.title = title;
        this.value = value;
        this.unit = unit;
    }

    /** A row with a title and a value only. */
    public DetailItem(String title, String value) {
        this(0, title, value, "");
    }
}
