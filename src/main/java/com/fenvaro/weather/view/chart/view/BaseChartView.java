/*
 * Recomputes the value axis for stacked bar data before the parent calculation runs. When
 * autoScale is on, it sums each index's positive and negative values across all data sets and
 * passes that span to the vertical or horizontal axis, depending on orientation. At least one
 * ChartBarDataSet must exist.
 */
package com.fenvaro.weather.view.chart.view;

import android.content.Context;
import android.util.AttributeSet;

import chartdata.ChartBarDataSet;
import chartdata.ChartBarPoint;

public abstract class BaseChartView extends AxisChartView {

    public boolean autoScale = true;

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void calculateAxis() {
        if (autoScale) {
            int groupCount = dataSets.size();
            int numGroups = dataSets.get(0).getCount();
            // Both bounds start at 0, so the range always contains zero. Example: 3.2, -1.5 and 2
            // at one index give sums 5.2 and -1.5, so maxVal is at least 6 and minVal at most -2.
            int minVal = 0;
            int maxVal = 0;
            for (int i = 0; i < numGroups; i++) {
                float posRange = 0;
                float negRange = 0;
                for (int j = 0; j < groupCount; j++) {
                    double val = ((ChartBarPoint) ((ChartBarDataSet) dataSets.get(j)).getPoint(i)).value;
                    if (val >= 0) {
                        posRange += val;
                    } else {
                        negRange += val;
                    }
                }
                double range = posRange;
                if (maxVal < (int) Math.ceil(range)) maxVal = (int) Math.ceil(range);
                range = negRange * -1;
                if (minVal > (int) Math.ceil(range) * -1) minVal = (int) Math.ceil(range) * -1;
            }
            float step = getStep();
            if (orientation == BaseChartView2.Orientation.VERTICAL) {
                verticalAxis.setRange(minVal, maxVal, step);
            } else {
                horizontalAxis.setRange(minVal, maxVal, step);
            }
        }
        super.calculateAxis();
    }
}
