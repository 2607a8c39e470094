package starfield;

/**
 * One star of a drifting star field. Kind 0 stars shine steadily, kind 1 stars twinkle. Larger
 * stars are drawn bigger and drift left faster, as if nearer.
 */
public final class StarPoint {
    public float x;
    public float y;
    public final int kind;
    public final int strokeWidth;
    public final float radius;
    /** Pixels moved to the left per frame. */
    public final float speed;

    public StarPoint(int x, int y, int kind, int strokeWidth) {
        this.x = x;
        this.y = y;
        this.kind = kind;
        this.strokeWidth = strokeWidth;
        this.radius = (strokeWidth + 1) / 2f;
        this.speed = 0.05f * (strokeWidth + 1);
    }
}
