/*
 * Plays a looping background video for the main weather screen on two stacked TextureViews, each
 * with its own MediaPlayer. A new clip is loaded on the hidden view and faded in over the old one.
 * showFirst says which pair is on screen and videoResId which raw resource it plays. playVideo
 * flips both, prepareCurrent reloads the visible pair and stopPlayback clears it. The surface
 * listeners react to each view's surface appearing or being destroyed, and setShadow and
 * updateOffset dim two dark overlay views.
 */
package app.mainscreen;

import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.TextureView;

import app.db.CallbackRunnable;
import app.settings.AppExecutors;
import app.tasks.IndexedRunnable;
import com.fenvaro.weather.databinding.ActivityWeatherMainBinding;
import com.fenvaro.weather.ui.main.ActivityWeatherMain;

import java.lang.ref.WeakReference;

import app.settings.UiUtils;

public final class BackgroundMp4Control {
    /**
     * Held weakly so the controller does not keep the activity alive. Every load reads it again
     * and gives up when it is null or finishing.
     */
    public final WeakReference<ActivityWeatherMain> activityRef;
    public final ActivityWeatherMainBinding binding;
    public MediaPlayer player1;
    public MediaPlayer player2;
    /**
     * True while textureView1 and player1 are the visible pair. playVideo toggles it on each
     * switch.
     */
    public boolean showFirst = true;
    /**
     * Raw resource id of the clip last loaded or requested. -1 means none, and prepareCurrent then
     * does nothing.
     */
    public int videoResId = -1;
    public final FirstSurfaceListener surfaceListener1 = new FirstSurfaceListener();
    public final SecondSurfaceListener surfaceListener2 = new SecondSurfaceListener();

    public BackgroundMp4Control(WeakReference<ActivityWeatherMain> activityRef) {
        super();
        this.activityRef = activityRef;
        this.binding = activityRef.get().getViewBinding();
        // 播放区域按 720x1580 的视频比例设置
        int width = UiUtils.getScreenWidth(activityRef.get()) + 0;
        // For a 1080 px wide screen this gives 1080 * 1580 / 720 = 2370 px, so the view keeps the
        // clip's aspect ratio.
        int height = (int) (width * 1580F / 720F);

        this.binding.textureView1.getLayoutParams().width = width;
        this.binding.textureView1.getLayoutParams().height = height;
        // Both views get the same size and the same 80 px upward shift, so a cross-fade between
        // them does not move the picture.
        this.binding.textureView1.setTranslationY(-80F);
        this.binding.textureView1.setSurfaceTextureListener(surfaceListener1);

        this.binding.textureView2.getLayoutParams().width = width;
        this.binding.textureView2.getLayoutParams().height = height;
        this.binding.textureView2.setTranslationY(-80F);
        this.binding.textureView2.setSurfaceTextureListener(surfaceListener2);
    }

    /**
     * Restarts the visible player if it exists and is paused. The hidden one is left alone, and
     * any player error is printed rather than thrown.
     */
    public final void resumePlayback() {
        try {
            if (this.showFirst) {
                if (this.player1 != null && !this.player1.isPlaying()) {
                    this.player1.start();
                }
            } else {
                if (this.player2 != null && !this.player2.isPlaying()) {
                    this.player2.start();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads videoResId into the visible player, for example after its surface comes back. It
     * returns early when the view has no surface, the activity is gone or no clip is set (-1).
     * Playback starts later, from the player's prepared callback, because prepareAsync returns at
     * once.
     */
    public final void prepareCurrent() {
        int resId;
        if (this.showFirst) {
            try {
                if (this.binding.textureView1.isAvailable()) {
                    if (this.activityRef.get() == null || this.activityRef.get().isFinishing()) {
                        return;
                    }

                    resId = this.videoResId;
                    if (resId == -1) {
                        return;
                    }

                    // stop then reset returns the player to the idle state, the only state in
                    // which MediaPlayer accepts setDataSource.
                    this.player1.stop();
                    this.player1.reset();
                    AssetFileDescriptor descriptor = this.activityRef.get().getResources().openRawResourceFd(this.videoResId);
                    this.player1.setDataSource(descriptor.getFileDescriptor(),
                            descriptor.getStartOffset(), descriptor.getLength());
                    // MediaPlayer allows the descriptor to be closed as soon as setDataSource
                    // returns.
                    descriptor.close();

                    try {
                        // An IllegalStateException means the player could not be prepared from its
                        // current state. It is printed and the load is abandoned.
                        this.player1.prepareAsync();
                        return;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (this.binding.textureView2.isAvailable()) {
                    if (this.activityRef.get() == null || this.activityRef.get().isFinishing()) {
                        return;
                    }

                    resId = this.videoResId;
                    if (resId == -1) {
                        return;
                    }

                    this.player2.stop();
                    this.player2.reset();
                    AssetFileDescriptor descriptor = this.activityRef.get().getResources().openRawResourceFd(this.videoResId);
                    this.player2.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();

                    try {
                        this.player2.prepareAsync();
                        return;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 在另一个 TextureView 的播放器上加载新视频，并淡入切换过去；
     * 视图不可用或 Activity 已结束时只记录目标资源。
     */
    public final void playVideo(int resId) {
        // Asking again for the clip already recorded does nothing, so the fade is not restarted.
        if (resId == this.videoResId) {
            return;
        }
        if (this.showFirst) {
            try {
                // When the hidden view has no surface yet, only the id is stored. prepareCurrent
                // later loads it into whichever view is visible then.
                if (!this.binding.textureView2.isAvailable() || this.activityRef.get() == null || this.activityRef.get().isFinishing()) {
                    this.videoResId = resId;
                    return;
                }

                if (resId == -1) {
                    return;
                }

                // Example: with showFirst true and clip A playing, playVideo(B) loads B into
                // player2, sets showFirst false, hides textureView1 and fades textureView2 from 0
                // to 1 over 1000 ms.
                this.player2.stop();
                this.player2.reset();
                AssetFileDescriptor descriptor = this.activityRef.get().getResources().openRawResourceFd(resId);
                this.player2.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                this.player2.prepareAsync();
                // videoResId and showFirst change only after prepareAsync returns. An exception
                // before that leaves the old pair on screen and the old id recorded.
                this.videoResId = resId;
                this.showFirst = false;
                this.binding.textureView1.setAlpha(0.0F);
                // 8 is View.GONE and 0 is View.VISIBLE. The old view is hidden at once, so only
                // the new one fades in.
                this.binding.textureView1.setVisibility(8);
                this.binding.textureView2.setVisibility(0);
                this.binding.textureView2.setAlpha(0.0F);
                this.binding.textureView2.animate().alpha(1.0F).setDuration(1000L).start();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            try {
                if (!this.binding.textureView1.isAvailable() || this.activityRef.get() == null || this.activityRef.get().isFinishing()) {
                    this.videoResId = resId;
                    return;
                }

                // Mirror of the branch above: the clip loads into player1 and textureView1 fades
                // back in.
                this.player1.stop();
                this.player1.reset();
                AssetFileDescriptor descriptor = this.activityRef.get().getResources().openRawResourceFd(resId);
                this.player1.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                this.player1.prepareAsync();
                this.videoResId = resId;
                this.showFirst = true;
                this.binding.textureView2.setAlpha(0.0F);
                this.binding.textureView2.setVisibility(8);
                this.binding.textureView1.setVisibility(0);
                this.binding.textureView1.setAlpha(0.0F);
                this.binding.textureView1.animate().alpha(1.0F).setDuration(1000L).start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The page's background overlay over the video: the dark layer's alpha, from 0 to 255.
     */
    public final void setShadow(int alpha) {
        // Example: alpha 128 gives 128 / 255 ≈ 0.50 view alpha.
        this.binding.viewShadowBackground.setAlpha(alpha / 255F);
    }

    /**
     * The cards' scroll, offset being minus the pixels scrolled: the second dark layer deepens
     * with it, fully dark at 600 px as the page's scroll listener counts. A non-zero alpha sets
     * the overlay again; the scroll listener passes 0 to leave it.
     */
    public final void updateOffset(int offset, int alpha) {
        // Example: offset -300 gives 0.5, -900 clamps to 1, and any positive offset clamps to 0.
        this.binding.viewScrollShadowBackground.setAlpha(Math.min(1F, Math.max(0F, -offset / 600F)));
        if (alpha != 0) {
            setShadow(alpha);
        }
    }

    /**
     * Stops and resets only the visible player and forgets the clip. A later playVideo with the
     * same id is then not skipped, and prepareCurrent stays idle until a new id arrives.
     */
    public final void stopPlayback() {
        try {
            if (this.showFirst) {
                this.player1.stop();
                this.player1.reset();
            } else {
                this.player2.stop();
                this.player2.reset();
            }
            this.videoResId = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles textureView1's surface events. A new surface is passed, with the value 4, to a
     * CallbackRunnable on the shared scheduled executor.
     */
    public final class FirstSurfaceListener implements TextureView.SurfaceTextureListener {
        public final BackgroundMp4Control controller = BackgroundMp4Control.this;

        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            AppExecutors.getInstance().scheduledExecutor.execute(new CallbackRunnable(this, surface, 4));
        }

        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // stopPlayback acts on the visible player, which is not necessarily the one drawn on
            // this view.
            stopPlayback();
            Log.d("BackgroundMp4Control", "onSurfaceTextureDestroyed1: ");
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    /**
     * Same role for textureView2, except that its new surface goes to an IndexedRunnable with the
     * value 2.
     */
    public final class SecondSurfaceListener implements TextureView.SurfaceTextureListener {
        public final BackgroundMp4Control controller = BackgroundMp4Control.this;

        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            AppExecutors.getInstance().scheduledExecutor.execute(new IndexedRunnable(this, surface, 2));
        }

        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            stopPlayback();
            Log.d("BackgroundMp4Control", "onSurfaceTextureDestroyed2: ");
            return true;
        }

        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
