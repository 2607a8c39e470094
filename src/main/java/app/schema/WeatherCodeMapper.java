/*
 * Generic interface that adds nothing beyond ChartView, fixing NewsAdapter as its second type
 * argument.
 */
package app.schema;

public interface WeatherCodeMapper<T> extends ChartView<T, NewsAdapter>
{
}
