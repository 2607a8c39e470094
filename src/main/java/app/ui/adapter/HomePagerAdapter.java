package app.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class HomePagerAdapter
    extends FragmentStateAdapter {
  private int pageCount=3;
  ArrayList<BaseFragment2> fragments=new ArrayList<>();
  private final boolean infinite;

  /**
   * The count comes from fragments, which starts empty, so there are no pages until fragments is
   * filled.
   */
  @Override public int getItemCount() {
    return fragments.size();
  }

  public HomePagerAdapter(FragmentManager manager,
      Lifecycle lifecycle,
      boolean infinite, int pageCount) {
    super(manager,lifecycle);
    this.pageCount=pageCount;
    this.infinite = infinite;
  }

}
