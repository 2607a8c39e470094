package app.aqi.widget;

/**
 * A listener an AqiProgressLineBar accepts for its progress (the bar keeps none).
 */
public interface OnProgressBarListener {
}
