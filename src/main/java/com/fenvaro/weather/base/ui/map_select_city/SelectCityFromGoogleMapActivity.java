/*
 * Opens a screen for choosing a city on a map and hosts the choosing fragment in an otherwise
 * empty layout. Both entry points refuse to open once ten or more cities are saved, and show a
 * toast instead. startAction also stores the result code that CityLookupTask later passes to
 * setResult, while launchActivity leaves whatever value was last stored.
 */
package com.fenvaro.weather.base.ui.map_select_city;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.settings.ToastUtils;

import citymap.CityLocationSelectFragment;

import forecast.weather.live.R;

import weather2.WeatherDataModule;

public class SelectCityFromGoogleMapActivity extends AppCompatActivity {
    /**
     * Shared by every instance; it starts as RESULT_OK and each startAction call overwrites it.
     */
    public static int RESULT_CODE = Activity.RESULT_OK;

    public static void launchActivity(Context context, ActivityResultLauncher<Intent> launcher) {
        //最多添加10个
        if (WeatherDataModule.copyCities().size() > 9) {
            // With nine saved cities the size is 9, so the screen opens and a tenth can be added;
            // at ten the method stops here.
            ToastUtils.showToastResId(context, R.string.Yahoo_location_limit_hit);
            return;
        }
        launcher.launch(new Intent(context, SelectCityFromGoogleMapActivity.class));
    }

    public static void startAction(Context context, int requestCode, int resultCode) {
        if (WeatherDataModule.copyCities().size() > 9) {
            ToastUtils.showToastResId(context, R.string.Yahoo_location_limit_hit);
            return;
        }
        RESULT_CODE = resultCode;
        Intent intent;
        // The context must be an Activity, because the launch below casts it to one.
        intent = new Intent(context, SelectCityFromGoogleMapActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw under the status bar, which is then made transparent, so the layout
        // reaches the top edge of the screen.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_common_empty_layout);
        CityLocationSelectFragment fragment = new CityLocationSelectFragment();
        try {
            // The fragment is skipped if the activity is already being destroyed, and any
            // exception from the transaction is only printed.
            if (!isDestroyed()) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.fragment_layout, fragment, null);
                transaction.commit();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
