/*
 * Drives an alert page with two panes: a list of weather alerts and nearby recent earthquakes, and
 * a details pane that slides in over the list for one chosen item. onIndexChanged rebuilds
 * alertItems from the selected city's provider, and the adapter renders them. showAlert and
 * showEarthquake fill the details pane, then either run the slide or switch panes at once;
 * onIndexChanged calls them itself when the list holds exactly one item. detailsShown is the
 * shared target state: the animator's end listener and the non-animated paths set visibility from
 * it, and the back callback clears it and reverses the slide. onAttached and onDetached register
 * and release that back callback.
 */
package weather.alert.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scene.AttachCallback;
import app.weather.pages.AppGlobals;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewAlertPageBinding;
import fenvaro.lib.weather.ui_helper.utils.LayoutViewPool;
import fenvaro.lib.weather.ui_helper.utils.ListViewHolder;
import fenvaro.lib.weather.ui_helper.utils.SlideAnimator;

import forecast.weather.live.R;

import weather.Location2;
import weather.WeatherAlert;
import weather.WeatherProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Ties one inflated alert page to the attach, index and progress events that AttachCallback
 * delivers.
 */
public final class AlertSceneHelper extends AttachCallback {
    /** What a list item's click reaches the alert page through. */
    public interface MapManagerHost {
        AlertSceneHelper getAlertHelper();
    }


    public final FragmentActivity activity;
    public final BaseViewAlertPageBinding binding;
    public final LayoutViewPool recyclerHelper;
    public final SimpleDateFormat timeFormat;
    public final EarthquakeSceneCard earthquakeHelper;

    /**
     * The pane the page is moving to or resting on: true means details, false means the list. It
     * is set before any animation starts, so listeners read the final state rather than the
     * current one.
     */
    public boolean detailsShown = false;
    public final SlideAnimator slideAnimator = new SlideAnimator();

    /**
     * These four values are read only when an item view is created, not when it is bound.
     */
    public float textScale = 1.0F;
    public boolean lineDark;
    public int descColor;
    public int titleColor;

    /**
     * Throws IllegalArgumentException unless the parent's context is a FragmentActivity, because
     * the back dispatcher and layout inflater come from that activity.
     */
    public AlertSceneHelper(ViewGroup parent, Lifecycle lifecycleOwner) {
        if (!(parent.getContext() instanceof FragmentActivity)) {
            throw new IllegalArgumentException("_AlertSceneHelper:parent.getContext()必须是FragmentActivity，实际=" + parent.getContext());
        } else {
            activity = (FragmentActivity) parent.getContext();
            // Passing true adds the inflated root to parent straight away.
            binding = BaseViewAlertPageBinding.inflate(activity.getLayoutInflater(), parent, true);
            attach(binding.getRoot());

            // Without an item animator, the notifyDataSetChanged in onIndexChanged redraws rows
            // without change fades.
            binding.baseAlertRecyclerView.setItemAnimator(null);
            binding.baseAlertRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            // Item views come from this pool in onCreateViewHolder rather than being inflated
            // there.
            recyclerHelper = new LayoutViewPool(R.layout._base_view_alert_page_item, binding.baseAlertRecyclerView, 1);
            binding.baseAlertRecyclerView.setAdapter(adapter);

            // The pattern is the settings' date format plus a time part. For example, if the date
            // format is "MM/dd" and 24-hour time is off, the pattern is "MM/dd h:mm a". The US
            // locale keeps the am/pm marker and digits fixed whatever the device language.
            String timeFormatPattern = AppGlobals.settings.getDateFormat() + " " + (AppGlobals.settings.is24HourFormat() ? "HH:mm" : "h:mm a");
            timeFormat = new SimpleDateFormat(timeFormatPattern, Locale.US);

            // The list and empty text move left by progress times the details width. The details
            // pane moves in from the right by (1 - progress) times that width. With a width of
            // 1000 px and progress 0.5, the list sits at -500 and the details at 500. The two
            // windows (0–400 and 200–600) overlap, so the details start moving before the list has
            // fully left.
            slideAnimator.addProgressListener(progress -> {
                binding.baseAlertRecyclerView.setTranslationX(-progress * binding.baseAlertDivDetails.getWidth());
                binding.baseAlertTvNoData.setTranslationX(-progress * binding.baseAlertDivDetails.getWidth());
            }, 0, 400, new AccelerateInterpolator());
            slideAnimator.addProgressListener(progress -> {
                binding.baseAlertDivDetails.setTranslationX((1 - progress) * binding.baseAlertDivDetails.getWidth());
            }, 200, 600, new DecelerateInterpolator());
            slideAnimator.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    binding.baseAlertDivDetails.setVisibility(View.VISIBLE);
                    binding.baseAlertRecyclerView.setVisibility(View.VISIBLE);
                    binding.baseAlertTvNoData.setVisibility(View.VISIBLE);
                    backCallback.setEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.baseAlertDivDetails.setVisibility(detailsShown ? View.VISIBLE : View.GONE);
                    binding.baseAlertRecyclerView.setVisibility(detailsShown ? View.GONE : View.VISIBLE);
                    binding.baseAlertTvNoData.setVisibility(detailsShown ? View.GONE : View.VISIBLE);
                    backCallback.setEnabled(detailsShown);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    onAnimationEnd(animation);
                }
            });

            detailsShown = false;

            earthquakeHelper = new EarthquakeSceneCard(binding.baseAlertDivDetailsEarthquake, lifecycleOwner);
        }
    }

    @Override
    public final void onAttached() {
        // Registering with the activity as lifecycle owner also ties the callback to the
        // activity's lifecycle.
        activity.getOnBackPressedDispatcher().addCallback(activity, backCallback);
    }

    @Override
    public final void onDetached() {
        // Ending the animator jumps it to its final state, so no half-slid panes are left behind.
        slideAnimator.animator.end();
        backCallback.remove();
    }

    @Override
    public final void onIndexChanged(int cityIndex) {
        WeatherProvider result = (WeatherProvider) AppGlobals.settings.getProvider(cityIndex);

        // Times in the details are shown in the city's own time zone. The device zone is used when
        // there is no provider.
        if (result != null)
            timeFormat.setTimeZone(result.getCurrent().timeZone);
        else
            timeFormat.setTimeZone(TimeZone.getDefault());

        alertItems.clear();

        // 处理气象预警
        ArrayList<WeatherAlert> alerts;
        alerts = (result == null ? null : result.getAlerts());
        if (alerts != null)
            alertItems.addAll(alerts);

        // 处理地震
        ArrayList<Location2> earthquake;
        // The earthquake list is read from getForecasts. When result is null this is null, so the
        // loop below never dereferences a null result.
        earthquake = (result == null ? null : result.getForecasts());
        if (earthquake != null) {
            long now = System.currentTimeMillis();

            // 700公里内、4.5级以上、24小时内
            for (Location2 quake : earthquake) {
                // Three filters keep a quake: distanceTo the current location below 700000.0,
                // elevation at least 4.5, and timestamp within the last 86,400,000 ms. For
                // example, a quake stamped 25 hours ago gives timestamp + 24 h one hour before
                // now, so it is skipped.
                if (!(quake.distanceTo(result.getCurrent()) < 700000.0))
                    continue;
                if (!(quake.elevation >= 4.5))
                    continue;
                if (quake.timestamp + 24 * 3600 * 1000L <= now)
                    continue;
                alertItems.add(quake);
            }
        }

        adapter.notifyDataSetChanged();
        // getItemCount() is the item count. The empty message is shown for zero items and cleared otherwise.
        if (adapter.getItemCount() == 0)
            binding.baseAlertTvNoData.setText(R.string.Wech_edgemode_provider_severe_empty);
        else
            binding.baseAlertTvNoData.setText(null);
        // With exactly one item, its details open without animation, so the page goes straight to
        // them.
        if (adapter.getItemCount() == 1) {
            Object object = alertItems.get(0);
            if (object instanceof WeatherAlert)
                showAlert((WeatherAlert) object, false);
            else if (object instanceof Location2)
                showEarthquake((Location2) object, false);
        }

        // 更新地震
        earthquakeHelper.result = (WeatherProvider) AppGlobals.settings.getProvider(cityIndex);
        // The map card is pointed at the same provider so its markers follow the selected city.
        earthquakeHelper.updateMap();
    }

    @Override
    public final void onProgressChanged(int progress) {
        // These fields only reach item views in the adapter's onCreateViewHolder(). Holders that were created
        // earlier keep their old colours, sizes and line colour.
        textScale = 1;
        lineDark = false;

        titleColor = progress;
        descColor = -1;

        binding.baseAlertDetailsTvTitle.setTextColor(-1);
        binding.baseAlertTvNoData.setTextColor(-1);
        binding.baseAlertDetailsTvKeyArea.setTextColor(progress);
        binding.baseAlertDetailsTvKeyStart.setTextColor(progress);
        binding.baseAlertDetailsTvKeyEnd.setTextColor(progress);
        binding.baseAlertDetailsTvKeySummary.setTextColor(progress);
        binding.baseAlertDetailsTvKeySource.setTextColor(progress);
        binding.baseAlertDetailsTvKeyText.setTextColor(progress);
        binding.baseAlertDetailsTvValueArea.setTextColor(-1);
        binding.baseAlertDetailsTvValueStart.setTextColor(-1);
        binding.baseAlertDetailsTvValueEnd.setTextColor(-1);
        binding.baseAlertDetailsTvValueSummary.setTextColor(-1);
        binding.baseAlertDetailsTvValueSource.setTextColor(-1);
        binding.baseAlertDetailsTvValueText.setTextColor(-1);

        binding.baseAlertDetailsTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        binding.baseAlertTvNoData.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        binding.baseAlertDetailsTvKeyArea.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        binding.baseAlertDetailsTvKeyStart.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        binding.baseAlertDetailsTvKeySource.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        binding.baseAlertDetailsTvKeyEnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        binding.baseAlertDetailsTvValueArea.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        binding.baseAlertDetailsTvValueStart.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        binding.baseAlertDetailsTvValueEnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        binding.baseAlertDetailsTvValueSource.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        binding.baseAlertDetailsTvKeySummary.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        binding.baseAlertDetailsTvKeyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        binding.baseAlertDetailsTvValueSummary.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        binding.baseAlertDetailsTvValueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        // 更新地震
        earthquakeHelper.adapter.valueColor = -1;
        earthquakeHelper.adapter.titleColor = progress;
        earthquakeHelper.adapter.textScale = 1.0F;
        earthquakeHelper.adapter.darkTheme = false;
        earthquakeHelper.binding.baseGoogleMapGmsMapView.setProgressBarDark(false);
    }

    /**
     * Holds WeatherAlert and Location2 objects only. It is cleared and refilled in onIndexChanged,
     * and the adapter reads from it by position.
     */
    public final ArrayList<Object> alertItems = new ArrayList<>();
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemCount() {
            return alertItems.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = recyclerHelper.obtainView();
            ListViewHolder holder = new ListViewHolder(view);

            // The click listener gets this helper through a supplier, matching MapManagerHost.
            holder.setItemClickListener(new EarthquakeItemClickListener(() -> AlertSceneHelper.this));
            AppCompatTextView title = (AppCompatTextView) holder.findView(R.id.base_alert_item_tv_title);
            AppCompatTextView des = (AppCompatTextView) holder.findView(R.id.base_alert_item_tv_des);

            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textScale * 15);
            des.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textScale * 13);
            title.setTextColor(titleColor);
            des.setTextColor(descColor);
            if (lineDark)
                holder.findView(R.id.base_alert_item_line).setBackgroundColor(0x4D000000);
            else
                holder.findView(R.id.base_alert_item_line).setBackgroundColor(0x4DFFFFFF);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            ListViewHolder holder = (ListViewHolder) viewHolder;

            // The bound item is stored on the holder so that later code using this holder can find
            // which entry it shows.
            holder.boundItem = alertItems.get(position);
            AppCompatTextView title = (AppCompatTextView) holder.findView(R.id.base_alert_item_tv_title);
            AppCompatTextView des = (AppCompatTextView) holder.findView(R.id.base_alert_item_tv_des);

            Object item = holder.boundItem;
            if (item instanceof WeatherAlert) {
                WeatherAlert alert = (WeatherAlert) item;
                title.setText(alert.title);
                // TextUtils.isEmpty treats both null and "" as empty, so an alert without a
                // summary shows its full text instead.
                if (TextUtils.isEmpty(alert.summary))
                    des.setText(alert.text);
                else
                    des.setText(alert.summary);
            } else if (item instanceof Location2) {
                Location2 point = (Location2) item;
                title.setText(point.cityName);
                des.setText(point.rank);
            }
        }
    };

    /**
     * Switches the details pane to the earthquake card and focuses the map on location.
     */
    public final void showEarthquake(Location2 location, boolean animate) {
        detailsShown = true;

        binding.baseAlertDivDetailsEarthquake.setVisibility(View.VISIBLE);
        binding.baseAlertDivDetailsAlert.setVisibility(View.GONE);

        earthquakeHelper.focusEarthquake(location);
        // Stops any list fling so the list does not keep scrolling while it slides away or hides.
        binding.baseAlertRecyclerView.stopScroll();
        if (animate)
            slideAnimator.animator.start();
        else {
            binding.baseAlertDivDetails.setVisibility(detailsShown ? View.VISIBLE : View.GONE);
            binding.baseAlertRecyclerView.setVisibility(detailsShown ? View.GONE : View.VISIBLE);
            binding.baseAlertTvNoData.setVisibility(detailsShown ? View.GONE : View.VISIBLE);
            backCallback.setEnabled(false);
        }
    }

    /**
     * Fills the alert details and shows them, sliding them in when animate is true.
     */
    public final void showAlert(WeatherAlert alert, boolean animate) {
        detailsShown = true;

        binding.baseAlertDivDetailsAlert.setVisibility(View.VISIBLE);
        binding.baseAlertDivDetailsEarthquake.setVisibility(View.GONE);

        String title = alert.title;
        // The subtitle is appended after a hyphen only when AppGlobals.initialized is set.
        if (AppGlobals.initialized)
            title += "-" + alert.subtitle;
        binding.baseAlertDetailsTvTitle.setText(title);
        binding.baseAlertDetailsTvValueArea.setText(alert.area);
        // A start or end time of 0 produces null text, which hides that row in the checks below.
        binding.baseAlertDetailsTvValueStart.setText(alert.startTime == 0 ? null : timeFormat.format(new Date(alert.startTime)));
        binding.baseAlertDetailsTvValueEnd.setText(alert.endTime == 0 ? null : timeFormat.format(new Date(alert.endTime)));
        binding.baseAlertDetailsTvValueSource.setText(alert.source);
        binding.baseAlertDetailsTvValueSummary.setText(alert.summary);
        binding.baseAlertDetailsTvValueText.setText(alert.text);

        // Each key label is shown only when its value has text, so empty fields leave no label
        // behind.
        if (binding.baseAlertDetailsTvValueArea.getText().length() != 0) {
            binding.baseAlertDetailsTvKeyArea.setVisibility(View.VISIBLE);
            binding.baseAlertDetailsTvValueArea.setVisibility(View.VISIBLE);
        } else {
            binding.baseAlertDetailsTvKeyArea.setVisibility(View.GONE);
            binding.baseAlertDetailsTvValueArea.setVisibility(View.GONE);
        }
        if (binding.baseAlertDetailsTvValueStart.getText().length() != 0) {
            binding.baseAlertDetailsTvKeyStart.setVisibility(View.VISIBLE);
            binding.baseAlertDetailsTvValueStart.setVisibility(View.VISIBLE);
        } else {
            binding.baseAlertDetailsTvKeyStart.setVisibility(View.GONE);
            binding.baseAlertDetailsTvValueStart.setVisibility(View.GONE);
        }
        if (binding.baseAlertDetailsTvValueEnd.getText().length() != 0) {
            binding.baseAlertDetailsTvKeyEnd.setVisibility(View.VISIBLE);
            binding.baseAlertDetailsTvValueEnd.setVisibility(View.VISIBLE);
        } else {
            binding.baseAlertDetailsTvKeyEnd.setVisibility(View.GONE);
            binding.baseAlertDetailsTvValueEnd.setVisibility(View.GONE);
        }
        if (binding.baseAlertDetailsTvValueSource.getText().length() != 0) {
            binding.baseAlertDetailsTvKeySource.setVisibility(View.VISIBLE);
            binding.baseAlertDetailsTvValueSource.setVisibility(View.VISIBLE);
        } else {
            binding.baseAlertDetailsTvKeySource.setVisibility(View.GONE);
            binding.baseAlertDetailsTvValueSource.setVisibility(View.GONE);
        }
        if (binding.baseAlertDetailsTvValueSummary.getText().length() != 0) {
            binding.baseAlertDetailsTvKeySummary.setVisibility(View.VISIBLE);
            binding.baseAlertDetailsTvValueSummary.setVisibility(View.VISIBLE);
        } else {
            binding.baseAlertDetailsTvKeySummary.setVisibility(View.GONE);
            binding.baseAlertDetailsTvValueSummary.setVisibility(View.GONE);
        }
        if (binding.baseAlertDetailsTvValueText.getText().length() != 0) {
            binding.baseAlertDetailsTvKeyText.setVisibility(View.VISIBLE);
            binding.baseAlertDetailsTvValueText.setVisibility(View.VISIBLE);
        } else {
            binding.baseAlertDetailsTvKeyText.setVisibility(View.GONE);
            binding.baseAlertDetailsTvValueText.setVisibility(View.GONE);
        }

        binding.baseAlertRecyclerView.stopScroll();
        // Resets the text scroller so a newly shown alert starts at its top rather than where the
        // previous one was left.
        binding.baseAlertDetailsTvValueTextNestedScrollView.scrollTo(0, 0);

        if (animate)
            slideAnimator.animator.start();
        else {
            binding.baseAlertDivDetails.setVisibility(detailsShown ? View.VISIBLE : View.GONE);
            binding.baseAlertRecyclerView.setVisibility(detailsShown ? View.GONE : View.VISIBLE);
            binding.baseAlertTvNoData.setVisibility(detailsShown ? View.GONE : View.VISIBLE);
            backCallback.setEnabled(false);
        }
    }

    /**
     * Starts disabled, so back presses fall through to other handlers until a details slide has
     * finished.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // Acts only when details are the target state, no slide is running and the page is
            // attached. Clearing detailsShown before reverse lets the end listener hide the
            // details and re-show the list.
            if (detailsShown
                    && !slideAnimator.animator.isRunning()
                    && attached) {
                detailsShown = false;
                slideAnimator.animator.reverse();
            }
        }
    };
}
