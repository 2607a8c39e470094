/*
 * Starts playback once an asynchronous prepare finishes, but only while textureView2 has a
 * surface. It starts the controller's player2, not the player passed in.
 */
package app.mainscreen;

import android.media.MediaPlayer;

    /**
     * 视频准备完成回调：开始播放
     */
    public final class SecondVideoPreparedListener implements MediaPlayer.OnPreparedListener {
        public final BackgroundMp4Control controller;

        public SecondVideoPreparedListener(BackgroundMp4Control controller) {
            this.controller = controller;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (controller.binding.textureView2.isAvailable()) {
                controller.player2.start();
            }
        }
    }
