/*
 * When a clip ends while textureView2 still has a surface, this seeks back to 2400 ms, so the loop
 * restarts 2.4 s in rather than at the start. A seek-complete listener such as
 * SecondVideoSeekListener then resumes playback.
 */
package app.mainscreen;

import android.media.MediaPlayer;
import android.util.Log;

    /**
     * 视频播放完成回调：seekTo(2400) + Log
     */
    public final class SecondVideoCompletionListener implements MediaPlayer.OnCompletionListener {
        public final BackgroundMp4Control controller;

        public SecondVideoCompletionListener(BackgroundMp4Control controller) {
            this.controller = controller;
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            if (controller.binding.textureView2.isAvailable()) {
                mediaPlayer.seekTo(2400);
                Log.d("BackgroundMp4Control", "setOnCompletionListener2: ");
            }
        }
    }
