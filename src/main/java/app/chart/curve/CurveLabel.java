/*
 * Holds one curve point's value, unit and position, and turns the value into text that drops the
 * decimal part when the value is whole.
 */
package app.chart.curve;

import android.graphics.PointF;

public final class CurveLabel {
    public String unit = "";
    public float value;
    public PointF position;

    public final String formatValue(boolean appendUnit) {
        // A whole value such as 21.0 prints as 21, and 21.5 prints as 21.5; the unit is added only
        // when appendUnit is true.
        if (this.value == ((int) this.value)) {
            if (appendUnit) {
                return ((int) this.value) + this.unit;
            }
            StringBuilder sb = new StringBuilder();
            sb.append((int) this.value);
            sb.append("");
            return sb.toString();
        } else if (appendUnit) {
            return this.value + this.unit;
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.value);
            sb2.append("");
            return sb2.toString();
        }
    }
}
