/*
 * Shows the twelve zodiac signs in a four-column grid inside a dialog that is pinned to the
 * bottom, screen-wide and closes on an outside tap. Taps on grid items go to a TaggedListener, and
 * the close button uses a ViewClickHandler. On dismiss, the listener is cast to
 * ConstellationCallback to reach its activity and make itemChangeBtn clickable again. The listener
 * is then cleared, so a caller has to set it again before each showing.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.bean.ConstellationDivine;
import com.fenvaro.weather.base.databinding.ActivityConstellationBaseBinding;
import com.fenvaro.weather.base.databinding.LayoutConstellationTypeBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ConstellationCallback;

import app.aqi2.ViewClickHandler;
import app.ui.adapter.ConstellationAdapter;
import app.weather.ui.TaggedListener;
import forecast.weather.live.R;

import java.util.ArrayList;

public class ConstellationDialogFragment extends DialogFragment {
    public static final int DEFAULT_INDEX;
    public LayoutConstellationTypeBinding binding;
    /**
     * When non-null it must be a ConstellationCallback, because onDismiss casts it to reach the
     * activity; onDismiss resets it to null.
     */
    public ConstellationDismissListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(STYLE_NORMAL, R.style.Constellation_DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window tweaks apply only when getDialog() is set; otherwise the view still inflates with default
        // window settings.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Lets the content lay out behind the status bar while keeping the reported insets
                // stable.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setWindowAnimations(R.style.AppTheme_Translation_Anim);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Anchors the dialog to the bottom of the screen and sets its width to the full
                // display width in pixels, for example 1080 on a 1080-pixel-wide screen.
                attributes.gravity = Gravity.BOTTOM;
                attributes.width = getResources().getDisplayMetrics().widthPixels;
                window.setAttributes(attributes);
            }
            // A tap outside the dialog cancels it, which also runs onDismiss.
            getDialog().setCanceledOnTouchOutside(true);
        }
        View view = inflater.inflate(R.layout.layout_constellation_type, container, false);
        binding = LayoutConstellationTypeBinding.bind(view);
        // The entries are in calendar order, each with an icon, a localized name, a month.day
        // range and an index from 0 to 11 that matches its list position; Capricorn's range runs
        // across the year end.
        ArrayList<ConstellationDivine> divineList = new ArrayList<>();
        divineList.add(new ConstellationDivine(R.mipmap.ic_sign_01_aries, getString(R.string.co_horoscope_sign_Aries), "3.21-4.19", 0));
        divineList.add(new ConstellationDivine(R.mipmap.ic_sign_02_taurus, getString(R.string.co_horoscope_sign_Taurus), "4.20-5.20", 1));
        divineList.add(new ConstellationDivine(R.mipmap.ic_sign_03_gemini, getString(R.string.co_horoscope_sign_Gemini), "5.21-6.21", 2));
        divineList.add(new ConstellationDivine(R.mipmap.ic_sign_04_cancer, getString(R.string.co_horoscope_sign_Cancer), "6.22-7.22", 3));
        divineList.add(new ConstellationDivine(R.mipmap.ic_sign_05_leo, getString(R.string.co_horoscope_sign_Leo), "7.23-8.22", 4));
        divineList.add(new ConstellationDivine(R.mipmap.ic_sign_06_virgo, getString(R.string.co_horoscope_sign_Virgo), "8.23-9.22", 5));
        divineList.add(new ConstellationDivine(R.mipmap.ic_sign_07_libra, getString(R.string.co_horoscope_sign_Libra), "9.23-10.23", 6));
        divineList.add(new ConstellationDivine(R.mipmap.ic_sign_08_scorpio, getString(R.string.co_horoscope_sign_Scorpio), "10.24-11.22", 7));
        divineList.add(new ConstellationDivine(R.mipmap.ic_sign_09_sagittarius, getString(R.string.co_horoscope_sign_Sagittarius), "11.23-12.21", 8));
        divineList.add(new ConstellationDivine(R.mipmap.ic_sign_10_capricornus, getString(R.string.co_horoscope_sign_Capricornus), "12.22-1.19", 9));
        divineList.add(new ConstellationDivine(R.mipmap.ic_sign_11_aquarius, getString(R.string.co_horoscope_sign_Aquarius), "1.20-2.18", 10));
        divineList.add(new ConstellationDivine(R.mipmap.ic_sign_12_pisces, getString(R.string.co_horoscope_sign_Pisces), "2.19-3.20", 11));
        // Four columns for twelve entries give three rows of four.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);
        binding.constellationRv.setLayoutManager(layoutManager);
        ConstellationAdapter adapter = new ConstellationAdapter(new TaggedListener(this, 3));
        binding.constellationRv.setAdapter(adapter);
        // The adapter's own list is replaced in place, then a change is notified over
        // getItemCount, which is 12 here.
        adapter.items.clear();
        adapter.items.addAll(divineList);
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        binding.itemChangeConstellationCloseBtn.setOnClickListener(new ViewClickHandler(this, 8));
        return view;
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base class runs first; afterwards itemChangeBtn in the callback's activity is made
        // clickable again.
        super.onDismiss(dialog);
        if (listener != null) {
            BaseActivity activity = ((ConstellationCallback) listener).activity;
            ((ActivityConstellationBaseBinding) activity.viewBinding).itemChangeBtn.setClickable(true);
        }
        listener = null;
    }

    /**
     * Has no methods; it only types the listener field, and the value stored in that field must be
     * a ConstellationCallback.
     */
    public interface ConstellationDismissListener {
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
