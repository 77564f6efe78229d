/*
 * Draws a Material shape whose state carries an extra rectangle; the ClipOutDrawable variant cuts
 * that rectangle out of the canvas before drawing the stroke. ClipShapeState.newDrawable builds
 * the ClipOutDrawable and links it back to the state. setClipRect edits the rectangle in place and
 * invalidates. State copies share one RectF instance, so clip changes reach every drawable built
 * from the same original state.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * A subclass of MaterialShapeDrawable that allows you to clip out a rectangle (RectF).
 */
public class ClipShapeDrawable extends MaterialShapeDrawable {

    public static final int DEFAULT_MODE = 0;

    public ClipShapeState shapeState;

    public static final class ClipShapeState extends MaterialShapeDrawable.MaterialShapeDrawableState {

        public final RectF clipRect;

        public ClipShapeState(ShapeAppearanceModel shapeAppearanceModel, RectF clipRect) {
            super(shapeAppearanceModel, null);
            this.clipRect = clipRect;
        }

        public ClipShapeState(ClipShapeState clipShapeState) {
            super(clipShapeState);
            // Copies the reference, not the rectangle, so both states see later setClipRect
            // changes.
            this.clipRect = clipShapeState.clipRect;
        }

        @Override
        public final Drawable newDrawable() {
            ClipOutDrawable clipOutDrawable = new ClipOutDrawable(this);
            // The constructor passes the state only to the superclass, so the shapeState field is
            // assigned here.
            clipOutDrawable.shapeState = this;
            clipOutDrawable.invalidateSelf();
            return clipOutDrawable;
        }
    }

    public ClipShapeDrawable(MaterialShapeDrawable.MaterialShapeDrawableState shapeState) {
        super(shapeState);
    }

    @Override
    public final Drawable mutate() {
        // Gives this drawable its own state object, but the copy keeps the same clipRect instance.
        this.shapeState = new ClipShapeState(this.shapeState);
        return this;
    }

    public final void setClipRect(float left, float top, float right, float bottom) {
        RectF rectF = this.shapeState.clipRect;
        // An unchanged rect returns early, so no redraw is requested.
        if (left == rectF.left && top == rectF.top && right == rectF.right && bottom == rectF.bottom) {
            return;
        }
        rectF.set(left, top, right, bottom);
        invalidateSelf();
    }

    public static final class ClipOutDrawable extends ClipShapeDrawable {
        // Clips out the clip rect before drawing, unless the clip rect is empty.
        @Override
        public final void drawStrokeShape(Canvas canvas) {
            if (this.shapeState.clipRect.isEmpty()) {
                super.drawStrokeShape(canvas);
                return;
            }
            // save and restore limit the clip-out to the stroke, so later drawing on the same
            // canvas is not clipped.
            canvas.save();
            canvas.clipOutRect(this.shapeState.clipRect);
            super.drawStrokeShape(canvas);
            canvas.restore();
        }

        public ClipOutDrawable(MaterialShapeDrawable.MaterialShapeDrawableState shapeState) {
            super(shapeState);
        }
    }
}
