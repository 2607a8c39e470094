package app.weather.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import forecast.weather.live.R;

import java.lang.ref.WeakReference;

/**
 * Loading dialog shown while the app waits for weather data.
 *
 * <p>Key behaviours:
 * <ul>
 *   <li><b>Singleton:</b> Only one instance is kept at a time ({@link #current}). Showing
 *       while {@link #current} exists simply shows the existing instance.</li>
 *   <li><b>Back-key cancellation:</b> 3 seconds after {@link #show(WeakReference)} the dialog
 *       becomes cancelable and {@code backEnabled} is set to {@code true}. Pressing Back
 *       then cancels the in-flight update through {@link #callback}.</li>
 * </ul>
 */
public final class LoadingDialog extends androidx.appcompat.app.AlertDialog {
    /** The currently shown dialog, or null. */
    @SuppressLint("StaticFieldLeak")
    public static LoadingDialog current;

    /** Callback set by the caller to provide a cancellable update. */
    public LoadingCallback callback;

    /** Container for the banner ad layout. */
    public ViewGroup adContainer;

    /**
     * {@code true} once the 3-second delay has passed. While it is {@code false},
     * back-key presses are consumed.
     */
    public boolean backEnabled = false;

    /** Text view showing the current loading message. */
    public TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.Loading_Dialog);
    }

    /**
     * Safe to call when no dialog is showing.
     */
    public static void dismissCurrent() {
        if (LoadingDialog.current != null) {
            LoadingDialog.current.dismiss();
        }
    }

    /**
     * Shows the current {@link LoadingDialog}, creating it if needed.
     * Back-key cancellation is enabled after 3 seconds.
     */
    public static LoadingDialog show(final WeakReference<Context> context) {
        // A new dialog starts non-cancelable until the delayed runnable fires.
        if (LoadingDialog.current == null) {
            LoadingDialog.current = create(context, false);
        } else {
            LoadingDialog.current.show();
        }

        // The no-argument Handler uses the calling thread's Looper, so show() must run on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(LoadingDialogDismisser.INSTANCE, 3000L);
        return LoadingDialog.current;
    }

    /**
     * Reuses the existing instance even when a different context is passed.
     */
    public static LoadingDialog create(final WeakReference<Context> context, final boolean cancelable) {
        try {
            if (LoadingDialog.current == null) {
                LoadingDialog.current = new LoadingDialog(context.get());
            }

            LoadingDialog.current.show();
            LoadingDialog.current.setCanceledOnTouchOutside(false);
            LoadingDialog.current.setCancelable(cancelable);
        } catch (Exception e) {
            // Failures are only logged; the returned value is null if construction failed.
            e.printStackTrace();
        }

        return LoadingDialog.current;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Clearing current makes the next show() build a new dialog; clearing the callback keeps a
        // later back press from cancelling a finished update.
        LoadingDialog.current = null;
        this.callback = null;
    }

    /** Updates the visible message text if the text view exists. */
    public final LoadingDialog setMessage(final String text) {
        // Before onCreate, messageView is still null and the text is dropped.
        if (this.messageView != null) {
            this.messageView.setText(text);
        }
        return this;
    }

    /** Loading dialog configuration:
     *  <ul>
     *    <li>Transparent status bar with layout behind it</li>
     *    <li>85% dialog width</li>
     *    <li>Back-key handling through {@link LoadingDialogKeyListener}</li>
     *  </ul>
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_loading);
        if (this.getWindow() != null) {
            this.getWindow().getDecorView().setSystemUiVisibility(1280);
            // This flag is needed for the transparent status bar color to take effect.
            this.getWindow().addFlags(Integer.MIN_VALUE);
            this.getWindow().setStatusBarColor(0);

            Display display = this.getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            // For example, a 1080 px wide display gives a 918 px dialog.
            params.width = (int)(((double)display.getWidth()) * 0.85);
            this.getWindow().setAttributes(params);
        }

        this.messageView = (TextView)this.findViewById(R.id.tv_loading_text);
        this.adContainer = (ViewGroup)this.findViewById(R.id.ad_banner_layout);
        this.setOnKeyListener(new LoadingDialogKeyListener(this));
    }

    /** Callback set on the dialog to supply a cancellable data update. */
    public interface LoadingCallback {
    }
}
