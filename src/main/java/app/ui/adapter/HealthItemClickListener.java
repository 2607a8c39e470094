/*
 * Handles a tap on a health item by turning the host health screen from the list into a detail
 * panel. It reaches that screen through the adapter's listener, cast to ForwardingCallback, whose
 * target is cast to ActivityWeatherHealthBase. It copies the item's title, icon and description
 * into the detail views, hides the recycler, and reveals the detail view with a spring that moves
 * from 0.5 to 1.0. With no listener set, a tap does nothing.
 */
package app.ui.adapter;

import android.view.View;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.fenvaro.weather.base.databinding.ActivityWeatherHealthBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHealthBase;

import app.ui.ForwardingCallback;
import app.settings.ScaleViewUpdater;
import weather.LifeIndex;

public final class HealthItemClickListener implements View.OnClickListener {

    public final HealthAdapter.HealthViewHolder holder;
    public final LifeIndex item;

    public HealthItemClickListener(HealthAdapter.HealthViewHolder holder, int index, LifeIndex life) {
        this.holder = holder;
        this.item = life;
    }

    @Override
    public final void onClick(View view) {
        HealthAdapter.HealthViewHolder viewHolder = holder;
        LifeIndex lifeItem = item;

        HealthAdapter.HealthClickListener clickListener = viewHolder.adapter.listener;
        if (clickListener != null) {
            ActivityWeatherHealthBase activity = (ActivityWeatherHealthBase) ((ForwardingCallback) clickListener).target;
            activity.showingDetail = true;
            ((ActivityWeatherHealthBaseBinding) activity.viewBinding).tvLifeText.setText(lifeItem.title);
            ((ActivityWeatherHealthBaseBinding) activity.viewBinding).iconLife.setImageResource(lifeItem.version);
            ((ActivityWeatherHealthBaseBinding) activity.viewBinding).tvLifeName.setText(lifeItem.description);

            ((ActivityWeatherHealthBaseBinding) activity.viewBinding).recyclerHealth.setVisibility(View.GONE);
            View viewHealthDetail = ((ActivityWeatherHealthBaseBinding) activity.viewBinding).viewHealthDetail;
            // The spring runs only when the detail view is present and not yet visible, so a
            // reveal is not restarted while it is already shown.
            if (viewHealthDetail != null && viewHealthDetail.getVisibility() != View.VISIBLE) {
                viewHealthDetail.setVisibility(View.VISIBLE);
                // 用弹簧动画显示详情视图
                SpringSystem springSystem = SpringSystem.create();
                Spring spring = springSystem.createSpring();
                // The spring starts at rest at 0.5.
                spring.setCurrentValue(0.5);
                // Rebound turns these bounciness and speed values into the spring's tension and
                // friction.
                spring.setSpringConfig(SpringConfig.fromBouncinessAndSpeed(10.0, 6.0));

                ScaleViewUpdater scaleViewUpdater = new ScaleViewUpdater(viewHealthDetail);
                // Added after the start value is set, so this updater only receives the
                // notifications sent after the target moves to 1.0.
                spring.addListener(scaleViewUpdater);
                // Setting the end value starts the motion from 0.5 toward 1.0, and each step is
                // passed to scaleViewUpdater.
                spring.setEndValue(1.0);
            }
            // Runs on every tap that has a listener, whether or not the spring ran.
            activity.loadFixedAd();
        }
    }
}
