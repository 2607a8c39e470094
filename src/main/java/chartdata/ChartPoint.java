package chartdata;

/**
 * One entry of a chart data set: its label and value, and where the chart draws it. The chart
 * sets pointX and pointY when it lays the entries out; an entry animation moves them from
 * startX/startY to endX and the end y.
 */
public class ChartPoint {
    public final String label;
    public double value;
    public float pointX;
    public float pointY;
    public float startX;
    public float startY;
    public float endX;
    /** Lowest and highest end y an animation has given this entry. */
    public float minY = Float.MAX_VALUE;
    public float maxY = -Float.MAX_VALUE;
    public int color;

    public ChartPoint(String label, double value) {
        this.label = label;
        this.value = value;
    }
}
