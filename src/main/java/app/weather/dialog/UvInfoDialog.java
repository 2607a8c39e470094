/*
 * A dialog that shows a fixed ultraviolet-information layout, centered and 85% of the display
 * width, with a transparent status bar. The dialog can be cancelled with back or by touching
 * outside it. Its close button is handled by a ButtonClickHandler built with this dialog and 14.
 */
package app.weather.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import forecast.weather.live.R;
import app.aqi2.ButtonClickHandler;

public class UvInfoDialog extends DialogFragment {

    public static final String TAG = UvInfoDialog.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // The style is set in onCreate because it has to be in place before the fragment creates
        // its Dialog.
        this.setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            final Window window = getDialog().getWindow();
            if (window != null) {
                // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen's decor bounds, and
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent status bar color
                // to apply.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.setStatusBarColor(Color.TRANSPARENT);

                window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                // Get screen width in pixels
                Display display = window.getWindowManager().getDefaultDisplay();
                // The absolute width of the available display size in pixels.
                int displayWidth = display.getWidth();

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.CENTER;
                // Example: a 1080 px wide display gives (int)(1080 × 0.85) = 918 px; the height is
                // left unchanged.
                layoutParams.width = (int) (displayWidth * 0.85);
                window.setAttributes(layoutParams);
            }
            // Outside-touch cancel is set only when getDialog() is non-null, along with the rest of the
            // window setup.
            getDialog().setCanceledOnTouchOutside(true);
        }
        View view = inflater.inflate(R.layout.base_layout_ultraviolet_info, container, false);
        // The close button's click is delegated to ButtonClickHandler, which receives this dialog
        // and 14.
        view.findViewById(R.id.btn_close).setOnClickListener(new ButtonClickHandler(this, 14));
        return view;
    }
}
