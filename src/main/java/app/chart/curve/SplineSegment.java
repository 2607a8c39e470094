package app.chart.curve;

/**
 * One piece of a cubic spline between two neighbouring points: a + b·t + c·t² + d·t³ for t from 0
 * at the first point to 1 at the second.
 */
public final class SplineSegment {
    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public SplineSegment(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public double evaluate(double t) {
        return ((d * t + c) * t + b) * t + a;
    }
}
