/*
 * Binds Location2 earthquake records to RecyclerView rows showing magnitude, title and time, plus
 * a detail block that is visible only on the row equal to selectedItem. The colors, sizes,
 * textScale and darkTheme fields are read only in onCreateViewHolder, so they must be set before
 * rows are created; rows that already exist keep their old style. List updates go through
 * diffCallback, which compares oldItems with items, so a caller copies the previous list into
 * oldItems before refilling items. Row clicks reach the abstract onEarthquakeItemClick with the
 * bound item and its adapter position.
 */
package weather.alert.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.ui_helper.utils.ListViewHolder;

import forecast.weather.live.R;

import app.weather.pages.AppGlobals;

import weather.Location2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class EarthquakeListAdapter extends RecyclerView.Adapter {
	/**
	 * Combines the date pattern from settings with a 12- or 24-hour time and the zone in
	 * parentheses. For example, a date format of "yyyy-MM-dd" in 24-hour mode gives "yyyy-MM-dd
	 * HH:mm:ss(z)". It uses US symbols and the device's default time zone.
	 */
	public final SimpleDateFormat format;
	/**
	 * Current rows; the index in this list is the adapter position.
	 */
	public final ArrayList<Location2> items = new ArrayList<>();
	public float valueTextSize;
	public float titleTextSize;
	public int valueColor;
	public int titleColor;
	public float textScale = 1.0F;
	public boolean darkTheme;
	/**
	 * Row whose details are expanded. selectedPosition may go stale after a list update, which is
	 * why refreshItem falls back to searching by equals.
	 */
	public Location2 selectedItem;
	public int selectedPosition;

	/**
	 * Snapshot of the previous rows, read only by diffCallback while a diff is computed.
	 */
	public final ArrayList<Location2> oldItems = new ArrayList<>();
	public final DiffUtil.Callback diffCallback = new DiffUtil.Callback() {

		@Override
		public int getOldListSize() {
			return oldItems.size();
		}

		@Override
		public int getNewListSize() {
			return items.size();
		}

		@Override
		public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
			// Both checks use equals, so an entry that is no longer equal is reported as a removal
			// plus an insertion, never as an in-place change.
			return oldItems.get(oldItemPosition).equals(items.get(newItemPosition));
		}

		@Override
		public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
			return oldItems.get(oldItemPosition).equals(items.get(newItemPosition));
		}
	};

	public EarthquakeListAdapter(Context context) {
		format = new SimpleDateFormat(AppGlobals.settings.getDateFormat()
				+ " " + (AppGlobals.settings.is24HourFormat() ? "HH:mm:ss" : "h:mm:ss a") + "(z)",
				Locale.US);
		format.setTimeZone(TimeZone.getDefault());

		// Converts 12dp and 14dp to pixels once; later calls set sizes in COMPLEX_UNIT_PX
		// multiplied by textScale, so density is not applied twice.
		valueTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
		titleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ListViewHolder viewHolder = (ListViewHolder) holder;
		Location2 data = items.get(position);
		// Stored on the holder so click listeners can read the row's record without a position
		// lookup.
		viewHolder.boundItem = data;
		AppCompatTextView magnitudeTextView = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_mag);
		AppCompatTextView titleTextView = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_title);
		AppCompatTextView timeTextView = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_time);
		// The magnitude view shows the elevation field with two decimals, e.g. 4.5 becomes "4.50".
		magnitudeTextView.setText(String.format(Locale.US, "%.2f", data.elevation));
		titleTextView.setText(data.cityName);
		timeTextView.setText(format.format(new Date(data.timestamp)));
		View detail = viewHolder.findView(R.id.base_earthquake_div_details);

		// Holders are recycled, so the detail block is hidden explicitly on every unselected row;
		// otherwise a reused row would keep the expanded state.
		if (data.equals(selectedItem)) {
			detail.setVisibility(View.VISIBLE);
			// init details
			AppCompatTextView locationValue = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_location_value);
			AppCompatTextView depthValue = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_depth_value);
			AppCompatTextView detailTextView = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_detail);
			// Hemisphere letters replace the sign, and the minus is then stripped. For example,
			// latitude -12.3456 and longitude 45.6 give "12.346°S,45.600°E". A value of exactly 0
			// gets S or W, because the tests are strictly greater than zero.
			locationValue.setText(String.format(Locale.US, "%.3f°%s,%.3f°%s",
					data.latitude, data.latitude > 0 ? "N" : "S",
					data.longitude, data.longitude > 0 ? "E" : "W")
					.replace("-", ""));

			// Depth comes from the altitude field with one decimal and a km suffix.
			depthValue.setText(String.format(Locale.US, "%.1fkm", data.altitude));
			detailTextView.setText(data.rank);
		} else {
			detail.setVisibility(View.GONE);
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with attachToRoot false because RecyclerView attaches the row itself.
		View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout._base_view_earthquake_scene_item, parent, false);
		ListViewHolder viewHolder = new ListViewHolder(layout);
		AppCompatTextView magnitudeTextView = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_mag);
		AppCompatTextView titleTextView = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_title);
		AppCompatTextView timeTextView = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_time);

		titleTextView.setTextColor(titleColor);
		timeTextView.setTextColor(valueColor);

		magnitudeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize * textScale);
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize * textScale);
		timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize * textScale);

		// init more texts & image
		AppCompatImageView locationIcon = (AppCompatImageView) viewHolder.findView(R.id.base_earthquake_iv_location);
		AppCompatTextView locationKey = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_location_key);
		AppCompatTextView locationValue = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_location_value);
		AppCompatImageView depthIcon = (AppCompatImageView) viewHolder.findView(R.id.base_earthquake_iv_depth);
		AppCompatTextView depthKey = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_depth_key);
		AppCompatTextView depthValue = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_depth_value);
		AppCompatTextView detailTextView = (AppCompatTextView) viewHolder.findView(R.id.base_earthquake_tv_detail);
		locationKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize * textScale);
		locationValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize * textScale);
		depthKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize * textScale);
		depthValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize * textScale);
		detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize * textScale);
		locationKey.setTextColor(titleColor);
		locationValue.setTextColor(valueColor);
		depthKey.setTextColor(titleColor);
		depthValue.setTextColor(valueColor);
		detailTextView.setTextColor(valueColor);


		View line1 = viewHolder.findView(R.id.base_earthquake_line_1);
		View line2 = viewHolder.findView(R.id.base_earthquake_line_2);

		// Dark theme tints icons grey and draws half-transparent black dividers; otherwise icons
		// are white and dividers half-transparent white.
		if (darkTheme) {
			locationIcon.setColorFilter(0xff666666);
			depthIcon.setColorFilter(0xff666666);

			line1.setBackgroundColor(0x7f000000);
			line2.setBackgroundColor(0x7f000000);
		} else {
			locationIcon.setColorFilter(0xffffffff);
			depthIcon.setColorFilter(0xffffffff);

			line1.setBackgroundColor(0x7fffffff);
			line2.setBackgroundColor(0x7fffffff);
		}

		// One listener instance is shared by every holder; it tells rows apart through the holder
		// passed in.
		viewHolder.setItemClickListener(itemClickListener);
		return viewHolder;
	}

	public final ListViewHolder.ItemClickListener itemClickListener = new ListViewHolder.ItemClickListener() {
		@Override
		public void onItemClick(ListViewHolder viewHolder) {

			// search earthquake in map
			EarthquakeListAdapter.this.onEarthquakeItemClick((Location2) viewHolder.boundItem, viewHolder.getAdapterPosition());
		}
	};

	protected abstract void onEarthquakeItemClick(Location2 data, int position);

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Linear search by equals; returns -1 when the record is not in the list.
	 */
	public int indexOfItem(Location2 data) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).equals(data)) {
				return i;
			}
		}
		return -1;
	}

	public void refreshItem(Location2 data, int position) {
		// The given position is used only if it still holds an equal record. Otherwise the list is
		// searched, e.g. a record that moved from 3 to 5 after an update is refreshed at 5. If the
		// record is gone, no row is notified.
		if (position < 0 || position >= items.size() || !items.get(position).equals(data)) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).equals(data)) {
					notifyItemChanged(i);
					return;
				}
			}
			return;
		}
		notifyItemChanged(position);
	}
}
