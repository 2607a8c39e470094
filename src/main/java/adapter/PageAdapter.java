package adapter;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of the horoscope screen's pager (today, tomorrow, week, month, trend, ranking); the
 * screen's subclass supplies them.
 */
public abstract class PageAdapter extends PagerAdapter {
}
