/*
 * Routes clicks from many screens through one listener type. The constructor stores a target
 * object and an action number, and onClick casts the target to the type that action expects before
 * acting on it. Most actions forward the click to another view with callOnClick, open a screen
 * through ActivityLauncher, show a dialog or scroll a view back to its start; the fallback toggles
 * password masking on a text field. The target and action are fixed at construction, so a
 * mismatched pair fails with ClassCastException when the view is clicked, not when the listener is
 * built.
 */
package app.weather.ui;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.datasource.SimpleDatasourceFragment;
import app.dialog.UltravioletInfoDialog;
import app.dialog.WindFromDialog;
import app.navigation.ActivityLauncher;
import app.ui.holder.JmaReportHolder;
import app.ui.holder.MainHeaderHolder;
import app.weather.dialog.WindLevelDialog;
import app.weather.holder.CardViewHolder;
import app.weather.holder.JmaReportBaseHolder;
import app.weather.holder.UvIndexHolder;

import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.base.ui.datasource.PreviewHourliesAdapter;
import com.fenvaro.weather.ui.activity.ActivityJmaReport;
import com.fenvaro.weather.ui.activity.ActivityWeatherAlarm;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;
import java.util.Objects;

// The action id selects which handler runs for the wrapped target.
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Typed as Object because each action casts it to a different type.
     */
    public final Object target;
    /**
     * Values 0 to 13 have their own case in onClick; every other value reaches the password
     * toggle.
     */
    public final int action;

    @Override
    public final void onClick(View view) {
        // Arrow cases do not fall through, so exactly one branch runs per click.
        switch (this.action) {
            case 0 -> {
                BaseActivity activity = (ActivityAlwaysReadyBase) this.target;
                int alwaysReady = ActivityAlwaysReadyBase.ALWAYS_READY;
                // The rain checkbox is flipped in code, so any check listener attached to it
                // reacts as if the user had tapped the box.
                boolean checked = !((ActivityAlwaysReadyBaseBinding) activity.viewBinding).rainCheckBox.isChecked();
                ((ActivityAlwaysReadyBaseBinding) activity.viewBinding).rainCheckBox.setChecked(checked);
            }
            case 1 -> {
                // Same effect as the system back action on the hourly screen.
                ComponentActivity activity = (ActivityWeatherHourlyBase) this.target;
                activity.onBackPressed();
            }
            case 2 -> {
                ActivityWeatherManageBase activity = (ActivityWeatherManageBase) this.target;
                // The flag is raised before startLocation(true) is called, so it is already true
                // during that call.
                activity.isLocationRequested = true;
                activity.startLocation(true);
            }
            case 3 -> {
                // Scrolls the visibility scroll view back to its top-left corner with animation.
                BaseActivity activity = (ActivityWeatherTrendBase) this.target;
                int positionFeelLike = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
                ((ActivityWeatherTrendBaseBinding) activity.viewBinding).visibilityScroll.smoothScrollTo(0, 0);
            }
            case 4 -> {
                ActivitySwitchDatasourceBase activity = (ActivitySwitchDatasourceBase) this.target;
                // A failed source goes to retryLoad instead of the card's normal click
                // handler.
                if (!activity.owMissing) {
                    ((ActivityDatasourceSwitchBaseBinding) activity.viewBinding).owCard.callOnClick();
                } else {
                    activity.retryLoad(((ActivityDatasourceSwitchBaseBinding) activity.viewBinding).owCard);
                }
            }
            // Replays the click on the preview row's own item view, so that view's click listener
            // decides what happens.
            case 5 -> {
                ((PreviewHourliesAdapter.PreviewHourliesHolder) this.target).itemView.callOnClick();
            }
            // Forwards the click to the fragment's wwoLayout, whose own click listener handles it.
            case 6 -> {
                ((HourlyDetailFragment) this.target).binding.wwoLayout.callOnClick();
            }
            case 7 -> {
                SimpleDatasourceFragment simpleDatasourceFragment = (SimpleDatasourceFragment) this.target;
                // Mirrors action 4: when the host marks this source as failed, refreshOrClick
                // receives the wbCard; otherwise the wbLayout's own click runs.
                if (!simpleDatasourceFragment.host.isFailedWB) {
                    simpleDatasourceFragment.binding.wbLayout.callOnClick();
                } else {
                    simpleDatasourceFragment.refreshOrClick(simpleDatasourceFragment.binding.wbCard);
                }
            }
            case 8 -> {
                Fragment fragment = (WindFromDialog) this.target;
                Objects.requireNonNull(fragment);
                // The context is handed over inside a WeakReference; getContext returns null when
                // the fragment is not attached, and the reference then holds null.
                WindLevelDialog.show(new WeakReference<>(fragment.getContext()));
            }
            case 9 -> {
                ((CardViewHolder) this.target).handleActionClick(1);
            }
            case 10 -> {
                // The target is cast twice, first to JmaReportBaseHolder and then to
                // JmaReportHolder for its itemView, so it must actually be a JmaReportHolder.
                JmaReportBaseHolder holder = (JmaReportBaseHolder) this.target;
                Objects.requireNonNull(holder);
                ActivityLauncher.start(((JmaReportHolder) holder).itemView.getContext(), ActivityJmaReport.class);
            }
            case 11 -> {
                RecyclerView.ViewHolder holder = (UvIndexHolder) this.target;
                Objects.requireNonNull(holder);
                // The dialog gets the row's context inside a WeakReference, as with the wind
                // dialog in action 8.
                UltravioletInfoDialog.show(new WeakReference<>(holder.itemView.getContext()));
            }
            case 12 -> {
                RecyclerView.ViewHolder holder = (MainHeaderHolder) this.target;
                // Opens the weather alarm screen using the header row's context.
                ActivityLauncher.start(holder.itemView.getContext(), ActivityWeatherAlarm.class);
            }
            case 13 -> {
                GoWeatherRadarLayout radarLayout = (GoWeatherRadarLayout) this.target;
                // Selects layer 0 and shows the zoom controls first, then clears the rotation flag.
                radarLayout.selectLayer(0);
                radarLayout.showZoomControls();
                radarLayout.layerButtonRotated = false;
            }
            // Every action outside 0 to 13, negatives included, lands here and needs a
            // TextInputLayout; its EditText is the text that is masked or shown.
            default -> {
                TextInputLayout toggleDelegate = (TextInputLayout) this.target;
                TextView editText = toggleDelegate.getEditText();
                // A layout without an EditText makes the click do nothing.
                if (editText != null) {
                    // The caret position is read before the transformation is swapped and restored
                    // after it, so the cursor stays where it was.
                    int selectionEnd = editText.getSelectionEnd();

                    boolean isPassword = false;
                    // A field counts as masked only when its transformation is a
                    // PasswordTransformationMethod; any other transformation, or none, leads to
                    // masking.
                    if (toggleDelegate.getEditText() != null && toggleDelegate.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod) {
                        isPassword = true;
                    }
                    if (isPassword) {
                        toggleDelegate.getEditText().setTransformationMethod(null);
                    } else {
                        toggleDelegate.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, and that value is not
                    // passed on to setSelection.
                    if (selectionEnd >= 0) {
                        toggleDelegate.getEditText().setSelection(selectionEnd);
                    }
                    // Lets the layout redraw its end icon to match the new masked or shown state.
                    toggleDelegate.refreshEndIconDrawableState();
                }
                return;
            }
        }
    }

    /**
     * The target's runtime type must match the type that case action casts to, or the first click
     * throws.
     */
    public DispatchClickListener(Object object, int action) {

        this.action = action;
        this.target = object;
    }

}
