/*
 * Resumes the seeking player once a seek completes, such as the jump back to 2400 ms on
 * completion, provided textureView1 still has a surface.
 */
package app.mainscreen;

import android.media.MediaPlayer;

    public final class FirstVideoSeekListener implements MediaPlayer.OnSeekCompleteListener {
        public final BackgroundMp4Control controller;

        public FirstVideoSeekListener(BackgroundMp4Control controller) {
            this.controller = controller;
        }

        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {
            if (controller.binding.textureView1.isAvailable()) {
                mediaPlayer.start();
            }
        }
    }
