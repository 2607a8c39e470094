/*
 * Turns raw touch events into drag, fling and pinch-scale gestures for an image item. The
 * constructor reads the fling and slop thresholds from ViewConfiguration and sets up a
 * ScaleGestureDetector whose callback passes the scale and focus movement to the listener.
 * handleTouch follows one active pointer: a down starts a VelocityTracker, a move pans the owner's
 * matrix once past the slop, an up may start a fling, and a pointer change keeps the tracked id
 * valid. The listener is cast to IndexItem.DragListener throughout.
 */
package touch.gesture;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public final class TouchGestureHandler {
    /**
     * Minimum fling speed in pixels per second, compared with the tracker's velocity on release.
     */
    public final float minFlingVelocity;
    /**
     * Distance in pixels the pointer must move from its down position before a drag starts.
     */
    public final float touchSlop;
    /**
     * Must be an IndexItem.DragListener, because every callback casts it to that type.
     */
    public ScaleDragListener listener;
    public final ScaleGestureDetector scaleDetector;
    public boolean dragging;
    /**
     * -1 means no pointer is tracked, as after an up or a cancel.
     */
    public int activePointerId = -1;
    /**
     * Recomputed from activePointerId at the end of each handleTouch call; it can be -1 when that
     * id is not in the event.
     */
    public int activePointerIndex = 0;
    /**
     * Exists only between a down and the matching up or cancel, where it is recycled.
     */
    public VelocityTracker velocityTracker;
    public float lastX;
    public float lastY;

    public TouchGestureHandler(Context context, ScaleDragListener scaleDragListener) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        touchSlop = viewConfiguration.getScaledTouchSlop();
        listener = scaleDragListener;
        // Focus point from the previous scale callback, so each onScale call can report how far
        // the pinch center moved.
        ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
            public float lastFocusX;
            public float lastFocusY = 0.0F;

            @Override
            public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                // Returning false for a NaN or infinite factor makes the detector keep
                // accumulating until a usable factor arrives; a negative factor is dropped but
                // still counts as handled.
                if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
                    if (scaleFactor >= 0.0F) {
                        ((IndexItem.DragListener) listener).onScale(scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY(), scaleGestureDetector.getFocusX() - this.lastFocusX, scaleGestureDetector.getFocusY() - this.lastFocusY);
                        // The deltas are relative to the last callback: a focus moving from (100,
                        // 200) to (110, 195) reports 10 and -5.
                        this.lastFocusX = scaleGestureDetector.getFocusX();
                        this.lastFocusY = scaleGestureDetector.getFocusY();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                // Seeding the last focus here keeps the first delta of a new pinch near zero
                // instead of measuring from an older gesture.
                lastFocusX = scaleGestureDetector.getFocusX();
                lastFocusY = scaleGestureDetector.getFocusY();
                return true;
            }

            @Override
            public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            }
        };
        scaleDetector = new ScaleGestureDetector(context, onScaleGestureListener);
    }

    /**
     * Reads the active pointer's coordinate and falls back to the first pointer when the stored
     * index is invalid, such as -1.
     */
    public final float getActiveX(MotionEvent motionEvent) {
        try {
            return motionEvent.getX(activePointerIndex);
        } catch (Exception e) {
            return motionEvent.getX();
        }
    }

    public final float getActiveY(MotionEvent motionEvent) {
        try {
            return motionEvent.getY(activePointerIndex);
        } catch (Exception e) {
            return motionEvent.getY();
        }
    }

    /**
     * Dispatches on the masked action: 0 down, 1 up, 2 move, 3 cancel, 6 secondary pointer up; any
     * other action only refreshes the active index.
     */
    public final void handleTouch(MotionEvent motionEvent) {
        int i;
        switch (motionEvent.getAction() & 255) {
            case 0:
                activePointerId = motionEvent.getPointerId(0);
                VelocityTracker obtain = VelocityTracker.obtain();
                velocityTracker = obtain;
                if (obtain != null) {
                    obtain.addMovement(motionEvent);
                }
                lastX = getActiveX(motionEvent);
                lastY = getActiveY(motionEvent);
                dragging = false;
                break;
            case 1:
                activePointerId = -1;
                // A fling is considered only after a real drag, so a tap never flings.
                if (this.dragging && this.velocityTracker != null) {
                    lastX = getActiveX(motionEvent);
                    lastY = getActiveY(motionEvent);
                    velocityTracker.addMovement(motionEvent);
                    velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = velocityTracker.getXVelocity();
                    float yVelocity = velocityTracker.getYVelocity();
                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= minFlingVelocity) {
                        IndexItem item = ((IndexItem.DragListener) listener).owner;
                        item.flingTask = item.new FlingTask(item.imageView.getContext());
                        IndexItem.FlingTask flingTask = item.flingTask;
                        int viewWidth = item.getImageViewWidth(item.imageView);
                        int viewHeight = item.getImageViewHeight(item.imageView);
                        // The velocities are negated because the scroller works in scroll offsets,
                        // which move opposite to the content.
                        int velocityX = (int) -xVelocity;
                        int velocityY = (int) -yVelocity;
                        RectF displayRect = item.getDisplayRect();
                        if (displayRect != null) {
                            // the content can only be flung within the part that overflows the view
                            int startX = Math.round(-displayRect.left);
                            int minX;
                            int maxX;
                            // With a view width of 1000 and a content width of 1500 at left -300,
                            // the start is 300 and the range is 0 to 500; content no wider than
                            // the view stays pinned at its start.
                            if (viewWidth < displayRect.width()) {
                                maxX = Math.round(displayRect.width() - viewWidth);
                                minX = 0;
                            } else {
                                maxX = startX;
                                minX = startX;
                            }
                            int startY = Math.round(-displayRect.top);
                            int minY;
                            int maxY;
                            if (viewHeight < displayRect.height()) {
                                maxY = Math.round(displayRect.height() - viewHeight);
                                minY = 0;
                            } else {
                                maxY = startY;
                                minY = startY;
                            }
                            flingTask.currentX = startX;
                            flingTask.currentY = startY;
                            if (startX != maxX || startY != maxY) {
                                flingTask.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                            }
                        }
                        item.imageView.post(item.flingTask);
                    }
                }
                // Recycled on every release, dragged or not, so the next down gets a fresh
                // tracker.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case 2:
                float f = getActiveX(motionEvent);
                float f2 = getActiveY(motionEvent);
                float dx = f - lastX;
                float dy = f2 - lastY;
                if (!dragging) {
                    // lastX and lastY stay at the down point until a drag starts, so the slop
                    // covers the whole movement: dx 6 and dy 8 give a distance of 10.
                    dragging = Math.sqrt(dy * dy + dx * dx) >= touchSlop;
                }
                if (dragging) {
                    IndexItem item = ((IndexItem.DragListener) listener).owner;
                    if (!item.gestureHandler.isScaling()) {
                        ViewDragCallback viewDragCallback = item.viewDragCallback;
                        if (viewDragCallback != null) {
                            viewDragCallback.onDrag();
                        }
                        item.supportMatrix.postTranslate(dx, dy);
                        item.checkMatrixBounds();
                        ViewParent parent = item.imageView.getParent();
                        if (item.allowParentInterceptOnEdge && !item.gestureHandler.isScaling() && !item.blockParentIntercept) {
                            // let the parent take over once the drag pushes against a reached edge
                            int horizontalEdge = item.horizontalScrollEdge;
                            int verticalEdge = item.verticalScrollEdge;
                            // An edge value of 2 releases the parent on any move; 0 and 1 release
                            // it only for a move of at least one pixel in the positive or negative
                            // direction, checked for each axis.
                            if (horizontalEdge == 2 || (horizontalEdge == 0 && dx >= 1.0F) || (horizontalEdge == 1 && dx <= -1.0F)
                                    || (verticalEdge == 0 && dy >= 1.0F) || (verticalEdge == 1 && dy <= -1.0F)) {
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        } else if (parent != null) {
                            // When edge handoff is off or blocked, or a pinch is running, the
                            // parent is told not to intercept.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    lastX = f;
                    lastY = f2;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(motionEvent);
                    }
                }
                break;
            case 3:
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case 6:
                // Bits 8 to 15 of the action hold the index of the pointer that went up.
                int action = (motionEvent.getAction() & 65280) >> 8;
                if (motionEvent.getPointerId(action) == activePointerId) {
                    // the active pointer went up, continue with another one
                    i = 1;
                    // If index 0 lifted, index 1 takes over, otherwise index 0 does; lifting index
                    // 2 while it is active hands over to index 0.
                    if (action != 0) {
                        i = 0;
                    }
                    activePointerId = motionEvent.getPointerId(i);
                    // Moving the last position to the new pointer keeps the next move from jumping
                    // by the distance between the fingers.
                    lastX = motionEvent.getX(i);
                    lastY = motionEvent.getY(i);
                }
                break;
        }
        i = activePointerId;
        if (i == -1) {
            i = 0;
        }
        activePointerIndex = motionEvent.findPointerIndex(i);
    }

    /**
     * Reports whether the scale detector has a pinch in progress; a move skips panning while this
     * is true.
     */
    public final boolean isScaling() {
        return scaleDetector.isInProgress();
    }
}
