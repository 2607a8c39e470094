package model;

/**
 * One row of the wind force scale: the force number, its name and its picture.
 */
public final class WindLevelItem {
    public final int value;
    public final String name;
    public final int iconRes;

    public WindLevelItem(int value, String name, int iconRes) {
        this.value = value;
        this.name = name;
        this.iconRes = iconRes;
    }
}
