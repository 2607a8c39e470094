package chartdata;

import java.util.ArrayList;

/**
 * The entries a chart draws as one series, in order.
 */
public class ChartDataSet {
    public final ArrayList<ChartPoint> points = new ArrayList<>();
    /** Opacity of the whole series, 0 to 1. */
    public float alpha = 1f;
    public boolean visible = true;

    public int getCount() {
        return points.size();
    }

    public ChartPoint getPoint(int index) {
        return points.get(index);
    }

    public double getValue(int index) {
        return points.get(index).value;
    }
}
