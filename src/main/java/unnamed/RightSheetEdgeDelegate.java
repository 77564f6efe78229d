/*
 * Supplies right-edge geometry for a side sheet: offsets, the drag fraction, and settle, snap and
 * fling decisions, all worked out from the behavior's fields n, m, p and l. Every margin getter
 * and setter touches only rightMargin, and getMaxOffset and getTopInset both return n.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class RightSheetEdgeDelegate extends SheetEdgeDelegate {
   public final SideSheetBehavior<? extends View> sheet;

   public RightSheetEdgeDelegate(SideSheetBehavior<? extends View> sheet) {
      this.sheet = sheet;
   }

   @Override
   public final int getTopMargin(ViewGroup.MarginLayoutParams params) {
      return params.rightMargin;
   }

   @Override
   public final float getFractionForOffset(int offset) {
      // Gives 1 at the min offset and 0 at n. For example, n=1000, min=700 and offset 850 give
      // 150/300 = 0.5.
      return (float)(this.sheet.n - offset) / (float)(this.sheet.n - this.getMinOffset());
   }

   @Override
   public final int getBottomMargin(ViewGroup.MarginLayoutParams params) {
      return params.rightMargin;
   }

   @Override
   public final int getMinOffset() {
      SideSheetBehavior<? extends View> behavior = this.sheet;
      // Floored at 0. For example, n=1000, m=300 and p=16 give 684, while n=200 and m=300 give 0.
      return Math.max(0, behavior.n - behavior.m - behavior.p);
   }

   @Override
   public final int getMaxOffset() {
      return this.sheet.n;
   }

   @Override
   public final int getTopInset() {
      return this.sheet.n;
   }

   @Override
   public final int getBottomInset() {
      return this.getMinOffset();
   }

   @Override
   public final <V extends View> int getChildHeight(V view) {
      // The view's left edge minus p.
      return view.getLeft() - this.sheet.p;
   }

   @Override
   public final int getParentHeight(CoordinatorLayout layout) {
      // Returns the layout's right edge.
      return layout.getRight();
   }

   @Override
   public final int getScrollRange() {
      return 0;
   }

   @Override
   public final boolean isFlingAllowed(float velocity) {
      boolean allowed;
      // Only a negative velocity returns true; zero returns false.
      if (velocity < 0.0F) {
         allowed = true;
      } else {
         allowed = false;
      }

      return allowed;
   }

   @Override
   public final boolean isViewDraggable(View view) {
      // True when the left edge lies past the integer midpoint of n and the min offset. For
      // example, n=1000 and min=684 give a midpoint of 842.
      return view.getLeft() > (this.sheet.n + this.getMinOffset()) / 2;
   }

   @Override
   public final boolean shouldSettle(float velocityX, float velocityY) {
      boolean settle;
      // Horizontal speed must exceed vertical speed and also exceed 500. For example, (-600, 100)
      // gives true and (400, 50) gives false.
      if (Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 500.0F) {
         settle = true;
      } else {
         settle = false;
      }

      return settle;
   }

   @Override
   public final boolean shouldSnapTo(View view, float velocity) {
      boolean snap;
      // Projects the right edge plus l times velocity and snaps when the magnitude exceeds 0.5.
      // For example, right=0, l=0.1 and velocity 3 give 0.3, so it does not snap.
      if (Math.abs((float)view.getRight() + this.sheet.l * velocity) > 0.5F) {
         snap = true;
      } else {
         snap = false;
      }

      return snap;
   }

   @Override
   public final void setTopMargin(ViewGroup.MarginLayoutParams params, int rightMargin) {
      params.rightMargin = rightMargin;
   }

   @Override
   public final void setMarginsFor(ViewGroup.MarginLayoutParams params, int left, int right) {
      // The margin is set only when left is no more than n. For example, n=1000 and left=700 give
      // 300; otherwise the margin keeps its old value.
      if (left <= this.sheet.n) {
         params.rightMargin = this.sheet.n - left;
      }

   }
}
