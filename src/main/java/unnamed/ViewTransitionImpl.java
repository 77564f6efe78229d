/*
 * Passes transition alpha, transition visibility, frame bounds and matrix conversion straight to
 * the matching View methods, one call each with no extra logic. These View methods are public from
 * API 29.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public final class ViewTransitionImpl extends ViewTransitionBase {
   @Override
   public final float getTransitionAlpha(View view) {
      return view.getTransitionAlpha();
   }

   @Override
   public final void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
      view.setLeftTopRightBottom(left, top, right, bottom);
   }

   @Override
   public final void setTransitionAlpha(View view, float alpha) {
      view.setTransitionAlpha(alpha);
   }

   @Override
   public final void transformMatrixToGlobal(View view, Matrix matrix) {
      // Converts the matrix in place from view-local to screen coordinates, and
      // transformMatrixToLocal does the reverse.
      view.transformMatrixToGlobal(matrix);
   }

   @Override
   public final void transformMatrixToLocal(View view, Matrix matrix) {
      view.transformMatrixToLocal(matrix);
   }

   @Override
   public final void setTransitionVisibility(View view, int visibility) {
      view.setTransitionVisibility(visibility);
   }
}
