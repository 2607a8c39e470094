package app.picker;

/**
 * One row of a picker popup: the value it picks (a Calendar month or a year) and its label; a
 * null label shows the value itself.
 */
public final class PickerItem {
    public final String label;
    public final int value;

    public PickerItem(String label, int value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public String toString() {
        return label != null ? label : String.valueOf(value);
    }
}
