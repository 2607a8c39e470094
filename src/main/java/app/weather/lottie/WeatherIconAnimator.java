/*
 * Maps numeric weather codes to Lottie JSON asset names and plays them on a LottieAnimationView in
 * an endless loop. An empty name falls back to a static unknown-weather drawable. Each loader adds
 * at most one frame-rate watcher per view, marked by a view tag, and when frames keep arriving too
 * slowly the watcher freezes the animation on a fixed frame. The loaders differ in asset folder,
 * the frame rate counted as slow, the frame they freeze on, and whether playback can start paused.
 */
package app.weather.lottie;

import android.animation.ValueAnimator;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;

import forecast.weather.live.R;

public final class WeatherIconAnimator {
    /**
     * Codes 1 to 14 have files; any other code returns an empty string, which the loaders turn
     * into the unknown icon.
     */
    public static String getAnimationFileName(int weatherCode) {
        switch (weatherCode) {
            case 1:
                return "ic_weather_code_01_sunny_day.json";
            case 2:
                return "ic_weather_code_02_sunny_night.json";
            case 3:
                return "ic_weather_code_03_partly_cloudy_day.json";
            case 4:
                return "ic_weather_code_04_partly_cloudy_night.json";
            case 5:
                return "ic_weather_code_05_overcast.json";
            case 6:
                return "ic_weather_code_06_rainy.json";
            case 7:
                return "ic_weather_code_07_thundery_rainy.json";
            case 8:
                return "ic_weather_code_08_snowy.json";
            case 9:
                return "ic_weather_code_09_thundery_snowy.json";
            case 10:
                return "ic_weather_code_10_haily.json";
            case 11:
                return "ic_weather_code_11_foggy.json";
            case 12:
                return "ic_weather_code_12_hot.json";
            case 13:
                return "ic_weather_code_13_cold.json";
            case 14:
                return "ic_weather_code_14_windy.json";
            default:
                return "";
        }
    }

    public static void loadWeatherAnimation(final LottieAnimationView animationView, String fileName) {
        // A null or empty name shows the static unknown drawable and returns before any animation
        // or watcher is set up.
        if (TextUtils.isEmpty(fileName)) {
            animationView.setImageResource(R.drawable.ic_weather_code_00_unknown);
            return;
        }
        animationView.setImageAssetsFolder("");
        animationView.setAnimation(fileName);
        // -1 is ValueAnimator.INFINITE, so playback loops until it is cancelled.
        animationView.setRepeatCount(-1);
        animationView.setRenderMode(RenderMode.HARDWARE);
        animationView.playAnimation();
        try {
            // All three loaders share this tag, so only the first loader called on a view adds a
            // watcher. Later loads on that view, from any loader, keep the first watcher's
            // threshold and freeze frame.
            if (animationView.getTag(R.id.lottie_anim_listner_tag_id) == null) {
                animationView.setTag(R.id.lottie_anim_listner_tag_id, "listener");
                animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public long lastTime = 0;
                    public int slowFrames = 0;

                    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // The watcher measures wall-clock time between updates, clamped to 1 to
                        // 10000 ms so that a zero gap cannot divide by zero. lastTime starts at 0,
                        // so the first update sees a huge gap, is clamped to 10 s and counts as
                        // slow.
                        long currentTime = System.currentTimeMillis();
                        long frameTime = currentTime - this.lastTime;
                        if (frameTime > 10000) {
                            frameTime = 10000;
                        } else if (frameTime < 1) {
                            frameTime = 1;
                        }
                        this.lastTime = currentTime;
                        // Below 24 fps means a gap of more than about 41.7 ms; a 50 ms gap gives
                        // 20 fps and counts as slow, while any faster frame resets the run.
                        if (1000.0f / ((float) frameTime) < 24.0f) {
                            int i = this.slowFrames + 1;
                            this.slowFrames = i;
                            // Sixteen slow updates in a row freeze the icon at its midpoint and
                            // stop playback.
                            if (i > 15) {
                                animationView.setProgress(0.5f);
                                animationView.cancelAnimation();
                                return;
                            }
                            return;
                        }
                        this.slowFrames = 0;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like loadWeatherAnimation, but images load from folderName, and a slow run freezes on
     * the last frame instead of the midpoint.
     */
    public static void loadWeatherAnimationFromFolder(final LottieAnimationView animationView, String folderName, String animationName) {
        if (TextUtils.isEmpty(animationName)) {
            animationView.setImageResource(R.drawable.ic_weather_code_00_unknown);
            return;
        }
        animationView.setImageAssetsFolder(folderName);
        animationView.setAnimation(animationName);
        animationView.setRepeatCount(-1);
        animationView.setRenderMode(RenderMode.HARDWARE);
        animationView.playAnimation();
        try {
            if (animationView.getTag(R.id.lottie_anim_listner_tag_id) == null) {
                animationView.setTag(R.id.lottie_anim_listner_tag_id, "listener");
                animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public long lastTime = 0;
                    public int slowFrames = 0;

                    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        long currentTime = System.currentTimeMillis();
                        long frameTime = currentTime - this.lastTime;
                        if (frameTime > 10000) {
                            frameTime = 10000;
                        } else if (frameTime < 1) {
                            frameTime = 1;
                        }
                        this.lastTime = currentTime;
                        if (1000.0f / ((float) frameTime) < 24.0f) {
                            int i = this.slowFrames + 1;
                            this.slowFrames = i;
                            if (i > 15) {
                                animationView.setProgress(1.0f);
                                animationView.cancelAnimation();
                                return;
                            }
                            return;
                        }
                        this.slowFrames = 0;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When isPlaying is false, the animation is loaded but not played, shown at 55% of its length,
     * and no watcher is added. Unlike the other loaders, a failure while adding the watcher is not
     * caught here.
     */
    public static void loadWeatherAnimationPausable(final LottieAnimationView animationView, String fileName, boolean isPlaying) {
        if (TextUtils.isEmpty(fileName)) {
            animationView.setImageResource(R.drawable.ic_weather_code_00_unknown);
            return;
        }
        animationView.setImageAssetsFolder("");
        animationView.setAnimation(fileName);
        animationView.setRepeatCount(-1);
        animationView.setRenderMode(RenderMode.HARDWARE);
        if (isPlaying) {
            animationView.playAnimation();
            if (animationView.getTag(R.id.lottie_anim_listner_tag_id) == null) {
                animationView.setTag(R.id.lottie_anim_listner_tag_id, "listener");
                animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public long lastTime = 0;
                    public int slowFrames = 0;

                    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        long currentTime = System.currentTimeMillis();
                        long frameTime = currentTime - this.lastTime;
                        if (frameTime > 10000) {
                            frameTime = 10000;
                        } else if (frameTime < 1) {
                            frameTime = 1;
                        }
                        this.lastTime = currentTime;
                        // Anything under 60 fps counts as slow here, meaning a gap of more than
                        // about 16.7 ms, so this watcher freezes far sooner than the 24 fps ones.
                        if (1000.0f / ((float) frameTime) < 60.0f) {
                            int i = this.slowFrames + 1;
                            this.slowFrames = i;
                            if (i > 15) {
                                animationView.setProgress(0.5f);
                                animationView.cancelAnimation();
                                return;
                            }
                            return;
                        }
                        this.slowFrames = 0;
                    }
                });
            }
            return;
        }
        animationView.cancelAnimation();
        animationView.setProgress(0.55f);
    }

}
