package indicator;

import androidx.viewpager.widget.ViewPager;

import com.fenvaro.weather.view.widget.view.ViewPagerIndicator;

/**
 * Moves the page dots with the city pager.
 */
public final class IndicatorPageListener implements ViewPager.OnPageChangeListener {

    public final ViewPagerIndicator indicator;

    public IndicatorPageListener(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!indicator.refreshFirst) {
            indicator.setPosition(position, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // A page chosen in code jumps there; the scroll that follows is drawn again.
        indicator.refreshFirst = false;
        indicator.setPosition(position, 0f);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
