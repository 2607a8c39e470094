/*
 * Binds hourly forecast rows (time, date label, rain chance, weather icon, temperature and a piece
 * of a shared temperature curve) and follows horizontal scrolling to drive a floating date
 * overlay. Callers supply hourlyItems, both date formats, tempRange, todayPosition, dateItems, the
 * overlay views and the overlay's pixel bounds; the formats are used directly in onBindViewHolder,
 * so they must be set before the first bind. HourlyScrollListener keeps a running scroll offset
 * and compares it against each DateHeaderItem's startOffset to choose the overlay's date text and
 * which in-row date labels stay hidden.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.databinding.BaseLayoutWeatherHourlyItemBinding;
import com.fenvaro.weather.view.widget.MarqueeText;

import forecast.weather.live.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.chart.curve.CurveLayout;
import app.settings.ContextColorHelper;
import app.settings.UnitFormatter;
import app.weather.lottie.ListUtils;
import app.weather.lottie.WeatherIconAnimator;
import forecast.weather.data.ForecastUtils;
import model.DateHeaderItem;
import app.weather.fetch.LoaderUtils;
import theme.ThemeTintHelper;
import app.settings.UiUtils;
import weather.HourlyForecast;

public final class HourlyAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Tint for each row's date label background, applied once when the holder is built.
     */
    public int textColor;
    public final ArrayList hourlyItems;
    /**
     * Its output is compared with "00:00" and "12 AM" to find midnight rows, so a day boundary is
     * spotted only for patterns that print midnight in one of those two forms.
     */
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dateFormat;
    public CurveLayout tempRange;
    /**
     * Rows at or below this index are treated as today.
     */
    public int todayPosition;
    public View overlayView;

    public MarqueeText overlayDateText;

    /**
     * Running sum of the dx values seen by onScrolled, with the sign flipped in RTL; nothing in
     * this class resets it.
     */
    public int scrollOffset = 0;

    public final HourlyScrollListener scrollListener;

    /**
     * Set by onScrolled when the next date header's row has its left edge strictly between
     * overlayLeft and overlayRight; if that row is not attached, the previous value is kept.
     */
    public boolean overlayVisible = false;
    public boolean showOverlay;
    public int overlayLeft;
    public int overlayRight;

    /**
     * Chooses per-row weather animations over the static iconResource.
     */
    public boolean useHourIcons = false;

    /**
     * One entry per date, giving the scroll offset where that date starts and its adapter
     * position.
     */
    public List<DateHeaderItem> dateItems;


    public HourlyAdapter2(Context context, int color) {
        dateItems = new ArrayList<>();
        scrollListener = new HourlyScrollListener();
        this.context = context;
        textColor = color;
        hourlyItems = new ArrayList();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HourlyViewHolder(LayoutInflater.from(context).inflate(R.layout.base_layout_weather_hourly_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HourlyViewHolder holder = (HourlyViewHolder) viewHolder;
        // An empty list or a position past the end returns without touching the row.
        if (ListUtils.isEmpty(holder.adapter.hourlyItems) || i >= holder.adapter.hourlyItems.size()) {
            return;
        }
        HourlyForecast hourly = (HourlyForecast) holder.adapter.hourlyItems.get(i);
        if (hourly == null) {
            return;
        }
        holder.binding.itemView.setVisibility(View.VISIBLE);
        holder.binding.itemTvTime.setText(holder.adapter.timeFormat.format(new Date(hourly.time)));
        String timeStr = holder.adapter.timeFormat.format(new Date(hourly.time));
        // Today's rows all carry the "today" text, but only row 0 shows it, so the label appears
        // once at the start of the strip.
        if (i <= holder.adapter.todayPosition) {
            holder.binding.itemTvDate.setText(holder.adapter.context.getString(R.string.today));
            holder.binding.itemTvDate.setVisibility(View.INVISIBLE);
            if (i == 0) {
                holder.binding.itemTvDate.setVisibility(View.VISIBLE);
            }
        } else {
            // A midnight row shows the new date, except at row 0. For example, with todayPosition
            // 5, a row at index 9 printing "00:00" shows its date, while the "01:00" row after it
            // gets the same text but stays invisible.
            if ("00:00".equals(timeStr) || "12 AM".equals(timeStr)) {
                String date = holder.adapter.dateFormat.format(new Date(hourly.time));
                holder.binding.itemTvDate.setText(date);
                holder.binding.itemTvDate.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
            } else {
                // The text is still set on hidden labels so that when the scroll listener makes a
                // label visible it already shows the right date.
                String date = holder.adapter.dateFormat.format(new Date(hourly.time));
                holder.binding.itemTvDate.setText(date);
                holder.binding.itemTvDate.setVisibility(View.INVISIBLE);
            }
        }

        // The chance is truncated before comparing, so 9.9 becomes 9 and the probability stays
        // hidden. It also needs a rainy code from weatherCode.
        if (((int) hourly.precipChance) >= 10 && ForecastUtils.isRainyCode(hourly.weatherCode)) {
            holder.binding.precipitationDayProbView.setVisibility(View.VISIBLE);
            // The truncated integer that passed the check above is the number written into the
            // label, followed by "%".
            String prob = LoaderUtils.appendIndexAndText(new StringBuilder(), (int) hourly.precipChance, "%");
            holder.binding.itemTvProb.setText(prob);
        } else {
            // INVISIBLE rather than GONE keeps the row's layout space, so rows with and without a
            // probability stay aligned.
            holder.binding.precipitationDayProbView.setVisibility(View.INVISIBLE);
        }

        if (holder.adapter.useHourIcons) {
            String iconKey = WeatherIconAnimator.getAnimationFileName(hourly.weatherCode);
            // The view's tag holds the key last loaded into it; a load starts only when the tag is
            // not that same key reference, so rebinding a recycled view with the same weather does
            // not restart its animation.
            if (holder.binding.itemIvHour.getTag() != iconKey) {
                holder.binding.itemIvHour.setTag(iconKey);
                WeatherIconAnimator.loadWeatherAnimationPausable(
                        holder.binding.itemIvHour,
                        iconKey,
                        ContextColorHelper.isDarkMode(holder.adapter.context)
                );
            }
        } else {
            holder.binding.itemIvHour.setImageResource(hourly.iconResource);
        }
        holder.binding.itemTempTv.setText(UnitFormatter.formatTemperatureText(hourly.temperature));
        // Hands the shared tempRange and this row's index to the row's curve view.
        holder.binding.itemCurveTemp.setCurveData(holder.adapter.tempRange, i);
        holder.binding.itemCurveTemp.setCurveSteps(5);
        // Theme tint is reapplied on every bind, so recycled rows follow the current theme.
        ThemeTintHelper.applyTheme(holder.itemView, holder.adapter.context.getTheme());
    }

    @Override
    public final int getItemCount() {
        return hourlyItems.size();
    }

    @Override
    public final long getItemId(int i) {
        // Ids come from time, so two hours with the same timestamp share an id. There is no
        // bounds check here.
        return ((HourlyForecast) hourlyItems.get(i)).time;
    }

    public final class HourlyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        @SuppressLint("CutPasteId")
        public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
            try {
                // Direction here comes from the default locale, while the hide branch below reads
                // it from the resources' configuration.
                boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

                if (isRtl) {
                    scrollOffset -= i;
                } else {
                    scrollOffset += i;
                }

                // The offset is updated before this check, so it keeps counting even while there
                // are no date headers.
                if (ListUtils.isEmpty(dateItems)) {
                    return;
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // The counter moves forward in the look-ahead check further down, so each pass
                // handles header i3 and then header i3 + 1; the last header gets no look-ahead.
                for (int i3 = 0; i3 < dateItems.size(); ) {
                    DateHeaderItem dateHeaderItem = dateItems.get(i3);
                    int itemStart = dateHeaderItem.startOffset;
                    // A header counts as reached once its start is at or before the offset and
                    // scrolling has moved off zero; later reached headers overwrite the text, so
                    // with ascending starts the last reached one wins. For example, with starts 0,
                    // 2000 and 4000 and an offset of 2500, header 0 sets the text, header 1
                    // replaces it, and header 2 is left alone.
                    if (itemStart <= scrollOffset && scrollOffset != 0) {
                        overlayDateText.setText(dateHeaderItem.dateText);
                        overlayView.setVisibility(View.VISIBLE);
                        if (linearLayoutManager != null) {
                            // Hides the date label of adapter position 0, if that row is still
                            // attached, so it does not show alongside the overlay.
                            View i3View = linearLayoutManager.findViewByPosition(0);
                            if (i3View != null) {
                                View inside = i3View.findViewById(R.id.item_tv_date);
                                if (inside != null) {
                                    inside.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    } else {
                        // 如果 scrollOffset 小于等于 0，表示浮窗应当隐藏或恢复
                        if (scrollOffset <= 0) {
                            // 判断是否为 RTL
                            boolean isRtl1 = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                            if (!isRtl1) {
                                // 非 RTL：隐藏浮窗，同时显示内部日期文本
                                overlayView.setVisibility(View.INVISIBLE);
                                if (linearLayoutManager != null) {
                                    View i3View = linearLayoutManager.findViewByPosition(0);
                                    if (i3View != null) {
                                        View inside = i3View.findViewById(R.id.item_tv_date);
                                        if (inside != null) {
                                            inside.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            } else {
                                // RTL：仅显示浮窗，不处理内部日期文本的显示
                                overlayView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // 处理下一个日期标题
                    if (++i3 < dateItems.size()) {
                        DateHeaderItem nextDateHeaderItem = dateItems.get(i3);
                        int nextItemStart = nextDateHeaderItem.startOffset;
                        Log.d("AdapterWeatherHourlyHea", "onScrolledA: " + itemStart + "   " + nextItemStart + "   " + scrollOffset);
                        View i4View = null;
                        // The next header's row is looked up only when it is attached; its date
                        // label becomes i4View, and its left edge decides overlayVisible.
                        if (nextDateHeaderItem.position > 0 && linearLayoutManager != null) {
                            View findViewByPosition = linearLayoutManager.findViewByPosition(nextDateHeaderItem.position);
                            if (findViewByPosition != null) {
                                i4View = findViewByPosition.findViewById(R.id.item_tv_date);
                                if (findViewByPosition.getLeft() > overlayLeft && findViewByPosition.getLeft() < overlayRight) {
                                    overlayVisible = true;
                                } else {
                                    overlayVisible = false;
                                }
                            }
                        }
                        Log.d("AdapterWeatherHourlyHea", "onScrolled: overLay  " + overlayVisible);
                        // Within 70dp either side of the next date's start, that row's own label
                        // is shown and the overlay is hidden so the two do not overlap at the
                        // changeover; at 3x density, with a start of 2000, this covers offsets
                        // 1791 to 2209. A later pass can set the overlay visible again, so the
                        // last pass decides what is shown.
                        if (nextItemStart - UiUtils.dpToPx(70.0f) < scrollOffset && scrollOffset < nextItemStart + UiUtils.dpToPx(70.0f)) {
                            if (i4View != null) {
                                i4View.setVisibility(View.VISIBLE);
                            }
                            overlayView.setVisibility(View.INVISIBLE);
                        } else if (i4View != null) {
                            i4View.setVisibility(View.INVISIBLE);
                        }
                        View i5View = null;
                        // The row just after the next header's row: its label is hidden once that
                        // header is reached, and before that it is hidden only when showOverlay is
                        // on and the header row sits under the overlay.
                        int nextPosition = nextDateHeaderItem.position + 1;
                        if (nextPosition > 0 && nextPosition < getItemCount() && linearLayoutManager != null) {
                            View findViewByPosition2 = linearLayoutManager.findViewByPosition(nextPosition);
                            if (findViewByPosition2 != null) {
                                i5View = findViewByPosition2.findViewById(R.id.item_tv_date);
                            }
                        }
                        if (nextItemStart <= scrollOffset) {
                            if (i5View != null) {
                                i5View.setVisibility(View.INVISIBLE);
                            }
                        } else if (i5View != null) {
                            if (context == null || !showOverlay) {
                                i5View.setVisibility(View.VISIBLE);
                            } else if (overlayVisible) {
                                i5View.setVisibility(View.INVISIBLE);
                            } else {
                                i5View.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final class HourlyViewHolder extends RecyclerView.ViewHolder {
        public BaseLayoutWeatherHourlyItemBinding binding;
        public final HourlyAdapter2 adapter;

        public HourlyViewHolder(View itemView) {
            super(itemView);
            adapter = HourlyAdapter2.this;
            binding = BaseLayoutWeatherHourlyItemBinding.bind(itemView);
            // 获取 TextView 背景并设置颜色
            Drawable background = binding.itemTvDate.getBackground();
            if (background != null) {
                // SRC_IN keeps the background's shape but fills it with textColor, and full alpha
                // makes the tint opaque.
                background.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
                background.setAlpha(255);
            }
        }
    }
}
