/*
 * Base view that holds sun times as fractional hours, plus key points whose x is an hour and whose
 * y is a fraction of the view height. It owns a two-second 0→1 animator. AnimationUpdateListener
 * writes the animator's fraction into animationFraction, and AnimationStartListener restarts it on
 * click. findPointAt turns an hour into a pixel point on whatever path a PathMeasure currently
 * holds, so subclasses can place an icon along a drawn curve.
 */
package app.sunview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import app.settings.UiUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class SunPathBaseView extends View {
   // Smallest y a scaled drawing point may take
   public static final float MIN_Y = UiUtils.dpToPx(12.5f);
   public Calendar calendar = Calendar.getInstance();
   public long sunriseTime;
   public long sunsetTime;
   public float sunriseHour;
   public float noonHour;
   public float sunsetHour;
   public boolean isDaytime;
   public boolean isNight;
   /**
    * Hours covered by the full length of the measured path. findPointAt divides the path length by
    * this value to turn hours into length.
    */
   public float arcSpan = 24;
   public  ArrayList<PointF> keyPoints = new ArrayList<PointF>();
   public ArrayList<PointF> drawPoints = new ArrayList<PointF>();

   /**
    * Starts at 1 so that the first draw shows the icon at its final position before any animation
    * runs.
    */
   public float animationFraction = 1f;
   public ValueAnimator animator;

   public SunPathBaseView(Context context, AttributeSet attrs) {
      super(context, attrs);
      setWillNotDraw(false);
      animator = ValueAnimator.ofFloat(0f, 1f);
      animator.setDuration(2000);
      animator.addUpdateListener(new AnimationUpdateListener(this));
      setWillNotDraw(false);
      setOnClickListener(new AnimationStartListener(this));
   }

   public final float toFractionalHour(Calendar calendar, long time) {
      calendar.setTimeInMillis(time);
      // Seconds are dropped: for example, 6:30 gives 6.5.
      return calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) / 60f;
   }

   public final PointF findPointAt(float time, PathMeasure pathMeasure) {
      float[] point = new float[2];
      float correctFactor;
      float actualValue;
      float iteration = 0;
      // The first guess treats length as proportional to hours. Each pass reads the point's x as
      // an hour (x / width × 24) and moves the offset by half the hour error. It stops once within
      // 0.1 hour or after 16 passes. Example: time 12, path length 300, arcSpan 24 gives a factor
      // of 12.5. An x of 130 on a 240-wide view reads as 13 hours, so the offset drops from 12 to
      // 11.5.
      float pathFactor = pathMeasure.getLength() / (float) arcSpan;
      float desiredTime = time;
      float outOffset = desiredTime;

      while (iteration < 16) {
         pathMeasure.getPosTan(outOffset * pathFactor, point, null);
         actualValue = point[0] / getWidth() * 24;
         correctFactor = actualValue - desiredTime;
         if (Math.abs(correctFactor) < 0.1f) {
            break;
         } else if (actualValue < desiredTime) {
            // Both branches shift the offset by half the error, toward the desired time.
            outOffset = outOffset + (desiredTime - actualValue) / 2;
         } else {
            outOffset = outOffset - correctFactor / 2;
         }
         iteration++;
      }
      return new PointF(point[0], point[1]);
   }
}
