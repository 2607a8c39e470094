/*
 * Feeds a ViewPager2 with one DailyForecastFragment per DailyForecast in fragments, passing each
 * page its city id, forecast key and column count in an argument Bundle.
 */
package app.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.daily.DailyForecastFragment;
import weather.DailyForecast;

public final class HomePagerAdapter
    extends FragmentStateAdapter {
  private int pageCount=3;
  /**
   * Page order and count come straight from this list; a page exists only for an entry added here.
   */
  public final ArrayList<DailyForecast> fragments=new ArrayList<>();
  private final boolean infinite;

  @Override public int getItemCount() {
    return fragments.size();
  }

  /**
   * One page per day: the day's forecast for its city, its details in pageCount columns.
   */
  @NonNull
  @Override public Fragment createFragment(int position) {
    DailyForecast daily = fragments.get(position);
    Bundle arguments = new Bundle();
    arguments.putInt("city_id", daily.locationId);
    arguments.putString("dailyId", daily.forecastKey);
    arguments.putInt("spanCount", pageCount);
    DailyForecastFragment fragment = new DailyForecastFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  public HomePagerAdapter(FragmentManager manager,
      Lifecycle lifecycle,
      boolean infinite, int pageCount) {
    super(manager,lifecycle);
    // Overrides the default of 3; every page created afterwards gets this value as spanCount.
    this.pageCount=pageCount;
    this.infinite = infinite;
  }

}
