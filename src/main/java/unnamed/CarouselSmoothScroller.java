/*
 * Smooth scroller that takes its scroll direction and target distances from the
 * CarouselLayoutManager it is built with, rather than from LinearSmoothScroller's own calculation.
 * Each axis returns a nonzero distance only when the manager's u is set and its orientation
 * matches that axis.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller
{
   @Override // androidx.recyclerview.widget.LinearSmoothScroller
   public final PointF computeScrollVectorForPosition(int targetPosition)
   {
      return this.carouselLayoutManager.computeScrollVectorForPosition(targetPosition);
   }

   @Override // androidx.recyclerview.widget.LinearSmoothScroller
   public final int calculateDxToMakeVisible(View view, int snapPreference)
   {
      CarouselLayoutManager carouselLayoutManager = this.carouselLayoutManager;
      // The horizontal distance is p minus K0 of this view's itemPosition and J0 of that position,
      // truncated to int; a vertical layout or a null u gives 0.
      if (carouselLayoutManager.u != null && carouselLayoutManager.isHorizontal())
      {
         int itemPosition = RecyclerView.LayoutManager.F(view);
         return (int) (carouselLayoutManager.p - carouselLayoutManager.K0(itemPosition, carouselLayoutManager.J0(itemPosition)));
      }
      return 0;
   }

   @Override // androidx.recyclerview.widget.LinearSmoothScroller
   public final int calculateDyToMakeVisible(View view, int snapPreference)
   {
      CarouselLayoutManager carouselLayoutManager = this.carouselLayoutManager;
      // Mirrors the horizontal case: only a vertical manager with u set yields a distance,
      // computed the same way.
      if (carouselLayoutManager.u != null && !carouselLayoutManager.isHorizontal())
      {
         int itemPosition = RecyclerView.LayoutManager.F(view);
         return (int) (carouselLayoutManager.p - carouselLayoutManager.K0(itemPosition, carouselLayoutManager.J0(itemPosition)));
      }
      return 0;
   }
   /**
    * Held for the scroller's lifetime; every override reads it.
    */
   public final CarouselLayoutManager carouselLayoutManager;

   public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context)
   {
      super(context);
      this.carouselLayoutManager = carouselLayoutManager;
   }
}
