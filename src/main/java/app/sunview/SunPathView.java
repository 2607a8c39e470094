/*
 * An abstract sun arc view; subclasses supply the icon resource and final paint settings.
 * updateTimes loads the icon, converts the times to hours and builds nine key points in
 * hour/height-fraction space, then clears the pixel cache. onDraw has three modes. isDaytime and
 * isNight draw fixed dashed curves. Otherwise the key points are scaled to pixels once and joined
 * by cubic segments. The ends are trimmed, a horizon is drawn at the sunset point, and the area
 * below it is shaded. In every mode the icon rides the curve at animationFraction × noonHour
 * hours.
 */
package app.sunview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.settings.UiUtils;

import java.util.ArrayList;
import java.util.TimeZone;

public abstract class SunPathView extends SunPathBaseView
{
   public static final float STROKE_WIDTH = UiUtils.dpToPx(2f);
   public Paint horizonPaint = new Paint();
   public Paint bottomPaint = new Paint();
   public Paint iconPaint = new Paint();
   public Paint pathPaint = new Paint();
   public PointF anchorPoint, controlPoint;
   public LinearGradient gradient;
   /**
    * Static, so its value is shared by every instance of the view.
    */
   public static float iconSize = UiUtils.dpToPx(20f);
   public boolean drawIcon = true;
   public Bitmap icon;
   public Rect iconBounds;
   /**
    * Called from the constructor after the defaults are set, so values set here win. Because it
    * runs before any subclass constructor body, subclass fields are not yet initialized at that
    * point.
    */
   public abstract void configurePaints(Paint mainPathPaint, Paint bottomPaint);

   /**
    * Because iconSize is static, this resizes the icon for all instances, though only this view is
    * invalidated.
    */
   public void setIconWidth(float width) {
      iconSize = width;
      invalidate();
   }
   public RectF iconRect = new RectF();
   public Path sunPath = new Path();
   public PointF currentPoint;
   public PathMeasure pathMeasure = new PathMeasure();
   public Path segmentPath = new Path();
   /**
    * Dashes of 5 px separated by 10 px gaps, used only by the fixed day and night curves.
    */
   public DashPathEffect dashEffect = new DashPathEffect(new float[]{5f, 10f}, 0f);

   public abstract int getIconDrawableResId();

   public SunPathView(Context context, AttributeSet attrs) {
      super(context, attrs);
      horizonPaint.setStrokeWidth(STROKE_WIDTH);
      horizonPaint.setColor(Color.WHITE);
      horizonPaint.setAntiAlias(true);
      horizonPaint.setStyle(Paint.Style.STROKE);

      // The horizon line ends up 1.5dp wide, drawn at alpha 200.
      horizonPaint.setStrokeWidth(UiUtils.dpToPx(1.5f));
      horizonPaint.setAlpha(200);
      pathPaint.setColor(Color.WHITE);
      pathPaint.setAntiAlias(true);
      pathPaint.setStrokeWidth(STROKE_WIDTH);
      pathPaint.setStyle(Paint.Style.STROKE);

      bottomPaint.setColor(Color.BLACK);
      bottomPaint.setAlpha(140);

      configurePaints(pathPaint, bottomPaint);
   }

   public final void updateTimes(TimeZone timeZone, long sunrise, long sunset, long noon) {
      int iconResId = getIconDrawableResId();
      // A resource id of 0 means no icon, and any previously loaded icon is kept. Non-bitmap
      // drawables are rasterized at their intrinsic size into an ARGB_8888 bitmap.
      if (iconResId != 0) {
         Drawable drawable = getContext().getDrawable(iconResId);
         final Bitmap bitmap;
         if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable)drawable).getBitmap();
         } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable
                  .getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
         }

         this.icon = bitmap;
         // The source rectangle covers the whole bitmap, so drawBitmap scales the entire icon into
         // iconRect.
         this.iconBounds = new Rect(0, 0, icon.getWidth(), icon.getHeight());
      }

      // Parse times
      sunriseTime = sunrise;
      sunsetTime = sunset;
      // A null zone keeps the calendar's current zone for the hour conversion.
      if (timeZone != null) {
         calendar.setTimeZone(timeZone);
      }
      sunriseHour = toFractionalHour(calendar, sunrise);
      sunsetHour = toFractionalHour(calendar, sunset);
      noonHour = toFractionalHour(calendar, noon);

      // Cleared on every call. If either time is not positive, the list stays empty and the
      // computed-arc mode of onDraw draws nothing.
      keyPoints.clear();
      if (sunriseTime > 0 && sunsetTime > 0) {
         // Calculate positions of key points for drawing arc
         // Heights of the points, as fractions of the vertical size
         final float controlHiY = 0.12f;
         final float controlLoY = 0.9f;

         // Example: sunrise 6 and sunset 18 give a span of 12, so controlY is 0.5. Sunrise 20 and
         // sunset 4 give a span of 16, so controlY is 0.9 − 0.667 ≈ 0.23.
         final float hourSpan = Math.abs(sunsetHour - sunriseHour);
         final float controlY;
         if (sunsetHour > sunriseHour) {
            controlY = 0.5f * hourSpan / 12f;
         } else {
            controlY = controlLoY - hourSpan / 12f * 0.5f;
         }

         final float arcLeftX, anchorRightX, arcRightX, anchorLeftX;
         if (sunriseHour < sunsetHour) {
            // barLength is half the night length. Example: sunrise 6 and sunset 18 give (24 − 18 +
            // 6) / 2 = 6, so the anchors are at 0 and 24. The points become (0, .9), (6, .5), (12,
            // .12), (18, .5) and (24, .9). Because y is measured from the top, the arc peaks at
            // the midpoint.
            float barLength = (24f - sunsetHour + sunriseHour) / 2f;
            anchorRightX = sunsetHour + barLength;
            if (sunriseTime > sunsetTime) {
               // Negate the hour when sunrise comes after sunset
               sunriseHour = -1 * sunriseHour;
            }
            // When negated, the field itself stays negative, so the left anchor and the midpoint
            // move left as well.
            anchorLeftX = sunriseHour - barLength;
            arcLeftX = anchorLeftX;
            arcRightX = anchorRightX;

            keyPoints.add(new PointF(anchorLeftX, controlLoY));
            keyPoints.add(new PointF(sunriseHour, controlY));
            keyPoints.add(new PointF((sunriseHour + sunsetHour) / 2f, controlHiY));
            keyPoints.add(new PointF(sunsetHour, controlY));
            keyPoints.add(new PointF(anchorRightX, controlLoY));
         } else {
            // Reached when sunrise is at or after sunset by hour, including equal hours with a
            // span of 0. Here the ends are high and the midpoint low. Example: sunrise 20 and
            // sunset 4 give barLength (24 − 20 + 4) / 2 = 4 and anchorLeftX 24.
            float barLength = (24f - sunriseHour + sunsetHour) / 2f;
            anchorLeftX = sunriseHour + barLength;
            if (sunriseTime < sunsetTime) {
               // Negate the hour when sunset comes after sunrise
               sunsetHour = -1 * sunsetHour;
            }
            anchorRightX = sunsetHour - barLength;
            arcLeftX = anchorRightX;
            arcRightX = anchorLeftX;
            keyPoints.add(new PointF(anchorRightX, controlHiY));
            keyPoints.add(new PointF(sunsetHour, controlY));
            keyPoints.add(new PointF((sunriseHour + sunsetHour) / 2f, controlLoY));
            keyPoints.add(new PointF(sunriseHour, controlY));
            keyPoints.add(new PointF(anchorLeftX, controlHiY));
         }

         // Add points before and after the ends of the arc.
         // First point before left edge
         float x = (2 * keyPoints.get(0).x) - keyPoints.get(1).x;
         PointF controlPointLeft = new PointF(x, controlY);
         float x2 = controlPointLeft.x - (hourSpan / 2f);
         PointF anchorPointLeft = new PointF(x2, keyPoints.get(2).y);

         // last point after right edge
         x = (2 * keyPoints.get(4).x) - keyPoints.get(3).x;
         PointF controlPointRight = new PointF(x, controlY);
         x2 = controlPointRight.x + (hourSpan / 2f);
         PointF anchorPointRight = new PointF(x2, keyPoints.get(2).y);

         // The list now holds nine points that alternate between path points (even indices) and
         // control points (odd indices), the pairing onDraw relies on.
         keyPoints.add(0, controlPointLeft);
         keyPoints.add(0, anchorPointLeft);
         keyPoints.add(controlPointRight);
         keyPoints.add(anchorPointRight);

         // Forces onDraw to rescale the new key points to pixels.
         drawPoints.clear();

         // In the 6–18 example this is 24 − 0 = 24.
         arcSpan = arcRightX - arcLeftX;

         // The arc spans at least a full day
         if (arcSpan < 24f) {
            arcSpan = 24f;
         }
      }

      invalidate();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      // Daytime mode: a dashed curve dipping to 0.9 of the height between two points at 0.4 of the
      // height. The path and icon are drawn at alpha 125, and the area below a horizon at 0.2 of
      // the height is shaded. The icon is drawn without a null check, so updateTimes must have
      // loaded it while drawIcon is true.
      if (isDaytime) {
         float sunHeight = getHeight() * .4f;
         sunPath.reset();
         sunPath.moveTo(0, sunHeight);
         sunPath.quadTo(getWidth() / 2f, getHeight() * .9f, getWidth(), sunHeight);

         pathPaint.setPathEffect(dashEffect);
         pathPaint.setAlpha(125);
         iconPaint.setAlpha(125);
         canvas.drawPath(sunPath, pathPaint);

         pathMeasure.setPath(sunPath, false);
         float animationTime = animationFraction * noonHour;
         currentPoint = findPointAt(animationTime, pathMeasure);
         float halfIconWidth = iconSize / 2f;
         iconRect.set(currentPoint.x - halfIconWidth, currentPoint.y - halfIconWidth, currentPoint.x + halfIconWidth, currentPoint.y + halfIconWidth);
         if (drawIcon) {
            canvas.drawBitmap(icon, iconBounds, iconRect, iconPaint);
         }
         float halfway = getHeight() * .2f;
         canvas.drawLine(0, halfway, getWidth(), halfway, horizonPaint);
         canvas.drawRect(0, halfway, getWidth(), getHeight(), bottomPaint);
         return;
      }

      // Night mode: a dashed curve rising toward 0.1 of the height, with a line at 0.8 of the
      // height and no shading.
      if (isNight) {
         float sunHeight = getHeight() * .6f;
         sunPath.reset();
         sunPath.moveTo(0, sunHeight);
         sunPath.quadTo(getWidth() / 2f, getHeight() * .1f, getWidth(), sunHeight);

         pathPaint.setPathEffect(dashEffect);
         canvas.drawPath(sunPath, pathPaint);

         pathMeasure.setPath(sunPath, false);
         float animationTime = animationFraction * noonHour;
         currentPoint = findPointAt(animationTime, pathMeasure);
         float halfIconWidth = iconSize / 2f;
         iconRect.set(currentPoint.x - halfIconWidth, currentPoint.y - halfIconWidth, currentPoint.x + halfIconWidth, currentPoint.y + halfIconWidth);
         if (drawIcon) {
            canvas.drawBitmap(icon, iconBounds, iconRect, iconPaint);
         }
         float skylineY = getHeight() * .8f;
         canvas.drawLine(0, skylineY, getWidth(), skylineY, horizonPaint);
         return;
      }

      if (keyPoints.size() < 5) {
         // No times to draw!
         return;
      }

      pathPaint.setPathEffect(null);
      sunPath.reset();
      // Pixel points are cached and rebuilt only after updateTimes empties drawPoints. x = width ×
      // hour / 24 and y = height × fraction, with y raised to at least MIN_Y. Example: on a
      // 240-pixel-wide view, hour 6 maps to x 60.
      if (keyPoints.size() >= 5 && getWidth() > 0) {
         // Generate x,y points for drawing from the time values and view size
         if (drawPoints.size() == 0) {
            int width = getWidth();
            int height = getHeight();
            ArrayList<PointF> scaledPoints = new ArrayList<>();
            if (keyPoints != null) {
               for (PointF point : keyPoints) {
                  PointF scaled = new PointF(width * point.x / 24f, height * point.y);
                  if (scaled.y < MIN_Y) {
                     scaled.y = MIN_Y;
                  }
                  scaledPoints.add(scaled);
               }
            }
            drawPoints = scaledPoints;
         }

         // Draw a curve through all these points
         anchorPoint = drawPoints.get(0);
         sunPath.moveTo(anchorPoint.x, anchorPoint.y);
         // With nine points, i takes 0, 2, 4 and 6, giving four segments that end at points 2, 4,
         // 6 and 8.
         for (int i = 0; i < drawPoints.size() - 2; ) {
            anchorPoint = drawPoints.get(i);
            controlPoint = drawPoints.get(i + 1);
            i += 2;
            PointF nextPoint = drawPoints.get(i);
            // Both handles use the control point's x, one at each endpoint's y. This makes the
            // curve flat at every path point.
            sunPath.cubicTo(controlPoint.x, anchorPoint.y, controlPoint.x,
                  nextPoint.y, nextPoint.x, nextPoint.y);
         }
      }

      pathMeasure.setPath(sunPath, false);
      segmentPath.reset();
      // Keeps the length from 0.9/8 to 7.2/8, dropping most of the mirrored lead-in and lead-out
      // segments.
      pathMeasure.getSegment(pathMeasure.getLength() * 0.9f / 8f, pathMeasure.getLength() * 7.2f / 8f, segmentPath, true) ;

      // From here on, findPointAt measures along the trimmed segment, not the full path.
      pathMeasure.setPath(segmentPath, false);

      // The horizon height is taken from the point at the sunset hour.
      float currentTime = sunsetHour;
      currentPoint = findPointAt(currentTime, pathMeasure);

      // Built once and cached on pathPaint. The gradient runs bottom to top, so pos is the
      // horizon's fraction of the height from the bottom. For example, a horizon at 0.75 of the
      // height gives a middle stop at 0.25.
      if (gradient == null) {
         float pos = 1f - currentPoint.y / getHeight();
         int[] gradientColors = {
               Color.parseColor("#10FFFFFF"),
               Color.parseColor("#B3FFFFFF"),
               Color.WHITE
         };
         float[] position = {0, pos, 1};
         gradient = new LinearGradient(0, getHeight(), 0, 0, gradientColors, position, Shader.TileMode.CLAMP);
         pathPaint.setShader(gradient);
      }

      canvas.drawPath(segmentPath, pathPaint);
      canvas.drawLine(0, currentPoint.y, getWidth(), currentPoint.y, horizonPaint);

      if (drawIcon) {
         // Draw the icon
         float iconPos = currentPoint.y;
         float animationTime = animationFraction * noonHour;
         PointF iconPoint = findPointAt(animationTime, pathMeasure);

         if (icon != null && iconBounds != null) {
            float halfIconWidth = iconSize / 2f;
            iconRect.set(iconPoint.x - halfIconWidth, iconPoint.y - halfIconWidth,
                  iconPoint.x + halfIconWidth, iconPoint.y + halfIconWidth);
            // Smaller y is higher on screen. At or above the horizon the icon is fully opaque.
            // Below it, alpha fades linearly toward the view bottom, with getMinAlphaOfIcon as the
            // floor. Example: height 200, horizon 100, icon y 150 gives 255 × 0.5 = 127.
            if (iconPoint.y < iconPos) {
               iconPaint.setAlpha(255);
            } else {
               float shadingHeight = getHeight() - iconPos;
               // A horizon at the very bottom leaves no room to fade. This branch also avoids
               // dividing by zero.
               if (shadingHeight == 0) {
                  iconPaint.setAlpha(255);
               } else {
                  int calculatedAlpha = (int) (255 * (1 - (iconPoint.y - iconPos) / shadingHeight));
                  int iconAlpha = calculatedAlpha < getMinAlphaOfIcon() ? getMinAlphaOfIcon() : calculatedAlpha;
                  iconPaint.setAlpha(iconAlpha);
               }
            }
            canvas.drawBitmap(icon, iconBounds, iconRect, iconPaint);
         }
      }

      // Shades everything below the horizon.
      canvas.drawRect(0, currentPoint.y, getWidth(), getHeight(), bottomPaint);
   }

   /**
    * Lowest icon alpha while below the horizon. Subclasses may override it.
    */
   public int getMinAlphaOfIcon() {
      return 60;
   }

   /**
    * No invalidate is triggered here, so the change shows on the next draw.
    */
   public void setDrawIcon(boolean drawIcon) {
      this.drawIcon = drawIcon;
   }
}
