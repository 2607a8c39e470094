/*
 * Resumes the seeking player once a seek completes, such as the 2400 ms jump on completion,
 * provided textureView2 still has a surface.
 */
package app.mainscreen;

import android.media.MediaPlayer;

public final class SecondVideoSeekListener implements MediaPlayer.OnSeekCompleteListener {
    public final BackgroundMp4Control controller;

    public SecondVideoSeekListener(BackgroundMp4Control controller) {
        this.controller = controller;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        if (controller.binding.textureView2.isAvailable()) {
            mediaPlayer.start();
        }
    }
}
