package me;

/**
 * One press report of the JMA list: its date as shown, its title and the address of its page.
 */
public final class EarthquakeItem {
    public String date;
    public String title;
    public String link;
}
