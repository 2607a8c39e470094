package model;

/**
 * A day heading of the hourly strip: where it starts (in px along the strip), the position of the
 * last hour before it, and the date text.
 */
public final class DateHeaderItem {
    public final int startOffset;
    public final int position;
    public final String dateText;

    public DateHeaderItem(int startOffset, int position, String dateText) {
        this.startOffset = startOffset;
        this.position = position;
        this.dateText = dateText;
    }
}
