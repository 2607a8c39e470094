/*
 * Shows the app-wide radar layout from ApplicationWeatherBase full screen inside this dialog. On
 * creation, the layout is detached from its parent, stretched to match its new parent, faded in
 * and given a banner ad in its banner slot. When exactly one city is saved, the map is centered on
 * it, and the layout's own full-screen button is turned into an exit button. onDismiss reverses
 * this: the layout goes back to its remembered parent at a height of 380dp, full screen is turned
 * off, and the banner and the button are hidden.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.view.databinding.LayoutFullGoWeatherRadarBinding;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.fenvaro.weather.view.radar.GoWeatherRadarView;

import callback.DialogActionListener;
import adresult.AdsResult;
import app.aqi2.ButtonClickHandler;
import app.weather.lottie.ListUtils;
import forecast.weather.live.R;
import app.settings.UiUtils;
import weather.CityData;
import weather2.WeatherData;
import weather2.WeatherDataModule;

import java.util.ArrayList;

public class RadarDialogFragment extends DialogFragment {
    public LayoutFullGoWeatherRadarBinding binding;
    public ViewGroup bannerContainer;
    public AppCompatImageView fullScreenButton;
    /**
     * The radar layout's parent before it was borrowed; onDismiss re-adds the layout there, and it
     * stays null if the layout was detached.
     */
    public ViewParent originalParent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(STYLE_NORMAL, R.style.Radar_DialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_full_go_weather_radar, container, false);
        binding = LayoutFullGoWeatherRadarBinding.bind(view);

        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // Setup the full screen radar layout
        View radarLayout = ApplicationWeatherBase.getInstance().getRadarLayout();
        // All of the setup below needs the shared layout to be a GoWeatherRadarLayout; for any
        // other view, or null, nothing is moved into the dialog.
        if (radarLayout instanceof GoWeatherRadarLayout) {
            radarLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            originalParent = radarLayout.getParent();
            if (originalParent != null) {
                ((ViewGroup) originalParent).removeView(radarLayout);
            }
            GoWeatherRadarLayout goWeatherRadarLayout = (GoWeatherRadarLayout) radarLayout;
            bannerContainer = goWeatherRadarLayout.getLayoutBanner();
            GoWeatherRadarView radarWebView = goWeatherRadarLayout.getRadarWebView();
            radarWebView.setFullScreen(true);
            // The button belongs to the radar layout itself rather than to this dialog's binding,
            // so any changes made to it persist after dismiss until onDismiss hides it.
            fullScreenButton = goWeatherRadarLayout.findViewById(R.id.btn_full_screen);

            // Show banner ad
            if (bannerContainer != null) {
                // The banner appears only once an ad loads and is hidden when the ad is dismissed;
                // onShow and onFailed leave its visibility unchanged.
                AdsHelper.getInstance(ApplicationWeatherBase.getInstance()).loadBanner(bannerContainer.getContext(), bannerContainer, new DialogActionListener<AdsResult>() {
                    @Override
                    public void onDismiss() {
                        if (bannerContainer != null) {
                            bannerContainer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onShow() {}

                    @Override
                    public void onFailed(String str) {}

                    @Override
                    public boolean isAdsEnabled() {
                        return true;
                    }

                    @Override
                    public void onLoaded(AdsResult adsResult) {
                        bannerContainer.setVisibility(View.VISIBLE);
                    }
                });
            }

            // Without a dialog there is no window to host the layout, so the fragment dismisses
            // itself instead of attaching it.
            if (getDialog() != null) {
                binding.radarRoot.addView(goWeatherRadarLayout);
                getDialog().getWindow().getDecorView().setSystemUiVisibility(5894);
                // Fades the layout in from fully transparent over 1000 ms.
                goWeatherRadarLayout.setAlpha(0);
                goWeatherRadarLayout.animate().alpha(1).setDuration(1000).start();
            } else {
                dismiss();
            }

            // Center the radar on the only saved city
            if (WeatherDataModule.cityCount() == 1) {
                ArrayList<WeatherData> allCities = WeatherDataModule.copyCities();
                // The count and the copy are separate calls, so the copy is checked for emptiness
                // before index 0 is read.
                if (!ListUtils.isEmpty(allCities)) {
                    WeatherData weatherData = allCities.get(0);
                    CityData cityData = weatherData.cityData;
                    double lat = cityData.latitude;
                    double lng = cityData.longitude;
                    // Any pending run of the shared task is removed before its coordinates change,
                    // so only one run, with these coordinates, fires 100 ms later.
                    synchronized (radarWebView) {
                        radarWebView.removeCallbacks(radarWebView.autoSearchTask);
                        radarWebView.autoSearchTask.lat = lat;
                        radarWebView.autoSearchTask.lng = lng;
                        radarWebView.postDelayed(radarWebView.autoSearchTask, 100L);
                    }
                }
            }
        }

        // Show the button to exit full screen if needed
        if (fullScreenButton != null) {
            // The cast requires the button's parent to be a LinearLayout; the 40dp top margin
            // becomes 120 px at density 3.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fullScreenButton.getLayoutParams();
            params.topMargin = (int) UiUtils.dpToPx(40.0f);
            fullScreenButton.setLayoutParams(params);
            fullScreenButton.setVisibility(View.VISIBLE);
            fullScreenButton.setImageResource(R.drawable.ic_round_fullscreen_exit_24);
            fullScreenButton.setOnClickListener(new ButtonClickHandler(this, 10));
        }
        return view;
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (fullScreenButton != null) {
            fullScreenButton.setVisibility(View.GONE);
        }
        // The shared layout is read again here; a non-null value is cast to GoWeatherRadarLayout
        // without a check, so it must be of that type.
        View currentRadarLayout = ApplicationWeatherBase.getInstance().getRadarLayout();
        if (currentRadarLayout != null) {
            // The layout fades back in over one second in its original place.
            currentRadarLayout.setAlpha(0);
            currentRadarLayout.animate().alpha(1).setDuration(1000L).start();
            binding.radarRoot.removeView(currentRadarLayout);
            if (originalParent != null) {
                ((ViewGroup) originalParent).addView(currentRadarLayout);
            }
            GoWeatherRadarView radarWebView = ((GoWeatherRadarLayout) currentRadarLayout).getRadarWebView();
            if (radarWebView != null) {
                radarWebView.setFullScreen(false);
            }

            // Update the height back again for the embedded radar
            currentRadarLayout.getLayoutParams().height = (int) UiUtils.dpToPx(380.0f);
        }
        // The banner is hidden whatever state its ad is in.
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
        super.onDismiss(dialog);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }
}
