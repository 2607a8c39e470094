/*
 * Widget theme screen that asks the launcher to pin a widget for the chosen theme and applies that
 * theme once the widget exists. applyTheme sends a pin request whose PendingIntent broadcasts
 * ACTION_WIDGET_CREATED with the theme name. The receiver registered in onViewCreated then saves
 * the theme for the new widget id, refreshes that widget and shows a snackbar. Each applyTheme
 * call also opens a four-step tutorial dialog, and one page callback keeps its pager, arrows and
 * caption in step. The receiver is unregistered in onDestroyView, so a broadcast that arrives
 * after that is not handled.
 */
package widget.theme;

import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.widget.remote.BaseWeatherWidget;

import com.google.android.material.snackbar.Snackbar;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;
import fenvaro.lib.weather.remote_view.ui.cos_view._WidgetTutorialNavigatorView;

import forecast.weather.live.R;

import theme.widget.ThemeWidgetFragment;

import java.util.Objects;

public class WidgetThemeFragment extends ThemeWidgetFragment {

    public static final String TAG = WidgetThemeFragment.class.getSimpleName();
    /**
     * Prefixed with the package name, and the same string serves as the intent action, the filter
     * action and the check in onReceive.
     */
    public static final String ACTION_WIDGET_CREATED = weather.core.AppGlobals.context.getPackageName() + ".ACTION_WIDGET_CREATED";
    public final BroadcastReceiver themeAppliedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_WIDGET_CREATED.equals(intent.getAction())) {
                // The widget id defaults to -1 when the broadcast carries none. An empty theme
                // name or that default skips the update.
                final String themeName = intent.getStringExtra("WeatherRemoteTheme.NAME");
                int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                if (!TextUtils.isEmpty(themeName) && appWidgetId != -1) {
                    // A name that matches no theme also ends here, with no update and no message.
                    final remoteview.ThemeInfo themeInfo = remoteview.ThemeInfo.findByName(themeName);
                    if (themeInfo != null) {
                        BaseWeatherWidget.saveTheme(appWidgetId, themeInfo);
                        BaseWeatherWidget.refreshWidget(appWidgetId);
                        // getView is null when the fragment has no view. In that case only the
                        // snackbar is skipped, and the theme is still saved and refreshed.
                        View view = getView();
                        if (view != null) {
                            CharSequence applySuccess = view.getResources().getText(R.string.co_apply_success);
                            Snackbar.make(view, applySuccess, Snackbar.LENGTH_LONG).show();
                        }
                        // Throws NullPointerException if the shared intent factory is unset, after
                        // the theme has already been applied.
                        Objects.requireNonNull(weather.core.AppGlobals.intentFactory);
                    }
                }
            }
        }
    };

    @Override
    public final remoteview.ThemeInfo getCurrentTheme() {
        // Returns null, so no theme is reported as current here.
        return null;
    }

    @Override
    public final void applyTheme(remoteview.ThemeInfo themeInfo) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(weather.core.AppGlobals.context);
        // Widget type 1 picks the auto widget provider and type 2 the 5x2 styles provider. Any
        // other type passes null, and when no helper is found the pin request is skipped.
        int widgetType = themeInfo.widgetType;
        BaseWeatherWidget widget = BaseWeatherWidget.findHelperByProvider(
                widgetType == 1 ? BaseWidgetAuto.class : widgetType == 2 ? BaseWidget5x2Styles.class : null);
        // Pinning needs API 26 and a launcher that supports it. Otherwise only the tutorial is
        // shown.
        if (widget != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager.isRequestPinAppWidgetSupported()) {
            Intent intent = new Intent(ACTION_WIDGET_CREATED);
            intent.setPackage(weather.core.AppGlobals.context.getPackageName());
            intent.putExtra("WeatherRemoteTheme.NAME", themeInfo.name);
            // The request code is the action's hash, so every request reuses one PendingIntent.
            // FLAG_UPDATE_CURRENT makes it carry the latest theme name. It is mutable so the
            // launcher can add the new widget's id.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(weather.core.AppGlobals.context, intent.getAction().hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            appWidgetManager.requestPinAppWidget(widget.componentName, null, pendingIntent);
        }
        // The tutorial opens whether or not a pin was requested.
        showTutorial();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so the receiver does not outlive this
        // view.
        if (getContext() != null) getContext().unregisterReceiver(themeAppliedReceiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_WIDGET_CREATED);
        if (getContext() != null) {
            // From API 33 an export flag is required. RECEIVER_NOT_EXPORTED keeps other apps from
            // delivering this action to the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getContext().registerReceiver(themeAppliedReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getContext().registerReceiver(themeAppliedReceiver, intentFilter);
            }
        }

        // Stores theme version 4 in the WeatherRemoteApi preferences each time the view is
        // created.
        weather.core.AppGlobals.context.getSharedPreferences("WeatherRemoteApi", Context.MODE_PRIVATE).edit()
                .putInt("WIDGET_THEME_VERSION", 4).apply();
    }

    private void showTutorial() {
        Log.d(TAG, "AppWidgetThemeFragment.showTutorial: ");
        // No dialog is shown while the fragment has no activity.
        if (getActivity() == null) return;
        final WidgetTutorialDialogFragment tutorialDialogFragment = new WidgetTutorialDialogFragment();
        // The child manager makes the dialog belong to this fragment. From the dialog's side, that
        // manager is what getParentFragmentManager returns in onDismiss.
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // fade transition
        transaction.setTransition(4099);
        tutorialDialogFragment.show(transaction, WidgetTutorialDialogFragment.TAG);
    }

    public static class WidgetTutorialDialogFragment extends DialogFragment {

        public static final String TAG = WidgetTutorialDialogFragment.class.getSimpleName();

        /**
         * Each step pairs a pager image with a caption. The item count, the last-page check and
         * the caption lookup all use this array, so a step added here is picked up by each of
         * them.
         */
        public final TutorialStep[] steps = new TutorialStep[]{
                new TutorialStep(R.drawable.wrv_settings_tutorial_step01, R.string.co_add_wg_step1),
                new TutorialStep(R.drawable.wrv_settings_tutorial_step02, R.string.co_add_wg_step2),
                new TutorialStep(R.drawable.wrv_settings_tutorial_step03, R.string.co_add_wg_step3),
                new TutorialStep(R.drawable.wrv_settings_tutorial_step04, R.string.co_add_wg_step4)
        };

        public ViewPager2 viewPager;
        public _WidgetTutorialNavigatorView navigatorView;
        public AppCompatTextView stepsText;
        public View previousButton;
        public View nextButton;
        public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                // Hides the back arrow on the first page and the next arrow on the last page, then
                // shows that page's caption. With 4 steps, position 3 hides next and position 0
                // hides previous.
                previousButton.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                nextButton.setVisibility(position == steps.length - 1 ?
                        View.GONE : View.VISIBLE);
                stepsText.setText(WidgetTutorialDialogFragment.this.steps[position].textRes);
            }
        };

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // getDialog is null when the fragment is not shown as a dialog, and then the window
            // setup and listeners are skipped.
            Dialog dialog = getDialog();
            if (dialog != null) {
                // The title feature must be dropped before the dialog gets its content, which the
                // fragment sets after onCreateView returns.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Clears the default window background so that only the inflated layout is drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setOnShowListener(new TutorialShowListener());
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Log.d(TAG, "AppWidgetThemeFragment.AddWidgetDialogFragment.onDismiss: ");
                        // Removing the fragment on dismiss means a closed tutorial does not stay
                        // in the manager. The next applyTheme adds a fresh one.
                        FragmentManager parentFragmentManager = getParentFragmentManager();
                        FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                        transaction.remove(WidgetTutorialDialogFragment.this);
                        transaction.commit();
                    }
                });
            }
            return inflater.inflate(R.layout.wrv_fragment_widget_tutorial, container, false);
        }

        @Override
        public void onDestroyView() {
            // Unregistered before the view goes away, so the callback no longer writes to the
            // buttons and text of a destroyed view.
            viewPager.unregisterOnPageChangeCallback(pageChangeListener);
            super.onDestroyView();
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            viewPager = view.findViewById(R.id.wrv_fragment_widget_tutorial_ViewPager);
            navigatorView = view.findViewById(R.id.wrv_fragment_widget_tutorial_WidgetTutorialNavigatorView);
            stepsText = view.findViewById(R.id.wrv_fragment_widget_tutorial_tv_steps);
            previousButton = view.findViewById(R.id.wrv_fragment_widget_tutorial_iv_previous);
            nextButton = view.findViewById(R.id.wrv_fragment_widget_tutorial_iv_next);

            viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // onBindViewHolder casts the page's root view to AppCompatImageView, so the
                    // root of the page layout has to be one.
                    TutorialPageViewHolder viewHolder = new TutorialPageViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.wrv_fragment_widget_tutorial_page, parent, false));
                    return viewHolder;
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ((AppCompatImageView) holder.itemView).setImageResource(WidgetTutorialDialogFragment.this.steps[position].drawableRes);
                }

                @Override
                public int getItemCount() {
                    return WidgetTutorialDialogFragment.this.steps.length;
                }
            });
            navigatorView.setupWithViewPager(viewPager);
            viewPager.registerOnPageChangeCallback(pageChangeListener);
            previousButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The arrows are hidden on the first and last pages, so a click here moves
                    // only to pages that exist.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            });
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            });

            // Called directly so that the arrows and caption match page 0 as soon as the view is
            // created, without waiting for a page change.
            pageChangeListener.onPageSelected(0);
        }

        /**
         * Both fields are resource ids: drawableRes is the pager page image and textRes is the
         * caption shown in stepsText.
         */
        public static final class TutorialStep {

            public int drawableRes;
            public int textRes;

            public TutorialStep(int drawableRes, int textRes) {
                this.drawableRes = drawableRes;
                this.textRes = textRes;
            }
        }

        /**
         * Adds nothing to RecyclerView.ViewHolder; it exists because that base class is abstract.
         */
        public static final class TutorialPageViewHolder extends RecyclerView.ViewHolder {

            public TutorialPageViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
