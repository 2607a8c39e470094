/*
 * Fills a RecyclerView with wind-level rows from a list of WindLevelItem, showing each level's
 * name, a wind-speed range from UnitFormatter, its numeric value and an icon. Items whose value is
 * 13 or more are hidden. Rows get alternating backgrounds by position. The view holder finds its
 * four views once when it is created, and onBindViewHolder sets them again for each position.
 */
package adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.UnitFormatter;

import forecast.weather.live.R;

import java.util.List;

import model.WindLevelItem;

public final class WindLevelAdapter
        extends RecyclerView.Adapter {

    /**
     * The list passed to the constructor, kept as given; row count and contents follow later
     * changes to it.
     */
    public final List<WindLevelItem> items;

    public WindLevelAdapter(List<WindLevelItem> levels) {
        this.items = levels;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_layout_item_wind_speed_level_rv, parent, false);
        return new WindLevelViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position
    ) {
        WindLevelViewHolder vh = (WindLevelViewHolder) holder;
        WindLevelItem item = items.get(position);

        vh.levelName.setText(item.name);
        // A value of 13 or more hides the whole row, but it keeps its position, and its other
        // fields are not rebound.
        if (item.value >= 13) {
            vh.itemView.setVisibility(View.GONE);
        } else {
            // Visibility is set back explicitly because a recycled holder may have been hidden for
            // an earlier item.
            vh.itemView.setVisibility(View.VISIBLE);
            String formatSpeed = UnitFormatter.windSpeedRange(item.value);
            // An empty range string hides the speed text instead of showing a blank line.
            if (TextUtils.isEmpty(formatSpeed)) {
                vh.speedText.setVisibility(View.GONE);
            } else {
                vh.speedText.setText(formatSpeed);
                // Set visible again for the same recycling reason as the row itself.
                vh.speedText.setVisibility(View.VISIBLE);
            }
            vh.valueText.setText(String.valueOf(item.value));
            vh.iconView.setImageResource(item.iconRes);
        }

        // Even positions 0, 2, 4 get a translucent grey and odd ones are transparent. Hidden rows
        // still count, so the stripes follow list positions, not the rows that are visible.
        if (position % 2 == 0) {
            vh.itemView.setBackgroundColor(Color.parseColor("#10666666"));
        } else {
            // The transparent background is set explicitly so that a recycled even-row holder
            // loses its tint.
            vh.itemView.setBackgroundColor(0x00000000);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class WindLevelViewHolder
            extends RecyclerView.ViewHolder {

        public AppCompatTextView levelName;
        public AppCompatTextView speedText;
        public AppCompatTextView valueText;
        public AppCompatImageView iconView;

        public WindLevelViewHolder(
                View itemView
        ) {
            super(itemView);
            levelName = (AppCompatTextView) itemView.findViewById(R.id.wind_level_name);
            speedText = (AppCompatTextView) itemView.findViewById(R.id.wind_level_speed);
            valueText = (AppCompatTextView) itemView.findViewById(R.id.wind_level_tv);
            iconView = (AppCompatImageView) itemView.findViewById(R.id.wind_level_image);
        }
    }
}
