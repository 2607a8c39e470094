package fenvaro.lib.weather.ui_helper.utils;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

/**
 * One animator driving several listeners, each over its own window of the timeline (in ms) with
 * its own interpolator. The animator runs as long as the latest window ends.
 */
public final class SlideAnimator {
    public interface ProgressListener {
        void onProgress(float progress);
    }

    private static final class Segment {
        final ProgressListener listener;
        final long start;
        final long end;
        final TimeInterpolator interpolator;

        Segment(ProgressListener listener, long start, long end, TimeInterpolator interpolator) {
            this.listener = listener;
            this.start = start;
            this.end = end;
            this.interpolator = interpolator;
        }
    }

    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final ArrayList<Segment> segments = new ArrayList<>();

    public SlideAnimator() {
        animator.setDuration(0);
        // Linear, so the animated fraction is the time on the timeline.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float time = animation.getAnimatedFraction() * animator.getDuration();
            for (Segment segment : segments) {
                float linear = (time - segment.start) / (float) (segment.end - segment.start);
                linear = Math.max(0f, Math.min(1f, linear));
                segment.listener.onProgress(segment.interpolator.getInterpolation(linear));
            }
        });
    }

    public void addProgressListener(ProgressListener listener, long start, long end, TimeInterpolator interpolator) {
        segments.add(new Segment(listener, start, end, interpolator));
        if (end > animator.getDuration()) {
            animator.setDuration(end);
        }
    }
}
