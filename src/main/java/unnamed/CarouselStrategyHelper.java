package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselStrategyHelper extends CarouselStrategy {

  public final CarouselLayoutManager layoutManager;

  public CarouselStrategyHelper(CarouselLayoutManager layoutManager) {
    super(0);
    this.layoutManager = layoutManager;
  }

  /**
   * Returns a rect inset horizontally by {@code endPadding} on both sides, with
   * {@code leftOrTopMask} as its bottom.
   */
  @Override
  public final RectF createMaskRect(float leftOrTopMask, float rightOrBottomMask,
      float carouselMainAxisSize, float endPadding) {
    return new RectF(endPadding, 0f, carouselMainAxisSize - endPadding, leftOrTopMask);
  }

  /**
   * Returns the parent's height minus its bottom padding.
   */
  @Override
  public final int getParentBottom() {
    return layoutManager.o - layoutManager.B();
  }

  /**
   * Returns the left edge of the parent.
   */
  @Override
  public final int getParentLeft() {
    return 0;
  }

  @Override
  public final int getParentRight() {
    return layoutManager.n_2;
  }


  @Override
  public final int getParentStart() {
    CarouselLayoutManager lm = this.layoutManager;
    return lm.N0() ? lm.n_2 : 0;
  }

  /** Returns the top padding of the parent. */
  @Override
  public final int getParentTop() {
    return layoutManager.E();
  }

  /** Lays out the given view between the given horizontal edges, below the top padding. */
  @Override
  public final void layoutChild(View child, int itemWidth, int itemHeight) {
    final int verticalMargin =
        layoutManager.E();

    final RecyclerView.j lp =
        (RecyclerView.j) child.getLayoutParams();

    final int widthUsed =
        RecyclerView.LayoutManager.y(child) + lp.topMargin + lp.bottomMargin + verticalMargin;

    final int heightUsed = verticalMargin;

    RecyclerView.LayoutManager.L(child, itemWidth, heightUsed, itemHeight,
            widthUsed);
  }

  @Override
  public final void adjustOutOfBoundsEdges(RectF child, RectF scrapChild, RectF keylineRect) {
    // The scrap child lies entirely before the keyline bounds: pull the right edge in by a pixel.
    if (scrapChild.right <= keylineRect.left) {

      // Example: right 10.4 becomes 9. Left is lowered if needed so the rect never inverts.
      child.right = (float) Math.floor(child.right) - 1f;
      child.left = Math.min(child.left, child.right);
    }

    // The scrap child lies entirely after the keyline bounds: push the left edge out by a pixel.
    if (scrapChild.left >= keylineRect.right) {
      // Example: left 3.2 becomes 5. Right is raised to at least left so the width stays
      // non-negative.
      child.left = (float) Math.ceil(child.left) + 1f;
      child.right = Math.max(child.left, child.right);
    }
  }

  /**
   * Used to shift children views into their new bounds while laying out the new frame.
   */
  @Override
  public final void offsetChild(View child, Rect originalChildRect, float interpolatedMask, float finalMask) {
    // Example: final 50, left 30, interpolated 5 gives dx 15. The int cast truncates toward zero,
    // so 2.7 becomes 2.
    final int dx = (int) (finalMask - (originalChildRect.left + interpolatedMask));
    child.offsetLeftAndRight(dx);
  }


  /**
   * Clips the child and its bounds to the keyline bounds where they overlap an edge.
   */
  @Override
  public final void clampToBounds(RectF child, RectF childBounds, RectF interpolatedKeyline) {

    float shiftRightAmount =
        interpolatedKeyline.left - childBounds.left;
    // Shifts only when the bounds straddle the left keyline edge. Example: keyline left 10 and
    // bounds 4..20 move both left edges by 6.
    if (shiftRightAmount > 0 && childBounds.right > interpolatedKeyline.left) {
      child.left += shiftRightAmount;
      childBounds.left += shiftRightAmount;
    }

    float shiftLeftAmount =
        childBounds.right - interpolatedKeyline.right;
    // The Math.max clamps keep right at or past left, so a clipped rect collapses to zero width
    // rather than inverting.
    if (shiftLeftAmount > 0 && childBounds.left < interpolatedKeyline.right) {
      child.right = Math.max(child.right - shiftLeftAmount, child.left);
      childBounds.right = Math.max(childBounds.right - shiftLeftAmount, childBounds.left);
    }
  }
}
