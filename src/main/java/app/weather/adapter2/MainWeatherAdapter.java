/*
 * Binds the main weather screen's list of card holders, all sharing the adapter's header data and
 * one background color. A full bind passes header to the holder's setData. It refreshes a radar
 * holder when stable is set, then gives backgroundColor to the matching holder type. Partial binds
 * read the first payload string and only repaint the background, refresh the radar or refresh the
 * radar unit. Empty or unknown payloads fall back to the full bind. Attaching and detaching the ad
 * holder tells the page's listener whether its banner should show.
 */
package app.weather.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderAdBinding;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderGoRadarBinding;
import com.fenvaro.weather.base.databinding.BaseLayoutMainHolderSmBinding;
import com.fenvaro.weather.ui.main.MainWeatherIndexHolder;

import app.ui.adapter.BaseMainAdapter;
import app.util.AppHelper;
import app.weather.holder.BaseHolder;
import app.weather.holder.GoRadarHolder;
import app.weather.holder.RadarHolder;
import app.weather.lottie.ListUtils;
import app.ui.holder.AdHolder;
import app.ui.holder.AlertHolder;
import app.ui.holder.BottomHolder;
import app.ui.holder.DailyForecastHolder;
import app.ui.holder.EarthQuakeHolder;
import app.ui.holder.HourlyHolder;
import app.ui.holder.JmaMapHolder;
import app.ui.holder.JmaReportHolder;
import app.ui.holder.MainHeaderHolder;
import app.ui.holder.RadarMapHolder;
import app.ui.holder.SunMoonHolder;
import app.ui.holder.SunMoonSmallHolder;
import app.ui.holder.VolcanoHolder;
import app.ui.holder.WeatherCurrentHolder;
import app.ui.holder.WindHolder;

import java.util.List;

public final class MainWeatherAdapter extends BaseMainAdapter<RecyclerView.ViewHolder> {

    /**
     * Page object that receives banner visibility changes as the ad card enters or leaves the
     * screen.
     */
    public final MainWeatherIndexHolder listener;
    /**
     * ARGB color with alpha 0x22 (34 of 255, about 13%) over light gray, giving a faint
     * translucent card tint; the CHANGE_ITEM_BACKGROUND payload path reapplies it without a full
     * rebind.
     */
    public int backgroundColor = Color.parseColor("#22DDDDDD");

    public MainWeatherAdapter(Context context, MainWeatherIndexHolder listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AppHelper.logDebug("onBindViewHolder: ", i, "AdapterMainRecyclerBase");
        ((BaseHolder) holder).setData(this.header);
        // The radar refresh on a full bind happens only while the adapter's stable flag is set.
        if (holder instanceof RadarHolder && this.stable) {
            ((RadarHolder) holder).refreshRadarIfChanged();
        }

        Log.d("AdapterMainRecycler", "onBindViewHolder: ");
        // Holder types are tested in order and only the first match is painted; a holder matching
        // no branch gets no background call.
        if (holder instanceof MainHeaderHolder) {
            ((MainHeaderHolder) holder).applyAnimation( backgroundColor);
        } else if (holder instanceof HourlyHolder) {
            ((HourlyHolder) holder).applyAnimation(backgroundColor);
        } else if (holder instanceof DailyForecastHolder) {
            ((DailyForecastHolder) holder).setDailyIndex(backgroundColor);
        } else if (holder instanceof WeatherCurrentHolder) {
            ((WeatherCurrentHolder) holder).setCurrentIndex( backgroundColor);
        } else if (holder instanceof SunMoonSmallHolder) {
            // The small sun/moon holder keeps the color in currentPosition and paints
            // holderSunMoon at full alpha (255). It does not go through an applyAnimation-style call.
            BaseHolder sunMoonHolder = (SunMoonSmallHolder) holder;
            int color = sunMoonHolder.currentPosition = backgroundColor;
            sunMoonHolder.tintBackground(((BaseLayoutMainHolderSmBinding) sunMoonHolder.binding).holderSunMoon, color, 255);
        } else if (holder instanceof WindHolder) {
            ((WindHolder) holder).setHolderAlpha( backgroundColor);
        } else if (holder instanceof AlertHolder) {
            ((AlertHolder) holder).applyAnimation(backgroundColor);
        } else if (holder instanceof VolcanoHolder) {
            ((VolcanoHolder) holder).applyAnimation(backgroundColor);
        } else if (holder instanceof JmaMapHolder) {
            ((JmaMapHolder) holder).applyAnimation(backgroundColor);
        } else if (holder instanceof JmaReportHolder) {
            ((JmaReportHolder) holder).applyAnimation(backgroundColor);
        } else if (holder instanceof RadarMapHolder) {
            ((RadarMapHolder) holder).setHolderAlpha(backgroundColor);
        } else if (holder instanceof EarthQuakeHolder) {
            ((EarthQuakeHolder) holder).setEarthQuakeIndex( backgroundColor);
        } else if (holder instanceof BottomHolder) {
            ((BottomHolder) holder).applyAnimation(backgroundColor);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List<Object> list) {
        // Only the first payload is read. RecyclerView can merge several notify payloads into this
        // list, and any later entries are ignored.
        if (list.size() > 0 && "CHANGE_ITEM_BACKGROUND".equals(list.get(0))) {
            if ("CHANGE_ITEM_BACKGROUND".equals(list.get(0))) {
                // This branch calls SunMoonHolder.setHolderAlpha, whereas the full bind paints
                // SunMoonSmallHolder directly.
                if (holder instanceof MainHeaderHolder) {
                    ((MainHeaderHolder) holder).applyAnimation( backgroundColor);
                } else if (holder instanceof HourlyHolder) {
                    ((HourlyHolder) holder).applyAnimation(backgroundColor);
                } else if (holder instanceof DailyForecastHolder) {
                    ((DailyForecastHolder) holder).setDailyIndex(backgroundColor);
                } else if (holder instanceof WeatherCurrentHolder) {
                    ((WeatherCurrentHolder) holder).setCurrentIndex( backgroundColor);
                } else if (holder instanceof SunMoonHolder) {
                    ((SunMoonHolder) holder).setHolderAlpha(backgroundColor);
                } else if (holder instanceof WindHolder) {
                    ((WindHolder) holder).setHolderAlpha( backgroundColor);
                } else if (holder instanceof AlertHolder) {
                    ((AlertHolder) holder).applyAnimation(backgroundColor);
                } else if (holder instanceof VolcanoHolder) {
                    ((VolcanoHolder) holder).applyAnimation(backgroundColor);
                } else if (holder instanceof JmaMapHolder) {
                    ((JmaMapHolder) holder).applyAnimation(backgroundColor);
                } else if (holder instanceof JmaReportHolder) {
                    ((JmaReportHolder) holder).applyAnimation(backgroundColor);
                } else if (holder instanceof RadarMapHolder) {
                    ((RadarMapHolder) holder).setHolderAlpha(backgroundColor);
                } else if (holder instanceof EarthQuakeHolder) {
                    ((EarthQuakeHolder) holder).setEarthQuakeIndex( backgroundColor);
                } else if (holder instanceof BottomHolder) {
                    ((BottomHolder) holder).applyAnimation(backgroundColor);
                }
            }
        } else if (ListUtils.isEmpty(list)) {
            // An empty payload list comes from a plain notify, so the full bind runs.
            onBindViewHolder(holder, i);
        } else if ("REFRESH_RADAR".equals(list.get(0))) {
            // REFRESH_RADAR reaches only radar holders; every other holder keeps its current state
            // without rebinding.
            if (holder instanceof RadarHolder) {
                ((RadarHolder) holder).refreshRadarIfChanged();
            }
        } else if ("REFRESH_RADAR_UNIT".equals(list.get(0))) {
            // REFRESH_RADAR_UNIT asks the go-radar layout to redraw its units and leaves other
            // holders untouched.
            if (holder instanceof GoRadarHolder) {
                ((BaseLayoutMainHolderGoRadarBinding) ((GoRadarHolder) holder).binding).goRadarLayout.refreshUnit();
            }
        } else if ("DESTROY_AD".equals(list.get(0))) {
            if (holder instanceof AdHolder) {
            }
        } else {
            // Any other payload falls back to the full bind.
            onBindViewHolder(holder, i);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        // The listener gets true only if the ad has loaded or the in-list ad view is GONE (8).
        if (viewHolder instanceof AdHolder) {
            Log.d("AdapterMainRecycler", "onViewAttachedToWindow: 广告视图进入屏幕显示" + viewHolder.getBindingAdapterPosition());
            AdHolder adHolder = (AdHolder) viewHolder;
            // For example, an ad that has not loaded while holderAd is still visible yields false;
            // a loaded ad, or a hidden ad view, yields true.
            listener.setBannerVisible(adHolder.adLoaded || ((BaseLayoutMainHolderAdBinding) adHolder.binding).holderAd.getVisibility() == 8);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof AdHolder) {
            Log.d("AdapterMainRecycler", "onViewAttachedToWindow: 广告视图移除屏幕显示" + viewHolder.getBindingAdapterPosition());
            // Leaving the screen always passes true, whatever the ad's state.
            listener.setBannerVisible(true);
        }
    }


}
