package chartdata;

/**
 * An entry of a line data set, drawn as a dot with a ring around it when it is highlighted.
 */
public class LinePoint extends ChartPoint {
    public boolean showDot;
    public int dotColor = 0xFFFFFFFF;
    public float dotRadius;
    public int ringColor = 0xFFFFFFFF;
    public float ringWidth;
    public float shadowRadius;

    public LinePoint(String label, double value, float dotRadius) {
        super(label, value);
        this.dotRadius = dotRadius;
        this.ringWidth = dotRadius / 2f;
    }
}
