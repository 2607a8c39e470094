/*
 * Displays ultraviolet information in a centred, full-screen-styled dialog that has only a close
 * button wired up. The static show method adds it through the host activity's fragment manager
 * with a fade transition. onCreateView then sizes and styles the window as the other dialogs in
 * this package do, and inflates a fixed layout.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;

import app.aqi2.ClickDispatcher;
import forecast.weather.live.R;

public class UltravioletInfoDialog extends DialogFragment {
    public static final String TAG = UltravioletInfoDialog.class.getSimpleName();

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this
     * constructor must stay.
     */
    public UltravioletInfoDialog() {
        // Required empty public constructor
    }

    /**
     * The weak reference must hold an AppCompatActivity. A cleared reference or a different
     * context type throws inside the try; the exception is printed and nothing is shown.
     */
    public static void show(WeakReference<Context> mWeakContext) {
        try {
            UltravioletInfoDialog dialog = new UltravioletInfoDialog();
            AppCompatActivity activity = (AppCompatActivity) mWeakContext.get();
            // Committing to a destroyed activity would fail, so the method returns without showing
            // anything.
            if (activity.isDestroyed()) {
                return;
            }
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // show(transaction, tag) adds the dialog to the transaction and commits it.
            dialog.show(transaction, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // Called in onCreate so the style applies before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialogFragment);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog mDialog = getDialog();
        // The window exists only when the fragment runs as a dialog. Otherwise the sizing and
        // flags are skipped.
        if (mDialog != null) {
            Window window = mDialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                WindowManager windowManager = window.getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                // The width is 85% of the display width. For example, 1080 px becomes 918 px.
                lp.width = (int) (display.getWidth() * 0.85); //设置弹窗的宽度

                window.setAttributes(lp);
            }
            // A tap outside the window dismisses the dialog, in line with setCancelable(true).
            mDialog.setCanceledOnTouchOutside(true);
        }
        View rootView = inflater.inflate(R.layout.base_layout_ultraviolet_info, container, false);
        // The close button is wired through a dispatcher that receives this dialog and the code
        // 10.
        rootView.findViewById(R.id.btn_close).setOnClickListener(new ClickDispatcher(this, 10));

        return rootView;
    }
}
