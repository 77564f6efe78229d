/*
 * CoordinatorLayout behavior that lets the user drag a child vertically and fling it by changing
 * its top and bottom offset. g intercepts touches: on down it starts a drag when canDragView
 * allows and the touch is inside the child, and on move it claims the gesture once past the touch
 * slop. r handles touches: moves shift the offset, up starts an OverScroller fling, and up or
 * cancel reset the drag state. FlingRunnable steps the scroller each animation frame and calls
 * onFlingFinished when it stops. Subclasses enable dragging, since canDragView returns false here,
 * and can change the drag and fling ranges.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ScrollFlingBehavior<V extends View> extends ViewOffsetBehavior<V> {
    /**
     * The fling that is currently posted. r removes it from the child before starting a new one.
     */
    public FlingRunnable flingRunnable;
    public OverScroller scroller;
    public boolean isBeingDragged;
    public int lastMotionY;
    public VelocityTracker velocityTracker;
    /**
     * -1 means no pointer is being tracked.
     */
    public int activePointerId = -1;
    /**
     * -1 until the first intercepted event, which reads the system touch slop.
     */
    public int touchSlop = -1;

    public ScrollFlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollFlingBehavior() {
    }

    public final void setHeaderOffset(CoordinatorLayout parent, View child, int newOffsetY) {
        // The full int range as bounds leaves the position unclamped here, so the fling is limited
        // only by the bounds given to the scroller.
        this.setHeaderTopBottomOffset(parent, (V) child, newOffsetY, -2147483648, 2147483647);
    }

    public boolean canDragView(V view) {
        return false;
    }

    public void onFlingFinished(CoordinatorLayout parent, V child) {
    }

    public int getMaxDragOffset(V view) {
        // By default the child can be dragged up by its full height, for example to -200 for a
        // height of 200.
        return -view.getHeight();
    }

    /**
     * The fling range is negated in r and used as the lowest offset the fling may reach.
     */
    public int getScrollRangeForDragFling(V view) {
        return view.getHeight();
    }

    @Override
    public final boolean g(CoordinatorLayout parent, V child, MotionEvent ev) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }

        // Action 2 is ACTION_MOVE. While dragging, the gesture is claimed once the finger has
        // moved more than the slop: with lastMotionY 100, slop 8 and y 110 the move is 10, so it
        // is intercepted.
        if (ev.getActionMasked() == 2 && this.isBeingDragged) {
            int pointerId = this.activePointerId;
            if (pointerId == -1) {
                return false;
            }

            int activePointerIndex = ev.findPointerIndex(pointerId);
            if (activePointerIndex == -1) {
                return false;
            }

            int y = (int)ev.getY(activePointerIndex);
            if (Math.abs(y - this.lastMotionY) > this.touchSlop) {
                this.lastMotionY = y;
                return true;
            }
        }

        // Action 0 is ACTION_DOWN. A drag starts only if canDragView is true and the touch point
        // is inside the child.
        if (ev.getActionMasked() == 0) {
            this.activePointerId = -1;
            int x = (int)ev.getX();
            int y = (int)ev.getY();
            this.isBeingDragged = canDragView(child) && parent.isPointInChildBounds(child, x, y);
            if (this.isBeingDragged) {
                this.lastMotionY = y;
                this.activePointerId = ev.getPointerId(0);
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }

                OverScroller oScroller = this.scroller;
                // A touch during a running fling stops the fling and claims the gesture at once.
                if (oScroller != null && !oScroller.isFinished()) {
                    this.scroller.abortAnimation();
                    return true;
                }
            }
        }

        // While a tracker exists it records every event for later velocity.
        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
            tracker.addMovement(ev);
        }

        return false;
    }

    @Override
    public final boolean r(CoordinatorLayout parent, V child, MotionEvent ev) {
        int actionMasked = ev.getActionMasked();
        boolean flung = false;
        boolean resetDrag = false;
        // Action 1 is ACTION_UP. Velocity is measured in pixels per second over 1000 ms, and the
        // fling runs from the current offset with y bounds from minus the fling range to 0 and x
        // fixed at 0.
        if (actionMasked == 1) {
            VelocityTracker tracker = this.velocityTracker;
            if (tracker != null) {
                tracker.addMovement(ev);
                this.velocityTracker.computeCurrentVelocity(1000);
                float yvel = this.velocityTracker.getYVelocity(this.activePointerId);
                int maxOffset = -this.getScrollRangeForDragFling(child);
                FlingRunnable runnable = this.flingRunnable;
                if (runnable != null) {
                    child.removeCallbacks(runnable);
                    this.flingRunnable = null;
                }

                if (this.scroller == null) {
                    this.scroller = new OverScroller(child.getContext());
                }

                this.scroller.fling(0, this.getTopAndBottomOffset(), 0, Math.round(yvel), 0, 0, maxOffset, 0);
                // true means the fling still has distance left, so the runnable is posted.
                // Otherwise the fling is already over and onFlingFinished runs at once.
                if (this.scroller.computeScrollOffset()) {
                    this.flingRunnable = new FlingRunnable(parent, child);
                    child.postOnAnimation(this.flingRunnable);
                } else {
                    this.onFlingFinished(parent, child);
                }
                // flung is true only when a tracker existed, but every up resets the drag.
                flung = true;
            }
            resetDrag = true;
        } else if (actionMasked == 2) {
            int activePointerIndex = ev.findPointerIndex(this.activePointerId);
            if (activePointerIndex == -1) {
                return false;
            }

            int y = (int)ev.getY(activePointerIndex);
            int dy = this.lastMotionY - y;
            this.lastMotionY = y;
            int minOffset = this.getMaxDragOffset(child);
            this.setHeaderTopBottomOffset(parent, child, this.getTopBottomOffsetForScrollingSibling() - dy, minOffset, 0);
        } else if (actionMasked == 3) {
            resetDrag = true;
        } else if (actionMasked == 6) {
            int newIndex;
            if (ev.getActionIndex() == 0) {
                newIndex = 1;
            } else {
                newIndex = 0;
            }

            this.activePointerId = ev.getPointerId(newIndex);
            this.lastMotionY = (int)(ev.getY(newIndex) + 0.5F);
        }

        // The tracker is recycled and cleared, so the next down obtains a fresh one.
        if (resetDrag) {
            this.isBeingDragged = false;
            this.activePointerId = -1;
            VelocityTracker oldTracker = this.velocityTracker;
            if (oldTracker != null) {
                oldTracker.recycle();
                this.velocityTracker = null;
            }
        }

        VelocityTracker tracker = this.velocityTracker;
        if (tracker != null) {
            tracker.addMovement(ev);
        }

        // The event counts as consumed while a drag is active or when a fling was started by this
        // up.
        return this.isBeingDragged || flung;
    }

    /**
     * Returns how far the offset moved, old minus new, or 0 when nothing changed. Nothing changes
     * if minOffset is 0 or the current offset lies outside min..max. Example: current -10, new
     * -40, min -100 and max 0 clamp to -40 and return 30. Without a viewOffsetHelper, the value
     * goes to tempTopBottomOffset instead.
     */
    public int setHeaderTopBottomOffset(CoordinatorLayout parent, V header, int newOffset, int minOffset, int maxOffset) {
        int curOffset = this.getTopAndBottomOffset();
        if (minOffset != 0 && curOffset >= minOffset && curOffset <= maxOffset) {
            int clampedOffset = MathUtils.clamp(newOffset, minOffset, maxOffset);
            if (curOffset != clampedOffset) {
                ViewOffsetHelper offsetHelper = viewOffsetHelper;
                if (offsetHelper != null) {
                    offsetHelper.setTargetOffset(clampedOffset);
                } else {
                    tempTopBottomOffset = clampedOffset;
                }

                return curOffset - clampedOffset;
            }
        }
        return 0;
    }

    public final class FlingRunnable implements Runnable {
        public final CoordinatorLayout parent;
        public final V child;

        public FlingRunnable(CoordinatorLayout parent, V child) {
            this.parent = parent;
            this.child = child;
        }

        @Override
        public final void run() {
            // Each frame applies the scroller's current y and posts itself again until
            // computeScrollOffset reports the end.
            if (this.child != null && ScrollFlingBehavior.this.scroller != null) {
                if (ScrollFlingBehavior.this.scroller.computeScrollOffset()) {
                    ScrollFlingBehavior.this.setHeaderOffset(this.parent, this.child, ScrollFlingBehavior.this.scroller.getCurrY());
                    this.child.postOnAnimation(this);
                } else {
                    ScrollFlingBehavior.this.onFlingFinished(this.parent, this.child);
                }

            }
        }
    }
}
