/*
 * Decides when to act on a stream of events, with gaps between accepted events that widen over
 * time. period is the current gap and count is the step within it. record advances both per event,
 * and shouldTrigger compares count with about half of period. stopped only blocks shouldTrigger.
 */
package app.sampling;

public final class CountingSampler implements Sampler {
    public int count;
    public boolean stopped;
    public int period;

    public CountingSampler(int period) {
        this.count = 0;
        this.stopped = false;
        this.period = period;
    }

    public CountingSampler(int count, boolean stopped, int period) {
        this.count = count;
        this.stopped = stopped;
        this.period = period;
    }

    /**
     * Opened events are recorded when count is a multiple of period; period then grows by one and
     * count restarts at 1. Starting from period 0, this records calls 1, 2, 4, 7 and 11. Other
     * events advance count but stop at a multiple, so the next opened event is recorded.
     */
    @Override // app.sampling.Sampler
    public boolean record(boolean isOpened) {
        boolean isRecorded = false;
        if (isOpened) {
            int i = this.period;
            if (i == 0) {
                this.period = i + 1;
                this.count = 1;
            } else {
                int i2 = this.count;
                if (i2 % i == 0) {
                    this.period = i + 1;
                    this.count = 1;
                } else {
                    this.count = i2 + 1;
                    return isRecorded;
                }
            }
            isRecorded = true;
        } else {
            int i3 = this.period;
            if (i3 != 0) {
                int i4 = this.count;
                if (i4 % i3 != 0) {
                    this.count = i4 + 1;
                }
            }
        }
        return isRecorded;
    }

    /**
     * Moves count back to period − 2 (or to 1 if that is 0) when count is zero, on a multiple, or
     * one step short of one. With period 5, a count of 4 becomes 3, while a count of 2 is kept.
     */
    @Override // app.sampling.Sampler
    public void adjustCount() {
        int i = this.period;
        if (i != 0) {
            int i2 = this.count;
            if (i2 != 0) {
                int mod = i2 % i;
                if (mod != 0) {
                    int sub = i - mod;
                    if (sub >= 2) {
                        return;
                    }
                }
            }
            int subPeroid = this.period - 2;
            this.count = subPeroid != 0 ? subPeroid : 1;
        }
    }

    @Override // app.sampling.Sampler
    public void onStart() {
    }

    @Override // app.sampling.Sampler
    public void onResume() {
    }

    @Override // app.sampling.Sampler
    public void onPause() {
    }

    @Override // app.sampling.Sampler
    public void onStop() {
    }

    @Override // app.sampling.Sampler
    public void onDestroy() {
    }

    /**
     * When count is 0 and z is true, a round starts: period rises and count jumps to the
     * threshold. Otherwise this fires only while count equals the threshold, and it changes
     * nothing.
     */
    @Override // app.sampling.Sampler
    public boolean shouldTrigger(boolean z) {
        if (!this.stopped) {
            int i = this.count;
            if (i == 0) {
                if (z) {
                    this.period++;
                    this.count = computeThreshold();
                    return true;
                }
            } else if (i == computeThreshold()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The result is always floor(period / 2) + 1: 3 gives 2, 4 gives 3 and 5 gives 3.
     */
    public int computeThreshold() {
        double threshold;
        int i = this.period;
        if (i % 2 == 1) {
            threshold = Math.ceil(i / 2.0f);
        } else {
            int i2 = i / 2;
            threshold = Math.ceil((i2 + i2 + 1) / 2.0f);
        }
        return (int) threshold;
    }

    @Override // app.sampling.Sampler
    public void disable() {
        this.stopped = true;
    }
}
