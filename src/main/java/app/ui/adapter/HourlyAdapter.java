/*
 * Binds one page per hourly forecast: temperature, icon, description, an hours-ahead label and
 * time at the top, then a nested RecyclerView of detail values. The layout choices (grid or
 * vertical list, column count, remote or local icons, optional background) are fixed in the
 * constructor and read on every bind. The label is built from the item's position, so position 0
 * reads as now and position n puts n into the label.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dates.DateFormats;
import app.weather.lottie.WeatherIconAnimator;

import com.fenvaro.weather.databinding.BaseLayoutHourlyPageItemBinding;

import forecast.weather.live.R;

import weather.HourlyForecast;
import weather.WeatherDataType;
import app.settings.UnitFormatter;
import theme.ThemeTintHelper;
import detail.DetailItem;
import app.settings.UiUtils;

import java.util.ArrayList;

public final class HourlyAdapter extends RecyclerView.Adapter<HourlyAdapter.HourlyViewHolder> {
  private int backgroundRes=0;
  private final Context context;
  /**
   * Raw list; every element must be a HourlyForecast, as onBindViewHolder casts it. Null entries
   * leave the page unbound.
   */
  public final java.util.ArrayList items;
  /**
   * One time formatter from DateFormats, shared by every bind and applied to forecast.time.
   */
  public final java.text.SimpleDateFormat formatter;
  private int columns=2;
  private boolean vertical;
  private boolean useRemoteIcons=false;

  public final class HourlyViewHolder extends RecyclerView.ViewHolder{
    private BaseLayoutHourlyPageItemBinding binding;

    public HourlyViewHolder(View itemView) {
      super(itemView);
      binding = BaseLayoutHourlyPageItemBinding.bind(itemView);
    }
  }

  @NonNull
  @Override
  public HourlyViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    return new HourlyViewHolder(LayoutInflater.from(context)
        .inflate(R.layout.base_layout_hourly_page_item, parent, false));
  }

  public HourlyAdapter(Context context,
      boolean vertical, int columns, boolean useCustomIcon, int backgroundRes) {
    super();
    this.context=context;
    items=new ArrayList<>();
    formatter= DateFormats.timeFormat();
    this.columns=columns;
    this.vertical=vertical;
    useRemoteIcons=useCustomIcon;
    this.backgroundRes=backgroundRes;
  }

  @Override
  public void onBindViewHolder(@NonNull HourlyViewHolder holder, int position) {
    final HourlyForecast forecast = (HourlyForecast) items.get(position);
    if (forecast != null) {
      holder.binding.viewHeader.tvMainTemp.setText(
          UnitFormatter.formatTemperatureText(forecast.temperature));
      // With remote icons, the animation is looked up from forecast.weatherCode. Otherwise
      // iconResource is used as a drawable resource id.
      if (useRemoteIcons) {
        final int weatherCode = forecast.weatherCode;
        final String url= WeatherIconAnimator.getAnimationFileName(weatherCode);
        WeatherIconAnimator.loadWeatherAnimation(
             holder.binding.viewHeader.ivMainIcon,url
                );
      }else{
        
        final int localIcon = forecast.iconResource;
        holder.binding.viewHeader.ivMainIcon.setImageResource(localIcon);
      }
      holder.binding.viewHeader.tvMainDescribe.setText(forecast.description);
      // Every literal "100" in the label string is replaced by the position, so at position 3 each
      // "100" becomes "3". Position 0 uses the separate now string.
      if (position > 0) {
        
        String hourText = context.getString(R.string.co_after_hours);
        hourText = hourText.replace("100", "" + position);
        holder.binding.viewHeader.tvHowHour.setText(hourText);
      }else {
        holder.binding.viewHeader.tvHowHour.setText(R.string.now);
      }
      holder.binding.viewHeader.tvDate.setText(
          formatter.format(forecast.time));

      // Each WeatherDataType becomes a DetailItem of its index, its group name resolved from a
      // string resource, its formatted value and its unit symbol.
      final ArrayList<DetailItem> detailItems=new java.util.ArrayList<>();
      
      for (WeatherDataType wd:forecast.getItems()) {
        detailItems.add(new DetailItem(wd.index,
             context.getString(wd.group),
            UnitFormatter.formatPlainValue(wd), UnitFormatter.unitSymbol(wd)));
      }
      // A fresh layout manager and detail adapter are made on every bind, so a recycled page never
      // keeps the previous hour's details.
      RecyclerView.Adapter detailAdapter = null;
      // Horizontal mode lays details out in a grid with columns cells per row; vertical mode uses
      // a vertical LinearLayoutManager (orientation 1), one item per row.
      if (!vertical) {
        holder.binding.viewHourWeatherRv.setLayoutManager(new GridLayoutManager(context, columns));
        HourlyDetailAdapter gridAdapter = new HourlyDetailAdapter(context);
        detailAdapter = gridAdapter;
        gridAdapter.items.clear();
        gridAdapter.items.addAll(detailItems);
        detailAdapter.notifyItemRangeChanged(0, gridAdapter.getItemCount());
      } else {
        holder.binding.viewHourWeatherRv.setLayoutManager(new LinearLayoutManager(context, 1, false));
        HourlyDetailExtraAdapter listAdapter = new HourlyDetailExtraAdapter(context);
        detailAdapter = listAdapter;
        listAdapter.items.clear();
        listAdapter.items.addAll(detailItems);
      }

      holder.binding.viewHourWeatherRv.setAdapter(detailAdapter);

      // A zero backgroundRes means no background and no extra margins.
      if (backgroundRes != 0) {
        holder.binding.viewHourWeatherRv.setBackgroundResource(backgroundRes);
        int margin = (int)UiUtils.dpToPx(10.0F);
        // The cast requires the detail list's parent to be a LinearLayout; its layout params are
        // then reused with 10 dp on each side.
        ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams)holder.binding.viewHourWeatherRv.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        holder.binding.viewHourWeatherRv.setLayoutParams(params);
      }
      // Theme tinting runs last, over views already filled for this hour.
      ThemeTintHelper.applyTheme(holder.itemView, context.getTheme());
    }
  }
  
  @Override
  public int getItemCount() {
    return this.items.size();
  }
  
  
}
