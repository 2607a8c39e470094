package app.tasks;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;

import app.mainscreen.BackgroundMp4Control;
import app.mainscreen.SecondVideoCompletionListener;
import app.mainscreen.SecondVideoPreparedListener;
import app.mainscreen.SecondVideoSeekListener;

/**
 * Runs one job picked by kind on target with arg. Kind 2: target is a SecondSurfaceListener and
 * arg its new SurfaceTexture; the second background player is built on it, as
 * app.db.CallbackRunnable builds the first.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;

    public IndexedRunnable(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            BackgroundMp4Control controller = ((BackgroundMp4Control.SecondSurfaceListener) target).controller;
            // A new player each time, with its listeners and surface set before prepareCurrent.
            controller.player2 = new MediaPlayer();
            controller.player2.setAudioStreamType(3);
            controller.player2.setOnPreparedListener(new SecondVideoPreparedListener(controller));
            controller.player2.setOnCompletionListener(new SecondVideoCompletionListener(controller));
            controller.player2.setOnSeekCompleteListener(new SecondVideoSeekListener(controller));
            controller.player2.setSurface(new Surface((SurfaceTexture) arg));
            controller.prepareCurrent();
        }
    }
}
