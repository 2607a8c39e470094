/*
 * Animates chart points from start coordinates to target coordinates, with an optional fade-in of
 * each data set and a highlight colour that fades back to each point's own colour. buildAnimators
 * creates one animator per point, staggers their start delays using speedFactor, replaces any
 * animators from an earlier call and starts everything. A separate master animator spans the
 * longest start delay plus duration. On each of its frames it hands views to updateListener, and
 * when it ends it cancels all animators and runs endAction. views and updateListener must be set
 * before buildAnimators is called.
 */
package app.animation;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;


import java.util.ArrayList;

import chart.DataSetListener;
import chart.PointColorListener;
import chartdata.ChartDataSet;
import chartdata.ChartPoint;

public final class TransitionAnimator
{
    /**
     * Data sets whose points are animated; index i must match entry i of both coordinate lists
     * passed to buildAnimators.
     */
    public ArrayList<ChartDataSet> views;
    /**
     * Animators currently owned by the running transition; isRunning reads only this list, not the
     * master.
     */
    public ArrayList<ValueAnimator> animators = new ArrayList<>();
    private ValueAnimator master;
    public UpdateListener updateListener;
    public long duration = 1000L;
    /**
     * Alpha each data set is set to the moment its fade animator is built, before the animation
     * draws it back up to 1.
     */
    public int initialValue = 1;
    /**
     * A point colour to flash from; -1 turns the highlight animators off.
     */
    public int highlightColor = -1;
    public TimeInterpolator interpolator = new DecelerateInterpolator();
    public Runnable endAction;
    /** Milliseconds every animator waits before it starts. */
    public long delay;
    /**
     * The pivot fields and enabled are not read by anything in this class.
     */
    public float pivotX = -1.0f;
    public float pivotY = -1.0f;
    public boolean enabled = true;
    /**
     * 1 gives every point the same start; values below 1 stagger later points further and shorten
     * each point's run.
     */
    public float speedFactor = 1.0f;
    public final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(final Animator animator) {
        }

        @Override
        public void onAnimationEnd(final Animator animator) {
            // Fires when the master ends, including when it is cancelled, so leftover point
            // animators stop together with it.
            for (final ValueAnimator anim : animators) {
                anim.cancel();
            }
            animators.clear();
            if (endAction != null) {
                endAction.run();
            }
        }

        @Override
        public void onAnimationCancel(final Animator animator) {
        }

        @Override
        public void onAnimationRepeat(final Animator animator) {
        }
    };

    /**
     * padding holds start coordinates and animationPadding target coordinates, as [point][x or y]
     * per data set; the point count comes from the first set, so an empty padding list throws.
     */
    public final ArrayList<ChartDataSet> buildAnimators(final ArrayList<float[][]> padding , final ArrayList<float[][]> animationPadding) {
        final int size = padding.size();
        final int length = padding.get(0).length;
        final ArrayList<ValueAnimator> animatorArrayList = new ArrayList<>(size * length);
        long l = duration;
        float speed = this.speedFactor;
        // Integer division before the float conversion: duration 1000 with 3 points gives a step
        // of 333, not 333.33.
        float step = l / (length == 0 ? 1 : length);
        float totalDuration = l;
        // With duration 1000, 4 points and speed 0.5, step is 250 and each point runs (1000 - 250)
        // * 0.5 + 250 = 625 ms; at speed 1 it runs the full 1000.
        final long pointDuration = (long) ((totalDuration - step) * speed + step);
        if (speed != 1.0f) {
            // The span used for staggering grows when the speed differs from 1, e.g. 1000 becomes
            // 1500 at speed 0.5.
            l = (long) (totalDuration * speed + totalDuration);
        }

        long[] delay = new long[length];
        // Identity mapping, so point i always receives the i-th delay.
        int[] randomIndex = new int[length];

        for (int count = 0; count < length; count++) {
            randomIndex[count] = count;
        }

        // stagger each point's start by its index, shortened by the speed factor
        for (int index = 0; index < length; index++) {
            final long start = l / length * index;
            // Continuing the example above, l is 1500 and index 2 starts at 750, giving a delay of
            // 750 - 375 = 375 ms; at speed 1 every delay is 0.
            delay[randomIndex[index]] = start - (long) (start * speed);
        }

        for (int setIndex = 0; setIndex < size; setIndex++) {
            for (int pointIndex = 0; pointIndex < length; pointIndex++) {
                final ChartPoint point = views.get(setIndex).getPoint(pointIndex);
                final float startX = padding.get(setIndex)[pointIndex][0];
                final float startY = padding.get(setIndex)[pointIndex][1];
                final float endX = animationPadding.get(setIndex)[pointIndex][0];
                final float endY = animationPadding.get(setIndex)[pointIndex][1];
                final ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(new PropertyValuesHolder[]{
                        PropertyValuesHolder.ofFloat("x" , new float[]{startX, endX}),
                        PropertyValuesHolder.ofFloat("y" , new float[]{startY, endY})
                });
                // Each frame moves the entry to the animated position.
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(final ValueAnimator animation) {
                        point.pointX = (Float) animation.getAnimatedValue("x");
                        point.pointY = (Float) animation.getAnimatedValue("y");
                    }
                });
                point.startX = startX;
                point.startY = startY;
                point.endX = endX;
                // The target y widens the point's recorded min/max range, which never shrinks
                // here.
                if (point.maxY < endY) {
                    point.maxY = endY;
                }
                if (point.minY > endY) {
                    point.minY = endY;
                }
                animator.setStartDelay(this.delay + delay[pointIndex]);
                animator.setDuration(pointDuration);
                animator.setInterpolator(this.interpolator);
                animatorArrayList.add(animator);
            }
        }
        // A transition still running is cancelled and its animators are replaced.
        if (master != null) {
            // The listener is detached first because cancelling still delivers onAnimationEnd,
            // which would otherwise clear the new animators and run endAction for the superseded
            // transition.
            master.removeListener(animatorListener);
            master.cancel();
        }
        for (final ValueAnimator anim : animators) {
            anim.cancel();
        }
        animators.clear();
        this.animators.addAll(animatorArrayList);
        for (final ChartDataSet dataSet : views) {
            final float endPercent = (float) initialValue;
            // The start value is read from the current alpha before alpha is overwritten below, so
            // the fade begins where the set was and not at initialValue.
            final ValueAnimator va = ValueAnimator.ofFloat(new float[]{dataSet.alpha, 1.0f});
            va.addUpdateListener(new DataSetListener(dataSet));
            dataSet.alpha = endPercent;
            va.setStartDelay(this.delay);
            va.setDuration(this.duration);
            va.setInterpolator(interpolator);
            animators.add(va);
        }
        if (highlightColor != -1) {
            for (final ChartDataSet dataSet2 : views) {
                for (final ChartPoint point2 : dataSet2.points) {
                    final int endColor = highlightColor;
                    // Runs from the highlight back to the point's original colour, with no start
                    // delay; the point is then set to the highlight so the first frame shows it.
                    final ValueAnimator va2 = ValueAnimator.ofArgb(new int[]{endColor, point2.color});
                    va2.addUpdateListener(new PointColorListener(point2));
                    point2.color = endColor;
                    va2.setDuration(this.duration);
                    va2.setInterpolator(interpolator);
                    animators.add(va2);
                }
            }
        }
        // The largest start delay stretches the master so its end, and the cleanup it triggers,
        // come after the most delayed animator has had its full duration.
        long startDelays = 0L;
        for (final ValueAnimator a : animators) {
            if (startDelays < a.getStartDelay()) {
                startDelays = a.getStartDelay();
            }
            a.start();
        }
        final ValueAnimator main = ValueAnimator.ofInt(new int[]{0,1});
        main.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                // Called every frame of the master; a null updateListener throws here.
                updateListener.onUpdate(views);
            }
        });
        main.addListener(animatorListener);
        main.setDuration(this.duration + startDelays);
        master = main;
        main.start();
        return views;
    }

    /**
     * Reports true while any owned animator still runs; the list is emptied when the master ends.
     */
    public final boolean isRunning() {
        for (final ValueAnimator anim : animators) {
            if (anim.isRunning()) {
                return true;
            }
        }
        return false;
    }
}
