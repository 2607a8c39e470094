/*
 * Pushes prepared hourly data into the hourly screen: run() copies the captured formats, lists and
 * summary into the host activity's two adapters, replacing their rows, then moves the pager to the
 * saved position and swaps the loading bar for the app bar. It changes views and adapters, so it
 * has to run on the Android main thread.
 */
package app.weather.ui;

import com.fenvaro.weather.base.databinding.ActivityWeatherHourlyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;

import app.chart.curve.CurveLayout;
import app.ui.adapter.HourlyAdapter;
import app.ui.adapter.HourlyAdapter2;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public final class HourlyRefreshTask implements Runnable {

    /**
     * Host whose adapters, pendingIndex, scrollState and viewBinding run() reads and changes.
     */
    public final ActivityWeatherHourlyBase activity;

    public final SimpleDateFormat timeFormat;

    public final SimpleDateFormat dateFormat;

    public final List hours;

    /**
     * Rows given to both adapters; hours goes only to HourlyAdapter2 as dateItems, and summary
     * becomes its tempRange.
     */
    public final List hourlyItems;

    public final CurveLayout summary;

    public HourlyRefreshTask(ActivityWeatherHourlyBase activity, SimpleDateFormat timeFormat, SimpleDateFormat dateFormat, List hours, List hourlyItems, CurveLayout summary) {
        this.activity = activity;
        this.timeFormat = timeFormat;
        this.dateFormat = dateFormat;
        this.hours = hours;
        this.hourlyItems = hourlyItems;
        this.summary = summary;
    }

    @Override
    public final void run() {
        ActivityWeatherHourlyBase host = this.activity;
        SimpleDateFormat timeFormat2 = this.timeFormat;
        SimpleDateFormat dateFormat2 = this.dateFormat;
        List hours2 = this.hours;
        List hourlyItems2 = this.hourlyItems;
        CurveLayout summary2 = this.summary;
        HourlyAdapter2 hourlyAdapter2 = host.hourlyAdapter;
        // pendingIndex is read before initPager() runs, so todayPosition gets the value from
        // before that call.
        int position = host.pendingIndex;
        host.initPager();
        hourlyAdapter2.timeFormat = timeFormat2;
        hourlyAdapter2.dateFormat = dateFormat2;
        hourlyAdapter2.todayPosition = position;
        hourlyAdapter2.dateItems = hours2;
        hourlyAdapter2.tempRange = summary2;
        hourlyAdapter2.useHourIcons = false;
        // clear() then addAll() replaces the rows instead of appending, so running the task twice
        // does not double them.
        hourlyAdapter2.hourlyItems.clear();
        hourlyAdapter2.hourlyItems.addAll(hourlyItems2);
        hourlyAdapter2.notifyDataSetChanged();
        HourlyAdapter hourlyAdapter = host.pagerAdapter;
        // The pager adapter's formatter takes the date format's time zone, so both lists show
        // times in one zone.
        TimeZone timeZone = dateFormat2.getTimeZone();
        hourlyAdapter.formatter.setTimeZone(timeZone);
        hourlyAdapter.items.clear();
        hourlyAdapter.items.addAll(hourlyItems2);
        // Once both adapters are notified, the pager jumps to scrollState without animation, the
        // app bar is shown (0 is View.VISIBLE) and the loading bar removed (8 is View.GONE).
        hourlyAdapter.notifyDataSetChanged();
        ((ActivityWeatherHourlyBaseBinding) host.viewBinding).hourlyPager.setCurrentItem(host.scrollState, false);
        ((ActivityWeatherHourlyBaseBinding) host.viewBinding).appBar.setVisibility(0);
        ((ActivityWeatherHourlyBaseBinding) host.viewBinding).loadingBar.setVisibility(8);
    }
}
