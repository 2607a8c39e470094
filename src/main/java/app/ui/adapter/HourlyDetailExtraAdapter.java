/*
 * Shows detail items as rows with an icon, a title, a value and an optional unit. TipDetailItem
 * entries get an ic_tips drawable after the value. Every bind resets the unit visibility, the
 * compound drawable and the click listener. Holders are recycled, so a row reused for a different
 * kind of item must not keep the earlier item's look or action.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.aqi.MultiClickListener;

import com.fenvaro.weather.databinding.BaseLayoutDaliyHourlyDetailItem2Binding;

import detail.DetailItem;
import detail.TipDetailItem;

import forecast.weather.live.R;

import java.util.ArrayList;

public final class HourlyDetailExtraAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;

    public HourlyDetailExtraAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the entry's hashCode, so entries with equal hashes share an id, and a null
        // entry throws here. The id only takes effect if stable ids are enabled with
        // setHasStableIds.
        return items.get(position).hashCode();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        return new HourlyDetailExtraViewHolder(LayoutInflater.from(this.context).inflate(R.layout.base_layout_daliy_hourly_detail_item_2, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i10) {
        HourlyDetailExtraViewHolder viewHolder = (HourlyDetailExtraViewHolder) holder;

        DetailItem item = (DetailItem) items.get(i10);
        if (item != null) {
            viewHolder.binding.ivIcon.setImageResource(item.iconRes);
            viewHolder.binding.tvTitle.setText(item.title);
            if (TextUtils.isEmpty(item.value)) {
                viewHolder.binding.tvValue.setText("--");
            } else {
                viewHolder.binding.tvValue.setText(item.value);
            }
            // A null or empty unit clears the view and sets it GONE, so it takes no space beside
            // the value.
            if (TextUtils.isEmpty(item.unit)) {
                viewHolder.binding.detailValueUnitTv.setText("");
                viewHolder.binding.detailValueUnitTv.setVisibility(View.GONE);
            } else {
                viewHolder.binding.detailValueUnitTv.setText(item.unit);
                viewHolder.binding.detailValueUnitTv.setVisibility(View.VISIBLE);
            }
            if (item instanceof TipDetailItem) {
                Drawable tipsDrawable = this.context.getResources().getDrawable(R.drawable.ic_tips);
                // setCompoundDrawables draws with the drawable's own bounds, unlike the
                // WithIntrinsicBounds variant. The bounds are therefore set here to the drawable's
                // minimum size.
                tipsDrawable.setBounds(0, 0, tipsDrawable.getMinimumWidth(), tipsDrawable.getMinimumHeight());
                viewHolder.binding.tvValue.setCompoundDrawables(null, null, tipsDrawable, null);
                // The padding is in pixels and is reset to 0 for rows without the tip icon.
                viewHolder.binding.tvValue.setCompoundDrawablePadding(10);
            } else {
                viewHolder.binding.tvValue.setCompoundDrawables(null, null, null, null);
                viewHolder.binding.tvValue.setCompoundDrawablePadding(0);
            }
            // Rebuilt on every bind with the holder, the current item and the value 1, so a
            // recycled row clicks through to the item it shows now.
            viewHolder.binding.tvValue.setOnClickListener(new MultiClickListener(viewHolder, item, 1));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class HourlyDetailExtraViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_TYPE = 0;
        public BaseLayoutDaliyHourlyDetailItem2Binding binding;

        public HourlyDetailExtraViewHolder(View view) {
            super(view);
            binding = BaseLayoutDaliyHourlyDetailItem2Binding.bind(view);
        }
    }
}
