/*
 * A dialog listing wind force levels 0 to 12, each with a localized class name and a background
 * image, in a vertical RecyclerView. The static show method takes the host Activity from a weak
 * reference and shows a new instance through a fading fragment transaction tagged with TAG.
 * onCreateView sizes the window to 85% of the display width and 80% of its height, then builds the
 * thirteen WindLevelItem entries in order and hands them to WindLevelAdapter. The close button is
 * wired to a ScreenClickListener built with this dialog and 16.
 */
package app.weather.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import forecast.weather.live.R;
import app.aqi2.ScreenClickListener;
import app.settings.UnitFormatter;
import adapters.WindLevelAdapter;
import model.WindLevelItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WindLevelDialog extends DialogFragment {

    public static final String TAG = WindLevelDialog.class.getSimpleName();

    /**
     * The referenced Context must still be alive and must be an AppCompatActivity: it is cast to
     * that type to reach the support FragmentManager.
     */
    public static void show(WeakReference<Context> contextRef) {
        WindLevelDialog dialog = new WindLevelDialog();
        Context context = contextRef.get();
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // DialogFragment.show with a transaction adds the fragment under TAG and commits the
        // transaction, so no separate commit is needed.
        dialog.show(ft, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // The style is set in onCreate because it has to be in place before the Dialog is created.
        this.setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialogFragment);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            final Window window = getDialog().getWindow();
            if (window != null) {
                // The layout flags, the system-bar flag and the transparent color together let the
                // dialog draw under the status bar.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);

                window.setWindowAnimations(R.style.AppTheme_FullScreenDialogFragment_Anim);
                // Get screen width and height in pixels
                Display display = window.getWindowManager().getDefaultDisplay();
                // The absolute width of the available display size in pixels.
                int displayWidth = display.getWidth();
                // The absolute height of the available display size in pixels.
                int displayHeight = display.getHeight();

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = (int) (displayWidth * 0.85);
                // Unlike the other dialogs, both dimensions are set. Example: a 1080 × 2340 px
                // display gives 918 × 1872 px, with fractions truncated by the cast.
                layoutParams.height = (int) (displayHeight * 0.8);
                window.setAttributes(layoutParams);
            }

        }

        View layout = inflater.inflate(R.layout.base_layout_wind_speed_level, container, false);
        RecyclerView rv = layout.findViewById(R.id.main_wind_level_rv);
        // The list runs top to bottom and is not reversed, so level 0 is shown first.
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Items are added in increasing level order; the adapter shows them in list order, so each
        // item's position equals its level.
        List<WindLevelItem> itemList = new ArrayList<>();
        String levelItem = getString(R.string.co_wind_class_1);
        UnitFormatter.windSpeedRange(0);
        // Each item pairs a level number with its class name string and its background image; for
        // level 0 these are co_wind_class_1 and bg_wind_force_00.
        itemList.add(new WindLevelItem(0, levelItem, R.mipmap.bg_wind_force_00));

        levelItem = getString(R.string.co_wind_class_2);
        UnitFormatter.windSpeedRange(1);
        itemList.add(new WindLevelItem(1, levelItem, R.mipmap.bg_wind_force_01));

        levelItem = getString(R.string.co_wind_class_3);
        UnitFormatter.windSpeedRange(2);
        itemList.add(new WindLevelItem(2, levelItem, R.mipmap.bg_wind_force_02));

        levelItem = getString(R.string.co_wind_class_4);
        UnitFormatter.windSpeedRange(3);
        itemList.add(new WindLevelItem(3, levelItem, R.mipmap.bg_wind_force_03));

        levelItem = getString(R.string.co_wind_class_5);
        UnitFormatter.windSpeedRange(4);
        itemList.add(new WindLevelItem(4, levelItem, R.mipmap.bg_wind_force_04));

        levelItem = getString(R.string.co_wind_class_6);
        UnitFormatter.windSpeedRange(5);
        itemList.add(new WindLevelItem(5, levelItem, R.mipmap.bg_wind_force_05));

        levelItem = getString(R.string.co_wind_class_7);
        UnitFormatter.windSpeedRange(6);
        itemList.add(new WindLevelItem(6, levelItem, R.mipmap.bg_wind_force_06));

        levelItem = getString(R.string.co_wind_class_8);
        UnitFormatter.windSpeedRange(7);
        itemList.add(new WindLevelItem(7, levelItem, R.mipmap.bg_wind_force_07));

        levelItem = getString(R.string.co_wind_class_9);
        UnitFormatter.windSpeedRange(8);
        itemList.add(new WindLevelItem(8, levelItem, R.mipmap.bg_wind_force_08));

        // From here, levels 9 to 12 follow the same pattern: the string suffix is always the level
        // plus one, while the image suffix equals the level.
        levelItem = getString(R.string.co_wind_class_10);
        UnitFormatter.windSpeedRange(9);
        itemList.add(new WindLevelItem(9, levelItem, R.mipmap.bg_wind_force_09));

        levelItem = getString(R.string.co_wind_class_11);
        UnitFormatter.windSpeedRange(10);
        itemList.add(new WindLevelItem(10, levelItem, R.mipmap.bg_wind_force_10));

        levelItem = getString(R.string.co_wind_class_12);
        UnitFormatter.windSpeedRange(11);
        itemList.add(new WindLevelItem(11, levelItem, R.mipmap.bg_wind_force_11));

        levelItem = getString(R.string.co_wind_class_13);
        UnitFormatter.windSpeedRange(12);
        itemList.add(new WindLevelItem(12, levelItem, R.mipmap.bg_wind_force_12));

        // The adapter gets the complete list of thirteen items at once.
        rv.setAdapter(new WindLevelAdapter(itemList));
        // The close button's click is delegated to ScreenClickListener, which receives this dialog
        // and 16.
        layout.findViewById(R.id.main_wind_level_close_btn).setOnClickListener(new ScreenClickListener(WindLevelDialog.this,16));
        return layout;
    }
}
