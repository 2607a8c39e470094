/*
 * Starts playback once an asynchronous prepare finishes, but only while textureView1 has a
 * surface. It starts the controller's player1, not the player passed in.
 */
package app.mainscreen;

import android.media.MediaPlayer;

    /**
     * 视频准备完成回调：开始播放
     */
    public final class FirstVideoPreparedListener implements MediaPlayer.OnPreparedListener {
        public final BackgroundMp4Control controller;

        public FirstVideoPreparedListener(BackgroundMp4Control controller) {
            this.controller = controller;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (controller.binding.textureView1.isAvailable()) {
                controller.player1.start();
            }
        }
    }
