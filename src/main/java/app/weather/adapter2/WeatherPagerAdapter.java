/*
 * Pages a ViewPager through prebuilt MainWeatherIndexHolder objects held in pages. The page key
 * returned by instantiateItem is the holder's root view itself. That is why isViewFromObject
 * compares by identity and getItemPosition searches pages for that view. Destroying a page
 * releases the holder's ads and pending task and detaches its view. The holder stays in pages for
 * later reuse.
 */
package app.weather.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import com.fenvaro.weather.ui.main.MainWeatherIndexHolder;

import java.util.ArrayList;

public final class WeatherPagerAdapter extends PagerAdapter {
    public final ArrayList pages = new ArrayList();

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        try {
            // Cleanup runs only for positions inside pages, but the view is removed from the
            // container even when the position is out of range.
            if (i < pages.size() && i >= 0) {
                MainWeatherIndexHolder holder = (MainWeatherIndexHolder) pages.get(i);
                if (holder != null) {
                    holder.destroyAds();
                    holder.releasePendingTask();
                }
            }
            viewGroup.removeView((View) obj);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int i, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View _view = ((MainWeatherIndexHolder) pages.get(position)).rootView;
        // A view can have only one parent, so it is detached from any earlier container first;
        // addView would otherwise throw IllegalStateException.
        ViewParent oldParent = _view.getParent();
        if (oldParent != null) {
            ((ViewGroup) oldParent).removeView(_view);
        }
        container.addView(_view);
        return _view;
    }

    public final MainWeatherIndexHolder getItem(int i) {
        // Returns null for an out-of-range index instead of throwing.
        if (i < 0 || i >= this.pages.size()) {
            return null;
        }
        MainWeatherIndexHolder holder = (MainWeatherIndexHolder) this.pages.get(i);
        return holder;
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public int getItemPosition(Object obj) {
        // POSITION_UNCHANGED keeps a view that still belongs to a holder; POSITION_NONE makes the
        // pager destroy it on notifyDataSetChanged.
        for (Object page : this.pages) {
            if (((MainWeatherIndexHolder) page).rootView == obj) {
                return POSITION_UNCHANGED;
            }
        }
        return POSITION_NONE;
    }
}
