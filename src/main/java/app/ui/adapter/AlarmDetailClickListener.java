/*
 * Handles a click on an alert row by filling the detail panel of the activity behind the adapter's
 * listener with that alert. It then hides the list in favour of the scroll view holding the
 * detail. When the adapter has no listener, the click does nothing.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherAlarmBase;

import java.util.Date;

import weather.WeatherAlert;

public final class AlarmDetailClickListener implements View.OnClickListener {
    public final AlarmAdapter.AlarmViewHolder holder;
    public final WeatherAlert alarmItem;

    public AlarmDetailClickListener(AlarmAdapter.AlarmViewHolder holder, int position, WeatherAlert alarmItem) {
        this.holder = holder;
        this.alarmItem = alarmItem;
    }

    @Override
    public final void onClick(View view) {
        AlarmAdapter.AlarmViewHolder alarmViewHolder = this.holder;
        WeatherAlert itemBean = this.alarmItem;
        AlarmAdapter.AlarmListener listener = alarmViewHolder.owner.listener;
        if (listener != null) {
            // Assumes any listener set on the adapter is an
            // ActivityWeatherAlarmBase.AlarmItemListener. Any other AlarmListener makes this cast
            // throw ClassCastException.
            ActivityWeatherAlarmBase.AlarmItemListener alarmClickListener = (ActivityWeatherAlarmBase.AlarmItemListener) listener;
            ActivityWeatherAlarmBase<?> activity = alarmClickListener.owner;
            // A null or empty title, source, text or summary leaves that view's earlier text in
            // place rather than clearing it.
            if (!TextUtils.isEmpty(itemBean.title)) {
                activity.viewBinding.detailView.tvDescTitle.setText(itemBean.title);
            }
            // startTime and endTime are read as epoch milliseconds and formatted with the
            // activity's shared dateFormat. Unlike the text fields, they are always written.
            activity.viewBinding.detailView.tvStartTimeText.setText(activity.dateFormat.format(new Date(itemBean.startTime)));
            activity.viewBinding.detailView.tvEndTimeText.setText(activity.dateFormat.format(new Date(itemBean.endTime)));
            if (!TextUtils.isEmpty(itemBean.source)) {
                activity.viewBinding.detailView.tvSourceText.setText(itemBean.source);
            }
            if (!TextUtils.isEmpty(itemBean.text)) {
                activity.viewBinding.detailView.tvTextText.setText(itemBean.text);
            }
            if (!TextUtils.isEmpty(itemBean.summary)) {
                activity.viewBinding.detailView.tvSummaryText.setText(itemBean.summary);
            }
            // The alert's color tints the detail image the same way it tints the list row.
            activity.viewBinding.detailView.ivAlarmImage.setColorFilter(itemBean.color);
            // The list is hidden and the scroll view shown; showingDetail records that state.
            activity.viewBinding.alarmRecycler.setVisibility(View.GONE);
            activity.viewBinding.nestedScrollView.setVisibility(View.VISIBLE);
            activity.showingDetail = true;
        }
    }
}
