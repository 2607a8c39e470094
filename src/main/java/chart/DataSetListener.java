package chart;

import android.animation.ValueAnimator;

import chartdata.ChartDataSet;

/**
 * Gives a data set the animated opacity of each frame.
 */
public final class DataSetListener implements ValueAnimator.AnimatorUpdateListener {
    public final ChartDataSet dataSet;

    public DataSetListener(ChartDataSet dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        dataSet.alpha = (Float) animation.getAnimatedValue();
    }
}
