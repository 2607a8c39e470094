/*
 * While the layout's autoScrolling flag is true, posts autoScrollRunnable to the layout's handler
 * about every 50 ms.
 */
package app.moon;

import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;

public final class MoonPhaseRefreshRunnable implements Runnable {
    public final MoonPhaseLayout layout;

    public MoonPhaseRefreshRunnable(MoonPhaseLayout layout) {
        this.layout = layout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The loop blocks, so it must run off the handler's thread; an interrupt is printed and
        // does not end the loop.
        while (this.layout.autoScrolling) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Removing before posting keeps at most one copy queued.
            this.layout.handler.removeCallbacks(this.layout.autoScrollRunnable);
            this.layout.handler.post(this.layout.autoScrollRunnable);
        }
    }
}
