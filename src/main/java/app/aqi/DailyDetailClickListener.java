/*
 * Builds and shows a dialog for one day's reading when a daily row is tapped. The click reads the
 * adapter's current selected index and the captured particle, and gets level thresholds for that
 * index. It then fills the dialog's date, average, max and min fields, labels the pollutant, and
 * runs a one-second 0-to-1 animation on an AqiDashLineView. The window is sized to 85% of the
 * display width, and that width is passed to the line view. Any exception while building is caught
 * and printed, so one thrown before show leaves no dialog.
 */
package app.aqi;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.air.widget.AqiDashLineView;

import forecast.weather.live.R;

import java.lang.ref.WeakReference;

import app.air.util.AirLevelUtils;
import util.DashLineAnimatorListener;
import app.model.Scene;

public final class DailyDetailClickListener implements View.OnClickListener {
    /**
     * Only the holder's context and its adapter's selected index are read, at click time, so the
     * dialog reflects the index selected when tapped.
     */
    public final DailyAqiAdapter.DailyViewHolder holder;
    public final String dateText;
    public final String weekText;
    /**
     * x is shown as the average, y as the maximum and kind as the minimum.
     */
    public final Scene.Particle dailyData;

    @Override
    public void onClick(View v) {
        DailyAqiAdapter.DailyViewHolder holder = this.holder;
        Scene.Particle item = this.dailyData;
        String dateText = this.dateText;
        String weekText = this.weekText;
        final WeakReference<Context> context = new WeakReference<>(holder.itemView.getContext());
        int index = holder.adapter.selectedType;
        double valueAvg = item.x;
        double valueMax = item.y;
        double valueMin = item.kind;
        String date = dateText + " " + weekText;
        try {
            // A null threshold array skips the dialog entirely, with no message.
            int[] item2 = AirLevelUtils.getLevelThresholds(index);
            if (item2 != null) {
                View dialogView = LayoutInflater.from(context.get()).inflate(R.layout.layout_daily_item_dialog, null, false);
                TextView dateTv = dialogView.findViewById(R.id.tv_date);
                dateTv.setText(date);
                TextView avgTv = dialogView.findViewById(R.id.tv_avg_value);
                // Values are truncated for display, so 35.9 shows as 35.
                avgTv.setText(String.valueOf((int) valueAvg));
                TextView maxTv = dialogView.findViewById(R.id.tv_max_value);
                maxTv.setText(String.valueOf((int) valueMax));
                TextView minTv = dialogView.findViewById(R.id.tv_min_value);
                minTv.setText(String.valueOf((int) valueMin));
                AlertDialog.Builder builder = new AlertDialog.Builder(context.get(), R.style.Air_Dialog_Tips);
                builder.setView(dialogView);
                builder.setCancelable(true);
                Dialog dialog = builder.create();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.getDecorView().setSystemUiVisibility(1280);
                    window.addFlags(Integer.MIN_VALUE);
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                }
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = window.getAttributes();
                // Truncated 85% of the display width; a 1080px display gives 918px, which the line
                // view also receives below.
                int parentWidth = (int) (display.getWidth() * 0.85);
                params.width = parentWidth;
                window.setAttributes(params);
                TextView name1 = dialogView.findViewById(R.id.tv_name_1);
                TextView name2 = dialogView.findViewById(R.id.tv_name_2);
                TextView name3 = dialogView.findViewById(R.id.tv_name_3);
                // Indices 0 to 5 split a pollutant symbol across two views and add a subtitle.
                // Indices 6 and 7 set one title and clear the other two views. Any other index
                // keeps the layout's own text.
                if (index == 0) {
                    name1.setText("PM");
                    name2.setText("2.5");
                    name3.setText(context.get().getString(R.string.co_pm_25_sub_title));
                } else if (index == 1) {
                    name1.setText("PM");
                    name2.setText("10");
                    name3.setText(context.get().getString(R.string.co_pm_10_sub_title));
                } else if(index == 2) {
                    name1.setText("SO");
                    name2.setText("2");
                    name3.setText(context.get().getString(R.string.co_so_2_sub_title));
                } else if(index == 3) {
                    name1.setText("NO");
                    name2.setText("2");
                    name3.setText(context.get().getString(R.string.co_no_2_sub_title));
                } else if(index == 4) {
                    name1.setText("O");
                    name2.setText("3");
                    name3.setText(context.get().getString(R.string.co_o_3_sub_title));
                } else if(index == 5) {
                    name1.setText("CO");
                    name2.setText("");
                    name3.setText(context.get().getString(R.string.co_co_sub_title));
                } else if (index == 6) {
                    name1.setText(context.get().getString(R.string.co_wind_level_title));
                    name2.setText("");
                    name3.setText("");
                } else if (index == 7) {
                    name1.setText(context.get().getString(R.string.co_uv_index));
                    name2.setText("");
                    name3.setText("");
                }
                TextView descTv = dialogView.findViewById(R.id.tv_desc);
                // Level text is looked up from the truncated average and the selected index.
                descTv.setText(AirLevelUtils.getAirLevelTextRes((int)valueAvg, index));
                AqiDashLineView lineView = dialogView.findViewById(R.id.level_line_view);
                lineView.setScaleWidth(params.width);
                // Index 7 uses the compact threshold layout and all other indices use the regular
                // one, both fed the same thresholds.
                if (index == 7) {
                    lineView.setCompactThresholds(index, (int) valueAvg, item2);
                } else {
                    lineView.setThresholds(index, (int) valueAvg, item2);
                }
                // The line animation starts just before the dialog is shown and runs for 1000ms.
                ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                animator.setDuration(1000);
                animator.addUpdateListener(new DashLineAnimatorListener(lineView, 0));
                animator.start();
                dialog.show();
                // The builder's cancelable flag already allows dismissing with back; this also
                // allows dismissing with a tap outside.
                dialog.setCanceledOnTouchOutside(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DailyDetailClickListener(DailyAqiAdapter.DailyViewHolder holder, Scene.Particle dailyData, String dateText, String weekText) {
        this.holder = holder;
        this.dailyData = dailyData;
        this.dateText = dateText;
        this.weekText = weekText;
    }
}
