/*
 * One click handler for two unrelated cases, chosen by kind. Kind 0 is a constellation row: it
 * walks from the row holder to its adapter, the adapter's listener, that listener's dialog
 * fragment and the dialog's callback, applies the new choice to the constellation screen and
 * closes the dialog. Any other kind treats target as a Snackbar and payload as the action
 * listener.
 */
package app.ui.adapter;

import android.view.View;

import app.weather.util.WeatherHelper;

import com.fenvaro.weather.base.bean.ConstellationBean;
import com.fenvaro.weather.base.bean.ConstellationDivine;
import com.fenvaro.weather.base.databinding.ActivityConstellationBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.base.ui.activity.ConstellationCallback;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.weather.ui.TaggedListener;
import app.dialog.ConstellationDialogFragment;
import app.settings.AppSettings;

public final class SelectionClickListener implements View.OnClickListener {
  private final Object target;
  private final Object payload;
  private final int kind;

  public SelectionClickListener(Object target, Object payload, int kind) {
    this.kind=kind;
    this.target=target;
    this.payload=payload;
    
  }

  @Override public void onClick(View view) {
    switch (kind){
      case 0:
        final ConstellationDivine item= (ConstellationDivine) this.payload;
        // Each cast here is a precondition on how kind 0 was built; a different object in the
        // chain throws ClassCastException.
        final ConstellationAdapter.ConstellationViewHolder _viewHolder= (ConstellationAdapter.ConstellationViewHolder) this.target;
        final ConstellationAdapter adapter=_viewHolder.adapter;
        final TaggedListener parentTagged= (TaggedListener) adapter.activity;
        final ConstellationDialogFragment dialogFragment= (ConstellationDialogFragment) parentTagged.target;
        if (dialogFragment.listener != null) {
          ConstellationCallback constellationListener= (ConstellationCallback) dialogFragment.listener;
          // Re-picking the current constellation changes nothing. A changed choice is saved under
          // "constellation_type", shown in the header, and the horoscope reload is posted 500 ms
          // later on the root view.
          if (ActivityConstellationBase.currentConstellationType != item.type) {
            // The static type is updated first because getBgRes below reads it to choose the
            // header background.
            ActivityConstellationBase.currentConstellationType = item.type;
            WeatherHelper.setIntPreference(AppSettings.app,
                "constellation_type", item.type);
            ((ActivityConstellationBaseBinding)constellationListener.activity.viewBinding)
                .itemConstellationNameTv.setText(item.name);
            ((ActivityConstellationBaseBinding)constellationListener.activity.viewBinding)
                .itemConstellationDateTv.setText(item.birth);
            ((ActivityConstellationBaseBinding)constellationListener.activity.viewBinding)
                .itemConstellationIcon.setImageResource(item.res);
            ((ActivityConstellationBaseBinding)constellationListener.activity.viewBinding)
                .currentConstellationHeaderLayout.setBackgroundResource(
                    ConstellationBean.getBgRes(
                        ActivityConstellationBase.currentConstellationType));
            ((ActivityConstellationBaseBinding)constellationListener.activity.viewBinding)
                .activityRoot.postDelayed(constellationListener.activity::loadHoroscope, 500);
          }
        }
        // Runs whether or not a callback was set or the choice changed.
        dialogFragment.dismiss();
        break;
      default:
        // target must be a Snackbar and payload a View.OnClickListener, which receives the clicked
        // view.
        BaseTransientBottomBar snackbar = (Snackbar) target;
        ((View.OnClickListener) payload).onClick(view);
        // dismiss the bar once the action has been handled
        snackbar.dismiss();
        break;
    }
  }
  
}
