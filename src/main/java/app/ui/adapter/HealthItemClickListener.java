package app.ui.adapter;

import android.view.Choreographer;
import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityWeatherHealthBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHealthBase;

import app.ui.ForwardingCallback;
import app.settings.ScaleViewUpdater;
import java.util.Iterator;
import weather.LifeIndex;

/**
 * On click, copies the item into the activity's detail panel, hides the list and, if the panel was
 * hidden, animates it in.
 */
public final class HealthItemClickListener implements View.OnClickListener {

    public final HealthAdapter.HealthViewHolder holder;
    public final LifeIndex item;

    /**
     * The index is accepted but not kept.
     */
    public HealthItemClickListener(HealthAdapter.HealthViewHolder holder, int index, LifeIndex life) {
        this.holder = holder;
        this.item = life;
    }

    @Override
    public final void onClick(View view) {
        HealthAdapter.HealthViewHolder viewHolder = holder;
        LifeIndex lifeItem = item;

        HealthAdapter.HealthClickListener clickListener = viewHolder.adapter.listener;
        // With no listener set, the click does nothing at all, and no ad is loaded.
        if (clickListener != null) {
            // Assumes the listener is a ForwardingCallback whose target is an
            // ActivityWeatherHealthBase. Any other listener throws ClassCastException here.
            ActivityWeatherHealthBase activity = (ActivityWeatherHealthBase) ((ForwardingCallback) clickListener).target;
            activity.showingDetail = true;
            ((ActivityWeatherHealthBaseBinding) activity.viewBinding).tvLifeText.setText(lifeItem.title);
            ((ActivityWeatherHealthBaseBinding) activity.viewBinding).iconLife.setImageResource(lifeItem.version);
            ((ActivityWeatherHealthBaseBinding) activity.viewBinding).tvLifeName.setText(lifeItem.description);

            ((ActivityWeatherHealthBaseBinding) activity.viewBinding).recyclerHealth.setVisibility(View.GONE);
            View viewHealthDetail = ((ActivityWeatherHealthBaseBinding) activity.viewBinding).viewHealthDetail;
            // The animation only starts when the detail view was not already visible. A repeated
            // click only refreshes the texts and icon.
            if (viewHealthDetail != null && viewHealthDetail.getVisibility() != View.VISIBLE) {
                viewHealthDetail.setVisibility(View.VISIBLE);
                // 用弹簧动画显示详情视图
                t7.f_2 springSystem = new t7.f_2(new t7.a_2(Choreographer.getInstance()));
                t7.c_2 spring = new t7.c_2(springSystem);
                // Registration is keyed by spring.b, and a second registration under the same key
                // throws.
                if (springSystem.a.containsKey(spring.b)) {
                    throw new IllegalArgumentException("spring is already registered");
                }
                springSystem.a.put(spring.b, spring);
                spring.c.a = 0.5;
                spring.j.a(spring.b);
                for (t7.e_2 springListener : spring.h) {
                    springListener.d(spring);
                }
                t7.c_2.a_2 springState = spring.c;
                // The start value is copied into spring.f and spring.e.a before the target is set
                // below.
                double current = spring.f = springState.a;
                spring.e.a = current;
                springState.b = 0.0;
                spring.a = t7.d_2.a(35.705882352941174, (Math.pow(35.705882352941174, 3.0) * 4.4e-05 - Math.pow(35.705882352941174, 2.0) * 0.006 + 12.854117647058823 + 2.0) * 0.5847750865051903 + 0.004152249134948097);

                ScaleViewUpdater scaleViewUpdater = new ScaleViewUpdater(viewHealthDetail);
                // Added after the first listener loop, so this updater only receives the
                // notifications sent after the target moves to 1.0.
                spring.h.add(scaleViewUpdater);
                // The target is 1.0. The update is skipped only when the target is already 1.0 and
                // spring.a() is true.
                if (spring.f != 1.0 || !spring.a()) {
                    double startValue = spring.c.a;
                    spring.f = 1.0;
                    spring.j.a(spring.b);
                    Iterator it = spring.h.iterator();
                    while (it.hasNext()) {
                        ((t7.e_2) it.next()).b();
                    }
                }
            }
            // Runs on every click that has a listener, whether or not the animation started.
            activity.loadFixedAd();
        }
    }
}
