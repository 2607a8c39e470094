/*
 * Shows one column per daily reading from a Scene, with the date and weekday below it. Each column
 * draws either a curve segment or max and min bars. updateData swaps in a Scene and pollutant
 * index and rebinds every row. A partial rebind with the "curve" payload animates between the
 * curve and the bars without rebinding. The full bind decides whether a curve can be drawn and
 * stores that in the Scene's shared stroke closed flag, which the payload path then reads. Tapping
 * a day opens a detail dialog through DailyDetailClickListener.
 */
package app.aqi;

import android.graphics.Color;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.air.widget.SingleColumnarView;
import com.fenvaro.air.widget.SingleCurveView;

import forecast.weather.live.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.air.util.AirLevelUtils;
import app.model.Scene;

public final class DailyAqiAdapter extends RecyclerView.Adapter<DailyAqiAdapter.DailyViewHolder> {

    /**
     * Both formats are reused across binds and turn each particle's ttl, in epoch milliseconds,
     * into text in the default locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
    public final SimpleDateFormat weekFormat = new SimpleDateFormat("E", Locale.getDefault());
    /**
     * Null until the first updateData; getItemCount returns 0 until then, so no bind reads it.
     */
    public Scene chartData;
    /**
     * Pollutant index passed to both bar views and read by the detail dialog on click.
     */
    public int selectedType;
    /**
     * Selects curve over bars, but only takes effect when the Scene has enough points to close the
     * stroke.
     */
    public boolean showCurve;
    public boolean darkTheme;

    @Override
    public int getItemCount() {
        if (chartData != null) {
            return chartData.particles.size();
        }
        return 0;
    }

    public final class DailyViewHolder extends RecyclerView.ViewHolder {

        // Owning adapter, read by the click listener.
        public final DailyAqiAdapter adapter = DailyAqiAdapter.this;

        public SingleCurveView curveView;
        public SingleColumnarView maxColumnarView;
        public SingleColumnarView minColumnarView;
        public TextView weekView;
        public TextView dateView;
        public ConstraintLayout itemLayout;

        public DailyViewHolder(View v) {
            super(v);
            curveView = v.findViewById(R.id.item_bezier);
            itemLayout = v.findViewById(R.id.item_daily);
            weekView = v.findViewById(R.id.tv_week);
            dateView = v.findViewById(R.id.tv_date);
            maxColumnarView = v.findViewById(R.id.columnar_max_view);
            minColumnarView = v.findViewById(R.id.columnar_min_view);
        }
    }

    @NonNull
    @Override
    public DailyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DailyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_aqi_daily_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final DailyViewHolder holder, int position) {
        List<PointF> points = chartData.stroke.points;
        // The curve needs more than two points. Every bind writes the shared closed flag, and the
        // payload bind reads it.
        if (points != null && points.size() > 2) {
            chartData.stroke.closed = true;
            // Every row gets the whole shared point list and path, plus its own position and the
            // day's x value.
            holder.curveView.setPosition(position);
            holder.curveView.setItemData(chartData.particles.get(position).x);
            holder.curveView.linePaint.setStrokeWidth((int) AirLevelUtils.dpToPx(2));
            holder.curveView.width = chartData.depth;
            holder.curveView.setPoints(chartData.stroke.points);
            holder.curveView.setLinePath(chartData.stroke.path);
        } else {
            chartData.stroke.closed = false;
            holder.curveView.setVisibility(View.GONE);
        }
        // Resets the scale and translation that an earlier payload animation may have left, so a
        // recycled row starts settled.
        if (showCurve && chartData.stroke.closed) {
            holder.curveView.setVisibility(View.VISIBLE);
            holder.curveView.setScaleY(1);
            holder.curveView.setTranslationY(0);
            // Bars are hidden by zero vertical scale rather than visibility, so the payload
            // animation can grow them back.
            holder.maxColumnarView.setScaleY(0);
            holder.minColumnarView.setScaleY(0);
        } else {
            holder.curveView.setVisibility(View.GONE);
            holder.maxColumnarView.setTranslationY(0);
            holder.maxColumnarView.setScaleY(1);
            holder.minColumnarView.setTranslationY(0);
            holder.minColumnarView.setScaleY(1);
        }
        Scene.Particle item = chartData.particles.get(position);
        // The particle's y feeds the max bar and its kind feeds the min bar, each together with
        // the Scene width.
        holder.maxColumnarView.setValueAnimated(selectedType, item.y, chartData.width);
        holder.minColumnarView.setValueAnimated(selectedType, item.kind, chartData.width);
        String date = dateFormat.format(new Date(item.ttl));
        holder.dateView.setText(date);
        String week = weekFormat.format(new Date(item.ttl));
        holder.weekView.setText(week);
        // A new listener on each bind captures this row's particle and its formatted date and
        // weekday strings.
        holder.itemLayout.setOnClickListener(new DailyDetailClickListener(holder, item, date, week));
        if (holder.adapter.darkTheme) {
            int color = Color.parseColor("#ff2d2d2d");
            holder.dateView.setTextColor(color);
            holder.weekView.setTextColor(color);
            holder.maxColumnarView.setTextColor(color);
            holder.minColumnarView.setTextColor(color);
            holder.curveView.setLineColor(color);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DailyViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is checked. A payload other than "curve" leaves the row
        // untouched, and an empty list falls back to a full bind.
        if (payloads.size() > 0) {
            if ("curve".equals(payloads.get(0))) {
                // The curve grows in from 50px above while both bars shrink and drop 100px, all
                // over 300ms. The else branch plays the reverse, leaving the curve visible at zero
                // scale.
                if (showCurve && chartData.stroke.closed) {
                    holder.curveView.setScaleY(0);
                    holder.curveView.setTranslationY(-50);
                    holder.curveView.setVisibility(View.VISIBLE);
                    holder.curveView.animate().scaleY(1).translationY(0).setDuration(300).start();
                    holder.maxColumnarView.animate().scaleY(0).translationY(100).setDuration(300).start();
                    holder.minColumnarView.animate().scaleY(0).translationY(100).setDuration(300).start();
                } else {
                    holder.curveView.animate().scaleY(0).translationY(-50).setDuration(300).start();
                    holder.maxColumnarView.animate().scaleY(1).translationY(0).setDuration(300).start();
                    holder.minColumnarView.animate().scaleY(1).translationY(0).setDuration(300).start();
                }
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    public void updateData(int index, Scene chartData) {
        // Rebinds only when the index changes or no Scene is held yet; calling with index 2 twice
        // keeps the first Scene even if the second argument differs.
        if (index != selectedType || this.chartData == null) {
            this.selectedType = index;
            this.chartData = chartData;
            notifyDataSetChanged();
        }
    }
}
