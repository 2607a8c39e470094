/*
 * Draws the moon bitmap rotated by the phase, then paints the phase shadow over it in an offscreen
 * layer. The shadow is shaped from a half-disc plus either a half-ellipse or a cleared ellipse
 * whose width follows the phase. updatePhase sets phase from the lunar day plus an hour-based day
 * fraction and keeps the previous value. It also flags when the cycle wrapped, so that draw can
 * interpolate across the end of the cycle. The engine calls updatePhase on resize and about
 * hourly, and must set moonBitmap and destRect before draw paints anything; draw builds clipRect
 * itself when it is null.
 */
package app.lanvitia;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Calendar;

import app.util.StateHelper;

import app.util.MoonPhaseCalculator;

import render.BaseRenderer;

/** Draws the moon bitmap with the shadow of its current phase. */
public final class MoonRenderer extends BaseRenderer {

    // timing and astronomy
    public Calendar calendar = Calendar.getInstance();
    public final MoonPhaseCalculator astronomy = new MoonPhaseCalculator((StateHelper) null);

    /** Current phase in days (lunar day plus fraction of the day). */
    public float phase = 0f;
    /** Length of the lunar cycle in days. */
    public float cycleLength = 29f;
    /** Phase before the last update. */
    public float previousPhase;
    /** Timestamp of last update. */
    public long lastUpdateMillis;

    // drawing
    public final Paint bitmapPaint = new Paint();
    /**
     * Shadow paint; draw changes its alpha and xfermode during each frame and resets them at the
     * start of the next.
     */
    public final Paint fillPaint = new Paint();
    /**
     * Blurred stroke for the terminator edge; its alpha is set each frame from the terminator
     * width.
     */
    public final Paint outlinePaint = new Paint();
    public final PorterDuffXfermode clearMode =
            new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    public final BlurMaskFilter blurFilter =
            new BlurMaskFilter(50f, BlurMaskFilter.Blur.NORMAL);

    /** Phase from which the waning shadow is drawn. */
    public float threshold = 16f;
    /** Interpolation factor between previous and current phase. */
    public float speed = 1f;
    /**
     * Set by updatePhase when the phase fell while time moved forward, meaning the cycle wrapped;
     * selects wrap-aware interpolation in draw.
     */
    public boolean isWaxing = false;
    /**
     * Set by updatePhase when the phase rose while time moved backward, the reverse wrap.
     */
    public boolean isWaning = false;

    // resources
    public Bitmap moonBitmap;
    /**
     * Square placement rectangle set by the engine on resize; draw does nothing while it is null.
     */
    public RectF destRect;

    /** Phase refresh interval (ms). */
    public long refreshIntervalMillis = 3_600_000L; // 1 hour

    public Rect srcRect;
    public RectF clipRect;
    /**
     * When true, draw also strokes the terminator edge with outlinePaint.
     */
    public boolean showOutline;
    /** Draw rotating moon with shadow arcs. */
    public void draw(Canvas canvas) {
        if (moonBitmap == null || destRect == null) return;

        // Sizes are in the translated local space: a 756 px wide destRect gives diameter 756 and
        // centerX 378. centerX also serves as the vertical pivot below, which matches the engine's
        // square destRect.
        int diameter = (int) (destRect.right - destRect.left);
        int height = (int) (destRect.bottom - destRect.top);
        float centerX = diameter / 2f;
        RectF circleRect = new RectF(0f, 0f,
                diameter, height);

        // Reset from the previous frame, which may have left CLEAR mode set.
        fillPaint.setXfermode(null);

        // Built once with a 2 px inset; the engine nulls it on resize to force a rebuild.
        if (clipRect == null) {
            int padding = 2;
            clipRect = new RectF(padding, padding,
                    diameter - padding, height - padding);
        }

        // All later coordinates are relative to the top-left corner of destRect.
        canvas.translate(destRect.left, destRect.top);
        fillPaint.setAlpha(245);
        fillPaint.setMaskFilter(null);

        float renderPhase;
        if (isWaxing) {
            // Across a wrap, the previous phase is near the cycle end and the new one near its
            // start. With cycle 29.5, previous 28.8, phase 0.3 and speed 1, this gives 29.8, which
            // wraps to 0.3.
            renderPhase = (cycleLength - previousPhase + phase) * speed + previousPhase;
            if (renderPhase > cycleLength) {
                renderPhase -= cycleLength;
            }
        } else if (isWaning) {
            // Mirror case for time running backwards over the wrap: with speed 1 the result is
            // phase minus cycleLength, brought back into range by adding cycleLength.
            renderPhase = previousPhase - (previousPhase + cycleLength - phase) * speed;
            if (renderPhase < 0f) {
                renderPhase += cycleLength;
            }
        } else {
            // Plain linear interpolation; speed 1 yields phase itself.
            renderPhase = (phase - previousPhase) * speed + previousPhase;
        }

        // choose secondary phase angle
        float secondPhase;
        if (renderPhase < 15f) {
            // Before day 15 the angle rises from 15 to 22.5 and back, folding at day 7.5. For
            // example, renderPhase 6 gives ratio 0.4 and angle 21, and renderPhase 12 gives ratio
            // 0.2 and angle 18.
            float ratio = renderPhase / 15f;
            if (!(ratio < 0.5f)) {
                ratio = 1f - ratio;
            }
            secondPhase = ratio * 15f + 15f;
        } else {
            // From day 15 on, the angle climbs linearly from -30 toward 0 at the cycle end; with
            // cycle 29, renderPhase 22 gives -15.
            secondPhase = -30f + (renderPhase - 15f)
                    / (cycleLength - 15f) * 30f;
        }

        canvas.save();
        // The bitmap turns by the days from day 0 before day 15, and by the days to the cycle end
        // after it; for a 29-day cycle, both day 5 and day 24 give 5 degrees.
        float flip = renderPhase < 15f ? renderPhase : cycleLength - renderPhase;
        canvas.rotate(flip, centerX, centerX);
        if (moonBitmap != null)
            canvas.drawBitmap(moonBitmap, srcRect, clipRect, bitmapPaint);
        canvas.restore();
        // The shadow goes into an offscreen layer bounded by the disc, so the CLEAR drawing below
        // erases only shadow pixels and leaves the moon bitmap intact.
        int layerId = canvas.saveLayer(circleRect, fillPaint);

        canvas.save();
        canvas.rotate(secondPhase, centerX, centerX);
        // Shadow opacity peaks at 250 at day 15 and drops by one for each day away from it, giving
        // 236 at day 1.
        fillPaint.setAlpha((int) (250f
                - Math.abs(renderPhase - 15f)));

        // fully shaded disc
        if (renderPhase >= 1.0f && renderPhase <= 1.5f) {
            canvas.drawArc(circleRect, 0f, 360f, true, fillPaint);
        } else if (renderPhase >= 15f && renderPhase < threshold) {
            // nothing
        } else {
            // Before day 15 the left half-disc is shaded (start angle 90, sweeping 180); from
            // threshold on, the right half is shaded.
            if (renderPhase <= 15f) {
                circleRect.left += 1f;
                canvas.drawArc(circleRect, 90f, 180f, true, fillPaint);
            } else if (renderPhase >= threshold) {
                circleRect.left -= 1f;
                canvas.drawArc(circleRect, 270f, 180f, true, fillPaint);
            }

            float shadowLimit;
            float shadowProgress;

            if (renderPhase < 15f) {
                shadowLimit = 13.5f;
                // Progress runs from 0 at day 1.5 to 1 at day 15, reaching 0.5 at day 8.25, where
                // the terminator is straight.
                shadowProgress = (renderPhase - 1.5f) * 1f / shadowLimit;
            } else {
                shadowLimit = cycleLength - threshold;
                if (renderPhase >= threshold) {
                    // Runs from threshold to the cycle end; with cycle 29 and threshold 16, day
                    // 22.5 gives 0.5.
                    shadowProgress = (renderPhase - threshold) * 1f / shadowLimit;
                } else {
                    shadowProgress = 0f;
                }
            }

            if (shadowProgress < 0f) shadowProgress = 0f;
            // Midpoint of the waning span, 22.5 for cycle 29 and threshold 16; it is reached only
            // for days at or past threshold.
            float boundary = shadowLimit / 2f + threshold;

            float x;
            // x is the half-width of the terminator ellipse: the full radius at progress 0, zero
            // at 0.5, then growing back toward the radius at 1. With diameter 756, progress 0.25
            // or 0.75 gives 189.
            if (shadowProgress == 0f) {
                x = centerX;
            } else if (shadowProgress <= 0.5f) {
                x = (0.5f - shadowProgress) * diameter;
            } else {
                x = (shadowProgress - 0.5f) * diameter;
            }

            if (x > centerX) x = centerX;
            int shadowAlpha;
            // Near the limb the edge fades out: x at 0.9 of centerX gives factor 0.4 and alpha
            // 102, reaching 0 at the full radius; otherwise the alpha is 250.
            if (x > 0.75f * centerX) {
                float factor = (1f - x / centerX) * 4f;
                shadowAlpha = (int) (factor * 255f);
            } else {
                shadowAlpha = 250;
            }
            outlinePaint.setAlpha(shadowAlpha);

            RectF arcRect = new RectF();
            arcRect.left = centerX - x;
            arcRect.top = 0f;
            arcRect.right = centerX + x;
            arcRect.bottom = height;

            // Up to day 8.25 the right half of the ellipse is added to the shaded left half, so
            // the shadow covers more than half the disc.
            if (renderPhase <= 8.25) {
                canvas.drawArc(arcRect, 270f, 180f, true, fillPaint);
                if (showOutline) {
                    // A zero-width ellipse is drawn as a straight vertical line instead of an arc.
                    if (arcRect.left == arcRect.right) {
                        canvas.drawLine(centerX, 0f, centerX, height, outlinePaint);
                    } else {
                        canvas.drawArc(arcRect, 270f, 180f, false, outlinePaint);
                    }
                }
            } else if (renderPhase < 15f) {
                // Between days 8.25 and 15 the ellipse is cleared out of the shaded half, leaving
                // a thinning crescent of shadow.
                fillPaint.setXfermode(clearMode);
                canvas.drawOval(arcRect, fillPaint);
                if (showOutline) {
                    canvas.drawArc(arcRect, 90f, 180f, false, outlinePaint);
                }
            } else if (renderPhase >= 15f && renderPhase < threshold) {
                // around full, nothing
            } else if (renderPhase <= boundary || shadowProgress <= 0.5f) {
                // Early past threshold the ellipse is cleared out of the shaded right half,
                // shrinking the shadow.
                fillPaint.setXfermode(clearMode);
                canvas.drawOval(arcRect, fillPaint);
                if (showOutline) {
                    if (arcRect.left == arcRect.right) {
                        canvas.drawLine(centerX, 0f, centerX, height, outlinePaint);
                    } else {
                        canvas.drawArc(arcRect, 270f, 180f, false, outlinePaint);
                    }
                }
            } else {
                // Late in the cycle the left half-ellipse is added to the shaded right half,
                // spreading the shadow past the centre line.
                canvas.drawArc(arcRect, 90f, 180f, true, fillPaint);
                if (showOutline) {
                    canvas.drawArc(arcRect, 90f, 180f, false, outlinePaint);
                }
            }
        }
        canvas.restore();
        // Composites the shadow layer onto the canvas over the bitmap.
        canvas.restoreToCount(layerId);
    }

    /**
     * Converts the local hour to a fraction of a day and drops the minutes, so 18:40 gives 0.75.
     * From 23:55 on the hour becomes 0, so the result is 0 rather than 23/24.
     */
    public float dayFraction(long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (hour >= 23 && minute >= 55) hour = 0;
        return (float) hour / 24f;
    }

    public void updatePhase(long now) {
        // A lastUpdateMillis of 0 marks the first call; phase and previousPhase start equal, so
        // the first frame does not interpolate.
        if (lastUpdateMillis == 0) {
            // first time: phase = lunar day + day fraction
            phase = astronomy.getLunarDay(now, null);
            phase += dayFraction(now);
            previousPhase = phase;
        } else {
            previousPhase = phase;
            phase = astronomy.getLunarDay(now, null);
            phase += dayFraction(now);
            // A change of less than one day against the direction of time is ignored and the
            // previous phase is kept; a jump of a day or more is accepted.
            if (now > lastUpdateMillis) {
                if (!(phase > previousPhase) && !(Math.abs(phase - previousPhase) >= 1f))
                    phase = previousPhase;
            } else {
                if (!(phase < previousPhase) && !(Math.abs(phase - previousPhase) >= 1f))
                    phase = previousPhase;
            }
            // These flags let draw interpolate across the cycle end instead of sweeping back
            // through the whole cycle.
            isWaxing = phase < previousPhase && now > lastUpdateMillis;
            isWaning = phase > previousPhase && now < lastUpdateMillis;
        }
        // The cycle length comes from the calculator for the current time; threshold stays at 16
        // either way.
        cycleLength = astronomy.getLunationLength(now);
        threshold = cycleLength == 30f ? 16f : 16f;
        // Stamped last, because the checks above need the previous time.
        lastUpdateMillis = now;
    }
}
